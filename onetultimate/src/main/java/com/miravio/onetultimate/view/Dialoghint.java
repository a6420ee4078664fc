/*
 * Shows a hint panel at fixed screen positions: a framed box, a title image, wrapped help text and
 * close and play buttons. The constructor takes the shared atlases and font from the game's asset
 * manager. render draws the panel each frame, and handler turns a touch point into a button code
 * for the caller.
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

public class Dialoghint {
    private float time;
    private boolean over;

    private TextureAtlas ui;
    private TextureAtlas frames;
    private BitmapFont font;

    private TextureRegion frame;
    private TextureRegion hint;

    private Button btclose;
    private Button btplay;

    public Dialoghint(final LinkTwo game, float time, boolean over) {
        ui = game.asset.get(Define.UI, TextureAtlas.class);
        frames = game.asset.get(Define.FRAMES, TextureAtlas.class);
        font = game.asset.get(Define.BMF1, BitmapFont.class);
        /*graphic*/
        frame = frames.findRegion("framew");
        hint = ui.findRegion("hint");
        /*button*/
        btclose = new Button(860, 525, 95, 95, ui.findRegion("btclose"), ui.findRegion("btclose"));
        btplay = new Button(525, 200, 240, 110, ui.findRegion("btplay"), ui.findRegion("btplay"));

        this.time = time;
        this.over = over;
    }

    public int handler(float x, float y) {
        // Close is tested before play, so a point inside both gives 0. The result is 0 for close,
        // 1 for play and -1 for anything else.
        if (btclose.contain(x, y)) return 0;
        else if (btplay.contain(x, y)) return 1;
        return -1;
    }

    public void render(SpriteBatch sb) {
        // Resets the batch tint to opaque white so a tint left over from earlier drawing does not
        // darken the panel.
        sb.setColor(1, 1, 1, 1);
        sb.draw(this.frame, 340, 130, 600, 540);

        sb.draw(this.hint, 550, 560, 166, 50);

        // Scale and colour are set again on every frame because the font comes from the shared
        // asset manager, and Header draws with it at 0.8.
        font.getData().setScale(0.9f);
        font.setColor(Color.valueOf("ffffff"));
        font.draw(sb, Define.HINT1, 460, 460, 400, Align.left, true);

        this.btplay.render(sb);
        this.btclose.render(sb);
    }
}
