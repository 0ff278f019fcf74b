// Stand-in for the MZBanner holder interfaces (com.zhouwei.mzbanner.holder).
package com.zhouwei.mzbanner.holder;

/**
 * Makes a new holder for each banner page.
 */
public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
