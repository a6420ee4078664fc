package com.miravio.onetultimate.object;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.miravio.onetultimate.Define;

/**
 * Gem drawn as a base frame, a blinking pattern and an icon. Colour and shape are both derived
 * from value.
 */
public class Gem {

    public enum SHAPE  { CIRCLE, SQUARE, DIAMOND, OVAL, TEARDROP }   // shapes
    public enum COLOR  { RED, BLUE, GREEN, VIOLET }                   // colors

    // Assets
    private TextureAtlas items;
    private TextureRegion frame, pattern, icon;

    // Attributes
    private boolean base, visible, hidden, show;   // Visible, Hidden
    private float   timer;

    // Object
    private COLOR   color;
    private SHAPE   shape;
    private int     value;

    // Positioning
    private Vector2 position, size;

    public Gem(AssetManager asset, Vector2 inPos, Vector2 inSize, int inValue) {
        // size and position are kept by reference, not copied.
        size = inSize;
        value = inValue;
        position = inPos;

        items  = asset.get(Define.ITEMS, TextureAtlas.class);

        frame = items.findRegion("base");
        genColorAndShape(inValue);

        timer     = 0.0F;
        base      = true;
        show      = true;
        hidden    = false;
        visible   = true;
    }

    /**
     * Update Gem's attributes
     * @param delta time since the last frame.
     */
    public void update(float delta) {
        // Unlike Button, the pattern always blinks, toggling about every 0.4 s while update is
        // called.
        if (timer > Define.HALF_FRAME) {
            timer = 0.0F;
            show = !show;
        } else {
            timer += delta;
        }
    }

    /**
     * Render the Gem object
     * @param spriteBatch the SpriteBatch instance.
     */
    public void render(SpriteBatch spriteBatch) {
        if (visible) {
            if (base) {
                spriteBatch.draw(frame, position.x, position.y, size.x, size.y);
            }
            // hidden removes the pattern and the icon but keeps the base frame. visible false
            // removes all three.
            if (!hidden) {
                if(show) {
                    spriteBatch.draw(pattern, position.x, position.y, size.x, size.y);
                }
                spriteBatch.draw(icon, position.x, position.y, size.x, size.y);
            }
        }
    }

    /**
     * Generate Color and Shape of the Gem
     * @param inValue the gem value
     */
    private void genColorAndShape(int inValue) {
        // The value splits into a colour (value / 5) and a shape (value % 5). For example, 7 gives
        // idx 1 and idy 2, so VIOLET TEARDROP, drawn with "pat1" and "violet1". Values 15 and up
        // are all RED. A negative value falls to the defaults, RED and DIAMOND.
        int idx = inValue / 5;
        int idy = inValue % 5;

        switch (idx) {
            case 0: color = COLOR.BLUE; break;
            case 1: color = COLOR.VIOLET; break;
            case 2: color = COLOR.GREEN; break;
            default: color = COLOR.RED; break;
        }

        switch (idy) {
            case 0: shape = SHAPE.OVAL; break;
            case 1: shape = SHAPE.SQUARE; break;
            case 2: shape = SHAPE.TEARDROP; break;
            case 3: shape = SHAPE.CIRCLE; break;
            default: shape = SHAPE.DIAMOND; break;
        }

        // Each shape uses one number for both its pattern and its icon region: TEARDROP 1, OVAL 2,
        // DIAMOND 3, SQUARE 4, CIRCLE 5. CIRCLE reaches the final else branch.
        if (shape == SHAPE.TEARDROP) {
            pattern = items.findRegion("pat1");
            // Every COLOR constant has a case, so icon is always assigned.
            switch (color) {
                case RED: icon = items.findRegion("red1"); break;
                case BLUE: icon = items.findRegion("blue1"); break;
                case GREEN: icon = items.findRegion("green1"); break;
                case VIOLET: icon = items.findRegion("violet1"); break;
            }
        } else if (shape == SHAPE.OVAL) {
            pattern = items.findRegion("pat2");
            switch (color) {
                case RED: icon = items.findRegion("red2"); break;
                case BLUE: icon = items.findRegion("blue2"); break;
                case GREEN: icon = items.findRegion("green2"); break;
                case VIOLET: icon = items.findRegion("violet2"); break;
            }
        } else if (shape == SHAPE.DIAMOND) {
            pattern = items.findRegion("pat3");
            switch (color) {
                case RED: icon = items.findRegion("red3"); break;
                case BLUE: icon = items.findRegion("blue3"); break;
                case GREEN: icon = items.findRegion("green3"); break;
                case VIOLET: icon = items.findRegion("violet3"); break;
            }
        } else if (shape == SHAPE.SQUARE) {
            pattern = items.findRegion("pat4");
            switch (color) {
                case RED: icon = items.findRegion("red4"); break;
                case BLUE: icon = items.findRegion("blue4"); break;
                case GREEN: icon = items.findRegion("green4"); break;
                case VIOLET: icon = items.findRegion("violet4"); break;
            }
        } else {
            pattern = items.findRegion("pat5");
            switch (color) {
                case RED: icon = items.findRegion("red5"); break;
                case BLUE: icon = items.findRegion("blue5"); break;
                case GREEN: icon = items.findRegion("green5"); break;
                case VIOLET: icon = items.findRegion("violet5"); break;
            }
        }
    }

    /**
     * Check Base Frame is visible or not.
     * @return a value
     */
    public boolean isBase() {
        return base;
    }

    /**
     * Set Base Frame visible or not.
     * @param value a input value
     */
    public void setBase(boolean value) {
        base = value;
    }

    /**
     * Check the Gem is visible or not.
     * @return a value
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * Set the Gem visible or not.
     * @param value a input value.
     */
    public void setVisible(boolean value) {
        visible = value;
    }

    /**
     * Check the Gem's hidden.
     * @return a value.
     */
    public boolean isHidden() {
        return hidden;
    }

    /**
     * Set the Gem hidden or not.
     * @param value a input value.
     */
    public void setHidden(boolean value) {
        hidden = value;
    }

    /**
     * Get Color of the Gem
     * @return a value
     */
    public COLOR getColor() {
        return color;
    }

    /**
     * Get Shape of the Gem.
     * @return a value
     */
    public SHAPE getShape() {
        return shape;
    }

    /**
     * Get Gem's value
     * @return a value
     */
    public int getValue() {
        return value;
    }

    /**
     * Set Gem's value
     * @param value a input value
     */
    public void setValue(int value) {
        this.value = value;
        // Regenerate the colour, shape and regions so they always match the new value.
        genColorAndShape(value);
    }

}
