/*
 * Holds the grid of tiles for a board where equal values are paired, and rearranges tile state in
 * place. The constructor builds one Tile per cell from the level's value list, scatters bonuses,
 * breaks up adjacent equal pairs in challenge mode, then calls checkingBoard so a linkable pair
 * exists. Every shuffle and gravity method goes through swapTwoTiles, which moves a cell's value,
 * bonus and flags but leaves each Tile object, with its screen position and grid index, where it
 * is. showHint and checkingBoard both rely on Functions.checkTwoPoints to decide whether two equal
 * cells can be linked.
 */
package com.miravio.onetmahjong2.view;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.miravio.onetmahjong2.Define;
import com.miravio.onetmahjong2.data.Functions;
import com.miravio.onetmahjong2.data.Generator;
import com.miravio.onetmahjong2.object.Tile;

import java.util.ArrayList;
import java.util.Random;

public class Board
{
    /**
     * Indexed [row][column]. The Tile objects stay in their cells after construction; only their
     * state moves between cells.
     */
    private Tile[][]        tiles;
    /**
     * Level values in row-major order, so cell (i, j) reads index column * i + j.
     */
    private ArrayList<Integer> values;
    private Generator       level;
    private Vector2         size;
    private Vector2         position;
    private Define.MODE     mode;
    /**
     * A single generator shared by bonus placement, challenge swaps, every shuffle and genBonus.
     */
    private Random          random = new Random();

    /**
     *
     * @param manager AssetManager
     * @param position board position
     * @param size  board size
     * @param level level info
     * @param style tile style
     * @param mode  game mode
     */
    public Board(AssetManager manager, Vector2 position, Vector2 size, Generator level, int style, Define.MODE mode)
    {
        this.mode = mode;
        this.size = size;
        this.level = level;
        this.position = position;
        values = level.getValues();
        // The level's row and column counts size this grid and bound every loop in the class.
        tiles = new Tile[level.getRow()][level.getColumn()];
        for (int i = 0; i < level.getRow(); i++)
        {
            for (int j = 0; j < level.getColumn(); j++)
            {
                // Rows count down from the board's top edge, so row 0 is drawn highest. Example:
                // position.y 0, size.y 800, hoff 20, height 60 puts row 0 at y 720 and row 1 at
                // 660; with woff 10 and width 50, column 2 starts at position.x + 110.
                Vector2 pos = new Vector2(position.x + level.getWoff() + level.getWidth() * j, position.y + size.y -
                    (level.getHoff() + level.getHeight() * (i + 1)));
                Vector2 box = new Vector2(level.getWidth(), level.getHeight());
                // The tile keeps its grid index. With 12 columns, cell (2, 3) takes values entry
                // 27.
                tiles[i][j] = new Tile(manager, pos, box, new Vector2(i, j), values.get(level.getColumn() * i + j), 0, style);
            }
        }
        //add bonus
        if (level.getRow() * level.getColumn() <= 84)
        {
            // Any cell can be picked, whatever its value or visibility.
            tiles[random.nextInt(level.getRow())][random.nextInt(level.getColumn())].setBonus(genBonus());
        }
        else if (level.getRow() * level.getColumn() <= 119)
        {
            Tile tile1;
            Tile tile2;
            // Both cells are redrawn until their values differ, so the two bonuses never sit on
            // the same value, and the same cell cannot be picked twice.
            do
            {
                tile1 = tiles[random.nextInt(level.getRow())][random.nextInt(level.getColumn())];
                tile2 = tiles[random.nextInt(level.getRow())][random.nextInt(level.getColumn())];
            }
            while (tile1.getValue() == tile2.getValue());
            tile1.setBonus(genBonus());
            tile2.setBonus(genBonus());
        }
        else if (level.getRow() * level.getColumn() <= 153)
        {
            Tile tile1;
            Tile tile2;
            Tile tile3;
            // All three values must differ pairwise before any bonus is set.
            do
            {
                tile1 = tiles[random.nextInt(level.getRow())][random.nextInt(level.getColumn())];
                tile2 = tiles[random.nextInt(level.getRow())][random.nextInt(level.getColumn())];
                tile3 = tiles[random.nextInt(level.getRow())][random.nextInt(level.getColumn())];
            }
            while (tile1.getValue() == tile2.getValue() || tile1.getValue() == tile3.getValue() || tile2.getValue() == tile3.getValue());
            tile1.setBonus(genBonus());
            tile2.setBonus(genBonus());
            tile3.setBonus(genBonus());
        }
        //challenge
        if (mode == Define.MODE.CHALLENGE)
        {
            // This runs before checkingBoard, so that a board rearranged by the challenge still
            // gets its linkable-pair check.
            doChallenge();
        }
        //make sure at least one move exists
        checkingBoard();
    }
    /**
     * Every cell gets the frame delta, hidden ones included; each Tile decides what to do with it.
     */
    public void update(float delta)
    {
        for (int i = 0; i < level.getRow(); i++)
        {
            for (int j = 0; j < level.getColumn(); j++)
            {
                tiles[i][j].update(delta);
            }
        }
    }
    /**
     * Draws in row-major order, so later rows and columns are drawn over earlier ones where they
     * overlap.
     */
    public void render(SpriteBatch batch)
    {
        for (int i = 0; i < level.getRow(); i++)
        {
            for (int j = 0; j < level.getColumn(); j++)
            {
                tiles[i][j].render(batch);
            }
        }
    }

