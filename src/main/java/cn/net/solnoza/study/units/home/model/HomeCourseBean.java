/*
 * Plain public-field holder for one course shown on the home page.
 */
package cn.net.solnoza.study.units.home.model;

public class HomeCourseBean {

    public String no;
    public String num;
    public String name;
    public String img;
    public String price;
}
