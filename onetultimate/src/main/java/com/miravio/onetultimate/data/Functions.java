/*
 * Finds a path of at most three straight segments between two board cells, where every cell
 * crossed holds no visible tile, and then maps that path from grid indices to screen coordinates
 * for drawing. checkTwoPoints is the entry point. It tries a direct segment first, then an
 * L-shaped path through checkTwoLines, then a detour inside the pair's bounding box, and last a
 * detour outside it. An outside detour may pass through the indices -1, getRow() or getColumn(),
 * which lie just beyond the board. The board is indexed board[x][y], with x below getRow() and y
 * below getColumn(). convertLines turns the returned segments into pixel positions through
 * convertPoint, and countLines reports how many segments are filled.
 */
package com.miravio.onetultimate.data;

import com.badlogic.gdx.math.Vector2;
import com.miravio.onetultimate.Define;
import com.miravio.onetultimate.object.Line;
import com.miravio.onetultimate.object.Tile;

public class Functions {

    /**
     * On a tie in x the second argument is returned, and the other three picks also return second
     * on a tie.
     */
    public static Vector2 maxX(Vector2 first, Vector2 second) {
        if (first.x > second.x)
            return first;
        else
            return second;
    }

    public static Vector2 minX(Vector2 first, Vector2 second) {
        if (first.x < second.x)
            return first;
        else
            return second;
    }

    public static Vector2 maxY(Vector2 first, Vector2 second) {
        if (first.y > second.y)
            return first;
        else
            return second;
    }

    public static Vector2 minY(Vector2 first, Vector2 second) {
        if (first.y < second.y)
            return first;
        else
            return second;
    }

    //check that no visible tile lies on the row/column between the two points, both end points included
    public static boolean checkFullLine(Vector2 first, Vector2 second, Tile[][] board) {
        // When the points share neither x nor y, no cell is checked and true is returned.
        if (first.x == second.x) {
            for (int y = (int) Math.min(first.y, second.y); y <= Math.max(first.y, second.y); y++) {
                if (board[(int) first.x][y].isVisible())
                    return false;
            }
        } else if (first.y == second.y) {
            for (int x = (int) Math.min(first.x, second.x); x <= Math.max(first.x, second.x); x++) {
                if (board[x][(int) first.y].isVisible())
                    return false;
            }
        }
        return true;
    }

    //Like checkFullLine, but the two end points themselves are not checked
    public static boolean checkHalfLine(Vector2 first, Vector2 second, Tile[][] board) {
        // The else branch treats the points as sharing y, so callers pass only aligned pairs.
        // Neighbouring points such as (2,5) and (3,5) give an empty loop and return true.
        if (first.x == second.x) {
            for (int y = (int) Math.min(first.y, second.y) + 1; y < Math.max(first.y, second.y); y++) {
                if (board[(int) first.x][y].isVisible())
                    return false;
            }
        } else {
            for (int x = (int) Math.min(first.x, second.x) + 1; x < Math.max(first.x, second.x); x++) {
                if (board[x][(int) first.y].isVisible())
                    return false;
            }
        }
        return true;
    }

    public static Vector2 checkTwoLines(Vector2 first, Vector2 second, Tile[][] board) {
        // corner1 turns from first's column into second's row, and corner2 turns the other way.
        // Each corner cell is tested on its own because checkHalfLine skips endpoints. corner1
        // wins when both work, so for first (1,1) and second (4,3), (1,3) is tried before (4,1).
        Vector2 corner1 = new Vector2(first.x, second.y);
        Vector2 corner2 = new Vector2(second.x, first.y);
        if (board[(int) corner1.x][(int) corner1.y].isVisible() || !checkHalfLine(first, corner1, board) || !checkHalfLine(corner1, second, board)) {
            if (board[(int) corner2.x][(int) corner2.y].isVisible() || !checkHalfLine(first, corner2, board) || !checkHalfLine(corner2, second, board))
                return null;
            else
                return corner2;
        } else
            return corner1;
    }

