package cn.net.solnoza.study.units.exer_doexercise.model;

import java.util.List;

/**
 * One group of the exercise summary: its title and its questions.
 */
public class ExerGroupBean {

    public String groupTitle;
    public List<QuestionInfo> questionListInfo;

    public static class QuestionInfo {
        /** 2 means answered wrong. */
        public int answerStatusCode;
    }
}
