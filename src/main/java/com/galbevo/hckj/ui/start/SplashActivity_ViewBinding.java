/*
 * Binds SplashActivity's splash image and skip label from the layout by id and nulls them on
 * unbind. A repeat unbind throws, because the first call drops the target.
 */
package com.galbevo.hckj.ui.start;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevo.hckj.R;

public class SplashActivity_ViewBinding implements Unbinder {
  public SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.ivSplash = Utils.findRequiredViewAsType(source, R.id.iv_splash, "field 'ivSplash'", ImageView.class);
    target.skipView = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'skipView'", TextView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSplash = null;
    target.skipView = null;
  }
}
