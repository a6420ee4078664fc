/*
 * Runs the main menu screen: it draws the backdrop and main buttons and routes input to one of
 * four overlay dialogs or to platform actions. Each frame, render calls control, then update, then
 * draws. control converts the touch to world coordinates and hands it to the first visible overlay
 * in the order rating, setting, consent, mode. Only when no overlay is open does it test the main
 * buttons. The menu also registers itself as purchase listener, so a positive purchase result is
 * saved to prefs as no-ads.
 */
package com.miravio.onetultimate.menu;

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
import com.miravio.onetultimate.Define;
import com.miravio.onetultimate.LinkTwo;
import com.miravio.onetultimate.Listener;
import com.miravio.onetultimate.level.Level;
import com.miravio.onetultimate.object.Button;

public class Menu implements Screen, Listener
{
    private LinkTwo game;
    private OrthographicCamera camera = new OrthographicCamera();
    /**
     * FitViewport letterboxes the world into the window, and control uses the gutter sizes it
     * reports to map touches.
     */
    private Viewport viewport = new FitViewport(Define.GAME_WIDTH, Define.GAME_HEIGHT, camera);

    private TextureAtlas ui;
    private TextureAtlas frames;
    private TextureRegion logo, background;
    private Button btplay, btrate, btshare, btleader, btachieve, btsetting, btconsent;

    private Mode mode;
    private Rating rating;
    private Consent consent;
    private Setting setting;

    /**
     * Whether the rating dialog should be offered at start. It stays false unless the time and
     * level checks below pass.
     */
    private boolean rate;

    public Menu(LinkTwo game)
    {
        this.game = game;

        viewport.apply();
        // Centres the camera so world point (0,0) is the bottom-left corner of the view.
        camera.position.set(camera.viewportWidth/2, camera.viewportHeight/2, 0);

        ui = game.asset.get(Define.UI, TextureAtlas.class);
        frames = game.asset.get(Define.FRAMES, TextureAtlas.class);

        logo = ui.findRegion("linktwo");
        background = frames.findRegion("background1");

        btplay = new Button(505, 250, 260, 120, ui.findRegion("btplay"), ui.findRegion("btplay"));
        btrate = new Button(700, 110, 90, 90, ui.findRegion("rate"), ui.findRegion("rate"));
        btshare = new Button(590, 110, 90, 90, ui.findRegion("btshare"), ui.findRegion("btshare"));
        btleader = new Button(370, 110, 90, 90, ui.findRegion("btleader"), ui.findRegion("btleader"));
        btachieve = new Button(480, 110, 90, 90, ui.findRegion("btachieve"), ui.findRegion("btachieve"));
        btsetting = new Button(810, 110, 90, 90, ui.findRegion("btsetting"), ui.findRegion("btsetting"));
        btconsent = new Button(1100, 650, 95, 95, ui.findRegion("btadson"), ui.findRegion("btadson"));

        mode = new Mode(game);
        rating = new Rating(game);
        consent = new Consent(game);
        setting = new Setting(game, this);

        //Open rating after 3 days once the last level is past the first
        if (TimeUtils.timeSinceMillis(game.prefs.getDate()) >= 259200000L && game.prefs.getLastLevel() > 1)
        {
            // 259200000 ms is 3 days. Rating's later buttons store a date already in the future
            // (for example now + 3 days), so this check passes only 6 days after that press.
            rate = game.prefs.isRate();
        }

        if (game.connect != null)
        {
            game.connect.hasNoAds(this);
            // The rating dialog only appears with a connected platform layer; otherwise rate has
            // no effect.
            if (game.connect.isConnected()) rating.setVisible(rate);
        }

        //Turn on music
        if (game.prefs.hasMusic()) game.music.play();
    }

    public void show() {}

