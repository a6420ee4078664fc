/*
 * Runs one level of a tile-pairing board game as a libGDX screen: each frame render calls control
 * for input, then update for game logic, then draws the board, header, buttons and whichever
 * overlay is active. Touches select tiles, and checkMatch pairs two selected tiles of equal value
 * when Functions.checkTwoPoints finds a connecting path. A match hides both tiles, adds score and
 * may open a boost. After the line animation, the board is rearranged according to the level's
 * direction. Overlay booleans such as paused, hinted and boosted are shared by control, update and
 * render and decide which dialog receives touches and whether the clock runs. Hint, shuffle and
 * add-time counts live in game.prefs, so they persist across levels.
 */
package com.miravio.onetultimate.play;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.miravio.onetultimate.Define;
import com.miravio.onetultimate.Define.MODE;
import com.miravio.onetultimate.LinkTwo;
import com.miravio.onetultimate.data.Functions;
import com.miravio.onetultimate.data.Generator;
import com.miravio.onetultimate.level.Level;
import com.miravio.onetultimate.menu.Menu;
import com.miravio.onetultimate.object.Button;
import com.miravio.onetultimate.object.Gem;
import com.miravio.onetultimate.object.Line;
import com.miravio.onetultimate.object.Tile;
import com.miravio.onetultimate.view.Board;
import com.miravio.onetultimate.view.Dialogaddtime;
import com.miravio.onetultimate.view.Dialoghint;
import com.miravio.onetultimate.view.Dialogshuffle;
import com.miravio.onetultimate.view.Drawer;
import com.miravio.onetultimate.view.Header;

import java.util.ArrayList;
import java.util.Random;

/**
 * Screen for one level; a fresh Play is built for a restart or a next level rather than resetting
 * this one.
 */
public class Play implements Screen {

	private OrthographicCamera camera;
	private Viewport viewport;
	private LinkTwo game;
	private MODE mode;
	private TextureAtlas ui, frames;
	private TextureRegion background;

	private BitmapFont font;

	private Button bthint, btpause, bthint1, btnaddtime, btnshuffle;

	/**
	 * Filled by level.genBoost when a boost opens; playBoost reads index 1 as bonus points, index
	 * 3 to choose row or column and index 4 as the row or column index.
	 */
	private int arr[];
	private Random random;
	/**
	 * matched keeps the last matched pair so update can rearrange around their positions after the
	 * animation; selected collects at most two tiles for checkMatch.
	 */
	private ArrayList<Tile> matched, selected;
	private Gem gem;

	private Pause pause;
	private Boost boost;
	private Header header;
	private Generator level;
	private Complete finish;
	private Instruction start;
	private Board board;
	private Hint hint;
	private Dialoghint dialoghint;
	private Dialogaddtime dialogaddtime;
	private Dialogshuffle dialogshuffle;
	private Drawer drawer;
	private Line[] lines;

	private float time;
	/**
	 * help is the level's remaining free hints, point the base score per match, bonus the last
	 * bonus code (0 means none, 10 and above a gem), and pair counts tiles added to selected.
	 */
	private int help, score, bonus, point, star, pair;
	private Tile tiles[][];

	/**
	 * Each overlay flag routes touches in control and picks the dialog drawn in render; while any
	 * is set, update stops the clock and match checking.
	 */
	private boolean started, match, frozen, combo, hinted, hinted1, boosted, addtimed, shuffled, paused, finished;

