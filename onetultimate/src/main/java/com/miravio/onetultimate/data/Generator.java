/*
 * Builds the tiles and board layout for one level and mode, and works out that level's time,
 * hints, points, boosts and gem bonus. The constructor maps the level to one of 148 count
 * templates, with 12 levels per template. It expands the template into consecutive tile values,
 * shifts them by a random offset and shuffles them. It then picks the grid size, tile size and
 * base time from the tile count. The time, hint and point getters read the difficulty from
 * game.prefs on each call, so they follow the current setting. unlockLevel writes stars and best
 * scores to prefs and, when game.connect is present, submits the summed score and unlocks
 * achievements.
 */
package com.miravio.onetultimate.data;

import com.miravio.onetultimate.Define;
import com.miravio.onetultimate.Define.MODE;
import com.miravio.onetultimate.LinkTwo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class Generator {

	/**
	 * Source of prefs (difficulty, attempts, scores, gems) and of the optional connect service
	 * used by unlockLevel.
	 */
	private LinkTwo		game;
	private MODE		mode;

	/**
	 * Tile values after the offset and shuffle; 0 marks the single extra tile a template can
	 * request, and every other entry is at least 1 + adj.
	 */
	private ArrayList<Integer>	values;
	private int		row;
	private int		column;
	private int		level;
	/**
	 * Base time from the size table; getTime adjusts a copy and genBoost reads it directly, so the
	 * stored value never changes after construction.
	 */
	private float	time;
	private float	width;
	private float	height;
	/**
	 * Offsets that center the row × height by column × width grid on the board, set at the end of
	 * the constructor.
	 */
	private float	hoff;
	private float	woff;
	/**
	 * Base hint counts, which getHint and getExtraHint scale by difficulty.
	 */
	private int		hint1;
	private int		hint2;
	/**
	 * Holds level % 12, so 0..11; genBoost fixes the row/column choice for 10 and 11.
	 */
	private int		direction;
	private Random	random;
	/**
	 * Random offset added to every positive value, drawn so the largest shifted value is at most
	 * Define.TILE_NUMBER.
	 */
	private int		adj;

	/**
	 * Each template is { eights, sixes, fours, twos, extra }: genLevel makes l[2] values with four
	 * copies, l[3] with two, l[1] with six and l[0] with eight, plus one 0 when l[4] > 0. Template
	 * 1 gives 12×4 + 6×2 = 60 tiles, exactly a 5 × 12 grid; template 148 gives 14×4 + 48×2 + 1 =
	 * 153, a 9 × 17 grid.
	 */
	private int[]	levelTemplate1		= { 0, 0, 12, 6, 0 };
	private int[]	levelTemplate2		= { 0, 0, 10, 10, 0 };
	private int[]	levelTemplate3		= { 0, 0, 8, 14, 0 };
	private int[]	levelTemplate4		= { 0, 0, 12, 8, 1 };
	private int[]	levelTemplate5		= { 0, 0, 10, 12, 1 };
	private int[]	levelTemplate6		= { 0, 0, 8, 16, 1 };
	private int[]	levelTemplate7		= { 0, 1, 12, 9, 0 };
	private int[]	levelTemplate8		= { 0, 0, 13, 10, 0 };
	private int[]	levelTemplate9		= { 0, 1, 10, 13, 0 };
	private int[]	levelTemplate10		= { 0, 0, 11, 14, 0 };
	private int[]	levelTemplate11		= { 0, 1, 8, 17, 0 };
	private int[]	levelTemplate12		= { 0, 0, 9, 18, 0 };
	private int[]	levelTemplate13		= { 0, 1, 13, 10, 0 };
	private int[]	levelTemplate14		= { 0, 0, 14, 11, 0 };
	private int[]	levelTemplate15		= { 0, 1, 11, 14, 0 };
	private int[]	levelTemplate16		= { 0, 0, 12, 15, 0 };
	private int[]	levelTemplate17		= { 0, 1, 9, 18, 0 };
	private int[]	levelTemplate18		= { 0, 0, 10, 19, 0 };
	private int[]	levelTemplate19		= { 0, 0, 8, 23, 0 };
	private int[]	levelTemplate20		= { 0, 1, 13, 13, 0 };
	private int[]	levelTemplate21		= { 0, 0, 14, 14, 0 };
	private int[]	levelTemplate22		= { 0, 1, 11, 17, 0 };
	private int[]	levelTemplate23		= { 0, 0, 12, 18, 0 };
	private int[]	levelTemplate24		= { 0, 1, 9, 21, 0 };
	private int[]	levelTemplate25		= { 0, 0, 10, 22, 0 };
	private int[]	levelTemplate26		= { 0, 0, 8, 26, 0 };
	private int[]	levelTemplate27		= { 0, 1, 13, 16, 0 };
	private int[]	levelTemplate28		= { 0, 0, 14, 17, 0 };
	private int[]	levelTemplate29		= { 0, 1, 11, 20, 0 };
	private int[]	levelTemplate30		= { 0, 0, 12, 21, 0 };
	private int[]	levelTemplate31		= { 0, 1, 9, 24, 0 };
	private int[]	levelTemplate32		= { 0, 0, 10, 25, 0 };
	private int[]	levelTemplate33		= { 0, 0, 8, 29, 0 };
	private int[]	levelTemplate34		= { 0, 1, 14, 18, 0 };
	private int[]	levelTemplate35		= { 0, 0, 15, 19, 0 };
	private int[]	levelTemplate36		= { 0, 1, 12, 22, 0 };
	private int[]	levelTemplate37		= { 0, 0, 13, 23, 0 };
	private int[]	levelTemplate38		= { 0, 1, 10, 26, 0 };
	private int[]	levelTemplate39		= { 0, 0, 11, 27, 0 };
	private int[]	levelTemplate40		= { 0, 1, 8, 30, 0 };
	private int[]	levelTemplate41		= { 0, 0, 9, 31, 0 };
	private int[]	levelTemplate42		= { 0, 0, 16, 20, 1 };
	private int[]	levelTemplate43		= { 0, 2, 12, 22, 1 };
	private int[]	levelTemplate44		= { 0, 1, 13, 23, 1 };
	private int[]	levelTemplate45		= { 0, 0, 14, 24, 1 };
	private int[]	levelTemplate46		= { 0, 2, 10, 26, 1 };
	private int[]	levelTemplate47		= { 0, 1, 11, 27, 1 };
	private int[]	levelTemplate48		= { 0, 0, 12, 28, 1 };
	private int[]	levelTemplate49		= { 0, 2, 8, 30, 1 };
	private int[]	levelTemplate50		= { 0, 1, 9, 31, 1 };
	private int[]	levelTemplate51		= { 0, 0, 10, 32, 1 };
	private int[]	levelTemplate52		= { 0, 2, 14, 22, 0 };
	private int[]	levelTemplate53		= { 0, 1, 15, 23, 0 };
	private int[]	levelTemplate54		= { 0, 0, 16, 24, 0 };
	private int[]	levelTemplate55		= { 0, 2, 12, 26, 0 };
	private int[]	levelTemplate56		= { 0, 1, 13, 27, 0 };
	private int[]	levelTemplate57		= { 0, 0, 14, 28, 0 };
	private int[]	levelTemplate58		= { 0, 2, 10, 30, 0 };
	private int[]	levelTemplate59		= { 0, 1, 11, 31, 0 };
	private int[]	levelTemplate60		= { 0, 0, 12, 32, 0 };
	private int[]	levelTemplate61		= { 0, 2, 8, 34, 0 };
	private int[]	levelTemplate62		= { 0, 1, 9, 35, 0 };
	private int[]	levelTemplate63		= { 0, 0, 10, 36, 0 };
	private int[]	levelTemplate64		= { 1, 0, 15, 25, 1 };
	private int[]	levelTemplate65		= { 0, 2, 14, 25, 1 };
	private int[]	levelTemplate66		= { 0, 1, 15, 26, 1 };
	private int[]	levelTemplate67		= { 0, 0, 16, 27, 1 };
	private int[]	levelTemplate68		= { 1, 0, 13, 29, 1 };
	private int[]	levelTemplate69		= { 0, 2, 12, 29, 1 };
	private int[]	levelTemplate70		= { 0, 1, 13, 30, 1 };
	private int[]	levelTemplate71		= { 0, 0, 14, 31, 1 };
	private int[]	levelTemplate72		= { 1, 0, 11, 33, 1 };
	private int[]	levelTemplate73		= { 0, 2, 10, 33, 1 };
	private int[]	levelTemplate74		= { 0, 1, 11, 34, 1 };
	private int[]	levelTemplate75		= { 0, 0, 12, 35, 1 };
	private int[]	levelTemplate76		= { 1, 0, 9, 37, 1 };
	private int[]	levelTemplate77		= { 0, 2, 8, 37, 1 };
	private int[]	levelTemplate78		= { 0, 1, 9, 38, 1 };
	private int[]	levelTemplate79		= { 0, 0, 10, 39, 1 };
	private int[]	levelTemplate80		= { 1, 0, 16, 28, 0 };
	private int[]	levelTemplate81		= { 0, 2, 15, 28, 0 };
	private int[]	levelTemplate82		= { 0, 1, 16, 29, 0 };
	private int[]	levelTemplate83		= { 0, 0, 17, 30, 0 };
	private int[]	levelTemplate84		= { 1, 0, 14, 32, 0 };
	private int[]	levelTemplate85		= { 0, 2, 13, 32, 0 };
	private int[]	levelTemplate86		= { 0, 1, 14, 33, 0 };
	private int[]	levelTemplate87		= { 0, 0, 15, 34, 0 };
	private int[]	levelTemplate88		= { 1, 0, 12, 36, 0 };
	private int[]	levelTemplate89		= { 0, 2, 11, 36, 0 };
	private int[]	levelTemplate90		= { 0, 1, 12, 37, 0 };
	private int[]	levelTemplate91		= { 0, 0, 13, 38, 0 };
	private int[]	levelTemplate92		= { 1, 0, 10, 40, 0 };
	private int[]	levelTemplate93		= { 0, 2, 9, 40, 0 };
	private int[]	levelTemplate94		= { 0, 1, 10, 41, 0 };
	private int[]	levelTemplate95		= { 0, 0, 11, 42, 0 };
	private int[]	levelTemplate96		= { 1, 0, 17, 30, 0 };
	private int[]	levelTemplate97		= { 0, 2, 16, 30, 0 };
	private int[]	levelTemplate98		= { 0, 1, 17, 31, 0 };
	private int[]	levelTemplate99		= { 0, 0, 18, 32, 0 };
	private int[]	levelTemplate100	= { 1, 1, 14, 33, 0 };
	private int[]	levelTemplate101	= { 1, 0, 15, 34, 0 };
	private int[]	levelTemplate102	= { 0, 2, 14, 34, 0 };
	private int[]	levelTemplate103	= { 0, 1, 15, 35, 0 };
	private int[]	levelTemplate104	= { 0, 0, 16, 36, 0 };
	private int[]	levelTemplate105	= { 1, 1, 12, 37, 0 };
	private int[]	levelTemplate106	= { 1, 0, 13, 38, 0 };
	private int[]	levelTemplate107	= { 0, 2, 12, 38, 0 };
	private int[]	levelTemplate108	= { 0, 1, 13, 39, 0 };
	private int[]	levelTemplate109	= { 0, 0, 14, 40, 0 };
	private int[]	levelTemplate110	= { 1, 1, 10, 41, 0 };
	private int[]	levelTemplate111	= { 1, 0, 11, 42, 0 };
	private int[]	levelTemplate112	= { 0, 2, 10, 42, 0 };
	private int[]	levelTemplate113	= { 0, 1, 11, 43, 0 };
	private int[]	levelTemplate114	= { 0, 0, 12, 44, 0 };
	private int[]	levelTemplate115	= { 2, 2, 14, 34, 1 };
	private int[]	levelTemplate116	= { 1, 2, 16, 34, 1 };
	private int[]	levelTemplate117	= { 2, 1, 15, 35, 1 };
	private int[]	levelTemplate118	= { 1, 1, 17, 35, 1 };
	private int[]	levelTemplate119	= { 2, 0, 16, 36, 1 };
	private int[]	levelTemplate120	= { 1, 0, 18, 36, 1 };
	private int[]	levelTemplate121	= { 0, 2, 17, 36, 1 };
	private int[]	levelTemplate122	= { 0, 1, 18, 37, 1 };
	private int[]	levelTemplate123	= { 2, 2, 12, 38, 1 };
	private int[]	levelTemplate124	= { 1, 2, 14, 38, 1 };
	private int[]	levelTemplate125	= { 2, 1, 13, 39, 1 };
	private int[]	levelTemplate126	= { 1, 1, 15, 39, 1 };
	private int[]	levelTemplate127	= { 2, 0, 14, 40, 1 };
	private int[]	levelTemplate128	= { 1, 0, 16, 40, 1 };
	private int[]	levelTemplate129	= { 0, 2, 15, 40, 1 };
	private int[]	levelTemplate130	= { 0, 0, 18, 40, 1 };
	private int[]	levelTemplate131	= { 0, 1, 16, 41, 1 };
	private int[]	levelTemplate132	= { 2, 2, 10, 42, 1 };
	private int[]	levelTemplate133	= { 1, 2, 12, 42, 1 };
	private int[]	levelTemplate134	= { 2, 1, 11, 43, 1 };
	private int[]	levelTemplate135	= { 1, 1, 13, 43, 1 };
	private int[]	levelTemplate136	= { 2, 0, 12, 44, 1 };
	private int[]	levelTemplate137	= { 1, 0, 14, 44, 1 };
	private int[]	levelTemplate138	= { 0, 2, 13, 44, 1 };
	private int[]	levelTemplate139	= { 0, 0, 16, 44, 1 };
	private int[]	levelTemplate140	= { 0, 1, 14, 45, 1 };
	private int[]	levelTemplate141	= { 2, 2, 8, 46, 1 };
	private int[]	levelTemplate142	= { 1, 2, 10, 46, 1 };
	private int[]	levelTemplate143	= { 2, 1, 9, 47, 1 };
	private int[]	levelTemplate144	= { 1, 1, 11, 47, 1 };
	private int[]	levelTemplate145	= { 2, 0, 10, 48, 1 };
	private int[]	levelTemplate146	= { 1, 0, 12, 48, 1 };
	private int[]	levelTemplate147	= { 0, 2, 11, 48, 1 };
	private int[]	levelTemplate148	= { 0, 0, 14, 48, 1 };

	/**
	 * Indexed by (level - 1) / 12, so each template serves 12 consecutive levels and the 148
	 * templates cover levels 1..1776; level 13 uses levelTemplate2.
	 */
	private int[][]	levels				= { levelTemplate1, levelTemplate2, levelTemplate3, levelTemplate4, levelTemplate5, levelTemplate6, levelTemplate7, levelTemplate8, levelTemplate9,
			levelTemplate10, levelTemplate11, levelTemplate12, levelTemplate13, levelTemplate14, levelTemplate15, levelTemplate16, levelTemplate17, levelTemplate18, levelTemplate19, levelTemplate20,
			levelTemplate21, levelTemplate22, levelTemplate23, levelTemplate24, levelTemplate25, levelTemplate26, levelTemplate27, levelTemplate28, levelTemplate29, levelTemplate30, levelTemplate31,
			levelTemplate32, levelTemplate33, levelTemplate34, levelTemplate35, levelTemplate36, levelTemplate37, levelTemplate38, levelTemplate39, levelTemplate40, levelTemplate41, levelTemplate42,
			levelTemplate43, levelTemplate44, levelTemplate45, levelTemplate46, levelTemplate47, levelTemplate48, levelTemplate49, levelTemplate50, levelTemplate51, levelTemplate52, levelTemplate53,
			levelTemplate54, levelTemplate55, levelTemplate56, levelTemplate57, levelTemplate58, levelTemplate59, levelTemplate60, levelTemplate61, levelTemplate62, levelTemplate63, levelTemplate64,
			levelTemplate65, levelTemplate66, levelTemplate67, levelTemplate68, levelTemplate69, levelTemplate70, levelTemplate71, levelTemplate72, levelTemplate73, levelTemplate74, levelTemplate75,
			levelTemplate76, levelTemplate77, levelTemplate78, levelTemplate79, levelTemplate80, levelTemplate81, levelTemplate82, levelTemplate83, levelTemplate84, levelTemplate85, levelTemplate86,
			levelTemplate87, levelTemplate88, levelTemplate89, levelTemplate90, levelTemplate91, levelTemplate92, levelTemplate93, levelTemplate94, levelTemplate95, levelTemplate96, levelTemplate97,
			levelTemplate98, levelTemplate99, levelTemplate100, levelTemplate101, levelTemplate102, levelTemplate103, levelTemplate104, levelTemplate105, levelTemplate106, levelTemplate107,
			levelTemplate108, levelTemplate109, levelTemplate110, levelTemplate111, levelTemplate112, levelTemplate113, levelTemplate114, levelTemplate115, levelTemplate116, levelTemplate117,
			levelTemplate118, levelTemplate119, levelTemplate120, levelTemplate121, levelTemplate122, levelTemplate123, levelTemplate124, levelTemplate125, levelTemplate126, levelTemplate127,
			levelTemplate128, levelTemplate129, levelTemplate130, levelTemplate131, levelTemplate132, levelTemplate133, levelTemplate134, levelTemplate135, levelTemplate136, levelTemplate137,
			levelTemplate138, levelTemplate139, levelTemplate140, levelTemplate141, levelTemplate142, levelTemplate143, levelTemplate144, levelTemplate145, levelTemplate146, levelTemplate147,
			levelTemplate148 };

	/**
	 * Grid dimensions the constructor's size table picks from.
	 */
	private int		rowCount5			= 5;
	private int		rowCount6			= 6;
	private int		rowCount7			= 7;
	private int		rowCount8			= 8;
	private int		rowCount9			= 9;
	private int		columnCount12		= 12;
	private int		columnCount13		= 13;
	private int		columnCount14		= 14;
	private int		columnCount15		= 15;
	private int		columnCount16		= 16;
	private int		columnCount17		= 17;

	/**
	 * Order matters: values must be generated and offset before the size table and hints read
	 * values.size(), and row, column, width and height must be set before the offsets are
	 * computed.
	 */
	public Generator(LinkTwo game, int level, MODE mode) {
		this.game = game;
		this.mode = mode;
		this.level = level;
		random = new Random();

		direction = level % 12;
		int templateIndex = (level - 1) / 12;
		values = genLevel(levels[templateIndex]);
		// The bound is TILE_NUMBER - max + 1, so adj lies in 0..TILE_NUMBER - max and the top
		// value ends at most at TILE_NUMBER. The bound must be positive, so TILE_NUMBER below
		// maxValue makes nextInt throw IllegalArgumentException. maxValue matches genLevel's top
		// value in both modes.
		adj = random.nextInt(Define.TILE_NUMBER - maxValue(levels[templateIndex]) + 1);
		for (int i = 0; i < values.size(); i++)
			if (values.get(i) > 0) {
				values.set(i, values.get(i) + adj);
			}
		// Shuffling after the shift only changes positions; each value keeps its copy count.
		Collections.shuffle(values);

		// Integer division happens before Math.round, so counts are truncated: 65 tiles give 65 /
		// 15 = 4 and 65 / 12 = 5.
		hint1 = Math.round(values.size() / 15);
		hint2 = Math.round(values.size() / 12);

		// Each limit equals row × column of its grid (60 = 5 × 12, 65 = 5 × 13, …, 153 = 9 × 17),
		// so the first matching branch gives at least one cell per value. Every template yields 60
		// to 153 values in both modes, since 4 × (q - 2) + 2 × (p + 4) = 4q + 2p.
		if (values.size() <= 60) {
			row = rowCount5;
			column = columnCount12;
			time = Define.TIME_60;
			width = 92f;
			height = 98f;
		} else if (values.size() <= 65) {
			row = rowCount5;
			column = columnCount13;
			time = Define.TIME_65;
			width = 92f;
			height = 98f;
		} else if (values.size() <= 72) {
			row = rowCount6;
			column = columnCount12;
			time = Define.TIME_72;
			width = 92f;
			height = 96f;
		} else if (values.size() <= 78) {
			row = rowCount6;
			column = columnCount13;
			time = Define.TIME_78;
			width = 92f;
			height = 96f;
		} else if (values.size() <= 84) {
			row = rowCount6;
			column = columnCount14;
			time = Define.TIME_84;
			width = 86f;
			height = 92f;
		} else if (values.size() <= 90) {
			row = rowCount6;
			column = columnCount15;
			time = Define.TIME_90;
			width = 80f;
			height = 88f;
		} else if (values.size() <= 98) {
			row = rowCount7;
			column = columnCount14;
			time = Define.TIME_98;
			width = 86f;
			height = 90f;
		} else if (values.size() <= 105) {
			row = rowCount7;
			column = columnCount15;
			time = Define.TIME_105;
			width = 80f;
			height = 84f;
		} else if (values.size() <= 112) {
			row = rowCount7;
			column = columnCount16;
			time = Define.TIME_112;
			width = 76f;
			height = 82f;
		} else if (values.size() <= 119) {
			row = rowCount7;
			column = columnCount17;
			time = Define.TIME_119;
			width = 72f;
			height = 80f;
		} else if (values.size() <= 128) {
			row = rowCount8;
			column = columnCount16;
			time = Define.TIME_128;
			width = 76f;
			height = 80f;
		} else if (values.size() <= 136) {
			row = rowCount8;
			column = columnCount17;
			time = Define.TIME_136;
			width = 72f;
			height = 76f;
		} else if (values.size() <= 153) {
			row = rowCount9;
			column = columnCount17;
			time = Define.TIME_153;
			width = 72f;
			height = 72f;
		}

		// The cast covers the whole difference and the halving is integer division, so an odd
		// leftover is truncated; a 5-row grid of 98-high tiles uses 490 and the offset is half of
		// what remains.
		hoff = (int) (Define.BOARD_HEIGHT - (row * height)) / 2;
		woff = (int) (Define.BOARD_WIDTH - (column * width)) / 2;
	}

	public ArrayList<Integer> getValues() {
		return values;
	}

	public int getRow() {
		return row;
	}

	public int getColumn() {
		return column;
	}

	public int getDirection() {
		return direction;
	}

	public int getLevel() {
		return level;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public float getWoff() {
		return woff;
	}

	public float getHoff() {
		return hoff;
	}

	/**
	 * Works on a copy of the base time, so repeated calls don't compound; difficulty and attempts
	 * are read from prefs on each call.
	 */
	public float getTime() {
		float t = time;
		if (mode == MODE.UNTIMED)
			t = 0;
		else {
			int d = game.prefs.getAllDiff(mode);

			// Difficulty 1 adds a tenth plus 10, difficulty 3 subtracts it, and any other value
			// leaves the time as is. With a base of 100, difficulty 1 gives 120 and difficulty 3
			// gives 80. Challenge mode then adds another 10.
			if (d == 1)
				t += (time / 10) + 10;
			else if (d == 3)
				t -= (time / 10) + 10;
			if (mode == MODE.CHALLENGE)
				t += (time / 10);
			// Replaying the last level adds (2% of base + 4) per attempt, capped at 10 attempts:
			// with a base of 100 that is 6 per attempt, at most 60.
			if (game.prefs.getLastLevel() == level) {
				if (game.prefs.getAttempt() >= 10)
					t += (time * 2 / 100 + 4) * 10;
				else
					t += game.prefs.getAttempt() * (time * 2 / 100 + 4);
			}
			t = Math.round(t);
		}
		return t;
	}

	/**
	 * Difficulty 1 adds half, 3 adds nothing and any other value adds a quarter, all with integer
	 * division: a base of 4 gives 6, 4 and 5 respectively.
	 */
	public int getHint() {
		int h = hint1;
		int d = game.prefs.getAllDiff(mode);

		if (d == 1)
			h += h / 2;
		else if (d != 3)
			h += h / 4;

		return h;
	}

	/**
	 * Same scaling as getHint, applied to hint2; a base of 5 gives 7 at difficulty 1, 5 at
	 * difficulty 3 and 6 otherwise.
	 */
	public int getExtraHint() {
		int h = hint2;
		int d = game.prefs.getAllDiff(mode);

		if (d == 1)
			h += h / 2;
		else if (d != 3)
			h += h / 4;

		return h;
	}

	/**
	 * Untimed mode gives 10. Standard gives 12 at difficulty 1, 20 at difficulty 3 and keeps 16
	 * otherwise. Any other mode gives 16, 24 or 20.
	 */
	public int getPoint() {
		int point = 16;

		if (mode == MODE.UNTIMED)
			point = 10;
		else if (mode == MODE.STANDARD) {
			int d = game.prefs.getAllDiff(mode);

			if (d == 1)
				point = 12;
			else if (d == 3)
				point = 20;
		} else {
			int d = game.prefs.getAllDiff(mode);
			if (d == 1)
				point = 16;
			else if (d == 3)
				point = 24;
			else
				point = 20;
		}
		return point;
	}

	/**
	 * Fills the caller's array in place, so it needs at least six entries; boost[0] and boost[1]
	 * fall outside the note below, and the random parts are drawn fresh on each call.
	 */
	public void genBoost(int[] boost) {
		// 2: hints | 3: row/col | 4: position | 5: points

		boost[0] = Math.round(time / 10) + (random.nextInt(5) * 2);
		// Integer division by a random 8..12 happens before the round: a 5 × 12 board gives 120 /
		// 8 = 15 → 60, down to 120 / 12 = 10 → 40.
		boost[1] = Math.round((getRow() * getColumn() * 2) / (random.nextInt(5) + 8)) * 4;
		// Extra hints minus base hints, plus an eighth of the base, plus 1; for 60 tiles at
		// difficulty 3 that is 5 - 4 + 0 + 1 = 2.
		boost[2] = getExtraHint() - getHint() + getHint() / 8 + 1;
		boost[5] = getPoint();

		// Direction 10 forces 2 and 11 forces 1; otherwise each is equally likely. The value
		// decides whether boost[4] is a row index (1) or a column index (2).
		if (getDirection() == 10)
			boost[3] = 2;
		else if (getDirection() == 11)
			boost[3] = 1;
		else
			boost[3] = random.nextInt(2) + 1;

		// The nextInt bound is exclusive, so the index is 0..row-1 or 0..column-1.
		if (boost[3] == 1)
			boost[4] = random.nextInt(getRow());
		else
			boost[4] = random.nextInt(getColumn());
	}

	/**
	 * Counts gem slots 0..19 with a positive count, then draws from a range that widens as more
	 * gems are held relative to the level; only draws below 20 pay out, as 10..29, and all others
	 * return 0.
	 */
	public int genBonus() {
		int s = 0;
		for (int i = 0; i < 20; i++)
			if (game.prefs.getGem(i) > 0)
				s++;

		int r = 0;
		// Both thresholds use integer division. At level 500, fewer than 5 gems gives a 20 in 500
		// chance, 5 to 9 gems a 20 in 5000 chance, and 10 or more uses Define.GEM_NUMBER. Below
		// level 50 both thresholds are 0, so the last range is always used.
		if (s < level / 100)
			r = random.nextInt(500);
		else if (s < level / 50)
			r = random.nextInt(5000);
		else
			r = random.nextInt(Define.GEM_NUMBER);

		if (r < 20)
			r += 10;
		else
			return 0;

		return r;
	}

	/**
	 * Returns the highest value genLevel produces for the same template and mode: the template
	 * sum, plus 2 in challenge mode because fours drop by 2 and twos rise by 4.
	 */
	private int maxValue(int[] l) {
		if (mode == MODE.CHALLENGE)
			return l[0] + l[1] + l[2] + l[3] + 2;
		else
			return l[0] + l[1] + l[2] + l[3];
	}

	/**
	 * Values are consecutive from 1: the four-copy block first, then two-copy, six-copy and
	 * eight-copy, each starting one past the last, so no value appears in two blocks.
	 */
	private ArrayList<Integer> genLevel(int[] l) {
		ArrayList<Integer> selected = new ArrayList<Integer>();
		int x = 0;
		int quadCount = 0;
		int pairCount = 0;
		int v = 0;
		int w = 0;

		// Challenge mode trades two four-copy values for four more two-copy values. The tile count
		// stays the same (8 fewer, 8 more) and the top value rises by 2. Template 1 becomes 10
		// fours and 10 twos: 40 + 20 = 60.
		if (mode == MODE.CHALLENGE) {
			quadCount = l[2] - 2;
			pairCount = l[3] + 4;
		} else {
			quadCount = l[2];
			pairCount = l[3];
		}

		// each range continues from where the previous one ended
		for (int i = 0; i < 4; i++)
			for (x = 1; x <= quadCount; x++)
				selected.add(x);

		// x is quadCount + 1 here, so this run is quadCount+1..quadCount+pairCount.
		for (int i = 0; i < 2; i++)
			for (v = x; v <= quadCount + pairCount; v++)
				selected.add(v);

		// Runs v..l[1]+quadCount+pairCount. When l[1] is 0 it adds nothing and w becomes v.
		for (int i = 0; i < 6; i++)
			for (w = v; w <= l[1] + quadCount + pairCount; w++)
				selected.add(w);

		// w is one past the six-copy block, so this adds l[0] values eight times each.
		for (int i = 0; i < 8; i++)
			for (int j = w; j <= l[0] + l[1] + quadCount + pairCount; j++)
				selected.add(j);

		// Only the flag's sign matters; at most one 0 is added, which makes the count odd, e.g. 65
		// for template 4.
		if (l[4] > 0)
			selected.add(0);

		return selected;
	}

	/**
	 * Updates stored stars and best score for this level and mode, and may submit the summed best
	 * scores and unlock achievements.
	 */
	public void unlockLevel(int score, int star) {
		// Next level becomes playable (0) only if it is still locked (< 0), so an earned
		// star count is never reset.
		if (level < Define.GAME_LEVEL && game.prefs.getAllLevel(level + 1, mode) < 0)
			game.prefs.setAllLevel(level + 1, 0, mode);
		// Keeps the highest star count ever earned on this level.
		if (game.prefs.getAllLevel(level, mode) < star)
			game.prefs.setAllLevel(level, star, mode);

		// The total is recomputed and submitted only when this run beats the stored best, so an
		// unchanged best sends nothing.
		if (game.prefs.getAllScore(level, mode) < score) {
			game.prefs.setAllScore(level, score, mode);

			// check for achievement
			long totalScore = 0;
			for (int i = 1; i <= Define.GAME_LEVEL; i++)
				totalScore += game.prefs.getAllScore(i, mode);

			// submit score and unlock achievements only when connected
			if (game.connect != null) {
				game.connect.submitScore(totalScore);

				// The else-if chain unlocks only the highest tier reached, e.g. a total of 120000
				// unlocks 53 only; totals below 10000 unlock none.
				if (totalScore >= 8000000)
					game.connect.unlockAchievement(72);
				else if (totalScore >= 7500000)
					game.connect.unlockAchievement(71);
				else if (totalScore >= 7000000)
					game.connect.unlockAchievement(70);
				else if (totalScore >= 6500000)
					game.connect.unlockAchievement(69);
				else if (totalScore >= 6000000)
					game.connect.unlockAchievement(68);
				else if (totalScore >= 5500000)
					game.connect.unlockAchievement(67);
				else if (totalScore >= 5000000)
					game.connect.unlockAchievement(66);
				else if (totalScore >= 4500000)
					game.connect.unlockAchievement(65);
				else if (totalScore >= 4000000)
					game.connect.unlockAchievement(64);
				else if (totalScore >= 3500000)
					game.connect.unlockAchievement(63);
				else if (totalScore >= 3000000)
					game.connect.unlockAchievement(62);
				else if (totalScore >= 2500000)
					game.connect.unlockAchievement(61);
				else if (totalScore >= 2000000)
					game.connect.unlockAchievement(60);
				else if (totalScore >= 1500000)
					game.connect.unlockAchievement(59);
				else if (totalScore >= 1000000)
					game.connect.unlockAchievement(58);
				else if (totalScore >= 800000)
					game.connect.unlockAchievement(57);
				else if (totalScore >= 600000)
					game.connect.unlockAchievement(56);
				else if (totalScore >= 400000)
					game.connect.unlockAchievement(55);
				else if (totalScore >= 200000)
					game.connect.unlockAchievement(54);
				else if (totalScore >= 100000)
					game.connect.unlockAchievement(53);
				else if (totalScore >= 50000)
					game.connect.unlockAchievement(52);
				else if (totalScore >= 20000)
					game.connect.unlockAchievement(51);
				else if (totalScore >= 10000)
					game.connect.unlockAchievement(50);
			}
		}

		// Runs on every call regardless of score or stars, so replaying a milestone level calls
		// unlockAchievement again; 1776 is the last level the 148 templates cover.
		if (game.connect != null) {
			if (level == 10)
				game.connect.unlockAchievement(29);
			else if (level == 20)
				game.connect.unlockAchievement(30);
			else if (level == 50)
				game.connect.unlockAchievement(31);
			else if (level == 100)
				game.connect.unlockAchievement(32);
			else if (level == 200)
				game.connect.unlockAchievement(33);
			else if (level == 300)
				game.connect.unlockAchievement(34);
			else if (level == 400)
				game.connect.unlockAchievement(35);
			else if (level == 500)
				game.connect.unlockAchievement(36);
			else if (level == 600)
				game.connect.unlockAchievement(37);
			else if (level == 700)
				game.connect.unlockAchievement(38);
			else if (level == 800)
				game.connect.unlockAchievement(39);
			else if (level == 900)
				game.connect.unlockAchievement(40);
			else if (level == 1000)
				game.connect.unlockAchievement(41);
			else if (level == 1100)
				game.connect.unlockAchievement(42);
			else if (level == 1200)
				game.connect.unlockAchievement(43);
			else if (level == 1300)
				game.connect.unlockAchievement(44);
			else if (level == 1400)
				game.connect.unlockAchievement(45);
			else if (level == 1500)
				game.connect.unlockAchievement(46);
			else if (level == 1600)
				game.connect.unlockAchievement(47);
			else if (level == 1700)
				game.connect.unlockAchievement(48);
			else if (level == 1776)
				game.connect.unlockAchievement(49);
		}
	}
}
