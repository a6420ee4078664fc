/*
 * Shows a hint popup that either reports how long until the hint button is ready or says the
 * player has no hints left. The time and the out-of-hints flag are fixed at construction. render
 * draws the chosen message with close and back buttons, and control maps a touch to 0 for close, 1
 * for back or -1.
 */
package com.miravio.onetmahjong2.play;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;
import com.miravio.onetmahjong2.Define;
import com.miravio.onetmahjong2.LinkTwo;
import com.miravio.onetmahjong2.object.Button;

import java.util.Locale;

public class Hint
{
    private TextureAtlas ui;
    private BitmapFont font;
    private TextureAtlas frames;
    private Button btback;
    private Button btclose;
    private TextureRegion frame;
    /**
     * Seconds shown in the countdown text. Nothing in this class changes it after construction, so
     * render always shows the value passed in.
     */
    private float time;
    private boolean over;

    public Hint(LinkTwo game, float time, boolean outOfHints)
    {
        this.time = time;
        // When outOfHints is true, the out-of-hints message is shown instead of the countdown.
        over = outOfHints;
        ui = game.asset.get(Define.UI, TextureAtlas.class);
        font = game.asset.get(Define.BMF1, BitmapFont.class);
        frames = game.asset.get(Define.FRAMES, TextureAtlas.class);
        frame = frames.findRegion("framew");

        font.setUseIntegerPositions(false);

        btback = new Button(530f, 208f, 220f, 100f, ui.findRegion("bt256"), ui.findRegion("bt256"));
        btclose = new Button(855f, 520f, 95f, 95f, ui.findRegion("btclose"), ui.findRegion("btclose"));
    }

    public int control(float touchX, float touchY)
    {
        // Close is checked before back, so a touch inside both counts as close.
        return btclose.contain(touchX, touchY) ? 0 : btback.contain(touchX, touchY) ? 1 : -1;
    }

    public void render(SpriteBatch batch)
    {
        batch.setColor(1f, 1f, 1f, 1f);
        batch.draw(frame, 340, 130, 600, 540);

        font.getData().setScale(0.8f);
        font.setColor(Color.valueOf("aa5200"));
        font.draw(batch, "HINT", 440, 604, 400, Align.center, true);
        font.setColor(Color.valueOf("ffffcc"));
        font.draw(batch, "HINT", 438, 608, 400, Align.center, true);

        font.setColor(Color.valueOf("ffff88"));

        if (!over)
        {
            font.getData().setScale(0.9f);
            // Locale.ENGLISH keeps the decimal separator a period whatever the device locale, and
            // %.2f rounds to two places, so 3.456 prints as "3.46".
            font.draw(batch, "The hint button will be ready in " + String.format(Locale.ENGLISH, "%.2f", time) + "s", 452, 460, 400, Align.center, true);
        }
        else
        {
            font.getData().setScale(0.93f);
            font.draw(batch, "Oops! You are run out of hints", 452, 460, 400, Align.center, true);
        }

        btclose.render(batch);
        btback.render(batch);

        // The back label is drawn after the buttons so it sits on the back button: first in dark
        // green, then in white two pixels up and left as a shadowed pair.
        font.getData().setScale(0.68f);
        font.setColor(Color.valueOf("006600"));
        font.draw(batch, "BACK", 530, 274, 220, Align.center, true);
        font.setColor(Color.valueOf("ffffff"));
        font.draw(batch, "BACK", 528, 276, 220, Align.center, true);
    }
}
