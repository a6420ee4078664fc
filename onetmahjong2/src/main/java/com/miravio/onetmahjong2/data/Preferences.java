/*
 * Wraps the libGDX key-value store named by Define.GAME_PREFS and persists game settings and
 * progress through typed getters and setters. The constructor seeds a default for each missing
 * key, so values saved in earlier runs are kept. Arrays are stored as separate integer keys named
 * name_0, name_1 and so on. Three parallel sets of difficulty, level, score, theme and tile keys
 * exist, with suffixes S, U and C. The getAll and setAll methods pick a set by Define.MODE. Each
 * setter flushes straight away, so every change is written to storage at once.
 */
package com.miravio.onetmahjong2.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.TimeUtils;
import com.miravio.onetmahjong2.Define;

public class Preferences {
    /**
     * Backing store obtained once in the constructor; every read and write in this class goes
     * through it.
     */
    private com.badlogic.gdx.Preferences pref;

    public Preferences() {
        // Reads Gdx.app, so this object can only be built once the libGDX application is running.
        pref = Gdx.app.getPreferences(Define.GAME_PREFS);

        // Each default is written only when its key is absent; sound starts on and music starts
        // off.
        if (!pref.contains("sound"))
            pref.putBoolean("sound", true);
        if (!pref.contains("music"))
            pref.putBoolean("music", false);
        if (!pref.contains("noads"))
            pref.putBoolean("noads", false);
        if (!pref.contains("consent"))
            pref.putInteger("consent", 0);
        if (!pref.contains("first"))
            pref.putBoolean("first", true);
        if (!pref.contains("rate"))
            pref.putBoolean("rate", true);
        // Both date here and lastTime below start at the current wall-clock time in milliseconds
        // on first launch.
        if (!pref.contains("date"))
            pref.putLong("date", TimeUtils.millis());

        // Only index 0 is checked for each whole array. If name_0 already exists, no entry of that
        // array is seeded again, even if the Define array has grown; unseeded entries read back as
        // 0, the getInteger default.
        if (!pref.contains("gems_" + 0))
            load("gems", Define.GEMS);
        if (!pref.contains("themes_" + 0))
            load("themes", Define.THEMES);
        if (!pref.contains("tiles_" + 0))
            load("tiles", Define.TILES);

        if (!pref.contains("lastLevel"))
            pref.putInteger("lastLevel", 1);
        if (!pref.contains("attempt"))
            pref.putInteger("attempt", 0);
        if (!pref.contains("lastTime"))
            pref.putLong("lastTime", TimeUtils.millis());

            // Standard-mode block: difficulty 2, level and score tables of Define.GAME_LEVEL
            // entries, and theme and tile 1. The U and C blocks below repeat the same defaults
            // under their own keys.
            if (!pref.contains("diffS"))
                pref.putInteger("diffS", 2);
            if (!pref.contains("levels_" + 0))
                store("levels", Define.GAME_LEVEL, true);
            if (!pref.contains("scores_" + 0))
                store("scores", Define.GAME_LEVEL, false);
            if (!pref.contains("theme"))
                pref.putInteger("theme",1);
            if (!pref.contains("tile"))
                pref.putInteger("tile",1);

            if (!pref.contains("diffU"))
                pref.putInteger("diffU", 2);
            if (!pref.contains("levelU_" + 0))
                store("levelU", Define.GAME_LEVEL, true);
            if (!pref.contains("scoreU_" + 0))
                store("scoreU", Define.GAME_LEVEL, false);
            if (!pref.contains("themeU"))
                pref.putInteger("themeU",1);
            if (!pref.contains("tileU"))
                pref.putInteger("tileU",1);

            if (!pref.contains("diffC"))
                pref.putInteger("diffC", 2);
            if (!pref.contains("levelC_" + 0))
                store("levelC", Define.GAME_LEVEL, true);
            if (!pref.contains("scoreC_" + 0))
                store("scoreC", Define.GAME_LEVEL, false);
            if (!pref.contains("themeC"))
                pref.putInteger("themeC",1);
            if (!pref.contains("tileC"))
                pref.putInteger("tileC",1);

        // Commits the plain keys seeded above; load and store have already flushed their own
        // arrays.
        pref.flush();
    }

