package cn.net.solnoza.study.pdu.utils;

import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.api.Api;

/**
 * The app's palette, text sizes and icon addresses.
 */
public class Style {

    public static int themeA1 = 0xFF2E7CF6;
    public static int themeA2 = 0xFF5C9BFF;
    public static int themeA3 = 0xFF8AB8FF;
    public static int themeA5 = 0xFFEAF2FF;
    public static int gray1 = 0xFF333333;
    public static int gray2 = 0xFF666666;
    public static int gray3 = 0xFF999999;
    public static int gray4 = 0xFFCCCCCC;
    public static int gray5 = 0xFFE5E5E5;
    public static int gray6 = 0xFFF5F5F5;
    public static int white1 = 0xFFFFFFFF;
    public static int black1 = 0xFF000000;
    public static int red1 = 0xFFF04134;

    /**
     * Text size in sp for a size in pixels of the 750-pixel-wide design.
     */
    public int fontsize(int designPx, boolean bold) {
        return Math.round(designPx / 2f);
    }

    public String icon(String name) {
        return Api.base() + "/static/icon/" + name + ".png";
    }

    /**
     * "{icon.x}" gives icon x, another "{path}" the data pool's value, anything else itself.
     */
    public String iconStr(String s) {
        if (s != null && s.startsWith("{icon.") && s.endsWith("}")) {
            return icon(s.substring(6, s.length() - 1));
        }
        return Pdu.dp.str(s);
    }
}
