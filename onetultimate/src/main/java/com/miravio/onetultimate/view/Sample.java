/*
 * Builds a fixed sample board of 3 rows by 4 columns of tiles, plus three lines, for one of five
 * layouts. The layout is chosen by TYPE and the tile set by pack. The constructor picks a value
 * table and a highlighted value, then fills lines and tiles from the row matching the type. render
 * draws every non-zero tile, dimmed unless it matches the highlighted value, then the lines on
 * top.
 */
package com.miravio.onetultimate.view;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.miravio.onetultimate.object.Line;
import com.miravio.onetultimate.object.Tile;

public class Sample {
    private static final int off = 3;
    private static final int boardTop = 484;
    private static final int boardLeft = 470;
    private static final int tileWidth = 86;
    private static final int tileHeight = 90;
    private Drawer drawer;
    private Line[] lines;
    /**
     * One entry per TYPE in declaration order, each holding three segments of four ints passed to
     * Line. All-zero rows fill slots a layout does not use, because genLines always builds three
     * lines.
     */
    private int[][][] locations = {
            {
                    {599, 349, 685, 349},
                    {0, 0, 0, 0},
                    {0, 0, 0, 0}
            },
            {
                    {513, 349, 771, 349},
                    {0, 0, 0, 0},
                    {0, 0, 0, 0}
            },
            {
                    {599, 349, 771, 349},
                    {599, 439, 599, 346},
                    {0, 0, 0, 0}
            },
            {
                    {510, 349, 688, 349},
                    {513, 349, 513, 259},
                    {685, 349, 685, 259}
            },
            {
                    {685, 442, 685, 256},
                    {599, 439, 685, 439},
                    {685, 259, 771, 259}
            }
    };

    /**
     * Indexed by [type][row][column]. A 0 marks an empty cell that render skips.
     */
    private int[][][] value1 = {//20, 33, 9, 17 | 46, 34, 34, 9 | 33, 20, 12, 29
            {
                    {20, 33, 9, 17},
                    {46, 34, 34, 9},
                    {33, 20, 12, 29}
            },
            {
                    {20, 33, 9, 17},
                    {34, 0, 0, 34},
                    {33, 20, 12, 29}
            },
            {
                    {20, 34, 9, 17},
                    {46, 0, 0, 34},
                    {33, 20, 12, 29}
            },
            {
                    {33, 20, 12, 29},
                    {0, 0, 0, 9},
                    {34, 33, 34, 12}
            },
            {
                    {20, 34, 0, 17},
                    {46, 12, 0, 9},
                    {33, 20, 0, 34}
            },
    };

    /**
     * Entries such as 02 are octal literals in Java, which equal their decimal value only for
     * digits below 8. An entry like 08 or 09 would not compile.
     */
    private int[][][] value2 = {//2, 17, 18, 08 | 25, 35, 35, 18 | 17, 02, 11, 17
            {
                    {2, 17, 18, 8},
                    {25, 35, 35, 18},
                    {17, 02, 11, 17}
            },
            {
                    {2, 17, 18, 8},
                    {35, 0, 0, 35},
                    {17, 02, 11, 17}
            },
            {
                    {2, 35, 18, 8},
                    {25, 0, 0, 35},
                    {17, 02, 11, 17}
            },
            {
                    {17, 02, 11, 17},
                    {0, 0, 0, 18},
                    {35, 17, 35, 11}
            },
            {
                    {2, 35, 0, 8},
                    {14, 11, 0, 18},
                    {17, 02, 0, 35}
            },
    };

    private int[][][] value3 = {//1, 40, 36, 14 | 23, 03, 03, 36 | 40, 01, 12, 02
            {
                    {1, 40, 36, 14},
                    {23, 03, 03, 36},
                    {40, 01, 12, 02}
            },
            {
                    {1, 40, 36, 14},
                    {3, 0, 0, 3},
                    {40, 01, 12, 02}
            },
            {
                    {1, 3, 36, 14},
                    {23, 0, 0, 3},
                    {40, 01, 12, 02}
            },
            {
                    {40, 01, 12, 02},
                    {0, 0, 0, 22},
                    {3, 40, 3, 12}
            },
            {
                    {1, 3, 0, 14},
                    {23, 12, 0, 22},
                    {40, 01, 0, 3}
            },
    };

    private int select = 0;
    private Tile[][] tiles;

    public Sample(AssetManager asset, TYPE type, int pack) {
        int[][][] value;
        // Packs 1 and 2 pick their own table, and any other pack uses value3. select is the
        // value drawn at full strength.
        if (pack == 1) {
            select = 34;
            value = value1;
        } else if (pack == 2) {
            select = 35;
            value = value2;
        } else {
            select = 3;
            value = value3;
        }
        // Each case uses the same index into locations and into the chosen value table. A TYPE
        // without a case would leave lines, tiles and drawer null, so render would fail.
        switch (type) {
            case A:
                genLines(asset, locations[0]);
                genTiles(asset, value[0], pack);
                break;
            case B:
                genLines(asset, locations[1]);
                genTiles(asset, value[1], pack);
                break;
            case C:
                genLines(asset, locations[2]);
                genTiles(asset, value[2], pack);
                break;
            case D:
                genLines(asset, locations[3]);
                genTiles(asset, value[3], pack);
                break;
            case E:
                genLines(asset, locations[4]);
                genTiles(asset, value[4], pack);
                break;
        }

    }

    private void genLines(AssetManager asset, int[][] loc) {
        // loc must have at least three rows, since exactly three lines are always built.
        lines = new Line[3];
        lines[0] = new Line(loc[0]);
        lines[1] = new Line(loc[1]);
        lines[2] = new Line(loc[2]);
        drawer = new Drawer(asset, lines);
    }

    private void genTiles(AssetManager asset, int[][] value, int pack) {
        tiles = new Tile[3][4];
        for (int i = 0; i < 3; i++)
            for (int j = 0; j < 4; j++) {
                // x grows with the column, and y counts down from boardTop one row below it. Row
                // 0, column 0 lands at (470, 394), and row 2, column 3 at (728, 214).
                Vector2 pos = new Vector2(j * tileWidth + boardLeft, (boardTop - (i + 1) * tileHeight));
                // The pack is passed on as the last Tile argument, and the grid index is stored
                // as (row, column).
                tiles[i][j] = new Tile(asset, pos, new Vector2(tileWidth, tileHeight), new Vector2(i, j), value[i][j], 0, pack);
            }
    }

    public void render(SpriteBatch sb) {
        // Tiles are drawn first so that drawer's lines, drawn last, appear over them.
        for (int i = 0; i < 3; i++)
            for (int j = 0; j < 4; j++)
                if (tiles[i][j].getValue() != 0)
                    if (tiles[i][j].getValue() == select)
                        tiles[i][j].render(sb);
                    else
                        tiles[i][j].render(sb, 0.6f);
        drawer.render(sb);
    }

    public enum TYPE {
        A, B, C, D, E
    }
}
