/*
 * Describes the unit that opens a question set's shopping guide and lets it pass between Android
 * components as a Parcelable. The default constructor fixes the unit's settings, and getMainPage
 * names UserQuestionSetShoppingGuideActivity as the page to start. writeToParcel and the Parcel
 * constructor move the same eight fields in the same order, so a copy rebuilt from a Parcel keeps
 * every setting.
 */
package cn.net.solnoza.study.units.user_question_set;

import android.os.Parcel;
import android.os.Parcelable;

import cn.net.solnoza.study.pdu.utils.BaseUnit;
import cn.net.solnoza.study.units.user_question_set.page.UserQuestionSetShoppingGuideActivity;

/**
 * Unit descriptor of a question set's shopping guide; constructParam carries the set's "no".
 */
public class User_question_set extends BaseUnit implements Parcelable {
    public User_question_set() {
        super();
        containerKey = null;
        rootstack = false;
        animat = true;

        // Set to "Server", where Coupon_my uses "Local".
        construct = "Server";
        constructMode = "Sync";

        unitKey = "user_question_set";

    }

    @Override
    protected Class<?> getMainPage() {
        return UserQuestionSetShoppingGuideActivity.class;
    }


    protected User_question_set(Parcel in) {
        unitKey = in.readString();
        containerKey = in.readString();
        rootstack = in.readByte() != 0;
        animat = in.readByte() != 0;
        construct = in.readString();
        // constructParam is read back here, so the set's no still reaches the page after the
        // descriptor crosses a Parcel.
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



    /**
     * Android looks up this field by the name CREATOR to rebuild the unit, and createFromParcel
     * hands each Parcel to the protected constructor.
     */
    public static final Creator<User_question_set> CREATOR = new Creator<User_question_set>() {
        @Override
        public User_question_set createFromParcel(Parcel in) {

            return new User_question_set(in);
        }

        @Override
        public User_question_set[] newArray(int size) {

            // The array is created with every element null; only its size is set here.
            return new User_question_set[size];
        }

    };
}
