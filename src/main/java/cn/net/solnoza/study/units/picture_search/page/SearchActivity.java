/*
 * Lets a user photograph a printed question, reads its text with an OCR client and searches a
 * question bank with the recognised lines, or submits the photo for a manual search when nothing
 * matches. initView opens the camera at once, and the capture result flows through
 * onActivityResult into ocrGeneral, which calls the OCR client on a worker thread and hands the
 * text to search on the UI thread. A hit fills a tabbed pager; a miss shows an empty panel whose
 * submit button checks quota, uploads the stored photo to COS and posts its URL. The buy and share
 * actions run command strings that onConstructUnitData stores beforehand.
 */
package cn.net.solnoza.study.units.picture_search.page;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;
import cn.net.solnoza.study.R;
import cn.net.solnoza.study.SkbApp;
import cn.net.solnoza.study.pdu.utils.Style;
import cn.net.solnoza.study.pdu.widget.Alert;
import cn.net.solnoza.study.ui.base.BaseActivity;
import cn.net.solnoza.study.units.picture_search.adapter.QuestionPagerAdapter;
import cn.net.solnoza.study.units.picture_search.model.QuestionBean;
import cn.net.solnoza.study.units.picture_search.model.QuestionDataModel;
import cn.net.solnoza.study.units.shop_productlist.model.NumsBean;
import cn.net.solnoza.study.utils.CommonUtil;
import cn.net.solnoza.study.utils.JsonUtil;
import cn.net.solnoza.study.widgets.StateButton;
import cn.net.solnoza.study.widgets.dialog.SearchShareDialog;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.SlidingTabLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.qcloud.image.ImageClient;
import com.qcloud.image.exception.AbstractImageException;
import com.qcloud.image.request.GeneralOcrRequest;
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

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;

/**
 * 图片搜索
 */
public class SearchActivity extends BaseActivity {

