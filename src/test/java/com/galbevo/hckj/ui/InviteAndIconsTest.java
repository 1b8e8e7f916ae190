/*
 * Drives the invite screen and the icon click dispatcher under Robolectric, with a TestServer rule
 * answering the REST paths the screens call. The first test checks the invite route, then list
 * paging where the second page fails and is retried. It also checks the cover preview and the
 * share refusal that a stored permission state causes. The picture test follows a share tap
 * through the image saved to the gallery and decodes the QR code drawn into it. The icon test
 * checks which activity each icon type starts. After each activity is built, the main looper is
 * idled so that the queued answers reach the views before anything is asserted.
 */
package com.galbevo.hckj.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galbevo.Screens;
import com.galbevo.TestServer;
import com.galbevo.commonbase.base.BaseApplication;
import com.galbevo.commonbase.entity.BuddydetailBean;
import com.galbevo.commonbase.util.SpUtil;
import com.galbevo.hckj.R;
import com.galbevo.hckj.entity.IconInfoBean;
import com.galbevo.hckj.ui.addvalue.AddValueBusinessActivity;
import com.galbevo.hckj.ui.invite.ImageShowActivity;
import com.galbevo.hckj.ui.invite.InviteFriendActivity;
import com.galbevo.hckj.ui.invite.InviteFriendFragment;
import com.galbevo.hckj.ui.service.ServiceCenterActivity;
import com.galbevo.hckj.util.IconClickHandler;
import com.galbevo.pos.ui.merchant.ModifyMerchantActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class InviteAndIconsTest {

    /**
     * Path of the invite poster list; the tests answer it more than once so consecutive loads get
     * different pages.
     */
    private static final String LIST = "/rest/common/inviteStatisresources";

    @Rule
    public TestServer server = new TestServer();

    /**
     * Builds one page of the list response: totalCount is the size of the whole list, and each
     * name becomes a row whose skipUrl is name.png on the local server. For page(3, "海报一", "海报二")
     * the page holds two rows out of three, leaving one row for a later load.
     */
    private static String page(int total, String... names) {
        StringBuilder rows = new StringBuilder();
        // A comma is added only once the builder already holds a row, so the first row has none;
        // names go in without JSON escaping, so they must not contain quotes.
        for (String name : names) rows.append(rows.length() > 0 ? "," : "").append("{\"resName\":\"").append(name).append("\",\"skipUrl\":\"http://127.0.0.1:8080/").append(name).append(".png\"}");
        return "{\"totalCount\":" + total + ",\"datas\":[" + rows + "]}";
    }

    @Test
    public void inviteRouteListPagesAndShares() {
        // Completing the postcard resolves the path through ARouter's registry, so the assertion
        // checks the route is bound to InviteFriendActivity.
        Postcard route = ARouter.getInstance().build("/hclm/inviteFriend");
        LogisticsCenter.completion(route);
        assertEquals(InviteFriendActivity.class, route.getDestination());

        // Three outcomes are queued for the list path in order: the first page, a failure, then
        // the page holding the third row.
        server.answer(LIST, page(3, "海报一", "海报二"));
        server.error(LIST);
        server.answer(LIST, page(3, "海报三"));
        InviteFriendActivity invite = Robolectric.buildActivity(InviteFriendActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = invite.findViewById(R.id.rvList);
        // Rows are collected before the load-more step; row 0 still shows the first poster
        // afterwards, which the click checks below rely on.
        List<View> rows = Screens.rows(list);
        shadowOf(Looper.getMainLooper()).idle();
        // The second page failed, and the next load asks for it again.
        for (androidx.fragment.app.Fragment f : invite.getSupportFragmentManager().getFragments()) {
            // The load-more callback is invoked directly on each InviteFriendFragment instead of
            // scrolling the list to its end.
            if (f instanceof InviteFriendFragment) ((InviteFriendFragment) f).onLoadMoreRequested();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Three items means the two rows from the first page plus the one from the retried
        // request, and the last body asking for pageIndex 2 shows the failed page was requested
        // again rather than skipped.
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(server.lastBody(LIST).contains("\"pageIndex\":2"));

        // Tapping the cover starts the image viewer with the row's skipUrl as the imgUrl extra.
        rows.get(0).findViewById(R.id.ivShareCover).performClick();
        assertEquals("http://127.0.0.1:8080/海报一.png", shadowOf(invite).getNextStartedActivity().getStringExtra("imgUrl"));
        // With "2" stored under this permission key, the share tap ends in the refusal toast
        // instead of asking for the permission.
        SpUtil.putString("PERMISSION_PRIVACY_11", "2");
        rows.get(0).findViewById(R.id.tvShare).performClick();
        assertEquals("权限已拒绝", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Native graphics are needed so compress, decode and getPixels work on real pixel data that
     * the QR reader can scan.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "xxhdpi") // a phone's density
    public void sharedPictureCarriesTheInviteQrCode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Buffer poster = new Buffer();
        // A blank 62 by 130 PNG is written into an okio buffer and served as the poster image.
        Bitmap.createBitmap(new int[62 * 130], 62, 130, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, poster.outputStream());
        server.queue("/poster.png", new MockResponse().setBody(poster));
        // The single row has type 1 and points at the served poster, so sharing downloads that
        // image.
        server.answer(LIST, "{\"totalCount\":1,\"datas\":[{\"type\":1,\"skipUrl\":\"http://127.0.0.1:8080/poster.png\"}]}");
        BuddydetailBean buddy = new BuddydetailBean();
        buddy.setBuddyNo("B1");
        // The buddy number cached on the application is the value the decoded QR text is expected
        // to end with (buddyNo=B1).
        BaseApplication.getInstance().getCache().put("BUDDY_DETAIL_KEY", buddy);
        // State "1" together with the granted storage permission lets the share go ahead without a
        // prompt.
        SpUtil.putString("PERMISSION_PRIVACY_11", "1");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        InviteFriendActivity invite = Robolectric.buildActivity(InviteFriendActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The picture is saved to the gallery before it is shared.
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // Fixing the insert id lets the test register an output stream at the exact image URI the
        // gallery insert produces, so the saved PNG bytes are captured in saved.
        shadowOf(invite.getContentResolver()).setNextDatabaseIdForInserts(0);
        shadowOf(invite.getContentResolver()).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), saved);
        Screens.rows(invite.findViewById(R.id.rvList)).get(0).findViewById(R.id.tvShare).performClick();
        // The save completes asynchronously, so the loop polls up to 100 times with 50 ms sleeps
        // (about five seconds), idling the main looper each round, until bytes appear.
        for (int i = 0; i < 100 && saved.size() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // After saving, the share is offered through a chooser intent.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(invite).getNextStartedActivity().getAction());
        Bitmap shared = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size());
        int[] pixels = new int[shared.getWidth() * shared.getHeight()];
        shared.getPixels(pixels, 0, shared.getWidth(), 0, 0, shared.getWidth(), shared.getHeight());
        // The saved picture's pixels are turned into a binarised ZXing image; TRY_HARDER makes the
        // reader search harder for the code inside the larger poster.
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(shared.getWidth(), shared.getHeight(), pixels)));
        assertEquals("http://127.0.0.1:8080/share#/shareIndex?buddyNo=B1", new QRCodeReader().decode(image, Map.of(DecodeHintType.TRY_HARDER, true)).getText());
    }

    @Test
    public void iconsOpenTheirScreensByType() {
        // A bare Activity is enough as the host, since the handler is only given the icon and the
        // activity to start from.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IconInfoBean icon = new IconInfoBean();
        // Type 3 starts AddValueBusinessActivity and type 9 starts ServiceCenterActivity, each
        // read from the host's next started intent.
        icon.setIconType(3);
        IconClickHandler.Companion.handleIconClick(icon, host);
        assertEquals(AddValueBusinessActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        icon.setIconType(9);
        IconClickHandler.Companion.handleIconClick(icon, host);
        assertEquals(ServiceCenterActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // Icon 65 opens a pos screen by its route, which the app's start registers.
        Postcard modify = ARouter.getInstance().build("/pos/merchant/modifyMerchant");
        LogisticsCenter.completion(modify);
        assertEquals(ModifyMerchantActivity.class, modify.getDestination());
        // With property 2 set on the same icon, still of type 9, the click starts nothing, so the
        // next started intent is null.
        icon.setProperty(2);
        IconClickHandler.Companion.handleIconClick(icon, host);
        assertEquals(null, shadowOf(host).getNextStartedActivity());
    }
}
