/*
 * Plain holder for one progress entry: a title, a count, and a command type with its parameter.
 */
package cn.net.solnoza.study.units.home.model;

public class HomeProcessBean {

    public String title;
    public String cmdtype;
    public String cmdparam;
    public String num;

}
