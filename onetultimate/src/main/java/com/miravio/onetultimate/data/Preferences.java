/*
 * Keeps the game's saved settings and progress in one libGDX Preferences store: audio, ad and
 * consent flags, rating-prompt state, gem/theme/tile arrays seeded from Define, and difficulty,
 * level, score, theme and tile values for three game modes. The constructor writes a default only
 * for keys that are absent, so the getters read seeded values on a fresh install and saved values
 * afterwards. Arrays are kept as one integer key per element, named "name_i" with a zero-based i.
 * Every public setter flushes right after its put, so each change is written on its own. The
 * getAll/setAll methods send a Define.MODE to the untimed, standard or third key set.
 */
package com.miravio.onetultimate.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.TimeUtils;
import com.miravio.onetultimate.Define;

public class Preferences {
    /**
     * Backing store, opened once in the constructor and shared by every method below.
     */
    private com.badlogic.gdx.Preferences pref;

    public Preferences() {
        // Every key read or written by this class lives in this single store named by
        // Define.GAME_PREFS.
        pref = Gdx.app.getPreferences(Define.GAME_PREFS);

        // Each default is guarded by contains, so building this class again never overwrites a
        // value the player already saved.
        if (!pref.contains("sound")) pref.putBoolean("sound", true);
        if (!pref.contains("music")) pref.putBoolean("music", false);
        if (!pref.contains("noads")) pref.putBoolean("noads", false);
        if (!pref.contains("consent")) pref.putInteger("consent", 0);

        if (!pref.contains("first")) pref.putBoolean("first", true);
        if (!pref.contains("rate")) pref.putBoolean("rate", true);
        // Both "date" here and "lastTime" below start at the current time in milliseconds when the
        // key is first created.
        if (!pref.contains("date")) pref.putLong("date", TimeUtils.millis());

        // Only element 0 is checked, so if "gems_0" exists the whole array is treated as present.
        // Any entry beyond the stored length stays absent, and libGDX getInteger returns 0 for it.
        if (!pref.contains("gems_0")) load("gems", Define.GEMS);
        if (!pref.contains("themes_0")) load("themes", Define.THEMES);
        if (!pref.contains("tiles_0")) load("tiles", Define.TILES);

        // Level counting is one-based, so the last level starts at 1 and the attempt count at 0.
        if (!pref.contains("lastLevel")) pref.putInteger("lastLevel", 1);
        if (!pref.contains("attempt")) pref.putInteger("attempt", 0);
        if (!pref.contains("lastTime")) pref.putLong("lastTime", TimeUtils.millis());

        if (!pref.contains("diffS")) pref.putInteger("diffS", 2);
        // With GAME_LEVEL = 3, levels becomes levels_0=0, levels_1=-1, levels_2=-1. Scores becomes
        // scores_0..scores_2 all 0.
        if (!pref.contains("levels_0")) store("levels", Define.GAME_LEVEL, true);
        if (!pref.contains("scores_0")) store("scores", Define.GAME_LEVEL, false);

        if (!pref.contains("hintvalue")) pref.putInteger("hintvalue", 5);
        if (!pref.contains("timevalue")) pref.putInteger("timevalue", 5);
        if (!pref.contains("shufflevalue")) pref.putInteger("shufflevalue", 5);
        if (!pref.contains("theme")) pref.putInteger("theme", 1);
        if (!pref.contains("tile")) pref.putInteger("tile", 1);

        if (!pref.contains("diffU")) pref.putInteger("diffU", 2);
        if (!pref.contains("levelU_0")) store("levelU", Define.GAME_LEVEL, true);
        if (!pref.contains("scoreU_0")) store("scoreU", Define.GAME_LEVEL, false);
        if (!pref.contains("themeU")) pref.putInteger("themeU", 1);
        if (!pref.contains("tileU")) pref.putInteger("tileU", 1);

        if (!pref.contains("diffC")) pref.putInteger("diffC", 2);
        if (!pref.contains("levelC_0")) store("levelC", Define.GAME_LEVEL, true);
        if (!pref.contains("scoreC_0")) store("scoreC", Define.GAME_LEVEL, false);
        if (!pref.contains("themeC")) pref.putInteger("themeC", 1);
        if (!pref.contains("tileC")) pref.putInteger("tileC", 1);

        // One final flush commits the single-key defaults. load and store have already flushed
        // their own arrays.
        pref.flush();
    }

