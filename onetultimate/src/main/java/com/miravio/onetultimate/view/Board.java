/*
 * Builds and rearranges the tile grid of a pair-matching board. The constructor lays out a Tile
 * per cell from a Generator's sizes and row-major value list, adds bonuses, rearranges neighbours
 * in challenge mode and then shuffles until Functions.checkTwoPoints finds a connectable pair. All
 * rearranging goes through swapTwoTiles, which exchanges tile contents, not objects, so each Tile
 * keeps its screen position and grid index. The pull and push methods shift hidden cells along
 * rows or columns.
 */
package com.miravio.onetultimate.view;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.miravio.onetultimate.Define;
import com.miravio.onetultimate.data.Functions;
import com.miravio.onetultimate.data.Generator;
import com.miravio.onetultimate.object.Tile;

import java.util.ArrayList;
import java.util.Random;

public class Board
{

	private Define.MODE mode;
	private Vector2 position;
	private Vector2 size;

	/**
	 * Indexed [row][column], the same order every method uses.
	 */
	private Tile[][] tiles;
	private Generator level;
	private ArrayList<Integer> values;

	/**
	 * One generator drives bonus placement and every shuffle.
	 */
	private Random random = new Random();

	public Board(AssetManager asset, Vector2 position, Vector2 sizeboard, Generator level, int pack, Define.MODE mode)
	{
		this.mode = mode;
		this.size = sizeboard;
		this.level = level;
		this.position = position;

		values = level.getValues();
		tiles = new Tile[level.getRow()][level.getColumn()];

		// Row 0 is placed at the top: with height 60, hoff 10 and board height 700, row 0 sits at
		// y + 630 and row 1 at y + 570. Values are read row-major, so with 3 columns cell (1,2)
		// gets index 5.
		for (int i = 0; i < level.getRow(); i++)
			for (int j = 0; j < level.getColumn(); j++)
				tiles[i][j] = new Tile(asset,
					new Vector2(position.x + level.getWoff() + level.getWidth() * j, position.y
						+ sizeboard.y - (level.getHoff() + level.getHeight() * (i + 1))),
					new Vector2(level.getWidth(), level.getHeight()),
					new Vector2(i, j),
					values.get(i * level.getColumn() + j),
					0,
					pack);

		// larger boards get more bonus tiles, each on a different value
		if (level.getRow() * level.getColumn() <= 84)
		{
			// Boards of up to 84 cells get one bonus, on a random cell whose value and visibility
			// are not checked.
			tiles[random.nextInt(level.getRow())][random.nextInt(level.getColumn())].setBonus(genBonus());
		}
		else if (level.getRow() * level.getColumn() <= 119)
		{
			// From 85 to 119 cells there are two bonuses. The loop only ends once their values
			// differ, which also keeps them on separate cells, so the board needs at least two
			// distinct values.
			Tile a, b;

			do
			{
				a = tiles[random.nextInt(level.getRow())][random.nextInt(level.getColumn())];
				b = tiles[random.nextInt(level.getRow())][random.nextInt(level.getColumn())];
			} while (a.getValue() == b.getValue());

			a.setBonus(genBonus());
			b.setBonus(genBonus());
		}
		else if (level.getRow() * level.getColumn() <= 153)
		{
			// From 120 to 153 cells there are three bonuses on three distinct values; boards above
			// 153 cells match no branch and get none.
			Tile a, b, c;

			do
			{
				a = tiles[random.nextInt(level.getRow())][random.nextInt(level.getColumn())];
				b = tiles[random.nextInt(level.getRow())][random.nextInt(level.getColumn())];
				c = tiles[random.nextInt(level.getRow())][random.nextInt(level.getColumn())];
			} while (a.getValue() == b.getValue() || a.getValue() == c.getValue() || b.getValue() == c.getValue());

			a.setBonus(genBonus());
			b.setBonus(genBonus());
			c.setBonus(genBonus());
		}

		if (mode == Define.MODE.CHALLENGE)
		{
			doChallenge();
		}


		// Runs last so the final layout, after any challenge swaps, still has a move.
		checkingBoard();
	}



	public void update(float deltaTime)
	{
		for (int i = 0; i < level.getRow(); i++)
			for (int j = 0; j < level.getColumn(); j++)
				tiles[i][j].update(deltaTime);
	}

