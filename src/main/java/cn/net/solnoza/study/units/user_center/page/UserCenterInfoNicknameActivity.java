/*
 * Sends the field "nickname" with plain text input, reading its page from pages_userinfo_nickname.
 */
package cn.net.solnoza.study.units.user_center.page;

import android.text.InputType;

/**
 * Edits the user's nickname.
 */
public class UserCenterInfoNicknameActivity extends UserCenterEditActivity {

    public UserCenterInfoNicknameActivity() {
        super("nickname", InputType.TYPE_CLASS_TEXT);
    }
}