    // Generic Methods

    private void load(String name, int[] array) {
        // Copies array[i] into "name_i" for each index. An empty array writes nothing.
        for (int i = 0; i < array.length; i++) {
            pref.putInteger(name + "_" + Integer.toString(i), array[i]);
        }

        pref.flush();
    }

    // Entries 1..length-1 get -1 when flag is set, otherwise 0; entry 0 is always 0.
    private void store(String name, int length, boolean flag) {
        // The loop starts at 1 because entry 0 is written separately with 0. So with flag set,
        // only entry 0 differs from the rest. A length of 0 or 1 skips the loop and writes just
        // "name_0".
        for (int i = 1; i < length; i++) {
            pref.putInteger(name + "_" + Integer.toString(i), (flag ? -1 : 0));
        }

        pref.putInteger(name + "_" + Integer.toString(0), 0);
        pref.flush();
    }

    /**
     * Overwrites "name_index" through "name_(length-1)" with -1 when flag is set, else 0, and
     * leaves earlier entries untouched. An index at or above length writes nothing but still
     * flushes.
     */
    private void update(String name, int length, int index, boolean flag) {
        for (int i = index; i < length; i++) {
            pref.putInteger(name + "_" + Integer.toString(i), (flag ? -1 : 0));
        }

        pref.flush();
    }

    // Basic Methods

    public void setSound(boolean sound) {
        // Put followed by flush is the pattern every setter here follows, so a value persists even
        // if no later write happens.
        pref.putBoolean("sound", sound);
        pref.flush();
    }

    public boolean hasSound() { return pref.getBoolean("sound"); }

    public void setMusic(boolean music) {
        pref.putBoolean("music", music);
        pref.flush();
    }

    public boolean hasMusic() { return pref.getBoolean("music"); }

    public void setNoAds(boolean noads) {
        pref.putBoolean("noads", noads);
        pref.flush();
    }

    public boolean hasNoADs() { return pref.getBoolean("noads"); }

    public void setConsent(int consent) {
        pref.putInteger("consent", consent);
        pref.flush();
    }

    /**
     * Seeded as 0 by the constructor; any other meaning of the integer is left to callers.
     */
    public int getConsent() { return pref.getInteger("consent"); }

    // Rate Methods

    public boolean isFirstTime() { return pref.getBoolean("first"); }

    public void setFirstTime(boolean first) {
        pref.putBoolean("first", first);
        pref.flush();
    }

    public boolean isRate() { return pref.getBoolean("rate"); }

    public void setRate(boolean rate) {
        pref.putBoolean("rate", rate);
        pref.flush();
    }

    /**
     * Epoch milliseconds, seeded at first construction and replaced only through setDate.
     */
    public long getDate() { return pref.getLong("date"); }

    public void setDate(long date) {
        pref.putLong("date", date);
        pref.flush();
    }

    // Gem, Theme and Tile Methods

    public int getGem(int index) { return pref.getInteger("gems_" + Integer.toString(index)); }

    /**
     * Gems use the index as given (zero-based), unlike themes and tiles, which subtract one.
     */
    public void setGem(int index, int value) {
        pref.putInteger("gems_" + Integer.toString(index), value);
        pref.flush();
    }

    /**
     * Takes a one-based index: getTheme(1) reads "themes_0". getTheme(0) reads "themes_-1", which
     * the constructor never writes, so libGDX returns 0.
     */
    public int getTheme(int index) { return pref.getInteger("themes_" + Integer.toString(index - 1)); }

    public void setTheme(int index, int value) {
        pref.putInteger("themes_" + Integer.toString(index - 1), value);
        pref.flush();
    }

    /**
     * Same one-based mapping as themes: getTile(2) reads "tiles_1".
     */
    public int getTile(int index) { return pref.getInteger("tiles_" + Integer.toString(index - 1)); }

    public void setTile(int index, int value) {
        pref.putInteger("tiles_" + Integer.toString(index - 1), value);
        pref.flush();
    }

    // Normal Methods

    public int getLastLevel() { return pref.getInteger("lastLevel"); }

