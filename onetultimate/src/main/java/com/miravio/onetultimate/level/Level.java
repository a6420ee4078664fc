/*
 * Shows the level-select screen for one game mode: a header with the score summed over all levels,
 * one page of level units at a time, arrow buttons to change page, and four overlay panels
 * (Option, Gallery, Theme, Reward). Each frame, render calls control, then update, then draws.
 * Input goes to the first visible overlay in the order Option, Gallery, Theme, Reward, and reaches
 * the page and header buttons only when none is visible; the same order decides which overlay is
 * drawn. Touching an unlocked level switches to Play, and the menu button, or the back key with no
 * overlay open, switches to Menu.
 */
package com.miravio.onetultimate.level;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.miravio.onetultimate.Define;
import com.miravio.onetultimate.LinkTwo;
import com.miravio.onetultimate.menu.Menu;
import com.miravio.onetultimate.object.Button;
import com.miravio.onetultimate.object.Unit;
import com.miravio.onetultimate.play.Play;

public class Level implements Screen {
	private OrthographicCamera camera;
	private Viewport viewport;

	private LinkTwo game;
	private Define.MODE mode;
	private TextureAtlas ui;
	private BitmapFont font;
	private TextureAtlas frames;
	private TextureRegion pad;
	private TextureRegion panel;
	private TextureRegion background;

	private Button btcoin;
	private Button btmenu;
	private Button btsetting;
	private Button btprev;
	private Button btnext;

	private Gallery gallery;
	/**
	 * Replaced by a new Reward whenever Gallery or Theme asks for one, so its constructor argument
	 * is chosen at that moment.
	 */
	private Reward reward;
	private Theme theme;
	private Option option;

	/**
	 * Sum of getAllScore over levels 1 to total for this mode, computed once in the constructor.
	 */
	private long score;
	private int total;
	/**
	 * Number of pages; units are created for every slot of every page, numbered index *
	 * PAGE_NUMBER + slot + 1.
	 */
	private int page;

	private Unit[][] pages;
	/**
	 * One flag per page marking the page shown; the constructor sets at most one and the arrow
	 * buttons move it, so at most one stays true.
	 */
	private boolean[] tabs;

	public Level(LinkTwo game, Define.MODE mode) {
		camera = new OrthographicCamera();
		viewport = new FitViewport(Define.GAME_WIDTH, Define.GAME_HEIGHT, camera);
		viewport.apply();
		camera.position.set(camera.viewportWidth / 2,
				camera.viewportHeight / 2, 0);

		this.game = game;
		this.mode = mode;
		ui = game.asset.get(Define.UI, TextureAtlas.class);
		font = game.asset.get(Define.BMF1, BitmapFont.class);
		frames = game.asset.get(Define.FRAMES, TextureAtlas.class);
		pad = ui.findRegion("pad");
		panel = frames.findRegion("panel");
		background = frames.findRegion("background");

		btcoin = new Button(95, 727, 65, 65, ui.findRegion("coin"),
				ui.findRegion("coin"));
		btmenu = new Button(1118, 710, 90, 90, ui.findRegion("btmenu2"),
				ui.findRegion("btmenu2"));
		btsetting = new Button(1000, 710, 90, 90, ui.findRegion("btsetting2"),
				ui.findRegion("btsetting2"));
		btprev = new Button(5, 285, 75, 100, ui.findRegion("arrowleft"),
				ui.findRegion("arrowleft"));
		btnext = new Button(1200, 285, 75, 100,
				ui.findRegion("arrowright"), ui.findRegion("arrowright"));
		
		gallery = new Gallery(game);
		reward = new Reward(game, 2);
		theme = new Theme(game, mode);
		option = new Option(game, mode);
		
		score = 0;
		total = Define.GAME_LEVEL;
		for (int level = 1; level <= total; level++) {
			score += game.prefs.getAllScore(level, mode);
		}
		// 36 levels per page, rounded up
		page = total / Define.PAGE_NUMBER;
		// Rounds up: with 100 levels and 36 per page, 100 / 36 gives 2 and the remainder 28 adds a
		// third page.
		if (total % Define.PAGE_NUMBER > 0) {
			page++;
		}
		tabs = new boolean[page];
		pages = new Unit[page][Define.PAGE_NUMBER];
		for(int index = 0; index < page; index++) {
			for (int slot = 0; slot < Define.PAGE_NUMBER; slot++) {
				// Nine columns 125 apart and rows 160 apart going down from the top: slot 10 on
				// page 0 sits in column 1, row 1, at x 210, y GAME_HEIGHT minus 435, and shows
				// level 11.
				pages[index][slot] = new Unit(game, (slot % 9) * 125 + 85, Define.GAME_HEIGHT - (50 + 225 + (slot / 9) * 160), 110, 155, index * Define.PAGE_NUMBER + slot + 1, mode);
			}
			tabs[index] = false;
		}	
		// open the page holding the highest unlocked level
		for(int level = total - 1; level >= 0; level--) {
			int index = level / Define.PAGE_NUMBER;
			if(!pages[index][level % Define.PAGE_NUMBER].isLocked()) {
				tabs[index] = true;
				break;
			}
		}

		// On the first run the coin button is hinted and Option opens; clearing the flag keeps
		// this from repeating on later visits.
		if (game.prefs.isFirstTime()) {
			btcoin.setHinted(true);
			option.setVisible(true);
			game.prefs.setFirstTime(false);
		}
	}