    /**
     * Copies the array into keys name_0 to name_(length-1). Entry i holds array[i].
     */
    private void load(String name, int[] array) {
        for (int i = 0; i < array.length; i++) {
            pref.putInteger(name + "_" + String.valueOf(i), array[i]);
        }
        // Flushes on every call, so the constructor may flush several times before its final
        // flush.
        pref.flush();
    }

    // Level entries start locked (-1), score entries start at 0; index 0 is always 0
    private void store(String name, int length, boolean level) {
        // Indices 1 to length-1 get the starting value. The loop skips index 0 so that it can be set
        // separately below.
        for (int i = 1; i < length; i++)
            pref.putInteger(name +"_" + String.valueOf(i), level ? -1 : 0);
        // Worked example: store("levels", 3, true) writes levels_1 = -1, levels_2 = -1 and
        // levels_0 = 0, so only the first level starts unlocked. With level false, all three
        // entries become 0.
        pref.putInteger(name +"_" + String.valueOf(0), 0);
        pref.flush();
    }

    /**
     * Resets only entries index to length-1 and leaves lower indices alone. If index is at least
     * length, nothing is written.
     */
    private void update(String name, int length, int index, boolean level) {
        // Worked example: update("levels", 5, 2, true) sets levels_2, levels_3 and levels_4 to -1,
        // and levels_0 and levels_1 keep their values.
        for (int i = index; i < length; i++)
            pref.putInteger(name +"_" + String.valueOf(i), level ? -1 : 0);
        pref.flush();
    }

    public void setSound(boolean value) {
        pref.putBoolean("sound", value);
        // This write-then-flush pattern is used in every setter, so each call costs one write to
        // storage.
        pref.flush();
    }

    public boolean hasSound() {
        // getBoolean returns false for a missing key, but the constructor has seeded this key.
        return pref.getBoolean("sound");
    }

    public void setMusic(boolean value) {
        pref.putBoolean("music", value);
        pref.flush();
    }

    public boolean hasMusic() {
        return pref.getBoolean("music");
    }

    public void setNoAds(boolean value) {
        pref.putBoolean("noads", value);
        pref.flush();
    }

    public boolean hasNoADs() {
        return pref.getBoolean("noads");
    }

    public void setConsent(int value) {
        pref.putInteger("consent", value);
        pref.flush();
    }

    public int getConsent() {
        // Stored as a plain integer with default 0; this class gives no meaning to other values.
        return pref.getInteger("consent");
    }

    public boolean isFirstTime() {
        return pref.getBoolean("first");
    }

    public void setFirstTime(boolean value) {
        pref.putBoolean("first", value);
        pref.flush();
    }

    public boolean isRate() {
        return pref.getBoolean("rate");
    }

    public void setRate(boolean value) {
        pref.putBoolean("rate", value);
        pref.flush();
    }

    public long getDate() {
        // Returns the epoch milliseconds seeded at first launch unless setDate has replaced them.
        return pref.getLong("date");
    }

    public void setDate(long in) {
        pref.putLong("date", in);
        pref.flush();
    }

    public int getGem(int in) {
        // Gem indices are zero-based and map directly to gems_in, unlike theme and tile indices,
        // which are one-based.
        return pref.getInteger("gems_" + String.valueOf(in));
    }

    public void setGem(int in, int value) {
        pref.putInteger("gems_" + String.valueOf(in), value);
        pref.flush();
    }

    public int getTheme(int in) {
        // Themes are one-based: getTheme(1) reads themes_0, and getTheme(0) would read the key
        // themes_-1.
        return pref.getInteger("themes_" + String.valueOf(in-1));
    }

