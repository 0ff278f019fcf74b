/*
 * Defines the "user_one_to_one_center" unit, whose main page is UserOne2OneListActivity. The
 * no-argument constructor sets fixed defaults: local, async construction, animated, and not a root
 * stack. Its eight fields are written to a Parcel so the unit can travel between components, and
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package cn.net.solnoza.study.units.user_one_to_one_center;

import android.os.Parcel;
import android.os.Parcelable;

import cn.net.solnoza.study.pdu.utils.BaseUnit;
import cn.net.solnoza.study.units.user_one_to_one_center.page.UserOne2OneListActivity;

public class User_one_to_one_center extends BaseUnit implements Parcelable {

    public User_one_to_one_center() {
        // containerKey is the literal text "null", not a null reference.
        super.containerKey = "null";
        super.rootstack = false;
        super.animat = true;
        super.construct = "Local";
        super.constructMode = "Async";
        super.unitKey = "user_one_to_one_center";
    }

    public static final Creator<User_one_to_one_center> CREATOR = new Creator<User_one_to_one_center>() {
        @Override
        public User_one_to_one_center createFromParcel(Parcel in) {
            return new User_one_to_one_center(in);
        }

        @Override
        public User_one_to_one_center[] newArray(int size) {
            return new User_one_to_one_center[size];
        }
    };

    @Override
    public Class<?> getMainPage() {
        return UserOne2OneListActivity.class;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the reads in the Parcel constructor; each boolean is stored as
        // byte 1 or 0.
        dest.writeString(unitKey);
        dest.writeString(containerKey);
        dest.writeByte((byte) (rootstack ? 1 : 0));
        dest.writeByte((byte) (animat ? 1 : 0));
        dest.writeString(construct);
        dest.writeString(constructParam);
        dest.writeString(constructMode);
        dest.writeString(unitDataUpdatdPack);
    }

    /**
     * All eight values come from the parcel and the no-argument defaults are not applied, so a
     * restored unit keeps whatever was written, including constructParam and unitDataUpdatdPack.
     */
    protected User_one_to_one_center(Parcel in) {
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
