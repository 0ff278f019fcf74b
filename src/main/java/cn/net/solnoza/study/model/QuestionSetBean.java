package cn.net.solnoza.study.model;

/**
 * A question set's counts for the user.
 */
public class QuestionSetBean {

    public int questiontotal;
    public int done;
    public int noted;
    public int favorited;
    public int wrong;
}
