/*
 * Sends the field "password" with the password text variation, which masks the new value as it is
 * typed.
 */
package cn.net.solnoza.study.units.user_center.page;

import android.text.InputType;

/**
 * Edits the user's password.
 */
public class UserCenterInfoPasswordActivity extends UserCenterEditActivity {

    public UserCenterInfoPasswordActivity() {
        super("password", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }
}
