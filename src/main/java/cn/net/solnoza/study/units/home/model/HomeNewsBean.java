/*
 * Plain public-field holder for one news item: number, tag, link, title and time.
 */
package cn.net.solnoza.study.units.home.model;

public class HomeNewsBean {

    public String number;
    public String tag;
    public String url;
    public String title;
    public String time;
}
