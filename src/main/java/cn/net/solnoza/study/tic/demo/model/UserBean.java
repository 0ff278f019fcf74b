package cn.net.solnoza.study.tic.demo.model;

import java.io.Serializable;

/**
 * A member of a classroom (a room's student, or its teacher as "t" + id). Handed to the classroom
 * in the "users" extra; two beans are the same member when their ids match.
 */
public class UserBean implements Serializable {
    public String id;
    public String name;
    public String portrait;
    public boolean isTeacher;

    public UserBean() {
    }

    public UserBean(String id, String name, String portrait) {
        this.id = id;
        this.name = name;
        this.portrait = portrait;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UserBean && String.valueOf(id).equals(String.valueOf(((UserBean) o).id));
    }

    @Override
    public int hashCode() {
        return String.valueOf(id).hashCode();
    }
}
