/*
 * Checks how WorkOrderListAdapter draws work orders. Three beans that differ only in order status
 * are bound into a RecyclerView on a bare Activity. The text of each laid-out row, read through
 * Screens, is then tested for its status label, its product label, the 同意 action and the operate
 * description.
 */
package com.galbevo.pos;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galbevo.Screens;
import com.galbevo.commonbase.base.BaseApplication;
import com.galbevo.pos.adapter.WorkOrderListAdapter;
import com.galbevo.pos.entity.NewAfterSaleBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PosListsTest {

    @Test
    public void workOrderRowsShowTheirStateAndActions() {
        // RecyclerView needs a Context, and a plain Activity set up by Robolectric supplies one
        // without starting any app screen.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<NewAfterSaleBean> orders = new ArrayList<>();
        // Statuses 0, 1 and 2 go in list order, so rows.get(n) below is the order with status n.
        for (int status = 0; status < 3; status++) {
            NewAfterSaleBean order = new NewAfterSaleBean();
            order.setOrderStatus(status);
            order.setProductType(40);
            order.setOperateDesc("资料不全");
            orders.add(order);
        }
        WorkOrderListAdapter adapter = new WorkOrderListAdapter();
        RecyclerView list = new RecyclerView(activity);
        // Without a layout manager, a RecyclerView lays out no rows for Screens.rows to find.
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        adapter.setNewData(orders);
        List<android.view.View> rows = Screens.rows(list);
        String waiting = Screens.texts(rows.get(0));
        // The description must not show for status 0, while row 2 (status 2) shows it after its
        // rejected label.
        assertTrue(waiting.contains("待审批") && waiting.contains("快钱Mpos") && waiting.contains("同意") && !waiting.contains("资料不全"));
        assertTrue(!Screens.texts(rows.get(1)).contains("同意"));
        assertTrue(Screens.texts(rows.get(2)).contains("已驳回|") && Screens.texts(rows.get(2)).contains("资料不全"));
    }
}
