/*
 * Sets up the small-class details unit and lets it travel inside an Android Parcel. The public
 * constructor presets the unit's fields, and getMainPage names the activity the unit opens.
 * writeToParcel and the Parcel constructor handle the same eight fields in the same order, and
 * CREATOR rebuilds the unit through that constructor.
 */
package cn.net.solnoza.study.units.user_small_class_details;

import android.os.Parcel;
import android.os.Parcelable;

import cn.net.solnoza.study.pdu.utils.BaseUnit;
import cn.net.solnoza.study.units.user_small_class_details.page.SmallClassDetailActivity;

@SuppressWarnings("ALL")
public class User_small_class_details extends BaseUnit implements Parcelable {

    public User_small_class_details(){
        // This is the literal four-letter string "null", not a null reference.
        containerKey = "null";
        rootstack = false;
        animat = true;
        construct = "Server";
        constructMode = "Async";
        unitKey = "user_small_class_details";
    }

    @Override
    public Class<?> getMainPage() {
        return SmallClassDetailActivity.class;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The read order in the Parcel constructor must match this write order exactly, or every
        // later field will be read into the wrong slot.
        dest.writeString(this.unitKey);
        dest.writeString(this.containerKey);
        // Each boolean is written as one byte, and any nonzero byte reads back as true.
        dest.writeByte(this.rootstack ? (byte) 1 : (byte) 0);
        dest.writeByte(this.animat ? (byte) 1 : (byte) 0);
        dest.writeString(this.construct);
        dest.writeString(this.constructParam);
        dest.writeString(this.constructMode);
        dest.writeString(this.unitDataUpdatdPack);
    }

    protected User_small_class_details(Parcel in) {
        this.unitKey = in.readString();
        this.containerKey = in.readString();
        this.rootstack = in.readByte() != 0;
        this.animat = in.readByte() != 0;
        this.construct = in.readString();
        this.constructParam = in.readString();
        this.constructMode = in.readString();
        this.unitDataUpdatdPack = in.readString();
    }

    public static final Parcelable.Creator<User_small_class_details> CREATOR = new Parcelable.Creator<User_small_class_details>() {
        @Override
        public User_small_class_details createFromParcel(Parcel source) {
            return new User_small_class_details(source);
        }

        @Override
        public User_small_class_details[] newArray(int size) {
            return new User_small_class_details[size];
        }
    };
}