    public static Line checkInsideThreeLines(Vector2 first, Vector2 second, Tile[][] board) {
        int left = Math.min((int) first.x, (int) second.x);
        int right = Math.max((int) first.x, (int) second.x);
        int up = Math.min((int) first.y, (int) second.y);
        int down = Math.max((int) first.y, (int) second.y);
        // With both spans at most 1, no column or row lies strictly between the points, so no
        // inside detour exists.
        if (right - left <= 1 && down - up <= 1)
            return null;
        else {
            Vector2 start, end;
            // Columns are tried left to right, then rows top to bottom, and the first fit wins.
            // For first (1,1) and second (4,3), x = 2 gives start (2,1) and end (2,3). The legs
            // from (1,1) and from (4,3) must be clear, and checkFullLine covers both corners
            // because the legs skip them.
            for (int x = left + 1; x < right; x++) {
                start = new Vector2(x, up);
                end = new Vector2(x, down);
                // minY gives the point lying on row up, so start shares its row and the leg is
                // horizontal.
                if (checkHalfLine(minY(first, second), start, board) && checkFullLine(start, end, board) && checkHalfLine(maxY(first, second), end, board))
                    return new Line(start, end);
            }
            for (int y = up + 1; y < down; y++) {
                start = new Vector2(left, y);
                end = new Vector2(right, y);
                if (checkHalfLine(minX(first, second), start, board) && checkFullLine(start, end, board) && checkHalfLine(maxX(first, second), end, board))
                    return new Line(start, end);
            }
        }
        return null;
    }

    /**
     * Detours are tried in this order: columns to the left, nearest first, down to -1; columns to
     * the right up to getRow(); rows above down to -1; and rows below up to getColumn(). The first
     * fit is returned.
     */
    public static Line checkOutsideThreeLines(Vector2 first, Vector2 second, Tile[][] board, Generator generator) {
        int left = Math.min((int) first.x, (int) second.x);
        int right = Math.max((int) first.x, (int) second.x);
        int up = Math.min((int) first.y, (int) second.y);
        int down = Math.max((int) first.y, (int) second.y);
        // Column detours need the points on different rows, since on one row start and end would
        // coincide.
        if (first.y != second.y) {
            Vector2 start, end;
            for (int x = left - 1; x >= -1; x--) {
                start = new Vector2(x, up);
                end = new Vector2(x, down);
                // Index -1 lies off the board, so the middle segment there has no cells to check
                // and only the two legs across the board are tested.
                if (x == -1) {
                    if (checkHalfLine(minY(first, second), start, board) && checkHalfLine(end, maxY(first, second), board))
                        return new Line(start, end);
                } else {
                    if (checkHalfLine(minY(first, second), start, board) && checkFullLine(start, end, board) && checkHalfLine(end, maxY(first, second), board))
                        return new Line(start, end);
                }
            }
            // getRow() is one past the last x index and is treated as off-board in the same way as
            // -1.
            for (int x = right + 1; x < generator.getRow() + 1; x++) {
                start = new Vector2(x, up);
                end = new Vector2(x, down);
                if (x == generator.getRow()) {
                    if (checkHalfLine(minY(first, second), start, board) && checkHalfLine(end, maxY(first, second), board))
                        return new Line(start, end);
                } else {
                    if (checkHalfLine(minY(first, second), start, board) && checkFullLine(start, end, board) && checkHalfLine(end, maxY(first, second), board))
                        return new Line(start, end);
                }
            }
        }
        // Row detours mirror the column search and need the points in different columns.
        if (first.x != second.x) {
            Vector2 start, end;
            for (int y = up - 1; y >= -1; y--) {
                start = new Vector2(left, y);
                end = new Vector2(right, y);
                if (y == -1) {
                    if (checkHalfLine(minX(first, second), start, board) && checkHalfLine(end, maxX(first, second), board))
                        return new Line(start, end);
                } else {
                    if (checkHalfLine(minX(first, second), start, board) && checkFullLine(start, end, board) && checkHalfLine(end, maxX(first, second), board))
                        return new Line(start, end);
                }
            }
            for (int y = down + 1; y < generator.getColumn() + 1; y++) {
                start = new Vector2(left, y);
                end = new Vector2(right, y);
                if (y == generator.getColumn()) {
                    if (checkHalfLine(minX(first, second), start, board) && checkHalfLine(end, maxX(first, second), board))
                        return new Line(start, end);
                } else {
                    if (checkHalfLine(minX(first, second), start, board) && checkFullLine(start, end, board) && checkHalfLine(end, maxX(first, second), board))
                        return new Line(start, end);
                }
            }
        }
        return null;
    }

