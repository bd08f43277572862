/*
 * Drives the game headlessly under Robolectric and prints what a player would see. launch builds
 * and sets up main. runServices then works through every service start the app queued, creating
 * each service class once and keeping it in services, so a later start reaches the same instance.
 * run reads the actions from the start.do property, applies each one through tap, drag, leave,
 * reopen or a locale change, and prints screen() after each. screen reads main's static fields and
 * main.mostCurrent, and advances logsShown and toastsShown so each log line and toast is printed
 * only once.
 */
package mkm.number.puzzle;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Runs the app in its host, Robolectric, doing only what Android would: creates main, creates and
 * starts the services the app starts, runs the main looper. Prints the screen, then carries out the
 * actions given in -Dstart.do (separated by ";"): "tap TEXT" clicks a visible text or dialog button,
 * "drag R C R C" drags on the board from one cell (row, column) to another, "leave" leaves the app,
 * "country CC" sets the device's country, "reopen" closes the game's activity and opens it again from
 * the icon in the same process, "tap X" clicks the open popup's exit button (listed as [X]).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * One instance per service class for the whole run; a second start of the same class calls
     * onStartCommand on it again. launch clears it.
     */
    private static final HashMap<Class<?>, Service> services = new HashMap<>();
    /**
     * How many B4A log items and toasts screen has already printed; reset by launch.
     */
    private static int logsShown, toastsShown;

    // The same on Android 9, where the reminder schedules itself: -Dtest=Start#runOnSdk28
    @Test
    @Config(sdk = 28)
    public void runOnSdk28() throws Exception {
        run();
    }

    @Test
    public void run() throws Exception {
        ActivityController<main> app = launch();
        System.out.println(screen());
        // With no property the split yields a single empty entry, which the isEmpty test below
        // skips.
        for (String action : System.getProperty("start.do", "").split(";")) {
            // The limit of 2 keeps everything after the verb as one argument, so "tap RESUME GAME"
            // taps the text "RESUME GAME".
            String[] a = action.trim().split(" ", 2);
            if (a[0].isEmpty()) continue;
            Thread.sleep(600); // a person's pace: the game ignores a click within 500 ms of the last
            if (a[0].equals("tap")) tap(a[1]);
            else if (a[0].equals("drag")) {
                // "drag 1 2 3 2" gives n = [1, 2, 3, 2], a press on row 1, column 2 and a release
                // on row 3, column 2; unknown verbs do nothing but are still printed below.
                String[] n = a[1].trim().split("\\s+");
                drag(Integer.parseInt(n[0]), Integer.parseInt(n[1]), Integer.parseInt(n[2]), Integer.parseInt(n[3]));
            } else if (a[0].equals("leave")) leave(app);
            else if (a[0].equals("reopen")) app = reopen(app);
            else if (a[0].equals("country")) Locale.setDefault(new Locale("", a[1].trim()));
            System.out.println("> " + action.trim() + "\n" + screen());
        }
    }

    public static ActivityController<main> launch() {
        services.clear();
        logsShown = toastsShown = 0;
        // setup() runs create, start, postCreate, resume and visible; main's activity_create waits
        // for the starter, which runServices lets run.
        ActivityController<main> c = Robolectric.buildActivity(main.class).setup();
        runServices();
        return c;
    }

    // Creates each service the app started (once, as Android does) and hands it the start intent.
    public static void runServices() {
        // Idling first runs work the activity posted, so its service starts are queued before the
        // queue is read.
        idle();
        Intent i;
        // getNextStartedService removes each intent it returns; starts queued by a service while
        // it runs are picked up by the same loop.
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                Class<? extends Service> cls = Class.forName(i.getComponent().getClassName()).asSubclass(Service.class);
                Service s = services.get(cls);
                // create() runs onCreate only for the first start of a class.
                if (s == null) services.put(cls, s = Robolectric.buildService(cls, i).create().get());
                // Every start gets flags 0 and start id 1.
                s.onStartCommand(i, 0, 1);
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
            // Lets work posted by the service run before the next intent is taken.
            idle();
        }
    }

    public static void idle() {
        // Runs the main looper's tasks that fall due within the next three seconds of its clock,
        // so delayed steps such as the piece slide's 60 ms sleeps finish before the next action.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    public static void leave(ActivityController<main> app) {
        // Pausing raises activity_pause, which stores the board and may start reminder;
        // runServices then runs that start.
        app.pause().stop();
        runServices();
    }

    // The activity is finished and destroyed; the icon starts it again in the living process.
    public static ActivityController<main> reopen(ActivityController<main> app) {
        // Finishing before the pause makes isFinishing() true, so main logs UserClosed = true.
        app.get().finish();
        app.pause().stop().destroy();
        runServices();
        // processBA still exists in this process, so the new main has firstTime false and goes
        // straight to the game through _consentstateavailable.
        app = Robolectric.buildActivity(main.class).setup();
        runServices();
        return app;
    }

    // The open popup's exit button: it has no text, its art shows an X.
    private static View exitButton() {
        // Null when no popup is open or when its exit view is not in the visible tree, which also
        // rules out a view under a hidden parent.
        View x = main.mostCurrent._popup == null ? null : main.mostCurrent._popup._exit_btn.getObject();
        return visible().contains(x) ? x : null;
    }

    public static void tap(String text) {
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        if (d != null && d.isShowing()) {
            // Only the positive and negative buttons are checked, and a matching dialog button
            // wins over any text on the screen.
            for (int b : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE})
                if (d.getButton(b).getText().toString().equals(text)) {
                    d.getButton(b).performClick();
                    idle();
                    return;
                }
        }
        // "X" starts as the exit button, but a TextView whose text is exactly "X" replaces it.
        View found = text.equals("X") ? exitButton() : null;
        // The last match in tree order wins.
        for (View v : visible()) if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) found = v;
        if (found == null) throw new IllegalArgumentException("No visible text: " + text);
        found.performClick();
        idle();
    }

    // Presses at the centre of one cell of the board and releases at the centre of another.
    public static void drag(int row1, int col1, int row2, int col2) {
        View board = main.mostCurrent._board_pnl.getObject();
        // The cell size is read from the first piece, so the board must hold at least one piece.
        int size = ((puzzle) main.mostCurrent._pieces.Get(0))._cellsize;
        long t = SystemClock.uptimeMillis();
        for (int[] p : new int[][] {{MotionEvent.ACTION_DOWN, row1, col1}, {MotionEvent.ACTION_UP, row2, col2}}) {
            // Cells are 1-based, x comes from the column and y from the row; with _boardleft 16
            // and size 262, column 2 gives x = 16 + 1.5 * 262 = 409. No ACTION_MOVE is sent, since
            // main's board handler acts only on down and up.
            MotionEvent e = MotionEvent.obtain(t, t, p[0], main._boardleft + (p[2] - 0.5f) * size, main._boardtop + (p[1] - 0.5f) * size, 0);
            board.dispatchTouchEvent(e);
        }
        idle();
    }

    public static ArrayList<View> visible() {
        // Depth-first order, each parent before its children; a hidden view removes its whole
        // subtree.
        ArrayList<View> all = new ArrayList<>();
        collect(main.mostCurrent.getWindow().getDecorView(), all);
        return all;
    }

    private static void collect(View v, ArrayList<View> all) {
        if (v.getVisibility() != View.VISIBLE) return;
        all.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), all);
    }

    // The visible texts, the board as rows of numbers (. = empty), an open dialog, what the stand-ins
    // logged and the toast shown since, alarms, notifications and what was opened.
    public static String screen() {
        StringBuilder sb = new StringBuilder("texts:");
        View x = exitButton();
        for (View v : visible())
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(" [").append(((TextView) v).getText().toString().replace("\n", " ")).append("]");
            else if (v == x) sb.append(" [X]");
        if (main._grid != null && main._grid.Board.IsInitialized()) {
            sb.append("\nboard:");
            for (int i = 0; i < main._grid.Board.getSize(); i++) {
                // A new line starts every Cols cells; with Cols 3 the cells 1, 0, 2 print as "  1
                // .  2".
                if (i % main._grid.Cols == 0) sb.append("\n");
                int v = (int) main._grid.Board.Get(i);
                sb.append(String.format("%3s", v == 0 ? "." : String.valueOf(v)));
            }
        }
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        if (d != null && d.isShowing())
            sb.append("\ndialog: ").append(shadowOf(d).getMessage()).append(" [").append(d.getButton(AlertDialog.BUTTON_POSITIVE).getText())
                    .append("] [").append(d.getButton(AlertDialog.BUTTON_NEGATIVE).getText()).append("]");
        java.util.List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("B4A");
        // logsShown also moves past the skipped "*" lines, so those lines are never reconsidered.
        for (; logsShown < logs.size(); logsShown++)
            if (!logs.get(logsShown).msg.startsWith("*")) sb.append("\nlog: ").append(logs.get(logsShown).msg);
        // Only the latest toast is printed, even if several were shown since the last screen.
        if (ShadowToast.shownToastCount() > toastsShown) sb.append("\ntoast: ").append(ShadowToast.getTextOfLatestToast());
        toastsShown = ShadowToast.shownToastCount();
        Context app = RuntimeEnvironment.getApplication();
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms())
            sb.append("\nalarm: in ").append((a.triggerAtTime - System.currentTimeMillis() + 60000) / 3600000).append(" h for ").append(shadowOf(a.operation).getSavedIntent().getComponent().getShortClassName());
        for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications())
            sb.append("\nnotification: ").append(n.extras.getString(Notification.EXTRA_TITLE)).append(": ").append(n.extras.getString(Notification.EXTRA_TEXT));
        // Each started activity is taken from the queue, so it is printed once.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (opened != null) sb.append("\nopened: ").append(opened.getAction()).append(" ").append(opened.getDataString() != null ? opened.getDataString() : opened.getStringExtra(Intent.EXTRA_TEXT));
        return sb.toString();
    }
}
