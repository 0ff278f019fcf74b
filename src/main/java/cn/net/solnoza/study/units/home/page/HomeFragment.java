/*
 * Home screen host that binds the top bar, subject tabs and pager with ButterKnife, then runs
 * doConstruct on every resume, which hands off to the inherited constructUnitData.
 * onConstructUnitData reads the unit JSON and Pdu.dp settings. From them it sets the top-bar icons
 * and click commands, rebuilds the pager with one page per subject key, and wires the photo-search
 * button behind a camera and storage permission check. It also shows the current notice. The
 * command fields written there are read by the click listeners only when a click happens, so a
 * click runs the command from the latest data; uploadFile_oss is a separate helper that pushes a
 * local file to COS.
 */
package cn.net.solnoza.study.units.home.page;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.liantigou.pdu.Pdu;
import cn.net.solnoza.study.R;
import cn.net.solnoza.study.SkbApp;
import cn.net.solnoza.study.pdu.utils.BaseUnitFragment;
import cn.net.solnoza.study.pdu.utils.Style;
import cn.net.solnoza.study.units.home.adapter.page.HomePagerAdapter;
import cn.net.solnoza.study.utils.CommonUtil;
import cn.net.solnoza.study.utils.JsonUtil;
import cn.net.solnoza.study.widgets.dialog.HintDialog;

import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.common.Region;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider;

import java.util.UUID;

import pub.devrel.easypermissions.EasyPermissions;

public class HomeFragment extends BaseUnitFragment {

    @BindView(R.id.home_tab)
    SlidingTabLayout homeTab;
    @BindView(R.id.home_viewpager)
    ViewPager homeViewpager;
    @BindView(R.id.appbar)
    public AppBarLayout appbar;
    @BindView(R.id.iv_topbar_left)
    ImageView ivTopbarLeft;
    @BindView(R.id.ll_topbar_Left)
    LinearLayout llTopbarLeft;
    @BindView(R.id.iv_topbar_right)
    ImageView ivTopbarRight;
    @BindView(R.id.ll_topbar_right)
    LinearLayout llTopbarRight;
    @BindView(R.id.img_carama)
    ImageView imgCarama;
    @BindView(R.id.tv_news)
    TextView tv_news;

    private static final String TAG = "HomeFragment";
    private View view;

    /**
     * Command type and parameter pairs are filled by onConstructUnitData and read by the top-bar
     * listeners at click time; they stay null until the first data arrives.
     */
    private String subjectCmdType;
    private String subjectParam;
    private String shareCmdType;
    private String shareParam;
    private String subgroupCmdType;
    private String subgroupParam;

    private HomePagerAdapter homePagerAdapter;

    private boolean uiBind;     // ui是否绑定标识符
    /**
     * Permissions checked before photo search opens; EasyPermissions.hasPermissions is true only
     * when all of them are granted, and they are requested together.
     */
    String[] perms = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    /**
     * Request code passed to EasyPermissions.requestPermissions for the camera and storage
     * request.
     */
    int CAMERA_STORAGE_CODE = 0;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent, so the layout root's own layout attributes are not applied
        // until a container adds the view.
        view = inflater.inflate(R.layout.fragment_home, null);
        // Binding has to happen before anything reads the @BindView fields, since it is what fills
        // them from view.
        ButterKnife.bind(this, view);
        uiBind = true;

        initData();
        initView();