	public void render(SpriteBatch sb)
	{
		for (int i = 0; i < level.getRow(); i++)
			for (int j = 0; j < level.getColumn(); j++)
				tiles[i][j].render(sb);
	}

	/**
	 * True when no visible tile holds a positive value; hidden tiles and zero values are ignored,
	 * so an empty board counts as finished.
	 */
	public boolean isFinished()
	{
		for (int i = 0; i < level.getRow(); i++)
		{
			for (int j = 0; j < level.getColumn(); j++)
			{
				if (tiles[i][j].isVisible()) { if (tiles[i][j].getValue() > 0) { return false; } }
			}
		}

		return true;
	}



	/**
	 * Arguments are (row, column) pairs. The hint flag is cleared on both cells because a hint
	 * names the old pair; swapping a cell with itself does nothing.
	 */
	private void swapTwoTiles(int x0, int y0, int x1, int y1)
	{
		if (x0 != x1 || y0 != y1)
		{
			int value0 = tiles[x0][y0].getValue();
			int bonus0 = tiles[x0][y0].getBonus();
			boolean flipped0 = tiles[x0][y0].isFlipped();
			boolean visible0 = tiles[x0][y0].isVisible();
			boolean selected0 = tiles[x0][y0].isSelected();

			tiles[x0][y0].setValue(tiles[x1][y1].getValue());
			tiles[x0][y0].setBonus(tiles[x1][y1].getBonus());
			tiles[x0][y0].setVisible(tiles[x1][y1].isVisible());
			tiles[x0][y0].setHinted(false);
			tiles[x0][y0].setFlipped(tiles[x1][y1].isFlipped());
			tiles[x0][y0].setSelected(tiles[x1][y1].isSelected());

			tiles[x1][y1].setValue(value0);
			tiles[x1][y1].setBonus(bonus0);
			tiles[x1][y1].setVisible(visible0);
			tiles[x1][y1].setHinted(false);
			tiles[x1][y1].setFlipped(flipped0);
			tiles[x1][y1].setSelected(selected0);
		}

	}

	// shuffles until at least one connectable pair exists or the board is cleared
	public void checkingBoard()
	{
		while (true)
		{
			for (int i = 0; i < level.getRow(); i++)
			{
				for (int j = 0; j < level.getColumn(); j++)
				{
					for (int m = 0; m < level.getRow(); m++)
					{
						for (int n = 0; n < level.getColumn(); n++)
						{
							if (tiles[i][j].isVisible() && tiles[m][n].isVisible())
							{
								// Skips pairs where Tile.equals holds, such as a tile with itself.
								// Unlike showHint, the value need not be positive.
								if (tiles[i][j].equals(tiles[m][n]) == false && tiles[i][j].getValue() == tiles[m][n].getValue())
								{
									if (Functions.checkTwoPoints(new Vector2(i, j), new Vector2(m, n), tiles, level) != null)
									{
										return;
									}
								}
							}
						}
					}


					// Reached only after every pair has been checked from the last cell.
					if (i == level.getRow() - 1 && j == level.getColumn() - 1)
					{
						if (isFinished()) { return; }
					}
				}
			}

			// No pair was found, so each cell trades with one random visible cell of a different
			// value, and the scan repeats.
			for (int a = 0; a < level.getRow(); a++)
			{
				for (int b = 0; b < level.getColumn(); b++)
				{
					int i = random.nextInt(level.getRow());
					int j = random.nextInt(level.getColumn());

					if (tiles[a][b].isVisible() && tiles[i][j].isVisible())
					{
						if (tiles[a][b].getValue() != tiles[i][j].getValue())
						{
							swapTwoTiles(a, b, i, j);
						}
					}
				}
			}
		}
	}

