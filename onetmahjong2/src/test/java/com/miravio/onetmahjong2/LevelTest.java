/*
 * Robolectric tests that go from the menu to the level list and check paging, which levels open,
 * the option panel's difficulty rows, theme choice, and the gallery and reward panels. Each test
 * sets preferences first, then drives the screens by taps at screen coordinates. Fields reads
 * private screen and panel state to check the results.
 */
package com.miravio.onetmahjong2;

import com.miravio.device.Device;
import com.miravio.onetmahjong2.level.Level;
import com.miravio.onetmahjong2.menu.Menu;
import com.miravio.onetmahjong2.play.Play;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 8 to 12: the level list and its options, theme, gallery and reward panels.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelTest {

	private Device device;
	private LinkTwo game;

	@Before
	public void start() {
		// Runs before each test, so preferences a test sets are in place before its first tap.
		device = Device.start(AndroidLauncher.class);
		game = (LinkTwo) device.game();
	}

	private boolean open(String panel) {
		return Fields.open(device.screen(), panel);
	}

	/**
	 * PLAY, then the mode button at height y: 452 untimed, 354 standard, 256 challenge.
	 */
	private void openList(float y) {
		device.tap(635, 310);
		device.tap(641, y);
		assertTrue(device.screen() instanceof Level);
	}

	@Test
	public void levelListOpensOnTheHighestUnlockedPageAndOpensOnlyUnlockedLevels() {
		// With the first-time state still set, the option panel opens on arrival and the flag is
		// cleared, so the second visit shows no panel.
		game.prefs.setLevelS(40, 0);
		openList(354);
		assertTrue(open("option"));
		assertFalse(game.prefs.isFirstTime());
		device.tap(891, 615);
		// Only the first two tab flags are compared, and the second one is expected to be the
		// selected tab.
		assertArrayEquals(new boolean[]{false, true}, Arrays.copyOf((boolean[]) Fields.get(device.screen(), "tabs"), 2));
		device.tap(1163, 755);
		assertTrue(device.screen() instanceof Menu);
		openList(354);
		assertFalse(open("option"));
		// Left, right, left arrows end back on the first tab.
		device.tap(42, 335);
		device.tap(1237, 335);
		device.tap(42, 335);
		assertTrue(((boolean[]) Fields.get(device.screen(), "tabs"))[0]);
		// The second cell is expected to stay locked, so the list stays in place and only the
		// first cell opens Play.
		device.tap(265, 602);
		assertTrue(device.screen() instanceof Level);
		device.tap(140, 602);
		assertTrue(device.screen() instanceof Play);
	}

	@Test
	public void optionsWriteTheDifficultyOfTheListModeAndOpenTheme() {
		openList(452);
		// In the untimed list the row writes untimed difficulty 1 and leaves the challenge setting
		// at 2.
		device.tap(642, 504);
		assertEquals(1, game.prefs.getDiffU());
		assertEquals(2, game.prefs.getDiffC());
		device.tap(1163, 755);
		openList(256);
		// Reopens the option panel from its button, once before each row tap.
		device.tap(1045, 755);
		// Rows at y 304 and 404 write challenge difficulty 3 and then 2, and the untimed value is
		// left alone.
		device.tap(642, 304);
		assertEquals(3, game.prefs.getDiffC());
		device.tap(1045, 755);
		device.tap(642, 404);
		assertEquals(2, game.prefs.getDiffC());
		assertEquals(1, game.prefs.getDiffU());
		device.tap(1045, 755);
		// The row at y 204 swaps the option panel for the theme panel.
		device.tap(642, 204);
		assertFalse(open("option"));
		assertTrue(open("theme"));
	}

	@Test
	public void themeSelectsAnOwnedPackAndOpensRewardForALockedOne() {
		// Owns pack 2 so that it can be selected.
		game.prefs.setTheme(2, 1);
		openList(354);
		device.tap(642, 204);
		// x 826 steps to the next pack, x 458 steps back, and y 154 confirms the choice.
		device.tap(826, 366);
		device.tap(642, 154);
		assertEquals(2, game.prefs.getThemeS());
		assertEquals(1, game.prefs.getThemeU());
		device.tap(458, 366);
		device.tap(642, 154);
		assertEquals(1, game.prefs.getThemeS());
		// Two steps forward reach pack 3, which is not owned, so confirming opens reward for that
		// pack.
		device.tap(826, 366);
		device.tap(826, 366);
		device.tap(642, 154);
		assertFalse(open("theme"));
		assertTrue(open("reward"));
		assertEquals(3, (int) Fields.get(Fields.get(device.screen(), "reward"), "pack"));
	}

	@Test
	public void galleryOpensRewardOnceAGemIsOwned() {
		// Cleared so the first-visit option panel does not cover the gallery button.
		game.prefs.setFirstTime(false);
		openList(354);
		device.tap(127, 759);
		assertTrue(open("gallery"));
		// With no gem owned, the tap leaves the gallery open.
		device.tap(642, 140);
		assertTrue(open("gallery"));
		assertFalse(open("reward"));
		device.tap(891, 617);
		game.prefs.setGem(7, 1);
		device.tap(127, 759);
		device.tap(642, 140);
		assertFalse(open("gallery"));
		assertTrue(open("reward"));
	}

	@Test
	public void rewardSpendsFourGemsToUnlockThePack() {
		game.prefs.setFirstTime(false);
		// Owns gems 0, 5, 10 and 15.
		for (int i = 0; i < 4; i++) game.prefs.setGem(i * 5, 1);
		openList(354);
		device.tap(127, 759);
		device.tap(642, 140);
		// Confirming spends all four gems and unlocks pack 2 only.
		device.tap(642, 154);
		for (int i = 0; i < 4; i++) assertEquals(0, game.prefs.getGem(i * 5));
		assertEquals(1, game.prefs.getTheme(2));
		assertEquals(0, game.prefs.getTheme(3));
	}
}
