/*
 * Describes the user course center unit: the no-argument constructor fixes its container key,
 * stack and animation flags, the "Server" construct source with "Async" mode, and its unit key,
 * and getMainPage names MainPage as its host page. The Parcelable members carry these fields
 * across a Parcel, with the write order and the read order kept in step.
 */
package cn.net.solnoza.study.units.user_course_center;

import android.os.Parcel;
import android.os.Parcelable;

import cn.net.solnoza.study.container.MainPage;
import cn.net.solnoza.study.pdu.utils.BaseUnit;

public class User_course_center extends BaseUnit implements Parcelable {
    public User_course_center(){
        containerKey = "main";
        rootstack    = true;
        animat = true;
        construct = "Server";
        constructMode = "Async";
        unitKey = "user_course_center";
    }

    @Override
    public Class<?> getMainPage() {
        return MainPage.class;
    }

    /**
     * CREATOR rebuilds instances through the protected Parcel constructor, which reads the fields
     * back rather than applying the defaults.
     */
    public static final Parcelable.Creator<User_course_center> CREATOR = new Parcelable.Creator<User_course_center>() {
        @Override
        public User_course_center createFromParcel(Parcel source) {
            return new User_course_center(source);
        }

        @Override
        public User_course_center[] newArray(int size) {
            return new User_course_center[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel opt, int flags) {
        // The fields go out in a fixed order: unitKey, containerKey, the two flags, then the four
        // strings. The Parcel constructor must read them in the same order, or each value lands in
        // the wrong field.
        opt.writeString(unitKey);
        opt.writeString(containerKey);
        // Booleans travel as a single byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        opt.writeByte(this.rootstack ? (byte) 1 : (byte) 0);
        opt.writeByte(this.animat ? (byte) 1 : (byte) 0);
        opt.writeString(this.construct);
        opt.writeString(this.constructParam);
        opt.writeString(this.constructMode);
        opt.writeString(this.unitDataUpdatdPack);
    }

    protected User_course_center(Parcel in) {
        this.unitKey = in.readString();
        this.containerKey = in.readString();
        this.rootstack = in.readByte() != 0;
        this.animat = in.readByte() != 0;
        this.construct = in.readString();
        this.constructParam = in.readString();
        this.constructMode = in.readString();
        this.unitDataUpdatdPack = in.readString();
    }
}
