package cn.net.solnoza.study.tic.demo.activities;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.net.solnoza.study.SkbApp;
import cn.net.solnoza.study.pdu.widget.Alert;
import cn.net.solnoza.study.tic.core.TICManager;

/**
 * Base of the classroom page: holds the classroom core and the user, room and teacher ids, keeps a
 * log on screen (tvLog), and hears the IM login status while it lives. Sets no content.
 */
public class BaseActvity extends AppCompatActivity implements TICManager.TICIMStatusListener {
    private static final String TAG = "BaseActvity";

    protected TICManager mTicManager;
    protected String mUserID;
    protected String mUserSig;
    protected String teacherId;
    protected int mRoomId;
    protected TextView tvLog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTicManager = SkbApp.getmTIC();
        mTicManager.addIMStatusListener(this);
    }

    @Override
    protected void onDestroy() {
        mTicManager.removeIMStatusListener(this);
        super.onDestroy();
    }

    protected void postToast(String msg) {
        postToast(msg, true);
    }

    /**
     * Adds msg to the on-screen log; toast also shows it as a toast.
     */
    protected void postToast(String msg, boolean toast) {
        Log.i(TAG, msg);
        if (tvLog != null) {
            tvLog.append(msg + "\n");
        }
        if (toast) {
            Alert.open(msg);
        }
    }

    @Override
    public void onTICForceOffline() {
        postToast("已在其他设备登录，被迫下线");
    }

    @Override
    public void onTICUserSigExpired() {
        postToast("用户签名已过期");
    }
}
