/*
 * Makes the status bar transparent and switches its icons and text between dark and light, picking
 * a technique by the ROM type that RomUtils reports. Type 1 uses the standard light-status-bar
 * flag from version 7, and below that it sets a vendor extra window flag through reflection. Type
 * 2 toggles a bit in a vendor field of the window attributes by reflection and also applies the
 * standard flag from version 7. Type 3 uses the standard flag alone. A reflection failure falls
 * back to the standard flag, and any other type only gets the transparent color.
 */
package com.zenmeno.carmanager.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Description:设置状态栏文字颜色为黑/白色
 */
@SuppressWarnings("all")
public class StatusUtils {
    /**
     * 设置状态栏文字颜色为黑色或者白色
     */
    public static void setStatusBar(Activity activity, boolean dark) {
        Window window = activity.getWindow();
        // Window.setStatusBarColor exists from API 21, so callers must run on that level or
        // higher.
        window.setStatusBarColor(Color.TRANSPARENT);
        int romType = RomUtils.getLightStatausBarAvailableRomType();
        switch (romType) {
            // MIUI
            case 1:
                if (RomUtils.getMIUIVersionCode() >= 7) {
                    setDark(dark, window);
                } else {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    Class clazz = activity.getWindow().getClass();
                    try {
                        Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                        Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                        // The field is static, so the object passed to getInt is ignored.
                        int darkModeFlag = field.getInt(layoutParams);
                        Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                        // The flag goes in as the second argument, and either the flag or 0 as the
                        // first, so only that bit is set or cleared.
                        extraFlagField.invoke(activity.getWindow(), dark ? darkModeFlag : 0, darkModeFlag);
                    } catch (Exception e) {
                        setDark(dark, window);
                    }
                }
                break;

            // Flyme
            case 2:
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                try {
                    WindowManager.LayoutParams lp = activity.getWindow().getAttributes();

                    Field dark0 = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                    Field meizuFlag = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                    dark0.setAccessible(true);
                    meizuFlag.setAccessible(true);

                    // The constant is static, hence null as the instance.
                    int bit = dark0.getInt(null);
                    int value = meizuFlag.getInt(lp);
                    if (dark) {
                        // Only the one bit changes and other vendor bits survive: with bit 0x200,
                        // value 0x1 becomes 0x201, and clearing turns 0x201 back into 0x1.
                        value |= bit;
                    } else {
                        value &= ~bit;
                    }

                    meizuFlag.setInt(lp, value);
                    // The edited attributes are written back so the window applies the new flag
                    // value.
                    activity.getWindow().setAttributes(lp);

                    if (RomUtils.getFlymeVersion() >= 7) {
                        setDark(dark, window);
                    }

                } catch (Exception e) {
                    setDark(dark, window);
                }
                break;
            // Android native
            case 3:
                setDark(dark, window);
                break;
        }
    }

    private static void setDark(boolean isDark, Window window) {
        if (isDark) {
            //状态栏字体为黑色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            // setSystemUiVisibility replaces the whole flag set, so omitting LIGHT_STATUS_BAR here
            // gives light icons and resets any other earlier flags.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

}
