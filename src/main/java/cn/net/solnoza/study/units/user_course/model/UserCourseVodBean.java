/*
 * Holds one on-demand course entry whose child list nests ChildBean entries. Each ChildBean
 * repeats the parent's id, type, name, folder, free, time and process fields but has no number,
 * number_text or further children, so the list is two levels deep.
 */
package cn.net.solnoza.study.units.user_course.model;

import java.util.List;

/**
 * @desc 点播课列表
 */
public class UserCourseVodBean {

    public int id;
    public int type;
    public String name;
    public String folder;
    public int free;
    public String time;
    public int process;
    public int number;
    public String number_text;
    public List<ChildBean> child;

    public static class ChildBean {

        public int id;
        public int type;
        public String name;
        public String folder;
        public int free;
        public String time;
        public int process;
    }
}
