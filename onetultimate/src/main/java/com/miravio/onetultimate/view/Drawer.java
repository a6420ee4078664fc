/*
 * Draws up to three straight segments from an array it shares by reference, as bars of the UI
 * atlas's pixel region, and hides them when a countdown set through setTimer runs out.
 */
package com.miravio.onetultimate.view;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.miravio.onetultimate.Define;
import com.miravio.onetultimate.object.Line;

public class Drawer {
    private Line[] lines;
    private TextureAtlas ui;
    private TextureRegion pixel;
    private float timer = 0;
    private boolean visible = true;

    public Drawer(AssetManager asset, Line[] lines) {
        this.lines = lines;
        ui = asset.get(Define.UI, TextureAtlas.class);
        pixel = ui.findRegion("pixel");
    }

    public void update(float dt) {
        // While the countdown is positive this forces visible each frame, so setVisible(false) is
        // undone until the countdown ends. A timer of 0.5 at 1/60 s steps shows the lines for
        // about 30 frames.
        if (timer > 0) {
            timer -= dt;
            visible = true;
            if (timer <= 0) visible = false;
        }

    }

    public void render(SpriteBatch sb) {
        // Reads slots 0 to 2, so the array needs at least three entries; empty slots are skipped.
        if (visible && lines != null) {
            if (lines[0] != null) {
                drawLine(lines[0], sb);
            }
            if (lines[1] != null) {
                drawLine(lines[1], sb);
            }
            if (lines[2] != null) {
                drawLine(lines[2], sb);
            }

        }
    }

    private void drawLine(Line line, SpriteBatch sb) {
        Vector2 a = line.p1;
        Vector2 b = line.p2;
        // Only vertical or horizontal segments are drawn. A vertical bar starts at the lower end,
        // moved 3 left, so (100,200)-(100,50) gives a bar at (97,50) of height 150; horizontal
        // bars are moved 3 down.
        if (a.x == b.x) {
            if (a.y > b.y)
                sb.draw(pixel, b.x - 3, b.y, Define.LINE_SIZE, a.y - b.y);
            else
                sb.draw(pixel, a.x - 3, a.y, Define.LINE_SIZE, b.y - a.y);
        } else if (a.y == b.y) {
            if (a.x > b.x)
                sb.draw(pixel, b.x, b.y - 3, a.x - b.x, Define.LINE_SIZE);
            else
                sb.draw(pixel, a.x, a.y - 3, b.x - a.x, Define.LINE_SIZE);
        }
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public float getTimer() {
        return timer;
    }

    public void setTimer(float timer) {
        this.timer = timer;
    }

}