	// breaks up equal neighbours so no pair starts adjacent
	public void doChallenge()
	{
		for (int i = 0; i < level.getRow(); i++)
		{
			for (int j = 0; j < level.getColumn() - 1; j++)
			{
				if (tiles[i][j].isVisible() && tiles[i][j + 1].isVisible())
				{
					if (tiles[i][j].getValue() == tiles[i][j + 1].getValue())
					{
						int m, n;
						do
						{
							m = random.nextInt(level.getRow());
							n = random.nextInt(level.getColumn());
						} while (tiles[m][n].isVisible() == false);

						swapTwoTiles(i, j + 1, m, n);
					}
				}
			}
		}

		for (int i = 0; i < level.getRow() - 1; i++)
		{
			for (int j = 0; j < level.getColumn(); j++)
			{
				if (tiles[i][j].isVisible() && tiles[i + 1][j].isVisible())
				{
					if (tiles[i][j].getValue() == tiles[i + 1][j].getValue())
					{
						int m, n;
						do
						{
							m = random.nextInt(level.getRow());
							n = random.nextInt(level.getColumn());
						} while (tiles[m][n].isVisible() == false);

						swapTwoTiles(i + 1, j, m, n);
					}
				}
			}
		}
	}

	/**
	 * Each cell tries one random partner; hidden cells never move, so the pattern of gaps is kept.
	 * No pair check follows.
	 */
	public void reArrange()
	{
		for (int i = 0; i < level.getRow(); i++)
		{
			for (int j = 0; j < level.getColumn(); j++)
			{
				int m = random.nextInt(level.getRow());
				int n = random.nextInt(level.getColumn());

				if (tiles[i][j].isVisible() && tiles[m][n].isVisible())
				{
					if (tiles[i][j].getValue() != tiles[m][n].getValue())
					{
						swapTwoTiles(i, j, m, n);
					}
				}
			}
		}
	}

	/**
	 * column is a column index. Tiles only trade places within that column.
	 */
	public void reArrangeColumn(int column)
	{
		for (int i = 0; i < level.getRow(); i++)
		{
			// Each row tries one random row in the same column.
			int m = random.nextInt(level.getRow());

			if (tiles[i][column].isVisible() && tiles[m][column].isVisible())
			{
				if (tiles[i][column].getValue() != tiles[m][column].getValue())
				{
					swapTwoTiles(i, column, m, column);
				}
			}
		}
	}

	/**
	 * row is a row index. Tiles only trade places within that row.
	 */
	public void reArrangeRow(int row)
	{
		for (int j = 0; j < level.getColumn(); j++)
		{
			// Each column tries one random column in the same row.
			int n = random.nextInt(level.getColumn());

			if (tiles[row][j].isVisible() && tiles[row][n].isVisible())
			{
				if (tiles[row][j].getValue() != tiles[row][n].getValue())
				{
					swapTwoTiles(row, j, row, n);
				}
			}
		}
	}



	/**
	 * One left-to-right pass on rows x0 and x1 over columns 0 to len-1. A gap is carried right:
	 * [H, A, B] becomes [A, H, B] and then [A, B, H]. If x0 equals x1, the row is passed twice.
	 */
	public void pullLeft(int x0, int x1, int len)
	{
		for (int i = 0; i < len; i++)
		{
			if (i + 1 < len)
			{
				if (tiles[x0][i].isVisible() == false)
				{
					swapTwoTiles(x0, i, x0, i + 1);
				}
			}
		}


		for (int i = 0; i < len; i++)
		{
			if (i + 1 < len)
			{
				if (tiles[x1][i].isVisible() == false)
				{
					swapTwoTiles(x1, i, x1, i + 1);
				}
			}
		}
	}

	/**
	 * Mirror of pullLeft: [A, B, H] becomes [A, H, B] and then [H, A, B], shifting tiles toward
	 * column len-1.
	 */
	public void pullRight(int x0, int x1, int len)
	{
		for (int i = len - 1; i >= 0; i--)
		{
			if (i - 1 >= 0)
			{
				if (tiles[x0][i].isVisible() == false)
				{
					swapTwoTiles(x0, i, x0, i - 1);
				}
			}
		}

		for (int i = len - 1; i >= 0; i--)
		{
			if (i - 1 >= 0)
			{
				if (tiles[x1][i].isVisible() == false)
				{
					swapTwoTiles(x1, i, x1, i - 1);
				}
			}
		}
	}

	/**
	 * Same pass on columns y0 and y1, moving visible tiles toward row 0, the top row on screen.
	 */
	public void pullTop(int y0, int y1, int len)
	{
		for (int i = 0; i < len; i++)
		{
			if (i + 1 < len)
			{
				if (tiles[i][y0].isVisible() == false)
				{
					swapTwoTiles(i, y0, i + 1, y0);
				}
			}
		}


		for (int i = 0; i < len; i++)
		{
			if (i + 1 < len)
			{
				if (tiles[i][y1].isVisible() == false)
				{
					swapTwoTiles(i, y1, i + 1, y1);
				}
			}
		}
	}

