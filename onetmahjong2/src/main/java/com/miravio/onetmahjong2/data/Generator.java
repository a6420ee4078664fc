/*
 * Builds the tile layout for one numbered level, plus the per-level numbers the game needs around
 * it. The constructor picks one of the 148 configurations in LEVELS, one per block of 12 levels,
 * and expands it into a shuffled list of tile values shifted by a random offset. From the list
 * length it then sets the grid size, the base time, the tile size and the centering offsets. The
 * getters and genBoost read this state together with stored difficulty and attempt preferences.
 * unlockLevel writes progress, scores and achievements back through game.prefs and game.connect.
 */
package com.miravio.onetmahjong2.data;

import com.miravio.onetmahjong2.Define;
import com.miravio.onetmahjong2.LinkTwo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class Generator {
    /**
     * Each configuration holds five counts read by genLevel: index 0 is values placed 8 times,
     * index 1 values placed 6 times, index 2 values placed 4 times, index 3 values placed twice,
     * and index 4 adds one 0 tile when positive. For {0,0,12,6,0} that is 4*12 + 2*6 = 60 tiles.
     */
    private int levelConfig1 [] = new int[]{0,0,12,6,0};
    private int levelConfig10 [] = new int[]{0,0,11,14,0};
    private int levelConfig100 [] = new int[]{1,1,14,33,0};
    private int levelConfig101 [] = new int[]{1,0,15,34,0};
    private int levelConfig102 [] = new int[]{0,2,14,34,0};
    private int levelConfig103 [] = new int[]{0,1,15,35,0};
    private int levelConfig104 [] = new int[]{0,0,16,36,0};
    private int levelConfig105 [] = new int[]{1,1,12,37,0};
    private int levelConfig106 [] = new int[]{1,0,13,38,0};
    private int levelConfig107 [] = new int[]{0,2,12,38,0};
    private int levelConfig108 [] = new int[]{0,1,13,39,0};
    private int levelConfig109 [] = new int[]{0,0,14,40,0};
    private int levelConfig11 [] = new int[]{0,1,8,17,0};
    private int levelConfig110 [] = new int[]{1,1,10,41,0};
    private int levelConfig111 [] = new int[]{1,0,11,42,0};
    private int levelConfig112 [] = new int[]{0,2,10,42,0};
    private int levelConfig113 [] = new int[]{0,1,11,43,0};
    private int levelConfig114 [] = new int[]{0,0,12,44,0};
    private int levelConfig115 [] = new int[]{2,2,14,34,1};
    private int levelConfig116 [] = new int[]{1,2,16,34,1};
    private int levelConfig117 [] = new int[]{2,1,15,35,1};
    private int levelConfig118 [] = new int[]{1,1,17,35,1};
    private int levelConfig119 [] = new int[]{2,0,16,36,1};
    private int levelConfig12 [] = new int[]{0,0,9,18,0};
    private int levelConfig120 [] = new int[]{1,0,18,36,1};
    private int levelConfig121 [] = new int[]{0,2,17,36,1};
    private int levelConfig122 [] = new int[]{0,1,18,37,1};
    private int levelConfig123 [] = new int[]{2,2,12,38,1};
    private int levelConfig124 [] = new int[]{1,2,14,38,1};
    private int levelConfig125 [] = new int[]{2,1,13,39,1};
    private int levelConfig126 [] = new int[]{1,1,15,39,1};
    private int levelConfig127 [] = new int[]{2,0,14,40,1};
    private int levelConfig128 [] = new int[]{1,0,16,40,1};
    private int levelConfig129 [] = new int[]{0,2,15,40,1};
    private int levelConfig13 [] = new int[]{0,1,13,10,0};
    private int levelConfig130 [] = new int[]{0,0,18,40,1};
    private int levelConfig131 [] = new int[]{0,1,16,41,1};
    private int levelConfig132 [] = new int[]{2,2,10,42,1};
    private int levelConfig133 [] = new int[]{1,2,12,42,1};
    private int levelConfig134 [] = new int[]{2,1,11,43,1};
    private int levelConfig135 [] = new int[]{1,1,13,43,1};
    private int levelConfig136 [] = new int[]{2,0,12,44,1};
    private int levelConfig137 [] = new int[]{1,0,14,44,1};
    private int levelConfig138 [] = new int[]{0,2,13,44,1};
    private int levelConfig139 [] = new int[]{0,0,16,44,1};
    private int levelConfig14 [] = new int[]{0,0,14,11,0};
    private int levelConfig140 [] = new int[]{0,1,14,45,1};
    private int levelConfig141 [] = new int[]{2,2,8,46,1};
    private int levelConfig142 [] = new int[]{1,2,10,46,1};
    private int levelConfig143 [] = new int[]{2,1,9,47,1};
    private int levelConfig144 [] = new int[]{1,1,11,47,1};
    private int levelConfig145 [] = new int[]{2,0,10,48,1};
    private int levelConfig146 [] = new int[]{1,0,12,48,1};
    private int levelConfig147 [] = new int[]{0,2,11,48,1};
    private int levelConfig148 [] = new int[]{0,0,14,48,1};
    private int levelConfig15 [] = new int[]{0,1,11,14,0};
    private int levelConfig16 [] = new int[]{0,0,12,15,0};
    private int levelConfig17 [] = new int[]{0,1,9,18,0};
    private int levelConfig18 [] = new int[]{0,0,10,19,0};
    private int levelConfig19 [] = new int[]{0,0,8,23,0};
    private int levelConfig2 [] = new int[]{0,0,10,10,0};
    private int levelConfig20 [] = new int[]{0,1,13,13,0};
    private int levelConfig21 [] = new int[]{0,0,14,14,0};
    private int levelConfig22 [] = new int[]{0,1,11,17,0};
    private int levelConfig23 [] = new int[]{0,0,12,18,0};
    private int levelConfig24 [] = new int[]{0,1,9,21,0};
    private int levelConfig25 [] = new int[]{0,0,10,22,0};
    private int levelConfig26 [] = new int[]{0,0,8,26,0};
    private int levelConfig27 [] = new int[]{0,1,13,16,0};
    private int levelConfig28 [] = new int[]{0,0,14,17,0};
    private int levelConfig29 [] = new int[]{0,1,11,20,0};
    private int levelConfig3 [] = new int[]{0,0,8,14,0};
    private int levelConfig30 [] = new int[]{0,0,12,21,0};
    private int levelConfig31 [] = new int[]{0,1,9,24,0};
    private int levelConfig32 [] = new int[]{0,0,10,25,0};
    private int levelConfig33 [] = new int[]{0,0,8,29,0};
    private int levelConfig34 [] = new int[]{0,1,14,18,0};
    private int levelConfig35 [] = new int[]{0,0,15,19,0};
    private int levelConfig36 [] = new int[]{0,1,12,22,0};
    private int levelConfig37 [] = new int[]{0,0,13,23,0};
    private int levelConfig38 [] = new int[]{0,1,10,26,0};
    private int levelConfig39 [] = new int[]{0,0,11,27,0};
    private int levelConfig4 [] = new int[]{0,0,12,8,1};
    private int levelConfig40 [] = new int[]{0,1,8,30,0};
    private int levelConfig41 [] = new int[]{0,0,9,31,0};
    private int levelConfig42 [] = new int[]{0,0,16,20,1};
    private int levelConfig43 [] = new int[]{0,2,12,22,1};
    private int levelConfig44 [] = new int[]{0,1,13,23,1};
    private int levelConfig45 [] = new int[]{0,0,14,24,1};
    private int levelConfig46 [] = new int[]{0,2,10,26,1};
    private int levelConfig47 [] = new int[]{0,1,11,27,1};
    private int levelConfig48 [] = new int[]{0,0,12,28,1};
    private int levelConfig49 [] = new int[]{0,2,8,30,1};
    private int levelConfig5 [] = new int[]{0,0,10,12,1};
    private int levelConfig50 [] = new int[]{0,1,9,31,1};
    private int levelConfig51 [] = new int[]{0,0,10,32,1};
    private int levelConfig52 [] = new int[]{0,2,14,22,0};
    private int levelConfig53 [] = new int[]{0,1,15,23,0};
    private int levelConfig54 [] = new int[]{0,0,16,24,0};
    private int levelConfig55 [] = new int[]{0,2,12,26,0};
    private int levelConfig56 [] = new int[]{0,1,13,27,0};
    private int levelConfig57 [] = new int[]{0,0,14,28,0};
    private int levelConfig58 [] = new int[]{0,2,10,30,0};
    private int levelConfig59 [] = new int[]{0,1,11,31,0};
    private int levelConfig6 [] = new int[]{0,0,8,16,1};
    private int levelConfig60 [] = new int[]{0,0,12,32,0};
    private int levelConfig61 [] = new int[]{0,2,8,34,0};
    private int levelConfig62 [] = new int[]{0,1,9,35,0};
    private int levelConfig63 [] = new int[]{0,0,10,36,0};
    private int levelConfig64 [] = new int[]{1,0,15,25,1};
    private int levelConfig65 [] = new int[]{0,2,14,25,1};
    private int levelConfig66 [] = new int[]{0,1,15,26,1};
    private int levelConfig67 [] = new int[]{0,0,16,27,1};
    private int levelConfig68 [] = new int[]{1,0,13,29,1};
    private int levelConfig69 [] = new int[]{0,2,12,29,1};
    private int levelConfig7 [] = new int[]{0,1,12,9,0};
    private int levelConfig70 [] = new int[]{0,1,13,30,1};
    private int levelConfig71 [] = new int[]{0,0,14,31,1};
    private int levelConfig72 [] = new int[]{1,0,11,33,1};
    private int levelConfig73 [] = new int[]{0,2,10,33,1};
    private int levelConfig74 [] = new int[]{0,1,11,34,1};
    private int levelConfig75 [] = new int[]{0,0,12,35,1};
    private int levelConfig76 [] = new int[]{1,0,9,37,1};
    private int levelConfig77 [] = new int[]{0,2,8,37,1};
    private int levelConfig78 [] = new int[]{0,1,9,38,1};
    private int levelConfig79 [] = new int[]{0,0,10,39,1};
    private int levelConfig8 [] = new int[]{0,0,13,10,0};
    private int levelConfig80 [] = new int[]{1,0,16,28,0};
    private int levelConfig81 [] = new int[]{0,2,15,28,0};
    private int levelConfig82 [] = new int[]{0,1,16,29,0};
    private int levelConfig83 [] = new int[]{0,0,17,30,0};
    private int levelConfig84 [] = new int[]{1,0,14,32,0};
    private int levelConfig85 [] = new int[]{0,2,13,32,0};
    private int levelConfig86 [] = new int[]{0,1,14,33,0};
    private int levelConfig87 [] = new int[]{0,0,15,34,0};
    private int levelConfig88 [] = new int[]{1,0,12,36,0};
    private int levelConfig89 [] = new int[]{0,2,11,36,0};
    private int levelConfig9 [] = new int[]{0,1,10,13,0};
    private int levelConfig90 [] = new int[]{0,1,12,37,0};
    private int levelConfig91 [] = new int[]{0,0,13,38,0};
    private int levelConfig92 [] = new int[]{1,0,10,40,0};
    private int levelConfig93 [] = new int[]{0,2,9,40,0};
    private int levelConfig94 [] = new int[]{0,1,10,41,0};
    private int levelConfig95 [] = new int[]{0,0,11,42,0};
    private int levelConfig96 [] = new int[]{1,0,17,30,0};
    private int levelConfig97 [] = new int[]{0,2,16,30,0};
    private int levelConfig98 [] = new int[]{0,1,17,31,0};
    private int levelConfig99 [] = new int[]{0,0,18,32,0};

    /**
     * Index i holds levelConfig(i+1), whatever the order of the declarations above. The
     * constructor reads entry (level-1)/12, so levels 1 to 12 share index 0 and level 1776 is the
     * last level with an entry.
     */
    private int[][] LEVELS = new int[][] {
                    levelConfig1, levelConfig2, levelConfig3, levelConfig4, levelConfig5,
                    levelConfig6, levelConfig7, levelConfig8, levelConfig9, levelConfig10,
                    levelConfig11, levelConfig12, levelConfig13, levelConfig14, levelConfig15,
                    levelConfig16, levelConfig17, levelConfig18, levelConfig19, levelConfig20,
                    levelConfig21, levelConfig22, levelConfig23, levelConfig24, levelConfig25,
                    levelConfig26, levelConfig27, levelConfig28, levelConfig29, levelConfig30,
                    levelConfig31, levelConfig32, levelConfig33, levelConfig34, levelConfig35,
                    levelConfig36, levelConfig37, levelConfig38, levelConfig39, levelConfig40,
                    levelConfig41, levelConfig42, levelConfig43, levelConfig44, levelConfig45,
                    levelConfig46, levelConfig47, levelConfig48, levelConfig49, levelConfig50,
                    levelConfig51, levelConfig52, levelConfig53, levelConfig54, levelConfig55,
                    levelConfig56, levelConfig57, levelConfig58, levelConfig59, levelConfig60,
                    levelConfig61, levelConfig62, levelConfig63, levelConfig64, levelConfig65,
                    levelConfig66, levelConfig67, levelConfig68, levelConfig69, levelConfig70,
                    levelConfig71, levelConfig72, levelConfig73, levelConfig74, levelConfig75,
                    levelConfig76, levelConfig77, levelConfig78, levelConfig79, levelConfig80,
                    levelConfig81, levelConfig82, levelConfig83, levelConfig84, levelConfig85,
                    levelConfig86, levelConfig87, levelConfig88, levelConfig89, levelConfig90,
                    levelConfig91, levelConfig92, levelConfig93, levelConfig94, levelConfig95,
                    levelConfig96, levelConfig97, levelConfig98, levelConfig99, levelConfig100,
                    levelConfig101, levelConfig102, levelConfig103, levelConfig104, levelConfig105,
                    levelConfig106, levelConfig107, levelConfig108, levelConfig109, levelConfig110,
                    levelConfig111, levelConfig112, levelConfig113, levelConfig114, levelConfig115,
                    levelConfig116, levelConfig117, levelConfig118, levelConfig119, levelConfig120,
                    levelConfig121, levelConfig122, levelConfig123, levelConfig124, levelConfig125,
                    levelConfig126, levelConfig127, levelConfig128, levelConfig129, levelConfig130,
                    levelConfig131, levelConfig132, levelConfig133, levelConfig134, levelConfig135,
                    levelConfig136, levelConfig137, levelConfig138, levelConfig139, levelConfig140,
                    levelConfig141, levelConfig142, levelConfig143, levelConfig144, levelConfig145,
                    levelConfig146, levelConfig147, levelConfig148
            };

    /**
     * Grid dimensions the constructor picks from the tile count.
     */
    private final int rowCount5 = 5;
    private final int rowCount6 = 6;
    private final int rowCount7 = 7;
    private final int rowCount8 = 8;
    private final int rowCount9 = 9;
    private final int columnCount12 = 12;
    private final int columnCount13 = 13;
    private final int columnCount14 = 14;
    private final int columnCount15 = 15;
    private final int columnCount16 = 16;
    private final int columnCount17 = 17;

    private LinkTwo game;
    private Define.MODE mode;
    /**
     * Tile values for every grid cell in shuffled order; 0 is the single dummy tile genLevel may
     * add, and every other value is at least 1 + adj.
     */
    private ArrayList<Integer> values;
    private int row;
    private int column;
    /**
     * Holds level % 12, so levels 1 to 11 give 1 to 11 and level 12 gives 0; genBoost treats 10
     * and 11 as fixed directions.
     */
    private int direction;
    private int level;

    /**
     * Random offset added to every nonzero value, so separate plays of the same level can use
     * different tile faces.
     */
    private int adj;
    private float width;
    private float height;
    /**
     * Left and top margins that center the column-by-row grid on the board.
     */
    private float woff;
    private float hoff;
    /**
     * Base time for the tile count, before the difficulty, mode and retry adjustments made in
     * getTime.
     */
    private float time;
    /**
     * hint1 and hint2 are the tile count integer-divided by 15 and by 12; they are the bases for
     * getHint and getExtraHint.
     */
    private int hint1;
    private int hint2;
    private Random random;

    /**
     * Levels above 1776 index past the end of LEVELS and throw ArrayIndexOutOfBoundsException.
     */
    public Generator(LinkTwo game, int level, Define.MODE mode){
        this.game = game;
        this.mode = mode;
        this.level = level;
        random = new Random();

        direction = level % 12;
        values = genLevel(LEVELS[(level-1) / 12]);
        // The nextInt bound is TILE_NUMBER - maxValue + 1, so adj runs from 0 to TILE_NUMBER -
        // maxValue and the largest shifted value is at most TILE_NUMBER. The bound must be
        // positive or nextInt throws IllegalArgumentException. Every copy of a value gets the same
        // shift, so matching tiles stay equal.
        adj = random.nextInt(Define.TILE_NUMBER - maxValue(LEVELS[(level-1) / 12]) + 1);
        for(int i = 0; i < values.size(); i++)
            if(values.get(i) > 0) values.set(i,values.get(i) + adj);

        // Shuffling after the shift scatters the copies of each value over the grid, and the 0
        // dummy moves with them.
        Collections.shuffle(values);
        // The division is done on ints before Math.round, so the result is truncated: 60 tiles
        // give hint1 = 4 and hint2 = 5, and 153 tiles give 10 and 12.
        hint1 = Math.round(values.size()/15);
        hint2 = Math.round(values.size()/12);

        // Each branch picks the first listed grid whose row * column cell count holds the tiles,
        // for example 65 tiles get 5 by 13 and 153 tiles get 9 by 17. A count above 153 matches no
        // branch and leaves row, column, time, width and height at 0.
        if(values.size() <= 60){
            row = rowCount5;
            column = columnCount12;
            time = Define.TIME_60;
            width = 92.0F;
            height = 98.0F;
        } else if(values.size() <= 65){
            row = rowCount5;
            column = columnCount13;
            time = Define.TIME_65;
            width = 92.0F;
            height = 98.0F;
        } else if(values.size() <= 72){
            row = rowCount6;
            column = columnCount12;
            time = Define.TIME_72;
            width = 92.0F;
            height = 96.0F;
        } else if(values.size() <= 78){
            row = rowCount6;
            column = columnCount13;
            time = Define.TIME_78;
            width = 92.0F;
            height = 96.0F;
        } else if(values.size() <= 84){
            row = rowCount6;
            column = columnCount14;
            time = Define.TIME_84;
            width = 86.0F;
            height = 92.0F;
        } else if(values.size() <= 90){
            row = rowCount6;
            column = columnCount15;
            time = Define.TIME_90;
            width = 80.0F;
            height = 88.0F;
        } else if(values.size() <= 98){
            row = rowCount7;
            column = columnCount14;
            time = Define.TIME_98;
            width = 86.0F;
            height = 90.0F;
        } else if(values.size() <= 105){
            row = rowCount7;
            column = columnCount15;
            time = Define.TIME_105;
            width = 80.0F;
            height = 84.0F;
        } else if(values.size() <= 112){
            row = rowCount7;
            column = columnCount16;
            time = Define.TIME_112;
            width = 76.0F;
            height = 82.0F;
        } else if(values.size() <= 119){
            row = rowCount7;
            column = columnCount17;
            time = Define.TIME_119;
            width = 72.0F;
            height = 80.0F;
        } else if(values.size() <= 128){
            row = rowCount8;
            column = columnCount16;
            time = Define.TIME_128;
            width = 76.0F;
            height = 80.0F;
        } else if(values.size() <= 136){
            row = rowCount8;
            column = columnCount17;
            time = Define.TIME_136;
            width = 72.0F;
            height = 76.0F;
        } else if(values.size() <= 153){
            row = rowCount9;
            column = columnCount17;
            time = Define.TIME_153;
            width = 72.0F;
            height = 72.0F;
        }
        // The cast truncates the free space before the integer halving, so both offsets are whole
        // numbers.
        hoff = (int)(Define.BOARD_HEIGHT - (row * height))/2;
        woff = (int)(Define.BOARD_WIDTH - (column * width))/2;
    }

    //GET
    public ArrayList<Integer> getValues(){
        // Returns the field itself, so a caller that changes the list changes the generator's
        // state.
        return values;
    }
    public int getRow(){
        return row;
    }
    public int getColumn(){
        return column;
    }
    public int getDirection(){
        return direction;
    }
    public int getLevel(){
        return level;
    }
    public float getWidth(){
        return width;
    }
    public float getHeight(){
        return height;
    }
    public float getWoff(){
        return woff;
    }
    public float getHoff(){
        return hoff;
    }
    /**
     * Untimed mode returns 0. Otherwise difficulty 1 or 3 raises or lowers the base time by
     * time/10 + 10, challenge mode adds time/10, replaying the last played level adds a
     * per-attempt bonus, and the total is rounded. With a base of 100, difficulty 1, challenge
     * mode and 3 attempts: 100 + 20 + 10 + 3 * 6 = 148.
     */
    public float getTime(){
        float result = time;
        if(mode == Define.MODE.UNTIMED){
            result = 0;
        } else {
            int diff = game.prefs.getAllDiff(mode);
            if(diff == 1){
                result += (time/10 + 10);
            } else if(diff == 3){
                result -= (time/10 + 10);
            }
            if(mode == Define.MODE.CHALLENGE){
                result +=(time/10);
            }
            if(game.prefs.getLastLevel() == level){
                // Each attempt adds time * 2 / 100 + 4, and at most 10 attempts are counted.
                if(game.prefs.getAttempt() >= 10){
                    result += ((time * 2 / 100 + 4) * 10);
                } else {
                    result += (game.prefs.getAttempt() * (time * 2 / 100 + 4));
                }
            }
            return Math.round(result);
        }
        return result;
    }
    /**
     * Difficulty 1 gives one and a half times hint1, difficulty 3 gives hint1, and any other value
     * gives one and a quarter times, all with integer division: hint1 = 4 gives 6, 4 and 5.
     */
    public int getHint(){
        int diff = game.prefs.getAllDiff(mode);
        if(diff == 1){
            return (hint1 + hint1 / 2);
        } else if(diff == 3){
            return hint1;
        } else {
            return hint1 + hint1/4;
        }
    }
    /**
     * Applies the same scaling as getHint, but to hint2.
     */
    public int getExtraHint(){
        int diff = game.prefs.getAllDiff(mode);
        if(diff == 1){
            return (hint2 + hint2 / 2);
        } else if(diff == 3){
            return hint2;
        } else {
            return hint2 + hint2/4;
        }
    }
    /**
     * Points per match are 10 in untimed mode. Standard mode gives 12, 20 or 16 for difficulty 1,
     * 3 or any other value. Every other mode gives 16, 24 or 20.
     */
    public int getPoint(){
        int point = 16;
        if(mode == Define.MODE.UNTIMED){
            point = 10;
        } else if(mode == Define.MODE.STANDARD){
            int diff = game.prefs.getAllDiff(mode);
            if(diff == 1){
                point = 12;
            } else if(diff == 3){
                point = 20;
            }
        } else {
            int diff = game.prefs.getAllDiff(mode);
            if(diff == 1){
                point = 16;
            } else if(diff == 3){
                point = 24;
            } else {
                point = 20;
            }
        }
        return point;
    }
    /**
     * Fills slots 0 to 5 of BOOST, so the array needs a length of at least six. Slot 0 uses the
     * base time, not the adjusted value from getTime.
     */
    public void genBoost(int[] BOOST) {
        // round(time/10) plus an even number from 0 to 8.
        BOOST[0] = Math.round(time/10) + random.nextInt(5) * 2;
        // The cell count is doubled, integer-divided by a random 8 to 12, then multiplied by 4: a
        // 5 by 12 grid gives at most 120/8*4 = 60 and at least 120/12*4 = 40.
        BOOST[1] = Math.round((getRow() * getColumn() * 2)/(random.nextInt(5) + 8)) * 4;
        // The extra hint count minus the normal count, plus an eighth of the normal count, plus
        // one; 60 tiles at difficulty 3 give 5 - 4 + 0 + 1 = 2.
        BOOST[2] = getExtraHint() - getHint() + (getHint()/8) + 1;
        BOOST[5] = getPoint();
        // Slot 3 is 1 or 2: directions 10 and 11 fix it, and every other direction draws it at
        // random.
        if(getDirection() == 10){
            BOOST[3] = 2;
        } else if(getDirection() == 11){
            BOOST[3] = 1;
        } else {
            BOOST[3] = random.nextInt(2) + 1;
        }
        // Slot 4 is a row index when slot 3 is 1 and a column index when it is 2, always inside
        // the grid.
        if(BOOST[3] == 1){
            BOOST[4] = random.nextInt(getRow());
        } else {
            BOOST[4] = random.nextInt(getColumn());
        }
    }
    /**
     * Returns a gem value from 10 to 29, or 0 for none, counting how many of the 20 gem slots are
     * already owned. Fewer than level/100 owned draws from 500, fewer than level/50 from 5000, and
     * otherwise from GEM_NUMBER; only draws below 20 win. At level 250 with one gem owned, 1 < 2
     * gives a 20 in 500 chance. Below level 50 both thresholds are 0, so the GEM_NUMBER range is
     * always used.
     */
    public int genBonus(){
        int result = 0;
        int count = 0;
        for(int i = 0; i < 20; i++){
            if(game.prefs.getGem(i) > 0) count++;
        }
        if(count < level/100){
            result = random.nextInt(500);
        } else if(count < level/50){
            result = random.nextInt(5000);
        } else {
            result = random.nextInt(Define.GEM_NUMBER);
        }
        if(result < 20){
            return (result + 10);
        } else return 0;
    }
    /**
     * Counts the distinct nonzero values genLevel makes for a configuration. Challenge mode counts
     * two more, because genLevel trades two four-copy values for four two-copy ones.
     */
    private int maxValue(int[] level){
        int result = 0;
        if(mode == Define.MODE.CHALLENGE){
            result = level[0] + level[1] + level[2] + level[3] + 2;
        } else {
            result = level[0] + level[1] + level[2] + level[3];
        }
        return result;
    }
    /**
     * Expands a configuration into the unshifted tile list: values 1..quadCount four times each,
     * the next pairCount values twice, the next level[1] values six times, the next level[0]
     * values eight times, then the optional 0. {0,1,13,10,0} gives 1..13 four times, 14..23 twice
     * and 24 six times, 78 tiles in all.
     */
    private ArrayList<Integer> genLevel(int[] level){
        ArrayList<Integer> result = new ArrayList<>();
        int quadCount;
        int pairCount;
        // Challenge mode removes 8 tiles with the two four-copy values and adds 8 with the four
        // extra two-copy values. The tile count and grid stay the same while there are more
        // distinct faces.
        if(mode == Define.MODE.CHALLENGE){
            quadCount = level[2] - 2;
            pairCount = level[3] + 4;
        } else {
            quadCount = level[2];
            pairCount = level[3];
        }
        // each group continues from the value where the previous group stopped
        int x = 0;
        for(int k = 0; k < 4; k++)
            for(x = 1; x <= quadCount; x++)
                result.add(x);
        // After each loop x is one past the last value added, or still equal to start if the body
        // never ran, so start always names the next unused value.
        int start = x;
        for(int k = 0; k < 2; k++)
            for(x = start; x <= quadCount + pairCount; x++)
                result.add(x);
        start = x;
        for(int k = 0; k < 6; k++)
            for(x = start; x <= level[1] + quadCount + pairCount; x++)
                result.add(x);
        start = x;
        // This loop counts with its own variable; nothing after it reads start or x.
        for(int k = 0; k < 8; k++)
            for(int i = start; i <= level[0] + level[1] + quadCount + pairCount; i++)
                result.add(i);
        // Every other group adds an even number of tiles, so this 0 makes the count odd, as in the
        // 65-tile 5 by 13 grid. The constructor's shift skips it, so it stays 0.
        if(level[4] > 0){					//dummy value
            result.add(0);
        }

        return result;
    }

    //unlock level
    public void unlockLevel(int score, int star){
        // Opens the next level by raising its stored value from a negative number to 0. A level
        // already at 0 or above is left alone, and the last level has no next one.
        if(level < Define.GAME_LEVEL){
            if(game.prefs.getAllLevel(level + 1, mode) < 0){
                game.prefs.setAllLevel(level + 1, 0, mode);
            }
        }
        // Stored stars and best scores only ever rise.
        if(game.prefs.getAllLevel(level,mode) < star){
            game.prefs.setAllLevel(level, star, mode);
        }
        if(game.prefs.getAllScore(level,mode) < score){
            game.prefs.setAllScore(level, score, mode);
            //leaderboard
            long lbscore = 0;
            // Sums the best score of every level in this mode after the new best is stored, so the
            // total includes this result.
            for(int i = 1; i <= Define.GAME_LEVEL; i++){
                lbscore += game.prefs.getAllScore(i,mode);
            }
            // Without a connection the scores are still saved through prefs, but nothing is
            // submitted.
            if(game.connect != null){
                game.connect.submitScore(lbscore);
                // The else-if chain unlocks only the highest tier reached, from 17 for 10000 up to
                // 24 for 600000; lower tiers are not unlocked by this call.
                if(lbscore >= 600000L){
                    game.connect.unlockAchievement(24);
                } else if(lbscore >= 500000L){
                    game.connect.unlockAchievement(23);
                } else if(lbscore >= 400000L){
                    game.connect.unlockAchievement(22);
                } else if(lbscore >= 300000L){
                    game.connect.unlockAchievement(21);
                } else if(lbscore >= 200000L){
                    game.connect.unlockAchievement(20);
                } else if(lbscore >= 100000L){
                    game.connect.unlockAchievement(19);
                } else if(lbscore >= 50000L){
                    game.connect.unlockAchievement(18);
                } else if(lbscore >= 10000L){
                    game.connect.unlockAchievement(17);
                }
            }
        }
        // Milestone achievements 7 to 16 depend only on which level was finished. They are
        // requested on each call for that level, whether or not the score improved.
        if(game.connect != null){
            if(level == 60){
                game.connect.unlockAchievement(7);
            } else if(level == 120){
                game.connect.unlockAchievement(8);
            } else if(level == 180){
                game.connect.unlockAchievement(9);
            } else if(level == 240){
                game.connect.unlockAchievement(10);
            } else if(level == 300){
                game.connect.unlockAchievement(11);
            } else if(level == 360){
                game.connect.unlockAchievement(12);
            } else if(level == 420){
                game.connect.unlockAchievement(13);
            } else if(level == 500){
                game.connect.unlockAchievement(14);
            } else if(level == 750){
                game.connect.unlockAchievement(15);
            } else if(level == 880){
                game.connect.unlockAchievement(16);
            }
        }
    }
}
