/*
 * Describes the user course live unit: its fixed settings, the page class that opens for it, and
 * how it is passed between components as a Parcelable. writeToParcel and the Parcel constructor
 * must handle the same eight fields in the same order, with the two flags stored as single bytes.
 */
package cn.net.solnoza.study.units.user_course_live;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import cn.net.solnoza.study.pdu.utils.BaseUnit;
import cn.net.solnoza.study.units.user_course_live.page.UserCourseLiveActivity;

public class User_course_live extends BaseUnit implements Parcelable {

    public User_course_live() {
        containerKey = null;
        rootstack = false;
        animat = true;
        construct = "Server";
        constructMode = "Sync";
        unitKey = "user_course_live";

    }

    @Override
    public void open(String param, Activity context) {
        super.open(param, context);
    }

    @Override
    public Class<?> getMainPage() {
        return UserCourseLiveActivity.class;
    }

    public static final Creator<User_course_live> CREATOR = new Creator<User_course_live>() {
        @Override
        public User_course_live createFromParcel(Parcel in) {
            return new User_course_live(in);
        }

        @Override
        public User_course_live[] newArray(int size) {
            return new User_course_live[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest , int flags) {
        dest.writeString(unitKey);
        dest.writeString(containerKey);
        // Booleans are written as bytes here: true becomes 1 and false becomes 0. The reader
        // treats any non-zero byte as true.
        dest.writeByte((byte) (rootstack ? 1 : 0));
        dest.writeByte((byte) (animat ? 1 : 0));
        dest.writeString(construct);
        dest.writeString(constructParam);
        dest.writeString(constructMode);
        dest.writeString(unitDataUpdatdPack);
    }

    /**
     * Must read in exactly the order writeToParcel writes. Swapping two string reads would
     * silently swap their values.
     */
    protected User_course_live(Parcel in) {
        unitKey = in.readString();
        containerKey = in.readString();
        rootstack = in.readByte() != 0;
        animat = in.readByte() != 0;
        construct = in.readString();
        constructParam = in.readString();
        constructMode = in.readString();
        unitDataUpdatdPack = in.readString();
    }

}
