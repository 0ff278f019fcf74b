// Stand-in for BRVAH (com.chad.library, v2 API): only the members this app calls.
package com.chad.library.adapter.base.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A tree node: holds its children and whether they are shown. Starts collapsed.
 */
public abstract class AbstractExpandableItem<S> {
    protected boolean mExpandable = false;
    protected List<S> mSubItems;

    public boolean isExpanded() {
        return mExpandable;
    }

    public void setExpanded(boolean expanded) {
        mExpandable = expanded;
    }

    public List<S> getSubItems() {
        return mSubItems;
    }

    public void addSubItem(S subItem) {
        if (mSubItems == null) {
            mSubItems = new ArrayList<>();
        }
        mSubItems.add(subItem);
    }

    public abstract int getLevel();
}
