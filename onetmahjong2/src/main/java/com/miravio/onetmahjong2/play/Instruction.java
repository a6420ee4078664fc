/*
 * Runs the start popup for a level: a first page offering start game or instructions, followed by
 * six instruction pages. The current page is kept as a boolean array with one true entry; getTab
 * reads it, nextStep moves it forward, and control and render both switch on it. Pages 1 to 5 show
 * the five Sample diagrams built for the pack, page 6 shows a gem, and advancing from page 6 wraps
 * back to the first page. control returns 0 for close, 1 for start and -1 for everything else,
 * including page changes.
 */
package com.miravio.onetmahjong2.play;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;
import com.miravio.onetmahjong2.Define;
import com.miravio.onetmahjong2.LinkTwo;
import com.miravio.onetmahjong2.object.Button;
import com.miravio.onetmahjong2.object.Gem;
import com.miravio.onetmahjong2.view.Sample;

public class Instruction
{
    private BitmapFont font;
    private TextureAtlas ui, frames;
    private Button btnext, bthelp, btstart, btclose;
    private TextureRegion frame;

    /**
     * Stored pack number; the constructor passes it to every Sample diagram.
     */
    private int pack;
    private Sample[] blocks;
    private Gem gem;
    private boolean[] pages;

    public Instruction(LinkTwo game, int pack)
    {
        this.pack = pack;
        this.ui = game.asset.get(Define.UI, TextureAtlas.class);
        this.font = game.asset.get(Define.BMF1, BitmapFont.class);
        this.frames = game.asset.get(Define.FRAMES, TextureAtlas.class);
        this.frame = frames.findRegion("frameh");

        font.setUseIntegerPositions(false);

        // Start sits above instructions on page 0. Next covers much of the same lower area as
        // instructions, but control only tests the buttons belonging to the current page, so the
        // overlap is never pressed twice.
        bthelp = new Button(460f, 132f, 360f, 90f, ui.findRegion("bt400"), ui.findRegion("bt400"));
        btstart = new Button(460f, 242f, 360f, 90f, ui.findRegion("bt400"), ui.findRegion("bt400"));
        btnext = new Button(530f, 104f, 220f, 100f, ui.findRegion("bt256"), ui.findRegion("bt256"));
        btclose = new Button(844f, 564f, 95f, 95f, ui.findRegion("btclose"), ui.findRegion("btclose"));

        blocks = new Sample[5];
        blocks[0] = new Sample(game.asset, Sample.TYPE.A, pack);
        blocks[1] = new Sample(game.asset, Sample.TYPE.B, pack);
        blocks[2] = new Sample(game.asset, Sample.TYPE.C, pack);
        blocks[3] = new Sample(game.asset, Sample.TYPE.D, pack);
        blocks[4] = new Sample(game.asset, Sample.TYPE.E, pack);

        // Gem index 0 is the sample gem drawn on the last instruction page.
        gem = new Gem(game.asset, new Vector2(552f, 344f), new Vector2(180f, 180f), 0);
        gem.setBase(false);

        // Seven pages, numbered 0 to 6. Starting with only page 0 true opens on the start menu.
        pages = new boolean[7];
        pages[0] = true;
    }

    /**
     * Returns the index of the first true page, falling back to 0 if no flag is set.
     */
    private int getTab()
    {
        for (int i = 0; i < 7; ++i)
        {
            if (pages[i]) return i;
        }
        return 0;
    }

    /**
     * Moves the single true flag one slot forward, for example from 3 to 4, and from 6 back to 0.
     * The break matters: without it the loop would reach the flag it just set and keep advancing
     * it to the end.
     */
    private void nextStep()
    {
        for (int i = 0; i < 7; ++i)
        {
            if (pages[i])
            {
                if (i == 6)
                {
                    pages[0] = true;
                    pages[i] = false;
                }
                else
                {
                    pages[i + 1] = true;
                    pages[i] = false;
                }
                break;
            }
        }
    }

    public int control(float touchX, float touchY)
    {
        // Close works on every page and is checked before the page buttons.
        if (btclose.contain(touchX, touchY)) return 0;
        else switch (getTab())
        {
            case 0:
            {
                if (btstart.contain(touchX, touchY)) return 1;
                else if (bthelp.contain(touchX, touchY)) nextStep();
                break;
            }
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            {
                // On page 6 this button is labelled BACK, and nextStep wraps it to page 0.
                if (btnext.contain(touchX, touchY)) nextStep();
                break;
            }
        }
        return -1;
    }

