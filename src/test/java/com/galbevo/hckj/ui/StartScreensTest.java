/*
 * Covers the screens around start-up: login, the guide pager, push click handling and the scan
 * screen. Each test builds its activity under Robolectric and drives it with clicks or direct
 * calls. It then reads the latest toast, the stored preferences or the next started intent. The
 * TestServer rule answers or fails the login path.
 */
package com.galbevo.hckj.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galbevo.TestServer;
import com.galbevo.commonbase.util.SpUtil;
import com.galbevo.hckj.R;
import com.galbevo.hckj.ui.login.LoginActivity;
import com.galbevo.hckj.ui.main.MainActivity;
import com.galbevo.hckj.ui.push.PushClickHandler;
import com.galbevo.hckj.ui.push.UnmengPushActivity;
import com.galbevo.hckj.ui.scan.ScanActivity;
import com.galbevo.hckj.ui.service.ServiceCenterActivity;
import com.galbevo.hckj.ui.start.GuideActivity;
import com.galbevo.hckj.ui.start.SplashActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    @Rule
    public TestServer server = new TestServer();

    @Test
    public void loginStoresTheUserAndOpensMain() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With both fields empty, the click ends in the prompt toast.
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals("请输入手机号和密码", ShadowToast.getTextOfLatestToast());
        // A failure with code 2 shows its message as the toast text.
        server.fail("/rest/user/login", 2, "密码错误");
        ((EditText) login.findViewById(R.id.etPhone)).setText("13800000000");
        ((EditText) login.findViewById(R.id.etPassword)).setText("secret");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // The success answer stores the token and buddy number, so isLogin becomes true, BUDDY_NO
        // holds "B-1" and MainActivity starts; the request body carries the typed phone.
        server.answer("/rest/user/login", "{\"token\":\"T-1\",\"buddyNo\":\"B-1\",\"useType\":1}");
        login.findViewById(R.id.btnLogin).performClick();
        assertTrue(server.lastBody("/rest/user/login").contains("\"phone\":\"13800000000\""));
        assertTrue(SpUtil.isLogin());
        assertEquals("B-1", SpUtil.getString("BUDDY_NO"));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void guideShowsThreePagesThenGoesHomeOrToLogin() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pages = guide.findViewById(R.id.vp);
        assertEquals(3, pages.getAdapter().getCount());
        // Jumps to the last of the three pages without animation; idling lets the pager settle
        // before onEnter.
        pages.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        guide.onEnter();
        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // With a token stored, a freshly built guide enters MainActivity instead of login.
        SpUtil.putString("TOKEN", "t");
        guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        guide.onEnter();
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pushClicksGoThroughTheSplashOrToMain() throws Exception {
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), UnmengPushActivity.class).putExtra("body", "{\"id\":1}");
        // The push activity forwards its body extra to SplashActivity and finishes.
        UnmengPushActivity push = Robolectric.buildActivity(UnmengPushActivity.class, tap).setup().get();
        Intent splash = shadowOf(push).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals("{\"id\":1}", splash.getStringExtra("body"));
        assertTrue(push.isFinishing());

        Application app = RuntimeEnvironment.getApplication();
        // A push_hook message whose extra names a route starts that screen with the remaining
        // extras as string extras; MainActivity is started after it, as the order of the
        // application's started intents shows.
        new PushClickHandler().dealWithCustomAction(app, new UMessage(new JSONObject(
                "{\"custom\":\"push_hook\",\"extra\":{\"path\":\"/hclm/serviceCenter\",\"from\":\"push\"}}")));
        Intent hooked = shadowOf(app).getNextStartedActivity();
        assertEquals(ServiceCenterActivity.class.getName(), hooked.getComponent().getClassName());
        assertEquals("push", hooked.getStringExtra("from"));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scanReturnsItsResultAndTogglesTheFlash() {
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // Each tap on the light layout switches the label between the close and open flash
        // strings; idling between taps lets the first toggle finish.
        scan.findViewById(R.id.layout_light).performClick();
        assertEquals(scan.getString(R.string.close_flash), ((TextView) scan.findViewById(R.id.tv_light)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        scan.findViewById(R.id.layout_light).performClick();
        assertEquals(scan.getString(R.string.open_flash), ((TextView) scan.findViewById(R.id.tv_light)).getText().toString());
        // A handled result is returned as the result extra and the screen finishes.
        scan.handleResult(new Result("SN-42", null, null, BarcodeFormat.QR_CODE));
        assertEquals("SN-42", shadowOf(scan).getResultIntent().getStringExtra("result"));
        assertTrue(scan.isFinishing());
    }
}
