/*
 * Follows the start from launch to the game screen. It checks that the splash views get their
 * layout sizes and are removed once starter answers, that settings and the level are read from
 * savings (with defaults on a first start), and that the level file is copied to internal storage.
 * Two tests start in other ways: reopening main within the same process, and booting the process
 * through the reminder's receiver before main opens.
 */
package mkm.number.puzzle;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The start, from the splash to the game screen, and the settings it reads. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startShowsSplashThenLevelOne() throws Exception {
        Host.start();
        // the splash, sized by LS_lay and LS_loading, is gone once starter has answered
        assertEquals(160, main.mostCurrent._logo_view.getWidth());
        assertEquals(64, main.mostCurrent._loadingindctr.getWidth());
        assertEquals(64, main.mostCurrent._loadingindctr.getHeight());
        // The splash views are removed from their parents, not just hidden, so getParent gives
        // null.
        assertNull(main.mostCurrent._logo_pnl.getObject().getParent());
        assertNull(main.mostCurrent._loadingindctr.getObject().getParent());
        String screen = Start.screen();
        // The level title comes first, then the seven numbers in row order skipping empty cells,
        // then the buttons and the banner stub's AD.
        assertTrue(screen, screen.startsWith("texts: [LEVEL 1] [1] [2] [3] [4] [5] [7] [6] [PAUSE] [GRID] [HINT] [AD]"));
        assertEquals("[1, 2, 3, 4, 5, 0, 7, 6, 0]", Host.board());
        assertEquals(7, main.mostCurrent._pieces.getSize());
    }

    @Test
    public void mainOpenedAgainInTheSameProcessShowsTheGame() throws Exception {
        ActivityController<main> app = Host.start();
        // The drag changes the board, so opening main again must offer to resume it.
        Start.drag(2, 2, 2, 3);
        // No Host.reset runs here, so the statics from the first start are still set.
        Start.reopen(app);
        String screen = Start.screen();
        assertTrue(screen, screen.startsWith("texts: [LEVEL 1]") && screen.contains("[PAUSE] [GRID] [HINT] [AD] [RESUME] [Resume the paused level?] [YES] [NO]"));
        assertNull(main.mostCurrent._logo_pnl.getObject().getParent());
        Start.tap("YES");
        assertEquals("[1, 2, 3, 4, 0, 5, 7, 6, 0]", Host.board());
    }

    @Test
    public void processStartedByTheReminderEndsTheSplashOnceMainOpens() throws Exception {
        // Only reset is called, not start: the receiver is called by hand the way the alarm would
        // call it, so starter and reminder run before any main exists.
        Host.reset();
        new reminder.reminder_BR().onReceive(RuntimeEnvironment.getApplication(), new android.content.Intent());
        Start.runServices();
        // main is built only after the services have run, and the services are run again
        // afterwards.
        org.robolectric.Robolectric.buildActivity(main.class).setup();
        Start.runServices();
        assertNull(main.mostCurrent._logo_pnl.getObject().getParent());
        assertTrue(Start.screen().startsWith("texts: [LEVEL 1]"));
    }

    @Test
    public void settingsDefaultOnFirstStart() throws Exception {
        Host.start();
        assertEquals(1, starter._currentlevel);
        assertEquals(5, starter._hintscount);
        assertTrue(starter._shownotif);
        assertFalse(starter._rated);
        assertFalse(starter._pausedlevel);
        // usedcount is 1 after the first start and grows by one on each start; the next test shows
        // 4 becoming 5.
        assertEquals("1", starter._savingsstore._get("usedcount"));
        assertTrue(main._sfx_on);
    }

    @Test
    public void storedSettingsAreReadBackAndUsedCountGrows() throws Exception {
        Host.savings("currentlevel=3\nmaxcleared=2\nhintscount=0\nshownotif=false\nrated=true\nusedcount=4\nsfx_on=false\n");
        Host.start();
        assertEquals(2, starter._maxcleared);
        assertEquals(0, starter._hintscount);
        assertFalse(starter._shownotif);
        assertTrue(starter._rated);
        assertFalse(main._sfx_on);
        assertEquals(5, starter._usedcount);
        assertEquals("5", starter._savingsstore._get("usedcount"));
        assertTrue(Start.screen().startsWith("texts: [LEVEL 3]"));
        // Level 3 is the first 4x4 level.
        assertEquals(4, main._grid.Cols);
    }

    @Test
    public void levelsAreCopiedToInternalStorage() throws Exception {
        Host.start();
        assertTrue(new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "levels").exists());
        // Two levels per size: n=3 gives levels 1 and 2, n=4 gives 3 and 4, and so on up to n=8
        // with 11 and 12.
        for (int n = 3, level = 1; n <= 8; n++)
            for (int twice = 0; twice < 2; twice++, level++) {
                // Each level parses to rows, then cols, then n*n cells (11 values for 3x3), and
                // none of them starts cleared.
                int[] data = main._parseboard(String.valueOf(starter._levelsstore._get(String.valueOf(level))));
                assertEquals(n, data[0]);
                assertEquals(n * n + 2, data.length);
                assertFalse(main._iscleared(java.util.Arrays.copyOfRange(data, 2, data.length)));
            }
    }
}
