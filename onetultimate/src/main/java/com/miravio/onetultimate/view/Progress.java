/*
 * Counts elapsed time against a period and turns the fraction done into a step index from 0 to 10.
 * An index equal to total means loaded. update must be fed frame times, and reset restarts the
 * count. The period can be changed through setTime.
 */
package com.miravio.onetultimate.view;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.miravio.onetultimate.Define;

public class Progress {
    private TextureAtlas ui;
    private TextureRegion circle;
    private TextureRegion []frames = new TextureRegion[10];
    private Vector2 size;
    private Vector2 position;
    private float current;
    private float time;
    private int index;
    private int total;

    public Progress(AssetManager asset, float x, float y, float width, float height, float time) {
        this.time = time;
        size = new Vector2(width, height);
        position = new Vector2(x, y);
        ui = asset.get(Define.UI, TextureAtlas.class);
        circle = ui.findRegion("circle");
        for(int i=1;i<=10;i++)
        frames[i-1] = ui.findRegion("circle"+String.valueOf(i));
        index = 0;
        total = 10;
        current = 0;
    }

    public void update(float dt) {
        // When elapsed time reaches the period it wraps to 0 on that call, and that call's dt is
        // not added.
        if (current >= time) current = 0;
        else current += dt;
        // The index is only recomputed while it is below total. Once loaded it stays at 10 until
        // reset, while current keeps cycling. Example: period 10 and current 4.3 give index 4.
        if (index != total)
            index = Math.min((int) (current / time * 10), total);
    }

    public void reset() {
        index = 0;
        current = 0;
    }

    public boolean isLoaded() {
        return index == total;
    }

    public void render(SpriteBatch sb) {
    }

    public float getTime() {
        return time;
    }

    public void setTime(float time) {
        this.time = time;
    }

    public int getIndex() {
        return index;
    }

    public float getCurrent() {
        return current;
    }


}
