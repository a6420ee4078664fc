/*
 * Shows the pause overlay: the constructor takes a frame, a font and four button images from the
 * game's asset manager, control turns a touch point into an action code, and render draws the
 * panel, its title and the buttons. The caller passes points already in the same coordinates as
 * the button rectangles and calls render between its own batch begin and end.
 */
package com.miravio.onetmahjong2.play;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;
import com.miravio.onetmahjong2.Define;
import com.miravio.onetmahjong2.LinkTwo;
import com.miravio.onetmahjong2.object.Button;

public class Pause {
	private Button btclose, btresume, btmenu, btreset;
	private BitmapFont font;
	private TextureAtlas ui, frames;
	private TextureRegion frame;
	
	public Pause(LinkTwo g){
		ui = g.asset.get(Define.UI, TextureAtlas.class);
		font = g.asset.get(Define.BMF1, BitmapFont.class);
		frames = g.asset.get(Define.FRAMES, TextureAtlas.class);
		frame = frames.findRegion("framew");
		font.setUseIntegerPositions(false);
		btmenu = new Button(715, 220, 100, 100, ui.findRegion("btmenu"), ui.findRegion("btmenu"));
		btclose = new Button(855, 520, 95, 95, ui.findRegion("btclose"), ui.findRegion("btclose"));
		btreset = new Button(595, 220, 100, 100, ui.findRegion("btreset"), ui.findRegion("btreset"));
		btresume = new Button(475, 220, 100, 100, ui.findRegion("btcontinue"), ui.findRegion("btcontinue"));
	}
	
	//return -1: no action; 0: close; 1: continue; 2: reset; 3: menu
	public int control(float x, float y){
		// Buttons are tested in a fixed order and the first hit wins, so a point outside all four
		// gives -1.
		if(btclose.contain(x, y)) return 0;
		else if(btresume.contain(x, y)) return 1;
		else if(btreset.contain(x, y)) return 2;
		else if(btmenu.contain(x, y)) return 3;
		else return -1;
	}
	
	public void render(SpriteBatch b){
		// The batch tint is reset to opaque here because the caller may have dimmed it for the
		// board drawn underneath.
		b.setColor(1, 1, 1, 1);
		b.draw(frame, 340, 130, 600, 540);
		// Scale and color change the shared font object and stay set after render returns, so each
		// draw sets both first.
		font.getData().setScale(.8f);
		font.setColor(Color.valueOf("aa5200"));
		// The dark copy is drawn first, offset by (2, -4) from the light copy, so the light text
		// sits on top with a shadow.
		font.draw(b, "PAUSE", 440, 604, 400, Align.center, true);
		font.setColor(Color.valueOf("ffffcc"));
		font.draw(b, "PAUSE", 438, 608, 400, Align.center, true);
		font.getData().setScale(1.15f);
		font.setColor(Color.valueOf("ffff88"));
		font.draw(b, "Game paused", 444, 440, 400, Align.center, true);
		btmenu.render(b);
		btclose.render(b);
		btreset.render(b);
		btresume.render(b);
	}

}
