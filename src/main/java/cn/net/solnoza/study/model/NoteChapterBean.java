package cn.net.solnoza.study.model;

/**
 * The user's counts on the chapter exercises of one subject
 * (dp {@code p.user.record.exercise.chapter.<subject>}).
 */
public class NoteChapterBean {

    public int wrong;
    public int noted;
    public int favorited;
}
