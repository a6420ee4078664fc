/*
 * Launches the Android activity under Robolectric and checks the state right after start: the menu
 * is the current screen, every queued asset has loaded, and music is not playing yet.
 */
package com.miravio.onetmahjong2;

import com.miravio.device.Device;
import com.miravio.onetmahjong2.menu.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherLoadsEveryAssetThenOpensMenu() {
		Device device = Device.start(AndroidLauncher.class);
		LinkTwo game = (LinkTwo) device.game();
		assertTrue(device.screen() instanceof Menu);
		assertTrue(game.asset.getProgress() == 1);
		assertFalse(game.music.isPlaying());
	}
}
