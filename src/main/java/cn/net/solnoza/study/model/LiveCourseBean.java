package cn.net.solnoza.study.model;

/**
 * 直播课程 (only named as the element type of CourseListFragment.list_live).
 */
public class LiveCourseBean {
}
