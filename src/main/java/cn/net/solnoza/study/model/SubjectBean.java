package cn.net.solnoza.study.model;

/**
 * One subject of a subject group (an entry of dp {@code p.subject.<group>}).
 */
public class SubjectBean {

    public String key;
    public String name;
    public String short_name;
}
