package com.galbevo.hckj.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galbevo.Screens;
import com.galbevo.TestServer;
import com.galbevo.commonbase.util.SpUtil;
import com.galbevo.hckj.R;
import com.galbevo.hckj.entity.IconInfoBean;
import com.galbevo.hckj.ui.addvalue.AddValueBusinessActivity;
import com.galbevo.hckj.ui.invite.ImageShowActivity;
import com.galbevo.hckj.ui.invite.InviteFriendActivity;
import com.galbevo.hckj.ui.service.ServiceCenterActivity;
import com.galbevo.hckj.util.IconClickHandler;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InviteAndIconsTest {

    private static final String LIST = "/rest/common/inviteStatisresources";

    @Rule
    public TestServer server = new TestServer();

    private static String page(int total, String... names) {
        StringBuilder rows = new StringBuilder();
        for (String name : names) rows.append(rows.length() > 0 ? "," : "").append("{\"resName\":\"").append(name).append("\",\"skipUrl\":\"http://127.0.0.1:8080/").append(name).append(".png\"}");
        return "{\"totalCount\":" + total + ",\"datas\":[" + rows + "]}";
    }

    @Test
    public void inviteRouteListPagesAndShares() {
        Postcard route = ARouter.getInstance().build("/hclm/inviteFriend");
        LogisticsCenter.completion(route);
        assertEquals(InviteFriendActivity.class, route.getDestination());

        server.answer(LIST, page(3, "海报一", "海报二"));
        server.answer(LIST, page(3, "海报三"));
        InviteFriendActivity invite = Robolectric.buildActivity(InviteFriendActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = invite.findViewById(R.id.rvList);
        List<View> rows = Screens.rows(list);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(server.lastBody(LIST).contains("\"pageIndex\":2"));

        rows.get(0).findViewById(R.id.ivShareCover).performClick();
        assertEquals("http://127.0.0.1:8080/海报一.png", shadowOf(invite).getNextStartedActivity().getStringExtra("imgUrl"));
        SpUtil.putString("PERMISSION_PRIVACY_11", "2");
        rows.get(0).findViewById(R.id.tvShare).performClick();
        assertEquals("权限已拒绝", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void iconsOpenTheirScreensByType() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IconInfoBean icon = new IconInfoBean();
        icon.setIconType(3);
        IconClickHandler.Companion.handleIconClick(icon, host);
        assertEquals(AddValueBusinessActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        icon.setIconType(9);
        IconClickHandler.Companion.handleIconClick(icon, host);
        assertEquals(ServiceCenterActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        icon.setProperty(2);
        IconClickHandler.Companion.handleIconClick(icon, host);
        assertEquals(null, shadowOf(host).getNextStartedActivity());
    }
}
