package cn.net.solnoza.study.units.user_note.model;

/**
 * One note in a note list: question text (qc), nick (n), date (d), note text (nc), avatar URL (p)
 * and likes (up).
 */
public class UserNoteListBean {

    public String qc;
    public String n;
    public String d;
    public String nc;
    public String p;
    public int up;
}