	public Play(LinkTwo game, int level, Define.MODE mode) {
		this.game = game;
		this.mode = mode;

		camera = new OrthographicCamera();
		viewport = new FitViewport(Define.GAME_WIDTH, Define.GAME_HEIGHT, camera);
		viewport.apply();
		camera.position.set(camera.viewportWidth / 2, camera.viewportHeight / 2, 0);

		ui = this.game.asset.get(Define.UI, TextureAtlas.class);
		frames = this.game.asset.get(Define.FRAMES, TextureAtlas.class);
		background = frames.findRegion("background");

		font = game.asset.get(Define.BMF1, BitmapFont.class);

		bthint = new Button(2000, 710, 90, 90, ui.findRegion("bthint"), ui.findRegion("bthint"));
		btpause = new Button(50, 710, 90, 90, ui.findRegion("btpause"), ui.findRegion("btpause"));
		bthint1 = new Button(970, 710, 90, 90, ui.findRegion("bthint1"), ui.findRegion("bthint1"));
		btnaddtime = new Button(820, 710, 90, 90, ui.findRegion("btnaddtime"), ui.findRegion("btnaddtime"));
		btnshuffle = new Button(1120, 710, 90, 90, ui.findRegion("btnshuffle"), ui.findRegion("btnshuffle"));

		arr = new int[6];
		random = new Random();
		matched = new ArrayList<>();
		selected = new ArrayList<>();

		pause = new Pause(this.game);
		header = new Header(this.game.asset);
		this.level = new Generator(this.game, level, mode);
		start = new Instruction(this.game, this.game.prefs.getAllTheme(mode));
		board = new Board(this.game.asset, new Vector2(28, 28), new Vector2(Define.BOARD_WIDTH, Define.BOARD_HEIGHT), this.level,
				this.game.prefs.getAllTheme(mode), mode);

		// Time, free hints and per-match points all come from the level generator, so the same
		// numbers later serve as the maxima for clamping and star scoring.
		time = this.level.getTime();
		help = this.level.getHint();
		point = this.level.getPoint();
		tiles = board.getTiles();
		star = bonus = pair = score = 0;
		started = match = frozen = combo = hinted = hinted1 = boosted = paused = finished = false;
	}

	@Override
	public void resize(int width, int height) {
		viewport.update(width, height);
	}

	@Override
	public void show() {
	}

