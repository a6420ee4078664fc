/*
 * Builds the settings panel: a frame, a title, four labelled rows and a close button, all drawn
 * with textures and a font taken from the game's asset manager. The constructor copies the stored
 * preferences into each toggle button's flipped state. A touch point goes into control, which
 * updates the preferences or starts the ad-removal purchase, then returns a code to the caller.
 * render draws the panel only while setVisible(true) is in effect, and turnOff re-reads the
 * ad-removal preference into its button.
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
import com.miravio.onetmahjong2.Listener;
import com.miravio.onetmahjong2.object.Button;

public class Setting 
{
	private LinkTwo game;
	private Listener listener;
	private TextureAtlas ui;
	private BitmapFont font;
	private TextureAtlas frames;
	private TextureRegion frame;
	
	private Button btclose;
	private Button btsound;
	private Button btmusic;
	private Button btnoads;
	private Button btconsent;
	
	private boolean visible;
	
	public Setting(LinkTwo game, Listener listener)
	{
		this.game = game;
		this.listener = listener;
		
		ui = game.asset.get(Define.UI, TextureAtlas.class);
		font = game.asset.get(Define.BMF1, BitmapFont.class);
		frames = game.asset.get(Define.FRAMES, TextureAtlas.class);
		
		frame = frames.findRegion("frameh");
		
		// Lets the scaled text in render sit at fractional positions instead of being snapped to
		// whole pixels.
		font.setUseIntegerPositions(false);

		btclose = new Button(844, 568, 95, 95, ui.findRegion("btclose"), ui.findRegion("btclose"));
		
		// The four toggle rows are spaced 100 units apart, and each label in render sits 70 above
		// its button's y (452 to 522, 352 to 422, and so on).
		btnoads = new Button(734, 252, 95, 95, ui.findRegion("btadson"), ui.findRegion("btadsoff"));
		btsound = new Button(734, 452, 95, 95, ui.findRegion("btsoundon"), ui.findRegion("btsoundoff"));
		btmusic = new Button(734, 352, 95, 95, ui.findRegion("btmusicon"), ui.findRegion("btmusicoff"));
		btconsent = new Button(734, 152, 95, 95, ui.findRegion("btsetting"), ui.findRegion("btsetting"));
		
		// For sound and music, flipped means off, so the stored flag is inverted. For ad removal,
		// flipped means already owned.
		btnoads.setFlipped(game.prefs.hasNoADs());
		btsound.setFlipped(!game.prefs.hasSound());
		btmusic.setFlipped(!game.prefs.hasMusic());
		
	}
	
	// 0: close, 1: open data consent, -1: stay open
	public int control(float x, float y)
	{
		// Stays -1 for a miss or for any toggle, so the panel remains open.
		int result = -1;
		
		// Close is checked first and returns at once, so the other buttons are never tested for
		// that touch.
		if(btclose.contain(x, y)) return 0;
		
		if(btsound.contain(x, y))
		{
			btsound.setFlipped(!btsound.isFlipped());
		 	// The button is flipped first and the preference is stored as its inverse, keeping
		 	// "flipped means muted" in step with the saved value.
		 	game.prefs.setSound(!btsound.isFlipped());
		}
		else if(btmusic.contain(x, y))
		{
			btmusic.setFlipped(!btmusic.isFlipped());
		 	game.prefs.setMusic(!btmusic.isFlipped());
		 	
		 	// Music is started or paused immediately, so the change is heard without reopening the
		 	// panel.
		 	if(game.prefs.hasMusic())
		 	{
		 		if(!game.music.isPlaying()) 
		 			game.music.play();
		 	}
		 	else
		 	{
		 		if(game.music.isPlaying())
		 			game.music.pause();
		 	}
			
		}
		else if(btnoads.contain(x, y))
		{
	    	// The purchase is only started when the game has a connection and ads are not already
	    	// removed. The button is not changed here; turnOff later re-syncs it from the
	    	// preferences.
	    	if(!game.prefs.hasNoADs() && game.connect != null)
			{
				game.connect.buyNoAds(listener);
			}
		}
		else if(btconsent.contain(x, y))
		{
			result = 1;
		}
		
		return result;
	}
	
	public void render(SpriteBatch batch)
	{
		if(visible) 
		{
			batch.setColor(1, 1, 1, 1);
			batch.draw(frame, 340, 80, 600, 640);
			
			// Scale and colour are set on the font itself and are left as they are after drawing.
			font.getData().setScale(0.8f);
			
			font.setColor(Color.valueOf("aa5200"));
			// The title is drawn twice: first shifted 2 right and 4 down in the shadow colour,
			// then in the front colour on top.
			font.draw(batch, "SETTING", 442, 654, 400, Align.center, true);
			
			font.setColor(Color.valueOf("ffffcc"));
			font.draw(batch, "SETTING", 440, 658, 400, Align.center, true);
			
			font.getData().setScale(0.85f);
			
			font.setColor(Color.valueOf("ffff88"));
			font.draw(batch, "Sound", 458, 522);
			font.draw(batch, "Music", 458, 422);
			font.draw(batch, "Remove Ads", 458, 322);
			font.draw(batch, "Data Consent", 458, 222);
		
			btclose.render(batch);
			btsound.render(batch);
			btmusic.render(batch);
			btnoads.render(batch);
			btconsent.render(batch);
		}
	}
	
	public boolean isVisible()
	{
		return visible;
	}
	
	public void setVisible(boolean visible)
	{
		this.visible = visible;
	}
	
	public void turnOff()
	{
		// Only the ad-removal button is re-synced, because its preference can change outside this
		// panel through the purchase listener.
		btnoads.setFlipped(game.prefs.hasNoADs());
	}
}
