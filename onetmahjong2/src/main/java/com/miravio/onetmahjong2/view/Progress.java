/*
 * Drives a ten-step ring progress indicator. update adds frame time to an elapsed counter that
 * wraps at time and maps it to a frame index. render draws the base circle with that frame on top.
 * isLoaded holds true once the index hits ten, until reset clears it.
 */
package com.miravio.onetmahjong2.view;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.miravio.onetmahjong2.Define;

public class Progress {

    private float time;
    private Vector2 position, size;

    private int index, total;
    private float current;

    private TextureAtlas ui;

    private TextureRegion circle;
    /**
     * Holds the regions named circle1 to circle10, so frames[k] shows step k + 1.
     */
    private TextureRegion[] frames = new TextureRegion[10];

    public Progress(AssetManager assetManager, float x, float y, float w, float h, float time) {
        this.time = time;

        size = new Vector2(w, h);
        position = new Vector2(x, y);

        ui = assetManager.get(Define.UI, TextureAtlas.class);
        circle = ui.findRegion("circle");
        for (int i = 1; i <= 10; i++) {
            frames[i - 1] = ui.findRegion("circle" + String.valueOf(i));
        }

        index = 0;
        total = 10;
        current = 0f;
    }

    public void update(float delta) {
        // The counter is zeroed only on the call after it reaches time, so one pass can overshoot
        // time by one delta.
        if (current >= time) {
            current = 0;
        } else {
            current += delta;
        }

        // Once index reaches ten it stays there, even after current wraps, until reset. Example:
        // time 2 and current 1.1 give (int)(5.5) = 5. If time is 0, 0/0 is NaN, which casts to 0,
        // so the index never moves.
        if(index!=total){
            index = Math.min((int)((current/time) * 10), total);
        }
    }

    public void reset(){
        index = 0;
        current = 0f;
    }

    public boolean isLoaded(){
        return (index == total);
    }

    public void render(SpriteBatch batch) {
        batch.draw(circle, position.x, position.y, size.x, size.y);

        // Index 0 draws only the base circle.
        if (index > 0 && index < 11) {
            batch.draw(frames[index - 1], position.x, position.y, size.x, size.y);
        }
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

    public float getCurrent(){ return current;}

}
