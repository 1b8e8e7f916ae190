/*
 * Exercises the order-confirmation screen end to end. open() queues answers for the address list,
 * voucher list and order submission, then launches the screen with a product and its price extras.
 * Picker screens are simulated by feeding results straight into onActivityResult, so store and
 * address choices arrive as they would after returning from another screen. The tests check the
 * default address, the warehouse rows per product, the voucher discount, the order of the submit
 * checks, and the request sent before moving on to payment.
 */
package com.galbevo.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevo.Screens;
import com.galbevo.TestServer;
import com.galbevo.commonbase.base.BaseApplication;
import com.galbevo.commonbusiness.entity.AddressBean;
import com.galbevo.commonbusiness.entity.StoreListBean;
import com.galbevo.commonbusiness.ui.pay.PayWayActivity;
import com.galbevo.mall.entity.CommodityDetailBean;
import com.galbevo.mall.ui.main.AddOrderActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AddOrderActivityTest {

    private static final String ORDER = "/rest/shop/addOrder";

    @Rule
    public TestServer server = new TestServer();

    private AddOrderActivity open(String addresses) {
        return open(addresses, 2);
    }

    /**
     * Prices are passed in cents: 2 items at 10000 each give the total 20000.
     */
    private AddOrderActivity open(String addresses, int category) {
        // The address list is wrapped in a one-item page; passing "[]" leaves the screen with no
        // address.
        server.answer("/rest/address/list", "{\"totalCount\":1,\"datas\":" + addresses + "}");
        server.answer("/rest/shop/voucherList", "[{\"voucherNo\":\"V1\",\"voucherName\":\"满减券\",\"amount\":1000}]");
        server.answer(ORDER, "{\"orderNo\":\"O-7\"}");
        CommodityDetailBean product = new CommodityDetailBean();
        product.setProductNo("P1");
        product.setProductName("电签套装");
        product.setCategory(category);
        Intent intent = new Intent(BaseApplication.getAppContext(), AddOrderActivity.class).putExtra("detailBean", product)
                .putExtra("num", 2).putExtra("totalPrice", 20000L).putExtra("unitPrice", 10000L).putExtra("spec", "套装&20,2|35,1");
        return Robolectric.buildActivity(AddOrderActivity.class, intent).setup().get();
    }

    private void result(Activity activity, int requestCode, Intent data) throws Exception {
        // onActivityResult is protected, so it is reached through reflection and always called
        // with RESULT_OK.
        Method method = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        method.setAccessible(true);
        method.invoke(activity, requestCode, Activity.RESULT_OK, data);
    }

    /**
     * Each row's warehouse selector is clicked before its result is delivered, so the result fills
     * that row. Only the second store gets a manager.
     */
    private void chooseStores(AddOrderActivity activity) throws Exception {
        RecyclerView stores = activity.findViewById(R.id.rvStoreList);
        for (int i = 0; i < 2; i++) {
            Screens.rows(stores).get(i).findViewById(R.id.rlSelectWarehouse).performClick();
            StoreListBean.StoreBean store = new StoreListBean.StoreBean();
            store.setStoreNo("S" + i);
            store.setStoreName("仓" + i);
            if (i == 1) store.setStoreManager("M1");
            result(activity, 100, new Intent().putExtra("store", store));
        }
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void firstAddressCouponAndSubmitToPay() throws Exception {
        AddOrderActivity activity = open("[{\"id\":3,\"recieverName\":\"王五\",\"recieverPhone\":\"13800000000\",\"province\":\"浙江\",\"city\":\"杭州\",\"address\":\"文一路\"}]");
        assertEquals("王五", text(activity, R.id.tvName));
        assertEquals("浙江杭州文一路", text(activity, R.id.tvAddress));
        List<View> rows = Screens.rows(activity.findViewById(R.id.rvStoreList));
        assertEquals(2, rows.size());
        // With category 2, the second warehouse row starts with its product name.
        assertTrue(Screens.texts(rows.get(1)).startsWith("快闪刷电签POS发货仓库"));

        assertEquals("有可用", text(activity, R.id.tvDiscountPrice));
        activity.findViewById(R.id.rlCoupon).performClick();
        ((ViewGroup) activity.findViewById(R.id.llCoupons)).getChildAt(0).performClick();
        activity.findViewById(R.id.tvCouponSure).performClick();
        // The 1000-cent voucher gives "-10.00", and the payable amount is 20000 - 1000 = 19000
        // cents, shown as ¥190.00.
        assertEquals("-10.00", text(activity, R.id.tvDiscountPrice));
        assertEquals("¥190.00", text(activity, R.id.tvRealTotalPrice));

        chooseStores(activity);
        // Ticking mail sets the delivery type, which is sent as deliveryType 1.
        activity.findViewById(R.id.cbMail).performClick();
        activity.findViewById(R.id.btSubmit).performClick();
        String body = server.lastBody(ORDER);
        // Store numbers and managers are joined with commas in row order, so the first store's
        // missing manager leaves ",M1".
        assertTrue(body.contains("\"storeNo\":\"S0,S1\"") && body.contains("\"storeManager\":\",M1\"") && body.contains("\"deliveryType\":1") && body.contains("\"actPayAmount\":19000")
                && body.contains("\"voucherNos\":\"V1\"") && body.contains("\"recieverName\":\"王五\""));
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayWayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("O-7", pay.getStringExtra("orderNo"));
        // The payment screen gets the order number from the server's answer and the discounted
        // amount, not the list total.
        assertEquals(19000L, pay.getLongExtra("orderAmt", 0));
    }

    @Test
    public void aSingleProductHasOneWarehouseRowWithoutAProductName() {
        // With category 1 there is one warehouse row, and its text starts without a product name.
        List<View> rows = Screens.rows(open("[]", 1).findViewById(R.id.rvStoreList));
        assertEquals(1, rows.size());
        assertTrue(Screens.texts(rows.get(0)).startsWith("发货仓库"));
    }

    @Test
    public void storeDeliveryAndAddressAreChecked() throws Exception {
        AddOrderActivity activity = open("[]");
        // Checks run in this order: warehouse, then delivery type, then address, each stopping the
        // submit with its own toast.
        activity.findViewById(R.id.btSubmit).performClick();
        assertEquals("请选择发货仓库", ShadowToast.getTextOfLatestToast());
        chooseStores(activity);
        activity.findViewById(R.id.btSubmit).performClick();
        assertEquals("请选择提货方式", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.cbMail).performClick();
        activity.findViewById(R.id.btSubmit).performClick();
        assertEquals("请填写收货地址", ShadowToast.getTextOfLatestToast());
        // None of the failed submits reached the server.
        assertEquals(0, server.count(ORDER));
        AddressBean address = new AddressBean();
        address.setRecieverName("赵六");
        // Request code 101 delivers the picked address, after which the submit goes through once.
        result(activity, 101, new Intent().putExtra("address", address));
        activity.findViewById(R.id.btSubmit).performClick();
        assertEquals(1, server.count(ORDER));
    }
}
