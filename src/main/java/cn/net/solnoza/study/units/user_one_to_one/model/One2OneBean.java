/*
 * Holds one day of one-to-one lessons as plain fields with getters and setters, with the day's
 * lessons nested as ClassBean entries. Both lists start empty, so a day or lesson whose list is
 * never set reads as empty, not null.
 */
package cn.net.solnoza.study.units.user_one_to_one.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One day of one-to-one lessons. date is "yyyy-MM-dd", the key the date chooser filters on.
 */
public class One2OneBean {
    private String date;
    private String datetime;
    private String dateweek;
    /**
     * Starts as an empty list, so getRoom needs no null check unless setRoom is given null.
     */
    private List<ClassBean> room = new ArrayList<>();

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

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

    /**
     * Stores the caller's list itself, so later changes to that list show through getRoom.
     */
    public void setRoom(List<ClassBean> room) {
        this.room = room;
    }

    /**
     * One lesson. user_hour and buy_hour are the used and bought hours; teachers holds portrait
     * URLs.
     */
    public static class ClassBean {
        private String sc_id;
        private String title;
        private String summary;
        /**
         * The hours are kept as strings, so any arithmetic on them needs parsing first.
         */
        private String user_hour;
        private String buy_hour;
        /**
         * Empty by default, like room, so a lesson without teachers yields an empty list.
         */
        private List<String> teachers = new ArrayList<>();

        public String getSc_id() {
            return sc_id;
        }

        public void setSc_id(String sc_id) {
            this.sc_id = sc_id;
        }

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

        public String getUser_hour() {
            return user_hour;
        }

        public void setUser_hour(String user_hour) {
            this.user_hour = user_hour;
        }

        public String getBuy_hour() {
            return buy_hour;
        }

        public void setBuy_hour(String buy_hour) {
            this.buy_hour = buy_hour;
        }

        public List<String> getTeachers() {
            return teachers;
        }

        public void setTeachers(List<String> teachers) {
            this.teachers = teachers;
        }
    }
}
