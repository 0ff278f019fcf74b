/*
 * Plain holder for one course entry, built from JSON by UserOne2OneListActivity and shown by
 * One2OneViewHolder.
 */
package cn.net.solnoza.study.units.user_one_to_one_center.model;

import cn.net.solnoza.study.model.CourseBean;

import java.util.List;

public class One2OneCourseBean {
    public String view_number;
    public String amount;
    public String summary;
    public String usability;
    public String img;
    public String name;
    public String no;
    public List<String> subject_key;
    /**
     * Read only for non-free courses.
     */
    public List<CourseBean.CaseListBean> case_list;
}
