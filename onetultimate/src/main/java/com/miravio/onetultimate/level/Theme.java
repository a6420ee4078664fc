/*
 * Shows a theme picker with three tabs, one per theme pack, each previewing nine tiles of that
 * pack in a 3 by 3 grid. The tabs array records the open tab; the arrow buttons move it through
 * next and back, and getTab reads it for control, genText and render. control either hands a
 * locked pack number back to the caller or applies the open pack for the current mode. render
 * draws only while visible is set.
 */
package com.miravio.onetultimate.level;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;
import com.miravio.onetultimate.Define;
import com.miravio.onetultimate.LinkTwo;
import com.miravio.onetultimate.object.Button;
import com.miravio.onetultimate.object.Tile;

public class Theme {

    //Path
    private LinkTwo game;
    private TextureAtlas ui, frames;
    private BitmapFont font;

    //View
    private TextureRegion frame;
    private Button btselect, btclose, btback, btnext;
    /**
     * Selects which applied-theme entry getAllTheme and setAllTheme read and write.
     */
    private Define.MODE mode;
    private Tile[][] tiles;
    /**
     * One entry is true, starting at tab 0; next and back clear the current tab before setting its
     * neighbour.
     */
    private boolean[] tabs;
    private boolean visible;

    public Theme(LinkTwo game, Define.MODE mode) {
        this.game = game;
        this.mode = mode;
        //Assets
        ui = game.asset.get(Define.UI, TextureAtlas.class);
        font = game.asset.get(Define.BMF1, BitmapFont.class);
        //Frame
        frames = game.asset.get(Define.FRAMES, TextureAtlas.class);
        frame = frames.findRegion("frameh");
        //Font
        font.setUseIntegerPositions(false);
        //Buttons
        btselect = new Button(532, 104, 220, 100, ui.findRegion("bt256"), ui.findRegion("bt256"));
        btclose = new Button(844, 564, 95, 95, ui.findRegion("btclose"), ui.findRegion("btclose"));
        btback = new Button(428, 326, 60, 80, ui.findRegion("arrowleft"), ui.findRegion("arrowleft"));
        btnext = new Button(796, 326, 60, 80, ui.findRegion("arrowright"), ui.findRegion("arrowright"));
        //Themes
        tabs = new boolean[3];
        tiles = new Tile[3][9]; tabs[0] = true;
        // Column is j % 3 and row j / 3, with cells 92 by 96 placed from x 502 and downward from y
        // 416. Example: j = 4 gives column 1, row 1, so x = 594 and y = 320. The tile value is j +
        // 1 and its pack is the tab plus 1.
        for(int i = 0; i < 3; i++)
            for(int j = 0; j < 9; j++)
                tiles[i][j] = new Tile(game.asset, new Vector2(502 + (j % 3) * 92, 512 - (j / 3 + 1) * 96), new Vector2(92, 96), new Vector2(j / 3, j % 3), j + 1, 0, i + 1);
    }

    /**
     * Does nothing on the last tab, index 2.
     */
    private void next() {
        int index = getTab();
        if(index < 2) { tabs[index] = false; tabs[index + 1] = true; }
    }

    /**
     * Does nothing on tab 0.
     */
    private void back() {
        int index = getTab();
        if(index > 0) { tabs[index] = false; tabs[index - 1] = true; }
    }

    /**
     * Falls back to tab 0 if no entry is set.
     */
    private int getTab() {
        for(int i = 0; i < 3; i++)
            if(tabs[i]) return i;
        return 0;
    }

    /**
     * UNLOCK if the open pack is locked, APPLIED if it is already the theme for this mode,
     * otherwise APPLY.
     */
    private String genText() {
        return game.prefs.getTheme(getTab() + 1) <= 0 ? "UNLOCK" : (game.prefs.getAllTheme(mode) == getTab() + 1 ? "APPLIED" : "APPLY");
    }

    // Returns 0 when closed, the pack to unlock when it is still locked, -1 otherwise
    public int control(float x, float y) {
        if(btclose.contain(x, y)) return 0;
        if(btselect.contain(x, y)) {
            // A locked pack is not applied here; its number 1 to 3 goes back to the caller.
            // Applying, or pressing an arrow, still returns -1.
            if(game.prefs.getTheme(getTab() + 1) <= 0) return getTab() + 1;
            if(game.prefs.getAllTheme(mode) != getTab() + 1) game.prefs.setAllTheme(getTab() + 1, mode);
        } else if(btnext.contain(x, y)) {
            next();
        } else if(btback.contain(x, y)) {
            back();
        }
        return -1;
    }

    public void render(SpriteBatch batch) {
        if(visible) {
            //Frame
            batch.setColor(1, 1, 1, 1);
            batch.draw(frame, 340, 40, 600, 680);
            //Theme
            font.getData().setScale(0.8f);
            font.setColor(Color.valueOf("aa5200"));
            font.draw(batch, "THEME", 442, 630, 400, Align.center, true);
            font.setColor(Color.valueOf("ffffff"));
            font.draw(batch, "THEME", 440, 634, 400, Align.center, true);
            //Buttons
            if(game.prefs.getAllTheme(mode) == getTab() + 1) batch.setColor(1, 1, 1, 0.75f);
            btselect.render(batch);
            //Text
            font.getData().setScale(0.65f);
            font.setColor(Color.valueOf("006600"));
            // Drawn as a green shadow offset by (2, -2), then in white on top.
            font.draw(batch, genText(), 534, 168, 220, Align.center, true);
            font.setColor(Color.valueOf("ffffff"));
            font.draw(batch, genText(), 532, 170, 220, Align.center, true);
            //Reset
            batch.setColor(1, 1, 1, 1);
            //Model
            for(int i = 0; i < 3; i++)
                for(int j = 0; j < 9; j++)
                    if(i == getTab())
                        tiles[i][j].render(batch);
            //Buttons
            btclose.render(batch);
            //View
            if(getTab() == 0) btback.render(batch, 0.6f); else btback.render(batch);
            // Arrows fade to 0.6 on the first and last tab, where back and next do nothing.
            if(getTab() == 2) btnext.render(batch, 0.6f); else btnext.render(batch);
        }
    }

    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
}
