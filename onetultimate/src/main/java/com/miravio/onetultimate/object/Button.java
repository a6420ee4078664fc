/*
 * An image button with two faces: the front region normally and the back region when flipped.
 * While hinted, update flips the show phase each time the accumulated delta passes
 * Define.HALF_FRAME, which makes the button blink. Both render methods draw only when visible and
 * show are both true. contain gives a hit test against the rectangle.
 */
package com.miravio.onetultimate.object;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.miravio.onetultimate.Define;

public  class Button {

    // Assets
    private TextureRegion front;
    private TextureRegion back;

    private boolean flipped, hinted, show, visible;
    private float timer;

    private Vector2 position, size;

    public Button(float x, float y, float w, float h, TextureRegion fr, TextureRegion bk) {
        flipped = false;
        hinted = false;
        show = true;
        timer = 0;

        visible = true;

        back = bk;
        front = fr;
        size = new Vector2(w, h);
        position = new Vector2(x, y);
    }

    public void update(float delta) {
        if (hinted) {
            // On the frame the timer passes the limit, it resets to 0 and adds no delta. When not
            // hinted, the timer and the show phase stay frozen.
            if (timer > Define.HALF_FRAME) {
                timer = 0;
                show = !show;
            } else {
                timer += delta;
            }
        }
    }

    public void render(SpriteBatch spriteBatch) {
        if(visible && show) {
            if (flipped) {
                spriteBatch.draw(back, position.x, position.y, size.x, size.y);
            } else {
                spriteBatch.draw(front, position.x, position.y, size.x, size.y);
            }
        }
    }

    public void render(SpriteBatch spriteBatch, float alpha) {
        // The alpha is applied through the batch tint, which is reset to opaque white afterwards
        // even if nothing was drawn.
        spriteBatch.setColor(1.0F, 1.0F, 1.0F, alpha);
        if(visible && show) {
            if (flipped) {
                spriteBatch.draw(back, position.x, position.y, size.x, size.y);
            } else {
                spriteBatch.draw(front, position.x, position.y, size.x, size.y);
            }
        }
        spriteBatch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
    }

    public boolean isHinted() {
        return hinted;
    }

    public void setHinted(boolean value) {
        // Forcing show to true means that turning the hint off never leaves the button stuck in
        // its hidden phase.
        show = true;
        hinted = value;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean value) {
        visible = value;
    }

    public boolean isFlipped() {
        return flipped;
    }

    public void setFlipped(boolean value) {
        this.flipped = value;
    }

    public boolean contain(float x, float y) {
        // The bounds are strict. For x = 734 and w = 95, only 734 < x < 829 counts as a hit, so an
        // exact edge misses.
        return x > position.x && x < position.x + size.x && y > position.y && y < position.y + size.y;
    }

    public Vector2 getPosition() {
        // This returns the stored vector itself, so a caller that changes it moves the button.
        return position;
    }

    public void setPosition(Vector2 newPosition) {
        position = newPosition;
    }

}
