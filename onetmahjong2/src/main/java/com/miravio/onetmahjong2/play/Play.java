/*
 * Runs one level as a libGDX screen: the constructor builds the Generator, Board and overlays, and
 * each render call runs control for input, then update for timers and game rules, then draws. The
 * flags started, paused, hinted, boosted and finished decide which overlay takes touches and is
 * drawn. Touches only mark tiles as selected. Each update calls checkMatch, which pairs the
 * selected tiles, checks for a connecting path and starts the Drawer animation. When that
 * animation ends, update moves the remaining tiles in the level's direction and clears the
 * selection. A bonus found on a match opens the Boost overlay, whose accept button calls
 * playBoost.
 */
package com.miravio.onetmahjong2.play;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.miravio.onetmahjong2.Define;
import com.miravio.onetmahjong2.LinkTwo;
import com.miravio.onetmahjong2.data.Functions;
import com.miravio.onetmahjong2.data.Generator;
import com.miravio.onetmahjong2.level.Level;
import com.miravio.onetmahjong2.menu.Menu;
import com.miravio.onetmahjong2.object.Button;
import com.miravio.onetmahjong2.object.Gem;
import com.miravio.onetmahjong2.object.Line;
import com.miravio.onetmahjong2.object.Tile;
import com.miravio.onetmahjong2.view.Board;
import com.miravio.onetmahjong2.view.Drawer;
import com.miravio.onetmahjong2.view.Header;

import java.util.ArrayList;
import java.util.Random;

public class Play implements Screen{
	private OrthographicCamera camera;
	private Viewport viewport;
	private LinkTwo game;
	private Define.MODE mode;
	/**
	 * arr holds six values filled by level.genBoost and read by playBoost; pair counts the tiles
	 * added to the current pairing; point is the base score per match; help is the number of hints
	 * left; bonus is the last bonus code, where 1 to 8 are boosts and 10 or more is a gem index
	 * plus 10.
	 */
	private int score, help, point, bonus, arr[], pair;
	private int star;
	private float time;
	private Button btpause, bthint;
	private TextureAtlas ui, frames;
	private TextureRegion background;
	private Header header;
	private Generator level;
	private Board board;
	private Tile tiles[][];
	private Instruction start;
	private Pause pause;
	private boolean paused, started, finished, hinted, match,
					frozen, combo, boosted;
	private Complete finish;
	/**
	 * selected holds the tiles of the pairing in progress, so it holds at most two.
	 */
	private ArrayList<Tile> selected;
	private Line lines[];
	private Drawer drawer;
	private Hint hint;
	private Boost boost;
	private Random random;
	/**
	 * matched keeps the last matched pair after selected is cleared, so update can still move the
	 * board around their positions when the path animation ends.
	 */
	private ArrayList<Tile> matched;
	private Gem gem;
	
	public Play(LinkTwo g, int id, Define.MODE gmode){
		camera = new OrthographicCamera();
		// A FitViewport with a fixed virtual size, plus a centered camera, gives world coordinates
		// from 0 to GAME_WIDTH and 0 to GAME_HEIGHT whatever the window size.
		viewport = new FitViewport(Define.GAME_WIDTH, Define.GAME_HEIGHT, camera);
		viewport.apply();
		camera.position.set(camera.viewportWidth / 2, camera.viewportHeight / 2, 0);
		game = g;
		mode = gmode;
		ui = game.asset.get(Define.UI, TextureAtlas.class);
		frames = game.asset.get(Define.FRAMES, TextureAtlas.class);
		background = frames.findRegion("background");
		bthint = new Button(1000, 710, 90, 90, ui.findRegion("bthint"), ui.findRegion("bthint"));
		btpause = new Button(1118, 710, 90, 90, ui.findRegion("btpause"), ui.findRegion("btpause"));
		arr = new int[6];
		random = new Random();
		matched = new ArrayList<Tile>();
		selected = new ArrayList<Tile>();
		pause = new Pause(game);
		header = new Header(game.asset);
		level = new Generator(game, id, mode);
		start = new Instruction(game, game.prefs.getAllTheme(mode));
		board = new Board(game.asset, new Vector2(28, 28), new Vector2(Define.BOARD_WIDTH, Define.BOARD_HEIGHT), level, game.prefs.getAllTheme(mode), mode);
		time = level.getTime();
		help = level.getHint();
		point = level.getPoint();
		tiles = board.getTiles();
		star = score = bonus = pair = 0;
		started = finished = hinted = match
				= frozen = combo = boosted
				= paused = false;
	}
	
