/*
 * Mode-selection dialog shown over the menu. It draws a frame with three mode buttons and a close
 * button, and control turns a world-space touch into a code the menu uses to start a level or
 * close. Visibility is a plain flag that the menu sets, and render draws nothing while it is
 * hidden.
 */
package com.miravio.onetultimate.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;
import com.miravio.onetultimate.Define;
import com.miravio.onetultimate.LinkTwo;
import com.miravio.onetultimate.object.Button;

public class Mode
{
    private TextureAtlas ui;
    private BitmapFont font;
    private TextureAtlas frames;
    private TextureRegion frame;

    private Button btclose, btuntimed, btstandard, btchallenge;
    private boolean visible;

    public Mode(LinkTwo game)
    {
        ui = game.asset.get(Define.UI, TextureAtlas.class);
        font = game.asset.get(Define.BMF1, BitmapFont.class);
        frames = game.asset.get(Define.FRAMES, TextureAtlas.class);
        frame = frames.findRegion("framew");

        // Keeps fractional, scaled label positions from snapping to whole pixels. The change
        // applies to the shared font for every user.
        font.setUseIntegerPositions(false);
        btclose = new Button(855, 520, 95, 95, ui.findRegion("btclose"), ui.findRegion("btclose"));
        btuntimed = new Button(486, 410, 310, 84, ui.findRegion("bt400"), ui.findRegion("bt400"));
        btstandard = new Button(486, 312, 310, 84, ui.findRegion("bt400"), ui.findRegion("bt400"));
        btchallenge = new Button(486, 214, 310, 84, ui.findRegion("bt400"), ui.findRegion("bt400"));
    }

    public int control(float x, float y)
    {
        // Codes are 0 close, 1 untimed, 2 standard, 3 challenge, and -1 for a miss; the close
        // button is tested first.
        if (btclose.contain(x, y))              return 0;
        else if (btuntimed.contain(x, y))       return 1;
        else if (btstandard.contain(x, y))      return 2;
        else if (btchallenge.contain(x, y))     return 3;

        return -1;
    }

    public void render(SpriteBatch batch)
    {
        if (visible)
        {
            // An opaque tint undoes the 0.6 alpha the menu sets while an overlay is open.
            batch.setColor(1, 1, 1, 1);
            batch.draw(frame, 340, 130, 600, 540);

            //Title
            font.getData().setScale(0.8f);
            // Each title is drawn twice, a dark copy offset by a couple of pixels first and then
            // the white copy on top, giving a drop shadow.
            font.setColor(Color.valueOf("aa5200"));
            font.draw(batch, "MODE", 440, 604, 400, Align.center, true);

            font.setColor(Color.valueOf("ffffff"));
            font.draw(batch, "MODE", 438, 608, 400, Align.center, true);

            btclose.render(batch);

            btuntimed.render(batch);
            btstandard.render(batch);
            btchallenge.render(batch);

            //Content

            font.getData().setScale(0.65f);
            // Button labels sit near each button's top edge. The green shadow is placed 2 pixels
            // right of and 2 pixels below the white text.
            font.setColor(Color.valueOf("006600"));
            font.draw(batch, "UNTIMED", 492, 468 - 2, 300, Align.center, true);
            font.draw(batch, "STANDARD", 492, 370 - 2, 300, Align.center, true);
            font.draw(batch, "CHALLENGE", 492, 272 - 2, 300, Align.center, true);

            font.setColor(Color.valueOf("ffffff"));
            font.draw(batch, "UNTIMED", 490, 468, 300, Align.center, true);
            font.draw(batch, "STANDARD", 490, 370, 300, Align.center, true);
            font.draw(batch, "CHALLENGE", 490, 272, 300, Align.center, true);
        }
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
