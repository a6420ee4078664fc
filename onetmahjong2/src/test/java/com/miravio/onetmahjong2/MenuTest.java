/*
 * Robolectric tests of the Menu screen: the mode panel, the settings toggles, remove-ads billing,
 * the consent answers, the timed rating prompt, the game-service and share buttons, and Back
 * handling. Each test drives the screen with taps and then checks preferences, music state,
 * Robolectric logs, or the intents the activity started. Fields reads the open state of each
 * panel.
 */
package com.miravio.onetmahjong2;

import android.content.Intent;

import com.android.billingclient.api.BillingClient;
import com.miravio.device.Device;
import com.miravio.onetmahjong2.level.Level;
import com.miravio.onetmahjong2.menu.Menu;
import com.miravio.onetmahjong2.object.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 2 to 7: the Menu screen, its panels and the services the launcher opens.
 */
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
		return Fields.open(device.screen(), panel);
	}

	private Intent started() {
		// Pops the next intent the activity started, or null when there is none, so each call
		// checks only the newest start.
		return shadowOf(device.activity()).getNextStartedActivity();
	}

	@Test
	public void modePanelOpensTheListOfEachModeAndCloses() {
		game.prefs.setFirstTime(false);
		device.tap(635, 310);
		assertTrue(open("mode"));
		device.tap(902, 567);
		assertFalse(open("mode"));
		// Mode buttons listed in the same order as Define.MODE, so index i is checked against the
		// i-th mode.
		float[] buttons = {452, 354, 256};
		for (int i = 0; i < 3; i++) {
			device.tap(635, 310);
			device.tap(641, buttons[i]);
			assertTrue(device.screen() instanceof Level);
			assertSame(Define.MODE.values()[i], Fields.get(device.screen(), "mode"));
			// Back returns to Menu so the next mode can be opened.
			device.back();
		}
	}

	@Test
	public void settingsToggleSoundAndMusicAndOpenConsent() {
		device.tap(800, 155);
		assertTrue(open("setting"));
		// Sound starts on, so one tap turns it off. Music starts off, so the tap at y 399 turns it
		// on.
		device.tap(781, 499);
		assertFalse(game.prefs.hasSound());
		device.tap(781, 399);
		assertTrue(game.prefs.hasMusic());
		assertTrue(game.music.isPlaying());
		// Music must resume playing after the activity is paused and resumed.
		device.pauseAndResume();
		assertTrue(game.music.isPlaying());
		device.tap(781, 399);
		assertFalse(game.prefs.hasMusic());
		assertFalse(game.music.isPlaying());
		// The row at y 199 swaps settings for the consent panel.
		device.tap(781, 199);
		assertFalse(open("setting"));
		assertTrue(open("consent"));
	}

	@Test
	public void removeAdsStaysUnpaidUnlessTheBillingAnswersPaid() {
		device.tap(800, 155);
		// With the launcher's own billing the purchase is logged as not bought and the flag stays
		// unset.
		device.tap(781, 299);
		assertFalse(game.prefs.hasNoADs());
		assertTrue(ShadowLog.getLogsForTag("Billing").stream().anyMatch(item -> item.msg.contains("not bought")));
		((AndroidLauncher) device.activity()).billing = new BillingClient() {
			@Override
			public boolean purchase(String sku) {
				return true;
			}
		};
		device.tap(781, 299);
		assertTrue(game.prefs.hasNoADs());
		// The remove-ads button flips, and the settings panel stays open.
		assertTrue(Fields.<Button>get(Fields.get(device.screen(), "setting"), "btnoads").isFlipped());
		assertTrue(open("setting"));
	}

	@Test
	public void consentAnswersAreStoredAndClose() {
		device.tap(800, 155);
		device.tap(781, 199);
		// The left answer at x 380 stores 1 and the right one at x 860 stores 2, and both close
		// the panel.
		device.tap(380, 140);
		assertEquals(1, game.prefs.getConsent());
		assertFalse(open("consent"));
		device.tap(800, 155);
		device.tap(781, 199);
		device.tap(860, 140);
		assertEquals(2, game.prefs.getConsent());
		assertFalse(open("consent"));
	}

	/**
	 * Lets days pass, then comes back to Menu from the level list with Back.
	 */
	private void reopenMenuAfter(int days) {
		// Advances the clock by whole days, at 86400 seconds each.
		device.run(days * 86400);
		device.tap(635, 310);
		// Going into the untimed list and back makes Menu show again, which is where the rating
		// prompt gets its chance to open.
		device.tap(641, 452);
		device.back();
		assertTrue(device.screen() instanceof Menu);
	}

	@Test
	public void ratingPromptShowsAfterThreeDaysAndIsPutOffOrRated() {
		// Needs a last level and no first-time state before the prompt can appear after three
		// days.
		game.prefs.setLastLevel(2);
		game.prefs.setFirstTime(false);
		reopenMenuAfter(3);
		assertTrue(open("rating"));
		long date = game.prefs.getDate();
		// Back, and the later button at y 284, both put the prompt off by moving the stored date
		// forward.
		device.back();
		assertFalse(open("rating"));
		assertTrue(game.prefs.getDate() > date);
		reopenMenuAfter(6);
		assertTrue(open("rating"));
		date = game.prefs.getDate();
		device.tap(643, 284);
		assertFalse(open("rating"));
		assertTrue(game.prefs.getDate() > date);
		reopenMenuAfter(6);
		assertTrue(open("rating"));
		// The rate button at y 384 opens the store page, and after that the prompt does not come
		// back even six days later.
		device.tap(643, 384);
		assertFalse(game.prefs.isRate());
		assertEquals("market://details?id=com.miravio.onetmahjong2", started().getDataString());
		reopenMenuAfter(6);
		assertFalse(open("rating"));
	}

	@Test
	public void leaderboardsAndAchievementsSignInFirstAndShareSendsTheText() {
		// The first tap only signs in and starts nothing. Leaderboards open on the next tap.
		device.tap(470, 155);
		assertTrue(ShadowLog.getLogsForTag("Games").get(0).msg.contains("signed in"));
		assertNull(started());
		device.tap(470, 155);
		assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", started().getAction());
		device.tap(580, 155);
		assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", started().getAction());
		device.tap(690, 155);
		// Share starts a chooser that wraps a send intent whose text ends with the package name.
		Intent chooser = started();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("com.miravio.onetmahjong2"));
	}

	@Test
	public void backClosesTheTopPanelThenLeavesTheApp() {
		device.tap(800, 155);
		device.back();
		assertFalse(open("setting"));
		device.tap(635, 310);
		device.back();
		assertFalse(open("mode"));
		assertFalse(device.activity().isFinishing());
		// Back with no panel open leaves the app. Finishing is only seen after one more frame has
		// run.
		device.back();
		device.frame();
		assertTrue(device.activity().isFinishing());
	}
}
