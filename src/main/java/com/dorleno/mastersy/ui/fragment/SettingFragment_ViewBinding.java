/*
 * Connects SettingFragment's annotated fields and its click handler to the views under a root
 * view, and undoes that on unbind. The constructor finds each id and stores the views in the
 * fragment's fields. It gives the four clickable rows listeners that forward to onViewClicked, and
 * keeps its own reference to each of those rows. Those references let unbind remove the listeners
 * even after the fragment's fields have been nulled.
 */
package com.dorleno.mastersy.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.mastersy.R;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  /**
   * Held only so unbind can remove the ll_yinsi listener; the next three fields do the same for
   * ll_user, ll_issue and ll_collect.
   */
  private View view2131230906;

  private View view2131230905;

  private View view2131230898;

  private View view2131230895;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source, and the quoted text names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_yinsi, "field 'llYinsi' and method 'onViewClicked'");
    target.llYinsi = Utils.castView(view, R.id.ll_yinsi, "field 'llYinsi'", RelativeLayout.class);
    view2131230906 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending
    // on the main thread, so a double tap starts one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user, "field 'llUser' and method 'onViewClicked'");
    target.llUser = Utils.castView(view, R.id.ll_user, "field 'llUser'", RelativeLayout.class);
    view2131230905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'mTvVersion'", TextView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frame_ad, "field 'mFrameLayout'", FrameLayout.class);
    // ll_issue and ll_collect get listeners only, because the fragment has no fields for them.
    view = Utils.findRequiredView(source, R.id.ll_issue, "method 'onViewClicked'");
    view2131230898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect, "method 'onViewClicked'");
    view2131230895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    // target doubles as the unbound flag: it is nulled next, so a second call fails here instead
    // of touching the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llYinsi = null;
    target.llUser = null;
    target.mTvVersion = null;
    target.mFrameLayout = null;

    view2131230906.setOnClickListener(null);
    view2131230906 = null;
    view2131230905.setOnClickListener(null);
    view2131230905 = null;
    view2131230898.setOnClickListener(null);
    view2131230898 = null;
    view2131230895.setOnClickListener(null);
    view2131230895 = null;
  }
}
