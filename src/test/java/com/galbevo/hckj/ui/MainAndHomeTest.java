/*
 * Exercises the main screen with its home and personal tabs, under Robolectric, while a TestServer
 * rule answers the REST paths the home page loads. setUp clears sticky EventBus events and queues
 * the icon, statistics and store answers every test shares. start() adds a buddy detail with
 * chosen real-name and signing flags, builds MainActivity and idles the main looper so the answers
 * reach the views. The tests then cover tab switching, which home sections show or hide, the
 * verification and signing prompts, refresh, a re-created view, the theme background and the
 * notice popup.
 */
package com.galbevo.hckj.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galbevo.Screens;
import com.galbevo.TestServer;
import com.galbevo.commonbusiness.event.UserInfoChangedEvent;
import com.galbevo.hckj.R;
import com.galbevo.hckj.ui.main.MainActivity;
import com.galbevo.hckj.ui.main.PersonalFragment;
import com.galbevo.hckj.ui.main.home.HomeFragment;
import com.galbevo.hckj.ui.my.VerifyNameBeforeActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class MainAndHomeTest {

    /**
     * These paths are package-visible so other tests can answer the same endpoints; PersonalTest
     * uses BUDDY.
     */
    static final String ICONS = "/rest/app/pageicon";
    static final String BUDDY = "/rest/buddy/buddydetail";
    static final String BANKS = "/rest/card/new/bank/homeList";

    @Rule
    public TestServer server = new TestServer();

    @Before
    public void setUp() {
        // Sticky events stay in the process-wide default bus between tests, so they are cleared
        // before each one to keep an earlier test's events from reaching new screens.
        EventBus.getDefault().removeAllStickyEvents();
        // One banner, one top icon, two welfare entries and an empty loan list; the home test
        // relies on the two welfare rows and the hidden loan section.
        server.answer(ICONS, "{\"bannerList\":[{\"skey\":\"http://127.0.0.1:8080/b.png\",\"svalue\":\"x\"}],"
                + "\"topIconList\":[{\"iconName\":\"收益\",\"iconType\":53,\"property\":0}],"
                + "\"welfareList\":[{\"iconName\":\"福利一\"},{\"iconName\":\"福利二\"}],\"loanList\":[]}");
        server.answer("/rest/buddy/datastatistics", "{\"teamTradeAmt\":123450,\"teamDevBuddyNum\":3,\"teamDevMerNum\":4,\"teamMerNum\":5}");
        server.answer("/rest/buddy/store/buddyOperStore", "{\"operList\":[{\"storeNo\":\"S1\",\"storeName\":\"一号店\"}],\"reminderFlag\":false}");
    }

    /**
     * realFlag and protocolSignFlag choose which prompts the home page shows; msgUnReadeCount 150
     * is above what the badge displays, which the home test reads as "99+".
     */
    private MainActivity start(int realFlag, int signFlag) {
        server.answer(BUDDY, "{\"buddyNo\":\"B1\",\"buddyName\":\"张三\",\"realFlag\":" + realFlag + ",\"protocolSignFlag\":" + signFlag + ",\"msgUnReadeCount\":150}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Returns the first visible fragment, or null when none is visible, so tests can tell which
     * tab is showing.
     */
    private static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f.isVisible()) return f;
        return null;
    }

    @Test
    public void tabsSwitchBetweenHomeAndPersonal() {
        MainActivity main = start(1, 1);
        assertTrue(shown(main) instanceof HomeFragment);
        main.findViewById(R.id.tabPersonal).performClick();
        assertTrue(shown(main) instanceof PersonalFragment);
        main.findViewById(R.id.tabHome).performClick();
        assertTrue(shown(main) instanceof HomeFragment);

        // The theme event can come before the window shows the fragments; the selected tab stays active.
        MainActivity notShown = Robolectric.buildActivity(MainActivity.class).create().get();
        // Only create() has run, so the label colour is captured before the window shows any
        // fragment.
        TextView homeLabel = notShown.findViewById(R.id.tvTabHome);
        int active = homeLabel.getCurrentTextColor();
        EventBus.getDefault().post(new UserInfoChangedEvent(3));
        assertEquals(active, homeLabel.getCurrentTextColor());
    }

    @Test
    public void homeShowsEachSectionAndHidesEmptyOnes() {
        // An empty bank list hides the bank section, the activity list supplies one named
        // activity, and silentNum 2 makes the silent-merchant tip show.
        server.answer(BANKS, "{\"bankList\":[]}");
        server.answer("/rest/activity/activitylist", ActivityCenterTest.acts(1, "开门红"));
        server.answer("/rest/buddy/dirAct/merchantSum", "{\"silentNum\":2}");
        MainActivity main = start(1, 1);
        assertEquals("张三", ((TextView) main.findViewById(R.id.tvBuddyName)).getText().toString());
        // The 150 unread messages are capped at "99+", and realFlag 1 hides the verification tip.
        assertEquals("99+", ((TextView) main.findViewById(R.id.tvMsgNum)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.tvVerifyTip).getVisibility());
        // teamDevBuddyNum 3 is shown with a leading plus sign.
        assertEquals("+3", ((TextView) main.findViewById(R.id.tvTeamDevBuddyNum)).getText().toString());
        // The two welfare entries become two rows of the bottom list; the store section shows
        // because operList has one store.
        assertEquals(2, Screens.rows((RecyclerView) main.findViewById(R.id.rvBottomList)).size());
        assertEquals(View.VISIBLE, main.findViewById(R.id.llStore).getVisibility());
        // The empty loanList hides the loans section.
        assertEquals(View.GONE, main.findViewById(R.id.llLoans).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.llBankMain).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.llSilentTip).getVisibility());
        assertTrue(Screens.texts(main.findViewById(R.id.rvActList)).contains("开门红"));
    }

    @Test
    public void unverifiedPartnerIsSentToVerification() {
        // realFlag 0 shows the verification tip, and tapping the user block opens the verification
        // intro.
        MainActivity main = start(0, 0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvVerifyTip).getVisibility());
        main.findViewById(R.id.rlUser).performClick();
        assertEquals(VerifyNameBeforeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void verifiedPartnerWhoHasNotSignedIsAskedToSign() {
        // realFlag 1 with protocolSignFlag 0 is the case where a signing prompt is opened.
        MainActivity main = start(1, 0);
        // The prompt opens while the home page is created, so its window comes before the activity's.
        View prompt = ((ShadowWindowManagerImpl) Shadow.extract(main.getWindowManager())).getViews().get(0);
        assertTrue(Screens.texts(prompt).contains("签名提示"));
    }

    @Test
    public void refreshAsksForTheHomeDataAgain() {
        MainActivity main = start(1, 1);
        // Counting the icon requests first makes the check independent of how many the start-up
        // already sent; the refresh must add at least one.
        int before = server.count(ICONS);
        HomeFragment home = (HomeFragment) shown(main);
        home.onRefresh(main.findViewById(R.id.refreshLayout));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.count(ICONS) > before);
    }

    @Test
    public void homeViewMadeAgainFillsInAgain() {
        MainActivity main = start(1, 1);
        HomeFragment home = (HomeFragment) shown(main);
        // Detaching and attaching again destroys and re-creates the fragment's view; the new view
        // must show the buddy name again.
        main.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("张三", ((TextView) home.requireView().findViewById(R.id.tvBuddyName)).getText().toString());
    }

    @Test
    public void themeSwitchGivesTheCentreCardItsBackground() {
        // themeSwitch svalue "1" gives the centre container a background; a later "0" answer,
        // loaded by calling requestInitConfig directly, removes it.
        server.answer(ICONS, "{\"themeSwitch\":{\"svalue\":\"1\"}}");
        MainActivity main = start(1, 1);
        assertNotNull(main.findViewById(R.id.llCenterContainer).getBackground());
        server.answer(ICONS, "{\"themeSwitch\":{\"svalue\":\"0\"}}");
        ((HomeFragment) shown(main)).getPresenter().requestInitConfig();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(main.findViewById(R.id.llCenterContainer).getBackground());
    }

    @Test
    public void noticesShowOnceTheirBackgroundHasDownloaded() throws Exception {
        // The first notice has a background picture on the local server and the second has none.
        server.answer("/bg.png", "1");
        server.answer("/rest/message/pagenoticemsglist", "{\"messageList\":[{\"title\":\"停机通知\",\"content\":\"今晚维护\",\"bgPicUrl\":\"http://127.0.0.1:8080/bg.png\"},{\"title\":\"新活动\",\"content\":\"开门红\"}]}");
        MainActivity main = start(1, 1);
        View popup = null;
        // The popup appears only after its background is fetched asynchronously, so the loop polls
        // every window for up to about five seconds, looking for the first notice's title.
        for (int i = 0; i < 100 && popup == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            for (View v : ((ShadowWindowManagerImpl) Shadow.extract(main.getWindowManager())).getViews()) {
                if (Screens.texts(v).contains("停机通知")) popup = v;
            }
        }
        assertNotNull(popup);
        // The counter shows notice 1 of 2, and tvNoticeNext moves the same popup on to the second
        // notice.
        assertTrue(Screens.texts(popup).contains("1/2"));
        popup.findViewById(R.id.tvNoticeNext).performClick();
        assertTrue(Screens.texts(popup).contains("新活动"));
    }
}
