package cn.net.solnoza.study.model;

/**
 * The user's chapter-exercise counts of one kind.
 */
public class NoteChapterBean {

    public int wrong;
}
