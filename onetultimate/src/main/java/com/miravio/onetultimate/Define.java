/*
 * Holds the game's shared settings in static fields: the preference name, asset paths, virtual
 * screen and board sizes, time limits, counts and messages. Most are final constants. The GEMS,
 * THEMES and TILES arrays, the HINT texts and ADDTIME are plain static, so any code may change
 * them and every reader sees the change.
 */
package com.miravio.onetultimate;

public class Define {
	public static final String GAME_PREFS = "linktwo";
	
	/**
	 * These paths are relative to the asset root. The PACK files here and FRAMES, ITEMS and UI
	 * below share the .pack extension.
	 */
	public static final String PACK1 = "pack/pack1.pack";
	public static final String PACK2 = "pack/pack2.pack";
	public static final String PACK3 = "pack/pack3.pack";
	public static final String PACK4 = "pack/pack4.pack";
	
	public static final String BMF1 = "font/bmf1.fnt";
	public static final String BMF2 = "font/bmf2.fnt";

	// audio
	public static final String CLICK = "audio/click.wav";
	public static final String MATCH = "audio/match.wav";
	public static final String BOOST = "audio/boost.wav";
	public static final String FAILED = "audio/failed.wav";
	public static final String VICTORY = "audio/victory.wav";
	public static final String FRAMES = "graphic/frames.pack";
	public static final String ITEMS = "graphic/items.pack";
	public static final String UI = "graphic/ui.pack";
	public static final int GEM_NUMBER = 50000;
	
	public static final long ADS_NUMBER = 120000;
	
	public static final short PAGE_NUMBER = 36;
	public static final short GAME_VERSION = 7;
	public static final String CONSENT_URL = "";
	
	/**
	 * A board of 1224 by 648 inside a 1280 by 800 area leaves 56 units across and 152 down.
	 */
	public static final float GAME_WIDTH = 1280;
	public static final float GAME_HEIGHT = 800;
	public static final float BOARD_WIDTH = 1224;
	public static final float BOARD_HEIGHT = 648;
	public static final short GAME_TYPE = 12;
	public static final float HALF_FRAME = 0.4f;
	
	/**
	 * Twenty entries, all zero at start.
	 */
	public static int[] GEMS = {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
	/**
	 * Six entries each, with only index 0 set to 1 at start.
	 */
	public static int[] THEMES = {1,0,0,0,0,0};
	public static int[] TILES = {1,0,0,0,0,0};
	
	public static final short HINT_TIME = 8;
	
	/**
	 * Ordinals: UNTIMED 0, STANDARD 1, CHALLENGE 2.
	 */
	public enum MODE {
		UNTIMED, STANDARD, CHALLENGE	
	}
	public static final short GAME_LEVEL = 1776;
	public static final float TILE_ALIGN = 0.75f;

	/**
	 * Values rise with the number in the name, from 140 for TIME_60 to 480 for TIME_153; no unit
	 * is stated here.
	 */
	public static final short TIME_60 = 140;
	public static final short TIME_65 = 150;
	public static final short TIME_72 = 170;
	public static final short TIME_78 = 190;
	public static final short TIME_84 = 210;
	public static final short TIME_90 = 230;
	public static final short TIME_98 = 260;
	public static final short TIME_105 = 290;
	public static final short TIME_112 = 320;
	public static final short TIME_119 = 350;
	public static final short TIME_128 = 390;
	public static final short TIME_136 = 430;
	public static final short TIME_153 = 480;
	public static final short TILE_NUMBER = 64;
	public static final short LINE_SIZE = 6;

	public static  String HINT1 = "Oops! You are run out of hint button!";
	public static String HINT2 = "Oops! You are run out of add time button!";
	public static String HINT3 = "Oops! You are run out of shuffle button!";
	public static int ADDTIME = 30;

}
