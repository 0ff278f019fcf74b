package cn.net.solnoza.study.units.user_news.model;

/**
 * One news item: id (the next page's last_id), illustration "no", "big" or "small" (the row
 * layout), title, img (the picture of big and small rows) and wv (the article to open).
 */
public class UserNewsBean {
    public String id;
    public String illustration;
    public String title;
    public String img;
    public Object wv;
}
