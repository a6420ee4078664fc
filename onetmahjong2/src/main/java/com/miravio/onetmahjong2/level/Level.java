/*
 * Implements the level-select screen for one game mode. It sums the stored scores of every level,
 * lays the level tiles out in pages of Define.PAGE_NUMBER, and shows one page at a time with arrow
 * buttons. Four popups (option, gallery, theme, reward) share the screen. At most one of them is
 * drawn and gets input, chosen in that fixed priority order, and while any is open the background
 * is dimmed and the base buttons ignore touches. Each frame, render calls control for input, then
 * update, then draws.
 */
package com.miravio.onetmahjong2.level;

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
import com.miravio.onetmahjong2.Define;
import com.miravio.onetmahjong2.LinkTwo;
import com.miravio.onetmahjong2.menu.Menu;
import com.miravio.onetmahjong2.object.Button;
import com.miravio.onetmahjong2.object.Unit;
import com.miravio.onetmahjong2.play.Play;

public class Level implements Screen {
    private OrthographicCamera camera = new OrthographicCamera();
    private Viewport viewport = new FitViewport(Define.GAME_WIDTH, Define.GAME_HEIGHT, camera);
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
    private Reward reward;
    private Theme theme;
    private Option option;
    /**
     * Sum of getAllScore over levels 1..total for this mode, shown centered in the top pad.
     */
    private long score;
    private int total;
    /**
     * Number of pages, equal to total divided by PAGE_NUMBER rounded up.
     */
    private int page;
    /**
     * The page whose flag is true is the one drawn and hit-tested; the constructor sets at most
     * one flag, and the arrows move it.
     */
    private boolean[] tabs;
    private Unit[][] pages;

    public Level(LinkTwo game, Define.MODE mode) {
        this.game = game;
        this.mode = mode;
        // Applies the viewport and centers the camera, so world coordinates run from 0,0 at the
        // bottom-left to GAME_WIDTH, GAME_HEIGHT at the top-right.
        this.viewport.apply();
        camera.position.set(camera.viewportWidth / 2, camera.viewportHeight / 2, 0);
        ui = this.game.asset.get(Define.UI, TextureAtlas.class);
        font = this.game.asset.get(Define.BMF1, BitmapFont.class);
        frames = this.game.asset.get(Define.FRAMES, TextureAtlas.class);
        pad = ui.findRegion("pad");
        panel = frames.findRegion("panel");
        background = frames.findRegion("background");
        btcoin = new Button(95, 727, 65, 65, ui.findRegion("coin"), ui.findRegion("coin"));
        btmenu = new Button(1118, 710, 90, 90, ui.findRegion("btmenu2"), ui.findRegion("btmenu2"));
        btsetting = new Button(1000, 710, 90, 90, ui.findRegion("btsetting2"), ui.findRegion("btsetting2"));
        btprev = new Button(5, 285, 75, 100, ui.findRegion("arrowleft"), ui.findRegion("arrowleft"));
        btnext = new Button(1200, 285, 75, 100, ui.findRegion("arrowright"), ui.findRegion("arrowright"));
        gallery = new Gallery(game);
        // Starts as the reward with id 2. control replaces it with a new Reward of id 2 or 3
        // before showing it.
        reward = new Reward(game, 2);
        theme = new Theme(game, mode);
        option = new Option(game, mode);
        score = 0;
        total = Define.GAME_LEVEL;
        for (int i = 1; i <= total; i++) {
            score += game.prefs.getAllScore(i, mode);
        }
        // Ceiling division. For example, 40 levels at 18 per page gives 40/18 = 2, plus 1 for the
        // remainder 4, so 3 pages.
        page = total / Define.PAGE_NUMBER;
        if (total % Define.PAGE_NUMBER > 0) page++;
        tabs = new boolean[page];
        pages = new Unit[page][Define.PAGE_NUMBER];
        for (int p = 0; p < page; p++) {
            for (int i = 0; i < Define.PAGE_NUMBER; i++) {
                // Tiles sit in rows of 9, 125 pixels apart across and 160 down per row. The level
                // number is 1-based across pages: p=1, i=10 is column 1, row 1, at x = 210, y =
                // GAME_HEIGHT - 435, for level PAGE_NUMBER + 11. Every slot gets a tile, so on a
                // partly filled last page some tiles carry numbers above total.
                pages[p][i] = new Unit(game, 85 + (i % 9) * 125, Define.GAME_HEIGHT - (275 + (i / 9) * 160), 110, 155, p * Define.PAGE_NUMBER + i + 1, mode);
            }
            tabs[p] = false; // Reset all tabs variables
        }
        // Set currently active tab (to display)
        for (int i = total - 1; i >= 0; i--) {
            if (!pages[i / Define.PAGE_NUMBER][i % Define.PAGE_NUMBER].isLocked()) {
                tabs[i / Define.PAGE_NUMBER] = true;
                break;
            }
        }
        // On the first launch the coin button is hinted and the option popup opens; the prefs flag
        // is cleared right away so later screens skip this.
        if (game.prefs.isFirstTime()) {
            btcoin.setHinted(true);
            option.setVisible(true);
            game.prefs.setFirstTime(false);
        }
    }

