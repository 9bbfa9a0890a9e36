/*
 * Keeps the sign-in state and its reminder text in static fields shared by the whole process.
 */
package com.teldetra.shoppingguide.cache.sign;

/**
 * 签到状态："1" 已签到，"0" 未签到，"-1" 未知（首页销毁时重置）；取得用户信息的页面写入。
 */
public class SignStateStore {

    /**
     * Starts at "-1" each time the class is loaded; signRemind starts null.
     */
    private static String signState = "-1";
    private static String signRemind;

    public static String getSignState() {
        return signState;
    }

    public static void setSignState(String state) {
        signState = state;
    }

    public static String getSignRemind() {
        return signRemind;
    }

    public static void setSignRemind(String remind) {
        signRemind = remind;
    }
}