    /**
     * Only visible tiles with a value above zero count as remaining. Hidden tiles and non-positive
     * values are ignored, and a board with no such tiles reports finished.
     */
    public boolean isFinished()
    {
        for (int i = 0; i < level.getRow(); i++)
        {
            for (int j = 0; j < level.getColumn(); j++)
            {
                if (tiles[i][j].isVisible() && tiles[i][j].getValue() > 0) return false;
            }
        }
        return true;
    }

    /**
     * Exchanges the state of two cells. Both cells lose their hint flag, so a hint cannot stay on
     * a value that has moved. Screen positions and grid indices are not exchanged.
     */
    private void swapTwoTiles(int x1, int y1, int x2, int y2)
    {
        //don't swap in the same cell
        if (x1 == x2 && y1 == y2) return;
        //save the first to temp
        int temp_1_value = tiles[x1][y1].getValue();
        int temp_1_bonus = tiles[x1][y1].getBonus();
        boolean temp_1_flipped = tiles[x1][y1].isFlipped();
        boolean temp_1_visible = tiles[x1][y1].isVisible();
        boolean temp_1_selected = tiles[x1][y1].isSelected();
        //swap value
        tiles[x1][y1].setValue(tiles[x2][y2].getValue());
        tiles[x1][y1].setBonus(tiles[x2][y2].getBonus());
        tiles[x1][y1].setVisible(tiles[x2][y2].isVisible());
        // The hint is cleared rather than swapped, on both cells.
        tiles[x1][y1].setHinted(false);
        tiles[x1][y1].setFlipped(tiles[x2][y2].isFlipped());
        tiles[x1][y1].setSelected(tiles[x2][y2].isSelected());
        tiles[x2][y2].setValue(temp_1_value);
        tiles[x2][y2].setBonus(temp_1_bonus);
        tiles[x2][y2].setVisible(temp_1_visible);
        tiles[x2][y2].setHinted(false);
        tiles[x2][y2].setFlipped(temp_1_flipped);
        tiles[x2][y2].setSelected(temp_1_selected);
    }
    /**
     * Repeats until a scan finds a linkable pair or the board is finished, reshuffling after each
     * failed scan. The scan tests every ordered pair, so each pair is checked in both orders.
     * Unlike showHint, it does not require the value to be above zero.
     */
    public void checkingBoard()
    {
        do
        {
            for (int i1 = 0; i1 < level.getRow(); ++i1)
            {
                for (int j1 = 0; j1 < level.getColumn(); ++j1)
                {
                    for (int i2 = 0; i2 < level.getRow(); ++i2)
                    {
                        for (int j2 = 0; j2 < level.getColumn(); ++j2)
                        {
                            if (tiles[i1][j1].isVisible() && tiles[i2][j2].isVisible() &&
                                !tiles[i1][j1].equals(tiles[i2][j2]) &&
                                tiles[i1][j1].getValue() == tiles[i2][j2].getValue())
                            {
                                if (Functions.checkTwoPoints(
                                    new Vector2(i1, j1), new Vector2(i2, j2), tiles, level) != null)
                                {
                                    return;
                                }
                            }
                        }
                    }
                    // This sits after the last cell has been scanned, so it runs once per full
                    // scan that found no pair. A finished board returns here instead of being
                    // reshuffled without end.
                    if (i1 == level.getRow() - 1 && j1 == level.getColumn() - 1) //critical
                    {
                        if (isFinished())
                        {
                            return;
                        }
                    }
                }
            }
            // A shuffle pass: each visible cell swaps with a random visible cell of a different
            // value. Hidden cells are never moved, so the layout of gaps keeps its shape before
            // the next scan.
            int i1, j1, i2, j2;
            for (i1 = 0; i1 < level.getRow(); ++i1)
            {
                for (j1 = 0; j1 < level.getColumn(); ++j1)
                {
                    i2 = random.nextInt(level.getRow());
                    j2 = random.nextInt(level.getColumn());
                    if (tiles[i1][j1].isVisible() && tiles[i2][j2].isVisible() &&
                        tiles[i1][j1].getValue() != tiles[i2][j2].getValue()
                        )
                    {
                        swapTwoTiles(i1, j1, i2, j2);
                    }
                }
            }
        }
        while (true);
    }

