/*
 * Builds and draws a popup that presents one boost or bonus the player has earned, chosen by the
 * bonus code given at construction. Codes below 10 show a two-frame candy animation and a
 * description built from the values array. Codes of 10 and up show an animated gem whose index is
 * the code minus 10. The owner calls update each frame to advance the animation clock and the gem,
 * render to draw the panel, and control to map a touch to close (0), accept (1) or nothing (-1).
 */
package com.miravio.onetmahjong2.play;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.miravio.onetmahjong2.Define;
import com.miravio.onetmahjong2.LinkTwo;
import com.miravio.onetmahjong2.object.Button;
import com.miravio.onetmahjong2.object.Gem;

public class Boost
{
    private LinkTwo game;
    private BitmapFont font;
    private TextureAtlas ui;
    private TextureAtlas items;
    private TextureAtlas frames;
    private Button btboost;
    private Button btclose;
    private TextureRegion frame;

    private Array<TextureRegion> candies;
    private Animation<TextureRegion> animation;
    private Gem gem;
    private int bonus;
    /**
     * Values read by genText: index 0 is seconds, 1 points, 2 hints, 3 the row-or-column flag, 4
     * the zero-based row or column, and 5 combo points. Only the entries for the current code are
     * read.
     */
    private int[] arr;
    private float timer;
    private String text;

    public Boost(LinkTwo game, int bonus, int[] arr)
    {
        this.arr = arr;
        this.game = game;
        this.bonus = bonus;
        this.ui = game.asset.get(Define.UI, TextureAtlas.class);
        this.font = game.asset.get(Define.BMF1, BitmapFont.class);
        this.items = game.asset.get(Define.ITEMS, TextureAtlas.class);
        this.frames = game.asset.get(Define.FRAMES, TextureAtlas.class);
        this.frame = frames.findRegion("framew");

        font.setUseIntegerPositions(false);

        btboost = new Button(530f, 204f, 220f, 100f, ui.findRegion("bt256"), ui.findRegion("bt256"));
        btclose = new Button(855f, 520f, 95f, 95f, ui.findRegion("btclose"), ui.findRegion("btclose"));

        // Region names are built from the code, so bonus 3 loads "candy3a" and "candy3b", which
        // the animation alternates between every Define.HALF_FRAME seconds.
        if (bonus < 10)
        {
            candies = new Array<TextureRegion>();
            candies.add(items.findRegion("candy" + String.valueOf(bonus) + "a"));
            candies.add(items.findRegion("candy" + String.valueOf(bonus) + "b"));

            animation = new Animation<TextureRegion>(Define.HALF_FRAME, candies);
        }
        else
        {
            // The gem index is bonus minus 10, so bonus 12 creates gem 2; its colour later picks
            // the description text.
            gem = new Gem(game.asset, new Vector2(556f, 355f), new Vector2(160f, 160f), bonus - 10);
            gem.setBase(false);
        }

        // The text is built once, after the gem exists, because the gem branch of genText reads
        // the gem's colour.
        text = genText();
        timer = 0f;
    }

    public void update(float deltaTime)
    {
        if(bonus >= 10) gem.update(deltaTime);

        // The clock restarts from zero once it reaches 1776, so it stays bounded. render feeds it
        // to the looping animation.
        if(timer < 1776f) timer += deltaTime;
        else timer = 0f;
    }

    /**
     * Codes 1 to 8 each have a fixed template, and any other code under 10 leaves the empty
     * string. For example, bonus 5 with arr[3] == 1 and arr[4] == 2 gives "Re-arrange 3rd row ".
     */
    private String genText()
    {
        String res = "";

        if(bonus < 10)
        {
            switch (bonus)
            {
                case 1: res = "You have +" + String.valueOf(arr[0]) + " seconds"; break;
                case 2: res = "You have +" + String.valueOf(arr[1]) + " points"; break;
                case 3: res = "You have +" + String.valueOf(arr[2]) + " hints "; break;
                case 4: res = "Auto-complete one pair"; break;
                case 5: res = (arr[3] == 1) ? "Re-arrange " + genOrder(arr[4]) + " row " : "Re-arrange " + genOrder(arr[4]) + " column"; break;
                case 6: res = "Combo +" + String.valueOf(arr[5]) + " extra points"; break;
                case 7: res = "Re-arrange the board "; break;
                case 8: res = "Stop all the shuffle "; break;
            }
        }
        else
        {
            // Blue and violet gems both give the points message, and every other colour gives the
            // score-doubling message.
            res = (gem.getColor() == Gem.COLOR.BLUE) ? "+500 extra points" :
                    (gem.getColor() == Gem.COLOR.VIOLET) ? "+500 extra points" :
                            (gem.getColor() == Gem.COLOR.GREEN) ? "Double x2 the score" :
                                    "Double x2 the score";
        }

        return res;
    }

    private String genOrder(int v)
    {
        // Turns a zero-based index into a one-based ordinal. 0 gives "1st", and 3 falls to the
        // last branch, adds one and appends "th" to give "4th".
        return v == 0 ? "1st" : v == 1 ? "2nd" : v == 2 ? "3rd" : String.valueOf(v + 1) + "th";
    }

    public int control(float touchX, float touchY)
    {
        // Close is tested first, so a touch inside both buttons counts as close.
        return btclose.contain(touchX, touchY) ? 0 : btboost.contain(touchX, touchY) ? 1 : -1;
    }

    public void render(SpriteBatch batch)
    {
        batch.setColor(1f, 1f, 1f, 1f);
        batch.draw(frame, 340, 130, 600, 540);

        // The font comes from the shared asset manager, so its scale and colour are set before
        // each text block rather than assumed. Each title is drawn twice: a darker copy a few
        // pixels down and right, then the light copy on top, forming a drop shadow.
        font.getData().setScale(0.8f);
        font.setColor(Color.valueOf("aa5200"));
        font.draw(batch, (bonus < 10) ? "BOOST" : "BONUS", 442, 604, 400, Align.center, true);
        font.setColor(Color.valueOf("ffffcc"));
        font.draw(batch, (bonus < 10) ? "BOOST" : "BONUS", 440, 608, 400, Align.center, true);

        if(bonus < 10) batch.draw(animation.getKeyFrame(timer, true), 576, 377f, 120, 120);
        else gem.render(batch);

        font.getData().setScale(0.8f);
        font.setColor(Color.valueOf("ffff88"));
        if(bonus == 5) font.getData().setScale(0.75f);
        font.draw(batch, text, 436, 364, 420, Align.center, true);

        btclose.render(batch);
        btboost.render(batch);

        font.getData().setScale(0.66f);
        font.setColor(Color.valueOf("006600"));
        // The accept label is drawn after the buttons so it sits on top of the accept button, with
        // the same dark-under-light shadow.
        font.draw(batch,(bonus < 10) ? "BOOST" : "BONUS", 530, 270, 220, Align.center, true);
        font.setColor(Color.valueOf("ffffff"));
        font.draw(batch, (bonus < 10) ? "BOOST" : "BONUS", 528, 272, 220, Align.center, true);
    }
}
