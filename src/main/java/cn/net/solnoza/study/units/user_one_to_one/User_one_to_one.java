/*
 * Describes the one-to-one unit with its settings and opens UserOne2OneActivity as its main page.
 * The unit is Parcelable and sends eight fields through a Parcel. writeToParcel and the Parcel
 * constructor must list those fields in the same order.
 */
package cn.net.solnoza.study.units.user_one_to_one;

import android.os.Parcel;
import android.os.Parcelable;

import cn.net.solnoza.study.pdu.utils.BaseUnit;
import cn.net.solnoza.study.units.user_one_to_one.page.UserOne2OneActivity;

/**
 * Unit entry for one-to-one classes. Its main page is the one-to-one day list.
 */
public class User_one_to_one extends BaseUnit implements Parcelable {

    /**
     * Sets the defaults used when the unit is built in code. containerKey is the four-letter
     * string "null", not a null reference.
     */
    public User_one_to_one() {
        containerKey = "null";
        rootstack = false;
        animat = true;
        construct = "Server";
        constructMode = "Async";
        unitKey = "user_one_to_one";
    }

    @Override
    public Class<?> getMainPage() {
        return UserOne2OneActivity.class;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is unitKey, containerKey, rootstack, animat, construct, constructParam,
     * constructMode, unitDataUpdatdPack. Each boolean is written as one byte, 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.unitKey);
        dest.writeString(this.containerKey);
        dest.writeByte(this.rootstack ? (byte) 1 : (byte) 0);
        dest.writeByte(this.animat ? (byte) 1 : (byte) 0);
        dest.writeString(this.construct);
        dest.writeString(this.constructParam);
        dest.writeString(this.constructMode);
        dest.writeString(this.unitDataUpdatdPack);
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. Any nonzero byte
     * becomes true.
     */
    protected User_one_to_one(Parcel in) {
        this.unitKey = in.readString();
        this.containerKey = in.readString();
        this.rootstack = in.readByte() != 0;
        this.animat = in.readByte() != 0;
        this.construct = in.readString();
        this.constructParam = in.readString();
        this.constructMode = in.readString();
        this.unitDataUpdatdPack = in.readString();
    }

    /**
     * Android looks up this CREATOR to rebuild the unit from a Parcel.
     */
    public static final Parcelable.Creator<User_one_to_one> CREATOR = new Parcelable.Creator<User_one_to_one>() {
        @Override
        public User_one_to_one createFromParcel(Parcel source) {
            return new User_one_to_one(source);
        }

        @Override
        public User_one_to_one[] newArray(int size) {
            return new User_one_to_one[size];
        }
    };
}