    /**
     * Breaks up equal neighbours by sending one tile of each pair to a random visible cell, first
     * for horizontal pairs and then for vertical ones. Each pass runs once, and a cell that a swap
     * brings next to an equal value is not revisited.
     */
    public void doChallenge()
    {
        //1st pass
        int i, j;
        for (i = 0; i < level.getRow(); ++i)
        {
            // The bound stops one column short, so j + 1 stays inside the row.
            for (j = 0; j < level.getColumn() - 1; ++j)
            {
                if (tiles[i][j].isVisible())
                {
                    // The right-hand tile of an equal horizontal pair moves away. The random
                    // target may be the tile itself, which makes the swap a no-op, or may hold the
                    // same value.
                    if (tiles[i][j + 1].isVisible() &&
                        tiles[i][j].getValue() == tiles[i][j + 1].getValue())
                    {
                        int i2, j2;
                        do
                        {
                            i2 = random.nextInt(level.getRow());
                            j2 = random.nextInt(level.getColumn());
                        }
                        while (!tiles[i2][j2].isVisible());
                        swapTwoTiles(i, j + 1, i2, j2);
                    }
                }
            }
        }
        //2nd pass
        for (i = 0; i < level.getRow() - 1; ++i)
        {
            for (j = 0; j < level.getColumn(); ++j)
            {
                if (tiles[i][j].isVisible())
                {
                    // For vertical pairs the lower tile moves away. The outer loop stops at
                    // getRow() - 1, so i + 1 stays in bounds.
                    if (tiles[i + 1][j].isVisible() &&
                        tiles[i][j].getValue() == tiles[i + 1][j].getValue())
                    {
                        int i2, j2;
                        do
                        {
                            i2 = random.nextInt(level.getRow());
                            j2 = random.nextInt(level.getColumn());
                        }
                        while (!tiles[i2][j2].isVisible());
                        swapTwoTiles(i + 1, j, i2, j2);
                    }
                }
            }
        }
    }

    /**
     * Runs one random-swap pass of visible, different-valued cells, the same pass checkingBoard
     * uses. It does not ensure a linkable pair; checkingBoard does.
     */
    public void reArrange()
    {
        int i, j;
        for (i = 0; i < level.getRow(); ++i)
        {
            for (j = 0; j < level.getColumn(); ++j)
            {
                int i2, j2;
                i2 = random.nextInt(level.getRow());
                j2 = random.nextInt(level.getColumn());
                if (tiles[i][j].isVisible() && tiles[i2][j2].isVisible() &&
                    tiles[i][j].getValue() != tiles[i2][j2].getValue()
                    )
                {
                    swapTwoTiles(i, j, i2, j2);
                }
            }
        }
    }

    /**
     * Both swap partners are rows of column col, with the partner row drawn from 0 to getRow() -
     * 1. Tiles never leave the column.
     */
    public void reArrangeColumn(int col)
    {
        int i;
        for (i = 0; i < level.getRow(); ++i)
        {
            int j2;
            j2 = random.nextInt(level.getRow());
            if (tiles[i][col].isVisible() && tiles[j2][col].isVisible() &&
                tiles[i][col].getValue() != tiles[j2][col].getValue())
            {
                swapTwoTiles(i, col, j2, col);
            }
        }
    }

