/*
 * Runs a seven-page start popup: page 0 offers starting the game or reading instructions, pages 1
 * to 5 show the five Sample boards, and page 6 shows a Gem with its caption. The current page is
 * held as a one-hot flag array. control reads it to decide which button is live and advances it,
 * and render reads it to pick the board and the captions that drawText draws. Only control changes
 * the page, and it returns 1 only for start, 0 for close and -1 otherwise, so page turns stay
 * inside this class.
 */
package com.miravio.onetultimate.play;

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
import com.miravio.onetultimate.view.Sample;

public class Instruction {
    private BitmapFont font;
    private int pack;
    private TextureAtlas ui, frames;
    private TextureRegion frame;

    private Button bthelp, btstart, btnext, btclose;
    private Sample[] blocks;
    private Gem gem;

    /**
     * One-hot page flags: the constructor sets page 0, and nextStep keeps exactly one flag set by
     * clearing the old flag as it sets the next.
     */
    private boolean[] pages;

    public Instruction(LinkTwo game, int pack) {
        this.pack = pack;
        this.ui = game.asset.get(Define.UI, TextureAtlas.class);
        this.font = game.asset.get(Define.BMF1, BitmapFont.class);
        this.frames = game.asset.get(Define.FRAMES, TextureAtlas.class);

        frame = frames.findRegion("frameh");

        font.setUseIntegerPositions(false);

        bthelp = new Button(460, 132, 360, 90, ui.findRegion("bt400"), ui.findRegion("bt400"));
        btstart = new Button(460, 242, 360, 90, ui.findRegion("bt400"), ui.findRegion("bt400"));
        btnext = new Button(530, 104, 220, 100, ui.findRegion("bt256"), ui.findRegion("bt256"));
        btclose = new Button(844, 564, 95, 95, ui.findRegion("btclose"), ui.findRegion("btclose"));

        // One Sample per type A to E, built for the given pack; the array index equals the page
        // number minus 1.
        blocks = new Sample[5];
        blocks[0] = new Sample(game.asset, Sample.TYPE.A, this.pack);
        blocks[1] = new Sample(game.asset, Sample.TYPE.B, this.pack);
        blocks[2] = new Sample(game.asset, Sample.TYPE.C, this.pack);
        blocks[3] = new Sample(game.asset, Sample.TYPE.D, this.pack);
        blocks[4] = new Sample(game.asset, Sample.TYPE.E, this.pack);
        gem = new Gem(game.asset, new Vector2(552, 344), new Vector2(180, 180), 0);
        gem.setBase(false);

        pages = new boolean[7];
        pages[0] = true;
    }

    /**
     * Returns the index of the first set flag, or 0 if none is set, so an all-false array still
     * behaves as page 0.
     */
    private int getTab() {
        for (int i = 0; i < 7; i++) {
            if (pages[i]) return i;
        }
        return 0;
    }

    /**
     * Moves the flag to the next page and wraps from 6 back to 0. The break is required: without
     * it, page 2 would set flag 3, then find flag 3 on the next pass and push it on through page 6
     * and back to 0.
     */
    private void nextStep() {
        for (int i = 0; i < 7; i++) {
            if (pages[i]) {
                if (i == 6) {
                    pages[0] = true;
                    pages[i] = false;
                } else {
                    pages[i + 1] = true;
                    pages[i] = false;
                }
                break;
            }
        }
    }

    public int control(float x, float y) {
        if (btclose.contain(x, y)) return 0;
        // Only the buttons drawn on the current page are tested.
        switch (getTab()) {
            case 0:
                if (btstart.contain(x, y)) return 1;
                // The help button only turns the page, so the touch still returns -1.
                if (bthelp.contain(x, y)) nextStep();
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                // On page 6 this wraps to page 0, which matches the BACK label that drawText shows
                // there.
                if (btnext.contain(x, y)) nextStep();
                break;
        }

        return -1;
    }

