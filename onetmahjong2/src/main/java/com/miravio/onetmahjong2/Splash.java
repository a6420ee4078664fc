/*
 * Shows a logo on a solid background while the shared AssetManager loads the sounds, fonts and
 * atlases queued in the constructor, then hands the game to Menu. Each render calls update first.
 * update loads one more step and, once everything is loaded, makes Menu the screen and disposes
 * this one. That same frame still draws the logo.
 */
package com.miravio.onetmahjong2;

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
import com.miravio.onetmahjong2.menu.Menu;

public class Splash implements Screen, InputProcessor {

	private LinkTwo         game;
	private OrthographicCamera 	camera = new OrthographicCamera();

	private Texture loading;
	private Color color;
	
	public Splash(LinkTwo linkTwo) {
		game = linkTwo;
		// The world is GAME_WIDTH by GAME_HEIGHT units with the origin bottom-left and y up,
		// whatever the window's pixel size.
		camera.setToOrtho(false, Define.GAME_WIDTH, Define.GAME_HEIGHT);
		// Every handler here returns false, so taps and keys during loading do nothing.
		Gdx.input.setInputProcessor(this);
		color = Color.valueOf("884422");
		loading = new Texture(Gdx.files.internal("logo.png"));
		
		// This only queues the file. update() loads it, and later screens and playSound can get()
		// only what is queued here.
		linkTwo.asset.load(Define.CLICK, Sound.class);
		linkTwo.asset.load(Define.BOOST, Sound.class);
		linkTwo.asset.load(Define.MATCH, Sound.class);
		linkTwo.asset.load(Define.FAILED, Sound.class);
		linkTwo.asset.load(Define.VICTORY, Sound.class);
		linkTwo.asset.load(Define.BMF1, BitmapFont.class);
		linkTwo.asset.load(Define.BMF2, BitmapFont.class);
		linkTwo.asset.load(Define.UI, TextureAtlas.class);
		linkTwo.asset.load(Define.ITEMS, TextureAtlas.class);
		linkTwo.asset.load(Define.FRAMES, TextureAtlas.class);
		linkTwo.asset.load(Define.PACK1, TextureAtlas.class);
		linkTwo.asset.load(Define.PACK2, TextureAtlas.class);
		linkTwo.asset.load(Define.PACK3, TextureAtlas.class);
	}
	@Override
	public void dispose() {
		// render() still draws the logo after update() calls this, so it is released next frame.
		Gdx.app.postRunnable(loading::dispose);
	}

	@Override
	public void hide() {}

	@Override
	public void show() {}
	@Override
	public boolean keyDown(int keycode) {	return false; }
	@Override
	public boolean keyTyped(char character) { return false; }
	@Override
	public boolean keyUp(int keycode)  {	return false; }
	@Override
	public boolean mouseMoved(int screenX, int screenY) {		return false; }
	@Override
	public void pause() {}
	@Override
	public void resize(int width, int height) {}
	@Override
	public void resume() {}
	@Override
	public boolean scrolled(float amountX, float amountY)  {		return false; }
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) { return false;}
	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {		return false; }
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {		return false; }

	public void update(float delta){
		// update() returns true only once the whole queue has loaded, so Menu is built only after
		// its assets can be fetched.
		if (game.asset.update()){
			game.setScreen(new Menu(game));
			dispose();
		}
	}

	@Override
	public void render(float delta) {
		update(delta);
		Gdx.gl.glClearColor(color.r, color.g, color.b, color.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		game.batch.setProjectionMatrix(camera.combined);
		game.batch.begin();
		// The 512x256 logo's lower-left corner sits 256 left of and 128 below the viewport centre;
		// for a 1280x800 viewport that is (384, 272).
		game.batch.draw(loading, (camera.viewportWidth/2)-256, (camera.viewportHeight/2)-128, 512, 256);
		game.batch.end();
	}
}
