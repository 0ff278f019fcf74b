/*
 * Fills NewUserSubjectActivity's view fields by id from a root view, and routes clicks on the
 * back, exam and area rows to onViewClicked. unbind clears every field and listener and may run
 * only once; a second call throws IllegalStateException.
 */
package cn.net.solnoza.study.units.new_user_subject.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.solnoza.study.R;

public class NewUserSubjectActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as already released.
   */
  private NewUserSubjectActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View llTopbarLeftView;
  private View llExamView;
  private View llCityView;

  @UiThread
  public NewUserSubjectActivity_ViewBinding(NewUserSubjectActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewUserSubjectActivity_ViewBinding(final NewUserSubjectActivity target, View source) {
    this.target = target;

    View view;
    // Fails if the id is missing or has another type; the text names the field in that failure.
    target.ivTopbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_topbar_left, "field 'ivTopbarLeft'", ImageView.class);
    // Looked up as a plain View first, so the same instance can be cast into the field and also
    // kept for the listener.
    view = Utils.findRequiredView(source, R.id.ll_topbar_Left, "field 'llTopbarLeft' and method 'onViewClicked'");
    target.llTopbarLeft = Utils.castView(view, R.id.ll_topbar_Left, "field 'llTopbarLeft'", LinearLayout.class);
    llTopbarLeftView = view;
    // The debouncing listener ignores a click that follows another too closely, so a quick double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.ivExam = Utils.findRequiredViewAsType(source, R.id.iv_exam, "field 'ivExam'", ImageView.class);
    target.tvExamLabel = Utils.findRequiredViewAsType(source, R.id.tv_exam_label, "field 'tvExamLabel'", TextView.class);
    target.tvExamValue = Utils.findRequiredViewAsType(source, R.id.tv_exam_value, "field 'tvExamValue'", TextView.class);
    // Same pattern as the back row: cast into the field, kept for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_exam, "field 'llExam' and method 'onViewClicked'");
    target.llExam = Utils.castView(view, R.id.ll_exam, "field 'llExam'", LinearLayout.class);
    llExamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivCity = Utils.findRequiredViewAsType(source, R.id.iv_city, "field 'ivCity'", ImageView.class);
    target.tvCityLabel = Utils.findRequiredViewAsType(source, R.id.tv_city_label, "field 'tvCityLabel'", TextView.class);
    target.tvCityValue = Utils.findRequiredViewAsType(source, R.id.tv_city_value, "field 'tvCityValue'", TextView.class);
    // The area row follows the same pattern and also ends up in onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_city, "field 'llCity' and method 'onViewClicked'");
    target.llCity = Utils.castView(view, R.id.ll_city, "field 'llCity'", LinearLayout.class);
    llCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivSubject = Utils.findRequiredViewAsType(source, R.id.iv_subject, "field 'ivSubject'", ImageView.class);
    target.tvSubjectLabel = Utils.findRequiredViewAsType(source, R.id.tv_subject_label, "field 'tvSubjectLabel'", TextView.class);
    // initView sets this list's layout manager after binding completes.
    target.rvSubject = Utils.findRequiredViewAsType(source, R.id.rv_subject, "field 'rvSubject'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewUserSubjectActivity target = this.target;
    // Checked before clearing, so a second unbind fails with a clear message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopbarLeft = null;
    target.llTopbarLeft = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.ivExam = null;
    target.tvExamLabel = null;
    target.tvExamValue = null;
    target.llExam = null;
    target.ivCity = null;
    target.tvCityLabel = null;
    target.tvCityValue = null;
    target.llCity = null;
    target.ivSubject = null;
    target.tvSubjectLabel = null;
    target.rvSubject = null;

    // Removing the listeners drops their reference back to the activity held by these views.
    llTopbarLeftView.setOnClickListener(null);
    llTopbarLeftView = null;
    llExamView.setOnClickListener(null);
    llExamView = null;
    llCityView.setOnClickListener(null);
    llCityView = null;
  }
}