	/**
	 * Moves visible tiles in columns y0 and y1 toward row len-1, the bottom on screen.
	 */
	public void pullBottom(int y0, int y1, int len)
	{
		for (int i = len - 1; i >= 0; i--)
		{
			if (i - 1 >= 0)
			{
				if (tiles[i][y0].isVisible() == false)
				{
					swapTwoTiles(i, y0, i - 1, y0);
				}
			}
		}

		for (int i = len - 1; i >= 0; i--)
		{
			if (i - 1 >= 0)
			{
				if (tiles[i][y1].isVisible() == false)
				{
					swapTwoTiles(i, y1, i - 1, y1);
				}
			}
		}
	}

	/**
	 * Each row is handled only in the half that holds its tile, and swaps never cross middle.
	 * Tiles move toward the centre. With 7 columns, middle is 3, so the right half is columns 3 to
	 * 6.
	 */
	public void pullHorizon(int x0, int x1, int y0, int y1)
	{
		int middle = level.getColumn() / 2;

		if (y0 >= middle)
		{
			for (int i = middle; i < level.getColumn(); i++)
			{
				if (i + 1 < level.getColumn())
				{
					if (tiles[x0][i].isVisible() == false)
					{
						swapTwoTiles(x0, i, x0, i + 1);
					}
				}
			}
		}
		else
		{
			for (int i = middle - 1; i >= 0; i--)
			{
				if (i - 1 >= 0)
				{
					if (tiles[x0][i].isVisible() == false)
					{
						swapTwoTiles(x0, i, x0, i - 1);
					}
				}
			}
		}

		if (y1 >= middle)
		{
			for (int i = middle; i < level.getColumn(); i++)
			{
				if (i + 1 < level.getColumn())
				{
					if (tiles[x1][i].isVisible() == false)
					{
						swapTwoTiles(x1, i, x1, i + 1);
					}
				}
			}
		}
		else
		{
			for (int i = middle - 1; i >= 0; i--)
			{
				if (i - 1 >= 0)
				{
					if (tiles[x1][i].isVisible() == false)
					{
						swapTwoTiles(x1, i, x1, i - 1);
					}
				}
			}
		}
	}

	/**
	 * Opposite of pullHorizon: gaps move toward middle and tiles move out to column 0 or the last
	 * column, still without crossing the halves.
	 */
	public void pushHorizon(int x0, int x1, int y0, int y1)
	{
		int middle = level.getColumn() / 2;

		if (y0 >= middle)
		{
			for (int i = level.getColumn() - 1; i >= middle; i--)
			{
				if (i - 1 >= middle)
				{
					if (tiles[x0][i].isVisible() == false)
					{
						swapTwoTiles(x0, i, x0, i - 1);
					}
				}
			}
		}
		else
		{
			for (int i = 0; i < middle; i++)
			{
				if (i + 1 < middle)
				{
					if (tiles[x0][i].isVisible() == false)
					{
						swapTwoTiles(x0, i, x0, i + 1);
					}
				}
			}
		}

		if (y1 >= middle)
		{
			for (int i = level.getColumn() - 1; i >= middle; i--)
			{
				if (i - 1 >= middle)
				{
					if (tiles[x1][i].isVisible() == false)
					{
						swapTwoTiles(x1, i, x1, i - 1);
					}
				}
			}
		}
		else
		{
			for (int i = 0; i < middle; i++)
			{
				if (i + 1 < middle)
				{
					if (tiles[x1][i].isVisible() == false)
					{
						swapTwoTiles(x1, i, x1, i + 1);
					}
				}
			}
		}
	}

