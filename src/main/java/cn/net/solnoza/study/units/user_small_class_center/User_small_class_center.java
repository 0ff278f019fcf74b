/*
 * Describes the small-class unit and how it is carried between components. The constructor fills
 * in the unit's fixed settings, and getMainPage names the list activity that shows the unit.
 * writeToParcel and the Parcel constructor move the eight unit fields through a Parcel in one
 * shared order, so an instance rebuilt by CREATOR holds the same values that were written.
 */
package cn.net.solnoza.study.units.user_small_class_center;

import android.os.Parcel;
import android.os.Parcelable;

import cn.net.solnoza.study.pdu.utils.BaseUnit;
import cn.net.solnoza.study.units.user_small_class_center.page.SmallClassListActivity;

/**
 * 小班课
 */
public class User_small_class_center extends BaseUnit implements Parcelable {

    /**
     * Only containerKey, rootstack, animat, construct, constructMode and unitKey get values here;
     * constructParam and unitDataUpdatdPack keep whatever BaseUnit gives them.
     */
    public User_small_class_center() {
        // This is the four-letter string "null", not a null reference, and it is written to a
        // Parcel like any other string.
        this.containerKey = "null";  //所处的容器
        this.rootstack = false;
        this.animat = true;
        this.construct = "Local";
        this.constructMode = "Async";
        this.unitKey = "user_small_class_center";
    }

    public Class<?> getMainPage() {
        return SmallClassListActivity.class;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order in the Parcel constructor exactly, because a
     * Parcel is read back by position and not by name.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.unitKey);
        dest.writeString(this.containerKey);
        // Booleans go in as one byte each, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.rootstack ? (byte) 1 : (byte) 0);
        dest.writeByte(this.animat ? (byte) 1 : (byte) 0);
        dest.writeString(this.construct);
        dest.writeString(this.constructParam);
        dest.writeString(this.constructMode);
        dest.writeString(this.unitDataUpdatdPack);
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them; changing either side alone
     * would shift every later field.
     */
    protected User_small_class_center(Parcel in) {
        this.unitKey = in.readString();
        this.containerKey = in.readString();
        this.rootstack = in.readByte() != 0;
        this.animat = in.readByte() != 0;
        this.construct = in.readString();
        this.constructParam = in.readString();
        this.constructMode = in.readString();
        this.unitDataUpdatdPack = in.readString();
    }

    public static final Parcelable.Creator<User_small_class_center> CREATOR = new Parcelable.Creator<User_small_class_center>() {
        public User_small_class_center createFromParcel(Parcel source) {
            return new User_small_class_center(source);
        }

        public User_small_class_center[] newArray(int size) {
            return new User_small_class_center[size];
        }
    };
}