    @Override
    public void dispose() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void render(float delta) {
        // Input is handled before drawing, so a touch that opens or closes a popup shows in the
        // same frame.
        control();
        update(delta);
        Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        game.batch.setProjectionMatrix(camera.combined);
        game.batch.begin();
        // Any open popup dims everything drawn before it to 60% alpha; Gallery and Option set the
        // color back to opaque in their own render.
        if (option.isVisible() || gallery.isVisible() || theme.isVisible() || reward.isVisible())
            game.batch.setColor(1, 1, 1, 0.6f);
        game.batch.draw(background, 0, 0, Define.GAME_WIDTH, Define.GAME_HEIGHT);
        game.batch.draw(panel, 0, 668, Define.GAME_WIDTH, 132);
        game.batch.draw(pad, 95, 722, 280, 82);
        font.setColor(Color.valueOf("ffffcc"));
        font.getData().setScale(0.8f);
        font.draw(game.batch, String.valueOf(score), 140, 782, 220, Align.center, true);
        for (int p = 0; p < page; p++) {
            if (tabs[p]) {
                for (int i = 0; i < Define.PAGE_NUMBER; i++) {
                    pages[p][i].render(game.batch);
                }
            }
        }
        btcoin.render(game.batch);
        btmenu.render(game.batch);
        btsetting.render(game.batch);
        // The alpha test tells whether a popup is open. With none open, the next arrow on the last
        // page, and the prev arrow on the first page, is drawn at 0.6 to show there is nowhere to
        // go. With a popup open, both arrows draw normally under the dimmed color.
        if (tabs[page - 1] && game.batch.getColor().a == 1)
            btnext.render(game.batch, 0.6f);
        else
            btnext.render(game.batch);
        if (tabs[0] && game.batch.getColor().a == 1)
            btprev.render(game.batch, 0.6f);
        else
            btprev.render(game.batch);
        // Only the highest-priority visible popup is drawn, in the same order control uses for
        // input.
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
    public void resume() {

    }

    @Override
    public void show() {

    }

    public void control() {
        // Back or Escape closes the topmost popup in the same priority order; only when none is
        // open does it leave for Menu.
        if (Gdx.input.isKeyJustPressed(Keys.BACK) || Gdx.input.isKeyJustPressed(Keys.ESCAPE)) {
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
        if (Gdx.input.justTouched()) {
            // Maps window pixels to world coordinates by subtracting the letterbox gutter, then
            // scaling by world size over the window size minus both gutters. For example, a
            // 1600-wide window with 160-pixel side gutters and a 1280-wide world maps x = 960 to
            // (960 - 160) * 1280 / 1280 = 800.
            float screenX = (Gdx.input.getX() - viewport.getLeftGutterWidth()) * (camera.viewportWidth / (Gdx.graphics.getWidth() - viewport.getLeftGutterWidth() * 2));
            // Y is flipped because touch input counts down from the top of the window, while the
            // world counts up from the bottom.
            float screenY = (Gdx.graphics.getHeight() - Gdx.input.getY() - viewport.getBottomGutterHeight()) * (camera.viewportHeight / (Gdx.graphics.getHeight() - viewport.getBottomGutterHeight() * 2));
            // A touch goes to the visible popup alone; the base-screen buttons are tested only
            // when no popup is open.
            if (option.isVisible()) {
                switch (option.control(screenX, screenY)) {
                    case 0:
                        option.setVisible(false);
                        break;
                    // Codes 1..3 pass the chosen row's number as the difficulty to setAllDiff for
                    // this mode; the label that row shows depends on the mode, as drawn by Option.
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
                    default:
                        break;
                }
            }
            else if (gallery.isVisible()) {
                switch (gallery.control(screenX, screenY)) {
                    case 0:
                        gallery.setVisible(false);
                        break;
                    case 1:
                        gallery.setVisible(false);
                        // The gallery's reward opens as id 3 when prefs.getTheme(2) is above zero,
                        // and as id 2 otherwise.
                        if (game.prefs.getTheme(2) > 0)
                            reward = new Reward(game, 3);
                        else
                            reward = new Reward(game, 2);
                        reward.setVisible(true);
                        break;
                    default:
                        break;
                }
            }
            else if (theme.isVisible()) {
                // Theme answers 2 or 3 to open the reward with that id and 0 to close; any other
                // value does nothing.
                int id = theme.control(screenX, screenY);
                switch (id) {
                    case 0:
                        theme.setVisible(false);
                        break;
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
                    default:
                        break;
                }
            }
            else if (reward.isVisible()) {
                switch (reward.control(screenX, screenY)) {
                    case 0:
                        reward.setVisible(false);
                        break;
                    default:
                        break;
                }
            }
            else if (btmenu.contain(screenX, screenY)) {
                game.setScreen(new Menu(game));
                dispose();
            }
            else if (btsetting.contain(screenX, screenY)) {
                option.setVisible(true);
            }
            else if (btcoin.contain(screenX, screenY)) {
                gallery.setVisible(true);
                btcoin.setHinted(false);
            }
            else if (btnext.contain(screenX, screenY)) {
                // Finds the active page and moves the flag one page forward; on the last page it
                // leaves the flags unchanged.
                for (int i = 0; i < page; i++) {
                    if (tabs[i]) {
                        if (i < page - 1) {
                            tabs[i+1] = true;
                            tabs[i] = false;
                            break;
                        }
                        else
                            break;
                    }
                }
            }
            else if (btprev.contain(screenX, screenY)) {
                // Finds the active page and moves the flag one page back; on the first page it
                // leaves the flags unchanged.
                for (int i = 0; i < page; i++) {
                    if (tabs[i]) {
                        if (i > 0) {
                            tabs[i-1] = true;
                            tabs[i] = false;
                            break;
                        }
                        else
                            break;
                    }
                }
            }
            else {
                // Only tiles on the active page are hit-tested, and locked tiles ignore touches. A
                // hit starts Play for that tile's level in this mode.
                for (int p = 0; p < page; p++) {
                    if (tabs[p]) {
                        for (int i = 0; i < Define.PAGE_NUMBER; i++) {
                            if (pages[p][i].contain(screenX, screenY) && !pages[p][i].isLocked()) {
                                game.setScreen(new Play(game, pages[p][i].getLevel(), mode));
                                dispose();
                            }
                        }
                    }
                }
            }
        }
    }

    public void update(float delta) {
        camera.update();
        // Only the coin button is advanced by delta each frame.
        btcoin.update(delta);
    }
}
