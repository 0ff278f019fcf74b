package cn.net.solnoza.study.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import cn.net.liantigou.pdu.Pdu;
import cn.net.solnoza.study.R;
import cn.net.solnoza.study.SkbApp;
import cn.net.solnoza.study.model.NoteChapterBean;
import cn.net.solnoza.study.model.QuestionSetBean;
import cn.net.solnoza.study.model.SubjectBean;
import cn.net.solnoza.study.pdu.utils.Style;

/**
 * Helpers shared by the pages: image binding, visibility, empty views, click commands, and the
 * ownership checks that read the user's part of Pdu.dp.
 */
public class CommonUtil {

    /** Tag key under which setRvVisibility keeps a view's own height while it is hidden. */
    private static final int TAG_HEIGHT = R.id.tag_rv_height;

    private CommonUtil() {
    }

    /** Loads the image at {@code url} into {@code imageView}, tinted with {@code color}. */
    public static void bindImgWithColor(String url, int color, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Context context = imageView.getContext();
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Shows or hides {@code view}. A hidden view also gets height 0, so a list row made of it takes
     * no room; showing it gives back its own height.
     */
    public static void setRvVisibility(boolean visible, View view) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (visible) {
            view.setVisibility(View.VISIBLE);
            if (params != null) {
                Object saved = view.getTag(TAG_HEIGHT);
                if (saved instanceof Integer) {
                    params.height = (Integer) saved;
                    view.setTag(TAG_HEIGHT, null);
                    view.setLayoutParams(params);
                }
            }
        } else {
            view.setVisibility(View.GONE);
            if (params != null) {
                if (view.getTag(TAG_HEIGHT) == null) {
                    view.setTag(TAG_HEIGHT, params.height);
                }
                params.height = 0;
                view.setLayoutParams(params);
            }
        }
    }

    /**
     * The view shown by an empty list: the "noitem" icon above a text. {@code noitem} is the text
     * itself, or a JSON object {"icon","text"} whose icon replaces the default one.
     */
    public static View getEmptyView(String noitem) {
        Context context = SkbApp.getmContext();
        View view = LayoutInflater.from(context).inflate(R.layout.layout_empty, null);
        ImageView ivIcon = view.findViewById(R.id.iv_empty_icon);
        TextView tvText = view.findViewById(R.id.tv_empty_text);
        String icon = "{icon.noitem}";
        String text = noitem == null ? "" : noitem;
        JSONObject obj = parseObject(noitem);
        if (obj != null) {
            if (!TextUtils.isEmpty(obj.getString("icon"))) {
                icon = obj.getString("icon");
            }
            text = obj.getString("text") == null ? "" : obj.getString("text");
        }
        tvText.setText(text);
        tvText.setTextColor(Style.gray3);
        tvText.setTextSize(SkbApp.style.fontsize(28, false));
        Glide.with(context).load(SkbApp.style.iconStr(icon)).into(ivIcon);
        return view;
    }

    /**
     * The param text of a command: {"unitKey","options","action"}. Options given as JSON text are
     * stored parsed; null or empty parts are left out.
     */
    public static String genClickEventJson(String unitKey, Object options, String action) {
        JSONObject json = new JSONObject();
        if (unitKey != null) {
            json.put("unitKey", unitKey);
        }
        if (options instanceof String) {
            String text = ((String) options).trim();
            if (!text.isEmpty()) {
                Object parsed = null;
                if (text.startsWith("{") || text.startsWith("[")) {
                    try {
                        parsed = JSON.parse(text);
                    } catch (Exception e) {
                        parsed = null;
                    }
                }
                json.put("options", parsed != null ? parsed : options);
            }
        } else if (options != null) {
            json.put("options", options);
        }
        if (action != null) {
            json.put("action", action);
        }
        return json.toJSONString();
    }

    /**
     * True when the user may use item {@code no} of kind {@code type} (e.g. question_set, course):
     * dp {@code p.<type>.<no>.usability} "free" allows it; "product" needs {@code no} in
     * {@code p.user.qualification.<type>}; "course" / "identity" defer to the item
     * {@code associated_no} of that kind. Anything else, or a missing item, is false.
     */
    public static boolean checkQualification(String type, String no) {
        // Bounded so that a loop of associated_no links cannot recurse forever.
        for (int step = 0; step < 16; step++) {
            if (TextUtils.isEmpty(type) || TextUtils.isEmpty(no)) {
                return false;
            }
            JSONObject node = Pdu.dp.getJsonObject("p." + type + "." + no);
            if (node == null) {
                return false;
            }
            String usability = node.getString("usability");
            if ("free".equals(usability)) {
                return true;
            } else if ("product".equals(usability)) {
                return arrayContains(Pdu.dp.getJsonArray("p.user.qualification." + type), no);
            } else if ("course".equals(usability) || "identity".equals(usability)) {
                type = usability;
                no = node.getString("associated_no");
            } else {
                return false;
            }
        }
        return false;
    }

    /** True when dp {@code p.user.virtual_goods.<type>} lists {@code no}. */
    public static boolean checkVirtualGoods(String type, String no) {
        return arrayContains(Pdu.dp.getJsonArray("p.user.virtual_goods." + type), no);
    }

    /** {@code url} with the query parameter {@code no} added. */
    public static String spellShareUrl(Activity activity, String url, String no) {
        if (url == null) {
            url = "";
        }
        String value = no == null ? "" : no;
        try {
            value = URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always there.
        }
        String sep = url.contains("?") ? (url.endsWith("?") || url.endsWith("&") ? "" : "&") : "?";
        return url + sep + "no=" + value;
    }

