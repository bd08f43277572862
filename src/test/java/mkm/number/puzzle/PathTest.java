/*
 * Checks the grid breadth-first search on a flat row-major board where 0 is an empty cell. Cells
 * are 1-based row and column pairs, the fourth argument is the column count and the fifth the row
 * count. A path lists every cell from the start to the target, both included.
 */
package mkm.number.puzzle;

import static org.junit.Assert.*;

import anywheresoftware.b4a.objects.collections.List;

import brarotra.path.sqrgrid.ShortestPathBFS;

import org.junit.Test;

import java.util.Arrays;

/** The shortest path through empty cells. */
public class PathTest {
    private static ShortestPathBFS.PathCell cell(int row, int col) {
        ShortestPathBFS.PathCell c = new ShortestPathBFS.PathCell();
        c.row = row;
        c.col = col;
        return c;
    }

    private static String cells(List path) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < path.getSize(); i++) {
            ShortestPathBFS.PathCell c = (ShortestPathBFS.PathCell) path.Get(i);
            sb.append(c.row).append(c.col).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void findsTheShortestWayAroundPieces() {
        // 5 . .
        // 1 1 .
        // . . .
        List path = ShortestPathBFS.shortestPath(Arrays.asList(5, 0, 0, 1, 1, 0, 0, 0, 0), cell(1, 1), cell(3, 1), 3, 3);
        // The 1 1 row blocks the way down from 11, so the path goes right to 13, down the right
        // column to 33, then left along the bottom row to 31: seven cells in all.
        assertEquals("11 12 13 23 33 32 31", cells(path));
    }

    @Test
    public void blockedOrFullTargetGivesNull() {
        // 3 columns and 2 rows: the target 22 is empty, but both neighbours of the start (12 holds
        // 2, 21 holds 3) are full. In the next case the target 13 holds 4.
        assertNull(ShortestPathBFS.shortestPath(Arrays.asList(5, 2, 0, 3, 0, 0), cell(1, 1), cell(2, 2), 3, 2));
        assertNull(ShortestPathBFS.shortestPath(Arrays.asList(5, 0, 4), cell(1, 1), cell(1, 3), 3, 1));
    }
}
