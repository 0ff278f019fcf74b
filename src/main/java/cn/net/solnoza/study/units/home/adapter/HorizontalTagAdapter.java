/*
 * Drives a horizontal recycler row of home menu entries inflated from item_home_menu.
 * onBindViewHolder fills and styles the name, loads or hides the icon according to showIcon, and
 * attaches a click handler. That handler reports the holder's current adapter position to the
 * listener registered through setOnItemClickLitener. setData swaps in a new list and rebinds
 * everything.
 */
package cn.net.solnoza.study.units.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.net.solnoza.study.R;
import cn.net.solnoza.study.SkbApp;
import cn.net.solnoza.study.pdu.utils.Style;
import cn.net.solnoza.study.units.home.model.HomeMenuNewBean;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Horizontal row of home menu entries, each an icon over its name. showIcon false leaves the icons
 * out.
 */
public class HorizontalTagAdapter extends RecyclerView.Adapter<HorizontalTagAdapter.TagHolder> {
    private final Context context;
    private List<HomeMenuNewBean> list;
    private final boolean showIcon;
    /**
     * May be null. It is read when a click happens, so a listener set after binding still receives
     * clicks.
     */
    private OnItemClickLitener onItemClickLitener;

    public HorizontalTagAdapter(Context context, List<HomeMenuNewBean> list, boolean showIcon) {
        this.context = context;
        this.list = list;
        this.showIcon = showIcon;
    }

    public void setData(List<HomeMenuNewBean> list) {
        this.list = list;
        // There is no per-item change information, so all visible entries are rebound.
        notifyDataSetChanged();
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }

    @Override
    public TagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TagHolder(LayoutInflater.from(context).inflate(R.layout.item_home_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(final TagHolder holder, int position) {
        HomeMenuNewBean bean = list.get(position);
        holder.tvName.setText(bean.name);
        holder.tvName.setTextColor(Style.gray1);
        holder.tvName.setTextSize(SkbApp.style.fontsize(24, false));
        // showIcon is fixed at construction and applies to every entry. GONE frees the icon's
        // space so the name takes it.
        if (showIcon) {
            holder.ivIcon.setVisibility(View.VISIBLE);
            Glide.with(SkbApp.getmContext()).load(SkbApp.style.iconStr(bean.icon)).into(holder.ivIcon);
        } else {
            holder.ivIcon.setVisibility(View.GONE);
        }
        // A new listener is set on each bind and replaces the one from the holder's previous item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickLitener != null) {
                    // getAdapterPosition gives where the item is now rather than where it was
                    // bound. While the position is pending it is RecyclerView.NO_POSITION, and
                    // that value is passed on unchanged.
                    onItemClickLitener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty row.
        return list == null ? 0 : list.size();
    }

    static class TagHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName;

        TagHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }

    public interface OnItemClickLitener {
        /**
         * position is the holder's current adapter position and can be RecyclerView.NO_POSITION.
         */
        void onItemClick(View view, int position);
    }
}
