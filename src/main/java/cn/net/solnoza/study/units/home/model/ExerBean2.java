/*
 * Leaf of the exercise tree. It implements only MultiItemEntity, so it has no children and no
 * level, and reports HomeExerAdapter's level-2 item type; it carries the same key and count fields
 * as its parents.
 */
package cn.net.solnoza.study.units.home.model;

import cn.net.solnoza.study.units.home.adapter.HomeExerAdapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ExerBean2 implements MultiItemEntity {
    public String key;
    public String sg_key; // 学科组
    public String sp_key; // 章节
    public String name;   // 小节名
    public String questiontotal;
    public int consolidate;     // 掌握题数
    public int wrong;           // 错题数
    public int done;            // 已做题数
    @Override
    public int getItemType() {
        return HomeExerAdapter.TYPE_LEVEL_2;
    }
}
