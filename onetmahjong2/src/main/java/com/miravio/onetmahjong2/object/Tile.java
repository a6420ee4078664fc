/*
 * Represents one board tile with a grid coordinate, a screen rectangle and a value. A positive
 * value picks face image "set"+value from one of three pack atlases, and zero or less shows only
 * the blank back. update drives two timed effects: a blink while hinted, and a countdown timer
 * that holds the tile flipped (face without back) until it runs out. The two render methods draw
 * the same layers, one of them with an alpha tint.
 */
package com.miravio.onetmahjong2.object;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.miravio.onetmahjong2.Define;

public class Tile
{
	private int value;
	
	/**
	 * Blink accumulator, used only while hinted.
	 */
	private float step;
	/**
	 * Countdown set through setTimer, which keeps the tile flipped and keeps its face drawn even
	 * after it is made invisible.
	 */
	private float timer;

	private int pack;
	private int bonus;
	
	private boolean show;
	private boolean visible;
	private boolean flipped;
	private boolean hinted;
	private boolean selected;

	private Vector2 size;
	private Vector2 position;
	private Vector2 gridPosition;
	
	private TextureAtlas ui;
	private TextureRegion back;
	private TextureRegion front;

	private TextureAtlas sets;
	
	public Tile(AssetManager manager, Vector2 position, Vector2 size, Vector2 xy, int value, int bonus, int pack)
	{
		gridPosition = xy;
		this.size = size;
		this.pack = pack;

		this.value = value;
		this.bonus = bonus;
		
		this.position = position;
		
		ui = manager.get(Define.UI, TextureAtlas.class);
		
		// Only packs 1, 2 and 3 select an atlas.
		switch(pack)
		{
			case 1: sets = manager.get(Define.PACK1, TextureAtlas.class); break;
			
			case 2: sets = manager.get(Define.PACK2, TextureAtlas.class); break;
			
			case 3: sets = manager.get(Define.PACK3, TextureAtlas.class); break;
		}
		
		back = ui.findRegion("tile");
		
		if(value > 0) front = sets.findRegion("set" + String.valueOf(value));
		else front = back;

		step = 0;
		timer = 0;
		
		show = true;
		visible = true;
		flipped = false;
		hinted = false;
		selected = false;
	}
	
	public boolean contain(float x, float y)
	{
		return x > position.x && x < position.x + size.x && y > position.y && y < position.y + size.y;
	}
	
	public void update(float dt)
	{
		if(hinted)
		{
			// The step is added on every call, including the one that resets it, so each blink
			// phase lasts a little longer than Define.HALF_FRAME.
			if(step > Define.HALF_FRAME)
			{
				step = 0;
				show = !show;
			}
			step += dt;
		}
		else if(timer > 0)
		{
			// flipped is forced true on every tick of the countdown and cleared on the tick where
			// the timer reaches zero or below. Any setFlipped made during the countdown is
			// therefore overridden.
			timer -= dt;
			flipped = true;
			
			if(timer <= 0) flipped = false;
		}
	}
	
	public void render(SpriteBatch batch)
	{
		// Centres a square face inside a taller tile. For example, a size of 80 by 100 gives fix
		// 10, so the face is drawn 80 by 80 starting 10 above the tile's bottom.
		float fix = (size.y - size.x) / 2;
		
		if(visible)
		{
			// While hinted, the back blinks but the face stays drawn, so the picture never
			// disappears.
			if(hinted)
			{
				if(show)
				{
					batch.draw(back, position.x, position.y, size.x, size.y);
				}
				
				if(value > 0) 
				{
					batch.draw(front, position.x, position.y + fix, size.x, size.x);
				}
			}
			else
			{
				if(!flipped)
				{
					batch.draw(back, position.x, position.y, size.x, size.y);
					
					if(value > 0) 
					{
						batch.draw(front, position.x, position.y + fix, size.x, size.x);
					}
				}
				else
				{
					if(value > 0) 
					{
						batch.draw(front, position.x, position.y + fix, size.x, size.x);
					}
				}
				
			}
		}
		else if(timer > 0 && value > 0)
		{
			batch.draw(front, position.x, position.y + fix, size.x, size.x);
		}
	}
	
	public void render(SpriteBatch batch, float alpha)
	{
		batch.setColor(1, 1, 1, alpha);
		
		float fix = (size.y - size.x) / 2;
		
		if(visible)
		{
			if(hinted)
			{
				if(show)
				{
					batch.draw(back, position.x, position.y, size.x, size.y);
				}
				
				if(value > 0) 
				{
					batch.draw(front, position.x, position.y + fix, size.x, size.x);
				}
			}
			else
			{
				if(!flipped)
				{
					batch.draw(back, position.x, position.y, size.x, size.y);
					
					if(value > 0) 
					{
						batch.draw(front, position.x, position.y + fix, size.x, size.x);
					}
				}
				else
				{
					if(value > 0) 
					{
						batch.draw(front, position.x, position.y + fix, size.x, size.x);
					}
				}
				
			}
		}
		else if(timer > 0 && value > 0)
		{
			batch.draw(front, position.x, position.y + fix, size.x, size.x);
		}
		
		// Restores opaque white so the tint does not carry over to later draws on the batch.
		batch.setColor(1, 1, 1, 1);
	}
	
	public Vector2 getXY() 
	{
		return gridPosition;
	}

	public void setXY(Vector2 newPosition) 
	{
		gridPosition = newPosition;
	}

	public Vector2 getPosition() 
	{
		return position;
	}

	public void setPosition(Vector2 position) 
	{
		this.position = position;
	}
	
	public float getTimer() 
	{
		return timer;
	}

	public void setTimer(float timer) 
	{
		this.timer = timer;
	}

	public int getValue() 
	{
		return value;
	}

	public void setValue(int value) 
	{
		this.value = value;
		
		// A value of zero or less falls back to the back region, and render then skips drawing the
		// face.
		if(value > 0) 
			front = sets.findRegion("set" + String.valueOf(value));
		else front = back;
	}

	public int getBonus() 
	{
		return bonus;
	}

	public void setBonus(int bonus) 
	{
		this.bonus = bonus;
	}
	
	public boolean isVisible() 
	{
		return visible;
	}

	public void setVisible(boolean visible) 
	{
		this.visible = visible;
	}

	public boolean isSelected() 
	{
		return selected;
	}

	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}

	public boolean isFlipped()
	{
		return flipped;
	}

	public void setFlipped(boolean flipped)
	{
		this.flipped = flipped;
	}

	public boolean isHinted() 
	{
		return hinted;
	}

	public void setHinted(boolean hinted) 
	{
		this.hinted = hinted;
	}
}
