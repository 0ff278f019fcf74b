/*
 * The no-arg constructor sets the fixed options. The Parcel constructor skips those defaults and
 * takes every field from the parcel, so a rebuilt instance carries exactly the values that were
 * written.
 */
package cn.net.solnoza.study.units.user_course;

import android.os.Parcel;
import android.os.Parcelable;

import cn.net.solnoza.study.pdu.utils.BaseUnit;
import cn.net.solnoza.study.units.user_course.page.UserCourseDetailActivity;

/**
 * Unit that opens the course detail, UserCourseDetailActivity, for constructParam.no. It is
 * Parcelable so it can be passed as an Intent extra.
 */
public class User_course extends BaseUnit implements Parcelable {

    /**
     * The defaults live in this constructor, not in an initializer, so User_course(Parcel) never
     * applies them.
     */
    public User_course() {
        containerKey = null;
        rootstack = false;
        animat = true;
        construct = "Local";
        constructMode = "Async";
        unitKey = "user_course";
    }

    @Override
    public Class<?> getMainPage() {
        return UserCourseDetailActivity.class;
    }

    public static final Creator<User_course> CREATOR = new Creator<User_course>() {
        @Override
        public User_course createFromParcel(Parcel in) {
            return new User_course(in);
        }

        @Override
        public User_course[] newArray(int size) {
            return new User_course[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match the read order in User_course(Parcel).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(unitKey);
        dest.writeString(containerKey);
        // Each boolean becomes a byte, 1 or 0, and reads back as true for any non-zero byte.
        dest.writeByte((byte) (rootstack ? 1 : 0));
        dest.writeByte((byte) (animat ? 1 : 0));
        dest.writeString(construct);
        // constructParam and unitDataUpdatdPack are inherited and not set by this class, but they
        // still travel with the unit.
        dest.writeString(constructParam);
        dest.writeString(constructMode);
        dest.writeString(unitDataUpdatdPack);
    }

    /**
     * Protected, so only CREATOR and subclasses rebuild from a parcel; each read mirrors one write
     * in writeToParcel.
     */
    protected User_course(Parcel in) {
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
