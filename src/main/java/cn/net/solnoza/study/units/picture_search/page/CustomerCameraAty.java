/*
 * Opens the camera to take one compressed photo, then relays the result to its caller and closes.
 */
package cn.net.solnoza.study.units.picture_search.page;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cn.net.solnoza.study.units.user_center.adapter.GlideImageEngine;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * Takes one photo with PictureSelector's camera, compressed, and hands its result back unchanged
 * to the page that started this one.
 */
public class CustomerCameraAty extends AppCompatActivity {

    private static final int REQUEST_CAMERA = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped when the activity is recreated, for example after rotation, so the camera is not
        // opened twice.
        if (savedInstanceState == null) {
            PictureSelector.create(this).openCamera(PictureMimeType.ofImage()).imageEngine(new GlideImageEngine())
                    .compress(true).forResult(REQUEST_CAMERA);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes resultCode and data through whatever the requestCode, cancellation included.
        setResult(resultCode, data);
        finish();
    }
}