    public void render(SpriteBatch sb) {
        sb.setColor(1, 1, 1, 1);

        sb.draw(frame, 340, 40, 600, 680);
        font.getData().setScale(0.8f);
        font.setColor(Color.valueOf("aa5200"));
        font.draw(sb, "START", 442, 630, 400, Align.center, true);
        font.setColor(Color.valueOf("ffffff"));
        font.draw(sb, "START", 440, 634, 400, Align.center, true);

        switch (getTab()) {
            case 0:
                btstart.render(sb);
                bthelp.render(sb);
                break;
            case 1:
                btnext.render(sb);
                blocks[0].render(sb);
                break;
            case 2:
                btnext.render(sb);
                blocks[1].render(sb);
                break;
            case 3:
                btnext.render(sb);
                blocks[2].render(sb);
                break;
            case 4:
                btnext.render(sb);
                blocks[3].render(sb);
                break;
            case 5:
                btnext.render(sb);
                blocks[4].render(sb);
                break;
            case 6:
                btnext.render(sb);
                gem.render(sb);
                break;
        }

        btclose.render(sb);

        // Captions are drawn last so they lie over the buttons and boards drawn before them.
        drawText(sb, getTab());
    }

    /**
     * Pages 1 and 2 both read One line, and pages 4 and 5 both read Three lines, for the five
     * Sample boards on pages 1 to 5. Every page after 0 draws its NEXT or BACK label on btnext,
     * with a green shadow copy drawn first.
     */
    private void drawText(SpriteBatch sb, int type) {
        font.setColor(Color.valueOf("ffffff"));
        switch (type) {
            case 0:
                // Page 0 labels both buttons, drawing the green copies first and then white copies
                // offset up and to the left on top.
                font.getData().setScale(0.95f);
                font.draw(sb, "Link two tiles within three lines", 444, 502, 400, Align.center, true);
                font.setColor(Color.valueOf("006600"));
                font.getData().setScale(0.68f);
                font.draw(sb, "START GAME", 460, 302, 360, Align.center, true);
                font.draw(sb, "INSTRUCTIONS", 460, 190, 360, Align.center, true);
                font.setColor(Color.valueOf("ffffff"));
                font.draw(sb, "START GAME", 458, 304, 360, Align.center, true);
                font.draw(sb, "INSTRUCTIONS", 458, 192, 360, Align.center, true);
                break;

            case 1:
            case 2:
                font.getData().setScale(0.9f);
                font.draw(sb, "One line", 440, 542, 400, Align.center, true);
                font.getData().setScale(0.66f);
                font.setColor(Color.valueOf("006600"));
                font.draw(sb, "NEXT", 530, 168, 220, Align.center, true);
                font.setColor(Color.valueOf("ffffff"));
                font.draw(sb, "NEXT", 528, 170, 220, Align.center, true);
                break;
            case 3:
                font.getData().setScale(0.9f);
                font.draw(sb, "Two lines", 440, 542, 400, Align.center, true);
                font.getData().setScale(0.66f);
                font.setColor(Color.valueOf("006600"));
                font.draw(sb, "NEXT", 530, 168, 220, Align.center, true);
                font.setColor(Color.valueOf("ffffff"));
                font.draw(sb, "NEXT", 528, 170, 220, Align.center, true);
                break;
            case 4:
            case 5:
                font.getData().setScale(0.9f);
                font.draw(sb, "Three lines", 440, 542, 400, Align.center, true);
                font.getData().setScale(0.66f);
                font.setColor(Color.valueOf("006600"));
                font.draw(sb, "NEXT", 530, 168, 220, Align.center, true);
                font.setColor(Color.valueOf("ffffff"));
                font.draw(sb, "NEXT", 528, 170, 220, Align.center, true);
                break;
            case 6:
                font.getData().setScale(0.85f);
                font.draw(sb, "Match lucky pairs to earn gem stones", 444, 336, 400, Align.center, true);
                font.getData().setScale(0.66f);
                font.setColor(Color.valueOf("006600"));
                font.draw(sb, "BACK", 532, 168, 220, Align.center, true);
                font.setColor(Color.valueOf("ffffff"));
                font.draw(sb, "BACK", 530, 170, 220, Align.center, true);
        }

    }
}
