/*
 * Shows a shuffle panel: the same framed box and button layout as the hint panel, with a shuffle
 * title and a different help text. Atlases and the font come from the asset manager in the
 * constructor. Each frame the caller calls render, and passes touches to handler, which reports
 * which button was hit.
 */
package com.miravio.onetultimate.view;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;
import com.miravio.onetultimate.Define;
import com.miravio.onetultimate.LinkTwo;
import com.miravio.onetultimate.object.Button;

public class Dialogshuffle {
    private float time;
    private boolean over;

    private TextureAtlas ui;
    private TextureAtlas frames;
    private BitmapFont font;

    private TextureRegion frame;
    private TextureRegion shuffle;

    private Button btclose;
    private Button btplay;

    public Dialogshuffle(final LinkTwo game, float time, boolean over) {
        ui = game.asset.get(Define.UI, TextureAtlas.class);
        frames = game.asset.get(Define.FRAMES, TextureAtlas.class);
        font = game.asset.get(Define.BMF1, BitmapFont.class);

        /*graphic*/
        frame = frames.findRegion("framew");
        shuffle = ui.findRegion("shuffle");

        /*button*/
        btclose = new Button(860, 525, 95, 95, ui.findRegion("btclose"), ui.findRegion("btclose"));
        btplay = new Button(525, 200, 240, 110, ui.findRegion("btplay"), ui.findRegion("btplay"));

        this.time = time;
        this.over = over;
    }

    public int handler(float x, float y) {
        // Close wins when the two button areas overlap. A miss returns -1.
        if (btclose.contain(x, y)) return 0;
        else if (btplay.contain(x, y)) return 1;
        return -1;
    }

    public void render(SpriteBatch sb) {
        sb.setColor(1, 1, 1, 1);
        sb.draw(this.frame, 340, 130, 600, 540);
        sb.draw(this.shuffle, 550, 560, 166, 50);

        // The font is shared, so its scale and colour are restored here before drawing rather than
        // relying on what the last user left.
        font.getData().setScale(0.9f);
        font.setColor(Color.valueOf("ffffff"));
        // The text starts at x 460 with its top at y 460, and wraps within a 400 pixel width.
        font.draw(sb, Define.HINT3, 460, 460, 400, Align.left, true);

        this.btplay.render(sb);
        this.btclose.render(sb);
    }
}
