/*
 * Draws a popup that either counts down until the hint button is ready or says the player is out
 * of hints, and maps touches to close 0, back 1 or -1.
 */
package com.miravio.onetultimate.play;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;
import com.miravio.onetultimate.Define;
import com.miravio.onetultimate.LinkTwo;
import com.miravio.onetultimate.object.Button;

import java.util.Locale;

public class Hint {
    private BitmapFont font;
    private TextureAtlas ui, frames;
    private TextureRegion frame;
    private Button btback, btclose;
    /**
     * Seconds captured at construction; nothing here changes the value, so the countdown stays at
     * that number until a new Hint is built.
     */
    private float time;
    private boolean over;

    public Hint(LinkTwo game, float time, boolean outOfHints) {
        this.time = time;
        this.over = outOfHints;
        this.ui = game.asset.get(Define.UI, TextureAtlas.class);
        this.font = game.asset.get(Define.BMF1, BitmapFont.class);
        this.frames = game.asset.get(Define.FRAMES, TextureAtlas.class);

        frame = frames.findRegion("framew");

        font.setUseIntegerPositions(false);

        btback = new Button(530, 208, 220, 100, ui.findRegion("bt256"), ui.findRegion("bt256"));
        btclose = new Button(855, 520, 95, 95, ui.findRegion("btclose"), ui.findRegion("btclose"));
    }

    public int control(float x, float y) {
        // Close is checked first, so a touch inside both buttons returns 0.
        if (btclose.contain(x, y)) return 0;
        if (btback.contain(x, y)) return 1;
        return -1;
    }

    public void render(SpriteBatch sb) {
        sb.setColor(1, 1, 1, 1);

        sb.draw(frame, 340, 130, 600, 540);
        font.getData().setScale(0.8f);
        font.setColor(Color.valueOf("aa5200"));
        font.draw(sb, "HINT", 440, 604, 400, Align.center, true);
        font.setColor(Color.valueOf("ffffff"));
        font.draw(sb, "HINT", 438, 608, 400, Align.center, true);

        font.setColor(Color.valueOf("ff0001"));
        if (!over) {
            font.getData().setScale(0.9f);
            // Locale.ENGLISH keeps a period as the decimal separator whatever the device locale,
            // so 3.14159 shows as 3.14s.
            font.draw(sb, "The hint button will be ready in " + String.format(Locale.ENGLISH, "%.2f", time) + "s", 452, 460, 400, Align.center, true);
        } else {
            font.getData().setScale(0.93f);
            font.draw(sb, "Oops! You are run out of hints", 452, 460, 400, Align.center, true);
        }

        btclose.render(sb);
        btback.render(sb);
        // The BACK label is drawn after the button so it lies on top, with a green shadow copy
        // drawn first.
        font.getData().setScale(0.68f);
        font.setColor(Color.valueOf("006600"));
        font.draw(sb, "BACK", 530, 274, 220, Align.center, true);
        font.setColor(Color.valueOf("ffffff"));
        font.draw(sb, "BACK", 528, 276, 220, Align.center, true);
    }
}