    public void setLastLevel(int level) {
        pref.putInteger("lastLevel", level);
        pref.flush();
    }

    public int getAttempt() { return pref.getInteger("attempt"); }

    public void setAttempt(int value) {
        pref.putInteger("attempt", value);
        pref.flush();
    }

    /**
     * Seeded with the first-run time, like "date", but stored under its own key.
     */
    public long getLastTime() { return pref.getLong("lastTime"); }

    public void setLastTime(long time) {
        pref.putLong("lastTime", time);
        pref.flush();
    }

    // Standard Methods

    public int getDiffS() { return pref.getInteger("diffS"); }

    public void setDiffS(int level) {
        pref.putInteger("diffS", level);
        pref.flush();
    }

    /**
     * Level numbers map to "levels_(n-1)". Level 1 reads "levels_0", seeded 0, while every later
     * level was seeded -1.
     */
    public int getLevelS(int index) { return pref.getInteger("levels_" + Integer.toString(index - 1)); }

    public void setLevelS(int index, int value) {
        pref.putInteger("levels_" + Integer.toString(index - 1), value);
        pref.flush();
    }

    /**
     * Score for level n sits at "scores_(n-1)", and all entries were seeded 0.
     */
    public int getScoreS(int index) { return pref.getInteger("scores_" + Integer.toString(index - 1)); }

    public void setScoreS(int index, int value) {
        pref.putInteger("scores_" + Integer.toString(index - 1), value);
        pref.flush();
    }

    /**
     * The standard-mode theme and tile use the plain keys "theme" and "tile". The other two modes
     * add a U or C suffix.
     */
    public int getThemeS() { return pref.getInteger("theme"); }

    public void setThemeS(int value) {
        pref.putInteger("theme", value);
        pref.flush();
    }

    public int getTileS() { return pref.getInteger("tile"); }

    public void setTileS(int value) {
        pref.putInteger("tile", value);
        pref.flush();
    }

    // Untimed Methods

    public int getDiffU() { return pref.getInteger("diffU"); }

    public void setDiffU(int level) {
        pref.putInteger("diffU", level);
        pref.flush();
    }

    /**
     * Same one-based mapping as standard mode, over the "levelU_" keys seeded 0 for level 1 and -1
     * after it.
     */
    public int getLevelU(int index) { return pref.getInteger("levelU_" + Integer.toString(index - 1)); }

    public void setLevelU(int index, int value) {
        pref.putInteger("levelU_" + Integer.toString(index - 1), value);
        pref.flush();
    }

    public int getScoreU(int index) { return pref.getInteger("scoreU_" + Integer.toString(index - 1)); }

    public void setScoreU(int index, int value) {
        pref.putInteger("scoreU_" + Integer.toString(index - 1), value);
        pref.flush();
    }

    public int getThemeU() { return pref.getInteger("themeU"); }

    public void setThemeU(int value) {
        pref.putInteger("themeU", value);
        pref.flush();
    }

    public int getTileU() { return pref.getInteger("tileU"); }

    public void setTileU(int value) {
        pref.putInteger("tileU", value);
        pref.flush();
    }

    // Methods for the remaining mode

    public int getDiffC() { return pref.getInteger("diffC"); }

    public void setDiffC(int level) {
        pref.putInteger("diffC", level);
        pref.flush();
    }

    /**
     * Third-mode levels follow the same one-based mapping and seeding, under "levelC_".
     */
    public int getLevelC(int index) { return pref.getInteger("levelC_" + Integer.toString(index - 1)); }

    public void setLevelC(int index, int value) {
        pref.putInteger("levelC_" + Integer.toString(index - 1), value);
        pref.flush();
    }

    public int getScoreC(int index) { return pref.getInteger("scoreC_" + Integer.toString(index - 1)); }

    public void setScoreC(int index, int value) {
        pref.putInteger("scoreC_" + Integer.toString(index - 1), value);
        pref.flush();
    }

    public int getThemeC() { return pref.getInteger("themeC"); }

    public void setThemeC(int value) {
        pref.putInteger("themeC", value);
        pref.flush();
    }

    public int getTileC() { return pref.getInteger("tileC"); }

    public void setTileC(int value) {
        pref.putInteger("tileC", value);
        pref.flush();
    }

