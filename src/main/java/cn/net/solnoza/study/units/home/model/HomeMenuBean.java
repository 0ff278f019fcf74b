/*
 * Menu group made of a name and a list of menu entries. Each entry has a status, name, icon,
 * subject keys and a click command; the command is a type plus a parameter bag of action, unit key
 * and options. Every nested class implements Serializable, so a whole group can go through Java
 * serialization if the value in options can too.
 */
package cn.net.solnoza.study.units.home.model;

import java.io.Serializable;
import java.util.List;

public class HomeMenuBean implements Serializable {

    public String name;

    public List<MenusBean> menus;

    public static class MenusBean implements Serializable {

        public String status;
        public String name;
        public String icon;
        public ClickBean click;
        public List<String> subject_key;

        public static class ClickBean implements Serializable {

            public String cmdType;
            public ParamBean param;

            public static class ParamBean implements Serializable {

                public String action;
                public String unitKey;
                public Object options;
            }
        }
    }
}
