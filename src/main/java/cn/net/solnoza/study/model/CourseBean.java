package cn.net.solnoza.study.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * A course as stored in dp {@code p.course.<no>} (filled by fastjson by field name), plus the
 * display fields the course lists set in code before binding a card.
 */
public class CourseBean {

    // From the course data.
    public String no;
    public String name;
    public String img;
    public List<String> subject_key;
    /** free | product | course | identity. */
    public String usability;
    public String identity_name;
    public int type;
    public boolean coupon;
    public boolean express;
    public List<CaseListBean> case_list;

    // Set by the lists: status 1..4 and its text, labels, icons and the live state.
    public int status;
    public String statusText;
    public String liveLabel;
    public String participantsLabel;
    public String particNum;
    public String couponIcon;
    public String couponLabel;
    public String expressIcon;
    public String expressLabel;
    public boolean isLive;

    /** One price option of a course; {@code default} marks the one shown. */
    public static class CaseListBean {
        @JSONField(name = "default")
        public boolean defaultX;
        public String amount;
    }
}
