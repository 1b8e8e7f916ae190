/*
 * Shows a three-page intro pager, then sends the user on. init fills a GuideAdapter with three
 * drawables, links the pager to the dot indicator and registers this activity as the adapter's
 * listener. When the adapter calls onEnter, the stored login state and USETYPE pick the next
 * screen, and this screen closes.
 */
package com.galbevo.hckj.ui.start;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.galbevo.commonbase.base.BaseActivity;
import com.galbevo.commonbase.util.SpUtil;
import com.galbevo.commonbase.widget.GuideIndicator;
import com.galbevo.hckj.R;
import com.galbevo.hckj.adapter.GuideAdapter;
import com.galbevo.hckj.ui.login.LoginActivity;
import com.galbevo.hckj.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements GuideAdapter.OnGuideListener {

    @BindView(R.id.vp)
    public ViewPager viewPager;
    @BindView(R.id.guideIndicator)
    public GuideIndicator guideIndicator;

    public GuideAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏
                .statusBarDarkFont(true, 0.2f)
                .init();
        init();
    }

    @Override
    public void onEnter() {
        // A user who is not logged in goes to LoginActivity whatever USETYPE holds.
        if (SpUtil.isLogin()) {
            goToHomePage();
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        finish();
    }

    public void goToHomePage() {
        // USETYPE defaults to 1, so a missing value opens MainActivity. A value of 2 opens the
        // "/helperUnion/main" route, and any other value, such as 3, returns to login.
        int useType = SpUtil.getInt("USETYPE", 1);
        if (useType == 1) {
            Intent intent = new Intent(this, MainActivity.class);
            // A push "body" extra, if present, is passed on for MainActivity to act on.
            String json = getIntent().getStringExtra("body");
            if (!TextUtils.isEmpty(json)) {
                intent.putExtra("body", json);
            }
            startActivity(intent);
        } else if (useType == 2) {
            ARouter.getInstance().build("/helperUnion/main").navigation();
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        finish();
    }

    public final void init() {
        adapter = new GuideAdapter(viewPager);
        List<Integer> data = new ArrayList<>();
        data.add(R.drawable.ic_guide_1);
        data.add(R.drawable.ic_guide_2);
        data.add(R.drawable.ic_guide_3);
        adapter.setData(data);
        viewPager.setAdapter(adapter);
        // A limit of 3 keeps all three pages alive, so swiping never rebuilds a page.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(0);
        // The count has to match the three drawables added above, or the dots and pages fall out
        // of step.
        guideIndicator.setCount(3);
        viewPager.addOnPageChangeListener(guideIndicator);
        adapter.setOnGuideListener(this);
    }
}
