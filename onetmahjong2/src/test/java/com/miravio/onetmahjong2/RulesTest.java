/*
 * Robolectric tests that launch the Android activity to get a LinkTwo game, then check three parts
 * of play against fixed expectations: path finding between two cells with Functions on a
 * hand-drawn 5 x 12 grid, level generation and scoring with Generator, and the shifts, shuffles
 * and hints of a Board built from level 1. The second test changes difficulty and attempt settings
 * in game.prefs and relies on their order, since each Generator built after a change reads it. The
 * small helpers turn tiles into value arrays, with 0 for a hidden cell, so each shift can be
 * compared with the same values with their gaps moved.
 */
package com.miravio.onetmahjong2;

import com.badlogic.gdx.math.Vector2;
import com.miravio.device.Device;
import com.miravio.onetmahjong2.data.Functions;
import com.miravio.onetmahjong2.data.Generator;
import com.miravio.onetmahjong2.object.Line;
import com.miravio.onetmahjong2.object.Tile;
import com.miravio.onetmahjong2.view.Board;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The rules the play jobs rest on: the path of at most three segments, the generated boards and
 * the board shifts.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	/**
	 * Set by start() before every test; each test builds its Generators and Board from this game's
	 * asset and prefs.
	 */
	private LinkTwo game;

	@Before
	public void start() {
		// Runs before every test, so each test works on the game returned for a launch of
		// AndroidLauncher; the cast expects that game to be a LinkTwo.
		game = (LinkTwo) Device.start(AndroidLauncher.class).game();
	}

	/**
	 * Counts the segments of the path Functions finds from cell (x1, y1) to cell (x2, y2), first
	 * coordinate the row and second the column, or returns 0 when checkTwoPoints gives null
	 * because no path exists.
	 */
	private int segments(Tile[][] map, Generator level, int x1, int y1, int x2, int y2) {
		Line[] lines = Functions.checkTwoPoints(new Vector2(x1, y1), new Vector2(x2, y2), map, level);
		return lines == null ? 0 : Functions.countLines(lines);
	}

	@Test
	public void twoCellsAreJoinedByAtMostThreeSegmentsThroughEmptyCellsOrAroundTheBoard() {
		// The level is only handed on to the path functions; the grid itself is built by hand
		// below.
		Generator level = new Generator(game, 1, Define.MODE.STANDARD);
		// Rows of a 5 x 12 board: '.' is an empty cell, any other mark a tile.
		String[] board = {
				"xxxxxxxxxxxx",
				"xa..xxxxxxxx",
				"x.....xxxxxx",
				"xxxxxaxxxxxx",
				"xxxxxxxxxxxx"};
		Tile[][] map = new Tile[5][12];
		for (int i = 0; i < 5; i++)
			for (int j = 0; j < 12; j++) {
				// Row i sits at y = 600 - i * 98 and column j at x = j * 92, so row 0 is the top
				// row and each cell is one 92 x 98 tile; the third vector stores (row, column),
				// the order the segments helper uses.
				map[i][j] = new Tile(game.asset, new Vector2(j * 92, 600 - i * 98), new Vector2(92, 98), new Vector2(i, j), 1, 0, 1);
				// Every mark other than '.' gives a visible tile, so 'a' and 'x' are treated
				// alike; only hidden tiles count as empty for the search.
				map[i][j].setVisible(board[i].charAt(j) != '.');
			}
		// Worked cases: the same cell twice gives 0; (1,1)-(1,4) runs straight along row 1 over
		// the empty (1,2) and (1,3); (1,1)-(2,6) goes down to (2,1) then right along row 2;
		// (1,1)-(3,5) adds a turn down from (2,5); the pairs along row 0, row 4 and column 0 need
		// three segments that leave the board; (3,7) and (3,9) have no empty neighbour, so pairs
		// with them give 0.
		assertEquals(0, segments(map, level, 1, 1, 1, 1));
		assertEquals(1, segments(map, level, 1, 1, 1, 4));
		assertEquals(1, segments(map, level, 1, 0, 1, 1));
		assertEquals(2, segments(map, level, 1, 1, 2, 6));
		assertEquals(3, segments(map, level, 1, 1, 3, 5));
		assertEquals(3, segments(map, level, 0, 2, 0, 9));
		assertEquals(3, segments(map, level, 4, 0, 4, 11));
		assertEquals(3, segments(map, level, 1, 0, 3, 0));
		assertEquals(0, segments(map, level, 3, 4, 3, 7));
		assertEquals(0, segments(map, level, 1, 1, 3, 9));
		// A path around the board is drawn outside its edge tiles.
		Line[] around = Functions.convertLines(Functions.checkTwoPoints(new Vector2(0, 2), new Vector2(0, 9), map, level), map, level);
		// For row 0, getPosition().y plus the tile height 98 is 698; the third converted line must
		// start higher than that, so the detour runs beyond the top row rather than through it.
		assertTrue(around[2].p1.y > map[0][2].getPosition().y + 98);
		// With no path checkTwoPoints returns null, and convertLines is expected to hand that null
		// back instead of failing.
		assertNull(Functions.convertLines(null, map, level));
	}

	@Test
	public void everyLevelOfEveryModeFillsItsBoardWithPairsAndItsDifficultySetsTimeHintsAndPoints() {
		for (Define.MODE mode : Define.MODE.values()) {
			// Samples levels 1, 13, 25 and on up to 1765, 148 levels for each mode.
			for (int number = 1; number <= 1776; number += 12) {
				Generator level = new Generator(game, number, mode);
				// One value per cell, so for instance a 5 x 12 grid would carry 60 values.
				assertEquals(level.getRow() * level.getColumn(), level.getValues().size());
				// Column count times tile width, and row count times tile height, must fit the
				// board area, so larger grids need smaller tiles.
				assertTrue(level.getColumn() * level.getWidth() <= Define.BOARD_WIDTH);
				assertTrue(level.getRow() * level.getHeight() <= Define.BOARD_HEIGHT);
				Map<Integer, Integer> counts = new HashMap<>();
				for (int value : level.getValues()) {
					assertTrue(value >= 0 && value <= Define.TILE_NUMBER);
					counts.merge(value, 1, Integer::sum);
				}
				for (Map.Entry<Integer, Integer> count : counts.entrySet())
					assertTrue(count.getKey() == 0 ? count.getValue() == 1 : count.getValue() % 2 == 0);
			}
		}
		// Each row is {time, hints, points} for difficulties 1 to 3: each step up takes 24 off the
		// time and one hint away and adds 4 points.
		int[][] expected = {{164, 6, 12}, {140, 5, 16}, {116, 4, 20}};
		for (int diff = 1; diff <= 3; diff++) {
			// The difficulty is set before the Generator is built, since construction reads it;
			// the loop leaves difficulty 3 in place for every check after it.
			game.prefs.setDiffS(diff);
			Generator level = new Generator(game, 1, Define.MODE.STANDARD);
			assertArrayEquals(expected[diff - 1], new int[]{(int) level.getTime(), level.getHint(), level.getPoint()});
		}
		// Checked under difficulty 3 as left by the loop: untimed gets time 0 and 10 points
		// against 20 for standard, and challenge gets 154 against standard's 116.
		assertEquals(0, new Generator(game, 1, Define.MODE.UNTIMED).getTime(), 0);
		assertEquals(10, new Generator(game, 1, Define.MODE.UNTIMED).getPoint());
		assertEquals(154, new Generator(game, 1, Define.MODE.CHALLENGE).getTime(), 0);
		game.prefs.setAttempt(2);
		// Two attempts add 6.8 each to the difficulty-3 base: 116 + 13.6 = 129.6, and the 0.5
		// tolerance absorbs rounding.
		assertEquals(116 + 2 * 6.8f, new Generator(game, 1, Define.MODE.STANDARD).getTime(), 0.5f);
		// A result unlocks the next level and keeps the best stars and score.
		Generator level = new Generator(game, 5, Define.MODE.STANDARD);
		level.unlockLevel(300, 2);
		level.unlockLevel(200, 1);
		// Level 6 moves to 0 in the standard record while its untimed record stays -1, so a
		// standard result touches only standard progress.
		assertEquals(0, game.prefs.getLevelS(6));
		assertEquals(2, game.prefs.getLevelS(5));
		assertEquals(300, game.prefs.getScoreS(5));
		assertEquals(-1, game.prefs.getLevelU(6));
	}

	/**
	 * A hidden tile reads 0 whatever value it still holds, so the array records both which cells
	 * are empty and what the filled ones hold.
	 */
	private static int[] values(Tile... cells) {
		int[] values = new int[cells.length];
		for (int i = 0; i < cells.length; i++) values[i] = cells[i].isVisible() ? cells[i].getValue() : 0;
		return values;
	}

	/**
	 * The values with the empty cells (0) moved to the end, the others in their order.
	 */
	private static int[] gapsLast(int[] values) {
		int[] result = new int[values.length];
		int k = 0;
		// The tail keeps Java's default 0, so {3, 0, 5, 0, 7} becomes {3, 5, 7, 0, 0}.
		for (int value : values) if (value != 0) result[k++] = value;
		return result;
	}

	/**
	 * Reading a line backwards turns a shift toward its start into a shift toward its end, so
	 * gapsLast serves both directions.
	 */
	private static Tile[] reversed(Tile[] cells) {
		Tile[] result = new Tile[cells.length];
		for (int i = 0; i < cells.length; i++) result[i] = cells[cells.length - 1 - i];
		return result;
	}

	/**
	 * Gathers column j top to bottom, one tile per row.
	 */
	private static Tile[] column(Tile[][] tiles, int j) {
		Tile[] result = new Tile[tiles.length];
		for (int i = 0; i < tiles.length; i++) result[i] = tiles[i][j];
		return result;
	}

	@Test
	public void shiftsMoveTheEmptyCellsOfTheMatchedLinesToTheirSide() {
		Generator level = new Generator(game, 1, Define.MODE.STANDARD);
		Board board = new Board(game.asset, new Vector2(28, 28), new Vector2(1224, 648), level, 1, Define.MODE.STANDARD);
		Tile[][] tiles = board.getTiles();
		// These arrays hold the board's Tile objects, built once and read after each shift, so
		// each check sees the new contents of those same tiles; row3 and col9 are reversed because
		// their gaps move to the left end and to the top.
		Tile[] row1 = tiles[1], row3 = reversed(tiles[3]), col2 = column(tiles, 2), col9 = reversed(column(tiles, 9));
		// Left: two gaps in one row go to its right end.
		tiles[1][2].setVisible(false);
		tiles[1][7].setVisible(false);
		// Each expected array is taken just before its shift, from the same tiles the shift then
		// changes, so every step starts from whatever the earlier steps left.
		int[] expected = gapsLast(values(row1));
		board.pullLeft(1, 1, 12);
		assertArrayEquals(expected, values(row1));
		// Right: the gap goes to the left end; top: to the bottom; bottom: to the top.
		tiles[3][4].setVisible(false);
		expected = gapsLast(values(row3));
		board.pullRight(3, 0, 12);
		assertArrayEquals(expected, values(row3));
		tiles[0][2].setVisible(false);
		expected = gapsLast(values(col2));
		board.pullTop(2, 2, 5);
		assertArrayEquals(expected, values(col2));
		tiles[3][9].setVisible(false);
		expected = gapsLast(values(col9));
		board.pullBottom(9, 3, 5);
		assertArrayEquals(expected, values(col9));
		// Horizon: within each half of a row, pull sends gaps to the outer edge, push to the middle.
		Tile[] right = Arrays.copyOfRange(tiles[2], 6, 12), left = reversed(Arrays.copyOfRange(tiles[2], 0, 6));
		tiles[2][8].setVisible(false);
		tiles[2][1].setVisible(false);
		int[] expectedRight = gapsLast(values(right)), expectedLeft = gapsLast(values(left));
		board.pullHorizon(2, 2, 8, 1);
		assertArrayEquals(expectedRight, values(right));
		assertArrayEquals(expectedLeft, values(left));
		// Reversing each half puts the middle last, so the same helper gives the push result: gaps
		// end at column 6 on the right and column 5 on the left.
		expectedRight = gapsLast(values(reversed(right)));
		expectedLeft = gapsLast(values(reversed(left)));
		board.pushHorizon(2, 2, 8, 1);
		assertArrayEquals(expectedRight, values(reversed(right)));
		assertArrayEquals(expectedLeft, values(reversed(left)));
		// Vertical: the same within the upper rows 0-1 and the lower rows 2-4 of a column.
		Tile[] lower = Arrays.copyOfRange(column(tiles, 7), 2, 5), upper = reversed(Arrays.copyOfRange(column(tiles, 7), 0, 2));
		tiles[3][7].setVisible(false);
		// Cell (1,7) was hidden once before, but pullLeft moved that gap to the right end of row
		// 1, so it is hidden again here.
		tiles[1][7].setVisible(false);
		int[] expectedLower = gapsLast(values(lower)), expectedUpper = gapsLast(values(upper));
		board.pullVertical(3, 1, 7, 7);
		assertArrayEquals(expectedLower, values(lower));
		assertArrayEquals(expectedUpper, values(upper));
		expectedLower = gapsLast(values(reversed(lower)));
		expectedUpper = gapsLast(values(reversed(upper)));
		board.pushVertical(3, 1, 7, 7);
		assertArrayEquals(expectedLower, values(reversed(lower)));
		assertArrayEquals(expectedUpper, values(reversed(upper)));
		// Shuffles and the challenge step move tiles only between filled cells, and then a pair can
		// always be joined.
		int[] before = values(Arrays.stream(tiles).flatMap(Arrays::stream).toArray(Tile[]::new));
		board.reArrange();
		board.reArrangeRow(2);
		board.reArrangeColumn(7);
		board.doChallenge();
		board.checkingBoard();
		int[] after = values(Arrays.stream(tiles).flatMap(Arrays::stream).toArray(Tile[]::new));
		for (int i = 0; i < before.length; i++) assertEquals(before[i] == 0, after[i] == 0);
		// The per-cell loop pins down where the gaps are; sorting both arrays then shows the same
		// values remain, only in other places, so no tile is lost or duplicated.
		Arrays.sort(before);
		Arrays.sort(after);
		assertArrayEquals(before, after);
		board.showHint();
		int hinted = 0;
		// Counts marked tiles over the whole grid; a hint must mark exactly the two ends of one
		// pair.
		for (Tile[] row : tiles) for (Tile tile : row) if (tile.isHinted()) hinted++;
		assertEquals(2, hinted);
	}
}
