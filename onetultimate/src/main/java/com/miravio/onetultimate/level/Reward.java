/*
 * Lets the player spend four collected gems to unlock one theme pack. The constructor fills up to
 * four gem slots from the stored gem counts. control turns a touch into a result code and writes
 * any unlock back to the preferences. render draws only while visible is set and picks its notice
 * and button look from the same preference values.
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
import com.miravio.onetultimate.object.Gem;
import com.miravio.onetultimate.object.Tile;

public class Reward {

    //Path
    private LinkTwo game;
    private TextureAtlas ui, frames;
    private BitmapFont font;

    //View
    private TextureRegion frame;
    private Button btbuy, btclose;
    private Gem[] gems;
    private Tile[] tiles;
    /**
     * pack is the theme this panel unlocks; count is how many gem slots hold an owned gem, from 0
     * to 4.
     */
    private int pack, count;
    private boolean visible;

    public Reward(LinkTwo game, int pack) {
        this.pack = pack;
        this.game = game;
        //Assets
        ui = game.asset.get(Define.UI, TextureAtlas.class);
        font = game.asset.get(Define.BMF1, BitmapFont.class);
        //Frame
        frames = game.asset.get(Define.FRAMES, TextureAtlas.class);
        frame = frames.findRegion("frameh");
        //Font
        font.setUseIntegerPositions(false);
        //Buttons
        btbuy = new Button(532, 104, 220, 100, ui.findRegion("bt256"), ui.findRegion("bt256"));
        btclose = new Button(844, 564, 95, 95, ui.findRegion("btclose"), ui.findRegion("btclose"));
        //Gems
        count = 0; gems = new Gem[4]; tiles = new Tile[4];
        // Four gem slots in a row 90 wide from x 462 sit above four tiles of this pack valued 1 to
        // 4; every gem starts hidden.
        for(int i = 0; i < 4; i++) {
            gems[i] = new Gem(game.asset, new Vector2(462 + i * 90, 380), new Vector2(90, 90), 0);
            tiles[i] = new Tile(game.asset, new Vector2(462 + i * 90, 215), new Vector2(90, 90), new Vector2(1, 1), i + 1, 0, pack);
            gems[i].setHidden(true);
        }
        // Scans gem indices from 19 down, so the highest owned ones fill the slots first, and
        // stops after four. Example: owning only gems 18, 12 and 5 gives slots 0 to 2 those values
        // and count 3, and slot 3 stays hidden.
        for(int i = 19; i >= 0; i--) {
            if(game.prefs.getGem(i) > 0) {
                gems[count++].setValue(i);
                if(count > 3) break;
            }
        }
        for(int i = 0; i < Math.min(count, 4); i++)
            gems[i].setHidden(false);
    }

    // Returns 0 when closed, 1 when the pack was unlocked, -1 otherwise
    public int control(float x, float y) {
        // A close touch falls through to the final return of 0 and changes nothing.
        if(btclose.contain(x, y)) {

        } else if(btbuy.contain(x, y) && count >= 4 && game.prefs.getTheme(pack) <= 0) {
            // Unlocks only with four filled slots and the pack still locked; a buy touch failing
            // either test returns -1.
            game.prefs.setTheme(pack, 1);
            for(int i = 0; i < 4; i++) {
                // Each slot's gem index has its stored count set to zero, not lowered by one, and
                // count is reset to match the hidden slots.
                game.prefs.setGem(gems[i].getValue(), 0);
                gems[i].setHidden(true);
            }
            count = 0;
            return 1;
        } else { return -1; }
        return 0;
    }

    public void render(SpriteBatch batch) {
        if(visible) {
            //Frame
            batch.setColor(1, 1, 1, 1);
            batch.draw(frame, 340, 40, 600, 680);
            //Reward
            font.getData().setScale(0.8f);
            font.setColor(Color.valueOf("aa5200"));
            // Titles are drawn twice, a dark orange shadow offset by (2, -4) and then white on
            // top.
            font.draw(batch, "REWARD", 442, 630, 400, Align.center, true);
            font.setColor(Color.valueOf("ffffff"));
            font.draw(batch, "REWARD", 440, 634, 400, Align.center, true);
            //Notice
            font.setColor(Color.valueOf("ffffff"));
            // A locked pack asks for gems; an unlocked one shows the already-unlocked notice while
            // any of packs 1 to 3 is still locked, and the all-packs notice otherwise.
            if(game.prefs.getTheme(pack) <= 0) {
                font.draw(batch, "You need four gems", 440, 525, 400, Align.center, true);
                font.draw(batch, "to unlock this pack", 440, 360, 400, Align.center, true);
            } else if(lockedTheme()) {
                font.draw(batch, "You have already", 440, 525, 400, Align.center, true);
                font.draw(batch, "unlocked this pack", 440, 360, 400, Align.center, true);
            } else {
                font.draw(batch, "You have unlocked", 440, 525, 400, Align.center, true);
                font.draw(batch, "all available packs", 440, 360, 400, Align.center, true);
            }
            //Buttons
            btclose.render(batch);
            for(int i = 0; i < 4; i++) {
                gems[i].render(batch);
                tiles[i].render(batch);
            }
            // Dimmed in the same cases where control refuses the unlock; alpha goes back to 1 at
            // the end of render.
            if(game.prefs.getTheme(pack) > 0 || count < 4) batch.setColor(1, 1, 1, 0.75f);
            btbuy.render(batch);
            //Text
            font.getData().setScale(0.65f);
            font.setColor(Color.valueOf("006600"));
            font.draw(batch, game.prefs.getTheme(pack) > 0 ? "UNLOCKED" : "UNLOCK" , 534, 168, 220, Align.center, true);
            font.setColor(Color.valueOf("ffffff"));
            font.draw(batch, game.prefs.getTheme(pack) > 0 ? "UNLOCKED" : "UNLOCK" , 532, 170, 220, Align.center, true);
            //Reset
            batch.setColor(1, 1, 1, 1);
        }
    }

    /**
     * True as soon as any of packs 1 to 3 has a stored value of 0 or less.
     */
    private boolean lockedTheme() {
        for(int i = 0; i < 3; i++)
            if(game.prefs.getTheme(i + 1) <= 0)
                return true;
        return false;
    }

    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
}
