/*
 * Describes the portal unit: which page it opens and the settings it starts with. It can be sent
 * between components as a Parcelable. The no-arg constructor sets the defaults. writeToParcel and
 * the Parcel constructor move the same eight fields in the same order.
 */
package cn.net.solnoza.study.units.portal;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import cn.net.solnoza.study.pdu.utils.BaseUnit;
import cn.net.solnoza.study.units.portal.page.PortalActivity;

public class Portal extends BaseUnit implements Parcelable {



    /**
     * Starts as a root-stack, animated unit whose data is built by "Server" in "Async" mode.
     * constructParam and unitDataUpdatdPack keep whatever BaseUnit gives them.
     */
    public Portal() {
        super();
        containerKey = null;
        rootstack = true;
        animat = true;
        construct = "Server";
        constructMode = "Async";
        unitKey = "portal";
    }

    @Override
    public void open(String cmd, Activity activity) {
        // Adds nothing to BaseUnit's open.
        super.open(cmd, activity);
    }

    @Override
    public Class<?> getMainPage() {
        // The activity shown when this unit opens.
        return PortalActivity.class;
    }



    public static final Creator<Portal> CREATOR = new Creator<Portal>() {
        @Override
        public Portal createFromParcel(Parcel s) {
            return new Portal(s);
        }

        @Override
        public Portal[] newArray(int size) {
            return new Portal[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in Portal(Parcel); any reordering shifts
        // every later field.
        dest.writeString(unitKey);
        dest.writeString(containerKey);
        // Booleans travel as one byte each, 1 for true and 0 for false.
        dest.writeByte((byte) (rootstack ? 1 : 0));
        dest.writeByte((byte) (animat ? 1 : 0));
        dest.writeString(construct);
        dest.writeString(constructParam);
        dest.writeString(constructMode);
        dest.writeString(unitDataUpdatdPack);
    }

    /**
     * Every field comes from the parcel, so the no-arg defaults do not apply to a rebuilt Portal.
     */
    protected Portal(Parcel in) {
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