	@Override
	public void show() {}

	public void control(){
		// Back or Escape closes the top overlay in the order pause, hint, boost, or pauses the
		// game if none is open. Before the start or after the finish, it returns to level select.
		if(Gdx.input.isKeyJustPressed(Keys.BACK)
				|| Gdx.input.isKeyJustPressed(Keys.ESCAPE)){
			if(started && !finished){
				if(paused) paused = false;
				else if(hinted) hinted = false;
				else if(boosted) boosted = false;
				else paused = true;
			}
			else {
				game.setScreen(new Level(game, mode));
				dispose();
			}
		}
		if(Gdx.input.justTouched()){
			// The touch is converted to world units by removing the gutters and scaling by the
			// virtual size over the drawn area. For example, with a 1920-pixel window and
			// 160-pixel gutters, x = 1120 maps to (1120 - 160) * W / 1600 = 0.6W. The y value is
			// first flipped, because screen y grows downward.
			float x = (Gdx.input.getX() - viewport.getLeftGutterWidth())
					* (camera.viewportWidth / (Gdx.graphics.getWidth() 
							- viewport.getLeftGutterWidth() * 2));
			float y = (Gdx.graphics.getHeight() - Gdx.input.getY() 
					- viewport.getBottomGutterHeight()) * (camera.viewportHeight
					/ (Gdx.graphics.getHeight() - viewport.getBottomGutterHeight() * 2));
			// Only the first matching state gets the touch: the instruction screen, then the hint,
			// pause, boost and finish overlays, then the HUD buttons, and last the tiles.
			if(!started){
				if(start.control(x, y) >= 0) started = true; 
			}
			else if(hinted){
				if(hint.control(x, y) >= 0) hinted = false;
			}
			else if (paused){
				switch (pause.control(x, y)) {
					// Code 0 (close) and code 1 (continue) both just resume.
					case 0:
					case 1: paused = false; break;
					case 2: {
						game.setScreen(new Play(game, level.getLevel(), mode)); 
						dispose(); 
						break;
					}
					case 3:	{
						game.setScreen(new Menu(game)); 
						dispose(); 
						break;
					}
				}
			}
			else if(boosted){
				switch (boost.control(x, y)) {
					case 0: boosted = false; break;
					// Only code 1 applies the boost; code 0 closes without it, and any other code
					// keeps the overlay open.
					case 1: {
						playBoost();
						if(game.connect != null){
							// The launcher has an achievement for each of the boosts 1 to 6.
							if(bonus <= 6)
								game.connect.unlockAchievement(bonus);
						}
						boosted = false; break;
					}
				}
			}
			else if(finished){
				switch (finish.control(x, y)) {
					case 0:	game.setScreen(new Level(game, mode));
							showAds();
							dispose(); break;
					case 1:	if(level.getLevel() < Define.GAME_LEVEL)
								game.setScreen(new Play(game, level.getLevel() + 1, mode));
							showAds();
							dispose(); break;
					case 2:	game.setScreen(new Play(game, level.getLevel(), mode));
							showAds();
							dispose(); break;
					case 3:	game.setScreen(new Menu(game));
							showAds();
							dispose(); break;
				}
			}
			else if(btpause.contain(x, y)) paused = true;
			else if(bthint.contain(x, y)){
				// With no hints left, the hint overlay opens with a true flag. With hints left,
				// one is used only if the cooldown has ended, and the cooldown then restarts;
				// otherwise the overlay opens with a false flag.
				if(help <= 0) {
					hint = new Hint(game, header.getRemainTime(), true);
					hinted = true; 
				}
				else {
					if(header.isCoolDowned()){
						help--;
						board.showHint();
						header.resetCoolDown();
					}
					else {
						hint = new Hint(game, header.getRemainTime(), false);
						hinted = true;
					}
				}
			}
			else {	
				// A tile with a value of 0 or less is hidden on touch. A selected tile is
				// deselected and, if it was already in a pairing, removed from it. Any other tile
				// is selected and flipped, and its hint mark and timer are cleared. Pairing itself
				// happens later, in checkMatch.
				for(int i = 0; i < level.getRow(); i++) {
					for(int j = 0; j < level.getColumn(); j++){
						if(tiles[i][j].contain(x, y) && tiles[i][j].isVisible()){
							if(tiles[i][j].getValue() <= 0) tiles[i][j].setVisible(false);
							else if(tiles[i][j].isSelected()) {
								tiles[i][j].setSelected(false);
								tiles[i][j].setFlipped(false);
								if(selected.contains(tiles[i][j])) {
									selected.remove(tiles[i][j]);
									pair--;
								}
							}
							else {
								if(game.prefs.hasSound()) game.playSound(Define.CLICK, 0.5f);
								tiles[i][j].setSelected(true);
								tiles[i][j].setFlipped(true);
								tiles[i][j].setHinted(false);
								tiles[i][j].setTimer(0f);
							}
						}
					}
				}
				
			}
		}
	}
	
