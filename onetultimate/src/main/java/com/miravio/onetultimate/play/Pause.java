/*
 * Shows the pause panel and reports which of its four buttons a touch hits. The constructor loads
 * two atlases and a font from the game's asset manager and places the buttons at fixed
 * coordinates. control maps a point to an action code, and render draws the frame, a shadowed
 * title, a message and the buttons.
 */
package com.miravio.onetultimate.play;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;
import com.miravio.onetultimate.Define;
import com.miravio.onetultimate.LinkTwo;
import com.miravio.onetultimate.object.Button;

public class Pause 
{

	/////////_SYSTEM_RESOURCES_/////////

	private TextureAtlas ui;
	private BitmapFont font;
	private TextureAtlas frames;

	/////////_MEMBERS_VARIABLES_/////////
	private TextureRegion frame;

	/////////_CLASS_MEMBERS_/////////
	
	private Button btmenu;
	private Button btclose;
	private Button btreset;
	private Button btresume;


	public Pause(LinkTwo game) {

		/////////_ASSETS_/////////
		ui = game.asset.get(Define.UI, TextureAtlas.class);
		font = game.asset.get(Define.BMF1, BitmapFont.class);
		frames = game.asset.get(Define.FRAMES, TextureAtlas.class);

		frame = frames.findRegion("framew");

		/////////_UPDATE_FONT_/////////
		font.setUseIntegerPositions(false);

			/////////_BUTTONS_/////////

			btmenu = new Button(715f, 220f, 100f, 100f,
				ui.findRegion("btmenu"),
				ui.findRegion("btmenu"));

			btclose = new Button(855f, 520f, 95f, 95f,
				ui.findRegion("btclose"),
				ui.findRegion("btclose"));

			btreset = new Button(595f, 220f, 100f, 100f,
				ui.findRegion("btreset"),
				ui.findRegion("btreset"));

			// Resume, reset and menu share one row at y 220, at x 475, 595 and 715, 120 apart
			// inside the frame that spans x 340 to 940.
			btresume = new Button(475f, 220f, 100f, 100f,
				ui.findRegion("btcontinue"),
				ui.findRegion("btcontinue"));
	}


	////////_CONTROL_////////
	// 0: close, 1: resume, 2: reset, 3: menu, -1: none
	public int control(float x, float y)
	{
		// Tested in this order, so close wins if regions overlap.
		if (btclose.contain(x, y)) { return 0; }
		else if (btresume.contain(x, y)) { return 1; }
		else if (btreset.contain(x, y)) { return 2; }
		else if (btmenu.contain(x, y)) { return 3; }
		else { return -1; }
	}


	////////_RENDER_////////
	public void render(SpriteBatch sb)
	{
		sb.setColor(1, 1, 1, 1);
		sb.draw(frame, 340, 130, 600, 540);

		font.getData().setScale(0.8f);
		// This darker copy sits 2 px right and 4 px below the white one drawn next, giving the
		// title a shadow.
		font.setColor(Color.valueOf("aa5200"));
		font.draw(sb, "PAUSE", 440, 604, 400, Align.center, true);
		font.setColor(Color.valueOf("ffffff"));
		font.draw(sb, "PAUSE", 438, 608, 400, Align.center, true);

		// Scale is set again because the title left it at 0.8; render leaves the shared font at
		// 1.15 and white.
		font.getData().setScale(1.15f);
		font.setColor(Color.valueOf("ffffff"));
		font.draw(sb, "Game paused", 444, 440, 400, Align.center, true);

		btmenu.render(sb);
		btclose.render(sb);
		btreset.render(sb);
		btresume.render(sb);
	}
}
