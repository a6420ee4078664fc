/*
 * Draws a full-screen data-consent notice with yes and no buttons and turns touches on it into a
 * stored choice. The owner shows or hides it with setVisible and calls render every frame; render
 * draws nothing while the notice is hidden. control takes world-space touches and works whether
 * the notice is shown or not. A yes or no touch records the choice in the game preferences and
 * returns a positive code so the owner can hide the notice. A touch on the list area opens a web
 * page instead and returns -1.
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

public class Consent {

	private LinkTwo game;
	private TextureAtlas ui;
	private BitmapFont font;
	private TextureAtlas frames;
	private TextureRegion frame;
	private Button btno, btyes, btlist;
	/**
	 * Starts false, so the notice stays hidden until the owner turns it on.
	 */
	private boolean visible;

	public Consent(LinkTwo game) {
		this.game = game;
		ui = game.asset.get(Define.UI, TextureAtlas.class);
		font = game.asset.get(Define.BMF1, BitmapFont.class);
		frames = game.asset.get(Define.FRAMES, TextureAtlas.class);
		frame = frames.findRegion("frame");
		btno = new Button(250, 95, 260, 90, ui.findRegion("btnone"), ui.findRegion("btnone"));
		btyes = new Button(730, 95, 260, 90, ui.findRegion("btnone"), ui.findRegion("btnone"));
		btlist = new Button(600, 410, 580, 70, ui.findRegion("btnone"), ui.findRegion("btnone"));
		// The font comes from the shared asset store, so this setting also applies wherever else
		// the same font is used, as do the scale and color changes made in render.
		font.setUseIntegerPositions(false);
	}

	// Returns 2 for yes, 1 for no, -1 otherwise
	public int control(float x, float y) {
		// The checks are exclusive and ordered, so a point inside both the yes and no areas counts
		// only as yes.
		int key = -1;
		if (btyes.contain(x, y)) {
			key = 2;
			// The stored consent value matches the returned code: 2 for yes here and 1 for no
			// below.
			game.prefs.setConsent(2);
		} else if (btno.contain(x, y)) {
			key = 1;
			game.prefs.setConsent(1);
		} else if (btlist.contain(x, y)) {
			if (game.connect != null)
				game.connect.openURL("http://www.studio.example/admob-providers");
		}
		return key;
	}

	public void render(SpriteBatch batch) {
		if (visible) {
			batch.setColor(1, 1, 1, 1);
			batch.draw(frame, 0, 0, Define.GAME_WIDTH, Define.GAME_HEIGHT);
			// Scale and color are set again before every draw, because the font is shared and
			// keeps whatever the last caller left.
			font.getData().setScale(0.86f);
			font.setColor(Color.valueOf("ffff88"));
			// Each string wraps within the given width and is centered in it; here the 800-wide
			// box starting at 240 centers the title on x = 640.
			font.draw(batch, "GENERAL DATA PROTECTION CONSENT", 240, 696, 800, Align.center, true);
			font.getData().setScale(0.76f);
			font.setColor(Color.valueOf("ffffcc"));
			font.draw(batch, "We use Admob in this game. Admob and their ad technology partners collect unique identifiers and personal data: "
					+ "search history or recent activities to serve personalized ads, but we do not get access to these"
					+ "\nList of Ad technology providers: http://www.studio.example/admob-providers", 42, 635, 1190, Align.center, true);
			font.getData().setScale(0.86f);
			font.setColor(Color.valueOf("ffff88"));
			font.draw(batch, "Can we continue use your data for this purpose?", 80, 410, 1100, Align.center, true);
			font.getData().setScale(0.76f);
			font.setColor(Color.valueOf("ffffcc"));
			font.draw(batch, "By choose YES, you are confirming that you are over the age of 16\nChoose NO, you still see ads, but they maybe not relevant to you"
							+ "\nYou can change your choice at anytime in the Game Setting", 80, 350, 1100, Align.center, true);
			btno.render(batch);
			btyes.render(batch);
			font.getData().setScale(0.70f);
			font.setColor(Color.valueOf("ffff88"));
			font.draw(batch, "YES, I AGREE", 740, 155, 240, Align.center, true);
			font.getData().setScale(0.70f);
			font.setColor(Color.valueOf("ffffcc"));
			font.draw(batch, "NO, THANKS", 260, 155, 240, Align.center, true);
		}
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

}
