/*
 * Plain holder for one special-topic entry: its id, text, link and type fields plus a command type
 * and parameter.
 */
package cn.net.solnoza.study.units.home.model;

public class HomeSpecialBean {

    public String id;
    public String title;
    public String desc;
    public String no;
    public String url;
    public String type;
    public String typeNo;
    public String cmdtype;
    public String param;
}
