/*
 * Fixes the start-up order of every page built on it. onCreate reads the unit and the extras,
 * inflates bindLayout, sets the status bar, hands the root view to initView and finally calls
 * doBusiness. Subclasses fill the four abstract steps and can rely on this order, e.g. views exist
 * by the time doBusiness runs.
 */
package cn.net.solnoza.study.ui.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import cn.net.solnoza.study.pdu.utils.BaseUnitActivity;
import cn.net.solnoza.study.pdu.widget.Loading;

/**
 * Page template: initData with the Intent's extras, then the layout, the status bar, initView and
 * doBusiness.
 */
public abstract class BaseActivity extends BaseUnitActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the Intent carries no "unit" extra.
        unit = getIntent().getParcelableExtra("unit");
        loading = new Loading(this);
        Bundle extras = getIntent().getExtras();
        // initData always gets a Bundle, empty when the Intent has no extras.
        initData(extras != null ? extras : new Bundle());
        View root = getLayoutInflater().inflate(bindLayout(), null);
        setContentView(root);
        setStatusBar();
        initView(savedInstanceState, root);
        doBusiness();
    }

    public abstract int bindLayout();

    public abstract void initData(Bundle extras);

    public abstract void initView(Bundle savedInstanceState, View root);

    public abstract void doBusiness();

    /**
     * A white status bar with dark icons.
     */
    protected void setStatusBar() {
        getWindow().setStatusBarColor(Color.WHITE);
        // setSystemUiVisibility replaces all system UI flags, leaving only the light-status-bar
        // flag.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