    /**
     * Partners come from the same row, so values only move between its columns.
     */
    public void reArrangeRow(int row)
    {
        int i;
        for (i = 0; i < level.getColumn(); ++i)
        {
            int j2;
            j2 = random.nextInt(level.getColumn());
            if (tiles[row][i].isVisible() && tiles[row][j2].isVisible() &&
                tiles[row][i].getValue() != tiles[row][j2].getValue())
            {
                swapTwoTiles(row, i, row, j2);
            }
        }
    }

    /**
     * Shifts visible tiles in row1 and then row2 toward column 0 over the first cols columns. Each
     * hidden cell swaps with its right neighbour while the scan moves right. Example: [hidden, A,
     * B] becomes [A, hidden, B] at i = 0, then [A, B, hidden] at i = 1. If row1 equals row2, that
     * row is processed twice.
     */
    public void pullLeft(int row1, int row2, int cols)
    {
        //row1
        for (int i = 0; i < cols; i++)
        {
            // The guard keeps i + 1 below cols; cols must not exceed the column count.
            if (i + 1 < cols)
            {
                if (!tiles[row1][i].isVisible())
                {
                    swapTwoTiles(row1, i, row1, i + 1);
                }
            }
        }
        //row2
        for (int j = 0; j < cols; j++)
        {
            if (j + 1 < cols)
            {
                if (!tiles[row2][j].isVisible())
                {
                    swapTwoTiles(row2, j, row2, j + 1);
                }
            }
        }
    }

    /**
     * The mirror of pullLeft: the scan runs from column cols - 1 downward, and each hidden cell
     * swaps with its left neighbour. Tiles shift toward the high-column end.
     */
    public void pullRight(int row1, int row2, int cols)
    {
        //row1
        for (int i = cols - 1; i >= 0; i--)
        {
            if (i - 1 >= 0)
            {
                if (!tiles[row1][i].isVisible())
                {
                    swapTwoTiles(row1, i, row1, i - 1);
                }
            }
        }
        //row2
        for (int j = cols - 1; j >= 0; j--)
        {
            if (j - 1 >= 0)
            {
                if (!(tiles[row2][j].isVisible()))
                {
                    swapTwoTiles(row2, j, row2, j - 1);
                }
            }
        }
    }

    /**
     * Shifts tiles in both columns toward row 0, which is the top row on screen, by swapping each
     * hidden cell with the cell below it in index order.
     */
    public void pullTop(int col1, int col2, int rows)
    {
        //col1
        for (int i = 0; i < rows; i++)
        {
            if (i + 1 < rows)
            {
                if (!tiles[i][col1].isVisible())
                {
                    swapTwoTiles(i, col1, i + 1, col1);
                }
            }
        }
        //col2
        for (int j = 0; j < rows; j++)
        {
            if (j + 1 < rows)
            {
                if (!tiles[j][col2].isVisible())
                {
                    swapTwoTiles(j, col2, j + 1, col2);
                }
            }
        }
    }

    /**
     * Shifts tiles toward row rows - 1, the lowest row drawn, by scanning upward from the last row
     * and swapping hidden cells with the previous row.
     */
    public void pullBottom(int col1, int col2, int rows)
    {
        //col1
        for (int i = rows - 1; i >= 0; i--)
        {
            if (i - 1 >= 0)
            {
                if (!tiles[i][col1].isVisible())
                {
                    swapTwoTiles(i, col1, i - 1, col1);
                }
            }
        }
        //col2
        for (int j = rows - 1; j >= 0; j--)
        {
            if (j - 1 >= 0)
            {
                if (!tiles[j][col2].isVisible())
                {
                    swapTwoTiles(j, col2, j - 1, col2);
                }
            }
        }
    }

