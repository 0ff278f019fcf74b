package cn.net.solnoza.study.model;

/**
 * One home banner ad: the subject group it is for, its image and the command a tap runs.
 */
public class ADBannerBean {

    public String sg_key;
    public String home_img;
    public ClickBean click;

    public static class ClickBean {
        public String cmdType;
        public ParamBean param;
    }

    public static class ParamBean {
        public String unitKey;
        public String action;
        public Object options;
    }
}
