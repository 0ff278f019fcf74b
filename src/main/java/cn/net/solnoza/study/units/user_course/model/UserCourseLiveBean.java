/*
 * Holds one live-course list entry as public fields: live_status, free and vod_lastaction are
 * ints, and every other field, including the three color values, is a string.
 */
package cn.net.solnoza.study.units.user_course.model;

/**
 * @desc 直播课列表
 */
public class UserCourseLiveBean {

    public String text1;
    public String text2;
    public String color1;
    public String color2;
    public String color3;
    public String id;
    public String title;
    public String icon;
    public String time;
    public String folder;
    public int live_status;
    public String vod_time;
    public int free;
    public int vod_lastaction;
}
