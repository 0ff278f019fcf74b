package cn.net.solnoza.study.model;

/**
 * One intro page of a question set: the tab title and its text.
 */
public class IntroBean {
    public String title;
    public String content;
}