	/**
	 * pullHorizon applied to columns y0 and y1: middle is row count / 2, and x0 and x1 choose the
	 * half. Tiles move toward the centre rows.
	 */
	public void pullVertical(int x0, int x1, int y0, int y1)
	{
		int middle = level.getRow() / 2;

		if (x0 >= middle)
		{
			for (int i = middle; i < level.getRow(); i++)
			{
				if (i + 1 < level.getRow())
				{
					if (tiles[i][y0].isVisible() == false)
					{
						swapTwoTiles(i, y0, i + 1, y0);
					}
				}
			}
		}
		else
		{
			for (int i = middle - 1; i >= 0; i--)
			{
				if (i - 1 >= 0)
				{
					if (tiles[i][y0].isVisible() == false)
					{
						swapTwoTiles(i, y0, i - 1, y0);
					}
				}
			}
		}

		if (x1 >= middle)
		{
			for (int j = middle; j < level.getRow(); j++)
			{
				if (j + 1 < level.getRow())
				{
					if (tiles[j][y1].isVisible() == false)
					{
						swapTwoTiles(j, y1, j + 1, y1);
					}
				}
			}
		}
		else
		{
			for (int i = middle - 1; i >= 0; i--)
			{
				if (i - 1 >= 0)
				{
					if (tiles[i][y1].isVisible() == false)
					{
						swapTwoTiles(i, y1, i - 1, y1);
					}
				}
			}
		}
	}

	/**
	 * pushHorizon applied to columns: tiles move out to row 0 or the last row within their half.
	 */
	public void pushVertical(int x0, int x1, int y0, int y1)
	{
		int middle = level.getRow() / 2;

		if (x0 >= middle)
		{
			for (int i = level.getRow() - 1; i >= middle; i--)
			{
				if (i - 1 >= middle)
				{
					if (tiles[i][y0].isVisible() == false)
					{
						swapTwoTiles(i, y0, i - 1, y0);
					}
				}
			}
		}
		else
		{
			for (int i = 0; i < middle; i++)
			{
				if (i + 1 < middle)
				{
					if (tiles[i][y0].isVisible() == false)
					{
						swapTwoTiles(i, y0, i + 1, y0);
					}
				}
			}
		}

		if (x1 >= middle)
		{
			for (int i = level.getRow() - 1; i >= middle; i--)
			{
				if (i - 1 >= middle)
				{
					if (tiles[i][y1].isVisible() == false)
					{
						swapTwoTiles(i, y1, i - 1, y1);
					}
				}
			}
		}
		else
		{
			for (int i = 0; i < middle; i++)
			{
				if (i + 1 < middle)
				{
					if (tiles[i][y1].isVisible() == false)
					{
						swapTwoTiles(i, y1, i + 1, y1);
					}
				}
			}
		}
	}


	/**
	 * Values 1 to 6 each come up with chance 2/14, and 7 and 8 with 1/14 each. In UNTIMED mode a 1
	 * becomes 2 or 3, so each of those comes up with 3/14 and 1 never does.
	 */
	private int genBonus()
	{
		int value = 0;

		switch (random.nextInt(14) + 1)
		{
			case 1:
			case 2: value = 1; break;
			case 3:
			case 4: value = 2; break;
			case 5:
			case 6: value = 3; break;
			case 7:
			case 8: value = 4; break;
			case 9:
			case 10: value = 5; break;
			case 11:
			case 12: value = 6; break;
			case 13: value = 7; break;
			case 14: value = 8; break;
		}

		if (value == 1 && mode == Define.MODE.UNTIMED)
		{
			return (random.nextBoolean()) ? 2 : 3;
		}

		return value;
	}






	/**
	 * Searches pairs in row-major order, marks only the first connectable pair with a positive
	 * value, and returns. If no such pair exists, nothing is marked.
	 */
	public void showHint()
	{
		if (isFinished() == false)
		{
			for (int i = 0; i < level.getRow(); i++)
			{
				for (int j = 0; j < level.getColumn(); j++)
				{
					for (int m = 0; m < level.getRow(); m++)
					{
						for (int n = 0; n < level.getColumn(); n++)
						{
							if (tiles[i][j].isVisible() && tiles[m][n].isVisible())
							{
								if (tiles[i][j].getValue() > 0
									&& tiles[i][j].equals(tiles[m][n]) == false
									&& tiles[i][j].getValue() == tiles[m][n].getValue())
								{
									if (Functions.checkTwoPoints(new Vector2(i, j), new Vector2(m, n), tiles, level) != null)
									{
										tiles[i][j].setHinted(true);
										tiles[m][n].setHinted(true);

										return;
									}
								}
							}
						}
					}
				}
			}
		}
	}





	/**
	 * Returns the live array, so changes made through it affect the board.
	 */
	public Tile[][] getTiles() { return tiles; }
}
