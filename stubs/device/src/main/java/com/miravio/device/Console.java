package com.miravio.device;

import android.content.Context;
import android.content.Intent;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.math.Vector2;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts a game's launcher on the device stand-in and plays it from standard input:
 * {@code tap X Y} (a world point), {@code back}, {@code wait SECONDS} and {@code quit}. After each
 * it prints the current screen with its open panels and what the app asked of the device
 * meanwhile: the activities it started, the preferences it changed and what the services'
 * stand-ins logged. On a level it also prints the board, as {@link #board} reads it.
 * Usage: {@code Console <launcher class> <preferences name>}.
 */
@RunWith(RobolectricTestRunner.class)
public class Console {

    public static void main(String[] args) {
        System.setProperty("device.launcher", args[0]);
        System.setProperty("device.prefs", args[1]);
        Result result = new JUnitCore().run(Console.class);
        for (Failure failure : result.getFailures()) System.err.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private Device device;
    private Map<String, ?> prefs = new HashMap<>();
    private int logs;

    @Test
    public void session() throws Exception {
        Class<?> launcher = Class.forName(System.getProperty("device.launcher"));
        device = Device.start(launcher.asSubclass(AndroidApplication.class));
        report();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            if (words[0].equals("quit")) break;
            try {
                if (words[0].equals("tap")) {
                    device.tap(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
                    device.run(0.6f);
                } else if (words[0].equals("back")) {
                    device.back();
                    device.run(0.6f);
                } else if (words[0].equals("wait")) {
                    device.run(Float.parseFloat(words[1]));
                } else if (!words[0].isEmpty()) {
                    System.out.println("commands: tap X Y | back | wait SECONDS | quit");
                    continue;
                }
            } catch (RuntimeException e) {
                System.out.println("commands: tap X Y | back | wait SECONDS | quit");
                continue;
            }
            if (report()) break;
        }
    }

    /**
     * Prints the screen and what changed since the last report; true once the app has finished.
     */
    private boolean report() throws ReflectiveOperationException {
        AndroidApplication activity = device.activity();
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; )
            System.out.println("started: " + describe(intent));
        Map<String, ?> now = activity.getSharedPreferences(System.getProperty("device.prefs"), Context.MODE_PRIVATE).getAll();
        for (Map.Entry<String, ?> entry : now.entrySet())
            if (!Objects.equals(entry.getValue(), prefs.get(entry.getKey())) && !prefs.isEmpty())
                System.out.println("preference: " + entry.getKey() + " " + prefs.get(entry.getKey()) + " -> " + entry.getValue());
        prefs = new HashMap<>(now);
        List<ShadowLog.LogItem> items = ShadowLog.getLogs();
        for (; logs < items.size(); logs++)
            if (items.get(logs).tag.matches("Ads|Games|Billing"))
                System.out.println("service: " + items.get(logs).msg);
        if (activity.isFinishing()) {
            System.out.println("the app has finished");
            return true;
        }
        System.out.println("screen: " + describe(device.screen()) + board(device.screen()));
        System.out.flush();
        return false;
    }

    private static String describe(Intent intent) {
        Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        String text = intent.getStringExtra(Intent.EXTRA_TEXT);
        return intent.getAction() + (intent.getData() != null ? " " + intent.getData() : "")
                + (text != null ? " \"" + text + "\"" : "") + (inner != null ? " of " + describe(inner) : "");
    }

    /**
     * The screen's class, then its open panels and the flags it has set.
     */
    private static String describe(Screen screen) throws IllegalAccessException {
        List<String> open = new ArrayList<>();
        for (Field field : screen.getClass().getDeclaredFields()) {
            field.setAccessible(true);
            Object value = field.get(screen);
            if (value instanceof Boolean) {
                if ((Boolean) value) open.add(field.getName());
            } else if (value instanceof boolean[]) {
                boolean[] tabs = (boolean[]) value;
                for (int i = 0; i < tabs.length; i++) if (tabs[i]) open.add(field.getName() + " " + (i + 1));
            } else if (value != null && !value.getClass().getName().contains(".object.")) {
                try {
                    if (Boolean.TRUE.equals(value.getClass().getMethod("isVisible").invoke(value))) open.add(field.getName());
                } catch (ReflectiveOperationException ignored) {
                    // not a panel
                }
            }
        }
        return screen.getClass().getSimpleName() + (open.isEmpty() ? "" : " " + open);
    }

    /**
     * A level's board as the screen shows it: each row from the top with each visible tile's value
     * ({@code .} for none), marked {@code *} when selected, {@code h} when hinted and {@code +} when
     * it holds a bonus; where to tap a row's column; then the time, the score and, once finished,
     * the stars. Empty for screens without tiles.
     */
    private static String board(Screen screen) throws ReflectiveOperationException {
        Object[][] tiles;
        try {
            tiles = (Object[][]) field(screen, "tiles");
        } catch (NoSuchFieldException e) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        for (int row = 0; row < tiles.length; row++) {
            text.append(String.format("%n  row %2d:", row));
            for (Object tile : tiles[row]) {
                int value = (Integer) call(tile, "getValue");
                String marks = ((Boolean) call(tile, "isSelected") ? "*" : "") + ((Boolean) call(tile, "isHinted") ? "h" : "")
                        + ((Integer) call(tile, "getBonus") != 0 ? "+" : "");
                text.append(String.format("%6s", (Boolean) call(tile, "isVisible") && value > 0 ? value + marks : "."));
            }
        }
        Object level = field(screen, "level");
        float width = (Float) call(level, "getWidth"), height = (Float) call(level, "getHeight");
        Vector2 first = (Vector2) call(tiles[0][0], "getPosition");
        text.append(String.format("%n  tap row r, column c at x %.1f + %.1f c, y %.1f - %.1f r", first.x + width / 2, width,
                first.y + height / 2, height));
        text.append(String.format("%n  time %.1f, score %d", (Float) field(screen, "time"), (Integer) field(screen, "score")));
        if ((Boolean) field(screen, "finished")) text.append(", stars ").append(field(screen, "star"));
        return text.toString();
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static Object call(Object owner, String name) throws ReflectiveOperationException {
        return owner.getClass().getMethod(name).invoke(owner);
    }
}
