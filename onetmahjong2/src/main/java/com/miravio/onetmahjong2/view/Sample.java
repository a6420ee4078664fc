/*
 * Builds a fixed 3x4 sample board with three connecting lines for one of five layouts. The
 * constructor picks a value table by pack and a layout row by type. genLines wraps three Line
 * objects in a Drawer, and genTiles places twelve Tile objects on a grid. render relies on the
 * constructor having filled both tiles and drawer. It draws every tile with a nonzero value, then
 * the lines.
 */
package com.miravio.onetmahjong2.view;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.miravio.onetmahjong2.object.Line;
import com.miravio.onetmahjong2.object.Tile;

public class Sample {

    /**
     * Grid metrics in pixels. boardLeft is the left edge of column 0, and boardTop is the top edge
     * of row 0.
     */
    private final static int tileWidth = 86;
    private final static int tileHeight = 90;
    private final static int off = 3;
    private final static int boardLeft = 470;
    private final static int boardTop = 484;

    /**
     * Each constant picks the same index in locations and in the value table: A is 0 and E is 4.
     */
    public static enum TYPE { A, B, C, D, E }

    /**
     * For each layout, three four-int arrays are handed to Line. A and B have one nonzero array
     * and C has two, with the rest padded with zeros. D and E use all three.
     */
    private int[][][] locations = {
            {{599, 349, 685, 349}, {0, 0, 0, 0}, {0, 0, 0, 0}},
            {{513, 349, 771, 349}, {0, 0, 0, 0}, {0, 0, 0, 0}},
            {{599, 349, 771, 349}, {599, 439, 599, 346}, {0, 0, 0, 0}},
            {{510, 349, 688, 349}, {513, 349, 513, 259}, {685, 349, 685, 259}},
            {{685, 442, 685, 256}, {599, 439, 685, 439}, {685, 259, 771, 259}}
    };

    /**
     * Indexed [layout][row][column] to give each tile's value. A value of 0 means no tile is drawn
     * there.
     */
    private int[][][] value1 = {
            {{20, 33, 9, 17}, {46, 34, 34, 9}, {33, 20, 12, 29}},
            {{20, 33, 9, 17}, {34, 0, 0, 34}, {33, 20, 12, 29}},
            {{20, 34, 9, 17}, {46, 0, 0, 34}, {33, 20, 12, 29}},
            {{33, 20, 12, 29}, {0, 0, 0, 9}, {34, 33, 34, 12}},
            {{20, 34, 0, 17}, {46, 12, 0, 9}, {33, 20, 0, 34}}
    };

    private int[][][] value2 = {
            {{2, 17, 18, 8}, {25, 35, 35, 18}, {17, 2, 11, 17}},
            {{2, 17, 18, 8}, {35, 0, 0, 35}, {17, 2, 11, 17}},
            {{2, 35, 18, 8}, {25, 0, 0, 35}, {17, 2, 11, 17}},
            {{17, 2, 11, 17}, {0, 0, 0, 18}, {35, 17, 35, 11}},
            {{2, 35, 0, 8}, {14, 11, 0, 18}, {17, 2, 0, 35}}
    };

    private int[][][] value3 = {
            {{1, 40, 36, 14}, {23, 3, 3, 36}, {40, 1, 12, 2}},
            {{1, 40, 36, 14}, {3, 0, 0, 3}, {40, 1, 12, 2}},
            {{1, 3, 36, 14}, {23, 0, 0, 3}, {40, 1, 12, 2}},
            {{40, 1, 12, 2}, {0, 0, 0, 22}, {3, 40, 3, 12}},
            {{1, 3, 0, 14}, {23, 12, 0, 22}, {40, 1, 0, 3}}
    };

    private Drawer drawer;
    private Tile[][] tiles;
    private Line[] lines;

    private int select;


    public Sample(AssetManager assetManager, TYPE type, int pack) {
        int[][][] values;
        // Any pack other than 1 or 2 uses the third table. select is the tile value rendered
        // without the 0.6 argument.
        if (pack == 1) {
            values = value1;
            select = 34;
        } else if (pack == 2) {
            values = value2;
            select = 35;
        } else {
            values = value3;
            select = 3;
        }
        // Each case passes the same index to both generators, so lines and tiles always come from
        // one layout. A null type throws NullPointerException at the switch.
        switch (type) {
            case A:
                genLines(assetManager, locations[0]);
                genTiles(assetManager, values[0], pack);
                break;
            case B:
                genLines(assetManager, locations[1]);
                genTiles(assetManager, values[1], pack);
                break;
            case C:
                genLines(assetManager, locations[2]);
                genTiles(assetManager, values[2], pack);
                break;
            case D:
                genLines(assetManager, locations[3]);
                genTiles(assetManager, values[3], pack);
                break;
            case E:
                genLines(assetManager, locations[4]);
                genTiles(assetManager, values[4], pack);
                break;
        }
    }

    /**
     * Builds a new Drawer each call, replacing any earlier lines and drawer. The location array
     * needs at least three rows.
     */
    private void genLines(AssetManager assetManager, int[][] location) {
        lines = new Line[3];

        lines[0] = new Line(location[0]);
        lines[1] = new Line(location[1]);
        lines[2] = new Line(location[2]);

        drawer = new Drawer(assetManager, lines);
    }

    private void genTiles(AssetManager assetManager, int[][] value, int pack) {
        tiles = new Tile[3][4];
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 4; j++) {
                // Row 0 is the top row and rows step down by tileHeight. Example: i=0, j=0 gives
                // (470, 394), and i=2, j=3 gives (728, 214).
                Vector2 pos = new Vector2(boardLeft + j * tileWidth, (boardTop - ((i + 1) * tileHeight)));

                tiles[i][j] = new Tile(assetManager, pos, new Vector2(tileWidth, tileHeight),
                        new Vector2(i, j), value[i][j], 0, pack);
            }
        }
    }

    /**
     * Tiles are drawn before the drawer, so the lines appear on top. Example: with pack 1 and type
     * A, row 1 is {46, 34, 34, 9}. The two 34 tiles use the plain render, and 46 and 9 use the 0.6
     * call.
     */
    public void render(SpriteBatch batch) {
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 4; j++) {
                if (tiles[i][j].getValue() != 0) {
                    if (tiles[i][j].getValue() == select) {
                        tiles[i][j].render(batch);
                    } else {
                        tiles[i][j].render(batch, 0.6f);
                    }
                }
            }
        }

        drawer.render(batch);
    }
}
