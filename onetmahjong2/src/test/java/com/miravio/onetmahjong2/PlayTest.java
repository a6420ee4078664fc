/*
 * Robolectric tests that open levels of the STANDARD list and play them: the start panel and its
 * tutorial, matching, hints and cool-down, pause, the boost panel, and winning and losing. play
 * reaches a level by its grid cell, and tap aims at the middle of a tile. pair finds two equal
 * tiles that Functions.checkTwoPoints can join, and playUntilBoost keeps matching until the boost
 * panel opens. Assertions read private Play fields through Fields, and read Robolectric logs for
 * the game-service and ad messages.
 */
package com.miravio.onetmahjong2;

import com.badlogic.gdx.Screen;
import com.miravio.device.Device;
import com.miravio.onetmahjong2.data.Functions;
import com.miravio.onetmahjong2.data.Generator;
import com.miravio.onetmahjong2.level.Level;
import com.miravio.onetmahjong2.menu.Menu;
import com.miravio.onetmahjong2.object.Tile;
import com.miravio.onetmahjong2.play.Play;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 13 to 15 and 18 to 21: a STANDARD level opened from the level list and played.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {

	private Device device;
	private LinkTwo game;

	@Before
	public void start() {
		device = Device.start(AndroidLauncher.class);
		game = (LinkTwo) device.game();
		// Cleared so the list opens without its first-visit option panel.
		game.prefs.setFirstTime(false);
	}

	private <T> T get(String field) {
		return Fields.get(device.screen(), field);
	}

	/**
	 * Opens a level of the STANDARD list's first page and starts it.
	 */
	private Play play(int number) {
		device.tap(635, 310);
		device.tap(641, 354);
		// Nine cells per row, 125 apart from x 140, and rows 160 apart going down from y 602.
		// Level 11 gives (265, 442).
		device.tap(140 + (number - 1) % 9 * 125, 602 - (number - 1) / 9 * 160);
		// The start button on the start panel.
		device.tap(640, 287);
		assertTrue(get("started"));
		return (Play) device.screen();
	}

	private void tap(Tile tile) {
		Generator level = get("level");
		// Adds half of the Generator's width and height to the tile's position to aim at its
		// middle.
		device.tap(tile.getPosition().x + level.getWidth() / 2, tile.getPosition().y + level.getHeight() / 2);
	}

	/**
	 * Two equal tiles the game can join, a pair holding a bonus tile first.
	 */
	private Tile[] pair() {
		Tile[][] tiles = get("tiles");
		Generator level = get("level");
		Tile[] found = null;
		// Tries every ordered pair of tiles. After the first joinable pair is found, a later pair
		// replaces it only when its first tile carries a bonus. The result is the last joinable
		// bonus pair, or else the first joinable pair, or null when nothing can be joined.
		for (Tile[] row : tiles) for (Tile a : row) for (Tile[] other : tiles) for (Tile b : other)
			if (a != b && a.isVisible() && b.isVisible() && a.getValue() > 0 && a.getValue() == b.getValue()
					&& (found == null || a.getBonus() != 0)
					&& Functions.checkTwoPoints(a.getXY(), b.getXY(), tiles, level) != null)
				found = new Tile[]{a, b};
		return found;
	}

	private void match(Tile[] pair) {
		tap(pair[0]);
		tap(pair[1]);
	}

	/**
	 * Matches pairs, the bonus tile's first, until the boost panel opens; returns the bonus.
	 */
	private int playUntilBoost() {
		while (!(Boolean) get("boosted")) {
			// Waiting 0.6 seconds lets the previous match finish before the next pair is tapped.
			device.run(0.6f);
			match(pair());
		}
		return get("bonus");
	}

	private boolean logged(String tag, String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) if (item.msg.contains(text)) return true;
		return false;
	}

	@Test
	public void startPanelPagesThroughTheTutorialAndStartsTheLevel() {
		device.tap(635, 310);
		device.tap(641, 354);
		// Opening a level shows the start panel without starting it. The tap at (891, 611) starts
		// it, and time then counts down.
		device.tap(140, 602);
		assertFalse(get("started"));
		device.tap(891, 611);
		assertTrue(get("started"));
		float time = get("time");
		device.run(1);
		assertTrue((float) get("time") < time);
		device.tap(1163, 755);
		// Pause, then restart, gives a new Play whose start panel is shown again.
		device.tap(645, 270);
		// The array is read once and checked after each page step, so the panel must update it in
		// place. Six steps wrap back to page 0.
		boolean[] tabs = Fields.get(get("start"), "pages");
		device.tap(640, 177);
		for (int tab = 1; tab <= 6; tab++) {
			assertTrue(tabs[tab]);
			device.tap(640, 154);
		}
		assertTrue(tabs[0]);
		assertFalse(get("started"));
		device.tap(640, 287);
		assertTrue(get("started"));
	}

	@Test
	public void equalJoinedTilesVanishAndScoreOthersUnselectThenTheBoardShifts() {
		// Makes level 2 playable. Its board uses direction 2.
		game.prefs.setLevelS(2, 0);
		play(2);
		assertEquals(2, ((Generator) get("level")).getDirection());
		Tile[] pair = pair();
		Tile[][] tiles = get("tiles");
		Tile[] other = {tiles[0][0], null};
		// other[1] is the last tile whose value differs from tiles[0][0]. Tapping two unequal
		// tiles clears both selections and scores nothing.
		for (Tile[] row : tiles) for (Tile tile : row) if (tile.getValue() != other[0].getValue()) other[1] = tile;
		tap(other[0]);
		assertTrue(other[0].isSelected());
		tap(other[1]);
		assertFalse(other[0].isSelected() || other[1].isSelected());
		assertTrue(other[0].isVisible() && other[1].isVisible());
		assertEquals(0, (int) get("score"));
		match(pair);
		assertFalse(pair[0].isVisible() || pair[1].isVisible());
		assertTrue((int) get("score") > 0);
		assertTrue(get("match"));
		// A match sets match and hands lines to the drawer until the 0.6-second run ends.
		assertNotNull(Fields.get(get("drawer"), "lines"));
		// The pair may carry a bonus, so the boost panel is closed before the board is checked.
		if (get("boosted")) device.tap(902, 567);
		device.run(0.6f);
		assertFalse(get("match"));
		// Direction 2 pulls each row's tiles to the left, so its empty cells end on the right.
		for (Tile[] row : tiles) for (int j = 1; j < row.length; j++)
			assertFalse(!row[j - 1].isVisible() && row[j].isVisible());
	}

	@Test
	public void hintSpendsAFreeHintAfterTheCoolDownElseShowsThePanel() {
		play(1);
		int help = get("help");
		// Before the 10-second cool-down ends, the hint button opens the hint panel without
		// spending a hint. The tap at (640, 258) closes it.
		device.tap(1045, 755);
		assertTrue(get("hinted"));
		assertEquals(help, (int) get("help"));
		device.tap(640, 258);
		assertFalse(get("hinted"));
		// Past the cool-down, one hint is spent and exactly two equal tiles are marked. The
		// cool-down then restarts, so the next tap shows the panel again.
		device.run(10.5f);
		device.tap(1045, 755);
		assertFalse(get("hinted"));
		assertEquals(help - 1, (int) get("help"));
		List<Tile> hinted = new ArrayList<>();
		for (Tile[] row : (Tile[][]) get("tiles")) for (Tile tile : row) if (tile.isHinted()) hinted.add(tile);
		assertEquals(2, hinted.size());
		assertEquals(hinted.get(0).getValue(), hinted.get(1).getValue());
		device.tap(1045, 755);
		assertTrue(get("hinted"));
	}

	@Test
	public void pauseOpensFromItsButtonBackAndFocusLossThenResumesRestartsOrLeaves() {
		Play play = play(1);
		device.tap(1163, 755);
		assertTrue(get("paused"));
		float time = get("time");
		device.run(2);
		// While paused, running time does not change the clock.
		assertEquals(time, (float) get("time"), 0);
		// Resume sits at x 525, restart at x 645 and menu at x 765. Back and focus loss both
		// toggle the pause.
		device.tap(525, 270);
		assertFalse(get("paused"));
		device.back();
		assertTrue(get("paused"));
		device.back();
		assertFalse(get("paused"));
		device.pauseAndResume();
		assertTrue(get("paused"));
		device.tap(902, 567);
		assertFalse(get("paused"));
		device.tap(1163, 755);
		device.tap(645, 270);
		assertNotSame(play, device.screen());
		assertEquals(1, ((Generator) get("level")).getLevel());
		assertFalse(get("started"));
		device.tap(891, 611);
		device.tap(1163, 755);
		device.tap(765, 270);
		assertTrue(device.screen() instanceof Menu);
	}

	@Test
	public void boostPanelOpensOnABonusMatchThenAppliesOrSkips() {
		// Signs in to the game service first, so any achievement can be logged.
		device.tap(470, 155);
		play(1);
		int bonus = playUntilBoost();
		// Skipping at (902, 567) grants no achievement and no gem. A bonus of 10 or more maps to
		// gem bonus - 10.
		device.tap(902, 567);
		assertFalse(get("boosted"));
		assertFalse(logged("Games", "achievement"));
		if (bonus >= 10) assertEquals(0, game.prefs.getGem(bonus - 10));
		device.tap(1163, 755);
		device.tap(645, 270);
		device.tap(891, 611);
		bonus = playUntilBoost();
		// Applying at (640, 254) grants that gem. For bonuses up to 6 it unlocks the matching
		// hidden-boost achievement.
		device.tap(640, 254);
		assertFalse(get("boosted"));
		if (bonus >= 10) assertEquals(1, game.prefs.getGem(bonus - 10));
		assertEquals(bonus <= 6, logged("Games", "achievement unlocked achievement_found_hidden_boost_" + bonus));
	}

	@Test
	public void winningStoresTheResultSubmitsTheTotalAndShowsCompleteWithAnInterstitial() {
		game.prefs.setLevelS(2, 0);
		// A level-1 best of 10000 means the submitted total is 10000 plus the score won here,
		// which crosses the 10000 achievement.
		game.prefs.setScoreS(1, 10000);
		device.tap(470, 155);
		play(2);
		while (!(Boolean) get("finished")) {
			if (get("boosted")) device.tap(902, 567);
			else match(pair());
			device.run(0.6f);
		}
		assertTrue(Fields.get(get("finish"), "result"));
		int star = get("star"), score = get("score");
		assertTrue(star > 0);
		// Stars and score are stored for level 2, and level 3 is left at 0 stars.
		assertEquals(star, game.prefs.getLevelS(2));
		assertEquals(score, game.prefs.getScoreS(2));
		assertEquals(0, game.prefs.getLevelS(3));
		assertEquals(2, game.prefs.getLastLevel());
		AndroidLauncher launcher = (AndroidLauncher) device.activity();
		assertEquals(Long.valueOf(10000 + score), launcher.gameHelper.getApiClient().scores.get("leaderboard_leaderboard"));
		assertTrue(logged("Games", "achievement unlocked achievement_reach_score_10000"));
		// After 121 more seconds, Next opens level 3 and an interstitial is logged.
		device.run(121);
		device.tap(640, 162);
		assertEquals(3, ((Generator) get("level")).getLevel());
		assertTrue(logged("Ads", "interstitial shown"));
	}

	@Test
	public void losingATimedLevelShowsFailedWithNextDisabledAndCountsTheAttempt() {
		game.prefs.setLevelS(2, 0);
		// No-ads is set, so no interstitial is expected on any path.
		game.prefs.setNoAds(true);
		play(2);
		float time = get("time");
		device.run(time + 1);
		assertTrue(get("finished"));
		assertFalse(Fields.get(get("finish"), "result"));
		assertEquals(1, game.prefs.getAttempt());
		assertEquals(2, game.prefs.getLastLevel());
		Screen failed = device.screen();
		// Next at x 640 is disabled after a loss, so the same screen stays.
		device.tap(640, 162);
		assertSame(failed, device.screen());
		// Retry at x 520 builds a new screen whose time limit is longer than the first attempt's
		// was.
		device.tap(520, 162);
		assertNotSame(failed, device.screen());
		assertTrue((float) get("time") > time);
		device.tap(640, 287);
		device.run((float) get("time") + 1);
		assertEquals(2, game.prefs.getAttempt());
		// The list button on the failed panel returns to the level list. Menu, at x 760, is
		// reached after the next loss.
		device.tap(891, 611);
		assertTrue(device.screen() instanceof Level);
		device.tap(265, 602);
		device.tap(640, 287);
		device.run((float) get("time") + 1);
		device.tap(760, 162);
		assertTrue(device.screen() instanceof Menu);
		assertFalse(logged("Ads", "interstitial shown"));
	}
}
