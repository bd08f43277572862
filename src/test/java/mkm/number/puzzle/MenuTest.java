/*
 * Drives the pause, rate, share, privacy and hint popups by taps on a fresh start each time. Each
 * effect is checked in the savings store, the toasts, the intents the app started, the sound pool
 * and the B4A log. Two taps on the same popup must be spaced with pace, or the second one is
 * dropped. Ad and analytics results are seen only through the log lines under tag B4A.
 */
package mkm.number.puzzle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

/** The pause menu, rate, share, privacy and hints. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private static boolean logged(String text) {
        // Robolectric's log keeps lines from every start within a test, so a check made after a
        // restart needs ShadowLog.clear first or it also sees the older lines.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("B4A")) if (item.msg.contains(text)) return true;
        return false;
    }

    private static Intent opened() {
        // Takes the next recorded activity start off the application shadow, or gives null when
        // nothing was started since the last call.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    // The popups ignore a click that comes within 500 ms of the last one.
    private static void pace() throws InterruptedException {
        // 600 ms leaves a margin over the 500 ms window, so the next tap always counts.
        Thread.sleep(600);
    }

    @Test
    public void sfxSwitchIsStoredObeyedAndReadBack() throws Exception {
        Host.start();
        Start.tap("PAUSE");
        // The pause menu plays unlock on opening, which shows that sound is on by default.
        assertTrue(Host.played("unlock"));
        Start.tap("SFX ON");
        assertTrue(Start.screen().contains("[SFX OFF]"));
        assertEquals("false", starter._savingsstore._get("sfx_on"));
        // Clearing the record means the next check sees only what plays after SFX was turned off.
        shadowOf(main._sp).clearPlayed();
        main._playsound("click");
        assertFalse(Host.played("click"));
        pace();
        Start.tap("RESUME");
        assertFalse(main.mostCurrent._popup._isshowing());
        // Closing with RESUME leaves pausedlevel stored as true.
        assertEquals("true", starter._savingsstore._get("pausedlevel"));
        // The restart reads sfx_on=false back from the savings file.
        Host.start();
        assertFalse(main._sfx_on);
    }

    @Test
    public void clickWithin500msIsIgnored() throws Exception {
        Host.start();
        Start.tap("PAUSE");
        Start.tap("SFX ON");
        // This tap comes right after the previous one, inside 500 ms, so it is ignored and SFX
        // stays off.
        Start.tap("SFX OFF");
        assertFalse(main._sfx_on);
    }

    @Test
    public void rateOpensTheMarketStoresRatedAndLogs() throws Exception {
        // This test sees an analytics log line only with a package of this name installed;
        // laterShowsTheInterstitialAndCloses runs without it and sees none.
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gms);
        Host.start();
        Start.tap("PAUSE");
        // The first RATE opens the rate popup. The second one, after pace, is that popup's own
        // RATE button.
        Start.tap("RATE");
        assertTrue(Start.screen().contains("[RATE GAME]"));
        pace();
        Start.tap("RATE");
        Intent market = opened();
        assertEquals("market://details?id=mkm.number.puzzle", market.getDataString());
        assertEquals("Thanks for rating this app", ShadowToast.getTextOfLatestToast());
        assertEquals("true", starter._savingsstore._get("rated"));
        assertTrue(logged("analytics event: GotoRate"));
    }

    @Test
    public void marketMissing() throws Exception {
        // With checkActivities on, Robolectric throws when no activity resolves an intent, so the
        // market intent fails. The app then shows its fallback toast and never stores rated.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Host.start();
        Start.tap("PAUSE");
        Start.tap("RATE");
        pace();
        Start.tap("RATE");
        assertEquals("Market not found!", ShadowToast.getTextOfLatestToast());
        assertFalse(starter._savingsstore._containskey("rated"));
    }

    @Test
    public void laterShowsTheInterstitialAndCloses() throws Exception {
        Host.start();
        Start.tap("PAUSE");
        Start.tap("RATE");
        pace();
        Start.tap("LATER");
        // The interstitial stub logs "iad: ad shown" from Show.
        assertTrue(logged("iad: ad shown"));
        // The stub's Show sets ready to false, so ready being true here means LoadAd ran again
        // after the ad was shown.
        assertTrue(main._iad.getReady());
        assertFalse(main.mostCurrent._popup._isshowing());
        // no analytics without Google Play services
        assertFalse(logged("analytics event"));
    }

    @Test
    public void shareSendsTheStoreLink() throws Exception {
        Host.start();
        Start.tap("PAUSE");
        Start.tap("SHARE");
        Intent send = opened();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("https://play.google.com/store/apps/details?id=mkm.number.puzzle", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void privacyOutsideTheEeaOpensThePolicy() throws Exception {
        // With a US locale the privacy button opens the policy page at once.
        Locale.setDefault(Locale.US);
        Host.start();
        Start.tap("PAUSE");
        Start.tap("PRIVACY");
        Intent view = opened();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://app-vendor.example/privacy-policy", view.getDataString());
    }

    @Test
    public void privacyInTheEeaAsksAndNonPersonalizedTurnsTheBanner() throws Exception {
        // With a German locale, PRIVACY opens no page and asks for a choice; the first start still
        // loads the personalized banner.
        Locale.setDefault(Locale.GERMANY);
        Host.start();
        assertTrue(logged("banner: personalized ad loaded"));
        Start.tap("PAUSE");
        Start.tap("PRIVACY");
        assertNull(opened());
        Start.tap("Non-personalized");
        assertTrue(logged("banner: non-personalized ad loaded"));
        // After the clear, the checks that follow see only the next start's banner loads, which
        // shows that the non-personalized choice is kept across starts.
        ShadowLog.clear();
        Host.start();
        assertTrue(logged("banner: non-personalized ad loaded"));
        assertFalse(logged("banner: personalized ad loaded"));
    }

    @Test
    public void hintMovesTheLowestReachableNumberOrSaysThereIsNone() throws Exception {
        Host.start();
        Start.tap("HINT");
        // In level 1 the lowest number out of place is 6, at row 3 col 2. Its goal, row 2 col 3,
        // is empty and can be reached, so one hint clears the level and the count drops from the
        // default 5 to 4.
        assertEquals("LEVEL 1 CLEARED!", ShadowToast.getTextOfLatestToast());
        assertEquals("4", starter._savingsstore._get("hintscount"));
        // level 2: 5's goal is empty but walled in
        Start.tap("HINT");
        assertEquals("No hint available now!", ShadowToast.getTextOfLatestToast());
        // A hint that finds no move spends nothing, so the count stays at 4.
        assertEquals(4, starter._hintscount);
    }

    @Test
    public void noHintsLeftTheRewardedAdGivesOne() throws Exception {
        // With no hints left, HINT offers the rewarded ad instead of making a move.
        Host.savings("hintscount=0\n");
        Host.start();
        Start.tap("HINT");
        assertTrue(main._hintactive);
        assertTrue(Start.screen().contains("[HINT] [View Ad]"));
        // The rewarded stub raises the reward before the close. The hint it grants is spent at
        // once, clearing level 1, so the stored count ends back at 0.
        Start.tap("View Ad");
        assertEquals("LEVEL 1 CLEARED!", ShadowToast.getTextOfLatestToast());
        assertEquals("0", starter._savingsstore._get("hintscount"));
        assertFalse(main._hintactive);
    }

    @Test
    public void rewardAfterTheHintPopupClosedAddsNothing() throws Exception {
        Host.savings("hintscount=0\n");
        Host.start();
        Start.tap("HINT");
        // The hint popup is closed with its exit button before any ad plays.
        main.mostCurrent._popup._exit_btn.getObject().performClick();
        Start.idle();
        // An ad loaded and rewarded after that close must change nothing: the count stays 0 and
        // level 1 is untouched.
        main._load_video_ad();
        Start.idle();
        assertEquals(0, starter._hintscount);
        assertEquals("[1, 2, 3, 4, 5, 0, 7, 6, 0]", Host.board());
    }
}
