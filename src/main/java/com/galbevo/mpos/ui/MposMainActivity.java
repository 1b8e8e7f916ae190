/*
 * Displays the Mpos main screen: onCreate inflates its layout, sets the title bar with the shown
 * label, colors the status bar with the common white background, then calls init.
 */
package com.galbevo.mpos.ui;

import android.os.Bundle;

import com.galbevo.commonbase.base.BaseActivity;
import com.galbevo.commonbase.base.BasePresenter;
import com.galbevo.mpos.R;

public final class MposMainActivity extends BaseActivity<BasePresenter> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.mpos_activity_mpos_main);
        initTitleBar(true, "快钱Mpos");
        setStatusBarColor(R.color.common_bg_white, true);
        init();
    }

    public final void init() {
    }
}
