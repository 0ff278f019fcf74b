/*
 * Plain holder of one chat line for MsgAdapter: sender id, name, portrait address and text, plus
 * flags that mark it as the user's own or the teacher's.
 */
package cn.net.solnoza.study.tic.demo.model;

/**
 * One line of the classroom chat.
 */
public class MsgBean {
    public String id;
    public String name;
    public String portrait;
    public String msg;
    public boolean isSelf;
    public boolean isTeacher;

    public MsgBean(String id, String name, String portrait, String msg, boolean isSelf, boolean isTeacher) {
        this.id = id;
        this.name = name;
        this.portrait = portrait;
        this.msg = msg;
        this.isSelf = isSelf;
        this.isTeacher = isTeacher;
    }
}