    public void setTheme(int in, int value) {
        pref.putInteger("themes_" + String.valueOf(in-1), value);
        pref.flush();
    }

    public int getTile(int in) {
        // Same one-based mapping as the theme methods: getTile(3) reads tiles_2.
        return pref.getInteger("tiles_" + String.valueOf(in-1));
    }

    public void setTile(int in, int value) {
        pref.putInteger("tiles_" + String.valueOf(in-1), value);
        pref.flush();
    }

    public int getLastLevel() {
        // Seeded to 1, which matches the one-based level numbering used by the level getters.
        return pref.getInteger("lastLevel");
    }

    public void setLastLevel(int in) {
        pref.putInteger("lastLevel", in);
        pref.flush();
    }

    public int getAttempt() {
        return pref.getInteger("attempt");
    }

    public void setAttempt(int in) {
        pref.putInteger("attempt", in);
        pref.flush();
    }


    public long getLastTime() {
        // Milliseconds, like date; seeded to the time of first launch.
        return pref.getLong("lastTime");
    }

    public void setLastTime(long in) {
        pref.putLong("lastTime", in);
        pref.flush();
    }

    public int getDiffS() {
        return pref.getInteger("diffS");
    }

    public void setDiffS(int in) {
        pref.putInteger("diffS", in);
        pref.flush();
    }

    public int getLevelS(int in) {
        // Levels are one-based: getLevelS(1) reads levels_0, which store seeds to 0, while later
        // levels start at -1.
        return pref.getInteger("levels_" + String.valueOf(in - 1));
    }

    public void setLevelS(int in, int value) {
        pref.putInteger("levels_" + String.valueOf(in - 1), value);
        pref.flush();
    }

    public int getScoreS(int in) {
        // Score index follows the same one-based mapping, so getScoreS(1) reads scores_0.
        return pref.getInteger("scores_" + String.valueOf(in-1));
    }

    public void setScoreS(int in, int value) {
        pref.putInteger("scores_" + String.valueOf(in-1), value);
        pref.flush();
    }

    public int getThemeS() {
        // Standard mode's chosen theme uses the unsuffixed key "theme", separate from the themes_i
        // array read by getTheme.
        return pref.getInteger("theme");
    }

    public void setThemeS(int in) {
        pref.putInteger("theme", in);
        pref.flush();
    }

    public int getTileS() {
        // Likewise uses the unsuffixed "tile" key, not the tiles_i array.
        return pref.getInteger("tile");
    }

    public void setTileS(int in) {
        pref.putInteger("tile", in);
        pref.flush();
    }

    public int getDiffU() {
        return pref.getInteger("diffU");
    }

    public void setDiffU(int in) {
        pref.putInteger("diffU", in);
        pref.flush();
    }

    public int getLevelU(int in) {
        // Untimed levels use the key prefix levelU_, not levelsU_, with the same one-based index
        // shift.
        return pref.getInteger("levelU_" + String.valueOf(in - 1));
    }

    public void setLevelU(int in, int value) {
        pref.putInteger("levelU_" + String.valueOf(in - 1), value);
        pref.flush();
    }

    public int getScoreU(int in) {
        return pref.getInteger("scoreU_" + String.valueOf(in - 1));
    }

    public void setScoreU(int in, int value) {
        pref.putInteger("scoreU_" + String.valueOf(in - 1), value);
        pref.flush();
    }

    public int getThemeU() {
        return pref.getInteger("themeU");
    }

    public void setThemeU(int in) {
        pref.putInteger("themeU", in);
        pref.flush();
    }

    public int getTileU() {
        return pref.getInteger("tileU");
    }

    public void setTileU(int in) {
        pref.putInteger("tileU", in);
        pref.flush();
    }

    public int getDiffC() {
        return pref.getInteger("diffC");
    }

    public void setDiffC(int in) {
        pref.putInteger("diffC", in);
        pref.flush();
    }

