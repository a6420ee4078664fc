/*
 * Finds and draws the path between two grid cells of a tile-matching board, where a path may use
 * at most three straight segments through empty cells or around the board's edge. Cells are
 * addressed as map[x][y], and a cell blocks a path when its Tile is visible. The index -1, or the
 * row or column count, stands for the empty margin outside the board. checkTwoPoints tries, in
 * turn, a straight segment, one corner, a middle segment inside the points' bounding box, then one
 * outside it, all built on checkHalfLine and checkFullLine. convertLines and convertPoint turn the
 * resulting grid segments into pixel coordinates at tile centres, and countLines reports how many
 * segments were found.
 */
package com.miravio.onetmahjong2.data;

import com.badlogic.gdx.math.Vector2;
import com.miravio.onetmahjong2.Define;
import com.miravio.onetmahjong2.object.Line;
import com.miravio.onetmahjong2.object.Tile;

public class Functions {
    // Compare X
    public static Vector2 maxX (Vector2 a, Vector2 b) {
        // On a tie b is returned, and the same holds for the other three comparisons.
        if (a.x > b.x) return a;
        return  b;
    }

    public static Vector2 minX (Vector2 a, Vector2 b) {
        if (a.x < b.x) return a;
        return  b;
    }

    // Compare Y
    public static Vector2 maxY (Vector2 a, Vector2 b) {
        if (a.y > b.y) return a;
        return  b;
    }

    public static Vector2 minY (Vector2 a, Vector2 b) {
        if (a.y < b.y) return a;
        return  b;
    }

    /*
        checking
     */

    public static boolean checkFullLine(Vector2 a, Vector2 b, Tile[][] map) {
        // check from a to b or b to a
        if (a.x == b.x) {
            // This walk is inclusive, so both end cells are tested too; a=(2,1), b=(2,3) tests
            // map[2][1], map[2][2] and map[2][3].
            int min = (int) Math.min(a.y, b.y);
            while (min <= Math.max(a.y, b.y)) {
                if (map[(int) a.x][min].isVisible()) return false;
                min++;
            }
        } else if (a.y == b.y) {
            int tmp = (int) Math.min(a.x, b.x);
            while (tmp <= Math.max(a.x, b.x)) {
                if (map[tmp][(int) a.y].isVisible()) return false;
                tmp++;
            }
        }

        // When a and b share neither coordinate, neither branch runs and the result is true.
        return true;
    }

    public static boolean checkHalfLine(Vector2 a, Vector2 b, Tile[][] map) {
        // check from a to b or b to a
        if (a.x == b.x) {
            // This walk is exclusive, because the end cells hold the tiles being joined or a
            // corner tested separately; a=(2,1), b=(2,4) tests only y=2 and y=3, and adjacent
            // points test nothing and pass.
            int min = (int) Math.min(a.y, b.y) + 1;
            while (min < Math.max(a.y, b.y)) {
                if (map[(int) a.x][min].isVisible()) return false;
                min++;
            }
        } else {
            // Any pair that does not share x is treated as sharing y, so the walk runs along x at
            // a.y.
            int tmp = (int) Math.min(a.x, b.x) + 1;
            while (tmp < Math.max(a.x, b.x)) {
                if (map[tmp][(int) a.y].isVisible()) return false;
                tmp++;
            }
        }

        return true;
    }

    public static Vector2 checkTwoLines(Vector2 a, Vector2 b, Tile[][] map) {
        // The first candidate corner takes x from a and y from b; it must be an empty cell and
        // both legs to it must be clear. Both coordinates come from a and b, so the corner lies
        // inside the grid.
        Vector2 result = new Vector2(a.x, b.y);
        if (map[(int) result.x][(int) result.y].isVisible() ||
                !checkHalfLine(a, result, map) ||
                !checkHalfLine(result, b, map)) {
            // The opposite corner of the bounding rectangle is tried only if the first one fails.
            result = new Vector2(b.x, a.y);
            if (map[(int) result.x][(int) result.y].isVisible() ||
                    !checkHalfLine(a, result, map) ||
                    !checkHalfLine(result, b, map)) {
                result = null;
            }
        }

        return result;
    }

