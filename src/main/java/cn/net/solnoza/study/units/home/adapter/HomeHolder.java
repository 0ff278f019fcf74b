/*
 * Maps home block names to integer view types and builds a matching RecyclerView.ViewHolder for
 * each type. getType turns a block name from config into a type code, and getViewHolder inflates
 * the layout for that code and wraps it in one of the inner holder classes, some of which cache
 * their child views. HomeAdapter registers its layouts under these same type constants.
 */
package cn.net.solnoza.study.units.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.net.solnoza.study.R;
import cn.net.solnoza.study.units.home.widght.DashView;
import cn.net.solnoza.study.widgets.StateButton;

public class HomeHolder {
    /**
     * LINE and HNULL are negative, below the block codes 0 to 5; HNULL marks an unknown block name
     * and has no case in getViewHolder, so it gets the empty holder.
     */
    public static final int HNULL = -2;//NULL
    public static final int LINE = -1;//间隔线
    public static final int ADVERTIS = 0;//广告
    public static final int MENU = 1;//菜单
    public static final int PROCESS = 2;//进度
    public static final int COURSE = 3;//直播
    public static final int QUESTION_SET = 4;//试题集
    public static final int EXER_CHPTER = 5;//分层练习

    /**
     * Null when the no-argument constructor was used, so getViewHolder needs an instance built
     * with a Context.
     */
    private LayoutInflater mLayoutInflater;

    public HomeHolder() {
    }
    public HomeHolder(Context context) {
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case LINE:
                // Inflating with attachToRoot false applies the parent's layout params and leaves
                // attaching the view to the RecyclerView.
                return new LineViewHolder(mLayoutInflater.inflate(R.layout.blocks_line, parent, false));
            case ADVERTIS:
                return new AdvertisViewHolder(mLayoutInflater.inflate(R.layout.blocks_advertis, parent, false));
            case MENU:
                return new MenuViewHolder(mLayoutInflater.inflate(R.layout.blocks_menu, parent, false));
            case PROCESS:
                return new ProcessViewHolder(mLayoutInflater.inflate(R.layout.blocks_process, parent, false));
            case COURSE:
                return new CourseViewHolder(mLayoutInflater.inflate(R.layout.blocks_course, parent, false));
            case QUESTION_SET:
                return new QuestionSetViewHolder(mLayoutInflater.inflate(R.layout.blocks_question_set, parent, false));
            case EXER_CHPTER:
                return new ExerViewHolder(mLayoutInflater.inflate(R.layout.blocks_exer_chapter, parent, false));
            default:
                // Any other code, including HNULL, gets a blank holder, so an unknown type still
                // yields a row.
                return new EmptyViewHolder(mLayoutInflater.inflate(R.layout.blocks_empty, parent, false));
        }
    }

    public int getType(String blocksType) {
        // A switch on a String throws NullPointerException for a null name, and names match
        // exactly and case-sensitively, so "Blocks_menu" gives HNULL.
        switch (blocksType) {
            case "blocks_line":
                return LINE;
            case "blocks_advertising":
                return ADVERTIS;
            case "blocks_menu":
                return MENU;
            case "blocks_process":
                return PROCESS;
            case "blocks_course":
                return COURSE;
            case "blocks_question_set":
                return QUESTION_SET;
            case "blocks_exer_chapter":
                return EXER_CHPTER;
            default:
                return HNULL;
        }
    }

    /**
     * The holders are inner classes, so each needs an enclosing HomeHolder instance to be created.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class LineViewHolder extends RecyclerView.ViewHolder {
        /**
         * ll_view is the same id that HomeAdapter shows or hides for separator lines.
         */
        public View llView;

        public LineViewHolder(View itemView) {
            super(itemView);
            llView = itemView.findViewById(R.id.ll_view);
        }
    }

    public class ExerViewHolder extends RecyclerView.ViewHolder {
        public ExerViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class CourseViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle, tvReplace;
        public ImageView ivReplace;
        public View llView, llReplace;
        public ListView listView;

        public CourseViewHolder(View itemView) {
            super(itemView);
            // findViewById returns null for any id missing from the inflated layout, so these
            // fields are null if the layout lacks that view.
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvReplace = itemView.findViewById(R.id.tv_replace);
            ivReplace = itemView.findViewById(R.id.iv_replace);
            llView = itemView.findViewById(R.id.ll_view);
            llReplace = itemView.findViewById(R.id.ll_replace);
            listView = itemView.findViewById(R.id.listView);
        }
    }

    /**
     * Has no type code or case in getViewHolder; it caches the title, list and ll_view views like
     * the course holder, plus tv_all.
     */
    public class NewsViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle, tvAll;
        public View llView;
        public ListView listView;

        public NewsViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvAll = itemView.findViewById(R.id.tv_all);
            llView = itemView.findViewById(R.id.ll_view);
            listView = itemView.findViewById(R.id.listView);
        }
    }

    public class QuestionSetViewHolder extends RecyclerView.ViewHolder {
        public QuestionSetViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class ProcessViewHolder extends RecyclerView.ViewHolder {
        public TextView tvCourse, tvTitle, tvDescription;
        public ImageView ivReplace;
        public View llReplace;
        public DashView dashView;
        public GridView gridView;
        public StateButton btnStart;

        /**
         * Caches the progress block's views once per holder, including its DashView, grid and
         * start button.
         */
        public ProcessViewHolder(View itemView) {
            super(itemView);
            tvCourse = itemView.findViewById(R.id.tv_course);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvDescription = itemView.findViewById(R.id.tv_description);
            ivReplace = itemView.findViewById(R.id.iv_replace);
            llReplace = itemView.findViewById(R.id.ll_replace);
            dashView = itemView.findViewById(R.id.dash_view);
            gridView = itemView.findViewById(R.id.gridView);
            btnStart = itemView.findViewById(R.id.btn_start);
        }
    }

    public class MenuViewHolder extends RecyclerView.ViewHolder {
        public MenuViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class AdvertisViewHolder extends RecyclerView.ViewHolder {
        public AdvertisViewHolder(View itemView) {
            super(itemView);
        }
    }
}
