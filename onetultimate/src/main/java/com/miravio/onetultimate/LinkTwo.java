package com.miravio.onetultimate;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.miravio.onetultimate.data.Preferences;

/**
 * The game: holds what every screen shares and starts with the Splash screen, which loads the
 * assets and hands over to Menu.
 */
public class LinkTwo extends Game {

    public AssetManager asset;
    public SpriteBatch batch;
    public Preferences prefs;
    public Connect connect;
    public Music music;

    private String packageName;

    public LinkTwo(Connect connect, String packageName) {
        this.connect = connect;
        this.packageName = packageName;
    }

    @Override
    public void create() {
        asset = new AssetManager();
        batch = new SpriteBatch();
        // Needs Gdx.app, so it is made here rather than in the constructor.
        prefs = new Preferences();
        music = Gdx.audio.newMusic(Gdx.files.internal("audio/music.wav"));
        music.setLooping(true);
        // Menu, Level and Play act on BACK themselves, so the system must not close the app.
        Gdx.input.setCatchBackKey(true);
        setScreen(new Splash(this));
    }

    /**
     * Plays a sound that Splash loaded, by its path.
     */
    public void playSound(String path, float volume) {
        asset.get(path, Sound.class).play(volume);
    }

    @Override
    public void dispose() {
        super.dispose();
        music.dispose();
        batch.dispose();
        asset.dispose();
    }
}
