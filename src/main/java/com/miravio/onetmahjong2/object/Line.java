package com.miravio.onetmahjong2.object;

import com.badlogic.gdx.math.Vector2;

/**
 * Segment between two points.
 */
public class Line 
{
	public Vector2 start;
	public Vector2 end;
	
	public Line(Vector2 start, Vector2 end)
	{
		// The vectors are copied, so later changes to the arguments do not move the line.
		this.start = new Vector2(start);
		this.end = new Vector2(end);
	}
	
	public Line(int x1, int y1, int x2, int y2)
	{
		start = new Vector2(x1, y1);
		end = new Vector2(x2, y2);
	}
	
	/**
	 * The array must hold at least four entries: x1, y1, x2, y2.
	 */
	public Line(int[] array)
	{
		start = new Vector2(array[0],array[1]);
		end = new Vector2(array[2],array[3]);
	}
}
