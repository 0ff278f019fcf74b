package cn.net.solnoza.study.pdu.utils;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;

import cn.net.liantigou.pdu.Cmd;
import cn.net.liantigou.pdu.Pdu;
import cn.net.solnoza.study.pdu.widget.Alert;
import cn.net.solnoza.study.pdu.widget.Loading;
import cn.net.solnoza.study.utils.JsonUtil;

/**
 * A page of a unit: holds the unit and builds the page's data through UnitData.
 */
public abstract class BaseUnitActivity extends AppCompatActivity implements UnitData.Page {

    /**
     * Construct mode that renders again from unit data and Pdu.dp without asking the server.
     */
    public static final String LOCAL = "Local";

    public BaseUnit unit;
    public Loading loading;

    public void constructUnitData() {
        constructUnitData(null);
    }

    public void constructUnitData(String mode) {
        UnitData.construct(unit, mode, this);
    }

    @Override
    public abstract void onConstructUnitData(String unitData, boolean ok, String reply);

    public abstract void reload(String unitKey);

    @Override
    public void failInfo(String msg) {
        Alert.open(msg);
    }

    /**
     * Runs the command the opener left for after this page's own work, constructParam.passivecmd
     * {cmdType, param}, if there is one.
     */
    public void passivecmd() {
        JSONObject param = JsonUtil.toJSONObject(unit.constructParam);
        JSONObject cmd = param == null ? null : param.getJSONObject("passivecmd");
        if (cmd != null) {
            Pdu.cmd.run(this, cmd.getString("cmdType"), cmd.getString("param"));
        }
    }

    @Override
    public boolean isGone() {
        return isFinishing() || isDestroyed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Cmd.reloadKey != null) {
            String key = Cmd.reloadKey;
            Cmd.reloadKey = null;
            reload(key);
        }
    }
}
