/*
 * Main-menu screen that draws the background, the logo and five buttons, with four overlay dialogs
 * stacked on top: rating, settings, consent and mode choice. Each frame, render first runs control
 * to read back keys and touches, then updates the camera and draws. Input goes to the first
 * visible overlay in the order rating, settings, consent, mode, and the menu buttons react only
 * when no overlay is shown. Picking a game mode replaces this screen with a Level, and purchase
 * callbacks from the connector mark the game ad-free.
 */
package com.miravio.onetmahjong2.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.miravio.onetmahjong2.Define;
import com.miravio.onetmahjong2.LinkTwo;
import com.miravio.onetmahjong2.Listener;
import com.miravio.onetmahjong2.level.Level;
import com.miravio.onetmahjong2.object.Button;

public class Menu implements Screen, Listener {

	private OrthographicCamera camera;
	private Viewport viewport;
	private TextureAtlas ui, frames;
	private TextureRegion background, logo;
	private Button btplay,btshare,btleader,btachieve,btsetting;
	private Mode mode;
	private Rating rating;
	private Consent consent;
	private Setting setting;
	private LinkTwo game;
	/**
	 * Whether the rating dialog may be offered; it stays false unless the time and level checks in
	 * the constructor pass.
	 */
	private boolean rate;
	
	public Menu(LinkTwo game) {
		camera = new OrthographicCamera();
		viewport = new FitViewport(Define.GAME_WIDTH, Define.GAME_HEIGHT, camera);
		viewport.apply();
		camera.position.set(camera.viewportWidth/2, camera.viewportHeight/2, 0);
		this.game = game;
		ui = game.asset.get(Define.UI, TextureAtlas.class);
		frames = game.asset.get(Define.FRAMES, TextureAtlas.class);
		logo = ui.findRegion("linktwo");
		background = frames.findRegion("background");
		btplay = new Button(505, 250, 260, 120, ui.findRegion("btplay"), ui.findRegion("btplay"));
		btshare = new Button(645, 110, 90, 90, ui.findRegion("btshare"), ui.findRegion("btshare"));
		btleader = new Button(425, 110, 90, 90, ui.findRegion("btleader"), ui.findRegion("btleader"));
		btachieve = new Button(535, 110, 90, 90, ui.findRegion("btachieve"), ui.findRegion("btachieve"));
		btsetting = new Button(755, 110, 90, 90, ui.findRegion("btsetting"), ui.findRegion("btsetting"));
		mode = new Mode(game);
		rating = new Rating(game);
        consent = new Consent(game);
		setting = new Setting(game, this);
		// Ask for a rating only after three days and once past the first level
		if (TimeUtils.timeSinceMillis(game.prefs.getDate()) >= 259200000 && game.prefs.getLastLevel() > 1)
			rate = game.prefs.isRate();
		// 259200000 ms is 72 hours past the stored date. The rating dialog opens only when a
		// connector exists and reports a connection. hasNoAds receives this screen as the Listener
		// for the purchase callbacks below.
		if (game.connect != null) {
			game.connect.hasNoAds(this);
			if (game.connect.isConnected())
				rating.setVisible(rate);
		}
		if (game.prefs.hasMusic())
			game.music.play();
	}

	@Override
	public void dispose() {}

	@Override
	public void hide() {}

	@Override
	public void pause() {}

	@Override
	public void resume() {}

	@Override
	public void show() {}