    // return up to 3 lines or not
    public static Line[] checkTwoPoints(Vector2 first, Vector2 second, Tile[][] board, Generator generator) {
        Line[] result = new Line[3];    //result[0] and result[1] join the points to the path's corners, result[2] is the middle segment of a three-line path
        // Identical points give null, the same result as a failed search.
        if (first.x == second.x && first.y == second.y)
            return null;
        else if (first.x == second.x || first.y == second.y) {
            // On a shared row or column, a clear direct segment is the only one-line path. No
            // L-path or inside detour can exist there, so only an outside detour remains.
            if (checkHalfLine(first, second, board)) {
                result[0] = new Line(first, second);
                result[1] = null;     //Always result[2] = null too
                result[2] = null;
                return result;
            }
            Line line = checkOutsideThreeLines(first, second, board, generator);
            if (line != null) {
                // line.p1 is the detour start and lines up with only one of the two points, so
                // result[0] joins it to that point and result[1] joins line.p2 to the other.
                if (line.p1.x == first.x || line.p1.y == first.y)
                    result[0] = new Line(line.p1, first);
                else
                    result[0] = new Line(line.p1, second);
                if (line.p2.x == second.x || line.p2.y == second.y)
                    result[1] = new Line(line.p2, second);
                else
                    result[1] = new Line(line.p2, first);
                result[2] = line;
                return result;
            }
        } else {
            // Points on different rows and columns try the two-segment path before any
            // three-segment one, and inside detours come before outside ones.
            Vector2 corner = checkTwoLines(first, second, board);
            if (corner != null) {
                result[0] = new Line(corner, first);
                result[1] = new Line(second, corner);
                result[2] = null;
                return result;
            } else {
                Line line = checkInsideThreeLines(first, second, board);
                if (line != null) {
                    if (line.p1.x == first.x || line.p1.y == first.y)
                        result[0] = new Line(line.p1, first);
                    else
                        result[0] = new Line(line.p1, second);
                    if (line.p2.x == second.x || line.p2.y == second.y)
                        result[1] = new Line(line.p2, second);
                    else
                        result[1] = new Line(line.p2, first);
                    result[2] = line;
                    return result;
                } else {
                    line = checkOutsideThreeLines(first, second, board, generator);
                    if (line != null) {
                        if (line.p1.x == first.x || line.p1.y == first.y)
                            result[0] = new Line(line.p1, first);
                        else
                            result[0] = new Line(line.p1, second);
                        if (line.p2.x == second.x || line.p2.y == second.y)
                            result[1] = new Line(line.p2, second);
                        else
                            result[1] = new Line(line.p2, first);
                        result[2] = line;
                        return result;
                    }
                }
            }
        }
        // No route of up to three segments was found.
        return null;
    }

