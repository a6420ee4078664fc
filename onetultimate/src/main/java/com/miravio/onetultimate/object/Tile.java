package com.miravio.onetultimate.object;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.miravio.onetultimate.Define;

/**
 * Board tile with a back face and a front image from the pack atlas. coordinate is its board cell,
 * position its place on the stage.
 */
public class Tile {

    // Assets
    private TextureAtlas ui, sets;
    private TextureRegion back, front;

    // Attributes
    private int pack, value, bonus;
    private float step, timer;
    private boolean show, visible, flipped, hinted, selected;

    // Logic Info
    private Vector2 coordinate;     // coordinate x, y

    // Positioning
    private Vector2 position, size;

    public Tile(AssetManager asset, Vector2 position, Vector2 size, Vector2 coordinate, int inValue, int inBonus, int inPack) {
        this.coordinate = coordinate;
        this.size = size;
        this.pack = inPack;
        this.value = inValue;
        this.bonus = inBonus;
        this.position = position;

        ui = asset.get(Define.UI, TextureAtlas.class);
        // sets is only assigned for packs 1 to 4, so any tile with a positive value needs one of
        // these packs.
        switch (inPack) {
            case 1: sets = asset.get(Define.PACK1, TextureAtlas.class); break;
            case 2: sets = asset.get(Define.PACK2, TextureAtlas.class); break;
            case 3: sets = asset.get(Define.PACK3, TextureAtlas.class); break;
            case 4: sets = asset.get(Define.PACK4, TextureAtlas.class); break;
        }
        back = ui.findRegion("tile");
        // A value of 0 or less marks an empty tile. front then aliases back, and every front draw
        // is skipped because it checks value > 0.
        if (inValue > 0) {
            // The region name is "set" plus the value, e.g. value 12 looks up "set12".
            front = sets.findRegion("set"+String.valueOf(inValue));
        } else {
            front = back;
        }

        step  = 0;
        timer = 0;
        show = true;
        visible = true;
        flipped = false;
        hinted = false;
        selected = false;
    }

    /**
     * Check Tile contain screen touch position or not.
     * @param x screen x
     * @param y screen y
     * @return a value (true | false)
     */
    public boolean contain(float x, float y) {
        return x > position.x && x < position.x + size.x && y > position.y && y < position.y + size.y;
    }

    /**
     * Update attribute of Tile
     * @param delta input value generate by game engine
     */
    public void update(float delta) {
        // While hinted, the back blinks: show toggles once step passes 0.4. The flip timer does
        // not count down during a hint.
        if (hinted) {
            if (step > Define.HALF_FRAME) {
                step = 0.0F;
                show = !show;
            }
            step += delta;
        } else {
            // A positive timer forces the flipped look (front only, no back) until it runs out.
            // flipped is then cleared even if it was set before. For example, setTimer(0.5F) shows
            // the flip for about half a second.
            if (timer > 0.0F) {
                timer -= delta;
                flipped = true;
                if (timer <= 0.0F) flipped = false;
            }
        }
    }

    /**
     * Render the Tile to the screen.
     * @param spriteBatch the spriteBatch to draw.
     */
    public void render(SpriteBatch spriteBatch) {
        // draw the tile according to its parameters
        float distance = (size.y-size.x)/2;
        // distance centres the square front, size.x by size.x, inside the taller tile. For a size
        // of 80x100 it is 10, so the front is drawn at y + 10 as 80x80.
        if (visible) {
            // When hinted, only the back blinks. The front stays drawn.
            if (hinted) {
                if (show) {
                    spriteBatch.draw(back, position.x, position.y, size.x, size.y);
                }
                if (value > 0) {
                    spriteBatch.draw(front, position.x, position.y + distance, size.x, size.x);
                }
            } else {
                if (!flipped) {
                    spriteBatch.draw(back, position.x, position.y, size.x, size.y);
                    if (value > 0) {
                        spriteBatch.draw(front, position.x, position.y + distance, size.x, size.x);
                    }
                } else {
                    if (value > 0) {
                        spriteBatch.draw(front, position.x, position.y + distance, size.x, size.x);
                    }
                }
            }
        } else {
            // An invisible tile still shows its front while timer is positive, so a removed tile
            // lingers briefly.
            if (timer > 0.0F) {
                if (value > 0) {
                    spriteBatch.draw(front, position.x, position.y + distance, size.x, size.x);
                }
            }
        }
    }

