/*
 * Plays levels through taps on a freshly started game with the first-time flag cleared, covering
 * the start panel, matching, the hint, shuffle and add-time buttons, pause, boosts and both ways a
 * level ends. openPlay unlocks a level and taps through PLAY, the mode button and the level slot,
 * and startPlay then taps the start button. Peek reads the Play screen's private fields and finds
 * joinable pairs, and logs joins the messages of one tag so a test can search for a whole line.
 */
package com.miravio.onetultimate;

import com.miravio.device.Device;
import com.miravio.onetultimate.Define.MODE;
import com.miravio.onetultimate.data.Functions;
import com.miravio.onetultimate.data.Generator;
import com.miravio.onetultimate.level.Level;
import com.miravio.onetultimate.menu.Menu;
import com.miravio.onetultimate.object.Tile;
import com.miravio.onetultimate.play.Play;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    private Device device;
    private LinkTwo game;

    @Before
    public void start() {
        device = Device.start(AndroidLauncher.class);
        game = (LinkTwo) device.game();
        game.prefs.setFirstTime(false);
    }

    /** Unlocks the level, opens its list (on the level's page) and taps it. */
    private Object openPlay(MODE mode, int level) {
        // Unlocks the level in that mode so its slot opens Play; the mode button's y is 450, 352
        // or 254.
        game.prefs.setAllLevel(level, 0, mode);
        device.tap(635, 310);
        device.tap(640, 450 - 98 * mode.ordinal());
        return tapLevel(level);
    }

    private Object tapLevel(int level) {
        // 36 levels a page, 9 a row, 125 px across and 160 px down, so level 10 is slot 9, tapped
        // at (140, 442).
        int slot = (level - 1) % 36;
        device.tap(slot % 9 * 125 + 140, 602 - slot / 9 * 160);
        assertTrue(device.screen() instanceof Play);
        return device.screen();
    }

    private Object startPlay(MODE mode, int level) {
        Object play = openPlay(mode, level);
        // The start panel's start button; until it is tapped, the level is not started.
        device.tap(640, 287);
        return play;
    }

    private static boolean flag(Object play, String name) {
        return Peek.<Boolean>get(play, name);
    }

    private static float time(Object play) {
        return Peek.<Float>get(play, "time");
    }

    private static List<Tile> marked(Object play, boolean hinted) {
        List<Tile> found = new ArrayList<>();
        for (Tile[] row : Peek.tiles(play)) for (Tile tile : row)
            if (hinted ? tile.isHinted() : tile.isSelected()) found.add(tile);
        return found;
    }

    private static int[] values(Object play) {
        List<Integer> values = new ArrayList<>();
        // Flattened row by row, with -1 for a hidden tile, so a tile that vanished differs from
        // one still shown with the same value.
        for (Tile[] row : Peek.tiles(play)) for (Tile tile : row) values.add(tile.isVisible() ? tile.getValue() : -1);
        return values.stream().mapToInt(Integer::intValue).toArray();
    }

    private static String logs(String tag) {
        StringBuilder text = new StringBuilder();
        // Each message ends in a newline, so a search for a name plus newline matches only a
        // message ending in that name, not a longer one that begins with it.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) text.append(item.msg).append('\n');
        return text.toString();
    }

    @Test
    public void startPanelPagesTheTutorialAndStartOrCloseBegins() {
        Object play = openPlay(MODE.STANDARD, 1);
        // The array is read once, so the checks below see the panel's tab changes only through
        // this same array.
        boolean[] pages = Peek.get(Peek.get(play, "start"), "pages");
        // The first tap moves to tab 1 and each later tap steps on; after tab 6 the panel is back
        // on tab 0.
        device.tap(600, 177);
        for (int tab = 1; tab <= 6; tab++) {
            assertTrue(pages[tab]);
            device.tap(600, 154);
        }
        assertTrue(pages[0]);
        assertTrue(marked(play, false).isEmpty());
        assertFalse(flag(play, "started"));
        device.tap(640, 287);
        assertTrue(flag(play, "started"));
        // After 5 s of play the remaining time must be under 137.
        device.run(5);
        assertTrue(time(play) < 137);
        // Back pauses and the restart button gives a new Play; there, closing the tutorial with
        // 891,611 starts the level as the start button would.
        device.back();
        device.tap(645, 270);
        play = device.screen();
        device.tap(600, 177);
        device.tap(891, 611);
        assertTrue(flag(play, "started"));
    }

    @Test
    public void equalTilesJoinedByAPathVanishAndTheBoardShifts() {
        Object play = startPlay(MODE.STANDARD, 2);
        Tile[][] tiles = Peek.tiles(play);
        Tile first = tiles[0][0], other = tiles[0][1];
        // other ends as the last tile, in row order, whose value differs from first, so the two
        // taps make a pair that cannot match.
        for (Tile[] row : tiles) for (Tile tile : row) if (tile.getValue() != first.getValue()) other = tile;
        Peek.tap(device, play, first);
        assertTrue(first.isSelected());
        Peek.tap(device, play, other);
        device.run(0.6f);
        // The failed pair stays on the board, the selection is cleared and no score is given.
        assertTrue(first.isVisible() && other.isVisible());
        assertTrue(marked(play, false).isEmpty());
        assertEquals(0, (int) Peek.get(play, "score"));

        Tile[] pair = Peek.pair(play, false);
        Peek.tap(device, play, pair[0]);
        Peek.tap(device, play, pair[1]);
        // On a match both tiles hide at once and the drawer gets its lines; a boost panel, if one
        // opened, is closed with 902,567 before the 0.6 s run lets the rows shift.
        assertTrue(flag(play, "match"));
        assertNotNull(Peek.get(Peek.get(play, "drawer"), "lines"));
        assertFalse(pair[0].isVisible() || pair[1].isVisible());
        assertTrue((int) Peek.get(play, "score") > 0);
        if (flag(play, "boosted")) device.tap(902, 567);
        device.run(0.6f);
        // Level 2 pulls the rows of the pair to the left: their last cells are the empty ones.
        for (Tile tile : pair) {
            Tile[] row = tiles[(int) tile.getXY().x];
            assertFalse(row[row.length - 1].isVisible());
            // Within each row no shown tile follows a hidden one, so the hidden cells are packed
            // at the end.
            for (int j = 1; j < row.length; j++) assertTrue(row[j - 1].isVisible() || !row[j].isVisible());
        }
    }

    @Test
    public void hintMarksAJoinablePairThenOpensItsDialogAtZero() {
        Object play = startPlay(MODE.STANDARD, 1);
        device.tap(1015, 755);
        // One hint use leaves a count of 4 and marks two tiles of one value that checkTwoPoints
        // can join.
        assertEquals(4, game.prefs.getHintvalue());
        List<Tile> hinted = marked(play, true);
        assertEquals(2, hinted.size());
        assertEquals(hinted.get(0).getValue(), hinted.get(1).getValue());
        assertNotNull(Functions.checkTwoPoints(hinted.get(0).getXY(), hinted.get(1).getXY(), Peek.tiles(play), Peek.get(play, "level")));
        // With the count at 0 the button opens the hint dialog instead, and 907,572 closes it.
        game.prefs.setHintvalue(0);
        device.tap(1015, 755);
        assertTrue(flag(play, "hinted1"));
        device.tap(907, 572);
        assertFalse(flag(play, "hinted1"));
    }

    @Test
    public void shuffleRearrangesTheBoardThenOpensItsDialogAtZero() {
        Object play = startPlay(MODE.UNTIMED, 1);
        int[] before = values(play);
        device.tap(1165, 755);
        assertEquals(4, game.prefs.getShufflevalue());
        int[] after = values(play);
        // The order must change while the sorted values stay equal, so shuffling only moves tiles
        // around.
        assertFalse(Arrays.equals(before, after));
        Arrays.sort(before);
        Arrays.sort(after);
        assertTrue(Arrays.equals(before, after));
        game.prefs.setShufflevalue(0);
        device.tap(1165, 755);
        assertTrue(flag(play, "shuffled"));
        device.tap(645, 255);
        assertFalse(flag(play, "shuffled"));
    }

    @Test
    public void addTimeGivesThirtySecondsUpToTheLevelsTimeThenOpensItsDialogAtZero() {
        Object play = startPlay(MODE.STANDARD, 1);
        // With full time F, 45 s leaves F - 45; one use gives F - 15, and a second would give F +
        // 15 but is held at F.
        float full = Peek.<Generator>get(play, "level").getTime();
        device.run(45);
        float left = time(play);
        device.tap(865, 755);
        assertEquals(left + 30, time(play), 0.1f);
        assertEquals(4, game.prefs.getTimevalue());
        device.tap(865, 755);
        assertEquals(full, time(play), 0.1f);
        game.prefs.setTimevalue(0);
        // At 0 the button opens its dialog and the count stays at 0.
        device.tap(865, 755);
        assertTrue(flag(play, "addtimed"));
        assertEquals(0, game.prefs.getTimevalue());
    }

    @Test
    public void pauseOpensFromItsButtonBackAndFocusLossAndResumesRestartsOrLeaves() {
        Object play = startPlay(MODE.STANDARD, 1);
        device.tap(95, 755);
        assertTrue(flag(play, "paused"));
        // Pausing requests a banner ad; the resume button and a second back both unpause, and
        // losing focus pauses.
        assertTrue(logs("Ads").contains("banner requested"));
        device.tap(525, 270);
        assertFalse(flag(play, "paused"));
        device.back();
        assertTrue(flag(play, "paused"));
        device.back();
        assertFalse(flag(play, "paused"));
        device.pauseAndResume();
        assertTrue(flag(play, "paused"));
        // The clock stands still while paused: 3 s later the time is unchanged.
        float paused = time(play);
        device.run(3);
        assertEquals(paused, time(play), 0);
        // Restart gives a new Play on the same level; after starting it, the pause panel's 765,270
        // leaves for the menu.
        device.tap(645, 270);
        assertNotSame(play, device.screen());
        assertTrue(device.screen() instanceof Play);
        assertEquals(1, Peek.<Generator>get(device.screen(), "level").getLevel());
        device.tap(640, 287);
        device.tap(95, 755);
        device.tap(765, 270);
        assertTrue(device.screen() instanceof Menu);
    }

    @Test
    public void boostOpensOnABonusPairAndClosingSkipsItWhileApplyingRunsIt() {
        // Signs in, then matches bonus tiles first: this board has two (and a gem may roll). The
        // first boost is closed, the second applied.
        device.tap(415, 155);
        Object play = startPlay(MODE.UNTIMED, 313);
        // boosts rises only when a match opens the boost panel, and boosts++ == 1 makes the first
        // panel closed with 902,567 and the second applied with 640,254.
        for (int boosts = 0; boosts < 2; ) {
            Peek.match(device, play, Peek.pair(play, true));
            if (!flag(play, "boosted")) continue;
            int bonus = Peek.get(play, "bonus"), score = Peek.get(play, "score");
            int[] counts = {game.prefs.getTimevalue(), game.prefs.getHintvalue(), game.prefs.getShufflevalue()};
            // Bonus 1 to 9 names candy_boost_N and 10 up names gem_of_fortune_(bonus - 9), so
            // bonus 10 is gem_of_fortune_1 and sets gem 0.
            String achievement = bonus < 10 ? "achievement_candy_boost_" + bonus : "achievement_gem_of_fortune_" + (bonus - 9);
            boolean applied = boosts++ == 1;
            device.tap(applied ? 640 : 902, applied ? 254 : 567);
            assertTrue(applied || !flag(play, "boosted"));
            int now = Peek.get(play, "score");
            assertEquals(applied, logs("Games").contains(achievement + "\n"));
            // Only an applied boost has an effect: 1 adds a time use, 3 a hint, 7 a shuffle, 6
            // turns combo on, 8 frozen, 2 adds arr[1] to the score and a gem raises it. Closing
            // leaves the score as it was, as does an applied bonus other than 2, 4 or a gem.
            assertEquals(applied && bonus == 1, game.prefs.getTimevalue() == counts[0] + 1);
            assertEquals(applied && bonus == 3, game.prefs.getHintvalue() == counts[1] + 1);
            assertEquals(applied && bonus == 7, game.prefs.getShufflevalue() == counts[2] + 1);
            assertEquals(applied && bonus == 6, flag(play, "combo"));
            assertEquals(applied && bonus == 8, flag(play, "frozen"));
            if (bonus >= 10) assertEquals(applied ? 1 : 0, game.prefs.getGem(bonus - 10));
            if (applied && bonus == 2) assertEquals(score + Peek.<int[]>get(play, "arr")[1], now);
            if (applied && bonus >= 10) assertTrue(now > score);
            if (!applied || bonus != 2 && bonus != 4 && bonus < 10) assertEquals(score, now);
        }
    }

    /** Matches pairs, closing any boost panel, until the level ends. */
    private void clear(Object play) {
        while (!flag(play, "finished")) {
            // pair must find a pair on every pass until the level is finished; a null pair throws
            // in match.
            Peek.match(device, play, Peek.pair(play, false));
            if (flag(play, "boosted")) device.tap(902, 567);
        }
    }

    @Test
    public void clearingTheBoardWinsStarsUnlocksTheNextLevelAndSubmitsTheTotal() {
        device.tap(415, 155);
        // With 9500 stored for level 5, the total submitted to the leaderboard is 9500 plus this
        // level's score.
        game.prefs.setScoreS(5, 9500);
        device.run(121);
        Object play = startPlay(MODE.STANDARD, 10);
        clear(play);
        int score = Peek.get(play, "score"), star = Peek.get(play, "star");
        // A win stores the stars and score for level 10, sets it as the last level and unlocks
        // level 11 with 0, where a locked level reads -1.
        assertTrue(Peek.<Boolean>get(Peek.get(play, "finish"), "result"));
        assertTrue(star >= 1 && star <= 3);
        assertEquals(star, game.prefs.getLevelS(10));
        assertEquals(score, game.prefs.getScoreS(10));
        assertEquals(0, game.prefs.getLevelS(11));
        assertEquals(10, game.prefs.getLastLevel());
        assertTrue(logs("Games").contains("score " + (9500 + score) + " submitted to leaderboard_leaderboard"));
        assertTrue(logs("Games").contains("achievement_mission_accomplished_i\n"));
        assertTrue(logs("Games").contains("achievement_medal_of_honor_10k\n"));
        // The interstitial is shown only on tapping next, which opens level 11.
        assertFalse(logs("Ads").contains("interstitial shown"));
        device.tap(640, 162);
        assertEquals(11, Peek.<Generator>get(device.screen(), "level").getLevel());
        assertTrue(logs("Ads").contains("interstitial shown"));
    }

    @Test
    public void timeRunningOutFailsTheLevelAndCompleteOffersReplayCloseAndMenu() {
        // With no-ads set, no interstitial is logged through the whole test.
        game.prefs.setNoAds(true);
        device.run(121);
        Object play = startPlay(MODE.STANDARD, 2);
        // Running 10 s past the remaining time ends the level as a loss: the attempt count rises,
        // the last level is 2 and level 3 stays locked at -1.
        device.run(time(play) + 10);
        assertTrue(flag(play, "finished"));
        assertFalse(Peek.<Boolean>get(Peek.get(play, "finish"), "result"));
        assertEquals(1, game.prefs.getAttempt());
        assertEquals(2, game.prefs.getLastLevel());
        assertEquals(-1, game.prefs.getLevelS(3));
        // On a loss 640,162 keeps the same screen and 520,162 replays level 2 as a new Play; the
        // close button returns to the level list and 760,162 goes to the menu.
        device.tap(640, 162);
        assertTrue(device.screen() == play);
        device.tap(520, 162);
        play = device.screen();
        assertEquals(2, Peek.<Generator>get(play, "level").getLevel());
        device.tap(640, 287);
        device.run(time(play) + 10);
        // A second loss raises the attempt count to 2.
        assertEquals(2, game.prefs.getAttempt());
        device.tap(891, 611);
        assertTrue(device.screen() instanceof Level);
        play = tapLevel(2);
        device.tap(640, 287);
        device.run(time(play) + 10);
        device.tap(760, 162);
        assertTrue(device.screen() instanceof Menu);
        assertFalse(logs("Ads").contains("interstitial shown"));
    }
}
