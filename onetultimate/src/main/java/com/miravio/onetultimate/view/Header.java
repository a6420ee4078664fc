/*
 * Draws the top status bar: a panel as wide as the screen, coin and heart pads, the score and a
 * minutes:seconds clock. The caller pushes the current score, time and hint count through update
 * each frame. update also advances an internal Progress that serves as a cool-down, and the
 * remaining methods query, retime or restart it.
 */
package com.miravio.onetultimate.view;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;

import com.miravio.onetultimate.Define;
import java.util.Locale;

public class Header {
    private int hint = 0;
    private int score = 0;
    private float time = 0;
    private TextureAtlas ui;
    private BitmapFont font;
    private TextureAtlas frames;
    private TextureRegion coin;
    private TextureRegion heart;
    private TextureRegion pad;
    private TextureRegion panel;

    private Progress progress;

    public Header(AssetManager asset) {
        ui = asset.get(Define.UI, TextureAtlas.class);
        font = asset.get(Define.BMF1, BitmapFont.class);
        frames = asset.get(Define.FRAMES, TextureAtlas.class);
        coin = ui.findRegion("coin");
        heart = ui.findRegion("heart");
        pad = ui.findRegion("pad");
        panel = frames.findRegion("panel");

        // This setting is on the shared font, so it also lets text in other views land on
        // fractional positions.
        font.setUseIntegerPositions(false);

        // The cool-down sits at (0, 675), is 125 by 125, and starts with a 10 second period.
        progress = new Progress(asset, 0, 675, 125, 125, 10);
    }

    public void update(float dt, int score, float time, int hint) {
        this.time = time;
        this.hint = hint;
        this.score = score;
        progress.update(dt);
    }

    public void render(SpriteBatch sb) {
        sb.draw(this.panel, 0, 668, Define.GAME_WIDTH, 132);

        sb.draw(this.pad, 210, 722, 250, 80);
        sb.draw(this.coin, 210, 727, 65, 65);
        sb.draw(this.pad, 505, 722, 250, 80);
        sb.draw(this.heart, 500, 727, 65, 65);

        font.getData().setScale(0.8f);
        font.setColor(Color.valueOf("ffcf00"));
        font.draw(sb, String.valueOf(score), 250, 782, 200, Align.center, true);
        // Seconds become two-digit minutes and seconds, e.g. 125.7 gives 2 and 5, shown as 02:05.
        // Past 99 minutes the minutes field grows to three digits.
        font.draw(sb, String.format(Locale.ENGLISH, "%02d", (int) (time / 60)) + ":" + String.format(Locale.ENGLISH, "%02d", (int) (time % 60)), 550, 782, 200, Align.center, true);
    }

    public boolean isCoolDowned() {
        return progress.isLoaded();
    }

    public float getRemainTime() {
        // Seconds left in the current period, e.g. a period of 10 with 3.5 elapsed gives 6.5.
        return progress.getTime() - progress.getCurrent();
    }

    public void setCoolDownTime(float time) {
        progress.setTime(time);
    }

    public void resetCoolDown() {
        progress.reset();
    }

}
