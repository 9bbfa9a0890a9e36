/*
 * Personal center module data: an optional banner image and three item lists, each shown as a
 * grid. In the presenter, an empty or null image hides the banner, and a null or empty list hides
 * its grid.
 */
package com.teldetra.shoppingguide.page.index.personal.bean;

import java.util.List;

/**
 * 个人中心模块：活动图片、淘客工具、推广活动、工具
 */
public class PersonalModulesBean {

    private String act_image;
    private List<ModuleItem> tk_tools;
    private List<ModuleItem> activity;
    private List<ModuleItem> tools;

    public String getAct_image() {
        return act_image;
    }

    public List<ModuleItem> getTk_tools() {
        return tk_tools;
    }

    public List<ModuleItem> getActivity() {
        return activity;
    }

    public List<ModuleItem> getTools() {
        return tools;
    }

    /**
     * 模块中的一项：名称和图标
     */
    public static class ModuleItem {

        /**
         * The icon is used directly as an image URI by the grid adapter.
         */
        private String name;
        private String icon;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }
}
