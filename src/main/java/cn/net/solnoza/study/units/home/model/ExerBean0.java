/*
 * Top node of a three-level expandable exercise tree. It holds ExerBean1 children through
 * AbstractExpandableItem and reports level 0 and HomeExerAdapter's level-0 item type, which the
 * adapter uses to pick a layout. The total question count is a string; the other counts are ints.
 */
package cn.net.solnoza.study.units.home.model;

import cn.net.solnoza.study.units.home.adapter.HomeExerAdapter;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ExerBean0 extends AbstractExpandableItem<ExerBean1> implements MultiItemEntity {
    public String key;
    public String sg_key;   // 学科组
    public String sp_key;   // 章节
    public String name;
    public String questiontotal;    // 总题数
    public int consolidate;     // 掌握题数
    public int wrong;           // 错题数
    public int done;            // 已做题
    public int childSize;

    @Override
    public int getItemType() {
        return HomeExerAdapter.TYPE_LEVEL_0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
