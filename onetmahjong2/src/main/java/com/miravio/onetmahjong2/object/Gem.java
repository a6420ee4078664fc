/*
 * Turns an integer value into a gem's colour, shape and matching pattern and icon regions from the
 * items atlas, and draws them in layers over a base frame. update toggles the pattern layer on a
 * half-frame timer, so the pattern blinks while the icon stays steady. setValue re-runs the same
 * mapping, which lets a gem be reused for another value.
 */
package com.miravio.onetmahjong2.object;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.miravio.onetmahjong2.Define;

public class Gem
{
	private Vector2 size;
	private Vector2 position;
	
	private COLOR color;
	private SHAPE shape;

	private int value;
	
	private TextureRegion icon;
	private TextureRegion pattern;
	
	private TextureAtlas items;
	private TextureRegion frame;
	
	/**
	 * Counts elapsed time toward Define.HALF_FRAME for the pattern blink.
	 */
	private float timer;
	/**
	 * When false, the base frame is not drawn behind the gem.
	 */
	private boolean base;
	private boolean show;
	/**
	 * When true, only the base is drawn: both the pattern and the icon are skipped.
	 */
	private boolean hidden;
	private boolean visible;
	
	public enum COLOR 
	{
	    RED, BLUE, GREEN, VIOLET 
	}
	
	public enum SHAPE 
	{
	    CIRCLE, SQUARE, DIAMOND, OVAL, TEARDROP 
	}

	public Gem(AssetManager manager, Vector2 position, Vector2 size, int value)
	{
		this.size = size;
		this.value = value;
		this.position = position;

		items = manager.get(Define.ITEMS, TextureAtlas.class);
		
		frame = items.findRegion("base");
		
		genColorAndShape(value);
		
		timer = 0;
		base = true;
		show = true;
		hidden = false;
		visible = true;
	}

	public void update(float dt)
	{
		// Unlike Button, this runs on every call with no hint flag, so any gem that is updated
		// blinks its pattern.
		if(timer > Define.HALF_FRAME)
		{
			timer = 0;
			show = !show;
		}
		else timer += dt;
	}

	public void render(SpriteBatch batch)
	{
		if(visible)
		{
			// Draw order is base, then pattern, then icon, so the icon always ends up on top of
			// the pattern.
			if(base) 
				batch.draw(frame, position.x, position.y, size.x, size.y);
			
			if(!hidden)
			{
				if(show) 
					batch.draw(pattern, position.x, position.y, size.x, size.y);
				
				batch.draw(icon, position.x, position.y, size.x, size.y);
			}
		}
	}
	
	private void genColorAndShape(int gemIndex)
	{
		// The value splits into a colour group (the quotient) and a shape slot (the remainder).
		// For example, 7 gives colour group 1 (VIOLET) and shape slot 2 (TEARDROP), which selects
		// pat1 and violet1.
		int col = gemIndex / 5;
		int sha = gemIndex % 5;
		
		switch(col)
		{
			case 0: color = COLOR.BLUE; break;
			
			case 1: color = COLOR.VIOLET; break;
			
			case 2: color = COLOR.GREEN; break;
			
			// Every quotient of 3 or more maps to RED. For example, 19 gives group 3 (RED) and
			// slot 4 (DIAMOND), which selects pat3 and red3.
			default: color = COLOR.RED; break;
		}
		
		switch(sha)
		{
			case 0: shape = SHAPE.OVAL; break;
			
			case 1: shape = SHAPE.SQUARE; break;
			
			case 2: shape = SHAPE.TEARDROP; break;
			
			case 3: shape = SHAPE.CIRCLE; break;
			
			default: shape = SHAPE.DIAMOND; break;
		}
		
		// Each shape owns one pattern region, numbered 1 to 5. Within a shape, the icon region is
		// the colour name plus that same number.
		if(shape == SHAPE.TEARDROP)
		{
			pattern = items.findRegion("pat1");
			
		    switch(color)
			{
				case RED: icon = items.findRegion("red1"); break;
				
				case BLUE: icon = items.findRegion("blue1"); break;
				
				case GREEN: icon = items.findRegion("green1"); break;
				
				case VIOLET: icon = items.findRegion("violet1"); break;
			}
		}
		else if(shape == SHAPE.OVAL)
		{
			pattern = items.findRegion("pat2");
			
			  switch(color)
				{
					case RED: icon = items.findRegion("red2"); break;
					
					case BLUE: icon = items.findRegion("blue2"); break;
					
					case GREEN: icon = items.findRegion("green2"); break;
					
					case VIOLET: icon = items.findRegion("violet2"); break;
				}
		}
		else if(shape == SHAPE.DIAMOND)
		{
			pattern = items.findRegion("pat3");
			
			  switch(color)
				{
					case RED: icon = items.findRegion("red3"); break;
					
					case BLUE: icon = items.findRegion("blue3"); break;
					
					case GREEN: icon = items.findRegion("green3"); break;
					
					case VIOLET: icon = items.findRegion("violet3"); break;
				}
		}
		else if(shape == SHAPE.SQUARE)
		{
			pattern = items.findRegion("pat4");
			
			  switch(color)
				{
					case RED: icon = items.findRegion("red4"); break;
					
					case BLUE: icon = items.findRegion("blue4"); break;
					
					case GREEN: icon = items.findRegion("green4"); break;
					
					case VIOLET: icon = items.findRegion("violet4"); break;
				}
		}
		else 
		{
			pattern = items.findRegion("pat5");
			
			  switch(color)
				{
					case RED: icon = items.findRegion("red5"); break;
					
					case BLUE: icon = items.findRegion("blue5"); break;
					
					case GREEN: icon = items.findRegion("green5"); break;
					
					case VIOLET: icon = items.findRegion("violet5"); break;
				}
		}
	}

	public boolean isBase() 
	{
		return base;
	}

	public void setBase(boolean base) 
	{
		this.base = base;
	}
	
	public boolean isVisible() 
	{
		return visible;
	}

	public void setVisible(boolean visible) 
	{
		this.visible = visible;
	}
	
	public boolean isHidden() 
	{
		return hidden;
	}

	public void setHidden(boolean hidden) 
	{
		this.hidden = hidden;
	}

	public COLOR getColor() 
	{
		return color;
	}
	
	public SHAPE getShape()
	{
		return shape;
	}

	public int getValue() 
	{
		return value;
	}

	public void setValue(int newValue) 
	{
		value = newValue;
		// Regenerates colour, shape, pattern and icon so the drawn regions match the new value.
		genColorAndShape(value);
	}

}
