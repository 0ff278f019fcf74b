/*
 * Turns a command type and its JSON text into an action: openUnit hands the raw text to BaseUnit,
 * closeUnit finishes the page, openWidget shows a share sheet or a dialog, and runAction calls a
 * method on the page by name. The parameter text is parsed once, and a bad or empty text becomes
 * an empty object, so the lookups that follow never see null. closeUnit leaves the closed page's
 * unit key in reloadKey, and the next MainPage or BaseUnitActivity to resume reads it and clears
 * it.
 */
package cn.net.liantigou.pdu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import cn.net.solnoza.study.R;
import cn.net.solnoza.study.pdu.utils.BaseUnit;
import cn.net.solnoza.study.widgets.dialog.GetCouponDialog;
import cn.net.solnoza.study.widgets.dialog.ImageDialog;

/**
 * Runs the commands that clicks and server replies carry: openUnit, closeUnit, openWidget and
 * runAction. An empty type does nothing. openWidget names its widget in "widget", or in "unitKey" as
 * banner and menu taps send it. The dialog widgets (image_dialog, get_coupon) take their options as
 * setDes does, plus "cancel" for the close button, and need a page as context.
 */
public class Cmd {

    /**
     * Unit key of a page closed with {"reload":true}; the page resumed next reloads once.
     */
    public static String reloadKey;

    public void run(Context context, String cmdType, String param) {
        if (TextUtils.isEmpty(cmdType)) {
            return;
        }
        // parse never returns null, so p.getBooleanValue and p.getString below work even on
        // missing or malformed text.
        JSONObject p = parse(param);
        // An application context leaves activity null, and BaseUnit.open then starts the page in a
        // new task.
        Activity activity = context instanceof Activity ? (Activity) context : null;
        switch (cmdType) {
            case "openUnit":
                // The raw text goes on, not p, because openUnit parses it itself.
                BaseUnit.openUnit(param, activity);
                break;
            case "closeUnit":
                if (activity != null) {
                    // reloadKey is set only for a page that carries a "unit" extra; e.g.
                    // {"reload":true} on the page of unit "x" sets reloadKey to "x" before
                    // finishing.
                    if (p.getBooleanValue("reload") && activity.getIntent().hasExtra("unit")) {
                        BaseUnit unit = activity.getIntent().getParcelableExtra("unit");
                        reloadKey = unit.unitKey;
                    }
                    activity.finish();
                }
                break;
            case "openWidget":
                // "widget" wins when present; a banner tap like
                // {"unitKey":"share_page","options":{…}} falls back to unitKey.
                openWidget(context, p.containsKey("widget") ? p.getString("widget") : p.getString("unitKey"), p.getJSONObject("options"));
                break;
            case "runAction":
                try {
                    // getMethod finds only a public method, inherited or not, taking exactly one
                    // Activity; the page is both the receiver and the argument, and any failure,
                    // including a missing action, is only logged.
                    context.getClass().getMethod(p.getString("action"), Activity.class).invoke(context, context);
                } catch (Exception e) {
                    Log.e("Pdu", "runAction " + param, e);
                }
                break;
            default:
                Log.e("Pdu", "unknown command " + cmdType);
                break;
        }
    }

    private void openWidget(Context context, String widget, JSONObject options) {
        // An empty object lets the getString and getBooleanValue calls below run without null
        // checks.
        if (options == null) {
            options = new JSONObject();
        }
        // String.valueOf turns a null widget into "null", so the switch does not throw and the
        // default logs it.
        switch (String.valueOf(widget)) {
            case "share_page":
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_SUBJECT, options.getString("title"));
                // String concatenation writes a missing title or shareUrl as the text "null".
                send.putExtra(Intent.EXTRA_TEXT, options.getString("title") + " " + options.getString("shareUrl"));
                Intent chooser = Intent.createChooser(send, options.getString("title"));
                // Starting an activity from a non-activity context requires
                // FLAG_ACTIVITY_NEW_TASK.
                if (!(context instanceof Activity)) {
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(chooser);
                break;
            case "image_dialog":
                ImageDialog imageDialog = new ImageDialog((Activity) context, R.style.AlertDialogStyle);
                imageDialog.setDes(options);
                imageDialog.setCanceleButton(options.getBooleanValue("cancel"));
                imageDialog.show();
                break;
            case "get_coupon":
                GetCouponDialog couponDialog = new GetCouponDialog((Activity) context, R.style.AlertDialogStyle);
                couponDialog.setDes(options);
                couponDialog.setCanceleButton(options.getBooleanValue("cancel"));
                couponDialog.show();
                break;
            default:
                Log.e("Pdu", "unknown widget " + widget);
                break;
        }
    }

    /**
     * A null result from fastjson and a thrown parse error both become an empty object.
     */
    private static JSONObject parse(String param) {
        try {
            JSONObject o = JSON.parseObject(param);
            return o == null ? new JSONObject() : o;
        } catch (Exception e) {
            return new JSONObject();
        }
    }
}