	public void control() {
		if ((Gdx.input.isKeyJustPressed(Input.Keys.ESCAPE) || Gdx.input.isKeyJustPressed(Input.Keys.BACK))) {
			if (rating.isVisible()) {
				// Dismissing the rating dialog with back pushes the stored date 259200000 ms (72
				// hours) ahead, the same as choosing remind later.
				game.prefs.setDate(TimeUtils.millis()+259200000);
				rating.setVisible(false);
			} else if (setting.isVisible())
				setting.setVisible(false);
			else if (consent.isVisible())
				consent.setVisible(false);
			else if (mode.isVisible())
				mode.setVisible(false);
			else
				Gdx.app.exit();
		}
		// x drops the left gutter and scales the remaining width to the camera width. y is flipped
		// first, because screen y grows downward and world y grows upward. Example: with a
		// 100-pixel gutter on a 1480-pixel-wide screen, a touch at x 740 gives 640 × W / 1280, the
		// middle of the world width W.
		if (Gdx.input.justTouched()) {
			// Map the touch position from screen to world coordinates
			float x = (Gdx.input.getX() - viewport.getLeftGutterWidth()) *
					(camera.viewportWidth / (Gdx.graphics.getWidth() - viewport.getLeftGutterWidth() * 2));
			float y = (Gdx.graphics.getHeight() - Gdx.input.getY() - viewport.getBottomGutterHeight()) *
					(camera.viewportHeight / (Gdx.graphics.getHeight() - viewport.getBottomGutterHeight() * 2));
			// Only the topmost visible overlay receives the touch, so buttons under an open dialog
			// cannot fire.
			if (rating.isVisible()) {
				if (rating.control(x, y) > 0)
					rating.setVisible(false);
			} else if (setting.isVisible()) {
                switch (setting.control(x, y)) {
                    case 0:
                        setting.setVisible(false);
                        break;
                    case 1:
                        setting.setVisible(false);
                        // Setting code 1 swaps the settings dialog for the consent notice, so only
                        // one overlay stays open.
                        consent.setVisible(true);
                        break;
                    default:
                        break;
                }
            } else if (consent.isVisible()) {
                if (consent.control(x, y) > 0)
                    consent.setVisible(false);
            } else if (mode.isVisible()) {
				// Codes 1 to 3 start a Level in the chosen mode. A result of -1, from a touch
				// outside every mode button, matches no case and leaves the dialog open.
				switch (mode.control(x, y)) {
					case 0:
						mode.setVisible(false);
						break;
					case 1:
						game.setScreen(new Level(game,Define.MODE.UNTIMED));
						// dispose has no body, so nothing is released when this screen is
						// replaced.
						dispose();
						break;
					case 2:
						game.setScreen(new Level(game,Define.MODE.STANDARD));
						dispose();
						break;
					case 3:
						game.setScreen(new Level(game,Define.MODE.CHALLENGE));
						dispose();
						break;
				}
			} else if (btplay.contain(x, y))
				mode.setVisible(true);
			else if (btleader.contain(x, y)) {
				if (game.connect != null)
					game.connect.showLeaderBoards();
			} else if (btachieve.contain(x, y)) {
				if (game.connect != null)
					game.connect.showAchievements();
			} else if (btshare.contain(x, y)) {
				if (game.connect != null)
					game.connect.sharing("Try this game: ");
			} else if (btsetting.contain(x, y))
				setting.setVisible(true);
		}
	}

	public void update(float delta) {
		camera.update();
	}
	
	@Override
	public void render(float delta) {
		control();
		update(delta);
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		game.batch.setProjectionMatrix(camera.combined);
		game.batch.begin();
		// The menu behind an open overlay is drawn at 60% opacity. Consent, Mode and Rating set
		// the batch back to full opacity before drawing their own frame.
		if (setting.isVisible() || rating.isVisible() || mode.isVisible() || consent.isVisible())
			game.batch.setColor(1, 1, 1, 0.6f);
		game.batch.draw(background, 0, 0, Define.GAME_WIDTH, Define.GAME_HEIGHT);
		game.batch.draw(logo, 250, 290, 760, 500);
		btplay.render(game.batch);
		btleader.render(game.batch);
		btachieve.render(game.batch);
		btshare.render(game.batch);
		btsetting.render(game.batch);
		// This order matches the input order in control, so the overlay that is drawn is the one
		// that receives touches.
		if (rating.isVisible())
			rating.render(game.batch);
		else if (setting.isVisible())
			setting.render(game.batch);
		else if (consent.isVisible())
			consent.render(game.batch);
		else if (mode.isVisible())
			mode.render(game.batch);
		game.batch.end();
	}

	@Override
	public void resize(int width, int height) {
		viewport.update(width, height);
	}

	@Override
	public void OnPurchaseFinished(int result) {
		// A positive result stores the ad-free flag and calls turnOff on the settings dialog; a
		// zero or negative result changes nothing.
		if (result > 0) {
			game.prefs.setNoAds(true);
			setting.turnOff();
		}
	}

	@Override
	public void OnQueryPurchasesFinished(int result) {
		// A positive query result has the same effect as a completed purchase.
		if (result > 0) {
			game.prefs.setNoAds(true);
			setting.turnOff();
		}
	}
}
