/*
 * Wires ScanActivity to its layout. The constructor looks up the content frame, light icon and
 * label by id into the activity's fields and sends clicks on the light layout to onViewClicked.
 * unbind clears all of these and works only once.
 */
package com.galbevo.hckj.ui.scan;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevo.hckj.R;

public class ScanActivity_ViewBinding implements Unbinder {
  public ScanActivity target;

  public View layoutLightView;

  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails, citing the quoted field name, if the id is missing or the view
    // has another type.
    target.mContentFrame = Utils.findRequiredViewAsType(source, R.id.content_frame, "field 'mContentFrame'", FrameLayout.class);
    target.mIvLight = Utils.findRequiredViewAsType(source, R.id.iv_light, "field 'mIvLight'", ImageView.class);
    target.mTvLight = Utils.findRequiredViewAsType(source, R.id.tv_light, "field 'mTvLight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_light, "method 'onViewClicked'");
    layoutLightView = view;
    // The debouncing listener drops taps that arrive in quick succession, so one press toggles the
    // torch once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ScanActivity target = this.target;
    // A second unbind is rejected because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentFrame = null;
    target.mIvLight = null;
    target.mTvLight = null;

    layoutLightView.setOnClickListener(null);
    layoutLightView = null;
  }
}
