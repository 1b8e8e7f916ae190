/*
 * Drives the machine-module popups on a bare host activity against the TestServer. The
 * store-divide popup must commit only once a store is picked, send either the chosen serial
 * numbers or a serial range, open the result screen and post an event. The policy pickers must
 * list the server's policies, with an added first row in select mode. The transfer-type popup must
 * report the pressed choice and close. The test instance itself subscribes to EventBus to collect
 * the posted event types.
 */
package com.galbevo.machine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.galbevo.Screens;
import com.galbevo.TestServer;
import com.galbevo.commonbase.base.BaseActivity;
import com.galbevo.commonbase.base.BaseApplication;
import com.galbevo.commonbase.base.BasePresenter;
import com.galbevo.machine.entity.MachineDetailBean;
import com.galbevo.machine.entity.PolicyBean;
import com.galbevo.machine.event.EventCode;
import com.galbevo.machine.ui.machineStoreDivide.DivideResultActivity;
import com.galbevo.machine.widget.DivideStorePopup;
import com.galbevo.machine.widget.PolicyQueryPopup;
import com.galbevo.machine.widget.PolicySelectPopup;
import com.galbevo.machine.widget.TransferTypePopup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MachinePopupsTest {

    /**
     * An empty BaseActivity subclass, so the popups get a real host built through the base class's
     * lifecycle.
     */
    public static class Host extends BaseActivity<BasePresenter> {
    }

    @Rule
    public TestServer server = new TestServer();

    private final Host host = Robolectric.buildActivity(Host.class).setup().get();
    /**
     * Filled by onEvent only while this instance is registered with EventBus.
     */
    public final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventCode event) {
        events.add(event.getType());
    }

    private static MachineDetailBean machine(String sn) {
        MachineDetailBean bean = new MachineDetailBean();
        bean.setSnNo(sn);
        return bean;
    }

    @Test
    public void divideByChoiceOrRangeOpensTheResult() {
        server.answer("/rest/subStoreTrans/buddyStore", "{\"storeList\":[{\"storeNo\":\"S1\",\"storeName\":\"一仓\"},{\"storeNo\":\"S2\",\"storeName\":\"二仓\"}]}");
        server.answer("/rest/subStoreTrans/transCommit", "null");
        EventBus.getDefault().register(this);
        DivideStorePopup popup = new DivideStorePopup(20, host);
        // No store has been picked yet, so pressing sure must not send a commit.
        popup.showSelectedTips(20, List.of(machine("A1"), machine("A2")));
        popup.getSureButton().performClick();
        assertEquals(0, server.count("/rest/subStoreTrans/transCommit"));

        popup.showSelectedTips(20, List.of(machine("A1"), machine("A2")));
        // Clicking the second row picks store S2 from the two stores the server returned.
        Screens.rows(popup.getStoreList()).get(1).performClick();
        popup.getSureButton().performClick();
        String body = server.lastBody("/rest/subStoreTrans/transCommit");
        // Chosen serial numbers are joined with "|", and selection mode sends transFlag 0.
        assertTrue(body.contains("\"storeNo\":\"S2\"") && body.contains("\"machineSnNos\":\"A1|A2\"") && body.contains("\"transFlag\":0"));
        assertEquals(DivideResultActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // Exactly one event, of TYPE_ONE, is posted for the commit.
        assertEquals(List.of(EventCode.Companion.getTYPE_ONE()), events);

        // Range mode sends the start and end serials with transFlag 1.
        popup.showRangeTips(20, "B100", "B199");
        popup.getSureButton().performClick();
        body = server.lastBody("/rest/subStoreTrans/transCommit");
        assertTrue(body.contains("\"startSn\":\"B100\"") && body.contains("\"endSn\":\"B199\"") && body.contains("\"transFlag\":1"));
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void policyPickersPutAllFirst() {
        server.answer("/rest/machine/platSnPolicy", "{\"policyList\":[{\"policyName\":\"押金99\"},{\"policyName\":\"免押\"}]}");
        List<String> picked = new ArrayList<>();
        PolicySelectPopup select = new PolicySelectPopup(host, true, 20, "");
        select.setPolicyCallback(policy -> {
            picked.add(policy.getPolicyName());
            return null;
        });
        // With true, the select popup lists the server's policies after an added first row.
        select.showPopupWindow();
        List<View> rows = Screens.rows(select.getRecyclerView());
        assertEquals("全部|", Screens.texts(rows.get(0)));
        // Row 2 is the second server policy because row 0 is the added row, so the callback
        // receives that policy.
        rows.get(2).performClick();
        assertEquals(List.of("免押"), picked);

        PolicyQueryPopup query = new PolicyQueryPopup(host, false, 35, "KQ");
        // The query popup requests policies on construction without being shown. Its first row is
        // already the first server policy, with no added row.
        assertTrue(server.lastBody("/rest/machine/platSnPolicy").contains("\"queryType\":1"));
        assertEquals("押金99|", Screens.texts(Screens.rows(query.getRecyclerView()).get(0)));
    }

    @Test
    public void transferTypeTellsTheChoice() {
        List<Integer> chosen = new ArrayList<>();
        TransferTypePopup popup = new TransferTypePopup(host);
        popup.setOnSelectListener(type -> {
            chosen.add(type);
            return null;
        });
        // The popup is showing as soon as it is constructed.
        assertTrue(popup.isShowing());
        popup.getTransferButton2().performClick();
        assertEquals(List.of(2), chosen);
        // Picking a type also dismisses it.
        assertTrue(!popup.isShowing());
    }
}
