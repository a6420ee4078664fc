/*
 * Shows a full-screen personal-data consent dialog and records the player's answer. Menu builds it
 * once and toggles it with setVisible. Menu forwards touches in world coordinates to control and
 * calls render each frame while the batch is open. control stores the choice through game.prefs
 * and returns a code that Menu uses to close the dialog.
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

public class Consent
{
    private LinkTwo game;
    private TextureAtlas ui;
    private BitmapFont font;
    private TextureAtlas frames;
    private TextureRegion frame;

    /**
     * Yes and no sit side by side along the bottom, while btlist is a wide strip over the middle
     * text that opens the provider list.
     */
    private Button btno, btyes, btlist;
    private boolean visible;

    public Consent(LinkTwo game)
    {
        this.game = game;

        ui = game.asset.get(Define.UI, TextureAtlas.class);
        font = game.asset.get(Define.BMF1, BitmapFont.class);
        frames = game.asset.get(Define.FRAMES, TextureAtlas.class);
        frame = frames.findRegion("background");

        btno = new Button(250, 40, 260, 90, ui.findRegion("btnone"), ui.findRegion("btnone"));
        btyes = new Button(730, 40, 260, 90, ui.findRegion("btnone"), ui.findRegion("btnone"));

        btlist = new Button(600, 410, 580, 70, ui.findRegion("btnone"), ui.findRegion("btnone"));

        // The font comes from the shared asset manager, so this setting also holds for every other
        // user of it. It keeps scaled text from snapping to whole pixels.
        font.setUseIntegerPositions(false);
    }

    public int control(float x, float y)
    {
        // -1 means no choice was made, so a tap on the list strip or outside every button leaves
        // the dialog open. Yes stores 2 and no stores 1, and Menu hides the dialog on any positive
        // code.
        int result = -1;
        if (btyes.contain(x, y))
        {
            game.prefs.setConsent(2);
            result = 2;
        }
        else if (btno.contain(x, y))
        {
            game.prefs.setConsent(1);
            result = 1;
        }
        else if (btlist.contain(x, y))
        {
            // Without a platform connection this tap does nothing.
            if (game.connect != null) game.connect.openURL("http://www.studio.example/admob-providers");
        }

        return result;
    }

    public void render(SpriteBatch batch)
    {
        // A hidden dialog draws nothing, so the caller may call render whenever it likes.
        if (visible)
        {
            // Resets the tint because Menu dims the batch to 0.6 alpha while any dialog is open.
            batch.setColor(1, 1, 1, 1);
            batch.draw(frame, 0, 0, Define.GAME_WIDTH, Define.GAME_HEIGHT);

            //Title
            font.getData().setScale(0.86f);
            font.setColor(Color.valueOf("ff0000"));
            font.draw(batch, "GENERAL DATA PROTECTION CONSENT", 240, 696, 800, Align.center, true);

            font.getData().setScale(0.76f);
            font.setColor(Color.valueOf("ffffff"));
            font.draw(batch, "We use Admob in this game. Admob and their ad technology partners collect unique identifiers and personal data:" +
                            " search history or recent activities to serve personalized ads, but we do not get access to these Ad technology",
                              42, 635, 1190, Align.center, true);

            //Do you consent...?
            font.getData().setScale(0.86f);
            font.setColor(Color.valueOf("ff0000"));
            font.draw(batch, "Can we continue use your data for this purpose?", 80, 410, 1100, Align.center, true);

            //Content
            font.getData().setScale(0.76f);
            font.setColor(Color.valueOf("ffffff"));
            font.draw(batch, "By choose YES, you are confirming that you are over the age of 16\n" +
                             "Choose NO, you still see ads, but they maybe not relevant to you\n" +
                             "You can change your choice at anytime in the Game Setting",
                            80, 350, 1100, Align.center, true);

            // Labels are drawn after the buttons so they land on top. YES sits over btyes at x 730
            // and NO over btno at x 250.
            btno.render(batch);
            btyes.render(batch);

            font.getData().setScale(0.7f);
            font.setColor(Color.valueOf("ff0001"));
            font.draw(batch, "YES, I AGREE", 740, 100, 240, Align.center, true);

            font.getData().setScale(0.7f);
            font.setColor(Color.valueOf("ffffff"));
            font.draw(batch, "NO, THANKS", 260, 100, 240, Align.center, true);
        }
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
