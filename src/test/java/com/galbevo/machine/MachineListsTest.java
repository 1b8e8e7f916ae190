/*
 * Renders single rows of the machine-module list adapters inside a Robolectric activity and checks
 * the texts each row shows for given beans. It then checks that the machine service, reached
 * through the router, reports a product's stock on success and passes the server's message on
 * failure. The row helper is shared by every adapter check, and the TestServer rule supplies the
 * queued answers for the service test.
 */
package com.galbevo.machine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galbevo.Screens;
import com.galbevo.TestServer;
import com.galbevo.commonbase.base.BaseApplication;
import com.galbevo.commonbusiness.services.MachineService;
import com.galbevo.hckj.IApplication;
import com.galbevo.machine.adapter.AllMachineAdapter;
import com.galbevo.machine.adapter.MachineManageAdapter;
import com.galbevo.machine.adapter.MachineRecordAdapter;
import com.galbevo.machine.adapter.NewTransferRecordAdapter;
import com.galbevo.machine.adapter.TransferRecordAdapter;
import com.galbevo.machine.entity.MachineDetailBean;
import com.galbevo.machine.entity.MachineManageData;
import com.galbevo.machine.entity.MachineRecordBean;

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
public class MachineListsTest {

    @Rule
    public TestServer server = new TestServer();

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Returns the texts of the first bound row. The assertions show each text followed by a "|"
     * separator, so a contains() check ending in "|" matches a whole text.
     */
    private <T> String row(BaseQuickAdapter<T, ?> adapter, List<T> data) {
        RecyclerView list = new RecyclerView(activity);
        // Without a layout manager the RecyclerView lays out no children, so there would be no row
        // to read.
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // List.of gives an immutable list, so the adapter receives a mutable copy.
        adapter.setNewData(new ArrayList<>(data));
        return Screens.texts(Screens.rows(list).get(0));
    }

    /**
     * Only the product type and label vary between calls; the other fields are fixed so each row
     * has known texts to look for.
     */
    private static MachineDetailBean machine(int productType, int label) {
        MachineDetailBean bean = new MachineDetailBean();
        bean.setProductType(productType);
        bean.setMachineLabel(label);
        bean.setSnNo("SN1");
        bean.setOperateDate("2026-12-01 08:30:00");
        bean.setTransferBuddyName("李四");
        bean.setProductName("电签POS");
        bean.setTransferNum(3);
        return bean;
    }

    @Test
    public void machineRowsShowTheirProductAndBadges() {
        String transfer = row(new TransferRecordAdapter(), List.of(machine(20, 2)));
        assertTrue(transfer.contains("电签POS|") && transfer.contains("电签|") && transfer.contains("SN号: SN1"));
        // A product type with no icon still shows its row.
        assertTrue(row(new TransferRecordAdapter(), List.of(machine(99, 0))).contains("SN号: SN1"));
        // With type 35 and label 1, the row shows a longer product name, no badge text, and the
        // buddy name after its prefix.
        String all = row(new AllMachineAdapter(), List.of(machine(35, 1)));
        assertTrue(all.contains("快闪刷电签POS|") && !all.contains("电签|") && all.contains("来自: 李四"));
        // The whole row text is compared, so adding, removing or reordering any text in this
        // adapter's row breaks the check.
        assertEquals("电签POS|2026-12-01划拨至：李四 null|3|", row(new NewTransferRecordAdapter(), List.of(machine(20, 0))));

        MachineRecordBean record = new MachineRecordBean();
        record.setApplyStatus(1);
        List<MachineRecordBean.SwapMachineLabel> labels = new ArrayList<>();
        // Two equal labels and one other are given, so the row is expected to show the counts x2
        // and x1.
        for (int label : new int[]{1, 1, 2}) {
            MachineRecordBean.SwapMachineLabel one = new MachineRecordBean.SwapMachineLabel();
            one.setMachineLabel(label);
            labels.add(one);
        }
        record.setSwapMachineLabelList(labels);
        String applied = row(new MachineRecordAdapter(20), List.of(record));
        assertTrue(applied.contains("申请成功") && applied.contains("x2") && applied.contains("x1"));

        MachineManageData manage = new MachineManageData(1, "调拨中", 5, 6, "快钱Mpos", 40, 20, 1, 7, 8);
        String stats = row(new MachineManageAdapter(), List.of(manage));
        assertTrue(stats.contains("快钱Mpos|") && stats.contains("调拨中|") && !stats.contains("申请机具"));
    }

    @Test
    @Config(application = IApplication.class)
    public void productTypeQueryAnswersEitherWay() {
        // Other modules reach the service through the router, as the app's start registers it.
        MachineService service = ARouter.getInstance().navigation(MachineService.class);
        List<String> results = new ArrayList<>();
        server.answer("/rest/machine/specStockProduct", "{\"productType\":20,\"stockNum\":12,\"zeroNum\":3}");
        // The lambdas return null because they implement Kotlin function types, whose invoke needs
        // a return value when written in Java.
        service.queryProductTypes(20, (type, stock, zero) -> {
            results.add(type + "/" + stock + "/" + zero);
            return null;
        }, msg -> null);
        // The second call meets a failure answer with code 9, so only the error callback runs and
        // adds the server's message.
        server.fail("/rest/machine/specStockProduct", 9, "无库存");
        service.queryProductTypes(35, (type, stock, zero) -> null, msg -> {
            results.add(msg);
            return null;
        });
        // Both callbacks have already run here, in call order, so the service answers before
        // queryProductTypes returns under this setup.
        assertEquals(List.of("20/12/3", "无库存"), results);
        // The last request body carries the type passed in, 35.
        assertTrue(server.lastBody("/rest/machine/specStockProduct").contains("\"productType\":35"));
    }
}
