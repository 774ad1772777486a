/*
 * Connects the ten view fields of CustomActivity to views found under a root view, using
 * ButterKnife's Utils, and fails while binding if a required view is missing or has the wrong
 * type. unbind clears every field and the target, so the activity holds no views afterwards. The
 * one-argument constructor searches from the activity window's decor view.
 */
package com.prilania.vtbsignin.ui.mime.custom;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import com.prilania.commonlibrary.base.WrapperBaseActivity_ViewBinding;
import com.prilania.vtbsignin.R;

public class CustomActivity_ViewBinding extends WrapperBaseActivity_ViewBinding {
  /**
   * Stays set until unbind; null afterwards marks the bindings as cleared.
   */
  private CustomActivity target;

  public CustomActivity_ViewBinding(CustomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomActivity_ViewBinding(CustomActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and the quoted
    // field name identifies which one failed.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etReward = Utils.findRequiredViewAsType(source, R.id.et_reward, "field 'etReward'", EditText.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.conStart = Utils.findRequiredViewAsType(source, R.id.con_time_start, "field 'conStart'", ConstraintLayout.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.conEnd = Utils.findRequiredViewAsType(source, R.id.con_time_end, "field 'conEnd'", ConstraintLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.conCount = Utils.findRequiredViewAsType(source, R.id.con_count, "field 'conCount'", ConstraintLayout.class);
    target.tvRepeat = Utils.findRequiredViewAsType(source, R.id.tv_repeat, "field 'tvRepeat'", TextView.class);
    target.conRepeat = Utils.findRequiredViewAsType(source, R.id.con_repeat, "field 'conRepeat'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    CustomActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTitle = null;
    target.etReward = null;
    target.tvStart = null;
    target.conStart = null;
    target.tvEnd = null;
    target.conEnd = null;
    target.tvCount = null;
    target.conCount = null;
    target.tvRepeat = null;
    target.conRepeat = null;

    // Parent bindings are cleared only after this class's own fields have been set to null.
    super.unbind();
  }
}
