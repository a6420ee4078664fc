/*
 * A segment between two points. The Vector2 constructor copies both, and the array one reads x1,
 * y1, x2, y2 from its first four entries.
 */
package com.miravio.onetmahjong2.object;

import com.badlogic.gdx.math.Vector2;

public class Line 
{
	public Vector2 p1;
	public Vector2 p2;
	
	public Line(Vector2 start, Vector2 end)
	{
		p1 = new Vector2(start);
		p2 = new Vector2(end);
	}
	
	public Line(int x1, int y1, int x2, int y2)
	{
		p1 = new Vector2(x1, y1);
		p2 = new Vector2(x2, y2);
	}
	
	public Line(int[] array)
	{
		p1 = new Vector2(array[0],array[1]);
		p2 = new Vector2(array[2],array[3]);
	}
}
