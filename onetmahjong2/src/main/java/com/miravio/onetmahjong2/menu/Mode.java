/*
 * Mode-choice dialog: a framed panel with a close button and three buttons for the untimed,
 * standard and challenge modes. The owner toggles it with setVisible and calls render each frame;
 * render draws nothing while the dialog is hidden. The owner maps the code from control to an
 * action: 0 closes, 1 to 3 select a mode, and -1 means no button was hit.
 */
package com.miravio.onetmahjong2.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;
import com.miravio.onetmahjong2.Define;
import com.miravio.onetmahjong2.LinkTwo;
import com.miravio.onetmahjong2.object.Button;

public class Mode {

	private TextureAtlas ui, frames;
	private TextureRegion frame;
	private Button btclose, btuntimed, btstandard, btchallenge;
	private BitmapFont font;
	private boolean visible;

	public Mode(LinkTwo game) {
		ui = game.asset.get(Define.UI, TextureAtlas.class);
		font = game.asset.get(Define.BMF1, BitmapFont.class);
		frames = game.asset.get(Define.FRAMES, TextureAtlas.class);
		frame = frames.findRegion("framew");
		font.setUseIntegerPositions(false);
		btclose = new Button(855, 520, 95, 95, ui.findRegion("btclose"), ui.findRegion("btclose"));
		btuntimed = new Button(486, 410, 310, 84, ui.findRegion("bt400"), ui.findRegion("bt400"));
		btstandard = new Button(486, 312, 310, 84, ui.findRegion("bt400"), ui.findRegion("bt400"));
		btchallenge = new Button(486, 214, 310, 84, ui.findRegion("bt400"), ui.findRegion("bt400"));
	}

	/**
	 * Buttons are tested in a fixed order and the first hit wins. The result does not depend on
	 * whether the dialog is visible.
	 */
	public int control(float x, float y) {
		if (btclose.contain(x, y))
			return 0;
		if (btuntimed.contain(x, y))
			return 1;
		if (btstandard.contain(x, y))
			return 2;
		if (btchallenge.contain(x, y))
			return 3;
		return -1;
	}

	public void render(SpriteBatch batch) {
		if (visible) {
			batch.setColor(1, 1, 1, 1);
			batch.draw(frame, 340, 130, 600, 540);
			font.getData().setScale(0.8f);
			// Each text is drawn twice, first in a darker color and offset, then in the light
			// color on top, giving a drop shadow. For the title the shadow sits 2 units right and
			// 4 down.
			font.setColor(Color.valueOf("aa5200"));
			font.draw(batch, "MODE", 440, 604, 400, Align.center, true);
			font.setColor(Color.valueOf("ffffcc"));
			font.draw(batch, "MODE", 438, 608, 400, Align.center, true);
			btclose.render(batch);
			btuntimed.render(batch);
			btstandard.render(batch);
			btchallenge.render(batch);
			// Labels use a smaller scale, and their shadow is offset 2 right and 2 down. The
			// 300-wide label boxes starting at 490 fall inside the buttons' span of 486 to 796.
			font.getData().setScale(0.65f);
			font.setColor(Color.valueOf("006600"));
			font.draw(batch, "UNTIMED", 492, 466, 300, Align.center, true);
			font.draw(batch, "STANDARD", 492, 368, 300, Align.center, true);
			font.draw(batch, "CHALLENGE", 492, 270, 300, Align.center, true);
			font.setColor(Color.valueOf("ffffff"));
			font.draw(batch, "UNTIMED", 490, 468, 300, Align.center, true);
			font.draw(batch, "STANDARD", 490, 370, 300, Align.center, true);
			font.draw(batch, "CHALLENGE", 490, 272, 300, Align.center, true);
		}
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

}
