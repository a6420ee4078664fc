/*
 * Rate-this-game dialog that draws four buttons over a tall frame. In control it saves the
 * player's answer as a date in prefs or opens the store rating through the platform layer. Menu
 * shows it at start once enough time has passed and hides it on any positive code from control.
 */
package com.miravio.onetultimate.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.TimeUtils;
import com.miravio.onetultimate.Define;
import com.miravio.onetultimate.LinkTwo;
import com.miravio.onetultimate.object.Button;

public class Rating
{
    private LinkTwo game;
    private TextureAtlas ui;
    private BitmapFont font;
    private TextureAtlas frames;
    private TextureRegion frame;

    private Button btrate, btlater, btthank, btclose;
    private boolean visible;

    public Rating(LinkTwo game)
    {
        this.game = game;

        ui = game.asset.get(Define.UI, TextureAtlas.class);
        font = game.asset.get(Define.BMF1, BitmapFont.class);
        frames = game.asset.get(Define.FRAMES, TextureAtlas.class);
        frame = frames.findRegion("frameh");

        font.setUseIntegerPositions(false);

        btrate = new Button(488, 342, 310, 84, ui.findRegion("bt400"), ui.findRegion("bt400"));
        btlater = new Button(488, 242, 310, 84, ui.findRegion("bt400"), ui.findRegion("bt400"));
        btthank = new Button(488, 142, 310, 84, ui.findRegion("bt400"), ui.findRegion("bt400"));
        btclose = new Button(844, 584, 95, 95, ui.findRegion("btclose"), ui.findRegion("btclose"));
    }

    public int control(float x, float y)
    {
        // -1 for a miss keeps the dialog open; 1 means rate, 2 later, and 3 no thanks or close.
        int result = -1;
        if (btrate.contain(x, y))
        {
            // The rate flag is cleared only when the platform call can happen, but 1 is returned
            // either way so the menu still closes the dialog.
            if (game.connect != null)
            {
                game.prefs.setRate(false);
                game.connect.rating();
            }
            result = 1;
        }
        else if (btlater.contain(x, y))
        {
            //Remind again in 3 days
            game.prefs.setDate(TimeUtils.millis() + 259200000L);
            // The stored date lies 3 days in the future, and Menu's start check needs 3 days to
            // have passed since it, so the dialog cannot reappear sooner than 6 days from now.
            result = 2;
        }
        else if (btthank.contain(x, y) || btclose.contain(x, y))
        {
            //Postpone for 30 days
            game.prefs.setDate(TimeUtils.millis() + 2592000000L);
            // 2592000000 ms is 30 days and exceeds the int range, hence the long literal above. No
            // thanks and the close button share this outcome.
            result = 3;
        }

        return result;
    }

    public void render(SpriteBatch batch)
    {
        if (visible)
        {
            // An opaque tint undoes the menu's 0.6 alpha dim.
            batch.setColor(1, 1, 1, 1);
            batch.draw(frame, 340, 60, 600, 680);

            //Title
            font.getData().setScale(0.8f);
            font.setColor(Color.valueOf("aa5200"));
            font.draw(batch, "RATING", 442, 630, 400, Align.center, true);

            font.setColor(Color.valueOf("ffffff"));
            font.draw(batch, "RATING", 440, 634, 400, Align.center, true);

            // The question reuses the 0.8 title scale set above, since the scale stays on the
            // shared font until it is changed.
            font.setColor(Color.valueOf("ff0001"));
            font.draw(batch, "Would you like to rate this game?", 444, 554, 400, Align.center, true);

            btrate.render(batch);
            btlater.render(batch);
            btclose.render(batch);
            btthank.render(batch);

            //Text
            font.getData().setScale(0.625f);
            // Dark label copies drawn 2 pixels right and down first act as shadows under the white
            // ones.
            font.setColor(Color.valueOf("006600"));
            font.draw(batch, "RATE NOW", 490, 398 - 2, 310, Align.center, true);
            font.draw(batch, "REMIND LATER", 490, 298 - 2, 310, Align.center, true);
            font.draw(batch, "NO THANKS", 490, 198 - 2, 310, Align.center, true);

            font.setColor(Color.valueOf("ffffff"));
            font.draw(batch, "RATE NOW", 488, 400, 310, Align.center, true);
            font.draw(batch, "REMIND LATER", 488, 300, 310, Align.center, true);
            font.draw(batch, "NO THANKS", 488, 200, 310, Align.center, true);
        }
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
