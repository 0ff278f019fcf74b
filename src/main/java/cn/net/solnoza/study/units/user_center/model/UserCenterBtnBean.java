/*
 * Holds one user-center button's display strings, an end flag, and a nested click command made of
 * a type plus an untyped parameter.
 */
package cn.net.solnoza.study.units.user_center.model;

public class UserCenterBtnBean {
    public String icon;
    public String type;
    public String subtext;
    public String label;
    public boolean isEnd;
    public UserCenterBtnBean.CmdClickBean cmd_click;

    public static class CmdClickBean {
        public String cmdType;
        public Object param;

    }
}
