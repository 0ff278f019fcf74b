/*
 * Shows a user-info settings list built from page JSON and sends each row either to an editor
 * screen or to avatar replacement. Page JSON first comes from the launch Bundle: initData stores
 * it and doBusiness renders it. After reload, or after a successful avatar submit, it comes back
 * through onConstructUnitData. Both paths end in setPageData, which also refreshes the back-button
 * command that the top-bar click and onBackPressed both run. The avatar path runs through the menu
 * dialog, a camera and storage permission check, a PictureSelector capture or pick,
 * onActivityResult, an upload to COS object storage, and finally a submit_userinfo Api call
 * carrying the uploaded URL.
 */
package cn.net.solnoza.study.units.user_center.page;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;
import cn.net.solnoza.study.R;
import cn.net.solnoza.study.SkbApp;
import cn.net.solnoza.study.pdu.utils.BaseUnitActivity;
import cn.net.solnoza.study.pdu.utils.Style;
import cn.net.solnoza.study.pdu.widget.Alert;
import cn.net.solnoza.study.ui.base.BaseActivity;
import cn.net.solnoza.study.units.user_center.adapter.GlideImageEngine;
import cn.net.solnoza.study.units.user_center.adapter.UserCenterInfoBtnAdapter;
import cn.net.solnoza.study.units.user_center.model.UserCenterBtnBean;
import cn.net.solnoza.study.utils.CommonUtil;
import cn.net.solnoza.study.utils.JsonUtil;
import cn.net.solnoza.study.utils.LogUtil;
import cn.net.solnoza.study.widgets.dialog.HintDialog;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Serves as item-click listener for the row adapter and as receiver of EasyPermissions callbacks.
 * The bound view fields below stay null until ButterKnife.bind runs in initView.
 */
