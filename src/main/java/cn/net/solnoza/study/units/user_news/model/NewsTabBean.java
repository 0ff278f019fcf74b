package cn.net.solnoza.study.units.user_news.model;

/**
 * One news tab: the tag id the list asks for and the tab title.
 */
public class NewsTabBean {
    private String id;
    private String name;

    public NewsTabBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
