/*
 * Drives the level list and its option, theme, gallery and reward panels by taps on a freshly
 * started game, checking stored preferences and the screens reached. openList and tapLevel turn a
 * mode or level number into tap positions, and Peek reads the screens' private fields.
 */
package com.miravio.onetultimate;

import com.miravio.device.Device;
import com.miravio.onetultimate.data.Generator;
import com.miravio.onetultimate.level.Level;
import com.miravio.onetultimate.menu.Menu;
import com.miravio.onetultimate.play.Play;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LevelTest {

    private Device device;
    private LinkTwo game;

    @Before
    public void start() {
        device = Device.start(AndroidLauncher.class);
        game = (LinkTwo) device.game();
    }

    /** PLAY, then the mode's button: 0 untimed, 1 standard, 2 challenge. */
    private void openList(int mode) {
        device.tap(635, 310);
        // The y falls by 98 per mode: 450, 352 and 254.
        device.tap(640, 450 - 98 * mode);
    }

    private boolean open(String panel) {
        return Peek.open(device.screen(), panel);
    }

    /** Taps a level of the page shown: slots run 9 a row from the top left. */
    private void tapLevel(int level) {
        // 36 levels a page in 4 rows of 9: level 41 is slot 4, tapped at (640, 602).
        int slot = (level - 1) % 36;
        device.tap(slot % 9 * 125 + 140, 602 - slot / 9 * 160);
    }

    @Test
    public void levelListOpensOnTheHighestUnlockedPageAndPlaysUnlockedLevels() {
        // (40 - 1) / 36 is 1, so level 40 is on the second page, the tab the list must open on.
        game.prefs.setLevelS(40, 0);
        openList(1);
        // The first visit shows the option panel and clears the first-time flag.
        assertTrue(open("option"));
        assertFalse(game.prefs.isFirstTime());
        device.back();
        assertTrue(Peek.<boolean[]>get(device.screen(), "tabs")[1]);
        device.tap(42, 335);
        assertTrue(Peek.<boolean[]>get(device.screen(), "tabs")[0]);
        device.tap(1237, 335);
        assertTrue(Peek.<boolean[]>get(device.screen(), "tabs")[1]);
        // Level 41 leaves the Level screen in place, while level 40 opens Play.
        tapLevel(41);
        assertTrue(device.screen() instanceof Level);
        device.tap(1163, 755);
        assertTrue(device.screen() instanceof Menu);
        openList(1);
        tapLevel(40);
        assertTrue(device.screen() instanceof Play);
        assertEquals(40, Peek.<Generator>get(device.screen(), "level").getLevel());
    }

    @Test
    public void optionsWriteTheDifficultyOfTheListsModeAndOpenTheme() {
        openList(0);
        // Only the untimed difficulty is written; the standard one stays at 2.
        device.tap(640, 504);
        assertEquals(1, game.prefs.getDiffU());
        assertEquals(2, game.prefs.getDiffS());
        device.tap(1045, 755);
        device.tap(640, 304);
        assertEquals(3, game.prefs.getDiffU());
        device.tap(1045, 755);
        device.tap(640, 204);
        assertFalse(open("option"));
        assertTrue(open("theme"));
    }

    @Test
    public void themeAppliesAnOwnedPackAndOffersRewardForALockedOne() {
        // Pack 2 is owned, so applying it sets the challenge theme and leaves the standard one at
        // 1; the second 826,366 tap moves to pack 3, and applying that opens its reward panel.
        game.prefs.setTheme(2, 1);
        openList(2);
        device.tap(640, 204);
        device.tap(826, 366);
        device.tap(642, 154);
        assertEquals(2, game.prefs.getThemeC());
        assertEquals(1, game.prefs.getThemeS());
        device.tap(826, 366);
        device.tap(642, 154);
        assertFalse(open("theme"));
        assertTrue(open("reward"));
        assertEquals(3, (int) Peek.get(Peek.get(device.screen(), "reward"), "pack"));
    }

    @Test
    public void galleryOpensRewardOnceAGemIsOwned() {
        openList(1);
        device.back();
        // Without a gem the gallery's 642,140 tap changes nothing; once gem 7 is owned, it opens
        // the reward panel.
        device.tap(127, 760);
        assertTrue(open("gallery"));
        device.tap(642, 140);
        assertTrue(open("gallery"));
        assertFalse(open("reward"));
        device.back();
        game.prefs.setGem(7, 1);
        device.tap(127, 760);
        device.tap(642, 140);
        assertFalse(open("gallery"));
        assertTrue(open("reward"));
    }

    @Test
    public void rewardSpendsFourGemsToUnlockThePack() {
        // The reward button unlocks pack 2 and sets each of the four gems back to 0.
        for (int gem : new int[]{2, 5, 11, 17}) game.prefs.setGem(gem, 1);
        openList(1);
        device.back();
        device.tap(127, 760);
        device.tap(642, 140);
        device.tap(642, 154);
        assertEquals(1, game.prefs.getTheme(2));
        for (int gem : new int[]{2, 5, 11, 17}) assertEquals(0, game.prefs.getGem(gem));
    }
}
