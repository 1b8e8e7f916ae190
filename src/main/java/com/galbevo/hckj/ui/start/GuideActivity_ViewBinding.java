/*
 * Binds GuideActivity's pager and page indicator from the layout by id and clears them on unbind.
 * unbind throws if called again, because the first call drops the target.
 */
package com.galbevo.hckj.ui.start;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevo.commonbase.widget.GuideIndicator;
import com.galbevo.hckj.R;

public class GuideActivity_ViewBinding implements Unbinder {
  public GuideActivity target;

  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    // Fails, citing the quoted field name, when the view is missing or has another type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
    target.guideIndicator = Utils.findRequiredViewAsType(source, R.id.guideIndicator, "field 'guideIndicator'", GuideIndicator.class);
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.guideIndicator = null;
  }
}
