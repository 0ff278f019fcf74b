/*
 * Tests of UserCenterInfoActivity, the profile page that setUp reaches by logging in, opening
 * user_center and clicking the intro header. Each test then drives the page by row index. The edit
 * helper opens a row's page, and submit fills et_value and clicks btn_submit. Results are checked
 * through the toast text, whether the page is finishing, the values held in Pdu.dp and the user
 * record in StandInServer.store. The avatar test grants permissions, picks the second entry of the
 * menu dialog and returns a picked file as an activity result.
 */
package cn.net.solnoza.study.units.user_center.page;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import cn.net.liantigou.pdu.Pdu;
import cn.net.solnoza.study.R;
import cn.net.solnoza.study.TestEnv;
import cn.net.solnoza.study.UserFlow;
import cn.net.solnoza.study.container.MainPage;
import standin.StandInServer;

import static cn.net.solnoza.study.UserFlow.click;
import static cn.net.solnoza.study.UserFlow.next;
import static cn.net.solnoza.study.UserFlow.see;
import static cn.net.solnoza.study.UserFlow.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserCenterInfoActivityTest {

    private MainPage main;
    /**
     * This is the profile page, reached afresh in each setUp; edit needs it set.
     */
    private UserCenterInfoActivity info;

    @Before
    public void setUp() throws Exception {
        TestEnv.reset();
        UserFlow.login();
        main = (MainPage) UserFlow.open("user_center");
        // Seeing the name first confirms that the logged-in user's data reached the page before
        // the header is clicked.
        see(main, "小明");
        click(main.findViewById(R.id.ll_user_intro));
        info = (UserCenterInfoActivity) next();
        see(info, "修改密码");
    }

    /**
     * Taps a profile row and returns the edit page it opens.
     */
    private Activity edit(int row) throws Exception {
        // The tests below use these rows: 0 for the avatar, 1 for the nickname, 3 for the mobile
        // number and 4 for the password.
        info.onItemClick(row);
        return next();
    }

    /**
     * Only et_value is filled, so a page with more fields, like the password page with et_old,
     * must have those set by the caller first.
     */
    private void submit(Activity page, String value) {
        ((EditText) page.findViewById(R.id.et_value)).setText(value);
        click(page.findViewById(R.id.btn_submit));
    }

    @Test
    public void nicknameChangeShowsInProfileAndCentre() throws Exception {
        Activity page = edit(1);
        // The nickname page opens pre-filled with the current name.
        assertEquals("小明", ((EditText) page.findViewById(R.id.et_value)).getText().toString());
        submit(page, "小红");
        toast("修改成功");
        assertTrue(page.isFinishing());
        // The profile is checked only after info is resumed, so its rows show the new value once
        // the profile is back on top.
        UserFlow.resume(info);
        see(info, "昵称\n小红");
        info.onBackPressed();
        UserFlow.resume(main);
        see(main, "小红");
    }

    @Test
    public void mobileAndPasswordChange() throws Exception {
        Activity mobile = edit(3);
        submit(mobile, "13700000000");
        toast("修改成功");
        UserFlow.resume(info);
        see(info, "手机号\n13700000000");

        Activity password = edit(4);
        ((EditText) password.findViewById(R.id.et_old)).setText("123456");
        submit(password, "654321");
        // The password page finishes asynchronously, so the test waits before reading the stored
        // password.
        TestEnv.waitFor(password::isFinishing);
        assertEquals("654321", StandInServer.store.user().getString("password"));
    }

    @Test
    public void wrongInputGetsTheServerMessage() throws Exception {
        Activity nickname = edit(1);
        // An empty nickname is refused with a message from the reply, the page stays open, and the
        // name held in Pdu.dp is unchanged.
        submit(nickname, "");
        toast("昵称不能为空");
        assertFalse(nickname.isFinishing());
        assertEquals("小明", Pdu.dp.get("p.user.profile.nickname"));
    }

    @Test
    public void avatarFromGalleryIsUploadedAndShown() throws Exception {
        // Camera and storage permissions are granted up front, so picking from the gallery starts
        // the picker without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        info.onItemClick(0);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ListView menu = dialog.getWindow().findViewById(R.id.menu_listview);
        // Menu position 1 is clicked, and the test then expects an activity from the picture
        // library to have been started for a result.
        menu.performItemClick(menu.getAdapter().getView(1, null, menu), 1, 1);
        Intent picker = shadowOf(info).getNextStartedActivityForResult().intent;
        assertTrue(picker.getComponent().getClassName().startsWith("com.luck.picture.lib."));

        // A small file written to the cache dir becomes the picked image, and its path is set as
        // the LocalMedia compress path.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        LocalMedia media = new LocalMedia();
        media.setCompressPath(photo.getPath());
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(media);
        // The selection comes back under PictureConfig.EXTRA_RESULT_SELECTION with the picker's
        // own Intent, as if the library had returned it.
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, list));

        toast("修改成功");
        String url = Pdu.dp.get("p.user.profile.portrait");
        // The upload must give a .png URL, and that same URL must be in Pdu.dp and on the stored
        // profile.
        assertTrue(url, url.startsWith("https://study-1250000000.cos.") && url.endsWith(".png"));
        assertEquals(url, StandInServer.store.user().getJSONObject("profile").getString("portrait"));
    }
}
