/*
 * Holds a rectangular, tappable image with two faces: front is drawn normally and back when
 * flipped. It also has an optional blink, where update toggles visibility on a timer while hinted
 * is set. Callers use contain for hit tests against the same position and size used for drawing.
 */
package com.miravio.onetmahjong2.object;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.miravio.onetmahjong2.Define;

public class Button
{
	private Vector2 size;
	private Vector2 position;
	private TextureRegion front;
	private TextureRegion back;
	
	private boolean visible;
	private boolean flipped;
	private boolean hinted;
	private boolean show;
	private float timer;
	
	public Button(float x, float y, float width, float height, TextureRegion front, TextureRegion back)
	{
		flipped = false;
		hinted = false;
		show = true;
		timer = 0;
		visible = true;
		
		this.back = back;
		this.front = front;
		
		size = new Vector2(width, height);
		position = new Vector2(x, y);
	}
	
	public void update(float dt)
	{
		// The blink only advances while hinted. The frame on which the timer passes
		// Define.HALF_FRAME resets it to 0 without adding dt, then show toggles.
		if(hinted)
		{
			if(timer > Define.HALF_FRAME)
			{
				timer = 0;
				show = !show;
			}
			else timer += dt;
		}
	}
	
	public void render(SpriteBatch batch)
	{
		if(visible && show)
		{
			if(flipped)
				batch.draw(back, position.x, position.y, size.x, size.y);
			else 
				batch.draw(front, position.x, position.y, size.x, size.y);
		}
	}
	
	public void render(SpriteBatch batch, float alpha)
	{
		// The tint is applied before the visibility check and reset to opaque white afterwards, so
		// later draws on the batch are not left faded.
		batch.setColor(1,1,1,alpha);
		
		if(visible && show)
		{
			if(flipped)
				batch.draw(back, position.x, position.y, size.x, size.y);
			else 
				batch.draw(front, position.x, position.y, size.x, size.y);
		}
		
		batch.setColor(1,1,1,1);
	}
	
	public boolean isHinted()
	{
		return hinted;
	}

	public void setHinted(boolean hinted)
	{
		// Forces show back on, so turning the hint off can't leave the button stuck in the hidden
		// half of a blink.
		show = true;
		
		this.hinted = hinted;
	}

	public boolean isVisible()
	{
		return visible;
	}
	
	public void setVisible(boolean visible)
	{
		this.visible = visible;
	}
	
	public boolean isFlipped()
	{
		return flipped;
	}
	
	public void setFlipped(boolean flipped)
	{
		this.flipped = flipped;
	}
	
	public boolean contain(float x, float y)
	{
		// The bounds are strict, so edges miss. For example, a button at x 734 with width 95
		// accepts x from just above 734 to just below 829.
		return x > position.x && x < position.x + size.x && y > position.y && y < position.y + size.y;
	}

	public Vector2 getPosition()
	{
		return position;
	}

	public void setPosition(Vector2 position)
	{
		this.position = position;
	}
	
}
