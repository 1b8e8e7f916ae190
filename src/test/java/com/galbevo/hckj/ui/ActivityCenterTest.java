/*
 * Opens ActivityCenterActivity against TestServer with answers queued per path, which are served
 * in the order they are queued. The first test checks the policy list's first page, marking a row
 * as read, and the support reward list. The second queues a failure as the second answer for each
 * list path, then calls load-more twice on every fragment. It checks that the failed page is
 * requested again with the same page index.
 */
package com.galbevo.hckj.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevo.Screens;
import com.galbevo.TestServer;
import com.galbevo.hckj.ui.main.ActivityCenterActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityCenterTest {

    private static final String POLICIES = "/rest/activity/activitylist";

    @Rule
    public TestServer server = new TestServer();

    /**
     * Builds a paged JSON body; a comma is written only before rows after the first. acts(1, "x")
     * gives {"totalCount":1,"datas":[{"actCode":"A-x","actName":"x","actType":1}]}.
     */
    static String acts(int total, String... names) {
        StringBuilder rows = new StringBuilder();
        for (String name : names) rows.append(rows.length() > 0 ? "," : "").append("{\"actCode\":\"A-").append(name).append("\",\"actName\":\"").append(name).append("\",\"actType\":1}");
        return "{\"totalCount\":" + total + ",\"datas\":[" + rows + "]}";
    }

    @Test
    public void policyListPagesAndMarksWhatIsRead() {
        server.answer(POLICIES, acts(3, "开门红", "春季赛"));
        server.answer(POLICIES, acts(3, "夏季赛"));
        server.answer("/rest/activity/activityHelpList", acts(1, "扶持计划"));
        // The read call is answered with a JSON null body.
        server.answer("/rest/activity/read", "null");
        ActivityCenterActivity center = Robolectric.buildActivity(ActivityCenterActivity.class).setup().get();
        // Idling the main looper lets the answered requests reach their views before the rows are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) center.findViewById(com.galbevo.hckj.R.id.vpActivity).findViewById(com.galbevo.hckj.R.id.rvList);
        List<View> rows = Screens.rows(list);
        // Only the first page, two rows of three, is shown after start.
        assertEquals(2, rows.size());
        rows.get(0).performClick();
        // Clicking a row posts its actCode to the read path, and the row then shows the read text.
        assertTrue(server.lastBody("/rest/activity/read").contains("\"actCode\":\"A-开门红\""));
        assertTrue(Screens.texts(Screens.rows(list).get(0)).contains("已读"));
        // The help list is requested once during start.
        assertEquals(1, server.count("/rest/activity/activityHelpList"));
        String rewards = "";
        for (androidx.fragment.app.Fragment f : center.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.galbevo.hckj.ui.main.SupportRewardFragment) rewards = Screens.texts(f.requireView().findViewById(com.galbevo.hckj.R.id.rvList));
        }
        assertTrue(rewards.contains("扶持计划"));
    }

    @Test
    public void aFailedPageIsAskedForAgain() {
        String help = "/rest/activity/activityHelpList";
        server.answer(POLICIES, acts(3, "开门红", "春季赛"));
        // The second request on each list path fails: a server error for the policy list, and a
        // failure with code 1 for the help list.
        server.error(POLICIES);
        server.answer(POLICIES, acts(3, "夏季赛"));
        server.answer(help, acts(3, "扶持计划", "助力计划"));
        server.fail(help, 1, "繁忙");
        server.answer(help, acts(3, "成长计划"));
        ActivityCenterActivity center = Robolectric.buildActivity(ActivityCenterActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (androidx.fragment.app.Fragment f : center.getSupportFragmentManager().getFragments()) {
            // Only the fragments that take load-more are driven: the first call fails, and the
            // second asks again.
            if (!(f instanceof OnLoadMoreListener)) continue;
            RefreshLayout refresh = f.requireView().findViewById(com.galbevo.hckj.R.id.refreshLayout);
            ((OnLoadMoreListener) f).onLoadMore(refresh);
            ((OnLoadMoreListener) f).onLoadMore(refresh);
        }
        // The last request still asks for pageIndex 2, so the failure did not advance the page.
        // The help list is requested three times: at start, on the failure and on the retry.
        assertTrue(server.lastBody(POLICIES).contains("\"pageIndex\":2"));
        assertTrue(server.lastBody(help).contains("\"pageIndex\":2"));
        assertEquals(3, server.count(help));
    }
}
