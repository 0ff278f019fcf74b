/*
 * Shows chat lines from a caller-given list in a RecyclerView; addMsg appends one line and
 * notifies only the new row. Each row is a LinearLayout whose gravity moves its content to the end
 * for the user's own messages and to the start for others'.
 */
package cn.net.solnoza.study.tic.demo.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.net.solnoza.study.R;
import cn.net.solnoza.study.tic.demo.model.MsgBean;
import cn.net.solnoza.study.ui.adapter.GlideCircleTransform;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The classroom chat: one row a message, the user's own on the right, the teacher's marked.
 */
public class MsgAdapter extends RecyclerView.Adapter<MsgAdapter.Holder> {
    private final Context context;
    private final List<MsgBean> list;

    public MsgAdapter(Context context, List<MsgBean> list) {
        this.context = context;
        this.list = list;
    }

    public void addMsg(MsgBean msg) {
        list.add(msg);
        // The new row's position is size minus one, e.g. the fifth message lands at position 4.
        // The list should grow only through addMsg, or the view falls out of step.
        notifyItemInserted(list.size() - 1);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_tic_msg, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        MsgBean msg = list.get(position);
        // Every property is set on each bind, because a holder may be reused between the user's
        // own lines and other people's.
        holder.row.setGravity(msg.isSelf ? Gravity.END : Gravity.START);
        // The user's own lines show a fixed label instead of the stored name.
        holder.name.setText(msg.isSelf ? "我" : msg.name);
        holder.teacher.setVisibility(msg.isTeacher ? View.VISIBLE : View.GONE);
        holder.msg.setText(msg.msg);
        Glide.with(context).load(msg.portrait).transform(new GlideCircleTransform(context)).into(holder.portrait);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the row's views once so binds don't search the tree again. The root of item_tic_msg
     * must be a LinearLayout or the cast fails.
     */
    static class Holder extends RecyclerView.ViewHolder {
        LinearLayout row;
        ImageView portrait;
        TextView name, teacher, msg;

        Holder(View v) {
            super(v);
            row = (LinearLayout) v;
            portrait = v.findViewById(R.id.iv_portrait);
            name = v.findViewById(R.id.tv_name);
            teacher = v.findViewById(R.id.tv_teacher);
            msg = v.findViewById(R.id.tv_msg);
        }
    }
}
