/*
 * Shows a settings panel with a close button and two toggle buttons, for sound and music. The
 * constructor takes its atlases and font from the game's asset manager and sets each toggle's face
 * from the stored preferences. control routes a touch to whichever button it hits: a toggle flips
 * its face, writes the matching preference, and for music starts or pauses playback at once.
 * render draws nothing until setVisible(true) has been called.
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
import com.miravio.onetultimate.Listener;
import com.miravio.onetultimate.object.Button;

public class Setting {

    private LinkTwo game;
    private Listener listener;

    // Assets
    private TextureAtlas ui;
    private BitmapFont font;
    private TextureAtlas frames;
    private TextureRegion frame;

    private Button btclose;
    private Button btsound;
    private Button btmusic;

    // Attributes
    private boolean visible;

    public Setting(final LinkTwo linkTwo, final Listener newListener) {
        game = linkTwo;
        listener = newListener;

        ui     = game.asset.get(Define.UI, TextureAtlas.class);
        font   = game.asset.get(Define.BMF1, BitmapFont.class);
        frames = game.asset.get(Define.FRAMES, TextureAtlas.class);

        frame = frames.findRegion("frameh");

        // Glyph positions are no longer rounded to whole pixels, so the fractional offsets of the
        // scaled text stay exact. The font comes from the shared asset manager, so this setting
        // and the scale and colour changes in render carry over to other code that draws with the
        // same font.
        font.setUseIntegerPositions(false);

        btclose  = new Button(844, 568, 95, 95, ui.findRegion("btclose"), ui.findRegion("btclose"));
        btsound  = new Button(734, 452, 95, 95, ui.findRegion("btsoundon"), ui.findRegion("btsoundoff"));
        btmusic  = new Button(734, 352, 95, 95, ui.findRegion("btmusicon"), ui.findRegion("btmusicoff"));

        // A flipped button shows its "off" region, so a stored preference of true leaves the
        // button unflipped.
        btsound.setFlipped(!game.prefs.hasSound());
        btmusic.setFlipped(!game.prefs.hasMusic());
    }

    // Returns 0 when the close button is touched, -1 otherwise
    public int control(final float x, final float y) {
        int result = 0;
        // The close button is tested first, and a touch inside it returns 0 without checking the
        // toggles.
        if (!btclose.contain(x, y)) {
            if (btsound.contain(x, y)) {
                btsound.setFlipped(!btsound.isFlipped());
                // The stored flag is always the inverse of the flipped state, so flipping first
                // and then saving keeps the two in step.
                game.prefs.setSound(btsound.isFlipped()?false:true);
            } else if (btmusic.contain(x, y)) {
                btmusic.setFlipped(!btmusic.isFlipped());
                game.prefs.setMusic(btmusic.isFlipped()?false:true);
                if (game.prefs.hasMusic()) {
                    // Checking isPlaying first means play is only called when the music is stopped
                    // or paused.
                    if (! game.music.isPlaying()) {
                        game.music.play();
                    }
                } else {
                    if (game.music.isPlaying()) {
                        game.music.pause();
                    }
                }
            }
            // Any touch outside close, even on empty space, gives -1.
            result = -1;
        }
        return result;
    }

    public void render(SpriteBatch spriteBatch) {
        if (visible) {
            // The tint is reset to opaque white so that a colour left by earlier drawing does not
            // tint the frame.
            spriteBatch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
            spriteBatch.draw(frame, 340, 80, 600, 640);

            font.getData().setScale(0.80F);
            font.setColor(Color.valueOf("aa5200"));
            // This is a shadow pass, drawn 2 units right of and 4 units below the white title that
            // follows, each centred within a 400-wide box.
            font.draw(spriteBatch, "SETTING", 442, 638-4, 400, Align.center, true);
            font.setColor(Color.valueOf("ffffff"));
            font.draw(spriteBatch, "SETTING", 440, 638, 400, Align.center, true);

            // The scale is set before each text block because the shared font keeps whatever scale
            // was set last.
            font.getData().setScale(0.85F);
            font.setColor(Color.valueOf("ffffff"));
            font.draw(spriteBatch, "Sound", 458, 522);
            font.draw(spriteBatch, "Music", 458, 422);

            btclose.render(spriteBatch);
            btsound.render(spriteBatch);
            btmusic.render(spriteBatch);
        }
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean value) {
        this.visible = value;
    }

}
