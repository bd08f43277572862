/*
 * Gives each test the state of a freshly started process. reset clears the statics of main,
 * starter, reminder, the B4A runtime classes and Start, but leaves the files dir alone, so any
 * savings written beforehand are what the next start reads. start resets and then launches, and
 * the other helpers read back what the running app played and what board it holds.
 */
package mkm.number.puzzle;

import static org.robolectric.Shadows.shadowOf;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;

/** Starts the app as a new process would: the modules' statics empty, the app's files kept. */
class Host {
    static ActivityController<main> start() throws Exception {
        reset();
        return Start.launch();
    }

    static void reset() throws Exception {
        for (Class<?> c : new Class<?>[] {main.class, starter.class, reminder.class, BA.class, ServiceHelper.StarterHelper.class, Start.class})
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers())) continue;
                f.setAccessible(true);
                // Collections and maps are emptied in place, which works even when the field is
                // final. Any other non-final static is set to null, or to its primitive default,
                // which is read from a fresh one-element array (0 for int, false for boolean).
                if (f.get(null) instanceof Collection) ((Collection<?>) f.get(null)).clear();
                else if (f.get(null) instanceof java.util.Map) ((java.util.Map<?, ?>) f.get(null)).clear();
                else if (!Modifier.isFinal(f.getModifiers()))
                    f.set(null, f.getType().isPrimitive() ? java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(f.getType(), 1), 0) : null);
            }
    }

    // Writes the savings store before a start, as an earlier run would have left it.
    static void savings(String text) throws Exception {
        try (FileWriter w = new FileWriter(new File(RuntimeEnvironment.getApplication().getFilesDir(), "savings"))) {
            w.write(text);
        }
    }

    static boolean played(String sound) {
        // Sounds are looked up as <internal dir>/<name>.wav, so played("click") asks the sound
        // pool's shadow whether that file was played since its last clearPlayed.
        return shadowOf(main._sp).wasPathPlayed(anywheresoftware.b4a.keywords.Common.File.getDirInternal() + "/" + sound + ".wav");
    }

    static String board() {
        // Cell values in row order with 0 for an empty cell, for example "[1, 2, 3, 4, 5, 0, 7, 6,
        // 0]" on level 1.
        return main._grid.Board.getObject().toString();
    }
}
