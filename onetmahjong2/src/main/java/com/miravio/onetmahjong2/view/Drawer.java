/*
 * Draws up to three straight link segments from the caller's Line array as stretched bars cut from
 * the "pixel" UI region, and hides them after a countdown. setTimer starts the countdown, update
 * lowers it each frame and clears visibility when it runs out, and render draws only while
 * visible.
 */
package com.miravio.onetmahjong2.view;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.miravio.onetmahjong2.Define;
import com.miravio.onetmahjong2.object.Line;

public class Drawer
{
    /**
     * This is the caller's array, so entries it sets later are drawn. render reads indexes 0 to 2,
     * so the array needs at least three slots.
     */
    private Line[] lines;
    //shared data
    private TextureAtlas ui;
    /**
     * With the timer at 0, update changes nothing, so the lines stay visible until setTimer gives
     * a positive value.
     */
    private float       timer = 0f;
    private boolean     visible = true;
    private TextureRegion pixel;

    public Drawer(AssetManager manager, Line[] lines)
    {
        this.lines = lines;
        ui = manager.get(Define.UI, TextureAtlas.class);
        pixel = ui.findRegion("pixel");
    }

    public void update(float delta)
    {
        // Example: setTimer(0.5) followed by updates of 0.2 leaves 0.3 and then 0.1 (still
        // visible), then -0.1, which hides the lines.
        if (timer > 0f)
        {
            timer = timer - delta;
            visible = true;
            if (timer <= 0f)
            {
                visible = false;
            }
        }
    }
    public void render(SpriteBatch batch)
    {
        if (!visible || lines == null) return;
        if (lines[0] != null) drawLine(lines[0], batch);
        if (lines[1] != null) drawLine(lines[1], batch);
        if (lines[2] != null) drawLine(lines[2], batch);
    }
    private void drawLine(Line line, SpriteBatch batch)
    {
        Vector2 start = line.p1;
        Vector2 end   = line.p2;
        // Each bar starts at the lower (or left) end and is shifted 3 units across the path. A
        // segment that is neither vertical nor horizontal is not drawn.
        if (start.x == end.x)//vertical line
        {
            if (start.y > end.y)
                batch.draw(pixel, end.x - 3f, end.y, Define.LINE_SIZE, start.y - end.y);
            else
                batch.draw(pixel, start.x - 3f, start.y, Define.LINE_SIZE, end.y - start.y);
        }
        else if (start.y == end.y)//horizontal line
        {
            if (start.x > end.x)
                batch.draw(pixel, end.x, end.y - 3f, start.x - end.x, Define.LINE_SIZE);
            else
                batch.draw(pixel, start.x, start.y - 3f, end.x - start.x, Define.LINE_SIZE);
        }
    }
    public boolean isVisible()
    {
        return visible;
    }
    public void setVisible(boolean visible)
    {
        this.visible = visible;
    }
    public float getTimer()
    {
        return timer;
    }
    public void setTimer(float timer)
    {
        this.timer = timer;
    }
}
