/*
 * Holds on/off flags for browser menu features and picks which set applies to a page URL. A
 * default set can be registered globally. When none is registered, a fresh instance with the field
 * defaults is used, where only settings, refresh and system browser are on. For URLs containing a
 * fixed host string, a clone of the default has sharing, history, favorites and system browser
 * turned off, which leaves the registered default untouched.
 */
package com.huawei.safebrowser.view.menu;

public class MenuSwith implements Cloneable{
    public boolean share_enable = false;

    public boolean share_im_enable = false;

    public boolean share_wechat_enable = false;

    public boolean share_friendCircle_enable = false;

    public boolean download_manager_enable = false;

    public boolean history_enable = false;

    public boolean setting_enable = true;

    public boolean favorit_enable = false;

    public boolean refresh_enable = true;

    public boolean system_browser_enable = true;

    public boolean auto_clear_cookie_enable = false;

    public static MenuSwith defaultMenuSwitch;

    public static void setDefaultMenuSwitch(MenuSwith menuSwith) {
        defaultMenuSwitch = menuSwith;
    }

    /**
     * Returns a new object on each call while none is registered, so edits to the result are not
     * kept.
     */
    public static MenuSwith getDefaultMenuSwitch() {
        if (defaultMenuSwitch != null) {
            return defaultMenuSwitch;
        } else {
            return new MenuSwith();
        }
    }

    public static MenuSwith getMenuSwitchStatus(String url) {
        if (url != null && url.contains("vmall.com")) {
            MenuSwith menuSwitch = null;
            try {
                menuSwitch = (MenuSwith)getDefaultMenuSwitch().clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
                menuSwitch = new MenuSwith();
            }
            menuSwitch.share_enable = false;
            menuSwitch.share_im_enable = false;
            menuSwitch.share_friendCircle_enable = false;
            menuSwitch.share_wechat_enable = false;
            menuSwitch.history_enable = false;
            menuSwitch.system_browser_enable = false;
            menuSwitch.favorit_enable = false;
            return menuSwitch;
        }

        return getDefaultMenuSwitch();
    }
}
