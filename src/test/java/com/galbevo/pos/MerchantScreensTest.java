/*
 * Covers two merchant screens against queued server answers. The detail screen loads one merchant
 * by number, fills its fields and copies a chosen serial to the clipboard. The maintenance screen
 * lists merchants, changes a fee through a tier popup, upgrades a terminal and copies a share link
 * from the result popup. Popups are reached as the top window, and the io scheduler is swapped so
 * a late configuration load can be replayed.
 */
package com.galbevo.pos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevo.Screens;
import com.galbevo.TestServer;
import com.galbevo.commonbase.base.BaseApplication;
import com.galbevo.pos.entity.MerchantListBean;
import com.galbevo.pos.ui.merchant.MerchantDetailActivity;
import com.galbevo.pos.ui.merchant.ModifyMerchantActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MerchantScreensTest {

    @Rule
    public TestServer server = new TestServer();

    @Test
    public void detailShowsTheMerchantAndCopiesAnSn() {
        server.answer("/rest/buddy/ext/product/merchantdetail", "{\"productType\":20,\"productTypeMsg\":\"电签POS\",\"rateName\":\"0.6%\","
                + "\"merRemark\":\"\",\"channelMerNo\":\"C-9\",\"snLists\":[{\"merSn\":\"SN-1\"},{\"merSn\":\"SN-2\"}]}");
        MerchantListBean merchant = new MerchantListBean();
        merchant.setMerNo("M-1");
        // Only the merchant number is set; the screen sends it in the detail request and fills its
        // fields from the answer.
        Intent intent = new Intent(BaseApplication.getAppContext(), MerchantDetailActivity.class).putExtra("merchant", merchant);
        MerchantDetailActivity activity = Robolectric.buildActivity(MerchantDetailActivity.class, intent).setup().get();
        assertTrue(server.lastBody("/rest/buddy/ext/product/merchantdetail").contains("\"merNo\":\"M-1\""));
        assertEquals("电签POS", ((TextView) activity.findViewById(R.id.tvProductName)).getText().toString());
        assertEquals("无", ((TextView) activity.findViewById(R.id.tvMerRemark)).getText().toString());
        assertEquals("C-9", ((TextView) activity.findViewById(R.id.tvChannelMerNo)).getText().toString());
        // Each serial row has its own copy button; the second row copies the second serial.
        Screens.rows(activity.findViewById(R.id.rvSnList)).get(1).findViewById(R.id.tvCopySn).performClick();
        assertEquals("SN-2", Screens.clipboard(activity));
    }

    @Test
    public void modifyChangesTheFeeUpgradesAndSharesTheLink() throws Exception {
        server.answer("/rest/buddy/dirAct/merchantList", "{\"totalCount\":1,\"datas\":[{\"merName\":\"张三\",\"merNo\":\"M-1\",\"kqMerNo\":\"K-1\",\"kqSnNo\":\"SN-1\",\"productType\":20,\"merMobile\":\"13800000000\"}]}");
        server.answer("/rest/buddy/ext/product/changeMerchant", "null");
        server.answer("/rest/buddy/ext/product/upgSvip", "null");
        Intent intent = new Intent(BaseApplication.getAppContext(), ModifyMerchantActivity.class).putExtra("title", "商户维护");
        ModifyMerchantActivity activity = Robolectric.buildActivity(ModifyMerchantActivity.class, intent).setup().get();
        // Runs the queued main-looper work before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("商户维护", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.rvList);
        View row = Screens.rows(list).get(0);

        // The configuration arrives after the fee popup has opened, and its tiers still show.
        TestServer.forgetUserInfo();
        // Work scheduled on the io scheduler during the click is held in a TestScheduler, so the
        // configuration load finishes only after the popup has opened.
        TestScheduler later = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> later);
        row.findViewById(R.id.tvChangeFee).performClick();
        // Later io work runs at once on the calling thread again, and triggerActions then releases
        // the held work.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        later.triggerActions();
        View fees = Screens.topWindow(activity);
        java.util.List<View> tiers = Screens.rows(fees.findViewById(R.id.tagRv));
        assertEquals("万5|", Screens.texts(tiers.get(0)));
        // Picking the second tier and submitting sends its value as merBuddyProfit.
        tiers.get(1).performClick();
        fees.findViewById(R.id.tvSubmit).performClick();
        assertTrue(server.lastBody("/rest/buddy/ext/product/changeMerchant").contains("\"merBuddyProfit\":\"8\""));

        // The upgrade popup's submit sends the row's serial, and a result popup then takes its
        // place on top.
        Screens.rows(list).get(0).findViewById(R.id.tvUpgradeSvip).performClick();
        Screens.topWindow(activity).findViewById(R.id.tvSubmit).performClick();
        assertTrue(server.lastBody("/rest/buddy/ext/product/upgSvip").contains("\"snNo\":\"SN-1\""));
        View result = Screens.topWindow(activity);
        // The share action copies an upgrade link that carries data and timestamp query
        // parameters.
        result.findViewById(R.id.llShareLink).performClick();
        assertTrue(Screens.clipboard(activity).startsWith("http://127.0.0.1:8080/upgrade?data="));
        assertTrue(Screens.clipboard(activity).contains("&timestamp="));
    }
}
