/*
 * Describes the web_view unit in the same shape as User_reg: an instance initializer sets its
 * settings, getMainPage opens WebViewActivity, and the Parcelable members write and read eight
 * fields in one fixed order, which both sides must keep identical.
 */
package cn.net.solnoza.study.units.web_view;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import cn.net.solnoza.study.units.web_view.page.WebViewActivity;
import cn.net.solnoza.study.pdu.utils.BaseUnit;

public class Web_view extends BaseUnit implements Parcelable {

    //功能参数初始化
    {
        containerKey = null;
        rootstack = false;
        animat = true;
        // construct is "Local" here where User_reg uses "Server"; the initializer runs before each
        // constructor body, so the Parcel constructor's reads replace these values.
        construct = "Local";
        constructMode = "Async";
        unitKey = "web_view";
    }

    @Override
    public void open(String param, Activity activity) {
        super.open(param, activity);
    }

    @Override
    public Class<?> getMainPage() {
        return WebViewActivity.class;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.unitKey);
        dest.writeString(this.containerKey);
        // Each boolean becomes one byte, 1 or 0, read back as true when non-zero.
        dest.writeByte(this.rootstack ? (byte) 1 : (byte) 0);
        dest.writeByte(this.animat ? (byte) 1 : (byte) 0);
        dest.writeString(this.construct);
        dest.writeString(this.constructParam);
        dest.writeString(this.constructMode);
        dest.writeString(this.unitDataUpdatdPack);
    }

    public Web_view() {
    }

    protected Web_view(Parcel in) {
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
     * Looked up by the name CREATOR when a Web_view is taken out of a Parcel.
     */
    public static final Parcelable.Creator<Web_view> CREATOR = new Parcelable.Creator<Web_view>() {
        @Override
        public Web_view createFromParcel(Parcel source) {
            return new Web_view(source);
        }

        @Override
        public Web_view[] newArray(int size) {
            return new Web_view[size];
        }
    };
}
