/*
 * Describes a unit whose main page is One2OneDetailActivity, sets its fixed settings in the
 * no-argument constructor, and lets Android parcel it so it can be passed between components.
 * writeToParcel and the Parcel constructor must handle the same eight fields in the same order,
 * because a Parcel is read back in sequence with no field names.
 */
package cn.net.solnoza.study.units.user_one_to_one_details;

import android.os.Parcel;
import android.os.Parcelable;

import cn.net.solnoza.study.pdu.utils.BaseUnit;
import cn.net.solnoza.study.units.user_one_to_one_details.page.One2OneDetailActivity;

public class User_one_to_one_details extends BaseUnit implements Parcelable{

    @Override
    public Class<?> getMainPage() {
        return One2OneDetailActivity.class;
    }

    /**
     * Fixed defaults. containerKey holds the four-letter text "null", not a null reference.
     * constructParam and unitDataUpdatdPack are left as BaseUnit sets them.
     */
    public User_one_to_one_details() {
        this.containerKey = "null";
        this.rootstack = false;
        this.animat = true;
        this.construct = "Server";
        this.constructMode = "Async";
        this.unitKey="user_one_to_one_details";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.unitKey);
        dest.writeString(this.containerKey);
        // Each boolean is written as one byte, 1 or 0, and is read back as true for any non-zero
        // byte.
        dest.writeByte(this.rootstack ? (byte) 1 : (byte) 0);
        dest.writeByte(this.animat ? (byte) 1 : (byte) 0);
        dest.writeString(this.construct);
        dest.writeString(this.constructParam);
        dest.writeString(this.constructMode);
        dest.writeString(this.unitDataUpdatdPack);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected User_one_to_one_details(Parcel in) {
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
     * Android uses CREATOR to rebuild instances and typed arrays from a Parcel.
     */
    public static final Creator<User_one_to_one_details> CREATOR = new Creator<User_one_to_one_details>() {
        @Override
        public User_one_to_one_details createFromParcel(Parcel source) {
            return new User_one_to_one_details(source);
        }

        @Override
        public User_one_to_one_details[] newArray(int size) {
            return new User_one_to_one_details[size];
        }
    };
}
