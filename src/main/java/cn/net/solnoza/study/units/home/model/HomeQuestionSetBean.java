/*
 * Plain holder for one question set, made of its number and image.
 */
package cn.net.solnoza.study.units.home.model;

public class HomeQuestionSetBean {

    public String no;
    public String img;
}
