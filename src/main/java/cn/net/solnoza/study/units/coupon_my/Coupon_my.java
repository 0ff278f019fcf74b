/*
 * Describes the coupon-list unit so it can be opened and handed between Android components. The
 * no-argument constructor fixes the unit's settings and getMainPage names the page to start. The
 * Parcel constructor and writeToParcel carry the same eight fields in one fixed order.
 */
package cn.net.solnoza.study.units.coupon_my;

import android.os.Parcel;
import android.os.Parcelable;

import cn.net.solnoza.study.pdu.utils.BaseUnit;
import cn.net.solnoza.study.units.coupon_my.page.CouponMyActivity;

/**
 * Unit descriptor of the user's coupon list.
 */
public class Coupon_my extends BaseUnit implements Parcelable {
    public Coupon_my() {
        super();
        containerKey = null;
        rootstack = false;
        animat = true;

        // The same text as BaseUnitActivity.LOCAL, where User_question_set uses "Server".
        construct = "Local";
        constructMode = "Sync";

        unitKey = "coupon_my";

    }

    @Override
    protected Class<?> getMainPage() {
        return CouponMyActivity.class;
    }


    protected Coupon_my(Parcel in) {
        // Reads in exactly the order writeToParcel writes. Moving or adding a field on one side
        // alone shifts every later value; for example, unitKey would then be filled with
        // containerKey's text.
        unitKey = in.readString();
        containerKey = in.readString();
        // Each boolean travels as one byte: true is written as 1 and false as 0, and any non-zero
        // byte reads back as true.
        rootstack = in.readByte() != 0;
        animat = in.readByte() != 0;
        construct = in.readString();
        constructParam = in.readString();
        constructMode = in.readString();
        unitDataUpdatdPack = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(unitKey);
        dest.writeString(containerKey);
        dest.writeByte((byte) (rootstack ? 1 : 0));
        dest.writeByte((byte) (animat ? 1 : 0));
        dest.writeString(construct);
        dest.writeString(constructParam);
        dest.writeString(constructMode);
        dest.writeString(unitDataUpdatdPack);
    }

    @Override
    public int describeContents() {
        return 0;
    }



    public static final Creator<Coupon_my> CREATOR = new Creator<Coupon_my>() {
        @Override
        public Coupon_my createFromParcel(Parcel in) {

            return new Coupon_my(in);
        }

        @Override
        public Coupon_my[] newArray(int size) {

            return new Coupon_my[size];
        }

    };
}
