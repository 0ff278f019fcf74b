/*
 * Describes the home unit: the constructor fixes its keys and flags (container "main", root of
 * stack, animated, built "Local" in "Async" mode), and getMainPage names MainPage as the page that
 * shows it. The Parcelable methods let the unit travel in an Intent or Bundle by writing eight
 * fields and reading them back in the same order.
 */
package cn.net.solnoza.study.units.home;

import android.os.Parcel;
import android.os.Parcelable;

import cn.net.solnoza.study.container.MainPage;
import cn.net.solnoza.study.pdu.utils.BaseUnit;

public class Home extends BaseUnit implements Parcelable {

    public Home() {
        this.containerKey = "main";
        this.rootstack = true;
        this.animat = true;
        this.construct = "Local";
        this.constructMode = "Async";

        this.unitKey = "home";
    }

    @Override
    public Class<?> getMainPage() {
        return MainPage.class;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order here must match the read order in Home(Parcel); swapping two writes would load
     * values into the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.unitKey);
        dest.writeString(this.containerKey);
        // Booleans go out as one byte, 1 or 0, and any nonzero byte reads back as true.
        dest.writeByte(this.rootstack ? (byte) 1 : (byte) 0);
        dest.writeByte(this.animat ? (byte) 1 : (byte) 0);
        dest.writeString(this.construct);
        dest.writeString(this.constructParam);
        dest.writeString(this.constructMode);
        dest.writeString(this.unitDataUpdatdPack);
    }

    protected Home(Parcel in) {
        this.unitKey = in.readString();
        this.containerKey = in.readString();
        this.rootstack = in.readByte() != 0;
        this.animat = in.readByte() != 0;
        this.construct = in.readString();
        this.constructParam = in.readString();
        this.constructMode = in.readString();
        this.unitDataUpdatdPack = in.readString();
    }

    public static final Creator<Home> CREATOR = new Creator<Home>() {
        @Override
        public Home createFromParcel(Parcel source) {
            return new Home(source);
        }

        @Override
        public Home[] newArray(int size) {
            return new Home[size];
        }
    };
}
