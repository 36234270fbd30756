/*
 * Fills DaoruActivity's toolbar back button, title, toolbar and audio RecyclerView fields from its
 * layout, and clears them again on unbind. No click listeners are attached here.
 */
package com.dorleno.mastersy.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorleno.mastersy.R;

public class DaoruActivity_ViewBinding implements Unbinder {
  private DaoruActivity target;

  @UiThread
  public DaoruActivity_ViewBinding(DaoruActivity target) {
    // The window's decor view is the root that every id lookup searches.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DaoruActivity_ViewBinding(DaoruActivity target, View source) {
    this.target = target;

    target.toolBarOnBack = Utils.findRequiredViewAsType(source, R.id.toolBar_onBack, "field 'toolBarOnBack'", ImageView.class);
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolBar_title, "field 'toolBarTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    // The list is bound from recyclerView_daoru, not a generic id, so the layout must use exactly
    // that id or binding throws.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_daoru, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DaoruActivity target = this.target;
    // The target is nulled before the fields are cleared, so calling unbind twice throws instead
    // of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarOnBack = null;
    target.toolBarTitle = null;
    target.toolBar = null;
    target.recyclerView = null;
  }
}
