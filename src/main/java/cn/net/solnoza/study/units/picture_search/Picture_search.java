/*
 * Describes the picture_search unit. The no-argument constructor sets its defaults: local
 * synchronous construction, animated, no container and not a root stack. getMainPage points it at
 * SearchActivity. The Parcel constructor and writeToParcel move eight fields in the same order,
 * and CREATOR rebuilds the unit from a Parcel.
 */
package cn.net.solnoza.study.units.picture_search;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import cn.net.solnoza.study.pdu.utils.BaseUnit;
import cn.net.solnoza.study.units.picture_search.page.SearchActivity;

public class Picture_search extends BaseUnit implements Parcelable {
    public Picture_search() {
        super();
        containerKey = null;
        rootstack = false;
        animat = true;

        construct = "Local";
        constructMode = "Sync";

        unitKey = "picture_search";

    }

    @Override
    protected Class<?> getMainPage() {
        return SearchActivity.class;
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them. Reordering one side without the
     * other shifts every later value into the wrong field.
     */
    protected Picture_search(Parcel in) {
        unitKey = in.readString();
        containerKey = in.readString();
        // Booleans travel as a single byte: 1 for true, 0 for false, and any nonzero byte reads
        // back as true.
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



    public static final Creator<Picture_search> CREATOR = new Creator<Picture_search>() {
        @Override
        public Picture_search createFromParcel(Parcel in) {

            return new Picture_search(in);
        }

        @Override
        public Picture_search[] newArray(int size) {

            return new Picture_search[size];
        }

    };

    @Override
    protected void open(String param, Activity context) {
        super.open(param, context);
    }
}
