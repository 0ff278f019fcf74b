/*
 * Sends the field "mobile" and gives it a phone-number keyboard, through the shared edit screen.
 */
package cn.net.solnoza.study.units.user_center.page;

import android.text.InputType;

/**
 * Edits the user's mobile.
 */
public class UserCenterInfoMobileActivity extends UserCenterEditActivity {

    public UserCenterInfoMobileActivity() {
        super("mobile", InputType.TYPE_CLASS_PHONE);
    }
}
