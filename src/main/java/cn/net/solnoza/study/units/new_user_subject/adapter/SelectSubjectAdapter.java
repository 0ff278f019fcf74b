/*
 * Shows each subject row as a title plus a themed on/off switch. Every toggle is written straight
 * back into that row's bean, so the adapter's data always holds the current selection for the
 * activity to read when it submits.
 */
package cn.net.solnoza.study.units.new_user_subject.adapter;

import ch.ielse.view.SwitchView;

import cn.net.solnoza.study.R;
import cn.net.solnoza.study.pdu.utils.Style;
import cn.net.solnoza.study.units.new_user_subject.model.UserSubjectMenuBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SelectSubjectAdapter extends BaseQuickAdapter<UserSubjectMenuBean, BaseViewHolder> {

    public SelectSubjectAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final UserSubjectMenuBean item) {
        // Colours come from Style on every bind, so one theme value covers all rows.
        helper.setText(R.id.tv_title, item.name);
        SwitchView sv = helper.getView(R.id.sv);
        sv.setColor(Style.themeA1, Style.white1, Style.gray4, Style.gray4);
        sv.setOpened(item.isOpen);
        // The listener is attached on each bind, so it captures the item bound now rather than an
        // item that used this recycled row earlier.
        sv.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                // Sets both the view and the bean, so what the row shows and what submit later
                // reads stay in step.
                view.setOpened(true);
                item.isOpen = true;

            }

            @Override
            public void toggleToOff(SwitchView view) {
                view.setOpened(false);
                item.isOpen = false;
            }
        });
    }

}
