/*
 * Checks the personal tab of the main screen: its header and grade labels, the balance and the
 * mask that is kept across screens, the withdraw path with its signing step, and what happens for
 * an unverified partner or a missing buddy detail. personal() answers the buddy detail with a
 * chosen realFlag, builds MainActivity, switches to the personal tab and idles the main looper.
 * text() reads views from the PersonalFragment only, because the home page has views with the same
 * ids.
 */
package com.galbevo.hckj.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galbevo.Screens;
import com.galbevo.TestServer;
import com.galbevo.commonbase.util.SpUtil;
import com.galbevo.hckj.R;
import com.galbevo.hckj.ui.main.MainActivity;
import com.galbevo.hckj.ui.main.PersonalFragment;
import com.galbevo.hckj.ui.my.VerifyNameBeforeActivity;
import com.galbevo.hckj.ui.withdraw.WithdrawActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PersonalTest {

    static final String SIGN = "/rest/cash/queryBuddyCashSign";

    @Rule
    public TestServer server = new TestServer();

    @Before
    public void setUp() {
        EventBus.getDefault().removeAllStickyEvents();
        // balanceAmount 12345 is shown divided by 100 as "123.45" and reaches the withdraw screen
        // unchanged as the long 12345.
        server.answer("/rest/profit/account", "{\"balanceAmount\":12345,\"lastMonthBenefit\":0}");
    }

    private MainActivity personal(int realFlag) {
        server.answer(MainAndHomeTest.BUDDY, "{\"buddyNo\":\"B1\",\"buddyName\":\"张三\",\"nickName\":\"小张\",\"realFlag\":" + realFlag + "}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The tab click and the second idle let the personal fragment make its own requests before
        // any view is read.
        main.findViewById(R.id.tabPersonal).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The text of this view on the personal page; the home page has views of the same ids. */
    private static String text(MainActivity main, int id) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonalFragment) return ((TextView) f.requireView().findViewById(id)).getText().toString();
        }
        // Thrown when no PersonalFragment exists, so a missing tab fails the test with a clear
        // message.
        throw new AssertionError("no personal page");
    }

    @Test
    public void headerAndBalanceMaskThatIsKept() {
        MainActivity main = personal(1);
        assertEquals("小张", text(main, R.id.tvName));
        assertEquals("展业码：B1", text(main, R.id.tvTeamSeason));
        // Grade 0 shows its own name and the next grade's.
        assertEquals("V0", text(main, R.id.tvGradeNow));
        assertEquals("V1", text(main, R.id.tvGradeAfter));
        assertEquals("123.45", text(main, R.id.tvBalance));
        // The eye toggle masks the balance and stores false under IS_EARNINGS_VISIBLE; the freshly
        // built screen in the last assertion reads that flag and starts masked.
        main.findViewById(R.id.ivEye).performClick();
        assertEquals("****", text(main, R.id.tvBalance));
        assertFalse(SpUtil.getBoolean("IS_EARNINGS_VISIBLE", true));
        assertEquals("****", text(personal(1), R.id.tvBalance));
    }

    @Test
    public void unverifiedPartnerCannotWithdraw() {
        MainActivity main = personal(0);
        // With realFlag 0 the name slot shows the unverified label instead of the nickname.
        assertEquals("未实名认证", text(main, R.id.tvName));
        main.findViewById(R.id.flWithdraw).performClick();
        assertEquals(VerifyNameBeforeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The sign-status endpoint is never called, so the verification check comes before any
        // signing request.
        assertEquals(0, server.count(SIGN));
    }

    @Test
    public void authorizationWaitsForTheBuddyDetail() {
        // Verified as stored, but the partner's details did not arrive.
        SpUtil.putInt("REAL_FLAG", 1);
        // The buddy request fails, so the auth tap starts nothing even though REAL_FLAG is stored
        // as 1.
        server.error(MainAndHomeTest.BUDDY);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tabPersonal).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonalFragment) f.requireView().findViewById(R.id.rlAuthVerify).performClick();
        }
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void withdrawAsksToSignFirstThenOpensWithTheBalance() {
        // Two sign answers are queued: status 100 with a signing URL for the first tap, then
        // status 200 for the second.
        server.answer(SIGN, "{\"signStatus\":\"100\",\"signUrl\":\"http://127.0.0.1:8080/sign\"}");
        server.answer(SIGN, "{\"signStatus\":\"200\"}");
        MainActivity main = personal(1);
        main.findViewById(R.id.flWithdraw).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first tap shows a dialog offering to sign and starts no activity.
        assertTrue(Screens.texts(Screens.topWindow(main)).contains("去签约"));
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        main.findViewById(R.id.flWithdraw).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WithdrawActivity.class.getName(), next.getComponent().getClassName());
        // The balance is passed to WithdrawActivity as the long extra total.
        assertEquals(12345L, next.getLongExtra("total", 0));
    }
}