    /**
     * Same drawing as render but tinted with alpha. The tint is reset to opaque white afterwards.
     */
    public void render(SpriteBatch spriteBatch, float alpha) {
        // draw the tile according to its parameters
        spriteBatch.setColor(1.0F, 1.0F, 1.0F, alpha);
        float distance = (size.y-size.x)/2;

        if (visible) {
            if (hinted) {
                if (show) {
                    spriteBatch.draw(back, position.x, position.y, size.x, size.y);
                }
                if (value > 0) {
                    spriteBatch.draw(front, position.x, position.y + distance, size.x, size.x);
                }
            } else {
                if (!flipped) {
                    spriteBatch.draw(back, position.x, position.y, size.x, size.y);
                    if (value > 0) {
                        spriteBatch.draw(front, position.x, position.y + distance, size.x, size.x);
                    }
                } else {
                    if (value > 0) {
                        spriteBatch.draw(front, position.x, position.y + distance, size.x, size.x);
                    }
                }
            }
        } else {
            if (timer > 0.0F) {
                if (value > 0) {
                    spriteBatch.draw(front, position.x, position.y + distance, size.x, size.x);
                }
            }
        }

        spriteBatch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * Get Tile's Coordinate x,y in the board table;
     * @return a vector.
     */
    public Vector2 getXY() {
        // Returns the live vector. Changing it changes the tile's board coordinate.
        return coordinate;
    }

    /**
     * Set Tile's coordinate x,y in the board Table;
     * @param newCoor the vector's value.
     */
    public void setXY(Vector2 newCoor) {
        this.coordinate = newCoor;
    }

    /**
     * Get Tile's XY in the Stage.
     * @return a vector represent XY
     */
    public Vector2 getPosition() {
        return position;
    }

    /**
     * Set Tile's position in the Stage.
     * @param newPos the new position in Stage.
     */
    public void setPosition(Vector2 newPos) {
        this.position = newPos;
    }

    /**
     * Get Tile's Timer
     * @return a float value
     */
    public float getTimer() {
        return timer;
    }

    /**
     * Set Tile's Timer
     * @param timer is a float value
     */
    public void setTimer(float timer) {
        this.timer = timer;
    }

    /**
     * Get Tile's value
     * @return an integer
     */
    public int getValue() {
        return value;
    }

    /**
     * Set Tile's value
     * @param newValue the new value of Tile
     */
    public void setValue(int newValue) {
        // Refreshes front for the new value and keeps the same 1 to 4 pack requirement as the
        // constructor.
        this.value = newValue;
        if (newValue > 0) {
            front = sets.findRegion("set"+String.valueOf(newValue));
        } else {
            front = back;
        }
    }

    /**
     * Get Tile's bonus value
     * @return an integer represent the bonus
     */
    public int getBonus() {
        return bonus;
    }

    /**
     * Set Tile's bonus integer
     * @param bonus the bonus value
     */
    public void setBonus(int bonus) {
        this.bonus = bonus;
    }

    /**
     * Check Tile is visible or not.
     * @return a boolean value (true | false)
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * Set Tile visible or invisible.
     * @param value a boolean value represent status of visible.
     */
    public void setVisible(boolean value) {
        this.visible = value;
    }

    /**
     * Check Tile has been selected or not.
     * @return a boolean value (true | false)
     */
    public boolean isSelected() {
        return selected;
    }

    /**
     * Set Tile is selected or un-selected.
     * @param value a boolean value represent status of selected.
     */
    public void setSelected(boolean value) {
        this.selected = value;
    }

    /**
     * Check Tile has been flipped or not.
     * @return a boolean value (true | false)
     */
    public boolean isFlipped() {
        return flipped;
    }

    /**
     * Set Tile flipped or un-flipped
     * @param value a boolean value represent status of flipped.
     */
    public void setFlipped(boolean value) {
        this.flipped = value;
    }

    /**
     * Check the Tile is hinted or not
     * @return a boolean value (true | false)
     */
    public boolean isHinted() {
        return hinted;
    }

    /**
     * Set the Tile is hinted or not
     * @param value a boolean value represent status of hinted.
     */
    public void setHinted(boolean value) {
        this.hinted = value;
    }

}
