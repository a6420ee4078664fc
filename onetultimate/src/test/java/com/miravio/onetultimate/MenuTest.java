/*
 * Checks the main menu through taps on a freshly started game: the mode panel, settings, consent,
 * the rating prompt, the billing answer, the games and share buttons, and back handling.
 * Assertions read stored preferences, Robolectric's record of started activities and the messages
 * the app logs under the Billing, Ads and Games tags, while Peek exposes each panel's visible
 * flag.
 */
package com.miravio.onetultimate;

import android.content.Intent;

import com.android.billingclient.api.BillingClient;
import com.badlogic.gdx.utils.TimeUtils;
import com.miravio.device.Device;
import com.miravio.onetultimate.level.Level;
import com.miravio.onetultimate.menu.Menu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private Device device;
    private LinkTwo game;

    @Before
    public void start() {
        device = Device.start(AndroidLauncher.class);
        game = (LinkTwo) device.game();
    }

    private boolean open(String panel) {
        return Peek.open(device.screen(), panel);
    }

    @Test
    public void modePanelOpensTheLevelListOfEachMode() {
        // With the first-time flag cleared, the back at the end of each loop pass has to return to
        // the menu for the next PLAY tap.
        game.prefs.setFirstTime(false);
        device.tap(635, 310);
        assertTrue(open("mode"));
        // This tap closes the mode panel without changing screen.
        device.tap(900, 565);
        assertFalse(open("mode"));
        float[] buttons = {450, 352, 254};
        for (int i = 0; i < 3; i++) {
            device.tap(635, 310);
            // Button i opens the list in MODE i: y 450, 352 and 254 give the first three modes in
            // order.
            device.tap(640, buttons[i]);
            assertTrue(device.screen() instanceof Level);
            assertEquals(Define.MODE.values()[i], Peek.get(device.screen(), "mode"));
            device.back();
        }
    }

    @Test
    public void settingsWriteSoundAndMusicAndPlayTheMusic() {
        device.tap(855, 155);
        assertTrue(open("setting"));
        // The first tap writes sound off, and the second writes music on and starts it; the music
        // still plays after a pause and resume.
        device.tap(780, 500);
        assertFalse(game.prefs.hasSound());
        device.tap(780, 400);
        assertTrue(game.prefs.hasMusic());
        assertTrue(game.music.isPlaying());
        device.pauseAndResume();
        assertTrue(game.music.isPlaying());
        device.tap(780, 400);
        assertFalse(game.prefs.hasMusic());
        assertFalse(game.music.isPlaying());
        device.tap(890, 615);
        assertFalse(open("setting"));
    }

    @Test
    public void consentPanelOpensTheProvidersAndWritesNoOrYes() {
        device.tap(1147, 697);
        assertTrue(open("consent"));
        // Opening the providers page starts a view intent and leaves the panel open; each answer
        // button closes it, the left one writing 1 and the right one 2.
        device.tap(890, 445);
        Intent providers = shadowOf(device.activity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, providers.getAction());
        assertEquals("http://www.studio.example/admob-providers", providers.getDataString());
        assertTrue(open("consent"));
        device.tap(380, 85);
        assertEquals(1, game.prefs.getConsent());
        assertFalse(open("consent"));
        device.tap(1147, 697);
        device.tap(860, 85);
        assertEquals(2, game.prefs.getConsent());
        assertFalse(open("consent"));
    }

    /** Leaves Menu for a level list and comes back, so a new Menu decides on the prompt. */
    private void reopenMenu() {
        device.tap(635, 310);
        device.tap(640, 450);
        device.back();
        device.tap(1163, 755);
    }

    @Test
    public void ratingPromptAfterThreeDaysMovesOnOrOpensTheStore() {
        // With a last level of 2 but no time passed, the new Menu shows no prompt.
        game.prefs.setLastLevel(2);
        reopenMenu();
        assertFalse(open("rating"));
        // run advances the clock in seconds: 3 * 86400 + 60 is three days and one minute.
        device.run(3 * 86400 + 60);
        reopenMenu();
        assertTrue(open("rating"));
        // Back and the lower button both close the prompt and push the stored date past now, so
        // the prompt waits; six days and a minute later it opens again.
        device.back();
        assertFalse(open("rating"));
        assertTrue(game.prefs.getDate() > TimeUtils.millis());
        device.run(6 * 86400 + 60);
        reopenMenu();
        assertTrue(open("rating"));
        device.tap(640, 284);
        assertFalse(open("rating"));
        assertTrue(game.prefs.getDate() > TimeUtils.millis());
        device.run(6 * 86400 + 60);
        reopenMenu();
        assertTrue(open("rating"));
        // The upper button clears the rate flag and starts the store page for this package.
        device.tap(640, 384);
        assertFalse(game.prefs.isRate());
        assertEquals("market://details?id=com.miravio.onetultimate", shadowOf(device.activity()).getNextStartedActivity().getDataString());
    }

    @Test
    public void menuTurnsAdsOffOnlyWhenTheBillingAnswersPaidThenPauseAsksForNoBanner() {
        assertFalse(game.prefs.hasNoADs());
        // The launcher's own billing answer owns nothing, so ads stay on until a new Menu asks the
        // stub, whose queryPurchases answers with the single product noads.
        assertTrue(ShadowLog.getLogsForTag("Billing").stream().anyMatch(item -> item.msg.contains("owned: none")));
        ((AndroidLauncher) device.activity()).billing = new BillingClient() {
            @Override
            public List<String> queryPurchases() {
                return Collections.singletonList("noads");
            }
        };
        reopenMenu();
        assertTrue(game.prefs.hasNoADs());
        // Opens level 1 of the untimed list, starts it and pauses; with no-ads set, pausing logs
        // no banner request, where PlayTest sees one.
        device.tap(635, 310);
        device.tap(640, 450);
        device.tap(140, 602);
        device.tap(640, 287);
        device.tap(95, 755);
        assertTrue(Peek.<Boolean>get(device.screen(), "paused"));
        assertTrue(ShadowLog.getLogsForTag("Ads").stream().noneMatch(item -> item.msg.startsWith("banner")));
    }

    @Test
    public void servicesSignInFirstThenOpenTheirScreens() {
        ShadowActivity activity = shadowOf(device.activity());
        // The first tap only signs in and starts nothing; once signed in, the same button opens
        // the leaderboards.
        device.tap(415, 155);
        assertNull(activity.getNextStartedActivity());
        assertTrue(ShadowLog.getLogsForTag("Games").get(0).msg.contains("signed in"));
        device.tap(415, 155);
        assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", activity.getNextStartedActivity().getAction());
        device.tap(525, 155);
        assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", activity.getNextStartedActivity().getAction());
        device.tap(635, 155);
        // The share button starts a wrapper whose EXTRA_INTENT holds the send intent carrying the
        // text.
        Intent send = activity.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Try this game: "));
        device.tap(745, 155);
        assertEquals("market://details?id=com.miravio.onetultimate", activity.getNextStartedActivity().getDataString());
    }

    @Test
    public void backClosesTheTopmostPanelThenLeavesTheApp() {
        // Each back closes the topmost panel first; only with none open does it finish the
        // activity, checked after one more frame while Menu is still the screen.
        device.tap(855, 155);
        device.back();
        assertFalse(open("setting"));
        device.tap(635, 310);
        device.back();
        assertFalse(open("mode"));
        assertFalse(device.activity().isFinishing());
        device.back();
        device.frame();
        assertTrue(device.screen() instanceof Menu);
        assertTrue(device.activity().isFinishing());
    }
}
