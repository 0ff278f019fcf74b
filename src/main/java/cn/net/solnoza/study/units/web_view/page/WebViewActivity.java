/*
 * Opens a web page in an embedded WebView, with title and address both read from the unit's
 * constructParam when the view is built; unit data and reload are not used.
 */
package cn.net.solnoza.study.units.web_view.page;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.solnoza.study.R;
import cn.net.solnoza.study.SkbApp;
import cn.net.solnoza.study.pdu.utils.Style;
import cn.net.solnoza.study.ui.base.BaseActivity;
import cn.net.solnoza.study.utils.CommonUtil;
import cn.net.solnoza.study.utils.JsonUtil;

import com.alibaba.fastjson.JSONObject;

/**
 * Shows the page at constructParam wv.url, titled wv.title.
 */
public class WebViewActivity extends BaseActivity {

    @Override
    public int bindLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initData(Bundle extras) {

    }

    @Override
    public void initView(Bundle savedInstanceState, View root) {
        // Parsed once; both wv.title and wv.url are read from this object.
        JSONObject param = JsonUtil.toJSONObject(unit.constructParam);
        // The back icon is tinted gray, and tapping its row closes the page.
        CommonUtil.bindImgWithColor(SkbApp.style.icon("back"), Style.gray2, (ImageView) root.findViewById(R.id.iv_topbar_left));
        ((TextView) root.findViewById(R.id.tv_topbar_title)).setText(JsonUtil.getJsonData(param, "wv.title"));
        root.findViewById(R.id.ll_topbar_Left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = root.findViewById(R.id.web_view);
        // A WebViewClient of its own keeps followed links inside this WebView instead of handing
        // them to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(JsonUtil.getJsonData(param, "wv.url"));
    }

    @Override
    public void doBusiness() {

    }

    /**
     * Empty because everything this page shows comes from constructParam.
     */
    @Override
    public void onConstructUnitData(String unitData, boolean ok, String reply) {

    }

    @Override
    public void reload(String unitKey) {

    }
}
