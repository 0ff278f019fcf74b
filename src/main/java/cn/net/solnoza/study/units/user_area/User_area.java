/*
 * Registers the area picker as a unit. The instance initializer fixes the unit's options,
 * getMainPage names UserAreaActivity as its screen, and the Parcelable members flatten every field
 * into a Parcel and rebuild the unit from it.
 */
package cn.net.solnoza.study.units.user_area;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import cn.net.solnoza.study.units.user_area.page.UserAreaActivity;
import cn.net.solnoza.study.pdu.utils.BaseUnit;

public class User_area extends BaseUnit implements Parcelable {

    //功能参数初始化
    {
        // Runs before either constructor body, so User_area(Parcel) starts from these defaults and
        // then overwrites all of them with the values read back.
        containerKey = null;
        rootstack = false;
        animat = true;
        construct = "Local";
        constructMode = "Async";
        unitKey = "user_area";
    }

    @Override
    public void open(String param, Activity activity) {
        super.open(param, activity);
    }

    @Override
    public Class<?> getMainPage() {
        return UserAreaActivity.class;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Eight values go out in a fixed order that User_area(Parcel) reads back in the same
        // order; adding or moving a field in only one of the two shifts every value after it.
        dest.writeString(this.unitKey);
        dest.writeString(this.containerKey);
        // Each boolean travels as one byte, 1 or 0, and reads back as true for any non-zero byte.
        dest.writeByte(this.rootstack ? (byte) 1 : (byte) 0);
        dest.writeByte(this.animat ? (byte) 1 : (byte) 0);
        dest.writeString(this.construct);
        dest.writeString(this.constructParam);
        dest.writeString(this.constructMode);
        dest.writeString(this.unitDataUpdatdPack);
    }

    public User_area() {
    }

    protected User_area(Parcel in) {
        this.unitKey = in.readString();
        this.containerKey = in.readString();
        this.rootstack = in.readByte() != 0;
        this.animat = in.readByte() != 0;
        this.construct = in.readString();
        this.constructParam = in.readString();
        this.constructMode = in.readString();
        this.unitDataUpdatdPack = in.readString();
    }

    public static final Parcelable.Creator<User_area> CREATOR = new Parcelable.Creator<User_area>() {
        @Override
        public User_area createFromParcel(Parcel source) {
            return new User_area(source);
        }

        @Override
        public User_area[] newArray(int size) {
            return new User_area[size];
        }
    };
}
