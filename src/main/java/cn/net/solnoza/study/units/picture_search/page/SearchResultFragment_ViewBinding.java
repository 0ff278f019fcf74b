/*
 * Finds twelve views under a fragment's root view, stores them in the fragment's fields, and later
 * clears those fields. The constructor does every lookup at once and fails if any id is missing or
 * has the wrong view type. unbind nulls every field and may run only once per binding.
 */
package cn.net.solnoza.study.units.picture_search.page;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.solnoza.study.R;
import cn.net.solnoza.study.widgets.DraweeTextView;

import com.jude.easyrecyclerview.EasyRecyclerView;

/**
 * Holds the fragment only between construction and unbind; a null target marks the binding as
 * already cleared.
 */
public class SearchResultFragment_ViewBinding implements Unbinder {
  private SearchResultFragment target;

  @UiThread
  public SearchResultFragment_ViewBinding(SearchResultFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class. The quoted string names the field in that error message.
    target.tv_question_content = Utils.findRequiredViewAsType(source, R.id.tv_question_content, "field 'tv_question_content'", DraweeTextView.class);
    target.tv_parse_content = Utils.findRequiredViewAsType(source, R.id.tv_parse_content, "field 'tv_parse_content'", DraweeTextView.class);
    target.fl_video = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'fl_video'", FrameLayout.class);
    target.img_face = Utils.findRequiredViewAsType(source, R.id.img_face, "field 'img_face'", ImageView.class);
    // Looked up without a class argument, so no type check is made for this field.
    target.ll_answer_content = Utils.findRequiredView(source, R.id.ll_answer_content, "field 'll_answer_content'");
    target.tv_course_title = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tv_course_title'", TextView.class);
    target.tv_coupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tv_coupon'", TextView.class);
    target.recyclerViewCourse = Utils.findRequiredViewAsType(source, R.id.recyclerViewCourse, "field 'recyclerViewCourse'", EasyRecyclerView.class);
    target.tv_product_title = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'tv_product_title'", TextView.class);
    target.recyclerViewProduct = Utils.findRequiredViewAsType(source, R.id.recyclerViewProduct, "field 'recyclerViewProduct'", EasyRecyclerView.class);
    target.ll_course = Utils.findRequiredViewAsType(source, R.id.ll_course, "field 'll_course'", LinearLayout.class);
    target.ll_product = Utils.findRequiredViewAsType(source, R.id.ll_product, "field 'll_product'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultFragment target = this.target;
    // Reading and clearing target before touching fields makes a second unbind throw instead of
    // silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field means the fragment no longer holds these views once it is unbound.
    target.tv_question_content = null;
    target.tv_parse_content = null;
    target.fl_video = null;
    target.img_face = null;
    target.ll_answer_content = null;
    target.tv_course_title = null;
    target.tv_coupon = null;
    target.recyclerViewCourse = null;
    target.tv_product_title = null;
    target.recyclerViewProduct = null;
    target.ll_course = null;
    target.ll_product = null;
  }
}