	@Override
	public void render(float delta) {
		control();
		update(delta);
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		game.batch.setProjectionMatrix(camera.combined);
		game.batch.begin();
		// Any open overlay dims everything drawn after it to 60% alpha, including the board,
		// header and buttons.
		if(!started || paused || hinted || boosted || finished)
			game.batch.setColor(1, 1, 1, 0.6f);
		game.batch.draw(background, 0, 0, Define.GAME_WIDTH, Define.GAME_HEIGHT);
		board.render(game.batch);
		header.render(game.batch);
		bthint.render(game.batch);
		btpause.render(game.batch);
		if(match) drawer.render(game.batch);
		if(!started) start.render(game.batch);
		else if(paused) pause.render(game.batch);
		else if(hinted) hint.render(game.batch);
		else if(boosted) boost.render(game.batch);
		else if(finished) finish.render(game.batch);
		game.batch.end();
	}

	@Override
	public void resize(int width, int height) {
		viewport.update(width, height);
	}

	@Override
	public void pause() {
		// When the app is backgrounded, the pause overlay opens only during play with no other
		// overlay showing.
		if(started && !boosted && !hinted && !finished) paused = true;
	}
	
	@Override
	public void resume() {}

	@Override
	public void hide() {}

	@Override
	public void dispose() {}
	
