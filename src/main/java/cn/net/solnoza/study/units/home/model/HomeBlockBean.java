/*
 * Home-page block with no stored item type: each getItemType call passes blockID to this bean's
 * own HomeHolder and returns its result.
 */
package cn.net.solnoza.study.units.home.model;

import cn.net.solnoza.study.units.home.adapter.HomeHolder;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HomeBlockBean implements MultiItemEntity {
    public String blockID;
    HomeHolder holder = new HomeHolder();

    @Override
    public int getItemType() {
        return holder.getType(blockID);
    }
}