    //position of the new points
    public static Vector2 convertPoint(Vector2 point, Tile[][] board, Generator generator) {
        // The input vector is copied, so the caller's grid point is left unchanged.
        Vector2 result = new Vector2(point);
        // Grid x decides screen y, and grid y decides screen x. x = -1 adds height times
        // Define.TILE_ALIGN to board[0][0]'s y, and x = getRow() subtracts the same step from the
        // last tile's y. Likewise y = -1 lies one width step before board[0][0]'s x, and y =
        // getColumn() one width step past the last tile's x.
        if (point.x < 0) {
            result.y = (int) (board[0][0].getPosition().y + generator.getHeight() * Define.TILE_ALIGN);
            if (point.y < 0)
                result.x = (int) (board[0][0].getPosition().x - generator.getWidth() * Define.TILE_ALIGN);
            else if (point.y >= generator.getColumn())
                result.x = (int) (board[generator.getRow() - 1][generator.getColumn() - 1].getPosition().x + generator.getWidth() * Define.TILE_ALIGN);
            else
                result.x = (int) (board[0][(int) point.y].getPosition().x);
        } else if (point.x >= generator.getRow()) {
            result.y = (int) (board[generator.getRow() - 1][generator.getColumn() - 1].getPosition().y - generator.getHeight() * Define.TILE_ALIGN);
            if (point.y < 0)
                result.x = (int) (board[0][0].getPosition().x - generator.getWidth() * Define.TILE_ALIGN);
            else if (point.y >= generator.getColumn())
                result.x = (int) (board[generator.getRow() - 1][generator.getColumn() - 1].getPosition().x + generator.getWidth() * Define.TILE_ALIGN);
            else
                result.x = (int) (board[generator.getRow() - 1][(int) point.y].getPosition().x);
        } else {
            if (point.y < 0) {
                result.x = (int) (board[0][0].getPosition().x - generator.getWidth() * Define.TILE_ALIGN);
                result.y = (int) (board[(int) point.x][0].getPosition().y);
            } else if (point.y >= generator.getColumn()) {
                result.x = (int) (board[generator.getRow() - 1][generator.getColumn() - 1].getPosition().x + generator.getWidth() * Define.TILE_ALIGN);
                result.y = (int) (board[(int) point.x][generator.getColumn() - 1].getPosition().y);
            } else {
                // An on-board point takes its own tile's position directly.
                result.x = (int) (board[(int) point.x][(int) point.y].getPosition().x);
                result.y = (int) (board[(int) point.x][(int) point.y].getPosition().y);
            }
        }
        // Every result is shifted by half a tile and truncated to whole pixels, so a tile at (100,
        // 500) with width 60 and height 80 yields (130, 540).
        result.x = (int) (result.x + generator.getWidth() / 2f);
        result.y = (int) (result.y + generator.getHeight() / 2f);
        return result;
    }

    public static Line[] convertLines(Line[] lines, Tile[][] board, Generator generator) {
        Line[] result = new Line[3];
        // A null path stays null, so a failed search passes straight through.
        if (lines == null)
            return null;
        else {
            // Each non-null segment has both ends converted, and null entries stay in place so
            // countLines still reads the same count.
            if (lines[0] != null)
                result[0] = new Line(convertPoint(lines[0].p1, board, generator), convertPoint(lines[0].p2, board, generator));
            else
                result[0] = null;
            if (lines[1] != null)
                result[1] = new Line(convertPoint(lines[1].p1, board, generator), convertPoint(lines[1].p2, board, generator));
            else
                result[1] = null;
            if (lines[2] != null)
                result[2] = new Line(convertPoint(lines[2].p1, board, generator), convertPoint(lines[2].p2, board, generator));
            else
                result[2] = null;
        }
        return result;
    }

    /**
     * Filled entries are counted from the front, relying on checkTwoPoints filling result[0], then
     * result[1], then result[2]. A direct line gives 1, an L-path 2 and a detour 3. lines must not
     * be null, so a null from convertLines has to be caught before calling this.
     */
    public static int countLines(Line[] lines) {
        if (lines[0] == null)
            return 0;
        if (lines[1] == null)
            return 1;
        if (lines[2] == null)
            return 2;
        return 3;
    }
}
