package com.miravio.onetultimate;

import com.badlogic.gdx.math.Vector2;
import com.miravio.device.Device;
import com.miravio.onetultimate.data.Functions;
import com.miravio.onetultimate.data.Generator;
import com.miravio.onetultimate.object.Tile;
import com.miravio.onetultimate.view.Board;

import java.lang.reflect.Field;

/**
 * Reads what a screen or panel keeps private, and the board of a Play screen, so tests can tap
 * the tiles the game made.
 */
final class Peek {

    private Peek() {
    }

    @SuppressWarnings("unchecked")
    static <T> T get(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether the screen's panel of that name is open. */
    static boolean open(Object screen, String panel) {
        return Peek.<Boolean>get(get(screen, panel), "visible");
    }

    static Tile[][] tiles(Object play) {
        return Peek.<Board>get(play, "board").getTiles();
    }

    /**
     * The first visible pair of equal tiles that a path joins, the bonus tile's pair first when
     * bonusFirst is set; null when none is left.
     */
    static Tile[] pair(Object play, boolean bonusFirst) {
        Generator level = get(play, "level");
        Tile[][] t = tiles(play);
        Tile[] found = null;
        for (Tile[] row : t) for (Tile a : row) for (Tile[] other : t) for (Tile b : other)
            if (a != b && a.isVisible() && b.isVisible() && a.getValue() > 0 && a.getValue() == b.getValue()
                    && Functions.checkTwoPoints(a.getXY(), b.getXY(), t, level) != null) {
                if (!bonusFirst || a.getBonus() != 0 || b.getBonus() != 0) return new Tile[]{a, b};
                if (found == null) found = new Tile[]{a, b};
            }
        return found;
    }

    static void tap(Device device, Object play, Tile tile) {
        Generator level = get(play, "level");
        Vector2 at = tile.getPosition();
        device.tap(at.x + level.getWidth() / 2, at.y + level.getHeight() / 2);
    }

    /**
     * Taps the pair, then lets its path show and the board shift.
     */
    static void match(Device device, Object play, Tile[] pair) {
        tap(device, play, pair[0]);
        tap(device, play, pair[1]);
        device.run(0.6f);
    }
}