    /**
     * Pulls tiles in each given row toward the centre column. Only the half containing the
     * matching column, col1 for row1 and col2 for row2, is processed. Example: 8 columns gives
     * middle 4, so columns 4 to 7 shift left toward 4, and columns 0 to 3 shift right toward 3.
     * With 7 columns the right half is 3 to 6.
     */
    public void pullHorizon(int row1, int row2, int col1, int col2)
    {
        //do with row1
        int middle_col = level.getColumn() / 2;
        // A column equal to middle_col counts as the right half.
        if (col1 >= middle_col)
        {
            for (int i = middle_col; i < level.getColumn(); i++)
            {
                if (i + 1 < level.getColumn())
                {
                    if (!tiles[row1][i].isVisible())
                    {
                        swapTwoTiles(row1, i, row1, i + 1);
                    }
                }
            }
        }
        else
        {
            // The left half scans down from middle_col - 1. Hidden cells swap leftward, so tiles
            // move right toward the centre.
            for (int i = middle_col - 1; i >= 0; i--)
            {
                if (i - 1 >= 0)
                {
                    if (!tiles[row1][i].isVisible())
                    {
                        swapTwoTiles(row1, i, row1, i - 1);
                    }
                }
            }
        }
        //do with row2
        if (col2 >= middle_col)
        {
            for (int i = middle_col; i < level.getColumn(); i++)
            {
                if (i + 1 < level.getColumn())
                {
                    if (!tiles[row2][i].isVisible())
                    {
                        swapTwoTiles(row2, i, row2, i + 1);
                    }
                }
            }
        }
        else
        {
            for (int i = middle_col - 1; i >= 0; i--)
            {
                if (i - 1 >= 0)
                {
                    if (!tiles[row2][i].isVisible())
                    {
                        swapTwoTiles(row2, i, row2, i - 1);
                    }
                }
            }
        }

    }

    /**
     * The opposite of pullHorizon: tiles in the chosen half of each row move out toward that
     * half's outer edge, the last column or column 0.
     */
    public void pushHorizon(int row1, int row2, int col1, int col2)
    {
        //do with row1
        int middle_col = level.getColumn() / 2;
        if (col1 >= middle_col)
        {
            for (int i = level.getColumn() - 1; i >= middle_col; i--)
            {
                // The guard stops at middle_col, so tiles never cross from one half into the
                // other.
                if (i - 1 >= middle_col)
                {
                    if (!tiles[row1][i].isVisible())
                    {
                        swapTwoTiles(row1, i, row1, i - 1);
                    }
                }
            }
        }
        else
        {
            for (int i = 0; i < middle_col; i++)
            {
                // Stops before middle_col, so the left half never swaps with the first right-half
                // column.
                if (i + 1 < middle_col)
                {
                    if (!tiles[row1][i].isVisible())
                    {
                        swapTwoTiles(row1, i, row1, i + 1);
                    }
                }
            }
        }
        //do with row2
        if (col2 >= middle_col)
        {
            for (int i = level.getColumn() - 1; i >= middle_col; i--)
            {
                if (i - 1 >= middle_col)
                {
                    if (!tiles[row2][i].isVisible())
                    {
                        swapTwoTiles(row2, i, row2, i - 1);
                    }
                }
            }
        }
        else
        {
            for (int i = 0; i < middle_col; i++)
            {
                if (i + 1 < middle_col)
                {
                    if (!tiles[row2][i].isVisible())
                    {
                        swapTwoTiles(row2, i, row2, i + 1);
                    }
                }
            }
        }
    }

    /**
     * Applies pullHorizon's rule to columns col1 and col2: middle_row = getRow() / 2, and the half
     * is chosen by row1 and row2. Tiles move toward the middle rows from the top and bottom
     * halves.
     */
    public void pullVertical(int row1, int row2, int col1, int col2)
    {
        //do with col1
        int middle_row = level.getRow() / 2;
        if (row1 >= middle_row)
        {
            for (int i = middle_row; i < level.getRow(); i++)
            {
                if (i + 1 < level.getRow())
                {
                    if (!tiles[i][col1].isVisible())
                    {
                        swapTwoTiles(i, col1, i + 1, col1);
                    }
                }
            }
        }
        else
        {
            for (int i = middle_row - 1; i >= 0; i--)
            {
                if (i - 1 >= 0)
                {
                    if (!tiles[i][col1].isVisible())
                    {
                        swapTwoTiles(i, col1, i - 1, col1);
                    }
                }
            }
        }
        //do with col2
        if (row2 >= middle_row)
        {
            for (int i = middle_row; i < level.getRow(); i++)
            {
                if (i + 1 < level.getRow())
                {
                    if (!tiles[i][col2].isVisible())
                    {
                        swapTwoTiles(i, col2, i + 1, col2);
                    }
                }
            }
        }
        else
        {
            for (int i = middle_row - 1; i >= 0; i--)
            {
                if (i - 1 >= 0)
                {
                    if (!tiles[i][col2].isVisible())
                    {
                        swapTwoTiles(i, col2, i - 1, col2);
                    }
                }
            }
        }

    }

