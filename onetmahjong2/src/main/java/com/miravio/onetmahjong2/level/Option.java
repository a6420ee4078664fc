/*
 * Draws the option popup and turns touches on it into codes. The popup has four stacked buttons
 * (three difficulty rows and a theme row) plus close. The difficulty labels depend on the game
 * mode: RELAX/EASY/NORMAL in UNTIMED, EASY/NORMAL/HARD in STANDARD, and NORMAL/HARD/EXTREME in any
 * other mode. control returns 1, 2 or 3 by row from the top whatever the mode. Level sets
 * visibility through setVisible and calls control only while the popup shows.
 */
package com.miravio.onetmahjong2.level;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;
import com.miravio.onetmahjong2.Define;
import com.miravio.onetmahjong2.LinkTwo;
import com.miravio.onetmahjong2.object.Button;

public class Option {
    private boolean visible;
    /**
     * Decides only which labels render writes; control does not read it.
     */
    private Define.MODE mode;
    private TextureAtlas ui;
    private BitmapFont font;
    private TextureAtlas frames;
    private TextureRegion frame;
    private Button bteasy;
    private Button bthard;
    private Button btnormal;
    private Button bttheme;
    private Button btclose;

    public Option(LinkTwo game, Define.MODE mode) {
        this.mode = mode;
        ui = game.asset.get(Define.UI, TextureAtlas.class);
        font = game.asset.get(Define.BMF1, BitmapFont.class);
        frames = game.asset.get(Define.FRAMES, TextureAtlas.class);
        frame = frames.findRegion("frameh");
        font.setUseIntegerPositions(false);
        // Rows are 100 pixels apart: easy at y 462 (top), normal 362, hard 262, theme 162. The
        // declaration order here is therefore not the on-screen order.
        bteasy = new Button(477, 462, 330, 84, ui.findRegion("bt400"), ui.findRegion("bt400"));
        bthard = new Button(477, 262, 330, 84, ui.findRegion("bt400"), ui.findRegion("bt400"));
        btnormal = new Button(477, 362, 330, 84, ui.findRegion("bt400"), ui.findRegion("bt400"));
        bttheme = new Button(477, 162, 330, 84, ui.findRegion("btt400"), ui.findRegion("btt400"));
        btclose = new Button(844, 568, 95, 95, ui.findRegion("btclose"), ui.findRegion("btclose"));
    }

    public int control(float screenX, float screenY) {
        // Close is tested first, then the rows from top to bottom, and the first match wins. Codes
        // follow row position, so 1 is always the top row whatever its label says.
        if (btclose.contain(screenX, screenY))
            return 0;
        else if (bteasy.contain(screenX, screenY))
            return 1;
        else if (btnormal.contain(screenX, screenY))
            return 2;
        else if (bthard.contain(screenX, screenY))
            return 3;
        else if (bttheme.contain(screenX, screenY))
            return 4;

        // -1 means the touch hit no button; Level's switch treats it as a no-op.
        return -1;
    }

    public void render(SpriteBatch batch) {
        if (visible) {
            batch.setColor(1, 1, 1, 1);
            // The frame spans x 340..940 and y 80..720, with the close button placed near its
            // top-right corner.
            batch.draw(frame, 340, 80, 600, 640);
            font.getData().setScale(0.8f);
            font.setColor(Color.valueOf("aa5200"));
            // Shadow first: the dark copy is offset 2 right and 4 down, then the light title is
            // drawn over it.
            font.draw(batch, "OPTION", 442, 654, 400, Align.center, true);
            font.setColor(Color.valueOf("ffffcc"));
            font.draw(batch, "OPTION", 440, 658, 400, Align.center, true);
            bteasy.render(batch);
            bthard.render(batch);
            btclose.render(batch);
            bttheme.render(batch);
            btnormal.render(batch);
            font.getData().setScale(0.625f);
            // Each branch draws the dark-green label shadows 2 pixels right and down, then the
            // white labels on top. The label y values 518, 418, 318 and 218 sit 56 above each
            // button's bottom edge; for the top row, 462 + 56 = 518.
            if (mode == Define.MODE.UNTIMED) {
                font.setColor(Color.valueOf("006600"));
                font.draw(batch, "RELAX GAME", 492, 516, 300, Align.center, true);
                font.draw(batch, "EASY GAME", 492, 416, 300, Align.center, true);
                font.draw(batch, "NORMAL GAME", 492, 316, 300, Align.center, true);
                font.draw(batch, "THEME OPTION", 492, 216, 300, Align.center, true);
                font.setColor(Color.valueOf("ffffff"));
                font.draw(batch, "RELAX GAME", 490, 518, 300, Align.center, true);
                font.draw(batch, "EASY GAME", 490, 418, 300, Align.center, true);
                font.draw(batch, "NORMAL GAME", 490, 318, 300, Align.center, true);
                font.draw(batch, "THEME OPTION", 490, 218, 300, Align.center, true);
            }
            else if (mode == Define.MODE.STANDARD) {
                font.setColor(Color.valueOf("006600"));
                font.draw(batch, "EASY GAME", 492, 516, 300, Align.center, true);
                font.draw(batch, "NORMAL GAME", 492, 416, 300, Align.center, true);
                font.draw(batch, "HARD GAME", 492, 316, 300, Align.center, true);
                font.draw(batch, "THEME OPTION", 492, 216, 300, Align.center, true);
                font.setColor(Color.valueOf("ffffff"));
                font.draw(batch, "EASY GAME", 490, 518, 300, Align.center, true);
                font.draw(batch, "NORMAL GAME", 490, 418, 300, Align.center, true);
                font.draw(batch, "HARD GAME", 490, 318, 300, Align.center, true);
                font.draw(batch, "THEME OPTION", 490, 218, 300, Align.center, true);
            }
            else {
                font.setColor(Color.valueOf("006600"));
                font.draw(batch, "NORMAL GAME", 492, 516, 300, Align.center, true);
                font.draw(batch, "HARD GAME", 492, 416, 300, Align.center, true);
                font.draw(batch, "EXTREME GAME", 492, 316, 300, Align.center, true);
                font.draw(batch, "THEME OPTION", 492, 216, 300, Align.center, true);
                font.setColor(Color.valueOf("ffffff"));
                font.draw(batch, "NORMAL GAME", 490, 518, 300, Align.center, true);
                font.draw(batch, "HARD GAME", 490, 418, 300, Align.center, true);
                font.draw(batch, "EXTREME GAME", 490, 318, 300, Align.center, true);
                font.draw(batch, "THEME OPTION", 490, 218, 300, Align.center, true);
            }
        }
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        // Only the flag changes; nothing is rebuilt, so a reopened popup draws as it did before.
        this.visible = visible;
    }

}
