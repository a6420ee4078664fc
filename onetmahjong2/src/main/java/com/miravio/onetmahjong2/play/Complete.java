/*
 * Shows the end-of-level panel with a victory or failed title, a star graphic picked by rank, the
 * point total, and buttons for close, next, reset and menu. control maps a touch to 0 for close, 1
 * for next, 2 for reset, 3 for menu or -1 for nothing. render draws the panel from values fixed at
 * construction.
 */
package com.miravio.onetmahjong2.play;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;
import com.miravio.onetmahjong2.Define;
import com.miravio.onetmahjong2.LinkTwo;
import com.miravio.onetmahjong2.object.Button;

public class Complete
{
    private boolean result;
    private BitmapFont font;
    private int rank, level, point;
    private Define.MODE mode;
    private TextureAtlas ui, frames;
    private Button btnext, btreset, btmenu, btclose;
    private TextureRegion frame, star, score;

    public Complete(LinkTwo game, boolean result, int point, int rank, int level, Define.MODE mode)
    {
        this.rank = rank;
        this.mode = mode;
        this.level = level;
        this.point = point;
        this.result = result;
        this.ui = game.asset.get(Define.UI, TextureAtlas.class);
        this.font = game.asset.get(Define.BMF1, BitmapFont.class);
        this.frames = game.asset.get(Define.FRAMES, TextureAtlas.class);
        this.frame = frames.findRegion("frameh");
        this.score = ui.findRegion("score");

        font.setUseIntegerPositions(false);

        // Rank picks the star region by name, so rank 2 loads "star2".
        this.star = frames.findRegion("star" + String.valueOf(rank));

        this.btnext = new Button(590f, 112f, 100f, 100f, ui.findRegion("btnext"), ui.findRegion("btnext"));
        this.btmenu = new Button(710f, 112f, 100f, 100f, ui.findRegion("btmenu"), ui.findRegion("btmenu"));
        this.btclose = new Button(844f, 564f, 95f, 95f, ui.findRegion("btclose"), ui.findRegion("btclose"));
        this.btreset = new Button(470f, 112f, 100f, 100f, ui.findRegion("btreset"), ui.findRegion("btreset"));
    }

    public int control(float touchX, float touchY)
    {
        // Close is checked first, so it wins where buttons overlap. Next only reports 1 after a
        // win. On a failed result a touch on next goes on to the reset and menu tests and ends as
        // -1 unless it also lies inside one of them.
        return (btclose.contain(touchX, touchY)) ? 0 :
                (btnext.contain(touchX, touchY) && result) ? 1 :
                        (btreset.contain(touchX, touchY)) ? 2 :
                                (btmenu.contain(touchX, touchY)) ? 3 : -1;
    }

    public void render(SpriteBatch batch)
    {
        batch.setColor(1f, 1f, 1f, 1f);
        batch.draw(frame, 340f, 40f, 600f, 680f);
        batch.draw(star, 488, 398, 300, 150);
        batch.draw(score, 580, 324, 120, 60);

        font.getData().setScale(0.8f);
        font.setColor(Color.valueOf("aa5200"));
        font.draw(batch, result ? "VICTORY" : " FAILED", 444, 650, 400, Align.center, true);
        font.setColor(Color.valueOf("ffffcc"));
        font.draw(batch, result ? "VICTORY" : " FAILED", 442, 654, 400, Align.center, true);

        // The score is drawn large, centred in a 300-wide box below the score label image.
        font.getData().setScale(1.5f);
        font.setColor(Color.valueOf("ffffcc"));
        font.draw(batch, String.valueOf(point), 488, 318, 300, Align.center, true);

        // Next is drawn normally only after a win on a level other than Define.GAME_LEVEL.
        // Otherwise it goes through the render overload that takes 0.6f.
        if (result && level != Define.GAME_LEVEL) btnext.render(batch);
        else btnext.render(batch, 0.6f);

        btclose.render(batch);
        btreset.render(batch);
        btmenu.render(batch);
    }
}
