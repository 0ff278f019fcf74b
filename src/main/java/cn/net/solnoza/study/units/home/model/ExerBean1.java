/*
 * Middle node of the exercise tree. It sits under an ExerBean0, holds ExerBean2 children, and
 * reports level 1 and HomeExerAdapter's level-1 item type. Like the top node, it keeps the total
 * question count as a string and the done, wrong and mastered counts as ints.
 */
package cn.net.solnoza.study.units.home.model;

import cn.net.solnoza.study.units.home.adapter.HomeExerAdapter;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ExerBean1 extends AbstractExpandableItem<ExerBean2> implements MultiItemEntity {
    public String key;
    public String sg_key;   // 学科组
    public String sp_key;   // 章节
    public String name;     // 章节名
    public String questiontotal;    // 总题数
    public int consolidate;     // 掌握题数
    public int wrong;           // 错题数
    public int done;            // 已做题数
    public int childSize;
    @Override
    public int getItemType() {
        return HomeExerAdapter.TYPE_LEVEL_1;
    }

    @Override
    public int getLevel() {
        return 1;
    }
}