    public static Line checkInsideThreeLines(Vector2 a, Vector2 b, Tile[][] map) {
        int minX = (int) Math.min(a.x, b.x);
        int maxX = (int) Math.max(a.x, b.x);
        int minY = (int) Math.min(a.y, b.y);
        int maxY = (int) Math.max(a.y, b.y);

        // With both differences at most 1, the box has no strictly interior x or y, so neither
        // scan could find a middle segment.
        if (maxX - minX <= 1 && maxY - minY <= 1) return null;

        // check col
        int tmpX = minX + 1;
        // Each candidate middle segment runs at x = tmpX from minY to maxY, and both legs run
        // along y; e.g. a=(1,2), b=(4,5) at tmpX=2 needs (2,2) to (2,5) all empty, plus map[3][5]
        // on the leg from b.
        while (tmpX < maxX) {
            Vector2 start = new Vector2(tmpX, minY);
            Vector2 end   = new Vector2(tmpX, maxY);
            // try left | right
            if (checkHalfLine(minY(a, b),  start, map) &&
                    checkFullLine(start, end, map) &&
                    checkHalfLine(maxY(a, b), end, map)) {
                // Only the middle segment is returned; checkTwoPoints rebuilds the two legs from
                // it.
                return new Line(start, end);
            }
            tmpX++;
        }

        // check row
        int tmpY = minY + 1;
        // The same search, with the middle segment at a fixed y spanning minX to maxX; the fixed-x
        // scan above takes priority.
        while (tmpY < maxY) {
            Vector2 start = new Vector2(minX, tmpY);
            Vector2 end   = new Vector2(maxX, tmpY);
            // try top | bot
            if (checkHalfLine(minX(a, b),  start, map) &&
                    checkFullLine(start, end, map) &&
                    checkHalfLine(maxX(a, b), end, map)) {
                return new Line(start, end);
            }
            tmpY++;
        }

        return null;
    }

    public static Line checkOutsideThreeLines(Vector2 a, Vector2 b, Tile[][] map, Generator g) {
        int minX = (int) Math.min(a.x, b.x);
        int maxX = (int) Math.max(a.x, b.x);
        int minY = (int) Math.min(a.y, b.y);
        int maxY = (int) Math.max(a.y, b.y);

        // A middle segment at a fixed x needs the points to differ in y, otherwise it would have
        // zero length; equal-y pairs are left to the fixed-y block below.
        if (a.y != b.y) {
            int tmpX = minX - 1;
            // The scan moves outward from the nearest x below the box down to -1, so the closest
            // detour on this side is found first.
            while (tmpX >= -1) {
                Vector2 start = new Vector2(tmpX, minY);
                Vector2 end   = new Vector2(tmpX, maxY);
                // try left | top
                if (tmpX == -1) {
                    if (checkHalfLine(minY(a, b),  start, map) &&
                            checkHalfLine(end, maxY(a, b), map)) {
                        return new Line(start, end);
                    }
                } else {
                    if (checkHalfLine(minY(a, b),  start, map) &&
                            checkFullLine(start, end, map) &&
                            checkHalfLine(end, maxY(a, b), map)) {
                        return new Line(start, end);
                    }
                }
                tmpX--;
            }

            tmpX = maxX + 1;
            // The high side is tried only after the whole low side fails, stopping at g.getRow(),
            // the margin past the last x index.
            while (tmpX < g.getRow()+1) {
                Vector2 start = new Vector2(tmpX, minY);
                Vector2 end   = new Vector2(tmpX, maxY);
                // try right | bot
                if (tmpX == g.getRow()) {
                    if (checkHalfLine(minY(a, b),  start, map) &&
                            checkHalfLine(end, maxY(a, b), map)) {
                        return new Line(start, end);
                    }
                } else {
                    if (checkHalfLine(minY(a, b),  start, map) &&
                            checkFullLine(start, end, map) &&
                            checkHalfLine(end, maxY(a, b), map)) {
                        return new Line(start, end);
                    }
                }
                tmpX++;
            }
        }

        // The same outward search, with the middle segment at a fixed y, for points that differ in
        // x; it is bounded by -1 and g.getColumn().
        if (a.x != b.x) {
            int tmpY = minY - 1;
            while (tmpY >= -1) {
                Vector2 start = new Vector2(minX, tmpY);
                Vector2 end   = new Vector2(maxX, tmpY);
                // try top | left
                if (tmpY == -1) {
                    if (checkHalfLine(minX(a, b),  start, map) &&
                            checkHalfLine(end, maxX(a, b), map)) {
                        return new Line(start, end);
                    }
                } else {
                    if (checkHalfLine(minX(a, b),  start, map) &&
                            checkFullLine(start, end, map) &&
                            checkHalfLine(end, maxX(a, b), map)) {
                        return new Line(start, end);
                    }
                }
                tmpY--;
            }

            tmpY = maxY + 1;
            while (tmpY < g.getColumn()+1) {
                Vector2 start = new Vector2(minX, tmpY);
                Vector2 end   = new Vector2(maxX, tmpY);
                // try bot | right
                if (tmpY == g.getColumn()) {
                    if (checkHalfLine(minX(a, b),  start, map) &&
                            checkHalfLine(end, maxX(a, b), map)) {
                        return new Line(start, end);
                    }
                } else {
                    if (checkHalfLine(minX(a, b),  start, map) &&
                            checkFullLine(start, end, map) &&
                            checkHalfLine(end, maxX(a, b), map)) {
                        return new Line(start, end);
                    }
                }
                tmpY++;
            }
        }

        // null means no three-segment path exists on either side.
        return null;
    }

