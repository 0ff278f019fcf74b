package cn.net.solnoza.study.units.user_center.page;

import android.os.Bundle;

import cn.net.liantigou.pdu.Pdu;
import cn.net.solnoza.study.units.user_center.adapter.UserCenterInfoBtnAdapter;
import cn.net.solnoza.study.units.user_center.model.UserCenterBtnBean;

import com.alibaba.fastjson.JSON;

/**
 * The settings page: the profile page's view built from the extra "pages_setting" (topbar and
 * btnlist of the same shape); a row runs its cmd_click.
 */
public class UserCenterSettingActivity extends UserCenterInfoActivity {

    @Override
    public void initData(Bundle args) {
        Bundle page = new Bundle(args);
        page.putString("pages_userinfo", args.getString("pages_setting"));
        super.initData(page);
    }

    @Override
    public void onItemClick(int position) {
        Object item = ((UserCenterInfoBtnAdapter) ervBtn.getAdapter()).getItem(position);
        if (item instanceof UserCenterBtnBean && ((UserCenterBtnBean) item).cmd_click != null) {
            UserCenterBtnBean.CmdClickBean cmd = ((UserCenterBtnBean) item).cmd_click;
            Pdu.cmd.run(this, cmd.cmdType, JSON.toJSONString(cmd.param));
        }
    }

    /**
     * The rows come from the extra alone, so there is nothing to rebuild.
     */
    @Override
    public void reload(String param) {

    }
}
