/*
 * Shows a reward panel where the player spends four owned gems to unlock one tile pack. The
 * constructor reads gem counts from the preferences and fills up to four gem slots. render draws
 * the panel, its message and the unlock button from the current preference state. control turns a
 * touch into a result code and performs the unlock. Nothing is drawn until setVisible(true), but
 * control acts whatever the visibility.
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
import com.miravio.onetmahjong2.object.Gem;
import com.miravio.onetmahjong2.object.Tile;

public class Reward {
	private LinkTwo game;	

	private TextureAtlas ui;
	private BitmapFont font;
	private TextureAtlas frames;
	private TextureRegion frame;
	
	private Button btbuy;
	private Button btclose;
	
	/**
	 * Number of gem slots filled with an owned gem, from 0 to 4; the unlock needs all four.
	 */
	private int count;
	private Gem[] gems;
	private Tile[] tiles;
	
	private boolean visible;
	/**
	 * Pack number passed to prefs.getTheme and setTheme and to each Tile.
	 */
	private int pack;
	
	public Reward(LinkTwo game, int pack) {
		this.pack = pack;
		this.game = game;	

		// Common
		ui = game.asset.get(Define.UI, TextureAtlas.class);
		font = game.asset.get(Define.BMF1, BitmapFont.class);
		frames = game.asset.get(Define.FRAMES, TextureAtlas.class);
		frame = frames.findRegion("frameh");
		font.setUseIntegerPositions(false);
		
		// Components
		btbuy = new Button(532, 104, 220, 100, ui.findRegion("bt256"), ui.findRegion("bt256"));
		btclose = new Button(844, 564, 95, 95, ui.findRegion("btclose"), ui.findRegion("btclose"));
		
		// Initialize item
		count = 0;
		gems = new Gem[4];
		tiles = new Tile[4];
		for (int i = 0; i < 4; i++) {
			// Slots sit 90 units apart from x=462, so slot 3 starts at 732. Each gem stays hidden
			// until an owned gem fills its slot.
			gems[i] = new Gem(game.asset, new Vector2((i * 90) + 462, 380), new Vector2(90, 90), 0);		
			tiles[i] = new Tile(game.asset, new Vector2((i * 90) + 462, 215), new Vector2(90, 90), new Vector2(1, 1), (i + 1), 0, pack);
			gems[i].setHidden(true);
		}
			
		// Scans gem indices from 19 down to 0 and takes the first owned ones; the break at count 4
		// keeps the index inside the four slots. Example: owning gems 18, 12 and 5 gives values
		// 18, 12 and 5 in slots 0 to 2 and count 3, and slot 3 stays hidden.
		for (int i = 19; i >= 0; i--) {
			if (game.prefs.getGem(i) > 0) {
				gems[count++].setValue(i);
				if (count > 3)
					break;
			}
		}
				
		for (int i = 0; i < Math.min(count, 4); i++) {
			gems[i].setHidden(false);
		}
	}
	
	/**
	 * Returns 0 for a touch on close and 1 when the unlock happened. Otherwise it returns -1,
	 * including for a buy touch refused because fewer than four gems are held or the pack is
	 * already unlocked.
	 */
	public int control(float x, float y) {
		if (!btclose.contain(x, y)) {
			if (btbuy.contain(x, y) && count >= 4 && game.prefs.getTheme(pack) <= 0) {
				game.prefs.setTheme(pack, 1);
				
				for (int i = 0; i < 4; i++) {
					// Spends each of the four gems by zeroing its stored count, so the same gems
					// are not offered again.
					game.prefs.setGem(gems[i].getValue(), 0);
					gems[i].setHidden(true);
				}
				
				// Resetting count dims the button and refuses a second purchase while this panel
				// stays open.
				count = 0;
				
				return 1;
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
			
			// The font comes from the asset manager and is shared, so its scale and colour are set
			// again on every draw.
			font.getData().setScale(0.8f);
			font.setColor(Color.valueOf("aa5200"));
			// The text is drawn first, offset by (2, -4) in a darker colour, so it shows as a
			// shadow under the light copy.
			font.draw(batch, "REWARD", 442, 650, 400, Align.center, true);
			font.setColor(Color.valueOf("ffffcc"));
			font.draw(batch, "REWARD", 440, 654, 400, Align.center, true);
						
			font.setColor(Color.valueOf("ffff88"));
			// Three messages: the pack is still locked; the pack is unlocked but another of packs
			// 1 to 3 is still locked; or every pack is unlocked.
			if (game.prefs.getTheme(pack) <= 0) {
				font.draw(batch, "You need four gems", 440, 525, 400, Align.center, true);		
				font.draw(batch, "to unlock this pack", 440, 360, 400, Align.center, true);						
			} else {
				if (lockedTheme()) {
					font.draw(batch, "You have already", 440, 525, 400, Align.center, true);		
					font.draw(batch, "unlocked this pack", 440, 360, 400, Align.center, true);	
				} else {
					font.draw(batch, "You have unlocked", 440, 525, 400, Align.center, true);		
					font.draw(batch, "all available packs", 440, 360, 400, Align.center, true);	
				}
			}
			
			// Draw stuff
			btclose.render(batch);
			
			for (int i = 0; i < 4; i++) {
				gems[i].render(batch);
				tiles[i].render(batch);
			}	
				
			// Check button
			if (game.prefs.getTheme(pack) > 0 ||
				count < 4) {
				batch.setColor(1, 1, 1, 0.75f);
			}
			btbuy.render(batch);
			
			
			font.getData().setScale(0.65f);
			font.setColor(Color.valueOf("006600"));
			font.draw(batch, game.prefs.getTheme(pack) > 0 ? "UNLOCKED":"UNLOCK", 534, 168, 220, Align.center, true);
			font.setColor(Color.valueOf("ffffff"));
			font.draw(batch, game.prefs.getTheme(pack) > 0 ? "UNLOCKED":"UNLOCK", 532, 170, 220, Align.center, true);
			
			batch.setColor(1, 1, 1, 1.0f);
		}
	}
	
	// True if any of the theme packs 1..3 is still locked
	private boolean lockedTheme() {
		for (int i = 0; i < 3;) {
			if (game.prefs.getTheme(++i) <= 0)
				return true;
		}
		return false;
	}
	
	public boolean isVisible() {
		return visible;
	}
	
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
}
