/*
 * Shows a theme panel that pages through three tile packs and applies the chosen one to the given
 * mode. Each of three tabs holds a 3 by 3 grid of sample tiles. next and back move the single
 * selected tab, and the drawing and the button label both follow that tab and the preference
 * state. control maps a touch to a result code, applies an unlocked pack itself, and hands a
 * locked pack's number back to the caller.
 */
package com.miravio.onetmahjong2.level;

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
import com.miravio.onetmahjong2.object.Tile;

public class Theme {
	private LinkTwo game;	
	
	/**
	 * Selects which applied-theme entry in prefs is read and written.
	 */
	private Define.MODE mode;

	private TextureAtlas ui;
	private BitmapFont font;
	private TextureAtlas frames;
	private TextureRegion frame;
	
	private Button btselect;
	private Button btclose;
	private Button btback;
	private Button btnext;
	
	/**
	 * Exactly one entry is true and marks the pack on show; the constructor sets the first, and
	 * next and back move it while keeping this.
	 */
	private boolean[] tabs;
	private Tile[][] tiles;
	
	private boolean visible;
	  
	public Theme(LinkTwo game, Define.MODE mode) {
		this.game = game;	
		this.mode = mode;

		// Common
		ui = game.asset.get(Define.UI, TextureAtlas.class);
		font = game.asset.get(Define.BMF1, BitmapFont.class);
		frames = game.asset.get(Define.FRAMES, TextureAtlas.class);
		frame = frames.findRegion("frameh");
		font.setUseIntegerPositions(false);
		
		// Components
		btselect = new Button(532, 104, 220, 100, ui.findRegion("bt256"), ui.findRegion("bt256"));
		btclose = new Button(844, 564, 95, 95, ui.findRegion("btclose"), ui.findRegion("btclose"));
		btback = new Button(428, 326, 60, 80, ui.findRegion("arrowleft"), ui.findRegion("arrowleft"));
		btnext = new Button(796, 326, 60, 80, ui.findRegion("arrowright"), ui.findRegion("arrowright"));
		
		// Initialize items
		tabs = new boolean[3];
		tiles = new Tile[3][9];
		tabs[0] = true;
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 9; j++) {
				// For example, j=4 gives column 1 and row 1, so pos =
				// (594, 320).
				int column = j % 3;
				int row = j / 3;
				
				// Columns are 92 apart from x=502 and rows step down 96 from y=416, so row 2 sits
				// at y=224.
				Vector2 pos = new Vector2(502 + (column * 92), 512 - (92 + 4) * (row + 1));					
				// The last argument makes tab i show pack i + 1, matching the pack numbers used
				// with prefs.
				tiles[i][j] = new Tile(game.asset, pos, new Vector2(92, 96), new Vector2(row, column), (j + 1), 0, (i + 1));			
			}
		}
	}
	
	/**
	 * Stops at the last tab, so repeated touches stay on tab 2.
	 */
	private void next() {
		int tab = getTab();
		if (tab < 2) {
			tabs[tab] = false;
			tabs[tab + 1] = true;
		}
	}
	
	private void back() {
		int tab = getTab();
		if (tab > 0) {
			tabs[tab] = false;
			tabs[tab - 1] = true;
		}
	}
	
	/**
	 * Falls back to tab 0 if no entry is true.
	 */
	private int getTab() {
		for (int i = 0; i < 3; i++)
			if (tabs[i])
				return i;
		
		return 0;
	}
	
	/**
	 * Example: on tab 1, with pack 2 unlocked and the mode's applied theme at 2, the label is
	 * APPLIED; with the applied theme at 3 it is APPLY; if pack 2 is locked it is UNLOCK.
	 */
	private String genText() {
		return game.prefs.getTheme(getTab() + 1) <= 0?"UNLOCK":game.prefs.getAllTheme(mode) == (getTab() + 1) ? "APPLIED":"APPLY";
	}
	
	/**
	 * Returns 0 for close, and the locked pack number, 1 to 3, when select is touched on a locked
	 * tab. Otherwise it returns -1, including after applying a pack or turning a page.
	 */
	public int control(float x, float y) {
		if (!btclose.contain(x, y)) {
			if (btselect.contain(x, y)) {
				if(game.prefs.getTheme(getTab() + 1) <= 0) {
					return getTab() + 1;
				}
				// Skips writing the preference again when the pack is already applied.
				if (game.prefs.getAllTheme(mode) != (getTab() + 1)) {
					game.prefs.setAllTheme((getTab() + 1), mode);				
				}
			} else if (btnext.contain(x, y)) {
				next();
			} else if (btback.contain(x, y)) {
				back();
			}
		} else {
			return 0;
		}
		
		return -1;
	}	
	
	public void render(SpriteBatch batch) {
		if (visible) {
			batch.setColor(1, 1, 1, 1.0f);
			batch.draw(frame, 340, 40, 600, 680);
			
			font.getData().setScale(0.8f);
			font.setColor(Color.valueOf("aa5200"));
			font.draw(batch, "THEME", 442, 650, 400, Align.center, true);
			font.setColor(Color.valueOf("ffffcc"));
			font.draw(batch, "THEME", 440, 654, 400, Align.center, true);

			// Check button
			if (game.prefs.getAllTheme(mode) == getTab() + 1) {
				batch.setColor(1, 1, 1, 0.75f);
			}
			btselect.render(batch);
			
			font.getData().setScale(0.65f);
			font.setColor(Color.valueOf("006600"));
			font.draw(batch, genText(), 534, 168, 220, Align.center, true);
			font.setColor(Color.valueOf("ffffff"));
			font.draw(batch, genText(), 532, 170, 220, Align.center, true);
			
			// Draw stuff
			batch.setColor(1, 1, 1, 1.0f);
			
			// Only the tiles of the current tab are drawn.
			for (int i = 0; i < 3; i++) {
				for (int j = 0; j < 9; j++) {
					if (i == getTab()) {
						tiles[i][j].render(batch);
					}
				}
			}
			
			btclose.render(batch);
			
			// At the first and last tab, the arrow that has no further page is drawn through the
			// two-argument render with 0.6f.
			if (getTab() == 0) {
				btback.render(batch, 0.6f);
			} else {
				btback.render(batch);				
			}

			if (getTab() == 2) {
				btnext.render(batch, 0.6f);
			} else {
				btnext.render(batch);
			}
		}
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}
}
