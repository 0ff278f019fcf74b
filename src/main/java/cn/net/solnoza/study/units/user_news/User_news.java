/*
 * Describes the user-news unit to the app's unit framework and lets it move between Android
 * components as a Parcelable. The instance initializer sets the unit's settings on every new
 * instance. writeToParcel and the Parcel constructor copy the same eight fields in one fixed
 * order, so a unit read back from a Parcel matches the one written.
 */
package cn.net.solnoza.study.units.user_news;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import cn.net.solnoza.study.container.MainPage;
import cn.net.solnoza.study.pdu.utils.BaseUnit;

public class User_news extends BaseUnit implements Parcelable {

    //功能参数初始化
    {
        containerKey = "main";
        rootstack = true;
        animat =  true;
        construct = "Server";
        constructMode = "Async";
        unitKey = "user_news";
    }

    @Override
    public void open(String wv, Activity activity) {
        super.open(wv, activity);
    }

    /**
     * The container page class this unit is shown in.
     */
    @Override
    public Class<?> getMainPage() {
        return MainPage.class;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor exactly. Each boolean is written
        // as one byte, 1 for true and 0 for false.
        dest.writeString(this.unitKey);
        dest.writeString(this.containerKey);
        dest.writeByte(this.rootstack ? (byte) 1 : (byte) 0);
        dest.writeByte(this.animat ? (byte) 1 : (byte) 0);
        dest.writeString(this.construct);
        dest.writeString(this.constructParam);
        dest.writeString(this.constructMode);
        dest.writeString(this.unitDataUpdatdPack);
    }

    public User_news() {
    }

    protected User_news(Parcel in) {
        // The instance initializer also runs for this constructor, and then every value it set is
        // overwritten from the Parcel.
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
     * Parcelable needs this static CREATOR to rebuild units and arrays of units when reading from
     * a Parcel.
     */
    public static final Parcelable.Creator<User_news> CREATOR = new Parcelable.Creator<User_news>() {
        @Override
        public User_news createFromParcel(Parcel source) {
            return new User_news(source);
        }

        @Override
        public User_news[] newArray(int size) {
            return new User_news[size];
        }
    };
}
