/*
 * Formats click-statistics events: report writes the event fields to the log as one pipe-separated
 * line and sends them nowhere else, and the two builders compose route and tag strings, adding a
 * push prefix when isPush is true.
 */
package com.teldetra.shoppingguide.util.stat.event.click;

import android.content.Context;

import com.teldetra.shoppingguide.util.log.LogUtil;

import java.util.Map;

/**
 * 点击统计：统计服务不在本项目内，事件写入日志。
 */
public class ClickStatReporter {

    public static void report(Context context, String eventType, String eventName, String moduleName,
                              String moduleType, Map<String, String> properties) {
        // Example: click, buy, home, list with null properties logs
        // "stat-click:click|buy|home|list"; a non-null map is appended after one more pipe using
        // its toString.
        LogUtil.info("stat-click:" + eventType + "|" + eventName + "|" + moduleName + "|" + moduleType
                + (properties == null ? "" : "|" + properties));
    }

    // 事件路径：模块/事件，isPush 时带 push 前缀
    public static String buildEventRoute(boolean isPush, String moduleName, String eventName) {
        return (isPush ? "push/" : "") + moduleName + "/" + eventName;
    }

    // 页面标签：来源_序号
    public static String buildTag(boolean isPush, String from, String index) {
        return (isPush ? "push_" : "") + from + "_" + index;
    }
}
