/*
 * Defines a configuration record for the small-class unit, whose main page is
 * UserSmallClassActivity, and lets it travel through an Android Parcel. The constructor fills in
 * default settings, and writeToParcel and the Parcel constructor must handle the same eight values
 * in the same order.
 */
package cn.net.solnoza.study.units.user_small_class;

import android.os.Parcel;
import android.os.Parcelable;

import cn.net.solnoza.study.pdu.utils.BaseUnit;
import cn.net.solnoza.study.units.user_small_class.page.UserSmallClassActivity;

public class User_small_class extends BaseUnit implements Parcelable {
    public User_small_class(){
        // containerKey is the four-letter string "null", not a null reference.
        this.containerKey="null";
        this.rootstack=false;
        this.animat=true;
        // constructParam is not set here, so it stays at whatever BaseUnit gives it; writeString
        // and readString round-trip a null.
        this.construct="Server";
        this.constructMode="Async";
        this.unitKey="user_small_class";
    }

    @Override
    public Class<?> getMainPage() {
        return UserSmallClassActivity.class;
    }

    /**
     * Android finds this factory through the static field named CREATOR when it rebuilds the
     * object from a Parcel.
     */
    public static final Creator<User_small_class> CREATOR = new Creator<User_small_class>() {
        @Override
        public User_small_class createFromParcel(Parcel in) {
            return new User_small_class(in);
        }

        @Override
        public User_small_class[] newArray(int size) {
            return new User_small_class[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        //序列化过程
        dest.writeString(unitKey);
        dest.writeString(containerKey);
        // Booleans travel as one byte each, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte((byte) (rootstack?1:0));
        dest.writeByte((byte) (animat?1:0));
        dest.writeString(construct);
        dest.writeString(constructParam);
        dest.writeString(constructMode);
        dest.writeString(unitDataUpdatdPack);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; adding, removing or reordering a
     * field in one method without the other shifts every later value.
     */
    protected User_small_class(Parcel in) {
        //反序列化过程
        unitKey= in.readString();
        containerKey =in.readString();
        rootstack=in.readByte()!=0;
        animat=in.readByte()!=0;
        construct=in.readString();
        constructParam=in.readString();
        constructMode=in.readString();
        unitDataUpdatdPack=in.readString();

    }
}