    /**
     * Assigned by ButterKnife.bind in initView, so none of these views may be touched before that
     * call.
     */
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
    @BindView(R.id.stl_middle)
    SmartTabLayout stlMiddle;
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
    @BindView(R.id.img_content)
    ImageView imgContent;
    @BindView(R.id.img_remove)
    ImageView imgRemove;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.tv_cost)
    TextView tvCost;
    @BindView(R.id.btn_submit)
    StateButton btnSubmit;
    @BindView(R.id.ll_result)
    LinearLayout llResult;
    @BindView(R.id.question_tab)
    SlidingTabLayout questionTab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    //腾讯ocr识别
    String appId = "YOUR_APP_ID"; // 您的appid
    /**
     * These credentials and the bucket name feed ImageClient and GeneralOcrRequest only;
     * uploadFile_oss reads its own credentials from Pdu.dp into locals of the same names.
     */
    String secretId = "YOUR_SECRET_ID"; // 您的 secretId
    String secretKey = "YOUR_SECRET_KEY"; // 您的 secretKey
    String bucketName = ""; // 您的 图片所在的存储桶名
    ImageClient imageClient;
    //腾讯oss上传图片
    String camera_path = "";
    /**
     * Request code for the camera activity, matched in onActivityResult.
     */
    final int IMG_ITEM_PICTURE = 3;//拍照

    ImageView imageView;
    String unitParam;
    /**
     * Filled by get_product_info with one key/value entry per field of the participants object.
     */
    public List<NumsBean> list_nums = new ArrayList<>();

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        // Binding must come first, because every following line uses bound views.
        ButterKnife.bind(this, view);
        //top bar
        topbarUnderline.setVisibility(View.VISIBLE);
        this.tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36, false));
        this.tvTopbarTitle.setTextColor(Style.black1);
        this.topbarUnderline.setBackgroundColor(Style.gray4);
        ivTopbarLeft.setVisibility(View.VISIBLE);
        ivTopbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Tapping the remove icon reopens the camera; a new result replaces the shown image and
        // reruns OCR and search.
        imgRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goPhoto();
            }
        });

        //腾讯ocr
        imageClient = new ImageClient(appId, secretId, secretKey, "recognition.image.myqcloud.com");

        // Runs asynchronously and only fills list_nums, so it does not hold up the camera.
        get_product_info();

        // The screen opens straight into a capture; cancelling it finishes the activity (see
        // onActivityResult).
        goPhoto();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void doBusiness() {
        constructUnitData();//加载ui数据
    }

    public void goPhoto() {
        //启动拍照
        startActivityForResult(new Intent(this, CustomerCameraAty.class), IMG_ITEM_PICTURE);
    }

    /**
     * 构造ui数据对应
     */
    @Override
    public void onConstructUnitData(String curUnitData, boolean ok, String reply) {
        Log.e("ok", "curUnitData = " + curUnitData);
        // Kept raw and passed whole to QuestionPagerAdapter when results arrive.
        unitParam = curUnitData;
        JSONObject json = JsonUtil.toJSONObject(curUnitData);
        String jdata = JsonUtil.getJsonData(json, "data.topbar");
        JSONObject jd = JsonUtil.toJSONObject(jdata);
        //标题
        tvTopbarTitle.setText(JsonUtil.getJsonData(jd, "title"));
        //返回按钮
        String ks = JsonUtil.getJsonData(jd, "btn_left.icon");
        String ico = SkbApp.style.iconStr(ks);//返回按钮图片id
        CommonUtil.bindImgWithColor(ico, Style.gray2, ivTopbarLeft);

        // The noitem click command's type and param are saved for buyCount, and the share
        // command's for share; both are later run through Pdu.cmd.
        String tb_buy = JsonUtil.getJsonData(json, "data.noitem.cmd_click");
        JSONObject jo_buy = JsonUtil.toJSONObject(tb_buy);
        buy_click_type = jo_buy.getString("cmdType");
        buy_click_param = jo_buy.getString("param");

        String tb_share = JsonUtil.getJsonData(json, "data.share.cmd_click");
        JSONObject jo_share = JsonUtil.toJSONObject(tb_share);
        share_click = jo_share.getString("cmdType");
        share_click_param = jo_share.getString("param");

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_search_question;
    }

    @Override
    public void reload(String hs) {
    }

    @Override
    public void failInfo(String errInfo) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are left to the superclass call above.
        if (requestCode == IMG_ITEM_PICTURE) {
            // Any result other than RESULT_OK, including a cancelled capture, finishes the
            // activity.
            if (resultCode == RESULT_OK) {
                // Only the first selected media item is used, and its compressed path is what gets
                // shown, recognised and later uploaded.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                LocalMedia media = selectList.get(0);
                camera_path = media.getCompressPath();
                Bitmap bitmap = BitmapFactory.decodeFile(camera_path);
                imgContent.setImageBitmap(bitmap);
                // OCR reads the same file that was just decoded for display.
                ocrGeneral(imageClient, bucketName, new File(camera_path));
            } else {
                finish();
            }
        }
    }

    /**
     * 腾讯ocr 通用印刷体识别
     */
    private void ocrGeneral(final ImageClient imageClient, final String bucketName, final File file) {
        // The loader started here is closed in whichever result branch runs, always on the UI
        // thread.
        loading.start();
        final GeneralOcrRequest ocrRequest = new GeneralOcrRequest(bucketName,file);
        try {
            // generalOcr blocks on the network, so it runs on a new thread; views are touched only
            // inside runOnUiThread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String ocrResult = "";
                    try {
                        ocrResult = imageClient.generalOcr(ocrRequest);
                    } catch (AbstractImageException e) {
                        Log.e("ok", "imageException = " + e.toString());
                        SearchActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loading.finish();
                                Alert.open("识别失败，请重新上传");
                            }
                        });
                        // Returning stops the parsing below from running on the empty result.
                        return;
                    }
                    Log.e("ok", "result = " + ocrResult);
                    // The code field is compared as a string, which fastjson getString produces
                    // from either a numeric or a text value.
                    JSONObject respose = JSONObject.parseObject(ocrResult);
                    if ("0".equals(respose.getString("code"))) {
                        SearchActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loading.finish();
                                // Builds two forms of the recognised lines: e.g. items "A" and "B"
                                // give wstring "A,B," and array_param ["A","B"].
                                JSONArray array_param = new JSONArray();
                                JSONArray array = respose.getJSONObject("data").getJSONArray("items");
                                String wstring = "";
                                for (int i = 0; i < array.size(); i++) {
                                    wstring += array.getJSONObject(i).getString("itemstring") + ",";
                                    array_param.add(array.getJSONObject(i).getString("itemstring"));
                                }
                                // wstring is empty only when items is empty, since each item
                                // appends at least a comma.
                                if (TextUtils.isEmpty(wstring)) {
                                    Alert.open("未识别到图片内容，请重试");
                                    return;
                                }
                                // Continuing the example, "A,B," becomes "A,B"; only the JSON
                                // array form goes on to search.
                                wstring = wstring.substring(0, wstring.length() - 1);//去掉最后一个逗号
                                String keywords = array_param.toJSONString();
                                search(keywords);
                            }
                        });
                    } else if("-9021".equals(respose.getString("code"))){
                        SearchActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loading.finish();
                                Alert.open("未识别到文字内容，请重试");
                            }
                        });
                    } else {
                        SearchActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loading.finish();
                                // Any other code shows the service's own message text.
                                Alert.open(respose.getString("message"));
                            }
                        });
                    }
                }
            }).start();
        } catch (Exception e) {
            Log.e("ok", "Exception = " + e.toString());
            SearchActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loading.finish();
                    Alert.open("识别失败，请重新上传");
                }
            });
        }
    }

    /**
     * 文字内容搜索
     *
     * @param keywords
     */
    private void search(String keywords) {
        // keywords is already a JSON string, so params nests it as text: e.g.
        // {"keywords":"[\"A\",\"B\"]"}.
        Map<String, Object> map = new HashMap<>();
        map.put("keywords", keywords);
        String params = new JSONObject(map).toJSONString();
        loading.start();
        // Calls this unit's init action with the keywords; the loader started above is closed in
        // both callbacks.
        new Api(unit.unitKey, "init", params, new ApiCallBack() {
            @Override
            public void onResponse(String curPageResult, boolean ok) {
                loading.finish();
                Log.e("ok", "success_result = " + curPageResult);
                JSONObject resultJson = JsonUtil.toJSONObject(curPageResult);
                if (resultJson != null) {
                    JSONObject rt = resultJson.getJSONObject("rt");
                    // s selects the outcome: true parses d into the question model, false shows
                    // d's msg.
                    boolean s = rt.getBooleanValue("s");
                    final JSONObject d = rt.getJSONObject("d");
                    if (s) {
                        // d is read again as a string here so JsonUtil can map it onto
                        // QuestionDataModel.
                        QuestionDataModel questionDataModel = JsonUtil.toJSONObject(rt.getString("d"), QuestionDataModel.class);
                        List<QuestionBean> list_questons = questionDataModel.questons;
                        if (list_questons != null && questionDataModel.questons.size() > 0) {// 显示题目列表
                            llResult.setVisibility(View.VISIBLE);
                            llEmpty.setVisibility(View.GONE);
                            //viewpager 数据
                            QuestionPagerAdapter pagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager(),
                                    questionDataModel.questons, questionDataModel.questons_num, unitParam);
                            viewpager.setAdapter(pagerAdapter);
                            questionTab.setViewPager(viewpager);
                            //初始化颜色
                            for (int i = 0; i < questionDataModel.questons.size(); i++) {
                                if (i == 0) {
                                    questionTab.getTitleView(i).setTextColor(Color.parseColor("#e4000f"));
                                } else {
                                    questionTab.getTitleView(i).setTextColor(Color.parseColor("#666666"));
                                }
                            }
                        } else {
                            llResult.setVisibility(View.GONE);
                            llEmpty.setVisibility(View.VISIBLE);
                            // The submit button acts only on the empty panel; setting the listener
                            // again on a later search replaces the old one.
                            btnSubmit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //提交
                                    getNumberInfo();
                                }
                            });
                        }

                        // Once search_num reaches 20 the share dialog appears, whether or not this
                        // search found questions.
                        if (questionDataModel.search_num >= 20) {
                            new SearchShareDialog(SearchActivity.this, R.style.AlertDialogStyle, new SearchShareDialog.DialogShareLisenter() {
                                @Override
                                public void onShare() {
                                    share();
                                }
                            }).show();
                        }
                    } else {
                        String msg = d.getString("msg");
                        Alert.open(msg);
                    }
                } else {
                    Alert.open("数据异常");
                }
            }

            @Override
            public void onError(String error) {
                loading.finish();
                Alert.open(error);
            }
        }, this).request();
    }

    /**
     * 获取参与人数
     */
    private void get_product_info() {
        new Api("shop_productlist", "get_product_info", "", new ApiCallBack() {
            @Override
            public void onResponse(String curPageResult, boolean ok) {
                JSONObject jo_result = JsonUtil.toJSONObject(curPageResult);
                // An empty string from getJsonData means no participants data, and nothing is
                // added.
                String nums = JsonUtil.getJsonData(jo_result, "rt.d.participants");
                if (nums.equals("")) {
                    return;
                }
                try {
                    // Reparsed with org.json so the keys can be iterated; each value is read back
                    // as a string.
                    org.json.JSONObject jo_nums = new org.json.JSONObject(nums);
                    Iterator<String> iterator = jo_nums.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        String value = jo_nums.getString(key);
                        NumsBean bean = new NumsBean();
                        bean.key = key;
                        bean.value = value;
                        // The list is never cleared here, so each call appends its entries to
                        // those already present.
                        list_nums.add(bean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
            }
        }, this).request();
    }

    /**
     * 上传图片
     */
    public void uploadFile_oss(String file_path_picture) {
        // Upload credentials and bucket come from the Pdu.dp configuration and shadow the
        // same-named fields.
        String appId = Pdu.dp.get("c.other.cos.appid");
        Region region = Region.AP_Chengdu;
        String cos_region = region.getRegion();
        String secretId = Pdu.dp.get("c.other.cos.secret_id");
        String secretKey = Pdu.dp.get("c.other.cos.secret_key");
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setAppidAndRegion(appId, cos_region)
                .setDebuggable(true)
                .builder();

        // 600 seconds gives each request signature ten minutes; setSign below uses the same
        // duration.
        long durationSecond = 600; //每次请求签名有效时长，单位为秒
        ShortTimeCredentialProvider credentialProvider = new ShortTimeCredentialProvider(secretId, secretKey, durationSecond);
        Context context = this.getApplicationContext();
        CosXmlService cosXmlService = new CosXmlService(context, serviceConfig, credentialProvider);
        String bucket = Pdu.dp.get("c.other.cos.bucket");
        String srcPath = file_path_picture;
        String cosPath = "";
        // A UUID without dashes has 32 hex characters; the first 25 plus ".png" form a
        // 29-character file name.
        String rand = UUID.randomUUID().toString().replace("-", "").substring(0, 25) + ".png";

        cosPath = "app/szh.study/user/photo/" + rand;

        // Uploads the local file at srcPath to the object key cosPath in the configured bucket.
        PutObjectRequest putObjectRequest = new PutObjectRequest(bucket, cosPath, srcPath);
        //设置签名持续时间
        putObjectRequest.setSign(600, null, null);
        //设置进度监听
        putObjectRequest.setProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long progress, long max) {
                // Percentage for logging: 512 of 2048 bytes gives 25.0, logged as 25%.
                float result = (float) (progress * 100.0 / max);
                Log.w("TEST", "progress =" + (long) result + "%");
            }
        });

        cosXmlService.putObjectAsync(putObjectRequest, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // The loader was started by getNumberInfo and stays up through the upload until
                // this callback or onFail.
                loading.finish();
                if (result != null) {

                    String source_url = result.accessUrl;
                    if(!source_url.contains("https://")){
                        source_url = "https://" + source_url;
                    }
                    String finalSource_url = source_url;
                    // commitPic starts the loader and an Api request, so it is moved onto the UI
                    // thread.
                    SearchActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            commitPic(finalSource_url);
                        }
                    });
                }
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                // A failed upload is only logged; the loader closes with no message to the user.
                loading.finish();
                if (clientException != null) {
                    Log.w("TEST", clientException.toString());
                } else {
                    Log.w("TEST", serviceException.toString());
                }
            }
        });
    }

    /**
     * 上传图片到oss之后调用下面接口
     */
    private void commitPic(String url) {
        Map<String, Object> map = new HashMap<>();
        map.put("url", url);
        String params = new JSONObject(map).toJSONString();
        loading.start();
        // Sends the uploaded URL to this unit's submit_picture_search action; the server message
        // is shown either way.
        new Api(unit.unitKey, "submit_picture_search", params, new ApiCallBack() {
            @Override
            public void onResponse(String curPageResult, boolean ok) {
                loading.finish();
                Log.e("ok", "success_result = " + curPageResult);
                JSONObject resultJson = JsonUtil.toJSONObject(curPageResult);
                if (resultJson != null) {
                    JSONObject rt = resultJson.getJSONObject("rt");
                    boolean s = rt.getBooleanValue("s");
                    JSONObject jsd = rt.getJSONObject("d");
                    String msg = jsd.getString("msg");
                    Alert.open(msg);
                    // Only a successful submission closes the screen; on failure the user stays
                    // and can retry.
                    if (s) {
                        finish();
                    }
                } else {
                    Alert.open("数据异常");
                }
            }

            @Override
            public void onError(String error) {
                loading.finish();
                Alert.open(error);
            }
        }).request();
    }

    /**
     * 提交时检查是否有参与次数
     */
    private void getNumberInfo() {
        loading.start();
        new Api(unit.unitKey, "check_submit_num", "", new ApiCallBack() {
            @Override
            public void onResponse(String curPageResult, boolean ok) {
                // On success the loader is left running for uploadFile_oss, which closes it when
                // the upload ends.
                JSONObject jo_result = JsonUtil.toJSONObject(curPageResult);
                JSONObject jo_rt = jo_result.getJSONObject("rt");
                boolean s = jo_rt.getBoolean("s");
                if (s) {
                    uploadFile_oss(camera_path);
                } else {
                    loading.finish();
                    // No remaining submissions, so the stored buy command is run instead of
                    // uploading.
                    buyCount();
                }
            }

            @Override
            public void onError(String error) {
                loading.finish();
                Alert.open("服务器异常");
            }
        }, this).request();
    }

    /**
     * Filled in onConstructUnitData from data.noitem.cmd_click.
     */
    String buy_click_type, buy_click_param;

    public void buyCount() {
        // Runs the stored command type with its parameter in this activity's context.
        Pdu.cmd.run(this, buy_click_type, buy_click_param);
    }

    /**
     * Filled in onConstructUnitData from data.share.cmd_click and run from the share dialog.
     */
    String share_click, share_click_param;

    public void share() {
        Pdu.cmd.run(this, share_click, share_click_param);
    }

}
