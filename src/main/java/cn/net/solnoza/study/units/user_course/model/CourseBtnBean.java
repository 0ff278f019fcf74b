/*
 * Carries a course button's icon, label, type and content as public strings, with toString
 * printing all four quoted values in declared order for debugging.
 */
package cn.net.solnoza.study.units.user_course.model;

public class CourseBtnBean {

    public String icon;
    public String label;
    public String type;
    public String content;

    @Override
    public String toString() {
        return "CourseBtnBean{" +
                "icon='" + icon + '\'' +
                ", label='" + label + '\'' +
                ", type='" + type + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