    /**
     * Tiles in the chosen half of each column move out to row 0 or to the last row, never crossing
     * middle_row.
     */
    public void pushVertical(int row1, int row2, int col1, int col2)
    {
        //do with col1
        int middle_row = level.getRow() / 2;
        if (row1 >= middle_row)
        {
            for (int i = level.getRow() - 1; i >= middle_row; i--)
            {
                if (i - 1 >= middle_row)
                {
                    if (!tiles[i][col1].isVisible())
                    {
                        swapTwoTiles(i, col1, i - 1, col1);
                    }
                }
            }
        }
        else
        {
            for (int i = 0; i < middle_row; i++)
            {
                if (i + 1 < middle_row)
                {
                    if (!tiles[i][col1].isVisible())
                    {
                        swapTwoTiles(i, col1, i + 1, col1);
                    }
                }
            }
        }
        //do with col2
        if (row2 >= middle_row)
        {
            for (int i = level.getRow() - 1; i >= middle_row; i--)
            {
                if (i - 1 >= middle_row)
                {
                    if (!tiles[i][col2].isVisible())
                    {
                        swapTwoTiles(i, col2, i - 1, col2);
                    }
                }
            }
        }
        else
        {
            for (int i = 0; i < middle_row; i++)
            {
                if (i + 1 < middle_row)
                {
                    if (!tiles[i][col2].isVisible())
                    {
                        swapTwoTiles(i, col2, i + 1, col2);
                    }
                }
            }
        }
    }

    /**
     * Maps a roll from 1 to 14 onto bonus kinds. Kinds 1 to 6 take two rolls each (1/7 chance),
     * and kinds 7 and 8 one roll each (1/14). Example: a roll of 12 gives 6, and 13 gives 7.
     */
    private int genBonus()
    {
        int value = 0;
        int rd = random.nextInt(14) + 1;
        switch (rd)
        {
            case 1:
            case 2:
                value = 1;
                break;
            case 3:
            case 4:
                value = 2;
                break;
            case 5:
            case 6:
                value = 3;
                break;
            case 7:
            case 8:
                value = 4;
                break;
            case 9:
            case 10:
                value = 5;
                break;
            case 11:
            case 12:
                value = 6;
                break;
            case 13:
                value = 7;
                break;
            case 14:
                value = 8;
                break;
        }

        // In untimed mode kind 1 never comes out; it becomes 2 or 3 with equal chance. That raises
        // 2 and 3 to 3/14 each.
        if (value == 1 && mode == Define.MODE.UNTIMED)
        {
            value = random.nextBoolean()?2:3;
        }
        return value;
    }
    //hint
    public void showHint()
    {
        // Marks only the first linkable pair, in row-major order of the first tile. Finished
        // boards are left alone.
        if (isFinished()) return;
        for (int i1 = 0; i1 < level.getRow(); ++i1)
        {
            for (int j1 = 0; j1 < level.getColumn(); ++j1)
            {
                for (int i2 = 0; i2 < level.getRow(); ++i2)
                {
                    for (int j2 = 0; j2 < level.getColumn(); ++j2)
                    {
                        // Values of zero or below are never hinted, unlike in checkingBoard's
                        // scan.
                        if (tiles[i1][j1].isVisible() && tiles[i2][j2].isVisible() &&
                            tiles[i1][j1].getValue() > 0 && !tiles[i1][j1].equals(tiles[i2][j2]) &&
                            tiles[i1][j1].getValue() == tiles[i2][j2].getValue())
                        {
                            if (Functions.checkTwoPoints(
                                new Vector2(i1, j1), new Vector2(i2, j2), tiles, level) != null)
                            {
                                // Both flags stay set until swapTwoTiles clears them on a moved
                                // cell.
                                tiles[i1][j1].setHinted(true);
                                tiles[i2][j2].setHinted(true);
                                return;
                            }
                        }
                    }
                }
            }
        }
    }
    //getter
    public Tile[][] getTiles()
    {
        // Returns the live array, so changes made by callers change this board.
        return tiles;
    }
}