    // Parent Methods

    public void setAllTheme(int value, Define.MODE mode) {
        // Only UNTIMED and STANDARD are tested by name. Any other value, including null, writes
        // the C-suffixed key, since == on a null enum reference does not throw.
        if (mode == Define.MODE.UNTIMED) {
            setThemeU(value);
        } else if (mode == Define.MODE.STANDARD) {
            setThemeS(value);
        } else {
            setThemeC(value);
        }
    }

    /**
     * Reads through the same three-way routing as setAllTheme, so a value written for a mode is
     * read back from that mode's key.
     */
    public int getAllTheme(Define.MODE mode) {
        if (mode == Define.MODE.UNTIMED) {
            return getThemeU();
        } else if (mode == Define.MODE.STANDARD) {
            return getThemeS();
        } else {
            return getThemeC();
        }
    }

    public void setAllTile(int value, Define.MODE mode) {
        if (mode == Define.MODE.UNTIMED) {
            setTileU(value);
        } else if (mode == Define.MODE.STANDARD) {
            setTileS(value);
        } else {
            setTileC(value);
        }
    }

    public int getAllTile(Define.MODE mode) {
        if (mode == Define.MODE.UNTIMED) {
            return getTileU();
        } else if (mode == Define.MODE.STANDARD) {
            return getTileS();
        } else {
            return getTileC();
        }
    }

    /**
     * The level is passed through unchanged and made zero-based by the per-mode setter. For
     * example, setAllLevel(4, v, STANDARD) writes "levels_3".
     */
    public void setAllLevel(int level, int value, Define.MODE mode) {
        if (mode == Define.MODE.UNTIMED) {
            setLevelU(level, value);
        } else if (mode == Define.MODE.STANDARD) {
            setLevelS(level, value);
        } else {
            setLevelC(level, value);
        }
    }

    public int getAllLevel(int level, Define.MODE mode) {
        if (mode == Define.MODE.UNTIMED) {
            return getLevelU(level);
        } else if (mode == Define.MODE.STANDARD) {
            return getLevelS(level);
        } else {
            return getLevelC(level);
        }
    }

    /**
     * Routes the same way as setAllLevel. setAllScore(1, v, UNTIMED) writes "scoreU_0".
     */
    public void setAllScore(int level, int value, Define.MODE mode) {
        if (mode == Define.MODE.UNTIMED) {
            setScoreU(level, value);
        } else if (mode == Define.MODE.STANDARD) {
            setScoreS(level, value);
        } else {
            setScoreC(level, value);
        }
    }

    public int getAllScore(int level, Define.MODE mode) {
        if (mode == Define.MODE.UNTIMED) {
            return getScoreU(level);
        } else if (mode == Define.MODE.STANDARD) {
            return getScoreS(level);
        } else {
            return getScoreC(level);
        }
    }

    /**
     * Each mode's difficulty key was seeded with 2, so until one of these setters runs, getAllDiff
     * returns 2 for every mode.
     */
    public void setAllDiff(int level, Define.MODE mode) {
        if (mode == Define.MODE.UNTIMED) {
           setDiffU(level);
        } else if (mode == Define.MODE.STANDARD) {
            setDiffS(level);
        } else {
            setDiffC(level);
        }
    }

    public int getAllDiff(Define.MODE mode) {
        if (mode == Define.MODE.UNTIMED) {
            return getDiffU();
        } else if (mode == Define.MODE.STANDARD) {
            return getDiffS();
        } else {
            return getDiffC();
        }
    }

    // Custom Methods

    public void setHintvalue(int value) {
        // "hintvalue", "timevalue" and "shufflevalue" all start at 5 in the constructor, and each
        // setter replaces the stored count with no range check.
        pref.putInteger("hintvalue", value);
        pref.flush();
    }

    public int getHintvalue() { return pref.getInteger("hintvalue"); }

    public void setTimevalue(int value) {
        pref.putInteger("timevalue", value);
        pref.flush();
    }

    public int getTimevalue() { return pref.getInteger("timevalue"); }

    public void setShufflevalue(int value) {
        pref.putInteger("shufflevalue", value);
        pref.flush();
    }

    public int getShufflevalue() { return pref.getInteger("shufflevalue"); }
}
