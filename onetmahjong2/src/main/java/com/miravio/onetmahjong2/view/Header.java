/*
 * Draws the top bar of the play screen: a panel background, a score box, a time box, a hint count
 * and a cool-down ring handled by Progress. update only stores the score, time and hint passed in
 * and advances the ring, and render draws everything from those stored values. The cool-down
 * methods pass straight through to the same Progress.
 */
package com.miravio.onetmahjong2.view;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;

import com.miravio.onetmahjong2.Define;
import java.util.Locale;

public class Header
{
    private BitmapFont font;
    private TextureAtlas ui;
    private TextureAtlas frames;
    private TextureRegion coin;
    private TextureRegion heart;
    private TextureRegion pad;
    private TextureRegion panel;
    private int            score = 0;
    private int            hint  = 0;
    private float          time  = 0;
    /**
     * Cool-down ring drawn at the left end of the bar. isCoolDowned, getRemainTime,
     * setCoolDownTime and resetCoolDown all read or change it.
     */
    private Progress progress;

    public Header(AssetManager manager)
    {
        ui = manager.get(Define.UI, TextureAtlas.class);
        font = manager.get(Define.BMF1, BitmapFont.class);
        frames = manager.get(Define.FRAMES, TextureAtlas.class);
        coin = ui.findRegion("coin");
        heart = ui.findRegion("heart");
        pad = ui.findRegion("pad");
        panel = frames.findRegion("panel");
        // This changes the font instance the AssetManager holds, so every other user of
        // font/bmf1.fnt also draws at fractional positions.
        font.setUseIntegerPositions(false);
        // Ring at (0, 675), 125 by 125, with a 10-second limit until setCoolDownTime changes it.
        progress = new Progress(manager, 0f, 675f, 125f, 125f, 10f);
    }
    public void update(float delta, int score, float time, int hint)
    {
        // time is shown as minutes:seconds with fractions dropped, so 125.7 shows as 02:05 and
        // 6000 shows as 100:00.
        this.time = time;
        this.hint = hint;
        this.score = score;
        // The ring only moves forward while update is called, so the cool-down stands still
        // whenever the caller stops calling update.
        progress.update(delta);
    }
    public void render(SpriteBatch batch)
    {
        // Drawn first so that the pads, icons and text land on top of it. It spans the full 1280
        // width from y 668 up to 800.
        batch.draw(panel, 0f, 668f, 1280f, 132f);
        //draw 2 boxes
        batch.draw(pad, 210f, 722f, 250f, 80f);
        batch.draw(coin, 210f, 727f, 65f, 65f);
        batch.draw(pad, 505f, 722f, 250f, 80f);
        batch.draw(heart, 500f, 727f, 65f, 65f);
        //render score
        font.getData().setScale(0.8f);
        font.setColor(Color.valueOf("ffffcc"));
        font.draw(batch, String.valueOf(score), 250f, 782f, 200f, Align.center, true);
        //render timer
        font.draw(batch, String.format(Locale.ENGLISH, "%02d",(int)(time / 60f)) + ":" +
            String.format(Locale.ENGLISH, "%02d", (int)(time % 60f)), 550f, 782f, 200f, Align.center, true);
        //progress on
        progress.render(batch);
        //hint
        font.getData().setScale(0.96f);
        // Drawn in the same ffffcc colour over the ring's 0 to 100 band.
        font.draw(batch, String.valueOf(hint), 0f, 774f, 100f, Align.center, true);
    }
    public boolean isCoolDowned()
    {
        // Becomes true once the ring fills, and stays true until resetCoolDown.
        return progress.isLoaded();
    }
    public float getRemainTime()
    {
        // Progress time minus current, so 10 and 3.5 give 6.5.
        return progress.getTime() - progress.getCurrent();
    }
    public void setCoolDownTime(float t)
    {
        // Only the limit changes, and progress already made is kept.
        progress.setTime(t);
    }
    public void resetCoolDown()
    {
        progress.reset();
    }
}
