/*
 * Holds a course area's title and type as public strings, with toString printing both quoted for
 * logging.
 */
package cn.net.solnoza.study.units.user_course.model;

public class CourseAreaBean {

    public String title;
    public String type;

    @Override
    public String toString() {
        return "CourseAreaBean{" +
                "title='" + title + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
