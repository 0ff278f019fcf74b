/*
 * Registers the new_user_subject unit with fixed settings and NewUserSubjectActivity as its page.
 * Being Parcelable lets the unit travel in Intents or Bundles. open only delegates to BaseUnit.
 */
package cn.net.solnoza.study.units.new_user_subject;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import cn.net.solnoza.study.units.new_user_subject.page.NewUserSubjectActivity;
import cn.net.solnoza.study.pdu.utils.BaseUnit;

public class New_user_subject extends BaseUnit implements Parcelable {

    //功能参数初始化
    {
        // This instance initializer runs before either constructor body. The Parcel constructor
        // then overwrites these values with what the parcel holds.
        containerKey = null;
        rootstack = false;
        animat = true;
        construct = "Server";
        constructMode = "Async";
        unitKey = "new_user_subject";
    }

    @Override
    public void open(String param, Activity activity) {
        super.open(param, activity);
    }

    @Override
    public Class<?> getMainPage() {
        return NewUserSubjectActivity.class;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Eight values are written here and must be read back in exactly this order in the Parcel
        // constructor. Booleans travel as a byte of 1 or 0, and any nonzero byte reads back as
        // true.
        dest.writeString(this.unitKey);
        dest.writeString(this.containerKey);
        dest.writeByte(this.rootstack ? (byte) 1 : (byte) 0);
        dest.writeByte(this.animat ? (byte) 1 : (byte) 0);
        dest.writeString(this.construct);
        dest.writeString(this.constructParam);
        dest.writeString(this.constructMode);
        dest.writeString(this.unitDataUpdatdPack);
    }

    public New_user_subject() {
    }

    protected New_user_subject(Parcel in) {
        this.unitKey = in.readString();
        this.containerKey = in.readString();
        this.rootstack = in.readByte() != 0;
        this.animat = in.readByte() != 0;
        this.construct = in.readString();
        this.constructParam = in.readString();
        this.constructMode = in.readString();
        this.unitDataUpdatdPack = in.readString();
    }

    public static final Parcelable.Creator<New_user_subject> CREATOR = new Parcelable.Creator<New_user_subject>() {
        @Override
        public New_user_subject createFromParcel(Parcel source) {
            return new New_user_subject(source);
        }

        @Override
        public New_user_subject[] newArray(int size) {
            return new New_user_subject[size];
        }
    };
}
