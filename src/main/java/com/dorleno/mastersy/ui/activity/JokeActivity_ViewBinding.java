/*
 * Fills JokeActivity's back button, title, joke text, ad frame and toolbar fields from its layout,
 * and clears them on unbind. This activity sets its own back listener, so no click listeners are
 * attached here.
 */
package com.dorleno.mastersy.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorleno.mastersy.R;

public class JokeActivity_ViewBinding implements Unbinder {
  private JokeActivity target;

  @UiThread
  public JokeActivity_ViewBinding(JokeActivity target) {
    // Lookups start from the window's decor view, so they cover the whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JokeActivity_ViewBinding(JokeActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has the wrong type, so a layout mismatch fails as
    // soon as the activity binds.
    target.toolbarOnBack = Utils.findRequiredViewAsType(source, R.id.toolBar_onBack, "field 'toolbarOnBack'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolBar_title, "field 'toolbarTitle'", TextView.class);
    target.mTvJokeData = Utils.findRequiredViewAsType(source, R.id.tv_joke_data, "field 'mTvJokeData'", TextView.class);
    target.mFrameAd = Utils.findRequiredViewAsType(source, R.id.frame_ad, "field 'mFrameAd'", FrameLayout.class);
    // The toolbar with id toolBar goes into the field named rlToolLayout, and that field is what
    // the activity styles.
    target.rlToolLayout = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'rlToolLayout'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JokeActivity target = this.target;
    // Setting target to null first makes any repeated unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarOnBack = null;
    target.toolbarTitle = null;
    target.mTvJokeData = null;
    target.mFrameAd = null;
    target.rlToolLayout = null;
  }
}