    public void control()
    {
        // Back or Escape closes the topmost overlay, rating first, and exits the app only when no
        // overlay is open.
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK) || Gdx.input.isKeyJustPressed(Input.Keys.ESCAPE))
        {
            if (rating.isVisible())
            {
                //BACK KEY PRESS WHEN RATING FRAME ON SCREEN
                game.prefs.setDate(TimeUtils.millis() + 259200000L);
                rating.setVisible(false);
            }
            else
            {
                //BACK KEY PRESS WHEN RATING FRAME NOT ON SCREEN
                if (setting.isVisible()) { setting.setVisible(false); }
                else if (consent.isVisible()) { consent.setVisible(false); }
                else if (mode.isVisible()) {  mode.setVisible(false);  }
                else Gdx.app.exit();
            }
        }

        if (Gdx.input.justTouched())
        {
            // Maps the window touch to world units by removing the letterbox gutter and scaling.
            // For example, a 1480-wide window with a 100-pixel left gutter and a 1280-wide world
            // maps x 740 to (740 - 100) * 1280 / 1280 = 640.
            float x = (Gdx.input.getX() - viewport.getLeftGutterWidth()) * (camera.viewportWidth / (Gdx.graphics.getWidth() - (viewport.getLeftGutterWidth() * 2)));
            // Input y grows downwards, so it is flipped against the window height before the
            // bottom gutter is removed and the value is scaled.
            float y = (Gdx.graphics.getHeight() - Gdx.input.getY() - viewport.getBottomGutterHeight()) * (camera.viewportHeight / (Gdx.graphics.getHeight() - (viewport.getBottomGutterHeight() * 2)));

            //Rating frame on screen
            if (rating.isVisible())
            {
                // Only one overlay takes the touch, in the same priority as the back key and
                // render, so a tap never reaches the buttons beneath.
                int result = rating.control(x, y);
                if (result > 0)   rating.setVisible(false);
            }
            else if (setting.isVisible())
            {
                int result = setting.control(x, y);
                // Setting code 0 closes it, and 1 swaps straight to the consent dialog; any other
                // code keeps it open.
                if (result == 0)        setting.setVisible(false);
                else if (result == 1)
                {
                    setting.setVisible(false);
                    consent.setVisible(true);
                }
            }
            else if (consent.isVisible())
            {
                int result = consent.control(x, y);
                if (result > 0)   consent.setVisible(false);
            }
            else if (mode.isVisible())
            {
                int result = mode.control(x, y);
                if (result == 0)        mode.setVisible(false);
                else if (result == 1)
                {
                    // Codes 1 to 3 start a level in the matching mode. dispose is empty here, so
                    // the call releases nothing.
                    game.setScreen(new Level(game, Define.MODE.UNTIMED));
                    dispose();
                }
                else if (result == 2)
                {
                    game.setScreen(new Level(game, Define.MODE.STANDARD));
                    dispose();
                }
                else if (result == 3)
                {
                    game.setScreen(new Level(game, Define.MODE.CHALLENGE));
                    dispose();
                }
            }
            else
            {
                //Rating frame closed -> button work again
                if (btplay.contain(x, y))
                {
                    // Play does not start a level directly; it opens the mode chooser, whose codes
                    // drive the level switch above.
                    mode.setVisible(true);
                }
                else if (btleader.contain(x, y))
                {
                    // Each platform action is skipped when game.connect is null.
                    if (game.connect != null) game.connect.showLeaderBoards();
                }
                else if (btachieve.contain(x, y))
                {
                    if (game.connect != null) game.connect.showAchievements();
                }
                else if (btshare.contain(x, y))
                {
                    if (game.connect != null) game.connect.sharing("Try this game: ");
                }
                else if (btrate.contain(x, y))
                {
                    if (game.connect != null) game.connect.rating();
                }
                else if (btsetting.contain(x, y))
                {
                    setting.setVisible(true);
                }
                else if (btconsent.contain(x, y))
                {
                    consent.setVisible(true);
                }
            }
        }
    }

    public void update(float delta)
    {
        camera.update();
    }

    public void render(float delta)
    {
        control();
        update(delta);

        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        game.batch.setProjectionMatrix(camera.combined);
        game.batch.begin();

        // Dims the background and main buttons to 0.6 alpha behind an open overlay. Each overlay's
        // render sets the tint back to opaque before drawing itself.
        if (setting.isVisible() || rating.isVisible() || mode.isVisible() || consent.isVisible())
        {
            game.batch.setColor(1, 1, 1, 0.6f);
        }

        game.batch.draw(background, 0, 0, Define.GAME_WIDTH, Define.GAME_HEIGHT);
        game.batch.draw(logo, 305, 400, 650, 300);

        btplay.render(game.batch);
        btleader.render(game.batch);
        btachieve.render(game.batch);
        btshare.render(game.batch);
        btrate.render(game.batch);
        btsetting.render(game.batch);
        btconsent.render(game.batch);

        // Draws at most one overlay, using the same priority as input.
        if (rating.isVisible()) rating.render(game.batch);
        else if (setting.isVisible()) setting.render(game.batch);
        else if (consent.isVisible()) consent.render(game.batch);
        else if (mode.isVisible()) mode.render(game.batch);

        game.batch.end();
    }

    @Override
    public void resize(int width, int height)
    {
        viewport.update(width, height);
    }

    @Override
    public void pause() {}

    @Override
    public void resume() {}

    @Override
    public void hide() {}

    @Override
    public void dispose() {}

    @Override
    public void OnPurchaseFinished(int result)
    {
        // Only a positive result sets the no-ads flag; zero or a negative result never clears one
        // already saved.
        if (result > 0)
        {
            game.prefs.setNoAds(true);
        }
    }

    @Override
    public void OnQueryPurchasesFinished(int result)
    {
        // Same rule as OnPurchaseFinished: a positive result sets no-ads, and any other result
        // leaves prefs unchanged.
        if (result > 0)
        {
            game.prefs.setNoAds(true);
        }
    }
}