public class UserCenterInfoActivity extends BaseActivity  implements RecyclerArrayAdapter.OnItemClickListener, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.iv_topbar_left)
    ImageView ivTopbarLeft;
    @BindView(R.id.ll_topbar_Left)
    LinearLayout llTopbarLeft;
    @BindView(R.id.tv_topbar_title)
    TextView tvTopbarTitle;
    @BindView(R.id.iv_topbar_middle)
    ImageView ivTopbarMiddle;
    @BindView(R.id.ll_middle_type1)
    LinearLayout llMiddleType1;
    @BindView(R.id.ll_middle_type2)
    LinearLayout llMiddleType2;
    @BindView(R.id.fl_topbar_middle)
    FrameLayout flTopbarMiddle;
    @BindView(R.id.iv_topbar_right)
    ImageView ivTopbarRight;
    @BindView(R.id.tv_topbar_right)
    TextView tvTopbarRight;
    @BindView(R.id.ll_topbar_right)
    LinearLayout llTopbarRight;
    @BindView(R.id.topbar_underline)
    View topbarUnderline;
    @BindView(R.id.bar_layout)
    RelativeLayout barLayout;
    @BindView(R.id.erv_btn)
    EasyRecyclerView ervBtn;
    @BindView(R.id.activity_user_center_data)
    LinearLayout activityUserCenterData;

    /**
     * Title font size, computed in initData from SkbApp.style.fontsize(36, false) and applied to
     * the title view in initView.
     */
    private int topbarTitleSize;
    //item的类型：正常、手机号、姓名、头像、修改密码、分隔线
    private UserCenterInfoBtnAdapter btnAdapter;
    /**
     * Back-button command and parameter from the current page JSON. Both onClick and onBackPressed
     * pass them to Pdu.cmd.run, so they are null until setPageData has run.
     */
    private String topbar_btn_left_cmdType, topbar_btn_left_param;
    /**
     * Main page JSON plus the subpage JSON handed to each editor activity. They start from the
     * launch Bundle and are replaced by onConstructUnitData.
     */
    private String pages_userinfo,pages_userinfo_mobile,pages_userinfo_nickname,pages_userinfo_password;

    @Override
    public void initData(Bundle args) {
        topbarTitleSize = SkbApp.style.fontsize(36, false);
        // Bundle.getString returns null for a missing key, so an absent page leaves its field
        // null.
        pages_userinfo = args.getString("pages_userinfo");
        pages_userinfo_mobile = args.getString("pages_userinfo_mobile");
        pages_userinfo_nickname = args.getString("pages_userinfo_nickname");
        pages_userinfo_password = args.getString("pages_userinfo_password");

        imageDownLoadPath = SkbApp.imageDownPath;

    }
    @Override
    public void initView(Bundle savedInstanceState, View unit_content_view) {
        // Binds against the unit content view, not the whole window, so every bound id must be
        // inside that view. This call must come before any use of the bound fields.
        ButterKnife.bind(this, unit_content_view);
        tvTopbarTitle.setTextSize(topbarTitleSize);
        barLayout.setBackgroundColor(Style.white1);
        topbarUnderline.setBackgroundColor(Style.gray4);
        activityUserCenterData.setBackgroundColor(Style.white1);
        ervBtn.setLayoutManager(new LinearLayoutManager(this));
        btnAdapter = new UserCenterInfoBtnAdapter(this);
        ervBtn.setAdapter(btnAdapter);
        // Row clicks reach onItemClick with the adapter position, which counts separator entries
        // too.
        btnAdapter.setOnItemClickListener(this);
    }

    @Override
    public void doBusiness() {
        // Renders the page JSON passed in at launch, with no server round trip.
        setPageData(pages_userinfo);
    }

    /**
     * @param unitData 服务器返回的数据
     */
    @Override
    public void onConstructUnitData(String unitData,boolean ok,String reply) {
        //unitData为从服务器获取的页面数据
        JSONObject unitJson=JsonUtil.toJSONObject(unitData);
        // Reads all four page sections under data.pages. The three subpages are kept for later
        // editor launches, while userinfo is rendered at once.
        String uservInfo=JsonUtil.getJsonData(unitJson,"data.pages.userinfo");
        pages_userinfo_nickname = JsonUtil.getJsonData(unitJson,"data.pages.userinfo_nickname");
        pages_userinfo_mobile = JsonUtil.getJsonData(unitJson,"data.pages.userinfo_mobile");
        pages_userinfo_password = JsonUtil.getJsonData(unitJson,"data.pages.userinfo_password");

        setPageData(uservInfo);
    }

    /**
     * Parses page JSON, sets the title and back icon, and flattens btnlist, an array of groups,
     * into one adapter list. Example: btnlist [[a,b],[c]] becomes a, b, "", c with c.isEnd set. An
     * empty string separates groups, and none follows the last group.
     */
    private void setPageData(String pageData) {
        JSONObject dataJson=JsonUtil.toJSONObject(pageData);
        //返回按钮指令、参数
        topbar_btn_left_cmdType = JsonUtil.getJsonData(dataJson,"topbar.btn_left.cmd_click.cmdType");
        topbar_btn_left_param = JsonUtil.getJsonData(dataJson,"topbar.btn_left.cmd_click.param");
        String title = JsonUtil.getJsonData(dataJson,"topbar.title");
        tvTopbarTitle.setText(title);
        String leftIcon = JsonUtil.getJsonData(dataJson,"topbar.btn_left.icon");
        // Resolves the icon name through SkbApp.style.iconStr and tints it with Style.gray2.
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(leftIcon), Style.gray2, ivTopbarLeft);
        // Each element of btnlist must itself be a JSON array of button objects, since
        // getJSONArray(i) is applied to it directly.
        JSONArray btnlistArray =  JsonUtil.toJSONArray(JsonUtil.getJsonData(dataJson,"btnlist"));

        ArrayList<Object> btnList=new ArrayList<>();
        for(int i=0;i<btnlistArray.size();i++){
            JSONArray tr = btnlistArray.getJSONArray(i);
            for(int j=0;j<tr.size();j++){
                // Converts each button object by serialising it and parsing the text again into
                // UserCenterBtnBean.
                UserCenterBtnBean bean = JsonUtil.toJSONObject(tr.getJSONObject(j).toJSONString(), UserCenterBtnBean.class);
                // Only the last row of the last group gets isEnd. If the last group is empty, no
                // row is flagged.
                if(i==btnlistArray.size()-1 && j==tr.size()-1){
                    bean.isEnd = true;
                }
                btnList.add(bean);
            }
            if(i<btnlistArray.size()-1){
                btnList.add("");
            }
        }
        // Clearing first replaces the old rows, so repeated calls after a reload do not duplicate
        // the list.
        btnAdapter.clear();
        btnAdapter.addAll(btnList);
    }


    @Override
    public void reload(String param) {
        constructUnitData(BaseUnitActivity.LOCAL);
    }

    @OnClick(R.id.ll_topbar_Left)
    public void onClick() {
        // Runs the page-supplied back command rather than simply finishing. onBackPressed does the
        // same, so both exits behave alike.
        Pdu.cmd.run(this,topbar_btn_left_cmdType,topbar_btn_left_param);
    }


    @Override
    public void onItemClick(int position) {
        // Separator entries are Strings and fail the instanceof check, so tapping them does
        // nothing.
        Object object = btnAdapter.getItem(position);
        if(object instanceof UserCenterBtnBean){
            UserCenterBtnBean bean = (UserCenterBtnBean)object;
            // Rows of type normal, and types not listed in the switch, fall through without any
            // action.
            if(!"normal".equals(bean.type)){ //不是正常点击的type
                switch (bean.type){
                    case "portrait":// 头像
                        getImg();
                        break;
                    case "nickname"://姓名
                        // Each editor receives the current unit and its own subpage JSON. All
                        // three use request code 1, which onActivityResult passes to super without
                        // handling it here.
                        Intent nickname = new Intent(this, UserCenterInfoNicknameActivity.class);
                        nickname.putExtra("unit", unit);
                        nickname.putExtra("pages_userinfo_nickname", pages_userinfo_nickname);
                        startActivityForResult(nickname,1);
                        break;
                    case "mobile":// 手机号
                        Intent mobile = new Intent(this, UserCenterInfoMobileActivity.class);
                        mobile.putExtra("unit", unit);
                        mobile.putExtra("pages_userinfo_mobile", pages_userinfo_mobile);
                        startActivityForResult(mobile,1);
                        break;
                    case "password"://修改密码
                        Intent password = new Intent(this, UserCenterInfoPasswordActivity.class);
                        password.putExtra("unit", unit);
                        password.putExtra("pages_userinfo_password", pages_userinfo_password);
                        startActivityForResult(password,1);
                        break;
                }
            }
        }
    }


    //头像选择
    protected AlertDialog menuDialog; // 头像 dialog

    /**
     * This overload takes no argument and only opens the source menu. getImg(int) below performs
     * the chosen action.
     */
    protected void getImg() {
        showDialog();
    }

    /*
    头像 dialog
     */
    private void showDialog() {
        // A new dialog is built on every call. show() runs before setContentView so that the
        // custom layout replaces the content the dialog installs when it is first shown.
        menuDialog = new AlertDialog.Builder(this).create();
        menuDialog.show();
        Window window = menuDialog.getWindow();
        window.setContentView(cn.net.solnoza.study.R.layout.dialog_image_select);

        final ListView menuList = (ListView) window
                .findViewById(cn.net.solnoza.study.R.id.menu_listview);
        // Menu positions follow menu_name_array: 0 camera, 1 gallery, 2 cancel. These match the
        // cases in getImg(int).
        menuList.setAdapter(getMenuAdapter(menu_name_array));
        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position,
                                    long id) {
                // Closes the menu before any permission prompt appears.
                if (menuDialog.isShowing()) {
                    menuDialog.dismiss();
                }
                // True only when every permission in perms is already held.
                boolean isSupportCamera = EasyPermissions.hasPermissions(UserCenterInfoActivity.this, perms);
                if (!isSupportCamera) {
                    // 提示
                    HintDialog.OnCloseListener listener = new HintDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirmed) {
                            // Permissions are checked again when the hint closes. The confirmed
                            // flag is never read, so either button leads here.
                            boolean isSupportCamera = EasyPermissions.hasPermissions(UserCenterInfoActivity.this, perms);
                            // Cancel (position 2) goes ahead without permissions because getImg(2)
                            // does nothing. Any other choice is saved in selectIndex so that
                            // onPermissionsGranted can resume it after the system request.
                            if (isSupportCamera || position == 2 ) {
                                getImg(position);
                            } else {
                                selectIndex = position;
                                EasyPermissions.requestPermissions(UserCenterInfoActivity.this, "上传头像需要获取相机权限，请前往应用设置中打开 > 相机权限", requestCode, perms);
                            }
                        }
                    };
                    // Shown only when permissions are missing, as an explanation before the system
                    // request.
                    String msg_ = "您即将使用更换头像功能，上传图片需要获取您的相机和相册权限，是否同意？";
                    new HintDialog(UserCenterInfoActivity.this, R.style.AlertDialogStyle, listener).setTitle(msg_).setSureButton("确定").setCancelButton("取消").show();
                } else {
                    // 有权限
                    if (isSupportCamera || position == 2 ) {
                        getImg(position);
                    } else {
                        selectIndex = position;
                        EasyPermissions.requestPermissions(UserCenterInfoActivity.this, "上传头像需要获取相机权限，请前往应用设置中打开 > 相机权限", requestCode, perms);
                    }
                }
            }
        });
        menuDialog.show();
    }

    // menu
    protected String menu_name_array[] = {"拍照","从图库选择", "取消"};
    /**
     * Request codes passed to PictureSelector.forResult. onActivityResult acts on the camera and
     * gallery codes only.
     */
    protected static final int IMG_ITEM_CAMERA = 110;// 头像拍照
    protected static final int IMG_ITEM_PICTURE = 111;// 头像选择图片
    protected static final int IMG_ITEM_CANCEL = 112;// 取消

    /**
     * Permissions needed before opening the camera or gallery. They are checked and requested
     * together as one set.
     */
    String[] perms = {Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Maps a menu position to a PictureSelector launch. Both sources crop to 400x400 with a
     * circular dim layer and enable compression, which is why onActivityResult reads the
     * compressed path. Any other position, -1 included, matches no case.
     */
    private void getImg(int result) {

        switch (result) {
            case 0://拍照
                PictureSelector.create(this)
                        .openCamera(PictureMimeType.ofImage())
                        .imageEngine(new GlideImageEngine())
                        .enableCrop(true)
                        .compress(true)
                        .circleDimmedLayer(true)
                        .showCropFrame(false)
                        .cropWH(400, 400)
                        .showCropGrid(false)
                        .forResult(IMG_ITEM_CAMERA);
                break;
            case 1://相册
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(new GlideImageEngine())
                        .enableCrop(true)
                        .compress(true)
                        .circleDimmedLayer(true)//展现圆形头像
                        .isCamera(false)//不显示拍照
                        .cropWH(400, 400)
                        .showCropFrame(false)
                        .showCropGrid(false)
                        .isDragFrame(true)
                        .forResult(IMG_ITEM_PICTURE);
                break;
            case 2:// 取消

                break;
        }
    }

    /**
     * Wraps each label in a one-entry map under itemText, and SimpleAdapter binds that key to
     * item_text in the row layout. Three labels give three rows.
     */
    protected SimpleAdapter getMenuAdapter(String[] menuNameArray) {
        ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
        for (int i = 0; i < menuNameArray.length; i++) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("itemText", menuNameArray[i]);
            data.add(map);
        }
        return new SimpleAdapter(this, data,
                cn.net.solnoza.study.R.layout.dialog_image_select_item, new String[]{"itemText"},
                new int[]{cn.net.solnoza.study.R.id.item_text});
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Request code for the avatar permission request. onPermissionsGranted compares against it.
     */
    private int requestCode = 99;
    private static final int PHOTO_REQUEST_CUT = 3;// 结果
    private String camera_path = "";//本地选择后的图片路径
    /**
     * Stays -1 until a menu choice has to wait for permissions.
     */
    public int selectIndex = -1;

    /**
     * 拍照或相册返回后上传图片
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers return other result codes and are ignored here.
        if (resultCode == RESULT_OK) {
            if (requestCode == IMG_ITEM_CAMERA || requestCode == IMG_ITEM_PICTURE) {
                //回调方法出的文本则是最后压缩好的图片地址
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Only the first selected item is used. Its compressed path is the upload source
                // because compress(true) was set.
                camera_path = selectList.get(0).getCompressPath();
                uploadFile_oss(camera_path);
            }
        }
    }

    /**
     * 腾讯云的提交方法
     */
    public void uploadFile_oss(String path) {
        // The values and a new storage service are built on every upload call.
        String appId = Pdu.dp.get("c.other.cos.appid");
        // Region is fixed to AP_Chengdu, whatever the other values are.
        String sourceRegion = Region.AP_Chengdu.getRegion();
        String secret_id = Pdu.dp.get("c.other.cos.secret_id");
        String secret_key = Pdu.dp.get("c.other.cos.secret_key");
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder() //创建CosXmlServiceConfig对象，根据需要修改默认的配置参数
                .setAppidAndRegion(appId, sourceRegion)
                .setDebuggable(true)
                .builder();

        /**
         * 创建 CredentialProvider
         */

        long duration_second = 600;  //临时密钥有效时长 单位是秒
        // Credentials are valid for 600 seconds, the same span used for the request signature
        // below.
        ShortTimeCredentialProvider credentialProvider = new ShortTimeCredentialProvider(secret_id, secret_key, duration_second);
        Context context = getApplicationContext();
        CosXmlService cosXmlService = new CosXmlService(context, serviceConfig, credentialProvider);
        //初始化服务，请在主线程做初始化动作
        String bucket = Pdu.dp.get("c.other.cos.bucket"); //对象所在的存储桶
        // A random UUID with its dashes removed has 32 hex characters, cut here to the first 25.
        // The object key puts them under app/szh.study/user/photo/ with a .png suffix, whatever
        // the source format.
        String fileName = UUID.randomUUID().toString().replace("-", "").substring(0, 25);
        String cosPath = "app/szh.study/user/photo/"+fileName+".png"; //对象在存储桶中的位置，即对象的键
        String srcPath = path;
        PutObjectRequest putObjectRequest = new PutObjectRequest(bucket, cosPath, srcPath);
        //设置签名有效时长
        putObjectRequest.setSign(600,null,null);
        //设置进度监听
        putObjectRequest.setProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long complete, long target) {
                // Computes percent in floating point, then truncates it. Example: 512 of 2048
                // bytes gives 25.0, logged as 25.
                float progress = (float) (complete * 100.0 / target);

                long pro = (long) progress;
                Log.w("TEST", "progress =" + pro + "%");
            }
        });

        // putObjectAsync returns at once. onSuccess or onFail reports the outcome later.
        cosXmlService.putObjectAsync(putObjectRequest, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // Finishes loading before the null check, so it ends even when result is null.
                loading.finish();
                if (result != null) {


                    String sourceUrl = result.accessUrl;
                    if (!sourceUrl.contains("https://")) {
                        sourceUrl = "https://" + sourceUrl;
                    }
                    final String source_url = sourceUrl;

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            Map sourceUrl_map = new HashMap();
                            sourceUrl_map.put("v", source_url);
                            Map data = new HashMap();
                            data.put("portrait", new JSONObject(sourceUrl_map));
                            Map param = new HashMap();
                            param.put("data",new JSONObject(data));
                            // Builds {"data":{"portrait":{"v":url}}} as the submit_userinfo
                            // payload.
                            String u_param = new JSONObject(param).toJSONString();

                            // Posts to the current unit's key. The reply is read under rt, with s
                            // as the success flag and d.msg as text to show.
                            new Api(unit.unitKey, "submit_userinfo", u_param, new ApiCallBack() {
                                @Override
                                public void onResponse(String response, boolean ok) {
                                    LogUtil.i("上传服务器成功success=" + response);
                                    JSONObject res_JSONObject  = JsonUtil.toJSONObject(response).getJSONObject("rt");
                                    boolean s  = res_JSONObject.getBooleanValue("s"); //执行状态
                                    try {
                                        // A missing d or msg is caught and only logged, so the
                                        // success check below still runs.
                                        JSONObject d = res_JSONObject.getJSONObject("d");
                                        Alert.open((d.getString("msg")));
                                    }catch (Exception e){
                                        LogUtil.e("UserCenterInfoActivity error");
                                    }
                                    if(s){
                                        try {
                                            // Pauses the current thread for 500 ms, then calls
                                            // constructUnitData(LOCAL) the same way reload does.
                                            Thread.sleep(500);
                                            constructUnitData(BaseUnitActivity.LOCAL);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                @Override
                                public void onError(String error) {
                                    LogUtil.i("上传服务器失败failed_result=" + error);
                                    Alert.open(error);
                                }
                            }).request();
                        }
                    });
                }
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                // Uses the client exception when it is present, otherwise the service exception.
                String errorMessage = exception != null ? exception.toString() : serviceException.toString();
                Log.w("TEST" , errorMessage);
                Alert.open(errorMessage);
            }
        });

    }


    /**
     * 下载图片文件夹路径
     */
    private String imageDownLoadPath = "";

    @Override
    public void onBackPressed() {
        // Back goes through the page's left-button command, just like the top-bar click.
        Pdu.cmd.run(this,topbar_btn_left_cmdType,topbar_btn_left_param);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_user_center_info;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Resumes the menu choice saved in selectIndex, but only for this activity's own request
        // code.
        if(requestCode == this.requestCode){
            getImg(selectIndex);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Any denial, whatever its request code, shows the settings hint.
        Alert.open("上传头像需要获取相机权限，请前往应用设置中打开 > 相机权限");
    }
}
