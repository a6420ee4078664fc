/*
 * Each test starts from a fresh level-1 STANDARD generator and board built in start. It works on
 * the board's own tile array, so hiding or reading a tile here acts on the board under test.
 * layout sets cells present or empty, path turns a pair of cells into a segment count, and shift
 * uses line and cells to compare lines before and after one of the board's moves. A cell is given
 * as row then column, which is also the x then y of the Vector2 the path functions take.
 */
package com.miravio.onetultimate;

import com.badlogic.gdx.math.Vector2;
import com.miravio.device.Device;
import com.miravio.onetultimate.Define.MODE;
import com.miravio.onetultimate.data.Functions;
import com.miravio.onetultimate.data.Generator;
import com.miravio.onetultimate.object.Line;
import com.miravio.onetultimate.object.Tile;
import com.miravio.onetultimate.view.Board;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The rules the play jobs rest on: the path of at most three segments, the boards the level
 * generator makes, and the shifts of the board after a match. Boards are level 1's: 5 rows of 12.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    private LinkTwo game;
    private Generator level;
    private Board board;
    private Tile[][] tiles;

    @Before
    public void start() {
        // The launcher runs under Robolectric, and game() is cast to LinkTwo so the generator and
        // board can use its asset and prefs.
        game = (LinkTwo) Device.start(AndroidLauncher.class).game();
        level = new Generator(game, 1, MODE.STANDARD);
        board = new Board(game.asset, new Vector2(28, 28), new Vector2(1224, 648), level, 1, MODE.STANDARD);
        tiles = board.getTiles();
    }

    /** Shows the board as rows of '#' (a tile) and '.' (an empty cell). */
    private void layout(String... rows) {
        // Needs at least 5 strings of at least 12 characters; any character other than '#' empties
        // its cell.
        for (int i = 0; i < 5; i++) for (int j = 0; j < 12; j++) tiles[i][j].setVisible(rows[i].charAt(j) == '#');
    }

    /** Segments of the path between two cells, 0 when there is none. */
    private int path(int x1, int y1, int x2, int y2) {
        Line[] lines = Functions.checkTwoPoints(new Vector2(x1, y1), new Vector2(x2, y2), tiles, level);
        // A null from checkTwoPoints, meaning no path, is reported as 0.
        return lines == null ? 0 : Functions.countLines(lines);
    }

    @Test
    public void pathsHaveAtMostThreeSegmentsThroughEmptyCellsOrTheBorder() {
        layout("############",
               "##...##...##",
               "##.#.#######",
               "##.#########",
               "############");
        assertEquals(1, path(4, 0, 4, 1));
        assertEquals(1, path(1, 1, 1, 5));
        // Right through row 1's gap to column 3, then down into row 2.
        assertEquals(2, path(1, 1, 2, 3));
        // Down the empty column 2 to row 2, then left to column 1.
        assertEquals(2, path(0, 2, 2, 1));
        // Right into column 2, up it to row 1, then right to column 5.
        assertEquals(3, path(3, 1, 1, 5));
        assertEquals(3, path(1, 1, 3, 1));
        // Down to row 1, right along the gap to column 9, down to row 2; its third segment
        // therefore starts in row 1, as checked below.
        assertEquals(3, path(0, 7, 2, 9));
        // The only way in is through column 2, row 1 and column 4, which takes five segments.
        assertEquals(0, path(3, 1, 2, 5));
        // Row 2, column 6 has tiles on all four sides, so no path leaves it.
        assertEquals(0, path(2, 6, 2, 8));
        // A cell paired with itself gives no path.
        assertEquals(0, path(2, 3, 2, 3));
        // Around the outside: above row 0, below row 4, left of column 0, right of column 11.
        assertEquals(3, path(0, 3, 0, 9));
        assertEquals(3, path(4, 0, 4, 11));
        assertEquals(3, path(1, 0, 3, 0));
        assertEquals(3, path(0, 11, 4, 11));

        assertEquals(1, Functions.checkTwoPoints(new Vector2(0, 7), new Vector2(2, 9), tiles, level)[2].p1.x, 0);
        Line[] outside = Functions.checkTwoPoints(new Vector2(0, 3), new Vector2(0, 9), tiles, level);
        // Row -1 is the strip above row 0, where the path from column 3 to column 9 leaves the
        // grid.
        assertEquals(-1, outside[2].p1.x, 0);
        Line[] drawn = Functions.convertLines(outside, tiles, level);
        Vector2 corner = tiles[0][3].getPosition();
        // convertLines is expected to centre that point on column 3 in x, within one unit, and to
        // put it beyond row 0's tile position y plus the tile height.
        assertEquals(corner.x + level.getWidth() / 2, drawn[2].p1.x, 1);
        assertTrue(drawn[2].p1.y > corner.y + level.getHeight());
    }

    @Test
    public void everyLevelsBoardFillsItsGridWithPairsOfTheSixtyFourFaces() {
        for (MODE mode : MODE.values()) for (int l = 1; l <= Define.GAME_LEVEL; l++) {
            Generator generator = new Generator(game, l, mode);
            // One value per cell of the grid.
            assertEquals(generator.getRow() * generator.getColumn(), generator.getValues().size());
            // The direction cycles with the level, so levels 12 and 13 give 0 and 1.
            assertEquals(l % 12, generator.getDirection());
            Map<Integer, Integer> counts = new HashMap<>();
            for (int value : generator.getValues()) {
                assertTrue(value >= 0 && value <= Define.TILE_NUMBER);
                counts.merge(value, 1, Integer::sum);
            }
            for (Map.Entry<Integer, Integer> count : counts.entrySet())
                assertTrue(l + " " + mode, count.getKey() == 0 ? count.getValue() == 1 : count.getValue() % 2 == 0);
        }
        // The prefs are set before each Generator is made, since the time is read at construction:
        // 164 at difficulty 1, and 130 at difficulty 3 with last level 1 and attempt 2.
        game.prefs.setDiffS(1);
        assertEquals(164, new Generator(game, 1, MODE.STANDARD).getTime(), 0);
        game.prefs.setDiffS(3);
        game.prefs.setLastLevel(1);
        game.prefs.setAttempt(2);
        assertEquals(130, new Generator(game, 1, MODE.STANDARD).getTime(), 0);
        // UNTIMED gives 0 whatever the prefs hold.
        assertEquals(0, new Generator(game, 1, MODE.UNTIMED).getTime(), 0);
    }

    /** Values of the cells, the empty ones as 0. */
    private int[] cells(int[][] at) {
        int[] values = new int[at.length];
        for (int k = 0; k < at.length; k++) {
            Tile tile = tiles[at[k][0]][at[k][1]];
            // A hidden tile reads as 0 whatever value it still holds.
            values[k] = tile.isVisible() ? tile.getValue() : 0;
        }
        return values;
    }

    /** The cells of row x (or, across, of column x) from one index to another. */
    private static int[][] line(boolean across, int x, int from, int to) {
        int[][] at = new int[Math.abs(to - from) + 1][];
        for (int k = 0; k < at.length; k++) {
            // For example line(false, 1, 11, 0) gives row 1's cells from column 11 back to 0;
            // across swaps each pair to (y, x), walking down column x.
            int y = from + (to > from ? k : -k);
            at[k] = across ? new int[]{y, x} : new int[]{x, y};
        }
        return at;
    }

    /** Empties the cells, runs the shift, then checks each line: its tiles in order, then the gaps. */
    private void shift(Runnable pull, int[][] empty, int[][]... lines) {
        // Every cell is made visible again, so each call starts from the generator's full board.
        layout("############", "############", "############", "############", "############");
        int[][] before = new int[lines.length][];
        // Values are read before any cell is hidden, so the emptied ones are known.
        for (int k = 0; k < lines.length; k++) before[k] = cells(lines[k]);
        for (int[] cell : empty) tiles[cell[0]][cell[1]].setVisible(false);
        pull.run();
        for (int k = 0; k < lines.length; k++) {
            int[] expected = new int[before[k].length];
            int n = 0;
            for (int v = 0; v < before[k].length; v++) {
                boolean emptied = false;
                // Arrays.equals compares the coordinates; equals on int[] would compare identity.
                for (int[] cell : empty) emptied |= Arrays.equals(cell, lines[k][v]);
                // Example: pullLeft with (0,3) emptied expects row 0 to hold the old values of
                // columns 0 to 2 and 4 to 11 in columns 0 to 10, and 0 in column 11.
                if (!emptied) expected[n++] = before[k][v];
            }
            assertArrayEquals(expected, cells(lines[k]));
        }
    }

    private static int[] sorted(int[] values) {
        // Sorts in place and returns the same array.
        Arrays.sort(values);
        return values;
    }

    @Test
    public void shiftsPackTheMatchedLinesTowardTheirSideOrMiddle() {
        // Each line lists its cells from where the tiles gather, so the gaps end up at its end.
        shift(() -> board.pullLeft(0, 2, 12), new int[][]{{0, 3}, {2, 7}}, line(false, 0, 0, 11), line(false, 2, 0, 11));
        shift(() -> board.pullRight(1, 1, 12), new int[][]{{1, 0}, {1, 5}}, line(false, 1, 11, 0));
        shift(() -> board.pullTop(4, 6, 5), new int[][]{{2, 4}, {0, 6}}, line(true, 4, 0, 4), line(true, 6, 0, 4));
        shift(() -> board.pullBottom(8, 8, 5), new int[][]{{4, 8}, {1, 8}}, line(true, 8, 4, 0));
        // Each half of row 3 is listed from the middle outward, so pullHorizon must gather them at
        // columns 5 and 6.
        shift(() -> board.pullHorizon(3, 3, 6, 1), new int[][]{{3, 6}, {3, 1}}, line(false, 3, 5, 0), line(false, 3, 6, 11));
        // Here the halves are listed from the outer edges, so pushHorizon must gather them at
        // columns 0 and 11.
        shift(() -> board.pushHorizon(3, 4, 4, 9), new int[][]{{3, 4}, {4, 9}}, line(false, 3, 0, 5), line(false, 4, 11, 6));
        // Column 2 is split between rows 1 and 2, and both parts must gather there.
        shift(() -> board.pullVertical(1, 2, 2, 2), new int[][]{{1, 2}, {2, 2}}, line(true, 2, 1, 0), line(true, 2, 2, 4));
        // Column 5's parts must gather at rows 0 and 4.
        shift(() -> board.pushVertical(0, 3, 5, 5), new int[][]{{0, 5}, {3, 5}}, line(true, 5, 0, 1), line(true, 5, 4, 2));

        // A row or a column is reshuffled within itself; an empty cell stays empty.
        shift(() -> { }, new int[][]{{4, 5}});
        int[] row = sorted(cells(line(false, 2, 0, 11)));
        board.reArrangeRow(2);
        // Sorted values check that the row holds the same values, in any order.
        assertArrayEquals(row, sorted(cells(line(false, 2, 0, 11))));
        int[] column = sorted(cells(line(true, 5, 0, 4)));
        board.reArrangeColumn(5);
        assertArrayEquals(column, sorted(cells(line(true, 5, 0, 4))));
        // Index 4 is the cell at row 4, hidden above.
        assertEquals(0, cells(line(true, 5, 0, 4))[4]);
    }
}
