/*
 * Checks two adapters without a running list where possible. The banner adapter's holder is
 * created and bound directly against a throwaway parent. The fee-tier adapter is placed in a real
 * RecyclerView that is laid out, so that its rows exist as children and their texts and colours
 * can be read.
 */
package com.galbevo.commonbusiness.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galbevo.commonbase.base.BaseApplication;
import com.galbevo.commonbase.viewholder.CommonBannerHolder;
import com.galbevo.commonbusiness.R;
import com.galbevo.commonbusiness.entity.StaticCommonBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AdaptersTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void bannerImagesGetSidePadding() {
        StaticCommonBean bean = new StaticCommonBean();
        bean.setSkey("http://127.0.0.1:8080/banner.png");
        // The second argument is a dimension resource id.
        CommonBannerAdapter adapter = new CommonBannerAdapter(List.of(bean), R.dimen.size_130px);
        // The holder is created against a bare FrameLayout parent and bound as position 0 of 1.
        CommonBannerHolder holder = adapter.onCreateHolder(new FrameLayout(activity), 0);
        adapter.onBindView(holder, bean, 0, 1);
        // The expected padding is read from resources, so the check holds at any screen density.
        int margin = activity.getResources().getDimensionPixelSize(R.dimen.dp_15);
        assertEquals(margin, holder.getImageView().getPaddingLeft());
        assertEquals(margin, holder.getImageView().getPaddingRight());
    }

    @Test
    public void feeTiersShowWithPrefixAndSelection() {
        CommonSelectAdapter3 adapter = new CommonSelectAdapter3();
        adapter.setNewData(new ArrayList<>(List.of("5", "8")));
        // Position 1, the "8" tier, is the selected one.
        adapter.setSelectedPosition(1);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // Attaching, measuring and laying the list out to 1000×1000 makes it create its row views.
        // Without this, getChildAt would return null.
        activity.setContentView(list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        TextView first = list.getChildAt(0).findViewById(R.id.tagView);
        TextView second = list.getChildAt(1).findViewById(R.id.tagView);
        // Each tier is shown with a prefix character before its value; the unselected row uses
        // custom_mid_txt_color and the selected row uses white text.
        assertEquals("万5", first.getText().toString());
        assertEquals(ContextCompat.getColor(activity, R.color.custom_mid_txt_color), first.getCurrentTextColor());
        assertEquals("万8", second.getText().toString());
        assertEquals(Color.WHITE, second.getCurrentTextColor());
    }
}
