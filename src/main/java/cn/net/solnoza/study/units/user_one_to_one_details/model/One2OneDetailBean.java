package cn.net.solnoza.study.units.user_one_to_one_details.model;

import cn.net.solnoza.study.units.user_small_class_details.model.ClassDetailBean;

/**
 * One day of a one-to-one course: the same shape as a small class's day (date label and rooms).
 */
public class One2OneDetailBean extends ClassDetailBean {
}
