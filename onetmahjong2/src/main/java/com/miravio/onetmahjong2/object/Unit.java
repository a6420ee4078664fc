/*
 * Builds one level-select cell. The constructor reads the stored star count for the level and mode
 * from the preferences, then uses it to choose star and frame regions, or lock regions when the
 * count is negative or the level is past Define.GAME_LEVEL. render draws the frame with a star
 * strip above it and, for unlocked cells, the level number twice: a shadow in a colour set by the
 * mode, then a white copy 4 units higher. contain only accepts touches while the cell is visible.
 */
package com.miravio.onetmahjong2.object;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;
import com.miravio.onetmahjong2.Define;
import com.miravio.onetmahjong2.Define.MODE;
import com.miravio.onetmahjong2.LinkTwo;

public class Unit 
{
	private Vector2 size;
	private Vector2 position;
	private TextureAtlas ui;
	private BitmapFont font;
	private TextureAtlas frames;
	
	private int value; //star count, or -1 for lock
	private MODE mode;
	private int level;
	private TextureRegion star;
	private TextureRegion frame;
	
	private boolean visible;
	private boolean locked;
	
	public Unit(LinkTwo game, float x, float y, float width, float height, int level, MODE mode)
	{
		this.mode = mode;
		this.level = level;
		
		size = new Vector2(width,height);
		position = new Vector2(x,y);
		
		ui = game.asset.get(Define.UI, TextureAtlas.class);
		font = game.asset.get(Define.BMF2, BitmapFont.class);
		frames = game.asset.get(Define.FRAMES, TextureAtlas.class);

		// Levels beyond Define.GAME_LEVEL skip the preference lookup entirely and become hidden,
		// locked cells.
		if(level <= Define.GAME_LEVEL)
		{
			value = game.prefs.getAllLevel(level, mode);
			
			visible = true;
		}
		else 
		{
			value = -1;
			visible = false; 
		}
		
        // A negative stored value also counts as locked, so a level within range can still show a
        // lock.
        if(value < 0)
        {
        	locked = true;
        	
        	star = frames.findRegion("star0");
        	
        	// UNTIMED mode uses its own pair of regions for both the locked and unlocked frames.
        	if(mode == MODE.UNTIMED) frame = ui.findRegion("lock2");
        	else frame = ui.findRegion("lock");
        }
        else 
        {
        	locked = false;
        	
        	// The star region is picked by the star count. For example, a value of 2 loads "star2"
        	// from the frames atlas.
        	star = frames.findRegion("star" + String.valueOf(value));
        	
        	if(mode == MODE.UNTIMED) frame = ui.findRegion("level2");
        	else frame = ui.findRegion("level");
        }
 	}
	
	public void render(SpriteBatch batch)
	{
		if(visible)
		{
            // The drawing size is fixed at 110 by 104 regardless of size. The star strip is 55
            // high and placed directly above, at y + 104.
            batch.draw(frame, position.x, position.y, 110, 104);
            batch.draw(star, position.x, position.y + 104, 110, 55);
            
            if(mode == MODE.UNTIMED) font.setColor(Color.valueOf("bb6b00"));
            else font.setColor(Color.valueOf("006600"));
            
            if(!locked)
            {
		    	// Longer numbers get a smaller scale and a baseline 2 units lower for each extra
		    	// digit. For example, level 42 uses scale 0.95, with the shadow at y + 68 and the
		    	// white copy at y + 72.
		    	if(level >= 1000)
		    	{
		    		font.getData().setScale(0.75f);
		    		// The text box is 100 wide starting at x + 6, so the number is centred within
		    		// the 110-wide frame.
		    		font.draw(batch, String.valueOf(level), position.x + 6, position.y + 64, 100, Align.center, true);
		    	}
		    	else if(level >= 100)
		    	{
		    		font.getData().setScale(0.85f);
		    		font.draw(batch, String.valueOf(level), position.x + 6, position.y + 66, 100, Align.center, true);
		    	}
		    	else if(level >= 10)
		    	{
		    		font.getData().setScale(0.95f);
		    		font.draw(batch, String.valueOf(level), position.x + 6, position.y + 68, 100, Align.center, true);
		    	}
		    	else
		    	{
		    		font.getData().setScale(1.05f);
		    		font.draw(batch, String.valueOf(level), position.x + 6, position.y + 70, 100, Align.center, true);
		    	}
            }
            
            // The same scale and offset steps repeat here with every baseline 4 higher, so the
            // white number sits above its shadow.
            font.setColor(Color.valueOf("ffffff"));
            
            if(!locked)
            {
		    	if(level >= 1000)
		    	{
		    		font.getData().setScale(0.75f);
		    		font.draw(batch, String.valueOf(level), position.x + 6, position.y + 68, 100, Align.center, true);
		    	}
		    	else if(level >= 100)
		    	{
		    		font.getData().setScale(0.85f);
		    		font.draw(batch, String.valueOf(level), position.x + 6, position.y + 70, 100, Align.center, true);
		    	}
		    	else if(level >= 10)
		    	{
		    		font.getData().setScale(0.95f);
		    		font.draw(batch, String.valueOf(level), position.x + 6, position.y + 72, 100, Align.center, true);
		    	}
		    	else
		    	{
		    		font.getData().setScale(1.05f);
		    		font.draw(batch, String.valueOf(level), position.x + 6, position.y + 74, 100, Align.center, true);
		    	}
            }
		}
	}
	
	public boolean contain(float x, float y)
	{
		if(visible)
		{
			// The hit test uses the stored size, not the fixed 110 by 104 drawing size, and strict
			// bounds exclude the edges.
			return x > position.x && x < position.x + size.x && y > position.y && y < position.y + size.y;
		}
		else return false;
		
	}
	
    public boolean isLocked() 
    {
    	return locked;
    }

    public void setLocked(boolean locked) 
    {
    	// Only the flag changes: the lock or level regions chosen in the constructor stay as they
    	// are. The flag only decides whether render draws the number.
    	this.locked = locked;
    }
	
	public boolean isVisible() 
	{
		return visible;
	}
	
	public void setVisible(boolean visible) 
	{
		this.visible = visible;
	}
	
    public int getLevel() 
    {
    	return level;
    }

    public void setLevel(int level) 
    {
    	// The stored star count and regions are not reloaded, so only the number drawn by render
    	// changes.
    	this.level = level;
    }

}