    public int getLevelC(int in) {
        // Levels for the C set use the key prefix levelC_, with in - 1 as the key index.
        return pref.getInteger("levelC_" + String.valueOf(in - 1));
    }

    public void setLevelC(int in, int value) {
        pref.putInteger("levelC_" + String.valueOf(in - 1), value);
        pref.flush();
    }

    public int getScoreC(int in) {
        return pref.getInteger("scoreC_" + String.valueOf(in - 1));
    }

    public void setScoreC(int in, int value) {
        pref.putInteger("scoreC_" + String.valueOf(in - 1), value);
        pref.flush();
    }

    public int getThemeC() {
        return pref.getInteger("themeC");
    }

    public void setThemeC(int in) {
        pref.putInteger("themeC", in);
        pref.flush();
    }

    public int getTileC() {
        return pref.getInteger("tileC");
    }

    public void setTileC(int in) {
        pref.putInteger("tileC", in);
        pref.flush();
    }


    public void setAllTheme(int in, Define.MODE mode) {
        // UNTIMED maps to the U keys and STANDARD to the S keys. Any other mode, including null
        // because the test uses ==, falls through to the C keys.
        if (mode == Define.MODE.UNTIMED)
            setThemeU(in);
        else if (mode == Define.MODE.STANDARD)
            setThemeS(in);
        else
            setThemeC(in);
    }

    public int getAllTheme(Define.MODE mode) {
        // Uses the same dispatch order as setAllTheme, so a value saved for a mode is read back
        // from the same key.
        return mode == Define.MODE.UNTIMED ? getThemeU() : mode == Define.MODE.STANDARD ? getThemeS() : getThemeC();
    }

    public void setAllTile(int in, Define.MODE mode) {
        if (mode == Define.MODE.UNTIMED)
            setTileU(in);
        else if (mode == Define.MODE.STANDARD)
            setTileS(in);
        else
            setTileC(in);
    }

    public int getAllTile(Define.MODE mode) {
        return mode == Define.MODE.UNTIMED ? getTileU() : mode == Define.MODE.STANDARD ? getTileS() : getTileC();
    }

    public void setAllLevel(int in, int value, Define.MODE mode) {
        // The level number in is passed through unchanged, so the one-based to zero-based shift
        // happens inside the per-mode setter.
        if (mode == Define.MODE.UNTIMED)
            setLevelU(in, value);
        else if (mode == Define.MODE.STANDARD)
            setLevelS(in, value);
        else
            setLevelC(in, value);
    }

    public int getAllLevel(int in, Define.MODE mode) {
        return mode == Define.MODE.UNTIMED ? getLevelU(in) : mode == Define.MODE.STANDARD ? getLevelS(in) : getLevelC(in);
    }

    public void setAllScore(int in, int value, Define.MODE mode) {
        if (mode == Define.MODE.UNTIMED)
            setScoreU(in, value);
        else if (mode == Define.MODE.STANDARD)
            setScoreS(in, value);
        else
            setScoreC(in, value);
    }

    public int getAllScore(int in, Define.MODE mode) {
        // Example: getAllScore(2, Define.MODE.STANDARD) calls getScoreS(2), which reads scores_1.
        return mode == Define.MODE.UNTIMED ? getScoreU(in) : mode == Define.MODE.STANDARD ? getScoreS(in) : getScoreC(in);
    }

    public void setAllDiff(int in, Define.MODE mode) {
        if (mode == Define.MODE.UNTIMED)
            setDiffU(in);
        else if (mode == Define.MODE.STANDARD)
            setDiffS(in);
        else
            setDiffC(in);
    }

    public int getAllDiff(Define.MODE mode) {
        // Difficulty follows the same mode-to-suffix rule, and every set is seeded to 2 on first
        // launch.
        return mode == Define.MODE.UNTIMED ? getDiffU() : mode == Define.MODE.STANDARD ? getDiffS() : getDiffC();
    }
}
