package cn.net.solnoza.study.ui.base;

import android.content.Context;

import cn.net.solnoza.study.container.MainPage;
import cn.net.solnoza.study.pdu.utils.BaseUnitFragment;

/**
 * A main tab's fragment, with the MainPage that hosts it.
 */
public abstract class BaseMainFragment extends BaseUnitFragment {

    protected MainPage activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (MainPage) context;
    }
}
