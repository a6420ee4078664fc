/*
 * A segment from p1 to p2. The Vector2 constructor copies its arguments, and the array constructor
 * takes x1, y1, x2, y2 from entries 0 to 3.
 */
package com.miravio.onetultimate.object;

import com.badlogic.gdx.math.Vector2;

public class Line {
    public Vector2 p1, p2;

    public Line(Vector2 start, Vector2 end) {
        p1 = new Vector2(start);
        p2 = new Vector2(end);
    }

    public Line(int x1, int y1, int x2, int y2) {
        p1 = new Vector2(x1, y1);
        p2 = new Vector2(x2, y2);
    }

    public Line(int[] path) {
        p1 = new Vector2(path[0], path[1]);
        p2 = new Vector2(path[2], path[3]);
    }
}
