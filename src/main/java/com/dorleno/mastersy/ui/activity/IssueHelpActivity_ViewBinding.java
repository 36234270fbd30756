/*
 * Fills IssueHelpActivity's toolbar, input and counter fields from its layout, and sends clicks on
 * the back arrow and the commit button to onViewClicked through debouncing listeners. unbind
 * clears the fields, then detaches and drops both stored listener views, and it may run only once.
 */
package com.dorleno.mastersy.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.mastersy.R;

public class IssueHelpActivity_ViewBinding implements Unbinder {
  private IssueHelpActivity target;

  /**
   * Keeps the back arrow view so unbind can remove its listener. The next field does the same for
   * the commit button.
   */
  private View view2131231028;

  private View view2131230781;

  @UiThread
  public IssueHelpActivity_ViewBinding(IssueHelpActivity target) {
    // The decor view is used as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IssueHelpActivity_ViewBinding(final IssueHelpActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the mOnBack field and the click listener, so the field and the
    // listener share the same view.
    view = Utils.findRequiredView(source, R.id.toolBar_onBack, "field 'mOnBack' and method 'onViewClicked'");
    target.mOnBack = Utils.castView(view, R.id.toolBar_onBack, "field 'mOnBack'", ImageView.class);
    view2131231028 = view;
    // The debouncing listener drops a repeat click that arrives before the main loop re-enables
    // clicks, so a fast double tap runs finish or commit only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.toolBar_title, "field 'mTitle'", TextView.class);
    target.mEtInputSuggestion = Utils.findRequiredViewAsType(source, R.id.et_input_suggestion, "field 'mEtInputSuggestion'", EditText.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mEtInputContact = Utils.findRequiredViewAsType(source, R.id.et_input_contact, "field 'mEtInputContact'", EditText.class);
    // The commit button is needed only for its listener, so it is stored here but has no activity
    // field.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    view2131230781 = view;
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
    IssueHelpActivity target = this.target;
    // Clearing the target first makes a second unbind throw instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOnBack = null;
    target.mTitle = null;
    target.mEtInputSuggestion = null;
    target.mTvCount = null;
    target.mEtInputContact = null;

    // Listeners are removed before the view references are dropped, so no click can reach the
    // released activity.
    view2131231028.setOnClickListener(null);
    view2131231028 = null;
    view2131230781.setOnClickListener(null);
    view2131230781 = null;
  }
}
