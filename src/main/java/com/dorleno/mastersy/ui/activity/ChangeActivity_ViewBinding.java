/*
 * Connects ChangeActivity's widgets to its layout and sends five different button clicks to the
 * one onViewClicked method. The constructor looks up the list, duration text, play button and
 * title, and fills the activity's fields with them. It also attaches a debouncing click listener
 * to the play, back, save, iv_daoru and edit views, and keeps each of those views in its own
 * field. unbind() reverses the work: it clears the activity fields, then detaches and drops every
 * stored listener view, and it may run only once.
 */
package com.dorleno.mastersy.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.mastersy.R;

public class ChangeActivity_ViewBinding implements Unbinder {
  private ChangeActivity target;

  /**
   * Keeps the play button so unbind can detach its listener; the four view fields below do the
   * same for back, save, iv_daoru and edit.
   */
  private View view2131230875;

  private View view2131230863;

  private View view2131230903;

  private View view2131230867;

  private View view2131230897;

  @UiThread
  public ChangeActivity_ViewBinding(ChangeActivity target) {
    // Uses the window's decor view as the search root, so each id is looked up across the whole
    // window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeActivity_ViewBinding(final ChangeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type, so a
    // layout change shows up at bind time instead of as a later null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mTvDuration'", TextView.class);
    // One lookup serves both the mIvPlay field and the click listener, so the same view object
    // gets both.
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'mIvPlay' and method 'onViewClicked'");
    target.mIvPlay = Utils.castView(view, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
    view2131230875 = view;
    // DebouncingOnClickListener ignores a second click that arrives before the main loop
    // re-enables it, so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131230863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_save, "method 'onViewClicked'");
    view2131230903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_daoru, "method 'onViewClicked'");
    view2131230867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit, "method 'onViewClicked'");
    view2131230897 = view;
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
    ChangeActivity target = this.target;
    // A second unbind fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mTvDuration = null;
    target.mIvPlay = null;
    target.mTvTitle = null;

    // Listeners are removed before the references are dropped, so these views can no longer call
    // into the released activity.
    view2131230875.setOnClickListener(null);
    view2131230875 = null;
    view2131230863.setOnClickListener(null);
    view2131230863 = null;
    view2131230903.setOnClickListener(null);
    view2131230903 = null;
    view2131230867.setOnClickListener(null);
    view2131230867 = null;
    view2131230897.setOnClickListener(null);
    view2131230897 = null;
  }
}
