package cn.net.solnoza.study.model;

/**
 * A question set with the user's counts on it, as read from dp by CommonUtil for the home
 * progress block.
 */
public class QuestionSetBean {

    public String no;
    public String name;
    public int questiontotal;
    public int done;
    public int noted;
    public int favorited;
    public int wrong;
}