    /**
        Get the lines connecting two points, at most three.
        lines[2] is the middle line; lines[0] and lines[1] connect it to the points.
        lines[1] and lines[2] can be null. Returns null if no connection is found.
     */
    public static Line[] checkTwoPoints(Vector2 a, Vector2 b, Tile[][] map, Generator g) {
        // The search order returns the path with the fewest segments: one straight segment, then
        // one corner, then three segments inside the box, then outside it.
        Line[] lines = new Line[3];

        //same point
        if (a.x == b.x && a.y == b.y) {
            // Joining a cell to itself is not a connection.
            lines = null;
            return lines;
        }

        //same row
        else if (a.x == b.x) {
            // When the points share x, only the cells strictly between them must be empty; no
            // corner or inside path fits this shape, so a blocked straight line goes directly to
            // the outside search.
            if (checkHalfLine(a, b, map)) {
                lines[0] = new Line(a, b);
                lines[1] = null;
                lines[2] = null;
                return lines;
            }

            Line line = checkOutsideThreeLines(a, b, map, g);
            if (line != null) {
                // The ends of the middle segment were built from the min/max points rather than
                // from a, so each end is joined to whichever point it shares a coordinate with.
                if (line.p1.x != a.x && line.p1.y != a.y) lines[0] = new Line(line.p1, b);
                else lines[0] = new Line(line.p1, a);
                if (line.p2.x != b.x && line.p2.y != b.y) lines[1] = new Line(line.p2, a);
                else lines[1] = new Line(line.p2, b);
                lines[2] = line;
                return lines;
            }
        }
        //same col
        else if (a.y == b.y) {
            // Same as the shared-x case, with the straight check running along x.
            if (checkHalfLine(a, b, map)) {
                lines[0] = new Line(a, b);
                lines[1] = null;
                lines[2] = null;
                return lines;
            }

            Line line = checkOutsideThreeLines(a, b, map, g);
            if (line != null) {
                if (line.p1.x != a.x && line.p1.y != a.y) lines[0] = new Line(line.p1, b);
                else lines[0] = new Line(line.p1, a);
                if (line.p2.x != b.x && line.p2.y != b.y) lines[1] = new Line(line.p2, a);
                else lines[1] = new Line(line.p2, b);
                lines[2] = line;
                return lines;
            }
        //Rectangle
        } else {
            // checkTwoLines returns the empty corner cell, which is the shared end of both
            // segments.
            Vector2 corner = checkTwoLines(a, b, map);
            if (corner != null) {
                lines[0] = new Line(corner, a);
                lines[1] = new Line(b, corner);
                lines[2] = null;
                return lines;
            } else {
                Line line1 = checkInsideThreeLines(a, b, map);
                if (line1 != null) {
                    // E.g. a=(2,1), b=(5,3) with middle segment (3,1)-(3,3): its first end shares
                    // y=1 with a, so lines[0] joins it to a, and its second end shares y=3 with b.
                    if (line1.p1.x != a.x && line1.p1.y != a.y) lines[0] = new Line(line1.p1, b);
                    else lines[0] = new Line(line1.p1, a);
                    if (line1.p2.x != b.x && line1.p2.y != b.y) lines[1] = new Line(line1.p2, a);
                    else lines[1] = new Line(line1.p2, b);
                    lines[2] = line1;
                    return lines;
                }

                // Outside detours are tried only once no path fits inside the bounding box.
                Line line2 = checkOutsideThreeLines(a, b, map, g);
                if (line2 != null) {
                    if (line2.p1.x != a.x && line2.p1.y != a.y) lines[0] = new Line(line2.p1, b);
                    else lines[0] = new Line(line2.p1, a);
                    if (line2.p2.x != b.x && line2.p2.y != b.y) lines[1] = new Line(line2.p2, a);
                    else lines[1] = new Line(line2.p2, b);
                    lines[2] = line2;
                    return lines;
                }
            }
        }

        // Reached when both the straight and outside checks fail for a shared-coordinate pair, or
        // when every rectangle check fails.
        lines = null;
        return lines;
    }

