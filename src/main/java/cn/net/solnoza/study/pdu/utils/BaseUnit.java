/*
 * Opens a unit by key. openUnit turns the key into a class name by capitalising its first
 * character, e.g. "home" becomes cn.net.solnoza.study.units.home.Home, and creates it by
 * reflection. open then builds an intent for the subclass's page. The intent carries the unit
 * itself as the "unit" extra and the options as JSON text. The flags depend on containerKey, on
 * whether MainPage is alive, on rootstack and on whether an activity was given.
 */
package cn.net.solnoza.study.pdu.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import cn.net.solnoza.study.SkbApp;
import cn.net.solnoza.study.container.MainPage;
import cn.net.solnoza.study.pdu.widget.Alert;

/**
 * A unit descriptor: which page shows the unit, how its data is built, and how it is opened.
 * Subclasses live at cn.net.solnoza.study.units.<key>.<Key> and parcel the eight fields in order.
 */
public abstract class BaseUnit implements Parcelable {

    public String unitKey;
    public String containerKey;
    public String construct;
    public String constructParam;
    public String constructMode;
    public String unitDataUpdatdPack;
    public boolean rootstack;
    public boolean animat;

    public BaseUnit() {
    }

    protected abstract Class<?> getMainPage();

    /**
     * Opens the unit named by param {"unitKey", "options":{"constructParam":{…}}}; a key with no
     * unit class shows a message and stays.
     */
    public static void openUnit(String param, Activity activity) {
        JSONObject p = JSON.parseObject(param);
        String key = p.getString("unitKey");
        BaseUnit unit;
        try {
            // The conversion is inside the try, so an empty key, which makes charAt throw, or a
            // missing class shows the message instead of crashing.
            String name = Character.toUpperCase(key.charAt(0)) + key.substring(1);
            unit = (BaseUnit) Class.forName("cn.net.solnoza.study.units." + key + "." + name).newInstance();
        } catch (Exception e) {
            Alert.open("暂未开放");
            return;
        }
        unit.open(param, activity);
    }

    protected void open(String param, Activity activity) {
        JSONObject p = JSON.parseObject(param);
        JSONObject options = p == null ? null : p.getJSONObject("options");
        Object cp = options == null ? null : options.get("constructParam");
        // constructParam is always text: an object {"a":1} becomes "{\"a\":1}", a string is kept
        // as it is, and a missing value becomes "{}".
        constructParam = cp == null ? "{}" : cp instanceof String ? (String) cp : JSON.toJSONString(cp);
        Context context = activity != null ? activity : SkbApp.getmContext();
        Intent intent = new Intent(context, getMainPage());
        intent.putExtra("unit", this);
        intent.putExtra("options", options == null ? "{}" : options.toJSONString());
        // A main-container unit goes back to the running MainPage, which CLEAR_TOP and SINGLE_TOP
        // deliver to its onNewIntent; a rootstack unit starts a fresh task that clears the old
        // one.
        if ("main".equals(containerKey) && MainPage.alive) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else if (rootstack) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        // Starting from the application context requires FLAG_ACTIVITY_NEW_TASK.
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // Units with animat false switch without a transition; with no activity there is none to
        // override.
        if (activity != null && !animat) {
            activity.overridePendingTransition(0, 0);
        }
    }
}
