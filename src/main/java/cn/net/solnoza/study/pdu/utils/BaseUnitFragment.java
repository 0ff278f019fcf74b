/*
 * Lets a MainPage tab build its data through UnitData and report failures with an alert.
 */
package cn.net.solnoza.study.pdu.utils;

import androidx.fragment.app.Fragment;

import cn.net.solnoza.study.pdu.widget.Alert;

/**
 * A unit shown as a fragment of MainPage, which sets baseUnit before adding it.
 */
public abstract class BaseUnitFragment extends Fragment implements UnitData.Page {

    public static final String LOCAL = BaseUnitActivity.LOCAL;

    public BaseUnit baseUnit;

    public void constructUnitData() {
        constructUnitData(null);
    }

    public void constructUnitData(String mode) {
        UnitData.construct(baseUnit, mode, this);
    }

    @Override
    public abstract void onConstructUnitData(String unitData, boolean ok, String reply);

    public abstract void reload(String unitKey);

    @Override
    public void failInfo(String msg) {
        Alert.open(msg);
    }

    @Override
    public boolean isGone() {
        // isGone is true before the fragment is attached and after it is removed, so UnitData
        // drops results for a tab that is no longer shown.
        return !isAdded();
    }
}
