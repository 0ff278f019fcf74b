package cn.net.solnoza.study.units.user_one_to_one_details.model;

import cn.net.solnoza.study.tic.demo.model.UserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One day of a one-to-one course: its date label and the rooms (class sessions) held that day.
 */
public class One2OneDetailBean {
    private String datetime;
    private String dateweek;
    private List<RoomBean> room = new ArrayList<>();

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

    public List<RoomBean> getRoom() {
        return room;
    }

    public void setRoom(List<RoomBean> room) {
        this.room = room;
    }

    /**
     * status: 0 not started, 1 in progress, 2 ended, 3 replay, 4/5 cancelled. color is bare hex
     * such as "FF6600".
     */
    public static class RoomBean {
        private int room_id;
        private String title;
        private String time;
        private String hour;
        private int status;
        private String color;
        private String url;
        private String teacher;
        private ArrayList<CourseFileBean> file;
        private ArrayList<UserBean> student = new ArrayList<>();

        public int getRoom_id() {
            return room_id;
        }

        public void setRoom_id(int room_id) {
            this.room_id = room_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getHour() {
            return hour;
        }

        public void setHour(String hour) {
            this.hour = hour;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTeacher() {
            return teacher;
        }

        public void setTeacher(String teacher) {
            this.teacher = teacher;
        }

        public ArrayList<CourseFileBean> getFile() {
            return file;
        }

        public void setFile(ArrayList<CourseFileBean> file) {
            this.file = file;
        }

        public ArrayList<UserBean> getStudent() {
            return student;
        }

        public void setStudent(ArrayList<UserBean> student) {
            this.student = student;
        }
    }
}