        return view;
    }

    /**
     * Uploads the local file at path to COS under a random .zip key. It only logs the progress
     * and the resulting URL; nothing is returned to the caller.
     */
    public void uploadFile_oss(String path) {
        // 1.获取 COS 服务配置
        String appId = Pdu.dp.get("c.other.cos.appid");
        // The region is fixed to Chengdu; the app id, both secret values and the bucket are read
        // from the Pdu.dp config store.
        String region = Region.AP_Chengdu.getRegion();
        String secretId = Pdu.dp.get("c.other.cos.secret_id");
        String secretKey = Pdu.dp.get("c.other.cos.secret_key");

        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setAppidAndRegion(appId, region)
                .setDebuggable(true)
                .builder();
        // 2.初始化 COS
        ShortTimeCredentialProvider credentialProvider = new ShortTimeCredentialProvider(secretId, secretKey, 600);
        // ShortTimeCredentialProvider signs from the secret pair for 600 seconds, and the service
        // takes the current activity as its Android context.
        CosXmlService cosXmlService = new CosXmlService(getActivity(), serviceConfig, credentialProvider);

        String bucket = Pdu.dp.get("c.other.cos.bucket");  //存储桶
        // The key is the fixed log prefix, then the first 25 of the 32 hex characters of a
        // dash-free random UUID, then .zip; the local file name is not used, so two uploads of the
        // same file land under different keys.
        String cosPath = "app/szh.study/log/trtc/" + UUID.randomUUID().toString().replace("-", "").substring(0, 25) + ".zip";// 对象在 COS 上的完整路径

        // path is the local file read as the upload body.
        PutObjectRequest putObjectRequest = new PutObjectRequest(bucket, cosPath, path);
        // 设置签名有效期,使用默认的签名绑定参数
        putObjectRequest.setSign(600, null, null);
        //设置进度回调
        putObjectRequest.setProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long complete, long target) {
                // The percentage is computed in double and truncated, e.g. 512 of 2048 bytes gives
                // 25.0, logged as 25%.
                Log.e("ok", "progress =" + (long) (float) (complete * 100.0 / target) + "%");
            }
        });

        //设置返回结果回调
        cosXmlService.putObjectAsync(putObjectRequest, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                // A null result is dropped without any log line.
                if (cosXmlResult != null) {
                    String accessUrl = cosXmlResult.accessUrl;
                    if (!accessUrl.contains("https://")) {
                        accessUrl = "https://" + accessUrl;
                    }
                    Log.e("ok", "source_url = " + accessUrl);
                }
            }

            @Override
            public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                // The client-side exception is reported when present; otherwise the service
                // exception is used.
                String errorMsg = clientException != null ? clientException.toString() : serviceException.toString();
                Log.e("ok", "errorMsg = " + errorMsg);

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the unit data is constructed again each time the fragment comes
        // back into view.
        doConstruct();
    }

    @Override
    public void reload(String uuid) {
    }

    public void doConstruct() {
        constructUnitData();
    }

    @Override
    public void onConstructUnitData(String data, boolean success, String param) {
        // data is parsed once; later lookups pull values out of this object by dotted paths such
        // as data.topbar.right.share.icon.
        JSONObject jsonObject = JsonUtil.toJSONObject(data);
        String subject_group = Pdu.dp.get("p.user.setting.subjectgroup");


        //---------------------------- 头部科目和分享按钮
        String icon_r_subject = JsonUtil.getJsonData(jsonObject, "data.topbar.right.subject.icon");
        // Both top-bar icons are tinted gray1; the subject icon taken from topbar.right goes into
        // the left image.
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(icon_r_subject), Style.gray1, ivTopbarLeft);   //左上科目控制
        subjectCmdType = JsonUtil.getJsonData(jsonObject, "data.topbar.right.subject.cmd_click.cmdType");   //左上科目控制
        subjectParam = JsonUtil.getJsonData(jsonObject, "data.topbar.right.subject.cmd_click.param");     //左上科目控制

        String icon_r_share = JsonUtil.getJsonData(jsonObject, "data.topbar.right.share.icon");
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(icon_r_share), Style.gray1, ivTopbarRight);   //右上便捷分享
        shareCmdType = JsonUtil.getJsonData(jsonObject, "data.topbar.right.share.cmd_click.cmdType");   //右上便捷分享
        shareParam = JsonUtil.getJsonData(jsonObject, "data.topbar.right.share.cmd_click.param");        //右上便捷分享


        // Subject keys are one comma-separated string, e.g. "a,b,c" splits into three keys, giving
        // three tabs and an offscreen limit of 3, so every subject page stays alive once created.
        String subject_keys = Pdu.dp.get("p.user.setting.s_keys"); //课程keys
        String blocks_config = JsonUtil.getJsonData(jsonObject, "data.blocks_config"); //所有首页配置信息
        String[] split = subject_keys.split(",");
        homeViewpager.setOffscreenPageLimit(split.length); // 预加载当前页两边的页面数
        // Tab styling and the link between tabs and pager are set only on the first call, while
        // homePagerAdapter is still null.
        if (homePagerAdapter == null) {
            homeTab.setTextBold(2);
            homeTab.setTextUnselectColor(Style.gray2);
            homeTab.setTextSelectColor(Style.themeA1);
            homeTab.setIndicatorColor(Style.themeA1);
            homeTab.setTabPadding(16);
            homePagerAdapter = new HomePagerAdapter(getChildFragmentManager(), blocks_config, split, subject_group);
            homeViewpager.setAdapter(homePagerAdapter);
            homeTab.setViewPager(homeViewpager);
        }
        // Every call, the first included, then builds a fresh adapter from the latest
        // blocks_config, keys and subject group and sets it on the pager; notifyDataSetChanged
        // makes the tab layout rebuild its tabs from it.
        homePagerAdapter = new HomePagerAdapter(getChildFragmentManager(), blocks_config, split, subject_group);
        homeViewpager.setAdapter(homePagerAdapter);
        homeTab.notifyDataSetChanged();

        // Listeners are set again on each call, and they read the command fields only when
        // clicked.
        llTopbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Pdu.cmd.run(getActivity(), subjectCmdType, subjectParam);
            }
        });
        llTopbarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Pdu.cmd.run(getActivity(), shareCmdType, shareParam);
            }
        });

        imgCarama.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With every permission granted, photo search opens directly as the picture_search
                // unit. Otherwise a hint dialog explains the need, and its close callback requests
                // the permissions without reading the confirm flag.
                if (EasyPermissions.hasPermissions(getActivity(), perms)) {
                    Pdu.cmd.run(getActivity(), "openUnit", "{\"unitKey\":\"picture_search\"}");
                } else {
                    HintDialog hintDialog = new HintDialog(getActivity(), R.style.AlertDialogStyle, new HintDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            // 动态申请权限
                            EasyPermissions.requestPermissions(getActivity(), "使用拍照搜题需要获取相机、存储权限", CAMERA_STORAGE_CODE, perms);
                        }
                    });
                    hintDialog.setTitle("拍照搜题需要获取相机和相册权限，是否同意？").setSureButton("确定").setCancelButton("取消").show();
                }
            }
        });

        // The camera button is made visible only when c.other.photo.status is exactly "1"; any
        // other value leaves its visibility unchanged.
        if ("1".equals(Pdu.dp.get("c.other.photo.status"))) {
            imgCarama.setVisibility(View.VISIBLE);
        }

        //首页通知
        JSONObject p_notice = JsonUtil.toJSONObject(Pdu.dp.get("p.notice"));
        // p.notice is stored in Pdu.dp as a JSON string; its title decides whether the notice bar
        // shows text.
        String title = JsonUtil.getJsonData(p_notice, "title");

        if (!TextUtils.isEmpty(title)) {
            tv_news.setText(title);
            tv_news.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The command type and param are looked up in p_notice at tap time, not when
                    // the listener is set.
                    Pdu.cmd.run(getActivity(), JsonUtil.getJsonData(p_notice, "cmd_listclick.cmdType"), JsonUtil.getJsonData(p_notice, "cmd_listclick.param"));
                }
            });

        } else {
            // With an empty or missing title the notice text is cleared.
            tv_news.setText("");
        }
    }


    private void initData() {


    }

    private void initView() {

    }
}
