/*
 * Shows a loading image on a solid background while the shared AssetManager works through the
 * sounds, fonts and atlases queued in the constructor, then hands the game to Menu. render calls
 * update first, which loads one more step. When the queue is done, update makes Menu the screen
 * and disposes this one, so the same frame still draws the image.
 */
package com.miravio.onetultimate;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.miravio.onetultimate.menu.Menu;

public class Splash implements Screen, InputProcessor {
    private LinkTwo game;
    private OrthographicCamera camera;
    private Texture loading;
    private Color color;

    public Splash(LinkTwo game) {
        camera = new OrthographicCamera();
        this.game = game;
        // Fixes the world to GAME_WIDTH by GAME_HEIGHT units, y up from the bottom-left,
        // independent of the window's pixels.
        camera.setToOrtho(false, Define.GAME_WIDTH, Define.GAME_HEIGHT);
        // Takes all input while loading; each handler returns false, so nothing reacts to taps or
        // keys.
        Gdx.input.setInputProcessor(this);
        color = Color.valueOf("000000");

        loading = new Texture(Gdx.files.internal("loading.png"));

        // These calls only queue. Loading happens in the asset.update() calls, and every asset a
        // later screen or playSound fetches must be listed here.
        game.asset.load(Define.CLICK, Sound.class);
        game.asset.load(Define.BOOST, Sound.class);
        game.asset.load(Define.MATCH, Sound.class);
        game.asset.load(Define.FAILED, Sound.class);
        game.asset.load(Define.VICTORY, Sound.class);

        game.asset.load(Define.BMF1, BitmapFont.class);
        game.asset.load(Define.BMF2, BitmapFont.class);

        game.asset.load(Define.UI, TextureAtlas.class);
        game.asset.load(Define.ITEMS, TextureAtlas.class);
        game.asset.load(Define.FRAMES, TextureAtlas.class);

        game.asset.load(Define.PACK1, TextureAtlas.class);
        game.asset.load(Define.PACK2, TextureAtlas.class);
        game.asset.load(Define.PACK3, TextureAtlas.class);
        game.asset.load(Define.PACK4, TextureAtlas.class);
    }

    @Override
    public void show() {

    }

    public void update(float delta) {
        // True only once every queued asset is loaded, so Menu's constructor can fetch them.
        if (game.asset.update()) {
            game.setScreen(new Menu(game));
            dispose();
        }
    }

    @Override
    public void render(float delta) {
        update(delta);

        Gdx.gl.glClearColor(color.r, color.g, color.b, color.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // The batch is shared with other screens, so this screen's projection is set before each
        // begin.
        game.batch.setProjectionMatrix(camera.combined);
        game.batch.begin();
        // Centres the 512x256 image: its lower-left corner is 256 left of and 128 below the
        // viewport centre, e.g. (384, 272) on a 1280x800 viewport.
        game.batch.draw(loading,camera.viewportWidth / 2 - 256, camera.viewportHeight / 2 - 128,512,256);
        game.batch.end();
    }

    @Override
    public void resize(int width, int height) {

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

    /**
     * render() still draws the loading image after update() calls this, so the texture is released
     * on the next frame.
     */
    @Override
    public void dispose() {
        Gdx.app.postRunnable(loading::dispose);
    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }
}
