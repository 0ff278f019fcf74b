// Stand-in for the MZBanner holder interfaces (com.zhouwei.mzbanner.holder).
package com.zhouwei.mzbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * Makes one banner page's view and fills it with that page's data.
 */
public interface MZViewHolder<T> {
    View createView(Context context);

    void onBind(Context context, int position, T data);
}
