package cn.net.solnoza.study.model;

/**
 * A subject as shown to the user.
 */
public class SubjectBean {

    public String name;
}
