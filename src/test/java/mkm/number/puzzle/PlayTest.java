/*
 * Plays the game on a fresh start through drags and taps, and checks the board list, where the
 * piece views sit, the saved progress and the popups. Boards are row-major with 0 for empty cells,
 * and positions are 1-based rows and columns. piece finds a live piece view by its cell index, so
 * it only works after Host.start.
 */
package mkm.number.puzzle;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Moving pieces, clearing a level, picking a grid, pausing and resuming. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {
    /**
     * Rows 1 2 3 / 4 5 0 / 7 6 0, with two cells empty.
     */
    private static final String LEVEL_1 = "[1, 2, 3, 4, 5, 0, 7, 6, 0]";

    private static puzzle piece(int index) {
        for (int i = 0; i < main.mostCurrent._pieces.getSize(); i++)
            if (((puzzle) main.mostCurrent._pieces.Get(i))._cell.Index == index) return (puzzle) main.mostCurrent._pieces.Get(i);
        // Gives null when no live piece has that index.
        return null;
    }

    @Test
    public void dragSlidesPieceAroundToTheEmptyCell() throws Exception {
        Host.start();
        puzzle five = piece(5);
        // 5 at row 2 col 2 has no straight way down to row 3 col 3, so it goes through the empty
        // cell at row 2 col 3. The result is rows 4 0 0 and 7 6 5.
        Start.drag(2, 2, 3, 3);
        assertEquals("[1, 2, 3, 4, 0, 0, 7, 6, 5]", Host.board());
        // Column 3 is two cell sizes right of the board's left edge, because columns start at 1.
        assertEquals(main._boardleft + 2 * five._cellsize, five._piecepanel.getLeft());
        assertEquals(main._boardtop + 2 * five._cellsize, five._piecepanel.getTop());
        assertEquals(3, five._cell.Row);
        assertTrue(Host.played("hitdown"));
        assertFalse(main._lock_click);
    }

    @Test
    public void fullOrUnreachableCellMovesNothing() throws Exception {
        Host.start();
        // The first drag aims at row 1 col 1, which holds 1. The second drags 1 itself, boxed in
        // by 2 and 4, toward the empty row 2 col 3.
        Start.drag(2, 2, 1, 1);
        Start.drag(1, 1, 2, 3);
        assertEquals(LEVEL_1, Host.board());
        assertFalse(Host.played("hitdown"));
    }

    @Test
    public void boardEdges() throws Exception {
        Host.start();
        puzzle p = piece(1);
        int size = p._cellsize;
        // Positions are counted in whole cell sizes: one pixel short of 3 sizes is still col 3,
        // and exactly 3 sizes is col 4, which is off the 3x3 board.
        assertEquals(3, p._get_current_pos(main._boardleft + 3 * size - 1, main._boardtop).Col);
        assertEquals(4, p._get_current_pos(main._boardleft + 3 * size, main._boardtop).Col);
        // A point above and left of the board gives row 1 here, not 0 or less.
        assertEquals(1, p._get_current_pos(main._boardleft - 10, main._boardtop - 10).Row);
        assertTrue(p._isCellEmpty(3, 2));
        assertFalse(p._isCellEmpty(1, 1));
        // Any index off the 3x3 grid, 0 or 4 on either axis, reads as not empty.
        assertFalse(p._isCellEmpty(0, 2));
        assertFalse(p._isCellEmpty(4, 2));
        assertFalse(p._isCellEmpty(3, 0));
        assertFalse(p._isCellEmpty(3, 4));
    }

    @Test
    public void clearingLevelStoresProgressAndShowsTheNext() throws Exception {
        Host.start();
        // Moving 6 to row 2 col 3 gives 1 to 7 in order with both empty cells last. That clears
        // level 1: current becomes 2, maxcleared 1, and pausedlevel goes false.
        Start.drag(3, 2, 2, 3);
        assertEquals("LEVEL 1 CLEARED!", ShadowToast.getTextOfLatestToast());
        assertEquals("2", starter._savingsstore._get("currentlevel"));
        assertEquals("1", starter._savingsstore._get("maxcleared"));
        assertEquals("false", starter._savingsstore._get("pausedlevel"));
        assertEquals("[2, 3, 5, 1, 0, 6, 4, 7, 0]", Host.board());
        // Seven children, one for each number of level 2.
        assertEquals(7, main.mostCurrent._board_pnl.getObject().getChildCount());
        assertTrue(Start.screen().startsWith("texts: [LEVEL 2]"));
    }

    @Test
    public void clearedOnlyInRowOrderWithEmptyCellsLast() throws Exception {
        // Cleared means 1 upward in row order, then only zeros. A zero before 7, a swapped pair
        // and an 8 after a zero each fail.
        assertTrue(main._iscleared(new int[] {1, 2, 3, 4, 5, 6, 7, 0, 0}));
        assertFalse(main._iscleared(new int[] {1, 2, 3, 4, 5, 6, 0, 7, 0}));
        assertFalse(main._iscleared(new int[] {1, 2, 3, 4, 5, 6, 8, 7, 0}));
        assertFalse(main._iscleared(new int[] {1, 2, 3, 4, 5, 6, 7, 0, 8}));
    }

    @Test
    public void lastLevelWrapsToOne() throws Exception {
        StringBuilder board = new StringBuilder("8,8");
        // The first two values are rows and cols. Cells 1 to 56 hold their own number, cell 57 is
        // empty, cell 58 holds 57 and the rest are 0, so row 8 reads 0 57 0 0 0 0 0 0.
        for (int i = 1; i <= 64; i++) board.append(',').append(i <= 56 ? i : i == 58 ? 57 : 0);
        Host.savings("currentlevel=12\nmaxcleared=12\npausedlevel=true\nboard=" + board + "\n");
        Host.start();
        // YES resumes the saved board instead of level 12's start.
        Start.tap("YES");
        // Moving 57 one cell left puts it in place and clears the last level.
        Start.drag(8, 2, 8, 1);
        assertEquals("LEVEL 12 CLEARED!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, starter._currentlevel);
        // The current level wraps to 1 while maxcleared stays at 12.
        assertEquals("12", starter._savingsstore._get("maxcleared"));
        assertEquals(LEVEL_1, Host.board());
    }

    @Test
    public void gridPicksTheFirstLevelOfThatSize() throws Exception {
        Host.start();
        Start.tap("GRID");
        // Levels come in pairs per size (3x3 is 1-2, 4x4 is 3-4), so 5X5 picks level 5.
        Start.tap("5X5");
        assertEquals("5", starter._savingsstore._get("currentlevel"));
        assertEquals(5, main._grid.Rows);
        assertTrue(Start.screen().startsWith("texts: [LEVEL 5]"));
    }

    @Test
    public void pausedLevelComesBackOnYes() throws Exception {
        ActivityController<main> app = Host.start();
        Start.drag(2, 2, 2, 3);
        Start.leave(app);
        // Saved as rows, cols, then cells: 5 has moved right, so row 2 is 4 0 5.
        assertEquals("3,3,1,2,3,4,0,5,7,6,0", starter._savingsstore._get("board"));
        assertEquals("true", starter._savingsstore._get("pausedlevel"));
        Host.start();
        assertTrue(Start.screen().contains("[RESUME] [Resume the paused level?] [YES] [NO]"));
        Start.tap("YES");
        assertEquals("[1, 2, 3, 4, 0, 5, 7, 6, 0]", Host.board());
        assertFalse(main.mostCurrent._popup._isshowing());
    }

    @Test
    public void noKeepsTheStartBoard() throws Exception {
        // A paused board is waiting, but NO drops it and level 1 starts from its own board.
        Host.savings("pausedlevel=true\nboard=3,3,1,2,3,4,0,5,7,6,0\n");
        Host.start();
        Start.tap("NO");
        assertEquals(LEVEL_1, Host.board());
        assertFalse(main.mostCurrent._popup._isshowing());
    }
}
