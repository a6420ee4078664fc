/*
 * Holds constants shared across the game: the play modes, per-item state arrays, screen and board
 * sizes, a series of time values, and asset paths for audio, fonts and texture atlases.
 */
package com.miravio.onetmahjong2;

public class Define {

	public enum MODE { UNTIMED, STANDARD, CHALLENGE };

	/**
	 * These three arrays are public, static and not final, so any code can change their entries,
	 * and the values here are only the starting state in each process. GEMS has 20 entries, all
	 * zero; THEMES and TILES have 6 each, with only index 0 set to 1.
	 */
	public static int[] GEMS = {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
	public static int[] THEMES = {1,0,0,0,0,0};
	public static int[] TILES = {1,0,0,0,0,0};

	public static final int GEM_NUMBER 		= 50000;	

	public static final String GAME_PREFS 	= "linktwo";

	/**
	 * A 1280x800 game area is 16:10; the 1224x648 board leaves 56 units across and 152 down.
	 */
	public static final float GAME_WIDTH	= 1280;
	public static final float GAME_HEIGHT 	= 800;

	public static final float TILE_ALIGN	= 0.75f;
	public static final float BOARD_WIDTH	= 1224;
	public static final float BOARD_HEIGHT	= 648f;

	public static final short GAME_TYPE		= 12;
	public static final short GAME_LEVEL	= 1776;
	public static final short GAME_VERSION	= 7;

	public static final String CONSENT_URL		= "http://www.publisher.example/admob-providers";

	public static final short PAGE_NUMBER 		= 36;
	public static final short TILE_NUMBER 		= 64;
	/**
	 * Evaluates to 0.4f because the operands are float literals; 400/1000 with plain ints would
	 * give 0.
	 */
	public static final float HALF_FRAME 		= 400f/1000f;
	public static final short HINT_TIME			= 8;
	public static final long  ADS_NUMBER		= 120000;

	/**
	 * Each value rises with the number in its name, from 140 for TIME_60 to 480 for TIME_153.
	 */
	public static final short TIME_60			= 140;
	public static final short TIME_65			= 150;
	public static final short TIME_72			= 170;
	public static final short TIME_78			= 190;
	public static final short TIME_84			= 210;
	public static final short TIME_90			= 230;
	public static final short TIME_98			= 260;
	public static final short TIME_105			= 290;
	public static final short TIME_112			= 320;
	public static final short TIME_119			= 350;
	public static final short TIME_128			= 390;
	public static final short TIME_136			= 430;
	public static final short TIME_153			= 480;

	public static final short LINE_SIZE			= 6;

	//----------------------------------------AUDIOS--------------------------------
	public static final String CLICK 			= "audio/click.wav";
	public static final String BOOST			= "audio/boost.wav";
	public static final String MATCH			= "audio/match.wav";
	public static final String FAILED 			= "audio/failed.wav";    
	public static final String VICTORY 			= "audio/victory.wav";

	//----------------------------------------FONTS---------------------------------
	public static final String BMF1 			= "font/bmf1.fnt";
	public static final String BMF2 			= "font/bmf2.fnt";

	//------------------------------------------ATLAS-------------------------------
	public static final String UI				= "graphic/ui.pack";
	public static final String ITEMS			= "graphic/items.pack";
	public static final String FRAMES			= "graphic/frames.pack";

	public static final String PACK1 			= "pack/pack1.pack";
	public static final String PACK2 			= "pack/pack2.pack";
	public static final String PACK3 			= "pack/pack3.pack";

}