    public static Vector2 convertPoint(Vector2 p, Tile[][] map, Generator g) {
        // The method works on a copy, so the grid point passed in stays unchanged. Grid x selects
        // the screen y and grid y the screen x, both read from existing tile positions.
        Vector2 point = new Vector2(p);
        if (p.x < 0) {
            // x = -1 is the margin one TILE_ALIGN-scaled tile height beyond map[0][0]; its screen
            // x depends on whether y is also in a margin (a board corner) or on a real column.
            point.y = (int) (map[0][0].getPosition().y + g.getHeight() * Define.TILE_ALIGN);
            if (p.y < 0)
                point.x = (int) (map[0][0].getPosition().x - g.getWidth() * Define.TILE_ALIGN);
            else if (p.y >= g.getColumn())
                point.x = (int) (map[g.getRow() - 1][g.getColumn() - 1].getPosition().x + g.getWidth() * Define.TILE_ALIGN);
            else
                point.x = (int) map[0][(int) p.y].getPosition().x;
        }

        else if (p.x >= g.getRow()) {
            // x = g.getRow() is the margin on the other side, measured from the last tile with the
            // height subtracted instead of added.
            point.y = (int) (map[g.getRow() - 1][g.getColumn() - 1].getPosition().y - g.getHeight() * Define.TILE_ALIGN);
            if (p.y < 0)
                point.x = (int) (map[0][0].getPosition().x - g.getWidth() * Define.TILE_ALIGN);
            else if (p.y >= g.getColumn())
                point.x = (int) (map[g.getRow() - 1][g.getColumn() - 1].getPosition().x + g.getWidth() * Define.TILE_ALIGN);
            else
                point.x = (int) map[g.getRow() - 1][(int) p.y].getPosition().x;
        }

        else if (p.y < 0) {
            // Here only y is in a margin, so the screen y is taken from the real tile in row p.x.
            point.x = (int) (map[0][0].getPosition().x - g.getWidth() * Define.TILE_ALIGN);
            point.y = (int) map[(int) p.x][0].getPosition().y;
        }

        else if (p.y >= g.getColumn()) {
            point.x = (int) (map[g.getRow() - 1][g.getColumn() - 1].getPosition().x + g.getWidth() * Define.TILE_ALIGN);
            point.y = (int) map[(int) p.x][g.getColumn() - 1].getPosition().y;
        }

        else  {
            // Inside the grid, the tile's own position is used.
            point.x = (int) (map[(int) p.x][(int) p.y].getPosition().x);
            point.y = (int) (map[(int) p.x][(int) p.y].getPosition().y);
        }

        // Positions are tile origins; adding half a tile's width and height moves the point to the
        // tile centre, truncated to whole pixels.
        point.x = (int) (point.x + g.getWidth() / 2f);
        point.y = (int) (point.y + g.getHeight() / 2f);

        return point;
    }

    public static Line[] convertLines(Line[] l, Tile[][] map, Generator g) {
        // A fresh array is returned with new points, so the grid-space lines passed in are not
        // modified; empty slots stay null.
        Line[] lines = new Line[3];

        //no connection
        if (l == null) {
            lines = null;
            return lines;
        }

        if (l[0] != null) lines[0] = new Line(convertPoint(l[0].p1, map, g), convertPoint(l[0].p2, map, g));
        else lines[0] = null;

        if (l[1] != null) lines[1] = new Line(convertPoint(l[1].p1, map, g), convertPoint(l[1].p2, map, g));
        else lines[1] = null;

        if (l[2] != null) lines[2] = new Line(convertPoint(l[2].p1, map, g), convertPoint(l[2].p2, map, g));
        else lines[2] = null;

        return lines;
    }

    public static int countLines(Line[] lines) {
        // Counts the leading non-null slots: 1 for a straight path, 2 for one corner, 3 with a
        // middle segment. The array must not be null, and null is how checkTwoPoints reports no
        // connection.
        if (lines[0] == null) return 0;
        if (lines[1] == null) return 1;
        if (lines[2] == null) return 2;
        return 3;
    }
}
