package com.miravio.onetultimate.object;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;
import com.miravio.onetultimate.Define;
import com.miravio.onetultimate.LinkTwo;

/**
 * One cell of the level grid: a level or lock frame, a star row above it, and the level number
 * when unlocked.
 */
public class Unit {

    // Assets
    private TextureAtlas ui, frames;
    private TextureRegion star, frame;
    private BitmapFont font;

    // Properties
    private boolean locked, visible;
    private Define.MODE mode;
    private int value;

    // Level
    private int level;

    // Positioning
    private Vector2 position, size;

    /**
     * Create single-level unit.
     * @param game main game.
     * @param x coord.
     * @param y coord.
     * @param w tile width.
     * @param h tile height.
     * @param lvl level in the game.
     * @param mode mode of the play.
     */
    public Unit(final LinkTwo game, float x, float y, float w, float h, int lvl, Define.MODE mode) {
        this.mode = mode;
        level = lvl;
        size = new Vector2(w, h);
        position = new Vector2(x, y);

        ui     = game.asset.get(Define.UI, TextureAtlas.class);
        font   = game.asset.get(Define.BMF2, BitmapFont.class);
        frames = game.asset.get(Define.FRAMES, TextureAtlas.class);

        // Levels above 1776 are never looked up. They stay invisible and locked.
        if (lvl <= Define.GAME_LEVEL) {
            value = game.prefs.getAllLevel(lvl, mode);
            visible = true;
        } else {
            value = -1;
            visible = false;
        }
        // A negative stored value means locked. Otherwise it picks the star region, e.g. 3 gives
        // "star3".
        if (value < 0) {
            locked = true;
            star  = frames.findRegion("star0");
            // UNTIMED mode uses the "2" variants of the lock and level frames.
            if (mode == Define.MODE.UNTIMED) {
                frame = ui.findRegion("lock2");
            } else {
                frame = ui.findRegion("lock");
            }
        } else {
            locked = false;
            star  = frames.findRegion("star"+String.valueOf(value));
            if (mode == Define.MODE.UNTIMED) {
                frame = ui.findRegion("level2");
            } else {
                frame = ui.findRegion("level");
            }
        }
    }

    /**
     * Render the unit
     * @param batch the batch to handle.
     */
    public void render(SpriteBatch batch) {
        if (visible) {
            // The draw size is fixed at 110x104 with a 110x55 star row directly above. The size
            // field is only used for hit testing.
            batch.draw(frame, position.x, position.y, 110, 104);
            batch.draw(star, position.x, position.y + 104, 110, 55);

            // The mode colour is a shadow pass drawn 4 units below the white pass that follows, so
            // this order must hold.
            if (mode == Define.MODE.UNTIMED) {
                font.setColor(Color.valueOf("bb6b00"));
            } else {
                font.setColor(Color.valueOf("006600"));
            }

            if (!locked) {
                // Scale shrinks with the digit count, from 1.05 for one digit to 0.75 for four,
                // and the baseline drops 2 each step. For example, level 250 uses 0.85 with the
                // shadow at y + 66 and the white text at y + 70.
                if (level >= 1000) {
                    font.getData().setScale(0.75F);
                    font.draw(batch, String.valueOf(level), position.x + 6, position.y + 64, 100, Align.center, true);
                } else if (level >= 100)  {
                    font.getData().setScale(0.85F);
                    font.draw(batch, String.valueOf(level), position.x + 6, position.y + 66, 100, Align.center, true);
                } else if (level >= 10)  {
                    font.getData().setScale(0.95F);
                    font.draw(batch, String.valueOf(level), position.x + 6, position.y + 68, 100, Align.center, true);
                } else {
                    font.getData().setScale(1.05F);
                    font.draw(batch, String.valueOf(level), position.x + 6, position.y + 70, 100, Align.center, true);
                }
            }

            // The shared font is left white and at the last scale set.
            font.setColor(Color.valueOf("ffffff"));
            if (!locked) {
                if (level >= 1000) {
                    font.getData().setScale(0.75F);
                    font.draw(batch, String.valueOf(level), position.x + 6, position.y + 68, 100, Align.center, true);
                } else if (level >= 100) {
                    font.getData().setScale(0.85F);
                    font.draw(batch, String.valueOf(level), position.x + 6, position.y + 70, 100, Align.center, true);
                } else if (level >= 10) {
                    font.getData().setScale(0.95F);
                    font.draw(batch, String.valueOf(level), position.x + 6, position.y + 72, 100, Align.center, true);
                } else {
                    font.getData().setScale(1.05F);
                    font.draw(batch, String.valueOf(level), position.x + 6, position.y + 74, 100, Align.center, true);
                }
            }
        }
    }

    /**
     * Check the touch in or out of unit.
     * @param x coord.
     * @param y coord.
     * @return a status (true | false)
     */
    public boolean contain(float x, float y) {
        // Invisible units never report a touch. Locked but visible units still do.
        return visible && x > position.x && x < position.x + size.x && y > position.y && y < position.y + size.y;
    }

    /**
     * Check single level locked or not.
     * @return a status (true | false)
     */
    public boolean isLocked() {
        return locked;
    }

    /**
     * Set single level locked/un-locked.
     * @param value status (true | false)
     */
    public void setLocked(boolean value) {
        // Only changes the flag. The frame and star regions chosen in the constructor stay as they
        // are.
        locked = value;
    }

    /**
     * Check unit visible/ invisible.
     * @return a status (true | false)
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * Set unit visible/ invisible.
     * @param value status (true | false)
     */
    public void setVisible(boolean value) {
        visible = value;
    }

    /**
     * Get level.
     * @return an integer value
     */
    public int getLevel() {
        return level;
    }

    /**
     * Set level
     * @param level an integer value
     */
    public void setLevel(int level) {
        // Changes only the drawn number. The stored value, lock state and regions stay those of
        // the constructor's level.
        this.level = level;
    }

}