	@Override
	public void show() {

	}

	public void control() {
		// Back or Escape closes only the topmost visible overlay; with none open it leaves for
		// Menu.
		if (Gdx.input.isKeyJustPressed(Keys.BACK) || Gdx.input.isKeyJustPressed(Keys.ESCAPE))  {
			if (option.isVisible())
				option.setVisible(false);
			else if (gallery.isVisible())
				gallery.setVisible(false);
			else if (theme.isVisible())
				theme.setVisible(false);
			else if (reward.isVisible())
				reward.setVisible(false);
			else {
				game.setScreen(new Menu(game));
				dispose();
			}
		}
		// A touch at x 150 in a 1000-pixel window with 100-pixel side gutters maps to 50 ×
		// viewportWidth / 800, the position within the visible game area scaled to world units.
		if (Gdx.input.justTouched()) {
			// map screen coordinates into the viewport, accounting for gutters
			float x = (Gdx.input.getX() - viewport.getLeftGutterWidth())
					* (camera.viewportWidth / (Gdx.graphics.getWidth() - viewport
							.getLeftGutterWidth() * 2));
			// Input y grows downward, so it is flipped against the window height before the bottom
			// gutter is removed and the result scaled.
			float y = (Gdx.graphics.getHeight() - Gdx.input.getY() - viewport
					.getBottomGutterHeight())
					* (camera.viewportHeight / (Gdx.graphics.getHeight() - viewport
							.getBottomGutterHeight() * 2));
			if (option.isVisible()) {
				// Codes 1 to 3 store that difficulty for every level of this mode via setAllDiff;
				// 4 swaps Option for Theme; -1 leaves Option open.
				switch (option.control(x, y)) {
				case 0:
					option.setVisible(false);
					break;
				case 1:
					option.setVisible(false);
					game.prefs.setAllDiff(1, mode);
					break;
				case 2:
					option.setVisible(false);
					game.prefs.setAllDiff(2, mode);
					break;
				case 3:
					option.setVisible(false);
					game.prefs.setAllDiff(3, mode);
					break;
				case 4:
					option.setVisible(false);
					theme.setVisible(true);
					break;
				}
			} else if (gallery.isVisible()) {
				switch (gallery.control(x, y)) {
				case 0:
					gallery.setVisible(false);
					break;
				case 1:
					// Reward gets argument 3 when prefs.getTheme(2) is above zero, otherwise 2;
					// Gallery returns 1 only when a gem is collected.
					gallery.setVisible(false);
					if (game.prefs.getTheme(2) > 0)
						reward = new Reward(game, 3);
					else
						reward = new Reward(game, 2);
					reward.setVisible(true);
					break;
				}
			} else if (theme.isVisible()) {
				switch (theme.control(x, y)) {
				case 0:
					theme.setVisible(false);
					break;
				// Theme's codes 2 and 3 are passed straight into a new Reward, which replaces the
				// previous instance.
				case 2:
					reward = new Reward(game, 2);
					reward.setVisible(true);
					theme.setVisible(false);
					break;
				case 3:
					reward = new Reward(game, 3);
					reward.setVisible(true);
					theme.setVisible(false);
					break;
				}
			} else if (reward.isVisible()) {
				switch (reward.control(x, y)) {
				case 0:
					reward.setVisible(false);
					break;
				}
			} else {
				if(btmenu.contain(x, y)) {
					game.setScreen(new Menu(game));
					dispose();
				} else if(btsetting.contain(x, y)) {
					option.setVisible(true);
				} else if(btcoin.contain(x, y)) {
					gallery.setVisible(true);
					btcoin.setHinted(false);
				} else if(btnext.contain(x, y)) {
					// Moves the true tab one page forward; on the last page nothing changes, and
					// return ends handling of this touch.
					for(int index = 0; index < page; index++) {
						if(tabs[index]) {
							if(index < page - 1) {
								tabs[index + 1] = true;
								tabs[index] = false;
							}							
							return;
						}
					}	
				} else if(btprev.contain(x, y)) {
					// Moves the true tab one page back; on page 0 nothing changes.
					for(int index = 0; index < page; index++) {
						if(tabs[index]) {
							if(index > 0) {
								tabs[index - 1] = true;
								tabs[index] = false;
							}
							return;
						}
					}
				} else {
					// Only units on the shown page respond, and locked units ignore touches.
					for(int index = 0; index < page; index++) {
						if (tabs[index]) {
							for(int slot = 0; slot < Define.PAGE_NUMBER; slot++) {
								if(pages[index][slot].contain(x, y) && !pages[index][slot].isLocked()) {
									game.setScreen(new Play(game, pages[index][slot].getLevel(), mode));
									dispose();
								}
							}
						}
					}
				}
			}
		}
	}

