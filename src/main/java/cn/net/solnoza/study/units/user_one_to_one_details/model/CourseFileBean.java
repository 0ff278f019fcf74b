package cn.net.solnoza.study.units.user_one_to_one_details.model;

import java.io.Serializable;

/**
 * A file of a lesson room: its title and download link.
 */
public class CourseFileBean implements Serializable {
    private String title;
    private String download;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDownload() {
        return download;
    }

    public void setDownload(String download) {
        this.download = download;
    }
}
