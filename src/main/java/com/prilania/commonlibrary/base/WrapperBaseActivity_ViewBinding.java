/*
 * Built with the activity and its root view, it fills tvTitle and tvTitleRight by id. unbind()
 * nulls the stored target before clearing the fields, so a second call finds it null and throws.
 */
package com.prilania.commonlibrary.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilania.commonlibrary.R;

/**
 * Binds WrapperBaseActivity's title bar fields to their views and clears them again on unbind.
 */
public class WrapperBaseActivity_ViewBinding implements Unbinder {
  private WrapperBaseActivity target;

  public WrapperBaseActivity_ViewBinding(WrapperBaseActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if the layout has no view with this id or the view is not a
    // TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
  }

  @Override
  public void unbind() {
    WrapperBaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTitleRight = null;
  }
}
