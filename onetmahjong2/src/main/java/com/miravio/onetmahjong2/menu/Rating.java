/*
 * Rate-this-game dialog with rate-now, remind-later and no-thanks buttons plus a close button.
 * control turns a touch into a positive code and also changes the preferences. Rating opens the
 * connector's rating flow, while later and no-thanks push the stored reminder date forward by
 * three or thirty days. The owner hides the dialog on any positive code and calls render each
 * frame; render draws nothing while the dialog is hidden.
 */
package com.miravio.onetmahjong2.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.TimeUtils;
import com.miravio.onetmahjong2.Define;
import com.miravio.onetmahjong2.LinkTwo;
import com.miravio.onetmahjong2.object.Button;

public class Rating {
	
	private TextureAtlas ui, frames;
	private TextureRegion frame;
	private Button btclose, btrate, btlater, btthank;
	private BitmapFont font;
	private LinkTwo game;
	private boolean visible;

	public Rating(LinkTwo game) {
		this.game = game;
		ui = game.asset.get(Define.UI, TextureAtlas.class);
		font = game.asset.get(Define.BMF1, BitmapFont.class);
		frames = game.asset.get(Define.FRAMES, TextureAtlas.class);
		frame = frames.findRegion("frameh");
		font.setUseIntegerPositions(false);
		btrate = new Button(488, 342, 310, 84, ui.findRegion("bt400"), ui.findRegion("bt400"));
		btlater = new Button(488, 242, 310, 84, ui.findRegion("bt400"), ui.findRegion("bt400"));
		btthank = new Button(488, 142, 310, 84, ui.findRegion("bt400"), ui.findRegion("bt400"));
		btclose = new Button(844, 584, 95, 95, ui.findRegion("btclose"), ui.findRegion("btclose"));
	}
	
	public int control(float x, float y) {
		int key = -1;
		if (btrate.contain(x, y)) {
			// Key 1 is returned even without a connector, so the dialog still closes, but the rate
			// flag is cleared only when the rating flow can be opened.
			key = 1;
			if (game.connect != null) {
				game.prefs.setRate(false);
				game.connect.rating();
			}
		} else if (btlater.contain(x, y)) {
			// Remind again in three days
			key = 2;
			// 259200000 ms = 3 × 24 × 3600 × 1000, three days past the current time.
			game.prefs.setDate(TimeUtils.millis()+259200000);
		} else if (btthank.contain(x, y) || btclose.contain(x, y)) {
			// Remind again in thirty days
			key = 3;
			// The close button shares this branch, so closing counts as declining. 2592000000 = 30
			// × 86400000 ms. It exceeds the int maximum of 2147483647, so the l suffix is needed
			// for the literal to compile as a long.
			game.prefs.setDate(TimeUtils.millis()+2592000000l);
		}
		return key;
	}

	public void render(SpriteBatch batch) {
		if (visible) {
			batch.setColor(1, 1, 1, 1);
			batch.draw(frame, 340, 60, 600, 680);
			font.getData().setScale(0.8f);
			font.setColor(Color.valueOf("aa5200"));
			// Title and labels are drawn twice, with a darker copy under the light one as a
			// shadow. The title shadow is offset 2 right and 4 down; the label shadows are offset
			// 2 right and 2 down.
			font.draw(batch, "RATING", 442, 670, 400, Align.center, true);
			font.setColor(Color.valueOf("ffffcc"));
			font.draw(batch, "RATING", 440, 674, 400, Align.center, true);
			font.setColor(Color.valueOf("ffff88"));
			font.draw(batch, "Would you like to rate this game?", 444, 554, 400, Align.center, true);
			btrate.render(batch);
			btlater.render(batch);
			btclose.render(batch);
			btthank.render(batch);
			font.getData().setScale(0.625f);
			font.setColor(Color.valueOf("006600"));
			font.draw(batch, "RATE NOW", 490, 398, 310, Align.center, true);
			font.draw(batch, "REMIND LATER", 490, 298, 310, Align.center, true);
			font.draw(batch, "NO THANKS", 490, 198, 310, Align.center, true);
			font.setColor(Color.valueOf("ffffff"));
			font.draw(batch, "RATE NOW", 488, 400, 310, Align.center, true);
			font.draw(batch, "REMIND LATER", 488, 300, 310, Align.center, true);
			font.draw(batch, "NO THANKS", 488, 200, 310, Align.center, true);
		}
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	
}
