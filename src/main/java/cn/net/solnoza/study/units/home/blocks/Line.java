/*
 * Shows or hides a separator line block on the home list. It hides the separator whenever the
 * block just before it is also a line, and otherwise follows the visiable flag.
 */
package cn.net.solnoza.study.units.home.blocks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.net.solnoza.study.units.home.adapter.HomeHolder;

import com.alibaba.fastjson.JSONArray;

public class Line {

    public static void setVisiable(HomeHolder.LineViewHolder holder, boolean visiable,RecyclerView OuterRecyclerView,int position,JSONArray data) {
        
        // At position 0 the visibility is left unchanged, since there is no previous block to
        // compare.
        if (position > 0) {
            String blockID = data.getJSONObject(position-1).getString("blockID");
            if (blockID.equals("blocks_line")) {
                holder.llView.setVisibility(View.GONE);
            }
            else
            {
                if(visiable)
                    holder.llView.setVisibility(View.VISIBLE);
                else
                    holder.llView.setVisibility(View.GONE);
            }
        }
    }

}
