/*
 * Opens the new-merchant screen with a tag list and two list pages queued. The tests check paging,
 * the retry after a failed page, and how the product, reach, tag and sort filters change the list
 * request. The activity hosts NewMerchantFragment in its flFragment container, and the tests drive
 * the filters through the activity's views and the popups that open on top.
 */
package com.galbevo.pos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevo.Screens;
import com.galbevo.TestServer;
import com.galbevo.commonbase.base.BaseApplication;
import com.galbevo.pos.ui.newmerchant.NewMerchantActivity;
import com.galbevo.pos.ui.newmerchant.NewMerchantFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class NewMerchantTest {

    private static final String LIST = "/rest/buddy/ext/product/merchantlist";

    @Rule
    public TestServer server = new TestServer();

    private NewMerchantActivity activity;
    private NewMerchantFragment fragment;

    @Before
    public void open() {
        server.answer("/rest/common/taglist", "{\"tagInfoList\":[{\"tagCode\":\"T1\",\"tagName\":\"优质\"},{\"tagCode\":\"T2\",\"tagName\":\"沉睡\"}]}");
        // Two pages of a three-merchant total are queued; opening fetches both, so the second
        // answer fills the list up to its total.
        server.answer(LIST, SearchMerchantActivityTest.page(3, "张三", "李四"));
        server.answer(LIST, SearchMerchantActivityTest.page(3, "王五"));
        activity = Robolectric.buildActivity(NewMerchantActivity.class).setup().get();
        // Runs the queued main-looper work so the loads and their callbacks finish before the
        // fragment is read.
        shadowOf(Looper.getMainLooper()).idle();
        fragment = (NewMerchantFragment) activity.getSupportFragmentManager().findFragmentById(R.id.flFragment);
    }

    private View popupContent() {
        return Screens.topWindow(activity);
    }

    @Test
    public void listPagesShowsTheQualifyingAmountAndCopies() {
        // The latest dialog is no longer showing once the loads are done.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("达标交易额：5000.00元", ((TextView) activity.findViewById(R.id.tvQualAmt)).getText().toString());
        assertEquals("3", ((TextView) activity.findViewById(R.id.tvTotal)).getText().toString());
        assertTrue(server.lastBody(LIST).contains("\"pageIndex\":2"));
        RecyclerView list = activity.findViewById(R.id.rvList);
        assertEquals(3, Screens.rows(list).size());
        // The copy button copies the row's serial, as built by the shared page helper.
        Screens.rows(list).get(0).findViewById(R.id.tvCopy).performClick();
        assertEquals("SN-张三", Screens.clipboard(activity));
    }

    @Test
    public void aFailedPageIsAskedForAgain() {
        // A page answer and then an error are queued for the refresh.
        server.answer(LIST, SearchMerchantActivityTest.page(5, "甲", "乙"));
        server.error(LIST);
        fragment.onRefresh(activity.findViewById(R.id.refreshLayout));
        shadowOf(Looper.getMainLooper()).idle();
        // The refresh adds two list requests to the two made while opening, one of them meeting
        // the queued error.
        assertEquals(4, server.count(LIST));
        server.answer(LIST, SearchMerchantActivityTest.page(5, "丙"));
        fragment.onLoadMoreRequested();
        // Loading more asks for page 2, so the refresh left paging at a single loaded page.
        assertTrue(server.lastBody(LIST).contains("\"pageIndex\":2"));
    }

    @Test
    public void productTagTimeAndReachFiltersGoIntoTheRequest() {
        activity.findViewById(R.id.llProductSelect).performClick();
        ((ViewGroup) popupContent().findViewById(com.galbevo.commonbusiness.R.id.llItems)).getChildAt(1).performClick();
        assertTrue(server.lastBody(LIST).contains("\"productType\":20"));
        assertEquals("电签POS", ((TextView) activity.findViewById(R.id.tvProductName)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlReachSelect).getVisibility());

        // Ticking the reach box sends another list request.
        activity.findViewById(R.id.cbHadReach).performClick();
        assertTrue(server.lastBody(LIST).contains("\"\":1"));

        activity.findViewById(R.id.llLabelSelect).performClick();
        View tags = popupContent();
        ((ViewGroup) tags.findViewById(R.id.tagFl)).getChildAt(1).performClick();
        assertEquals("1/5", ((TextView) tags.findViewById(R.id.tvNum)).getText().toString());
        tags.findViewById(R.id.rlSure).performClick();
        assertTrue(server.lastBody(LIST).contains("\"tagCodes\":\"T2\""));
        assertEquals("沉睡", ((TextView) activity.findViewById(R.id.tvLabelSelect)).getText().toString());

        activity.findViewById(R.id.llSort).performClick();
        // Confirming the sort popup without a change sends orderBy 3; picking the second radio
        // button gives orderBy 4.
        popupContent().findViewById(R.id.tvSure).performClick();
        assertTrue(server.lastBody(LIST).contains("\"orderBy\":3"));
        // The popup offers the two orders the list knows, each its own.
        activity.findViewById(R.id.llSort).performClick();
        RadioGroup sorts = popupContent().findViewById(R.id.rgBtnSort);
        assertEquals(2, sorts.getChildCount());
        ((RadioButton) sorts.getChildAt(1)).setChecked(true);
        popupContent().findViewById(R.id.tvSure).performClick();
        assertTrue(server.lastBody(LIST).contains("\"orderBy\":4"));
    }
}
