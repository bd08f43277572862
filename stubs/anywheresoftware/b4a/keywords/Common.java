// Stand-in for B4A's Common keywords. The generated code calls them on null fields, so every
// member is static. Resumable subs: Sleep posts resume on the main looper; Wait For registers the
// sub with the BA that raises the event; a sub that returns raises "complete" for its wrapper.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;

public class Common {
    public static final boolean True = true, False = false;
    public static final Object Null = null;
    public static final float Density = Resources.getSystem().getDisplayMetrics().density;
    public static final Colors Colors = null;
    public static final DateTime DateTime = null;
    public static final android.view.Gravity Gravity = null;
    public static final Files File = null;
    public static final ApplicationInfo Application = null;
    private static final Random rnd = new Random();

    public static int DipToCurrent(int dip) {
        return (int) (dip * Density);
    }

    /**
     * ba is ignored, so the percentage is of the display's full width in pixels, whereas B4A takes
     * it of the activity's width.
     */
    public static int PerXToCurrent(float percent, BA ba) {
        return (int) (BA.applicationContext.getResources().getDisplayMetrics().widthPixels * percent / 100);
    }

    /**
     * Likewise, this is a percentage of the display's height, not the activity's.
     */
    public static int PerYToCurrent(float percent, BA ba) {
        return (int) (BA.applicationContext.getResources().getDisplayMetrics().heightPixels * percent / 100);
    }

    public static double Floor(double d) { return Math.floor(d); }
    public static double Abs(double d) { return Math.abs(d); }
    public static boolean Not(boolean b) { return !b; }

    // A whole number from min up to, not including, max.
    public static int Rnd(int min, int max) {
        return min + rnd.nextInt(max - min);
    }

    public static Object Sender(BA ba) {
        return BA.senderHolder.get();
    }

    public static void ToastMessageShow(CharSequence text, boolean longDuration) {
        Toast.makeText(BA.applicationContext, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static List ArrayToList(Object[] items) {
        List l = new List();
        l.Initialize();
        for (Object o : items) l.Add(o);
        return l;
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmapResize(String dir, String file, int width, int height, boolean keepAspectRatio) throws Exception {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        try (InputStream in = Files.open(dir, file)) {
            b.setObject(BitmapFactory.decodeStream(in));
        }
        return b.Resize(width, height, keepAspectRatio);
    }

    public static void Sleep(final BA ba, final BA.ResumableSub rs, int ms) {
        BA.handler.postDelayed(() -> resume(ba, rs, null), Math.max(0, ms));
    }

    private static void resume(BA ba, BA.ResumableSub rs, Object[] result) {
        try {
            rs.resume(ba, result);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object sender) {
        if (sender instanceof ResumableSubWrapper) {
            final BA.ResumableSub awaited = ((ResumableSubWrapper) sender).getObject();
            if (awaited.completed) {
                BA.handler.post(() -> resume(ba, rs, new Object[] {awaited.returnValue}));
                return;
            }
            awaited.waitForBA = ba;
            sender = awaited;
        }
        ba.waitFor(event, rs, sender);
    }

    public static void ReturnFromResumableSub(BA.ResumableSub rs, Object value) {
        rs.completed = true;
        rs.returnValue = value;
        if (rs.waitForBA != null) rs.waitForBA.raiseEvent(rs, "complete", value);
    }

    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }

    // The BA of a module (its static processBA) or of a class instance.
    private static BA targetBA(Object component) throws Exception {
        if (component instanceof B4AClass) return ((B4AClass) component).getBA();
        return (BA) ((Class<?>) component).getField("processBA").get(null);
    }

    public static boolean IsPaused(BA ba, Object component) throws Exception {
        BA target = targetBA(component);
        return target == null || target.isActivityPaused();
    }

    public static Object CallSubNew(BA ba, Object component, String sub) throws Exception {
        return CallSubNew3(ba, component, sub, null, null);
    }

    public static Object CallSubNew2(BA ba, Object component, String sub, Object arg) throws Exception {
        return CallSubNew3(ba, component, sub, arg, null);
    }

    // A paused activity runs no sub: the call is dropped.
    public static Object CallSubNew3(BA ba, Object component, String sub, Object arg1, Object arg2) throws Exception {
        BA target = targetBA(component);
        if (target == null) return null;
        return target.raiseEvent2(null, false, sub, true, arg1, arg2);
    }

    /**
     * This only posts the call, so a target that is not running is not started and the call is
     * lost, whereas B4A's CallSubDelayed starts the target and runs the sub once it is ready.
     */
    public static void CallSubDelayed(final BA ba, final Object component, final String sub) {
        BA.handler.post(() -> {
            try {
                CallSubNew(ba, component, sub);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    private static Intent intentOf(Object o) {
        return o instanceof Intent ? (Intent) o : new Intent(BA.applicationContext, (Class<?>) o);
    }

    public static void StartActivity(BA ba, Object activity) {
        Intent i = intentOf(activity);
        if (!(ba.context instanceof Activity)) i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ba.context.startActivity(i);
    }

    public static void StartService(BA ba, Object service) {
        BA.applicationContext.startService(intentOf(service));
    }

    // An alarm that broadcasts to the service's receiver (<service>$<name>_BR) at the given time.
    public static void StartServiceAt(BA ba, Object service, long time, boolean duringSleep) throws Exception {
        Class<?> cls = (Class<?>) service;
        Context c = BA.applicationContext;
        Intent i = new Intent(c, Class.forName(cls.getName() + "$" + cls.getSimpleName() + "_BR"));
        PendingIntent pi = PendingIntent.getBroadcast(c, 1, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) c.getSystemService(Context.ALARM_SERVICE)).set(duringSleep ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC, time, pi);
    }

    // File: DirAssets reads through the AssetManager, DirInternal is the app's files folder.
    public static class Files {
        public static String getDirAssets() { return "AssetsDir"; }
        public static String getDirInternal() { return BA.applicationContext.getFilesDir().toString(); }

        static InputStream open(String dir, String file) throws Exception {
            if (dir.equals(getDirAssets())) return BA.applicationContext.getAssets().open(file);
            return new java.io.FileInputStream(new java.io.File(dir, file));
        }

        public static boolean Exists(String dir, String file) {
            if (!dir.equals(getDirAssets())) return new java.io.File(dir, file).exists();
            try (InputStream in = open(dir, file)) {
                return true;
            } catch (Exception e) {
                return false;
            }
        }

        public static void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget) throws Exception {
            try (InputStream in = open(dirSource, fileSource); OutputStream out = new FileOutputStream(new java.io.File(dirTarget, fileTarget))) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            }
        }
    }

    public static class ApplicationInfo {
        public static String getLabelName() {
            return BA.applicationContext.getApplicationInfo().loadLabel(BA.applicationContext.getPackageManager()).toString();
        }

        public static CanvasWrapper.BitmapWrapper getIcon() {
            CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
            b.setObject(((BitmapDrawable) BA.applicationContext.getApplicationInfo().loadIcon(BA.applicationContext.getPackageManager())).getBitmap());
            return b;
        }
    }
}
