/*
 * Holds one question from a picture search: its text, analysis, options, an answer object shared
 * with the exercise model, linked courses with coupons, product entries and an analysis video
 * value. Every nested class also implements Serializable, which Java serialization needs for the
 * whole object graph.
 */
package cn.net.solnoza.study.units.picture_search.model;

import cn.net.solnoza.study.units.exer_doexercise.model.ExerQuestionsBean;

import java.io.Serializable;
import java.util.List;

public class QuestionBean implements Serializable {

    public String content;
    public String analyze;
    public List<OptionsBean> options;
    public String t;
    public ExerQuestionsBean.ABean a;
    public CourseListBean course_list;
    public List<String> product_list;
    public String analysis_video;

    public static class OptionsBean implements Serializable {

        public String k;
        public String c;
    }

    public static class CourseListBean implements Serializable{

        public List<String> course;
        public List<CouponBean> coupon;

        public static class CouponBean implements Serializable{

            public String no;
            public String name;
            public String type;
            public String pd_from;
            public String pd_to;
            public String value;
            public String preq;
            public String limit;
            public String intro;
        }
    }



}
