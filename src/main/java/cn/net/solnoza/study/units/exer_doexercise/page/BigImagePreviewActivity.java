/*
 * Full-screen picture viewer. onCreate loads the URL from the "imageUrl" extra into a single
 * ImageView with Glide, and tapping the picture finishes the activity.
 */
package cn.net.solnoza.study.units.exer_doexercise.page;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import cn.net.solnoza.study.R;

import com.bumptech.glide.Glide;

/**
 * Shows the picture of extra "imageUrl" full screen; a tap closes it.
 */
public class BigImagePreviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_image_preview);
        ImageView image = findViewById(R.id.iv_big_image);
        // Glide.with(this) ties the load to this activity's lifecycle, so it stops when the
        // activity is destroyed.
        Glide.with(this).load(getIntent().getStringExtra("imageUrl")).into(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
