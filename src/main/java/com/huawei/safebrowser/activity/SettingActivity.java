/*
 * Builds the browser settings screen with three controls: a title bar whose left icon closes it, a
 * font entry that opens a font URI through BrowserSDK, and an auto-clear-cookies switch. The
 * cookie row is shown only when the default MenuSwith enables it. The switch's state is read from
 * the setting API under COOKIE_KEY, and each toggle writes COOKIE_SWITCH_ON or COOKIE_SWITCH_OFF
 * back. On every resume the font API's size is applied to the titles of the font and cookie items.
 */
package com.huawei.safebrowser.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.huawei.safebrowser.R;
import com.huawei.safebrowser.api.BrowserSDK;
import com.huawei.safebrowser.utils.Utils;
import com.huawei.safebrowser.view.SimpleItem;
import com.huawei.safebrowser.view.SimpleSwitchItem;
import com.huawei.safebrowser.view.TitlebarView;
import com.huawei.safebrowser.view.menu.MenuSwith;

public class SettingActivity extends Activity {
    /**
     * Values stored under COOKIE_KEY. On read only -1 counts as off, and any other value shows the
     * switch checked.
     */
    public static final int COOKIE_SWITCH_OFF = -1;

    public static final int COOKIE_SWITCH_ON = 1;

    public static final String COOKIE_KEY = "auto_clear_cookie";

    /**
     * Passed together with the key and the value on every write of the cookie switch.
     */
    public static final String COOKIE_SWITCH_KEY_DESC = "\u81ea\u52a8\u6e05\u9664Cookies\u5f00\u5173";

    public static final String COOKIE_SWITCH_DESC = "\u81ea\u52a8\u6e05\u9664Cookies\u5f00\u5173\u72b6\u6001";

    public TitlebarView mTitleView = null;

    public SimpleItem mFontItem = null;

    public SimpleSwitchItem mAotuCookieItem = null;

    public LinearLayout autoClearLy;

    /**
     * Set to the activity itself at construction, so the switch listener can hand it to
     * setSettingSwitch as the context.
     */
    public Context context = this;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Phones are locked to portrait; on a tablet the requested orientation is left as
        // declared.
        if (!Utils.isPad(this)) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        Utils.initStatusBar(this);
        BrowserSDK.MDMApi().disableScreenShot(this);
        setContentView(R.layout.browser_setting_activity);

        // 标题栏
        mTitleView = findViewById(R.id.settting_title);
        mTitleView.setTitle(getString(R.string.browser_setting_title_setting));
        mTitleView.setLeftIcon(R.drawable.common_arrow_left_line_white);
        mTitleView.setOnTitleBarClickEvent(new TitlebarView.OnTitleBarClickEvent() {
            @Override
            public void onMoreClick(final View view) { }

            @Override
            public void onTitleClick(final View view) { }

            @Override
            public void onRightClick(final View view) { }

            @Override
            public void onLeftClick(final View view) {
                finish();
            }
        });

        mFontItem = findViewById(R.id.item_font);
        mFontItem.setTitleStr(getResources().getString(R.string.browser_setting_font_item));
        mFontItem.setRightIcon(getDrawable(R.mipmap.browser_right_arrow));
        mFontItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BrowserSDK.api().openUri("ui://welink.me/font");
            }
        });

        MenuSwith menuSwith = MenuSwith.getDefaultMenuSwitch();
        // 自动清除cookies功能开关
        mAotuCookieItem = findViewById(R.id.item_cookie);
        autoClearLy = findViewById(R.id.auto_clear_cookie_switch);
        // Only the row's visibility depends on the menu switch. The switch item below is still
        // bound and its listener still set when the row is gone.
        if (menuSwith.auto_clear_cookie_enable) {
            autoClearLy.setVisibility(View.VISIBLE);
        } else {
            autoClearLy.setVisibility(View.GONE);
        }

        mAotuCookieItem.setTitleStr(getResources().getString(R.string.browser_auto_clear_cookie));
        // Only a stored COOKIE_SWITCH_OFF shows the switch off, so whatever else the setting API
        // returns for this key displays as on.
        if (BrowserSDK.getSettingAPI().getSettingSwitch(this, COOKIE_KEY) == COOKIE_SWITCH_OFF) {
            mAotuCookieItem.setChecked(false);
        } else {
            mAotuCookieItem.setChecked(true);
        }
        mAotuCookieItem.setSwitchStatusChanged(new SimpleSwitchItem.OnSwitchChangedListener() {
            @Override
            public void onChangeListener(boolean isChecked) {
                // The value is written on each change, without comparing it to the stored one.
                if (isChecked) {
                    BrowserSDK.getSettingAPI().setSettingSwitch(COOKIE_KEY, COOKIE_SWITCH_ON, context, COOKIE_SWITCH_KEY_DESC, COOKIE_SWITCH_DESC);
                } else {
                    BrowserSDK.getSettingAPI().setSettingSwitch(COOKIE_KEY, COOKIE_SWITCH_OFF, context, COOKIE_SWITCH_KEY_DESC, COOKIE_SWITCH_DESC);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // A result of 0 applies no size, so both titles keep the size they already have; otherwise
        // the same value is set on both items.
        if (BrowserSDK.getFontAPI().getFontSize(3) != 0) {
            mFontItem.setTitleTextSize(BrowserSDK.getFontAPI().getFontSize(3));
            mAotuCookieItem.setTitleTextSize((BrowserSDK.getFontAPI().getFontSize(3)));
        }
    }
}
