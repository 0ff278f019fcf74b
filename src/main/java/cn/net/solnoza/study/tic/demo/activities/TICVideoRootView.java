package cn.net.solnoza.study.tic.demo.activities;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import cn.net.solnoza.study.utils.DensityUtil;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * The row of small video slots of the classroom (a column in landscape). A slot belongs to the
 * user id it is marked with; "" is free, and "-1" keeps a slot (slot 0, the teacher's in
 * landscape) from being handed out.
 */
public class TICVideoRootView extends LinearLayout {
    private static final int SLOTS = 6;

    private String userId;

    public TICVideoRootView(Context context) {
        super(context);
        for (int i = 0; i < SLOTS; i++) {
            TXCloudVideoView view = new TXCloudVideoView(context);
            view.setBackgroundColor(Color.DKGRAY);
            view.setVisibility(View.GONE);
            addView(view);
        }
        changeLandspace(false);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public TXCloudVideoView getCloudVideoViewByIndex(int index) {
        return (TXCloudVideoView) getChildAt(index);
    }

    /**
     * The slot of id, or a free one given to id; shown. Null when every slot is taken.
     */
    public TXCloudVideoView onMemberEnter(String id) {
        TXCloudVideoView free = null;
        for (int i = 0; i < SLOTS; i++) {
            TXCloudVideoView view = getCloudVideoViewByIndex(i);
            if (id.equals(view.getUserId())) {
                free = view;
                break;
            }
            if (free == null && "".equals(view.getUserId())) {
                free = view;
            }
        }
        if (free != null) {
            free.setUserId(id);
            free.setVisibility(View.VISIBLE);
        }
        return free;
    }

    public void onMemberLeave(String id) {
        for (int i = 0; i < SLOTS; i++) {
            TXCloudVideoView view = getCloudVideoViewByIndex(i);
            if (id.equals(view.getUserId())) {
                view.setUserId("");
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Portrait: a row of 4:3 slots; landscape: a column of them.
     */
    public void changeLandspace(boolean landscape) {
        setOrientation(landscape ? VERTICAL : HORIZONTAL);
        int w = DensityUtil.dp2px(getContext(), 96);
        for (int i = 0; i < SLOTS; i++) {
            LayoutParams params = new LayoutParams(w, w * 3 / 4);
            params.setMargins(2, 2, 2, 2);
            getChildAt(i).setLayoutParams(params);
        }
    }
}