    /** This device's id (ANDROID_ID), or "" when it has none. */
    public static String getclientcode(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** Sets the margins of {@code view}, given in dp when {@code isDp}, else in px. */
    public static void setViewMargin(View view, boolean isDp, int left, int right, int top, int bottom) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        ViewGroup.MarginLayoutParams margin;
        if (params instanceof ViewGroup.MarginLayoutParams) {
            margin = (ViewGroup.MarginLayoutParams) params;
        } else if (params != null) {
            margin = new ViewGroup.MarginLayoutParams(params);
        } else {
            margin = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        Context context = view.getContext();
        if (isDp) {
            left = DensityUtil.dp2px(context, left);
            right = DensityUtil.dp2px(context, right);
            top = DensityUtil.dp2px(context, top);
            bottom = DensityUtil.dp2px(context, bottom);
        }
        margin.setMargins(left, top, right, bottom);
        view.setLayoutParams(margin);
    }

    /** Detaches {@code view} from its parent, if it has one. */
    public static void removewSelfFromParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    /**
     * The question sets of subject {@code subjectKey} the user may use: entries of dp
     * {@code p.question_set} that pass checkQualification or are owned; an entry naming its
     * subject(s) in {@code subject_key} must name this one.
     */
    public static List<QuestionSetBean> getEnableQuestionSetList(String subjectKey) {
        List<QuestionSetBean> list = new ArrayList<>();
        JSONObject sets = Pdu.dp.getJsonObject("p.question_set");
        if (sets == null) {
            return list;
        }
        for (String no : sets.keySet()) {
            JSONObject set = sets.getJSONObject(no);
            if (set == null) {
                continue;
            }
            Object subjects = set.get("subject_key");
            if (subjects != null && !String.valueOf(subjects).contains(String.valueOf(subjectKey))) {
                continue;
            }
            if (!checkQualification("question_set", no) && !checkVirtualGoods("question_set", no)) {
                continue;
            }
            QuestionSetBean bean = set.toJavaObject(QuestionSetBean.class);
            if (bean.no == null) {
                bean.no = no;
            }
            list.add(bean);
        }
        return list;
    }

    /**
     * The usable question sets of the current subject with a non-zero count of {@code kind}:
     * "mynote" (noted), "favorited" or "wrong".
     */
    public static List<QuestionSetBean> get_NWFdata(String kind) {
        List<QuestionSetBean> list = new ArrayList<>();
        for (QuestionSetBean bean : getEnableQuestionSetList(Pdu.dp.get("p.user.setting.subject"))) {
            int count;
            if ("mynote".equals(kind)) {
                count = bean.noted;
            } else if ("favorited".equals(kind)) {
                count = bean.favorited;
            } else if ("wrong".equals(kind)) {
                count = bean.wrong;
            } else {
                count = 0;
            }
            if (count > 0) {
                list.add(bean);
            }
        }
        return list;
    }

    /** Favourites in the chapter exercises of the current subject. */
    public static int get_SCdata() {
        NoteChapterBean bean = getNoteChapterBean("favorited");
        return bean == null ? 0 : bean.favorited;
    }

    /** Notes in the chapter exercises of the current subject. */
    public static int get_SCnote() {
        NoteChapterBean bean = getNoteChapterBean("mynote");
        return bean == null ? 0 : bean.noted;
    }

    /**
     * The user's chapter-exercise record of the current subject (dp
     * {@code p.user.record.exercise.chapter.<subject>}), or null when there is none. Every kind
     * reads the same record; the caller picks the count it wants.
     */
    public static NoteChapterBean getNoteChapterBean(String kind) {
        String subject = Pdu.dp.get("p.user.setting.subject");
        if (TextUtils.isEmpty(subject)) {
            return null;
        }
        JSONObject record = Pdu.dp.getJsonObject("p.user.record.exercise.chapter." + subject);
        return record == null ? null : record.toJavaObject(NoteChapterBean.class);
    }

    /** The user's current subject, looked up in dp {@code p.subject.<subjectgroup>}; null if absent. */
    public static SubjectBean getSubject() {
        String subject = Pdu.dp.get("p.user.setting.subject");
        String group = Pdu.dp.get("p.user.setting.subjectgroup");
        if (TextUtils.isEmpty(subject) || TextUtils.isEmpty(group)) {
            return null;
        }
        JSONArray subjects = Pdu.dp.getJsonArray("p.subject." + group);
        if (subjects == null) {
            return null;
        }
        for (int i = 0; i < subjects.size(); i++) {
            JSONObject item = subjects.getJSONObject(i);
            if (item != null && subject.equals(item.getString("key"))) {
                return item.toJavaObject(SubjectBean.class);
            }
        }
        return null;
    }

    private static boolean arrayContains(JSONArray array, String value) {
        if (array == null || value == null) {
            return false;
        }
        for (int i = 0; i < array.size(); i++) {
            if (value.equals(String.valueOf(array.get(i)))) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject parseObject(String text) {
        if (text == null || !text.trim().startsWith("{")) {
            return null;
        }
        try {
            Object parsed = JSON.parse(text);
            return parsed instanceof JSONObject ? (JSONObject) parsed : null;
        } catch (Exception e) {
            return null;
        }
    }
}
