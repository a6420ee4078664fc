/*
 * Draws the option panel over the level screen and maps touches on it to codes: close, three
 * difficulty choices and a theme button. Level calls control on each touch while the panel is
 * visible and acts on the code, storing a difficulty through setAllDiff or opening Theme. The mode
 * passed at construction only changes the labels drawn on the three difficulty buttons; the codes
 * stay the same in every mode.
 */
package com.miravio.onetultimate.level;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;
import com.miravio.onetultimate.Define;
import com.miravio.onetultimate.LinkTwo;
import com.miravio.onetultimate.object.Button;

public class Option {
	private TextureAtlas ui;
	private BitmapFont font;
	private TextureAtlas frames;
	private TextureRegion frame;
	
	private Button btclose;
	private Button btnormal;
	private Button bthard;
	private Button bteasy;
	private Button bttheme;
	
	/**
	 * Chooses the label set in render; control does not use it.
	 */
	private Define.MODE mode;
	private boolean visible;
	
	public Option(LinkTwo game, Define.MODE mode) {
		this.mode = mode;
		
		ui = game.asset.get(Define.UI, TextureAtlas.class);
		font = game.asset.get(Define.BMF1, BitmapFont.class);
		frames = game.asset.get(Define.FRAMES, TextureAtlas.class);
		frame = frames.findRegion("frameh");	
		// Turning off integer positions lets the fractional scales used in render place text
		// without snapping to whole pixels.
		font.setUseIntegerPositions(false);
		
		// Buttons stack 100 apart from y 462 down to 162, matching the label rows in render, which
		// sit 54 above each button's y.
		bteasy = new Button(477, 462, 330, 84, ui.findRegion("bt400"), ui.findRegion("bt400"));
		btnormal = new Button(477, 362, 330, 84, ui.findRegion("bt400"), ui.findRegion("bt400"));
		bthard = new Button(477, 262, 330, 84, ui.findRegion("bt400"), ui.findRegion("bt400"));
		bttheme = new Button(477, 162, 330, 84, ui.findRegion("btt400"), ui.findRegion("btt400"));
		btclose = new Button(844, 568, 95, 95, ui.findRegion("btclose"), ui.findRegion("btclose"));
	}	
	
	/**
	 * Returns 0 for close; 1, 2 and 3 for the top, middle and bottom difficulty buttons; 4 for
	 * theme; and -1 when nothing is hit. Level turns 1 to 3 into setAllDiff(1..3, mode).
	 */
	public int control(float x, float y) {
		if(btclose.contain(x, y)) {
			return 0;
		} if(bteasy.contain(x, y)) {
			return 1;
		} else if(btnormal.contain(x, y)) {
			return 2;
		} else if(bthard.contain(x, y)) {
			return 3;
		} else if(bttheme.contain(x, y)) {
			return 4;
		} 
		return -1;
	}
	
	public void render(SpriteBatch batch) {
		if (visible) {
			batch.setColor(1, 1, 1, 1);
			batch.draw(frame, 340,
					80, 600, 640);
			font.getData().setScale(0.8f);
			font.setColor(Color.valueOf("aa5200"));
			// The title is drawn as a dark copy 2 right and 4 down beneath the white one.
			font.draw(batch, "OPTION",
					442,
					634, 400, Align.center, true);
			font.setColor(Color.valueOf("ffffff"));
			font.draw(batch, "OPTION",
					440,
					638, 400, Align.center, true);
			
			bteasy.render(batch);
			bthard.render(batch);
			btclose.render(batch);
			bttheme.render(batch);
			btnormal.render(batch);

			// button labels depend on the difficulty range of the mode
			font.getData().setScale(0.625f);
			// Code 1 reads RELAX in UNTIMED, EASY in STANDARD and NORMAL in any other mode, so the
			// same stored difficulty value carries a mode-specific name.
			if (mode == Define.MODE.UNTIMED) {
				font.setColor(Color.valueOf("006600"));
				// Shadow pass: all four labels in dark green, offset 2 right and 2 down from the
				// white pass that follows.
				font.draw(batch, "RELAX GAME", 492, 516,
						300, Align.center, true);
				font.draw(batch, "EASY GAME", 492, 416,
						300, Align.center, true);
				font.draw(batch, "NORMAL GAME", 492, 316,
						300, Align.center, true);
				font.draw(batch, "THEME OPTION", 492, 216,
						300, Align.center, true);
				font.setColor(Color.valueOf("ffffff"));
				font.draw(batch, "RELAX GAME", 490, 518,
						300, Align.center, true);
				font.draw(batch, "EASY GAME", 490, 418,
						300, Align.center, true);
				font.draw(batch, "NORMAL GAME", 490, 318,
						300, Align.center, true);
				font.draw(batch, "THEME OPTION", 490, 218,
						300, Align.center, true);
			} else if (mode == Define.MODE.STANDARD) {
				font.setColor(Color.valueOf("006600"));
				font.draw(batch, "EASY GAME", 492, 516,
						300, Align.center, true);
				font.draw(batch, "NORMAL GAME", 492, 416,
						300, Align.center, true);
				font.draw(batch, "HARD GAME", 492, 316,
						300, Align.center, true);
				font.draw(batch, "THEME OPTION", 492, 216,
						300, Align.center, true);
				font.setColor(Color.valueOf("ffffff"));
				font.draw(batch, "EASY GAME", 490, 518,
						300, Align.center, true);
				font.draw(batch, "NORMAL GAME", 490, 418,
						300, Align.center, true);
				font.draw(batch, "HARD GAME", 490, 318,
						300, Align.center, true);
				font.draw(batch, "THEME OPTION", 490, 218,
						300, Align.center, true);
			} else {
				font.setColor(Color.valueOf("006600"));
				font.draw(batch, "NORMAL GAME", 492, 516,
						300, Align.center, true);
				font.draw(batch, "HARD GAME", 492, 416,
						300, Align.center, true);
				font.draw(batch, "EXTREME GAME", 492, 316,
						300, Align.center, true);
				font.draw(batch, "THEME OPTION", 492, 216,
						300, Align.center, true);
				font.setColor(Color.valueOf("ffffff"));
				font.draw(batch, "NORMAL GAME", 490, 518,
						300, Align.center, true);
				font.draw(batch, "HARD GAME", 490, 418,
						300, Align.center, true);
				font.draw(batch, "EXTREME GAME", 490, 318,
						300, Align.center, true);
				font.draw(batch, "THEME OPTION", 490, 218,
						300, Align.center, true);
			}
		}
	}
	
	public boolean isVisible() {
		return visible;
	}
	
	/**
	 * Only toggles the flag; unlike Gallery, nothing is recomputed on opening.
	 */
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
}
