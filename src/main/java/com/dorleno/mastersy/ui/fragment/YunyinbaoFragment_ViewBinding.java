/*
 * Fills YunyinbaoFragment's RecyclerView, toolbar and toolbar title from a root view, throwing if
 * any id is missing. unbind nulls those three fields again.
 */
package com.dorleno.mastersy.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorleno.mastersy.R;

public class YunyinbaoFragment_ViewBinding implements Unbinder {
  private YunyinbaoFragment target;

  @UiThread
  public YunyinbaoFragment_ViewBinding(YunyinbaoFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolBar_title, "field 'toolBarTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YunyinbaoFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.toolBarTitle = null;
    target.toolBar = null;
  }
}
