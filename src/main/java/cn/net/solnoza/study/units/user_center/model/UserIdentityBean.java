/*
 * Carries one identity entry as plain strings: display fields (number, subtitle, image URL, name,
 * time label and time), a command type, and a unit key and unit data. Getters and setters store
 * and return values unchanged with no validation. Every field starts null and stays null until its
 * setter runs.
 */
package cn.net.solnoza.study.units.user_center.model;

public class UserIdentityBean {
    private String associated_no;
    /**
     * 用户编号
     */
    private String no;
    /**
     * 组织名
     */
    private String subtitle;
    /**
     * 图片url
     */
    private String img;
    /**
     * 名称
     */
    private String name;
    /**
     * The time label and the time are both free-form strings, and nothing here checks or parses a
     * date format.
     */
    private String subtimelabel;
    private String time;
    private String cmdType;
    /**
     * unit的key
     */
    private String unitKey;
    /**
     * unit数据
     */
    private String param;

    public String getAssociated_no() {
        return associated_no;
    }

    public void setAssociated_no(String associated_no) {
        this.associated_no = associated_no;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubtimelabel() {
        return subtimelabel;
    }

    public void setSubtimelabel(String subtimelabel) {
        this.subtimelabel = subtimelabel;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCmdType() {
        return cmdType;
    }

    public void setCmdType(String cmdType) {
        this.cmdType = cmdType;
    }

    public String getUnitKey() {
        return unitKey;
    }

    public void setUnitKey(String unitKey) {
        this.unitKey = unitKey;
    }

    /**
     * Returns the unit data exactly as stored text; any parsing, for example into JSON, happens
     * outside this bean.
     */
    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }
}