	public void update(float delta){
		// The board and the match-path animation always advance, even behind overlays. An open
		// boost stops the clock, and the clock and rules run only while started, not finished, not
		// paused and not hinted.
		camera.update();
		board.update(delta);
		if(match) drawer.update(delta);
		if(boosted) boost.update(delta);
		else if(started && !finished && !paused && !hinted){
			header.update(delta, score, time, help);
			// Once the path animation ends, the level's direction code picks the Board move, using
			// the matched pair's coordinates. Codes without a case, such as 1, leave the board as
			// it is.
			if(match && drawer.getTimer() <= 0){
				// frozen is set by boost 8 and never cleared, so from then on matches move no
				// tiles and skip the challenge step.
				if(!frozen) {
					switch (level.getDirection()) {
						case 2: board.pullLeft((int) matched.get(0).getXY().x, 
								(int) matched.get(1).getXY().x, level.getColumn());break;
						case 3: board.pullRight((int) matched.get(0).getXY().x, 
								(int) matched.get(1).getXY().x, level.getColumn());break;
						case 4: board.pullTop((int) matched.get(0).getXY().y, 
								(int) matched.get(1).getXY().y, level.getRow());break;
						case 5: board.pullBottom((int) matched.get(0).getXY().y, 
								(int) matched.get(1).getXY().y, level.getRow());break;
						case 6: board.pullHorizon((int) matched.get(0).getXY().x, 
								(int) matched.get(1).getXY().x, (int) matched.get(0).getXY().y, 
								(int) matched.get(1).getXY().y);break;
						case 7: board.pushHorizon((int) matched.get(0).getXY().x, 
								(int) matched.get(1).getXY().x, (int) matched.get(0).getXY().y, 
								(int) matched.get(1).getXY().y);break;
						case 8: board.pullVertical((int) matched.get(0).getXY().x, 
								(int) matched.get(1).getXY().x, (int) matched.get(0).getXY().y, 
								(int) matched.get(1).getXY().y);break;
						case 9: board.pushVertical((int) matched.get(0).getXY().x, 
								(int) matched.get(1).getXY().x, (int) matched.get(0).getXY().y, 
								(int) matched.get(1).getXY().y);break;
						case 10: board.reArrangeRow((int) matched.get(0).getXY().x); 
						board.reArrangeRow((int) matched.get(1).getXY().x);break;
						case 11: board.reArrangeColumn((int) matched.get(0).getXY().y); 
						board.reArrangeColumn((int) matched.get(1).getXY().y);break;
						// direction 0: rearrange a random row and column of the matched pair
						case 0: if(random.nextBoolean()){
							board.reArrangeRow((int) matched.get(0).getXY().x);
							board.reArrangeColumn((int) matched.get(1).getXY().y);
							}
						else {
							board.reArrangeRow((int) matched.get(1).getXY().x);
							board.reArrangeColumn((int) matched.get(0).getXY().y);
							}
						break;
					} 
					if(mode == Define.MODE.CHALLENGE) board.doChallenge();
				}
				match = false;
				for(Tile tile : selected){
					tile.setFlipped(false); 
					tile.setSelected(false);
				}
				pair = 0;
				selected.clear();
				// The selection is cleared before checkingBoard, so the board is checked with no
				// tiles flipped.
				board.checkingBoard();
			}
			if(mode == Define.MODE.UNTIMED){
				if(board.isFinished()){
					if(game.prefs.hasSound()) game.playSound(Define.VICTORY, 1f);
					// Stars in untimed mode come from the score compared with the board size. For
					// example, a board of 8 by 10 with point 10 and a score of 400 gives round(400
					// * 1.8 / 800) = round(0.9) = 1. One more star is given for keeping at least
					// 80% of the hints, up to a maximum of 3.
					star = Math.round(score * 1.8f /
							(level.getRow() * level.getColumn() * point));
					if(help >= level.getHint() * 0.8f) star++;
					if(star > 3) star = 3;
					score = (int) (score + help * point * 1.5f);
					// score / 5 is integer division, so this rounds down to a multiple of 5, for
					// example 437 becomes 435.
					score = Math.round(score / 5) * 5;
					finished = true;
					level.unlockLevel(score, star);
					finish = new Complete(game, true, score, star, level.getLevel(), mode);
				}
				else checkMatch();
			}
			else if(time > 0){
				time -= delta;
				if(board.isFinished()){
					if(game.prefs.hasSound()) game.playSound(Define.VICTORY, 1f);
					// Timed stars start from the share of time left times 4, so half the time left
					// gives 2. One star is added for keeping 75% of the hints and one for scoring
					// above 75% of rows * cols * point, up to a maximum of 3.
					star = Math.round((time * 4) / level.getTime());
					if(help >= level.getHint() * 0.75f) star++;
					if(score > point * level.getRow() * level.getColumn() * 0.75f) 
						star++;
					if(star > 3) star = 3;
					score = (int) (score + help * point * 1.5f);
					// Remaining time adds point for every 6 seconds, rounded, so 30 seconds left
					// with point 10 adds 50.
					score += Math.round(time / 6) * point;
					score = Math.round(score / 5) * 5;
					finished = true;
					level.unlockLevel(score, star);
					game.prefs.setLastLevel(level.getLevel());
					game.prefs.setAttempt(0);
					finish = new Complete(game, true, score, star, level.getLevel(), mode);
				}
				else checkMatch();
			}
			else {
				// Time has run out: the level is lost with 0 stars, and the stored attempt count
				// goes up by one.
				score = Math.round(score / 5) * 5;
				finished = true;
				if(game.prefs.hasSound()) game.playSound(Define.FAILED, 1f);
				game.prefs.setLastLevel(level.getLevel());
				game.prefs.setAttempt(game.prefs.getAttempt() + 1);
				finish = new Complete(game, false, score, 0, level.getLevel(), mode);
			}
		}
	}
	
	//0 - no pair checked, 1 - matched, -1 - not matched
	public int checkMatch(){
		// The board is scanned row by row for selected, visible tiles not yet paired. The second
		// tile found completes the pair: both get a 0.5-second timer and pair resets. Equal values
		// joined by a valid path are hidden and matched; any other pair is deselected and gives
		// -1.
		for(int i = 0; i < level.getRow(); i++) {
			for(int j = 0; j < level.getColumn(); j++){		
				if(tiles[i][j].isSelected() && tiles[i][j].isVisible()
						&& !selected.contains(tiles[i][j])){
					if(pair++ < 2){
						selected.add(tiles[i][j]);
						if(pair == 2){
							selected.get(0).setTimer(0.5f);
							selected.get(1).setTimer(0.5f);
							pair = 0;
							if(selected.get(0).getValue() == selected.get(1).getValue()){
								lines = Functions.checkTwoPoints(selected.get(0).getXY(),
										selected.get(1).getXY(), tiles, level);
								if(lines != null){
									drawer = new Drawer(game.asset, 
											Functions.convertLines(lines, tiles, level));
									drawer.setTimer(0.5f);
									selected.get(0).setVisible(false);
									selected.get(0).setHinted(false);
									selected.get(1).setVisible(false);
									selected.get(1).setHinted(false);
									match = true;
									matched.clear(); 
									matched.add(selected.get(0));
									matched.add(selected.get(1));
									// The score depends on the path's line count: with point 10, 1
									// line gives 10, 2 lines give 15 and 3 lines give 20. The
									// combo boost adds another point on every later match.
									switch (Functions.countLines(lines)) {
										case 1: score += point; break;
										case 2: score = score + point 
												+ point / 2; break;
										case 3: score = score + point + point;break;
									}
									if(combo) score += point;
									// The first tile's bonus is used if it has one, otherwise the
									// second's. If neither has one, the generator may roll one,
									// and any nonzero result opens the boost overlay.
									bonus = (selected.get(0).getBonus() != 0)
											? selected.get(0).getBonus() : selected.get(1).getBonus();
									if(bonus == 0) bonus = level.genBonus();
									if(bonus != 0) {
										boosted = true;
										level.genBoost(arr);
										boost = new Boost(game, bonus, arr);
									}
									if(game.prefs.hasSound()) game.playSound(Define.MATCH, 1f);
									selected.clear();
									return 1;
								}
							}
							selected.get(0).setSelected(false);
							selected.get(1).setSelected(false);
							selected.clear();
							return -1;
						}
					}
				}
			}
		}
		return 0;
	}
	
