package cn.net.solnoza.study.units.home.model;

/**
 * One home menu entry from p.menu. subject_key holds the entry's subject keys as JSON text (e.g.
 * ["all"]), and options the click options as JSON text.
 */
public class HomeMenuNewBean {

    public String name;
    public String icon;
    public String subject_key;
    public ClickBean click;

    public String getSubject_key() {
        return subject_key;
    }

    public ClickBean getClick() {
        return click;
    }

    public static class ClickBean {

        public String cmdType;
        public ParamBean param;

        public String getCmdType() {
            return cmdType;
        }

        public ParamBean getParam() {
            return param;
        }
    }

    public static class ParamBean {

        public String unitKey;
        public String action;
        public String options;

        public String getUnitKey() {
            return unitKey;
        }
    }
}
