/*
 * Builds and draws the popup that announces a boost or bonus reward, and turns a touch into a
 * button code. A bonus below 10 shows a two-frame candy animation under the title BOOST. A bonus
 * of 10 or more shows a Gem built from bonus minus 10 under the title BONUS. The constructor picks
 * the visual and fixes the text once, update advances the animation clock, render draws from that
 * state, and control reports which button was hit.
 */
package com.miravio.onetultimate.play;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.miravio.onetultimate.Define;
import com.miravio.onetultimate.LinkTwo;
import com.miravio.onetultimate.object.Button;
import com.miravio.onetultimate.object.Gem;

public class Boost {
    private BitmapFont font;
    private TextureAtlas items, ui, frames;
    private TextureRegion frame;
    private Button btclose, btboost;

    private Animation<TextureRegion> animation;
    private Array<TextureRegion> candies;
    private Gem gem;
    /**
     * Below 10 this selects the candy regions and the text case; 10 or more creates the Gem with
     * index bonus - 10, so 12 gives index 2.
     */
    private int bonus;
    private LinkTwo game;
    private String text;
    private float timer;
    /**
     * Read only by genText: index 1 for case 2, indices 3 and 4 for case 5, index 5 for case 6, so
     * it must be long enough for the bonus shown.
     */
    private int[] arr;

    public Boost(LinkTwo game, int bonus, int[] arr) {
        this.arr = arr;
        this.game = game;
        this.bonus = bonus;

        ui = this.game.asset.get(Define.UI, TextureAtlas.class);
        font = this.game.asset.get(Define.BMF1, BitmapFont.class);
        items = this.game.asset.get(Define.ITEMS, TextureAtlas.class);
        frames = this.game.asset.get(Define.FRAMES, TextureAtlas.class);

        frame = frames.findRegion("framew");

        // The font comes from the asset manager, so this setting, and the scale and color set in
        // render, change the same instance that any other holder of that asset uses; each draw
        // here sets scale and color first.
        font.setUseIntegerPositions(false);

        btboost = new Button(530, 204, 220, 100, ui.findRegion("bt256"), ui.findRegion("bt256"));
        btclose = new Button(855, 520, 95, 95, ui.findRegion("btclose"), ui.findRegion("btclose"));
        if (this.bonus < 10) {
            candies = new Array<>();
            // Region names are built from the bonus, so bonus 3 loads candy3a and candy3b, which
            // alternate every Define.HALF_FRAME seconds.
            candies.add(items.findRegion("candy" + String.valueOf(bonus) + "a"));
            candies.add(items.findRegion("candy" + String.valueOf(bonus) + "b"));
            animation = new Animation<>(Define.HALF_FRAME, candies);
        } else {
            gem = new Gem(this.game.asset, new Vector2(556, 355), new Vector2(160, 160), this.bonus - 10);
            gem.setBase(false);
        }

        // The text is fixed here, after the gem exists, because the gem branch of genText reads
        // the gem's color.
        text = genText();
        timer = 0;
    }

    public void update(float dt) {
        if (this.bonus >= 10) {
            gem.update(dt);
        }
        // The animation loops, so the clock only has to grow; it is set back to 0 once it reaches
        // 1776 so it stays bounded.
        if (timer < 1776) {
            timer += dt;
        } else {
            timer = 0;
        }
    }

    public int control(float x, float y) {
        // Close is tested first, so a point inside both buttons returns 0; -1 means no button was
        // hit.
        if (btclose.contain(x, y)) return 0;
        if (btboost.contain(x, y)) return 1;
        return -1;
    }

    public void render(SpriteBatch sb) {
        sb.setColor(1, 1, 1, 1);

        sb.draw(frame, 340, 130, 600, 540);
        font.getData().setScale(0.8f);
        font.setColor(Color.valueOf("aa5200"));
        // Each label is drawn twice, a darker copy offset by a few pixels and then a white copy on
        // top, which gives a shadow.
        font.draw(sb, this.bonus < 10 ? "BOOST" : "BONUS", 442, 604, 400, Align.center, true);
        font.setColor(Color.valueOf("ffffff"));
        font.draw(sb, this.bonus < 10 ? "BOOST" : "BONUS", 440, 608, 400, Align.center, true);
        if (this.bonus < 10) {
            sb.draw(animation.getKeyFrame(timer, true), 576, 377, 120, 120);
        } else {
            gem.render(sb);
        }

        font.getData().setScale(0.8f);
        font.setColor(Color.valueOf("ffffff"));
        if (this.bonus == 5) font.getData().setScale(0.75f);
        font.draw(sb, text, 436, 364, 420, Align.center, true);

        btclose.render(sb);
        btboost.render(sb);
        font.getData().setScale(0.66f);
        font.setColor(Color.valueOf("006600"));
        font.draw(sb, this.bonus < 10 ? "BOOST" : "BONUS", 530, 270, 220, Align.center, true);
        font.setColor(Color.valueOf("ffffff"));
        font.draw(sb, this.bonus < 10 ? "BOOST" : "BONUS", 528, 272, 220, Align.center, true);

    }

    /**
     * Bonuses 1 to 8 each have a message and any other value below 10 gives an empty string; for a
     * gem, BLUE or VIOLET gives the points message and any other color gives the doubling message.
     */
    private String genText() {
        if (this.bonus < 10) {
            switch (this.bonus) {
                case 1:
                    text = "You get 1 Addtime Button!!";
                    return text;
                case 2:
                    return "You have +" + arr[1] + " points";
                case 3:
                    text = "You get 1 Hint Button!!";
                    return text;
                case 4:
                    return "Auto-complete one pair";
                case 5:
                    return arr[3] == 1 ? "Re-arrange " + genOrder(arr[4]) + " row " : "Re-arrange " + genOrder(arr[4]) + " column";
                case 6:
                    return "Combo +" + arr[5] + " extra points";
                case 7:
                    text = "You get 1 Shuffle Button!!";
                    return text;
                case 8:
                    return "Stop all the shuffle ";
            }
            return "";
        } else {
            return gem.getColor() == Gem.COLOR.BLUE ? "+500 extra points" :
                    gem.getColor() == Gem.COLOR.VIOLET ? "+500 extra points" :
                            gem.getColor() == Gem.COLOR.GREEN ? "Double x2 the score" :
                                    "Double x2 the score";
        }
    }

    /**
     * Turns a zero-based index into a one-based ordinal, so 0 gives 1st and 3 gives 4th.
     */
    private String genOrder(int x) {
        if (x == 0) return "1st";
        if (x == 1) return "2nd";
        if (x == 2) return "3rd";
        return String.valueOf(x + 1) + "th";
    }
}
