/*
 * Models a timetable: each day object carries its date, a classroom login pair and a list of
 * RoomBean sessions, and each session may point to a ClassesBean for the class it belongs to.
 * Values are only stored and returned; nothing here parses the date, room id or colour.
 */
package cn.net.solnoza.study.units.user_small_class.model;

import cn.net.solnoza.study.tic.demo.model.UserBean;
import cn.net.solnoza.study.units.user_one_to_one_details.model.CourseFileBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One timetable day. date is "yyyy-MM-dd" (zero-padded, as DateBean.getDate gives it); userid and
 * usersig are the classroom login of that day.
 */
public class SmallClassCalenderBean {
    private String date;
    private String userid;
    private String usersig;
    /**
     * Starts as an empty list, so a day with no sessions can be iterated without a null check
     * unless setRoom(null) is called.
     */
    private List<RoomBean> room = new ArrayList<>();

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsersig() {
        return usersig;
    }

    public void setUsersig(String usersig) {
        this.usersig = usersig;
    }

    public List<RoomBean> getRoom() {
        return room;
    }

    public void setRoom(List<RoomBean> room) {
        this.room = room;
    }

    /**
     * One class session. room_id is a decimal string; color is bare hex such as "FF6600";
     * classes names the small class the session belongs to.
     */
    public static class RoomBean {
        /**
         * A String here, while ClassDetailBean.RoomBean keeps room_id as an int, so moving a
         * session between the two needs a conversion.
         */
        private String room_id;
        private String title;
        private String time;
        private String hour;
        /**
         * Plain int that reads 0 when never set; this class gives the numbers no meaning.
         */
        private int status;
        private String color;
        private String teacher;
        private String url;
        /**
         * No default: getFile returns null until setFile is called, whereas student starts as an
         * empty list.
         */
        private ArrayList<CourseFileBean> file;
        private ArrayList<UserBean> student = new ArrayList<>();
        /**
         * getClasses returns null until setClasses is called.
         */
        private ClassesBean classes;

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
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

        public String getTeacher() {
            return teacher;
        }

        public void setTeacher(String teacher) {
            this.teacher = teacher;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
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
            // Replaces the list itself, so passing null here undoes the empty default.
            this.student = student;
        }

        public ClassesBean getClasses() {
            return classes;
        }

        public void setClasses(ClassesBean classes) {
            this.classes = classes;
        }
    }

    /**
     * Static, so it can be created without a day object; it holds only the small class id and
     * title.
     */
    public static class ClassesBean {
        private String sc_id;
        private String title;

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
    }
}
