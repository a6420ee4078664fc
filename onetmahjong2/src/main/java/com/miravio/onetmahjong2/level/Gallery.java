/*
 * Builds and draws the gallery popup: a 4-by-5 grid of gems over a frame, plus a close button and
 * a reward button. A gem slot stays shown only while prefs.getGem for its index is above zero, and
 * count tracks how many such slots there are. Level passes touches to control only while the popup
 * is visible. control answers 0 for close, 1 for reward and -1 otherwise. setVisible re-reads the
 * prefs each time the popup is opened or closed, so count reflects current progress.
 */
package com.miravio.onetmahjong2.level;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;
import com.miravio.onetmahjong2.Define;
import com.miravio.onetmahjong2.LinkTwo;
import com.miravio.onetmahjong2.object.Button;
import com.miravio.onetmahjong2.object.Gem;

public class Gallery {
    private boolean visible;
    private LinkTwo game;
    private TextureAtlas ui;
    private BitmapFont font;
    private TextureAtlas frames;
    private TextureRegion frame;
    private Button btreward;
    private Button btclose;
    /**
     * Number of gem slots whose stored value is above zero; the reward button answers touches and
     * draws at full opacity only while this is positive.
     */
    private int count;
    private Gem[][] gems;

    public Gallery(LinkTwo game) {
        this.game = game;
        ui = this.game.asset.get(Define.UI, TextureAtlas.class);
        font = this.game.asset.get(Define.BMF1, BitmapFont.class);
        frames = this.game.asset.get(Define.FRAMES, TextureAtlas.class);
        frame = frames.findRegion("frameh");
        font.setUseIntegerPositions(false);
        btreward = new Button(532, 90, 220, 100, ui.findRegion("bt256"), ui.findRegion("bt256"));
        btclose = new Button(844, 570, 95, 95, ui.findRegion("btclose"), ui.findRegion("btclose"));
        count = 0;
        gems = new Gem[4][5];
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 5; j++) {
                // Row-major slot index 0..19. For example, i=1, j=2 gives index 7, drawn at x =
                // 418 + 2*90 = 598 and y = GAME_HEIGHT - (336 + 90), so rows run downward from the
                // top in 90-pixel cells.
                int index = i * 5 + j;
                gems[i][j] = new Gem(game.asset, new Vector2(418 + j * 90, Define.GAME_HEIGHT - (336 + i * 90)),
                new Vector2(90, 90), index);
                if (game.prefs.getGem(index) > 0)
                    ++count;
                else
                    gems[i][j].setHidden(true);
            }
        }
    }

    public int control(float screenX, float screenY) {
        // Close is tested first, so a touch lying on both buttons counts as close.
        if (btclose.contain(screenX, screenY))
            return 0;

        // With no gems collected the reward button is inert, and the touch falls through to -1.
        if (btreward.contain(screenX, screenY) && count > 0)
            return 1;

        return -1;
    }

    public void render(SpriteBatch batch) {
        if (visible) {
            batch.setColor(1, 1, 1, 1);
            batch.draw(frame, 340, 30, 600, 700);
            font.getData().setScale(0.8f);
            // The title is drawn twice: first a darker copy 2 right and 4 down, then the light
            // copy on top, which gives a drop shadow.
            font.setColor(Color.valueOf("aa5200"));
            font.draw(batch, "GALLERY", 442, 658, 400, Align.center, true);
            font.setColor(Color.valueOf("ffffcc"));
            font.draw(batch, "GALLERY", 440, 662, 400, Align.center, true);
            btclose.render(batch);
            for (int i = 0; i < 4; i++) {
                for (int j = 0; j < 5; j++) {
                    gems[i][j].render(batch);
                }
            }
            // Dims the reward button when nothing is collected. The color is set back to opaque
            // after the label so later draws are not faded.
            if (count <= 0) batch.setColor(1, 1, 1, 0.75f);
            btreward.render(batch);
            font.getData().setScale(0.65f);
            font.setColor(Color.valueOf("006600"));
            font.draw(batch, "REWARD", 534, 154, 220, Align.center, true);
            font.setColor(Color.valueOf("ffffff"));
            font.draw(batch, "REWARD", 532, 156, 220, Align.center, true);
            batch.setColor(1, 1, 1, 1);
        }
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        // Recounts from prefs on every call, so count includes gems won after construction; slots
        // still at zero are hidden the same way as in the constructor.
        count = 0;
        this.visible = visible;

        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 5; j++) {
                if (game.prefs.getGem(i * 5 + j) > 0)
                    ++count;
                else
                    gems[i][j].setHidden(true);
            }
        }
    }
}
