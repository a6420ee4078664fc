/*
 * Shows the add-time dialog and reports which of its buttons a touch hits. The constructor loads
 * two atlases and a font from the asset manager, places close and play buttons, and stores the
 * given time and flag. handler maps a point to a code, and render draws the frame, banner, hint
 * text and buttons.
 */
package com.miravio.onetultimate.view;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;
import com.miravio.onetultimate.Define;
import com.miravio.onetultimate.LinkTwo;
import com.miravio.onetultimate.object.Button;

public class Dialogaddtime 
{

	/////////_SYSTEM_RESOURCES_/////////

	private TextureAtlas ui;
	private TextureAtlas frames;
	private BitmapFont font;

	/////////_MEMBERS_VARIABLES_/////////
	private TextureRegion frame;
	private TextureRegion addtime;
	private float time;
	private boolean over;

	/////////_CLASS_MEMBERS_/////////
	private Button btclose;
	private Button btplay;

	public Dialogaddtime(LinkTwo game, float time, boolean over)
	{

		/////////_ASSETS_/////////

		ui = game.asset.get(Define.UI, TextureAtlas.class);
		frames = game.asset.get(Define.FRAMES, TextureAtlas.class);
		font = game.asset.get(Define.BMF1, BitmapFont.class);

		frame = frames.findRegion("framew");
		addtime = ui.findRegion("addtime");

		/////////_BUTTONS_/////////

		btclose = new Button(860, 525, 95, 95, ui.findRegion("btclose"), ui.findRegion("btclose"));
		btplay = new Button(525, 200, 240, 110, ui.findRegion("btplay"), ui.findRegion("btplay"));

		this.time = time;
		this.over = over;
	}

	////////_HANDLER_////////
	// 0: close button
	// 1: play button
	// -1: none

	public int handler(float x, float y)
	{
		// Close is tested first and wins if the two regions overlap.
		if (btclose.contain(x, y)) { return 0; }
		else if (btplay.contain(x, y)) { return 1; }
		else { return -1; }
	}


	////////_RENDER_////////
	public void render(SpriteBatch sb)
	{
		// Opaque white tint keeps the frame from taking a colour left on the batch.
		sb.setColor(1, 1, 1, 1);
		sb.draw(frame, 340, 130, 600, 540);

		sb.draw(addtime, 550, 560, 166, 50);

	
		// Sets scale and colour on the shared font; they stay set after render.
		font.getData().setScale(0.8f);
		font.setColor(Color.valueOf("ffffff"));

		// Left-aligned and wrapped at 400 px, starting at x 460.
		font.draw(sb, Define.HINT2, 460, 460, 400, Align.left, true);

		btplay.render(sb);
		btclose.render(sb);
	}
}