    public void render(SpriteBatch batch)
    {
        batch.setColor(1f, 1f, 1f, 1f);
        batch.draw(frame, 340, 40, 600, 680);

        font.getData().setScale(0.8f);
        font.setColor(Color.valueOf("aa5200"));
        font.draw(batch, "START", 442, 650, 400, Align.center, true);
        font.setColor(Color.valueOf("ffffcc"));
        font.draw(batch, "START", 440, 654, 400, Align.center, true);

        // Instruction page i from 1 to 5 draws blocks[i - 1], and page 6 draws the gem.
        switch (getTab())
        {
            case 0:
            {
                btstart.render(batch);
                bthelp.render(batch);
                break;
            }
            case 1:
            {
                btnext.render(batch);
                blocks[0].render(batch);
                break;
            }
            case 2:
            {
                btnext.render(batch);
                blocks[1].render(batch);
                break;
            }
            case 3:
            {
                btnext.render(batch);
                blocks[2].render(batch);
                break;
            }
            case 4:
            {
                btnext.render(batch);
                blocks[3].render(batch);
                break;
            }
            case 5:
            {
                btnext.render(batch);
                blocks[4].render(batch);
                break;
            }
            case 6:
            {
                btnext.render(batch);
                gem.render(batch);
                break;
            }
        }
        btclose.render(batch);

        // Text is drawn last so labels sit on top of the buttons and diagrams.
        drawText(batch, getTab());
    }

    /**
     * Picks the page text by index. Pages 1 and 2 share "One line", page 3 shows "Two lines",
     * pages 4 and 5 show "Three lines", and page 6 explains gems with a BACK label. Every button
     * label gets a dark green copy under a white one offset two pixels, forming a shadow.
     */
    private void drawText(SpriteBatch batch, int index)
    {
        font.setColor(Color.valueOf("ffff88"));
        switch (index)
        {
            case 0:
            {
                font.getData().setScale(0.95f);
                font.draw(batch, "Link two tiles within three lines", 444, 502, 400, Align.center, true);

                // Both menu labels are drawn in the shadow colour first, then both again in white,
                // so neither shadow covers the other label.
                font.setColor(Color.valueOf("006600"));
                font.getData().setScale(0.68f);
                font.draw(batch, "START GAME", 460, 302, 360, Align.center, true);
                font.draw(batch, "INSTRUCTIONS", 460, 190, 360, Align.center, true);

                font.setColor(Color.valueOf("ffffff"));
                font.draw(batch, "START GAME", 458, 304, 360, Align.center, true);
                font.draw(batch, "INSTRUCTIONS", 458, 192, 360, Align.center, true);
                break;
            }
            case 1:
            case 2:
            {
                font.getData().setScale(0.9f);
                font.draw(batch, "One line", 440, 542, 400, Align.center, true);

                font.getData().setScale(0.66f);
                font.setColor(Color.valueOf("006600"));
                font.draw(batch, "NEXT", 530, 168, 220, Align.center, true);

                font.setColor(Color.valueOf("ffffff"));
                font.draw(batch, "NEXT", 528, 170, 220, Align.center, true);
                break;
            }
            case 3:
            {
                font.getData().setScale(0.9f);
                font.draw(batch, "Two lines", 440, 542, 400, Align.center, true);

                font.getData().setScale(0.66f);
                font.setColor(Color.valueOf("006600"));
                font.draw(batch, "NEXT", 530, 168, 220, Align.center, true);

                font.setColor(Color.valueOf("ffffff"));
                font.draw(batch, "NEXT", 528, 170, 220, Align.center, true);
                break;
            }
            case 4:
            case 5:
            {
                font.getData().setScale(0.9f);
                font.draw(batch, "Three lines", 440, 542, 400, Align.center, true);

                font.getData().setScale(0.66f);
                font.setColor(Color.valueOf("006600"));
                font.draw(batch, "NEXT", 530, 168, 220, Align.center, true);
                font.setColor(Color.valueOf("ffffff"));
                font.draw(batch, "NEXT", 528, 170, 220, Align.center, true);
                break;
            }
            case 6:
            {
                font.getData().setScale(0.85f);
                font.draw(batch, "Match lucky pairs to earn gem stones", 444, 336, 400, Align.center, true);

                font.getData().setScale(0.66f);
                font.setColor(Color.valueOf("006600"));
                font.draw(batch, "BACK", 532, 168, 220, Align.center, true);
                font.setColor(Color.valueOf("ffffff"));
                font.draw(batch, "BACK", 530, 170, 220, Align.center, true);
                break;
            }
        }
    }
}