	public void playBoost(){
		if(game.prefs.hasSound()) game.playSound(Define.BOOST, 1f);
		// Codes 1 to 8 use arr: 1 adds arr[0] to the time, 2 adds arr[1] to the score, 3 adds
		// arr[2] hints, 4 selects a matchable pair, 5 rearranges row or column arr[4], chosen by
		// arr[3], 6 turns on combo, 7 reshuffles the board and 8 freezes tile movement. Code 9
		// does nothing.
		if(bonus < 10) switch (bonus) {
			case 1: time += arr[0];	break;
			case 2: score += arr[1]; break;
			case 3: help += arr[2]; 
					header.setCoolDownTime(Define.HINT_TIME); break;
			// The first visible pair with equal values and a valid path gets selected. checkMatch
			// on the next update then matches it as if the player had picked it. found breaks out
			// of all four loops.
			case 4: if(!board.isFinished()){
						boolean found = false;
						for(int i = 0; i < level.getRow(); i++) {
							for(int j = 0; j < level.getColumn(); j++){
								if(tiles[i][j].isVisible() && tiles[i][j].getValue() > 0){
									for(int x = 0; x < level.getRow(); x++) {
										for(int y = 0; y < level.getColumn(); y++){
											if(tiles[x][y].isVisible() 
													&& tiles[x][y].getValue() == tiles[i][j].getValue()
													&& !tiles[x][y].equals(tiles[i][j])){
												lines = Functions.checkTwoPoints(tiles[i][j].getXY(),
														tiles[x][y].getXY(), tiles, level);
												if(lines != null){
													for(Tile tile : selected){
														tile.setFlipped(false); 
														tile.setSelected(false);
													}
													pair = 0;
													selected.clear();
													tiles[i][j].setFlipped(true);
													tiles[i][j].setSelected(true);
													tiles[x][y].setFlipped(true);
													tiles[x][y].setSelected(true);
													found = true;
												}
											}if(found) break;
										}if(found) break;
									}
								}if(found) break;
							}if(found) break;
						}
					}
					break;
			case 5: if(arr[3] == 1) board.reArrangeRow(arr[4]);
					else board.reArrangeColumn(arr[4]);break;
			case 6: combo = true; break;
			case 7: board.reArrange(); break;
			case 8: frozen = true; break;
		} 
		else {
			// For codes of 10 or more, bonus - 10 is the gem index: red and green double the
			// score, blue and violet add 500, and the gem is stored in the preferences.
			gem = new Gem(game.asset, (new Vector2(0, 0)), new Vector2(0, 0), bonus - 10);
			switch (gem.getColor()) {
				case RED: score *= 2; break;
				case BLUE: score += 500; break;
				case GREEN: score *= 2; break;
				case VIOLET: score += 500; break;
			}
			game.prefs.setGem(bonus - 10, 1);
		}
	}
	
	public void showAds(){
		// An interstitial ad shows only with a platform connector, ads not turned off, at least
		// ADS_NUMBER milliseconds since the last ad, and a level above 1. The time of the ad is
		// then stored.
		if(game.connect != null && !game.prefs.hasNoADs() && 
				TimeUtils.timeSinceMillis(game.prefs.getLastTime()) >= Define.ADS_NUMBER
				&& level.getLevel() > 1){
			game.connect.showInterstitialAds();
			game.prefs.setLastTime(TimeUtils.millis());
		}
	}
}
