/*
 * Draws the end-of-level popup: a victory or failure title, a star image chosen by rank and the
 * point total. It also turns a touch into a button code. The constructor loads the regions and
 * places the buttons, and render draws them. control reports close as 0, next as 1, reset as 2,
 * menu as 3, or -1.
 */
package com.miravio.onetultimate.play;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;
import com.miravio.onetultimate.Define;
import com.miravio.onetultimate.LinkTwo;
import com.miravio.onetultimate.object.Button;

public class Complete {
    private BitmapFont font;
    private TextureAtlas ui, frames;
    private TextureRegion frame, score, star;

    private Button btnext, btclose, btreset, btmenu;
    private int level, point, rank;
    private Define.MODE mode;
    private boolean result;

    /**
     * rank is the star count and also selects the "star<n>" region, so 3 draws "star3".
     */
    public Complete(LinkTwo game, boolean result, int point, int rank, int level, Define.MODE mode) {
        this.rank = rank;
        this.mode = mode;
        this.level = level;
        this.point = point;
        this.result = result;
        this.ui = game.asset.get(Define.UI, TextureAtlas.class);
        this.font = game.asset.get(Define.BMF1, BitmapFont.class);
        this.frames = game.asset.get(Define.FRAMES, TextureAtlas.class);

        frame = frames.findRegion("frameh");
        score = ui.findRegion("score");

        font.setUseIntegerPositions(false);

        this.star = frames.findRegion("star" + String.valueOf(rank));
        btnext = new Button(590, 112, 100, 100, ui.findRegion("btnext"), ui.findRegion("btnext"));
        btmenu = new Button(710, 112, 100, 100, ui.findRegion("btmenu"), ui.findRegion("btmenu"));
        btclose = new Button(844, 564, 95, 95, ui.findRegion("btclose"), ui.findRegion("btclose"));
        btreset = new Button(470, 112, 100, 100, ui.findRegion("btreset"), ui.findRegion("btreset"));
    }

    public int control(float x, float y) {
        if (btclose.contain(x, y)) return 0;
        // Next counts only after a win; after a failure, a touch on it falls through to the checks
        // for the other buttons.
        if (btnext.contain(x, y) && result) return 1;
        if (btreset.contain(x, y)) return 2;
        if (btmenu.contain(x, y)) return 3;
        return -1;
    }

    public void render(SpriteBatch sb) {
        sb.setColor(1, 1, 1, 1);

        sb.draw(frame, 340, 40, 600, 680);
        sb.draw(star, 488, 398, 300, 150);
        sb.draw(score, 580, 324, 120, 60);

        font.getData().setScale(0.8f);
        font.setColor(Color.valueOf("aa5200"));
        // The title is drawn twice, a dark copy offset below and to the right, then a white copy
        // above it, for a shadow.
        font.draw(sb, result ? "VICTORY" : " FAILED", 444, 630, 400, Align.center, true);
        font.setColor(Color.valueOf("ffffff"));
        font.draw(sb, result ? "VICTORY" : " FAILED", 442, 634, 400, Align.center, true);

        font.getData().setScale(1.5f);
        font.setColor(Color.valueOf("ffffff"));
        font.draw(sb, String.valueOf(point), 488, 318, 300, Align.center, true);

        // Next is drawn faded at 0.6 after a failure or on level Define.GAME_LEVEL; control does
        // not check the level, so a win on that level still returns 1 when next is touched.
        if (!result || level == Define.GAME_LEVEL) btnext.render(sb, 0.6f);
        else btnext.render(sb);
        btclose.render(sb);
        btreset.render(sb);
        btmenu.render(sb);
    }
}
