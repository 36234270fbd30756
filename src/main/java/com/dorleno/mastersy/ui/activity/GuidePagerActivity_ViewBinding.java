/*
 * ButterKnife view binding for GuidePagerActivity. The one-argument constructor searches the
 * window's decor view, and unbind() may be called only once per binding.
 */
package com.dorleno.mastersy.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorleno.mastersy.R;

/**
 * Fills GuidePagerActivity's pager field. No listeners are set, so unbind only clears it.
 */
public class GuidePagerActivity_ViewBinding implements Unbinder {
  private GuidePagerActivity target;

  @UiThread
  public GuidePagerActivity_ViewBinding(GuidePagerActivity target) {
    // The decor view is the root of the whole window, so the lookup covers all of the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuidePagerActivity_ViewBinding(GuidePagerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the view is missing or is not a ViewPager, naming the
    // quoted field. A layout mismatch therefore fails at binding time.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuidePagerActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
