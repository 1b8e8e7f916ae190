/*
 * Drives SearchMerchantActivity against the TestServer rule, which answers or fails the
 * merchant-list path and records each request's body and the number of requests. A search types
 * padded text and taps ll_right, and load-more is called on the activity directly. The tests check
 * that the search term is trimmed, that a failed page is retried, that paging stops at totalCount,
 * what the copy button copies, and which placeholder row shows for no data and for no network.
 */
package com.galbevo.pos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevo.Screens;
import com.galbevo.TestServer;
import com.galbevo.commonbase.base.BaseApplication;
import com.galbevo.pos.ui.merchant.SearchMerchantActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SearchMerchantActivityTest {

    @Rule
    public TestServer server = new TestServer();

    /**
     * Builds a merchant-list reply whose totalCount is total, with one row per name and merNo and
     * kqSnNo formed as M- and SN- plus the name. For example, page(3, "王五") is one row with kqSnNo
     * SN-王五 in a list said to hold 3.
     */
    static String page(int total, String... names) {
        StringBuilder rows = new StringBuilder();
        for (String name : names) {
            if (rows.length() > 0) rows.append(',');
            rows.append("{\"merName\":\"").append(name).append("\",\"merNo\":\"M-").append(name).append("\",\"kqSnNo\":\"SN-").append(name).append("\",\"productType\":20}");
        }
        return "{\"totalCount\":" + total + ",\"qualAmt\":500000,\"datas\":[" + rows + "]}";
    }

    /**
     * JUnit makes a new instance for each test, so each test starts with its own activity and
     * views.
     */
    private final SearchMerchantActivity activity = Robolectric.buildActivity(SearchMerchantActivity.class).setup().get();
    private final RecyclerView list = activity.findViewById(R.id.rvList);
    private final SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);

    private void search(String text) {
        ((EditText) activity.findViewById(R.id.etSearch)).setText(" " + text + " ");
        activity.findViewById(R.id.ll_right).performClick();
    }

    @Test
    public void searchPagesAndCopies() {
        server.answer("/rest/buddy/ext/product/merchantlist", page(3, "张三", "李四"));
        search("张");
        assertTrue(server.lastBody("/rest/buddy/ext/product/merchantlist").contains("\"searchMsg\":\"张\""));
        // A failed page is asked for again.
        server.error("/rest/buddy/ext/product/merchantlist");
        activity.onLoadMore(refresh);
        server.answer("/rest/buddy/ext/product/merchantlist", page(3, "王五"));
        // The retry still sends pageIndex 2, so the failed call did not move the page index on.
        activity.onLoadMore(refresh);
        assertTrue(server.lastBody("/rest/buddy/ext/product/merchantlist").contains("\"pageIndex\":2"));
        List<View> rows = Screens.rows(list);
        // Two rows from page 1 plus 王五 from page 2 reach the totalCount of 3.
        assertEquals(3, rows.size());
        assertTrue(Screens.texts(rows.get(2)).contains("王五"));
        activity.onLoadMore(refresh);
        // With 3 of 3 shown, this load-more sends nothing: the three calls are the search, the
        // failed page and its retry.
        assertEquals(3, server.count("/rest/buddy/ext/product/merchantlist"));
        Screens.rows(list).get(1).findViewById(R.id.tvCopy).performClick();
        // Row 1 is 李四, so its copy button puts SN-李四 on the clipboard.
        assertEquals("SN-李四", Screens.clipboard(activity));
    }

    @Test
    public void emptyResultAndNoNetworkShowTheirViews() {
        server.answer("/rest/buddy/ext/product/merchantlist", page(0));
        search("无");
        assertEquals("暂无数据|", Screens.texts(Screens.rows(list).get(0)));
        // With no active network, the failed search shows the network message rather than the
        // empty-data one.
        shadowOf((ConnectivityManager) activity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        server.error("/rest/buddy/ext/product/merchantlist");
        search("无");
        assertEquals("网络连接失败，请检查网络|", Screens.texts(Screens.rows(list).get(0)));
    }
}
