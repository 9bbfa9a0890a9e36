/*
 * Personal center user data. The presenter treats a sign_state of 1 as signed and any other value
 * as not signed. points and both estimates are strings shown as is.
 */
package com.teldetra.shoppingguide.page.index.personal.bean;

/**
 * 个人中心：用户、签到状态、积分
 */
public class UserCenterBean {

    private String user_id;
    private String name;
    private String logo;
    /**
     * Stored as its string form in SignStateStore, so 1 is stored as "1".
     */
    private int sign_state;
    private String sign_remind;
    private String points;
    private String estimate_this_month;
    private String estimate_last_month;

    public String getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public int getSign_state() {
        return sign_state;
    }

    public String getSign_remind() {
        return sign_remind;
    }

    public String getPoints() {
        return points;
    }

    public String getEstimate_this_month() {
        return estimate_this_month;
    }

    public String getEstimate_last_month() {
        return estimate_last_month;
    }
}
