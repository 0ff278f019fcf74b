/*
 * Holds one day's schedule as strings plus a list of ClassBean entries, read and written only
 * through getters and setters with no checks or conversion.
 */
package cn.net.solnoza.study.units.user_small_class.model;

import java.util.List;

/**
 * One day of small classes with a date label and that day's classes.
 */
public class SmallClassBean {
    /**
     * datetime and dateweek are stored exactly as given; nothing here formats or checks them.
     */
    private String datetime;
    private String dateweek;
    /**
     * Has no default, so getRoom returns null until setRoom is called, unlike the empty lists in
     * ClassDetailBean.
     */
    private List<ClassBean> room;

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getDateweek() {
        return dateweek;
    }

    public void setDateweek(String dateweek) {
        this.dateweek = dateweek;
    }

    public List<ClassBean> getRoom() {
        return room;
    }

    public void setRoom(List<ClassBean> room) {
        this.room = room;
    }

    /**
     * One class of that day; time and hour stay raw text and are not parsed here.
     */
    public static class ClassBean {
        private String title;
        private String summary;
        private String time;
        private String teacher;
        private String hour;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTeacher() {
            return teacher;
        }

        public void setTeacher(String teacher) {
            this.teacher = teacher;
        }

        public String getHour() {
            return hour;
        }

        public void setHour(String hour) {
            this.hour = hour;
        }
    }
}
