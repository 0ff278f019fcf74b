// Stand-in for BRVAH (com.chad.library, v2 API): only the members this app calls.
package com.chad.library.adapter.base.entity;

/**
 * An item that tells its adapter which view type it is.
 */
public interface MultiItemEntity {
    int getItemType();
}