	public void update(float delta) {
		camera.update();
		btcoin.update(delta);
	}

	@Override
	public void render(float delta) {
		// Input is handled before drawing, so a panel opened or closed by this touch is drawn in
		// the same frame.
		control();
		update(delta);

		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		game.batch.setProjectionMatrix(camera.combined);
		game.batch.begin();

		// Any open overlay dims everything drawn behind it to 0.6 alpha; Gallery and Option set
		// full alpha again when they draw.
		if (option.isVisible() || gallery.isVisible() || theme.isVisible() || reward.isVisible())
			game.batch.setColor(1, 1, 1, 0.6f);
		game.batch.draw(background, 0, 0, Define.GAME_WIDTH, Define.GAME_HEIGHT);
		game.batch.draw(panel, 0, 668, Define.GAME_WIDTH, 132);
		game.batch.draw(pad, 95, 722, 280, 82);
		font.setColor(Color.valueOf("ffcf00"));
		font.getData().setScale(0.8f);
		font.draw(game.batch, String.valueOf(score), 45 + 95, 782, 220, Align.center, true);
		for(int index = 0; index < page; index++) {
			if (tabs[index]) {
				for(int slot = 0; slot < Define.PAGE_NUMBER; slot++) {
					pages[index][slot].render(game.batch);
				}
			}
		}
		
		btcoin.render(game.batch);
		btmenu.render(game.batch);
		btsetting.render(game.batch);
		// The arrow is faded to 0.6 on the last page, but only when no overlay is already dimming
		// the batch; indexing tabs[page - 1] relies on at least one page existing.
		if(tabs[page - 1] && game.batch.getColor().a == 1)
			btnext.render(game.batch, 0.6f);
		else
			btnext.render(game.batch);
		// The back arrow fades the same way on page 0.
		if(tabs[0] && game.batch.getColor().a == 1)
			btprev.render(game.batch, 0.6f);
		else
			btprev.render(game.batch);
		
		// Only one overlay is drawn, chosen in the same order control uses, so the panel drawn is
		// the one receiving input.
		if (option.isVisible())
			option.render(game.batch);
		else if (gallery.isVisible())
			gallery.render(game.batch);
		else if (theme.isVisible())
			theme.render(game.batch);
		else if (reward.isVisible())
			reward.render(game.batch);

		game.batch.end();
	}

	@Override
	public void resize(int width, int height) {
		viewport.update(width, height);
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void hide() {

	}

	@Override
	public void dispose() {

	}
}
