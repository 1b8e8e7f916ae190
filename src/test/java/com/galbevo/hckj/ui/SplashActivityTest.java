/*
 * Tests the launcher SplashActivity: the privacy consent dialog, the consent links that need their
 * addresses, the routing of logged-in users and the update prompt. start() builds the activity
 * with an optional push body extra. update() builds a check-version answer with a version and an
 * updateStatus. next() names the started activity's class, or the intent's action when it has no
 * component, or returns null when nothing was started.
 */
package com.galbevo.hckj.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.galbevo.TestServer;
import com.galbevo.commonbase.util.SpUtil;
import com.galbevo.commonbusiness.util.UserInfoLoader;
import com.galbevo.hckj.R;
import com.galbevo.hckj.ui.login.LoginActivity;
import com.galbevo.hckj.ui.main.MainActivity;
import com.galbevo.hckj.ui.start.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start: the manifest's application and launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static final String CHECK = "/rest/app/checkversion";

    @Rule
    public TestServer server = new TestServer();

    private SplashActivity start(String body) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).putExtra("body", body);
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    private static String update(int version, int status) {
        return "{\"version\":" + version + ",\"updateStatus\":" + status + ",\"downloadUrl\":\"http://127.0.0.1:8080/app.apk\"}";
    }

    private String next(SplashActivity splash) {
        Intent started = shadowOf(splash).getNextStartedActivity();
        return started == null ? null : started.getComponent() != null ? started.getComponent().getClassName() : started.getAction();
    }

    @Test
    public void consentDisagreeClosesAgreeGoesOnToTheUpdateCheck() {
        SplashActivity splash = start(null);
        assertTrue(splash.privacyDialog.isShowing());
        // Until the user agrees, no version check is sent.
        assertEquals(0, server.count(CHECK));
        // Cancelling the consent finishes the splash.
        splash.privacyDialog.findViewById(R.id.ll_cancel).performClick();
        assertTrue(splash.isFinishing());

        server.answer(CHECK, update(1, 0));
        splash = start(null);
        // Agreeing stores PRIVACY_AGREE, sends exactly one version check and, with no token
        // stored, goes on to login.
        splash.privacyDialog.findViewById(R.id.ll_sure).performClick();
        assertTrue(SpUtil.getBoolean("PRIVACY_AGREE", false));
        assertEquals(1, server.count(CHECK));
        assertEquals(LoginActivity.class.getName(), next(splash));
    }

    @Test
    public void agreementLinksWaitForTheirAddresses() throws Exception {
        // The configuration fails to load, so the consent text's links have no address.
        TestServer.forgetUserInfo();
        UserInfoLoader.load(info -> { }); // takes the usual configuration this server answers first
        TestServer.forgetUserInfo();
        // A failure code of 500 on the static configuration leaves the consent links without
        // addresses.
        server.fail("/rest/common/staticConfig", 500, "繁忙");
        SplashActivity splash = start(null);
        TextView text = splash.privacyDialog.getTipTextView();
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);
        // Clicking the first link starts nothing, since it has no address to open.
        assertEquals(null, next(splash));
    }

    @Test
    public void loggedInUsersGoByUseType() {
        SpUtil.putBoolean("PRIVACY_AGREE", true);
        SpUtil.putString("TOKEN", "t");
        server.answer(CHECK, update(1, 0));
        // With a token stored, the push body is passed unchanged to MainActivity as the body
        // extra.
        SplashActivity splash = start("{\"custom\":\"push_hook\"}");
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("{\"custom\":\"push_hook\"}", main.getStringExtra("body"));

        // USETYPE 2 makes the splash finish without starting any screen.
        SpUtil.putInt("USETYPE", 2);
        splash = start(null);
        assertEquals(null, next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void updateAsksAlwaysOrOnceADay() {
        SpUtil.putBoolean("PRIVACY_AGREE", true);
        // updateStatus 2 shows a dialog whose update button opens the download URL through
        // ACTION_VIEW and finishes the splash.
        server.answer(CHECK, update(12, 2));
        SplashActivity splash = start(null);
        assertTrue(splash.updateDialog.isShowing());
        splash.updateDialog.findViewById(R.id.btn_update).performClick();
        assertEquals(Intent.ACTION_VIEW, next(splash));
        assertTrue(splash.isFinishing());

        // updateStatus 1 can be closed and then goes on to login; on the next start the dialog is
        // not shown and the splash goes straight to login.
        server.answer(CHECK, update(13, 1));
        splash = start(null);
        assertTrue(splash.updateDialog.isShowing());
        splash.updateDialog.findViewById(R.id.iv_close).performClick();
        assertEquals(LoginActivity.class.getName(), next(splash));
        splash = start(null);
        assertFalse(splash.updateDialog.isShowing());
        assertEquals(LoginActivity.class.getName(), next(splash));
    }
}