	/**
	 * The app going to the background pauses only during active play with no dialog open, so an
	 * open dialog is left showing.
	 */
	@Override
	public void pause() {
		if (started && !boosted && !hinted && !hinted1 && !addtimed && !shuffled && !finished)
			paused = true;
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

	public void control() {
		// Back or Escape closes the first open overlay in this order, or pauses if none is open;
		// before the start or after the finish it returns to the level list.
		if (Gdx.input.isKeyJustPressed(Input.Keys.BACK) || Gdx.input.isKeyJustPressed(Input.Keys.ESCAPE)) {
			if (started && !finished) {
				if (paused) paused = false;
				else if (hinted) hinted = false;
				else if (hinted1) hinted1 = false;
				else if (addtimed) addtimed = false;
				else if (shuffled) shuffled = false;
				else if (boosted) boosted = false;
				else paused = true;
			} else {
				game.setScreen(new Level(game, mode));
				dispose();
			}
		}
		if (Gdx.input.justTouched()) {
			// Maps the touch from window pixels to world units by removing the letterbox gutters
			// and scaling. For example, a 1200-pixel-wide window with 100-pixel gutters and a
			// 1000-unit world maps a touch at 600 to 500. Y is flipped because input counts
			// downward from the top.
			float x = (Gdx.input.getX() - viewport.getLeftGutterWidth())
					* (camera.viewportWidth / (Gdx.graphics.getWidth() - viewport.getLeftGutterWidth() * 2));
			float y = (Gdx.graphics.getHeight() - Gdx.input.getY() - viewport.getBottomGutterHeight())
					* (camera.viewportHeight / (Gdx.graphics.getHeight() - viewport.getBottomGutterHeight() * 2));
			// Only the first active overlay in this chain gets the touch, and a handler result of
			// 0 or more closes it.
			if (!started) {
				if (start.control(x, y) >= 0) started = true;
			} else if (hinted) {
				if (hint.control(x, y) >= 0) hinted = false;
			} else if (hinted1) {
				if (dialoghint.handler(x, y) >= 0) hinted1 = false;
			} else if (addtimed) {
				if (dialogaddtime.handler(x, y) >= 0) addtimed = false;
			} else if (shuffled) {
				if (dialogshuffle.handler(x, y) >= 0) shuffled = false;
			} else if (paused) {
				// Results 0 and 1 fall through to unpause and hide the banner; 2 and 3 replace the
				// screen and return at once; any other result keeps the game paused.
				switch (pause.control(x, y)) {
					case 0:        // play
						if (game.connect != null && !game.prefs.hasNoADs()) game.connect.hideBannerAds();
						break;
					case 1:
						break;
					case 2:        // restart
						game.setScreen(new Play(game, level.getLevel(), mode));
						if (game.connect != null && !game.prefs.hasNoADs()) game.connect.hideBannerAds();
						dispose();
						return;
					case 3:        // home
						game.setScreen(new Menu(game));
						if (game.connect != null && !game.prefs.hasNoADs()) game.connect.hideBannerAds();
						dispose();
						return;
					default:
						return;
				}
				paused = false;
				if (game.connect != null && !game.prefs.hasNoADs()) game.connect.hideBannerAds();
			} else if (boosted) {
				switch (boost.control(x, y)) {
					case 0:        // close
						boosted = false;
						break;
					// Achievement ids follow the bonus code, shifted down by one for gem codes, so
					// bonus 12 unlocks 11.
					case 1:        // apply
						playBoost();
						if (game.connect != null)
							if (bonus < 10) game.connect.unlockAchievement(bonus);
							else game.connect.unlockAchievement(bonus - 1);
						boosted = false;
						break;
					default:
						break;
				}
			} else if (finished) {
				switch (finish.control(x, y)) {
					case 0:        // close
						game.setScreen(new Level(game, mode));
						showAds();
						dispose();
						break;
					// On the last level no new screen is set here, but this screen is still
					// disposed.
					case 1:        // continue
						if (level.getLevel() < Define.GAME_LEVEL)
							game.setScreen(new Play(game, level.getLevel() + 1, mode));
						showAds();
						dispose();
						break;
					case 2:        // replay
						game.setScreen(new Play(game, level.getLevel(), mode));
						showAds();
						dispose();
						break;
					case 3:        // home
						game.setScreen(new Menu(game));
						showAds();
						dispose();
						break;
					default:
						break;
				}
			} else {
				// Buttons are tested before tiles, so a touch on a button never selects a tile.
				if (btpause.contain(x, y)) {
					paused = true;
					if (game.connect != null && !game.prefs.hasNoADs()) game.connect.showBannerAds();
					if (game.connect != null && !game.prefs.hasNoADs()) showAds();
				} else if (btnaddtime.contain(x, y) && mode != MODE.UNTIMED) {
					// Spends one stored add-time, and the clock is clamped so it never exceeds the
					// level's starting time; with none stored, the dialog opens instead.
					int timevalue = game.prefs.getTimevalue();
					if (timevalue > 0) {
						time += Define.ADDTIME;
						if (time > level.getTime()) time = level.getTime();
						timevalue--;
						game.prefs.setTimevalue(timevalue);
					} else {
						dialogaddtime = new Dialogaddtime(game, header.getRemainTime(), true);
						addtimed = true;
					}
				} else if (btnshuffle.contain(x, y)) {
					int shufflevalue = game.prefs.getShufflevalue();
					if (shufflevalue > 0) {
						board.reArrange();
						shufflevalue--;
						game.prefs.setShufflevalue(shufflevalue);
					} else {
						dialogshuffle = new Dialogshuffle(game, header.getRemainTime(), true);
						shuffled = true;
					}
				} else if (bthint1.contain(x, y)) {
					int hintvalue = game.prefs.getHintvalue();
					if (hintvalue > 0) {
						board.showHint();
						hintvalue--;
						game.prefs.setHintvalue(hintvalue);
					} else {
						dialoghint = new Dialoghint(game, header.getRemainTime(), true);
						hinted1 = true;
					}
				} else if (bthint.contain(x, y)) {
					// Free hints first need the header cooldown to expire; an empty allowance
					// opens the Hint dialog with true, and a pending cooldown opens it with false.
					if (help <= 0) {
						hint = new Hint(game, header.getRemainTime(), true);
						hinted = true;
					} else if (header.isCoolDowned()) {
						help--;
						board.showHint();
						header.resetCoolDown();
					} else {
						hint = new Hint(game, header.getRemainTime(), false);
						hinted = true;
					}
				} else {
					// Only toggles selection here; pairing happens later in update through
					// checkMatch, which reads the isSelected flags.
					for (int i = 0; i < level.getRow(); i++) for (int j = 0; j < level.getColumn(); j++) {
						if (tiles[i][j].contain(x, y)) {
							if (tiles[i][j].isVisible()) {
								// A visible tile whose value is 0 or less disappears when touched
								// instead of being selected.
								if (tiles[i][j].getValue() <= 0) {
									tiles[i][j].setVisible(false);
								} else if (tiles[i][j].isSelected()) {
									// Deselecting a tile already counted by checkMatch also
									// removes it from selected and lowers pair, keeping the two in
									// step.
									tiles[i][j].setSelected(false);
									tiles[i][j].setFlipped(false);
									if (selected.contains(tiles[i][j])) {
										selected.remove(tiles[i][j]);
										--pair;
									}
								} else {
									// A new selection clears any hint marker and resets the tile
									// timer.
									if (game.prefs.hasSound()) game.playSound(Define.CLICK, 0.5f);
									tiles[i][j].setSelected(true);
									tiles[i][j].setFlipped(true);
									tiles[i][j].setHinted(false);
									tiles[i][j].setTimer(0.0f);
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Board animation and the match line keep updating even while dialogs are open; the boost
	 * animation takes the place of all game logic while it is shown.
	 */
	public void update(float delta) {
		camera.update();
		board.update(delta);
		if (match) drawer.update(delta);
		if (boosted) boost.update(delta);
		else if (started && !finished && !paused && !hinted && !hinted1 && !addtimed && !shuffled) {
			// The header receives the current score, time and hint allowance every active frame.
			header.update(delta, score, time, help);
			// The board is rearranged only after the match line's 0.5-second timer runs out, so
			// the path is drawn against the old layout.
			if (match && drawer.getTimer() <= 0.0f) {
				// Once a freeze boost sets frozen, it is never cleared in this screen, so no
				// further rearrangement happens for the rest of the level.
				if (!frozen) {
					int direction = level.getDirection();

					// Direction codes 2–11 pass the matched tiles' coordinates to the
					// corresponding Board method; code 1 leaves the board unchanged.
					if (direction != 0) switch (direction) {
						case 1:
							break;
						case 2:
							board.pullLeft((int) matched.get(0).getXY().x, (int) matched.get(1).getXY().x, level.getColumn());
							break;
						case 3:
							board.pullRight((int) matched.get(0).getXY().x, (int) matched.get(1).getXY().x, level.getColumn());
							break;
						case 4:
							board.pullTop((int) matched.get(0).getXY().y, (int) matched.get(1).getXY().y, level.getRow());
							break;
						case 5:
							board.pullBottom((int) matched.get(0).getXY().y, (int) matched.get(1).getXY().y, level.getRow());
							break;
						case 6:
							board.pullHorizon((int) matched.get(0).getXY().x, (int) matched.get(1).getXY().x, (int) matched.get(0).getXY().y, (int) matched.get(1).getXY().y);
							break;
						case 7:
							board.pushHorizon((int) matched.get(0).getXY().x, (int) matched.get(1).getXY().x, (int) matched.get(0).getXY().y, (int) matched.get(1).getXY().y);
							break;
						case 8:
							board.pullVertical((int) matched.get(0).getXY().x, (int) matched.get(1).getXY().x, (int) matched.get(0).getXY().y, (int) matched.get(1).getXY().y);
							break;
						case 9:
							board.pushVertical((int) matched.get(0).getXY().x, (int) matched.get(1).getXY().x, (int) matched.get(0).getXY().y, (int) matched.get(1).getXY().y);
							break;
						case 10:
							board.reArrangeRow((int) matched.get(0).getXY().x);
							board.reArrangeRow((int) matched.get(1).getXY().x);
							break;
						case 11:
							board.reArrangeColumn((int) matched.get(0).getXY().y);
							board.reArrangeColumn((int) matched.get(1).getXY().y);
							break;
						default:
							break;
					} else {
						// Direction 0 picks at random the row of one matched tile and the column
						// of the other.
						if (random.nextBoolean()) {
							board.reArrangeRow((int) matched.get(0).getXY().x);
							board.reArrangeColumn((int) matched.get(1).getXY().y);
						} else {
							board.reArrangeRow((int) matched.get(1).getXY().x);
							board.reArrangeColumn((int) matched.get(0).getXY().y);
						}
					}
					if (mode == MODE.CHALLENGE) board.doChallenge();
				}
				match = false;
				for (Tile tile : selected) {
					tile.setFlipped(false);
					tile.setSelected(false);
				}
				// Clearing pair and selected here starts the next selection from scratch even if a
				// third tile was touched during the animation.
				pair = 0;
				selected.clear();
				board.checkingBoard();
			}
			// The untimed mode never runs out; it checks for completion or for a new pair each
			// frame.
			if (mode == MODE.UNTIMED) {
				if (board.isFinished()) {
					if (game.prefs.hasSound()) game.playSound(Define.VICTORY, 1.0f);
					// Example: 80 tiles at 10 points with a score of 800 gives round(800 × 1.8 /
					// 800) = 2 stars, plus one if at least 80% of the starting hints remain,
					// capped at 3.
					star = Math.round(score * 1.8f / (level.getRow() * level.getColumn() * point));
					if (help >= level.getHint() * 0.8f) star++;
					if (star > 3) star = 3;
					// Unused hints add 1.5 × point each; the integer division then truncates to a
					// multiple of 5, so 1234 becomes 1230.
					score = (int) (score + help * point * 1.5f);
					score = Math.round(score / 5) * 5;
					finished = true;
					level.unlockLevel(score, star);
					finish = new Complete(this.game, true, score, star, level.getLevel(), mode);
				} else checkMatch();
			} else if (time > 0.0f) {
				// The clock is decremented before the completion check, so a level cleared on its
				// final frame still counts as won.
				time -= delta;
				if (board.isFinished()) {
					if (game.prefs.hasSound()) game.playSound(Define.VICTORY, 1.0f);
					// Example: 60 of 120 seconds left gives round(2.0) = 2 stars; one more each
					// for keeping 75% of hints and for scoring above 75% of tiles × point, capped
					// at 3.
					star = Math.round(time * 4.0f / level.getTime());
					if (help >= level.getHint() * 0.75f) star++;
					if (score > point * level.getRow() * level.getColumn() * 0.75f) star++;
					if (star > 3) star = 3;
					score = (int) (score + help * point * 1.5f);
					// Remaining seconds pay point per six seconds, so 60 seconds left gives 10 ×
					// point.
					score += Math.round(time / 6) * point;
					score = Math.round(score / 5) * 5;
					finished = true;
					level.unlockLevel(score, star);
					// A win records this as the last level and resets the attempt counter.
					game.prefs.setLastLevel(level.getLevel());
					game.prefs.setAttempt(0);
					finish = new Complete(this.game, true, score, star, level.getLevel(), mode);
				} else checkMatch();
			} else {
				// Time has run out: the level fails with zero stars, and the attempt counter grows
				// by one.
				score = Math.round(score / 5) * 5;
				finished = true;
				if (game.prefs.hasSound()) game.playSound(Define.FAILED, 1.0f);
				game.prefs.setLastLevel(level.getLevel());
				game.prefs.setAttempt(game.prefs.getAttempt() + 1);
				finish = new Complete(this.game, false, score, 0, level.getLevel(), mode);
			}
		}
	}

	@Override
	public void render(float delta) {
		// Input is handled before logic each frame, so a tap takes effect in this frame's update.
		control();
		update(delta);

		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		game.batch.setProjectionMatrix(camera.combined);

		game.batch.begin();
		// The scene is drawn at 60% alpha whenever an overlay or the intro is shown.
		if (!started || paused || hinted || hinted1 || addtimed || shuffled || boosted || finished) game.batch.setColor(1, 1, 1, 0.6f);
		game.batch.draw(background, 0, 0, Define.GAME_WIDTH, Define.GAME_HEIGHT);
		board.render(game.batch);

		header.render(game.batch);
		font.setColor(Color.valueOf("ffff66"));
		font.getData().setScale(0.5f);
		bthint1.render(game.batch);
		if (mode != MODE.UNTIMED) {
			btnaddtime.render(game.batch);
			int timevalue = game.prefs.getTimevalue();
			// The x-counts are read from prefs on every frame, so purchases and boosts show up
			// immediately.
			font.draw(game.batch, "x" + String.valueOf(timevalue), 790, 795, 200, Align.center, true);
		}
		btnshuffle.render(game.batch);
		int hintvalue = game.prefs.getHintvalue();
		font.draw(game.batch, "x" + String.valueOf(hintvalue), 940, 795, 200, Align.center, true);

		int shufflevalue = game.prefs.getShufflevalue();
		font.draw(game.batch, "x" + String.valueOf(shufflevalue), 1090, 795, 200, Align.center, true);
		btpause.render(game.batch);
		if (match) drawer.render(game.batch);
		// Only one overlay is drawn, chosen by this priority chain, which does not follow the
		// order used for touches in control.
		if (!started) start.render(game.batch);
		else if (paused) pause.render(game.batch);
		else if (hinted) hint.render(game.batch);
		else if (hinted1) dialoghint.render(game.batch);
		else if (addtimed) dialogaddtime.render(game.batch);
		else if (shuffled) dialogshuffle.render(game.batch);
		else if (boosted) boost.render(game.batch);
		else if (finished) finish.render(game.batch);
		game.batch.end();
	}

	/**
	 * Bonus codes below 10 grant the item boost named on each case; codes of 10 and above award
	 * the gem with index bonus − 10.
	 */
	public void playBoost() {
		if (game.prefs.hasSound()) game.playSound(Define.BOOST, 1.0f);
		if (bonus < 10) switch (bonus) {
			case 1:        // +1 x Time
				int timevalue = game.prefs.getTimevalue();
				timevalue++;
				game.prefs.setTimevalue(timevalue);
				break;
			case 2:        // Points
				score += arr[1];
				break;
			case 3:        // +1 x Hint
				int hintvalue = game.prefs.getHintvalue();
				hintvalue++;
				game.prefs.setHintvalue(hintvalue);
				break;
			case 4:        // Select one matchable pair
				if (!board.isFinished()) {
					// Scans in row-major order for the first two visible, distinct,
					// positive-valued tiles with equal values that checkTwoPoints can connect.
					for (int i = 0; i < level.getRow(); i++) for (int j = 0; j < level.getColumn(); j++) if (tiles[i][j].isVisible() && tiles[i][j].getValue() > 0)
						for (int m = 0; m < level.getRow(); m++) for (int n = 0; n < level.getColumn(); n++)
							if (tiles[m][n].isVisible() && tiles[m][n].getValue() == tiles[i][j].getValue() && !tiles[m][n].equals(tiles[i][j])) {
								lines = Functions.checkTwoPoints(tiles[i][j].getXY(), tiles[m][n].getXY(), tiles, level);
								if (lines != null) {
									// The current selection is dropped so that the next checkMatch
									// finds exactly the chosen pair and scores it as a normal
									// match.
									for (Tile tile : selected) {
										tile.setFlipped(false);
										tile.setSelected(false);
									}
									pair = 0;
									selected.clear();

									tiles[i][j].setFlipped(true);
									tiles[i][j].setSelected(true);
									tiles[m][n].setFlipped(true);
									tiles[m][n].setSelected(true);
									// Returns as soon as one pair is found; if none is
									// connectable, nothing is selected.
									return;
								}
							}
				}
				break;
			case 5:        // Rearrange a row or a column
				// When arr[3] is 1, the row arr[4] is rearranged; any other value rearranges the
				// column arr[4].
				if (arr[3] == 1) board.reArrangeRow(arr[4]);
				else board.reArrangeColumn(arr[4]);
				break;
			case 6:        // Combo: extra points per match
				combo = true;
				break;
			case 7:        // +1 x Shuffle
				int shufflevalue = game.prefs.getShufflevalue();
				shufflevalue++;
				game.prefs.setShufflevalue(shufflevalue);
				break;
			case 8:        // Freeze the board
				frozen = true;
				break;
		} else {
			// The Gem is built only to read its color; position and size are zero because it is
			// never drawn.
			gem = new Gem(game.asset, new Vector2(0, 0), new Vector2(0, 0), bonus - 10);
			switch (gem.getColor()) {
				case RED:        // x 2 Score
					score *= 2;
					break;
				case BLUE:        // +500 Score
					score += 500;
					break;
				case GREEN:        // x 2 Score
					score *= 2;
					break;
				case VIOLET:        // +500 Score
					score += 500;
					break;
				default:
					break;
			}
			// Records the gem index with a count of 1 in prefs.
			game.prefs.setGem(bonus - 10, 1);
		}
	}

	/**
	 * Shows an interstitial only when ads are enabled, at least Define.ADS_NUMBER milliseconds
	 * have passed since the last one and the level is above 1; the show time is then stored.
	 */
	public void showAds() {
		if (game.connect != null && !game.prefs.hasNoADs() &&
				TimeUtils.timeSinceMillis(game.prefs.getLastTime()) >= Define.ADS_NUMBER &&
				level.getLevel() > 1) {
			game.connect.showInterstitialAds();
			game.prefs.setLastTime(TimeUtils.millis());
		}
	}

	/**
	 * Returns 1 for a scored match, -1 for a pair that does not match and 0 while fewer than two
	 * tiles are collected.
	 */
	public int checkMatch() {
		for (int i = 0; i < level.getRow(); i++) {
			// The pair++ < 2 test runs last in the chain, so pair counts only tiles that are
			// actually added to selected.
			for (int j = 0; j < level.getColumn(); j++) if (tiles[i][j].isSelected() && tiles[i][j].isVisible() && !selected.contains(tiles[i][j]) && pair++ < 2) {
				selected.add(tiles[i][j]);
				// Both tiles get a 0.5-second timer, and pair resets whether or not they match.
				if (pair >= 2) {
					selected.get(0).setTimer(0.5f);
					selected.get(1).setTimer(0.5f);
					pair = 0;
					int value1 = selected.get(0).getValue();
					int value2 = selected.get(1).getValue();
					// A match needs equal values and a non-null path; without a path, equal tiles
					// fall through and are deselected like a mismatch.
					if (value1 == value2) {
						lines = Functions.checkTwoPoints(selected.get(0).getXY(), selected.get(1).getXY(), tiles, level);
						if (lines != null) {
							drawer = new Drawer(game.asset, Functions.convertLines(lines, tiles, level));
							drawer.setTimer(0.5f);
							selected.get(0).setVisible(false);
							selected.get(0).setHinted(false);
							selected.get(1).setVisible(false);
							selected.get(1).setHinted(false);
							match = true;
							matched.clear();
							matched.add(selected.get(0));
							matched.add(selected.get(1));
							// Scores depend on the path's segment count. With point 10, one
							// segment gives 10, two give 15 and three give 20; combo adds another
							// point.
							switch (Functions.countLines(lines)) {
								case 1:
									score += point;
									break;
								case 2:
									score += point + point / 2;
									break;
								case 3:
									score += point + point;
									break;
								default:
									break;
							}
							if (combo) score += point;
							// The first tile's bonus takes precedence; if neither tile has one,
							// the level may generate a bonus, and any nonzero code opens the Boost
							// dialog with the arr values.
							bonus = selected.get(0).getBonus() != 0 ? (selected.get(0)).getBonus() :
									selected.get(1).getBonus();
							if (bonus == 0) bonus = level.genBonus();
							if (bonus != 0) {
								boosted = true;
								level.genBoost(arr);
								boost = new Boost(game, bonus, arr);
							}
							if (game.prefs.hasSound()) game.playSound(Define.MATCH, 1.0f);
							selected.clear();
							return 1;
						}
					}
					// On a mismatch both tiles are unselected but stay flipped.
					selected.get(0).setSelected(false);
					selected.get(1).setSelected(false);
					selected.clear();
					return -1;
				}
			}
		}
		return 0;
	}
}
