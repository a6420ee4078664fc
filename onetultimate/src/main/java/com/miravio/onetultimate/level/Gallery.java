/*
 * Builds and draws a modal gallery panel showing a 4 by 5 grid of gems. Each gem whose stored
 * value from game.prefs.getGem is not above zero is hidden, and the rest are counted. Level owns
 * one instance: it calls setVisible to open or close it, render each frame, and control on a
 * touch, then acts on the returned code. The collected count, refreshed on every setVisible call,
 * both enables the reward button in control and selects its dimmed look in render.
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

public class Gallery {
	private LinkTwo game;
	private TextureAtlas ui;
	private BitmapFont font;
	private TextureAtlas frames;
	private TextureRegion frame;

	private Button btreward;
	private Button btclose;
	/**
	 * Indexed [row][column]; the gem id is row * 5 + column, so ids run 0 to 19.
	 */
	private Gem[][] gems;

	/**
	 * Number of gems with a stored value above zero; while it is zero the reward button returns
	 * nothing from control.
	 */
	private int count;
	private boolean visible;

	public Gallery(LinkTwo game) {
		this.game = game;

		ui = game.asset.get(Define.UI, TextureAtlas.class);
		font = game.asset.get(Define.BMF1, BitmapFont.class);
		frames = game.asset.get(Define.FRAMES, TextureAtlas.class);
		frame = frames.findRegion("frameh");
		font.setUseIntegerPositions(false);

		btreward = new Button(532, 90, 220, 100,
				ui.findRegion("bt256"), ui.findRegion("bt256"));
		btclose = new Button(844, 570, 95, 95,
				ui.findRegion("btclose"), ui.findRegion("btclose"));

		count = 0;
		gems = new Gem[4][5];
		for (int r = 0; r < 4; r++) {
			for (int c = 0; c < 5; c++) {
				// Cells are 90 apart and rows go downward from the top: row 1, column 2 is gem 7
				// at x 598, y GAME_HEIGHT minus 426.
				int gem = r * 5 + c;
				gems[r][c] = new Gem(game.asset,
						new Vector2(c * 90 + 418,
								Define.GAME_HEIGHT - (r * 90 + 336)),
						new Vector2(90, 90), gem);
				if (game.prefs.getGem(gem) > 0)
					count++;
				else
					gems[r][c].setHidden(true);
			}
		}
	}

	/**
	 * Returns 0 for the close button, 1 for the reward button only when at least one gem is
	 * collected, otherwise -1; close is checked first.
	 */
	public int control(float x, float y) {
		if (btclose.contain(x, y)) {
			return 0;
		} else if (btreward.contain(x, y)) {
			if (count > 0)
				return 1;
		}
		return -1;
	}

	public void render(SpriteBatch batch) {
		if (visible) {
			batch.setColor(1, 1, 1, 1);
			batch.draw(frame,
					340,
					30, 600, 700);
			font.getData().setScale(0.8f);
			font.setColor(Color.valueOf("aa5200"));
			// Each label is drawn twice, a dark copy offset 2 right and 4 down beneath a white
			// copy, giving a shadow.
			font.draw(batch, "GALLERY", 442,
					638, 400, Align.center, true);
			font.setColor(Color.valueOf("ffffff"));
			font.draw(batch, "GALLERY", 440,
					642, 400, Align.center, true);

			btclose.render(batch);

			for (int r = 0; r < 4; r++) {
				for (int c = 0; c < 5; c++) {
					gems[r][c].render(batch);
				}
			}

			// dim the reward button when no gem has been collected
			if (count <= 0) {
				batch.setColor(1, 1, 1, 0.75f);
			}
			btreward.render(batch);
			font.getData().setScale(0.65f);
			font.setColor(Color.valueOf("006600"));
			font.draw(batch, "REWARD", 534, 154, 220,
					Align.center, true);
			font.setColor(Color.valueOf("ffffff"));
			font.draw(batch, "REWARD", 532, 156, 220,
					Align.center, true);

			// Restores full opacity, since the reward button may have left the batch at 0.75
			// alpha.
			batch.setColor(1, 1, 1, 1);
		}
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		// Recounts from prefs on both opening and closing, so gems collected since construction
		// are counted the next time the panel opens.
		count = 0;
		this.visible = visible;

		for (int r = 0; r < 4; r++) {
			for (int c = 0; c < 5; c++) {
				int gem = r * 5 + c;
				if (game.prefs.getGem(gem) > 0)
					count++;
				else
					gems[r][c].setHidden(true);
			}
		}
	}
}
