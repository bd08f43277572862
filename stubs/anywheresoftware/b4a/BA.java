// Stand-in for the B4A runtime's BA: the context, the event target and the sub table of a module or
// class, and the dispatch of events to subs and to resumable subs waiting in Wait For.
package anywheresoftware.b4a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;

public class BA {
    public static Context applicationContext;
    public static Handler handler;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<>();
    public Context context;
    public final Object eventsTarget;
    public final String className;
    public HashMap<String, Method> htSubs;
    public Object service;
    private boolean activityPaused = true;
    private Exception lastException;
    private final HashMap<String, ArrayList<Object[]>> waiting = new HashMap<>();

    /**
     * processBA and packageName are ignored in this stub, and each new BA replaces the static
     * handler; the B4A runtime keeps the process BA.
     */
    public BA(Context context, Object eventsTarget, BA processBA, String packageName, String className) {
        this.context = context;
        this.eventsTarget = eventsTarget;
        this.className = className;
        applicationContext = context.getApplicationContext();
        handler = new Handler(Looper.getMainLooper());
    }

    public BA(BA parent, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
        this.context = parent.context;
        this.eventsTarget = eventsTarget;
        this.htSubs = htSubs;
        this.className = className;
        this.activityPaused = false;
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        // Always false in this stub; in the B4A runtime it is true when the app runs in the
        // debugger's shell mode.
        return false;
    }

    public static void LogInfo(String msg) {
        Log.i("B4A", msg);
    }

    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<>();
        for (Method m : cls.getMethods())
            if (m.getName().startsWith("_")) htSubs.put(m.getName().substring(1).toLowerCase(), m);
    }

    public void setActivityPaused(boolean paused) {
        activityPaused = paused;
    }

    public boolean isActivityPaused() {
        return activityPaused;
    }

    public void runHook(String name, Object target, Object[] args) {
    }

    public void setLastException(Exception e) {
        lastException = e;
    }

    // Wait For: the sub resumes at the next event of that name (from that sender, when one is given).
    public void waitFor(String event, ResumableSub rs, Object sender) {
        waiting.computeIfAbsent(event.toLowerCase(), k -> new ArrayList<>()).add(new Object[] {rs, sender});
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
        event = event.toLowerCase();
        try {
            ArrayList<Object[]> ws = waiting.get(event);
            if (ws != null) for (Object[] w : ws) {
                if (w[1] == null || w[1] == sender) {
                    ws.remove(w);
                    senderHolder.set(sender);
                    ((ResumableSub) w[0]).resume(this, params);
                    return null;
                }
            }
            Method m = htSubs == null ? null : htSubs.get(event);
            if (m == null) {
                if (throwErrorIfMissingSub) throw new RuntimeException("Sub " + event + " was not found.");
                return null;
            }
            if (activityPaused && !allowDuringPause) return null;
            Class<?>[] types = m.getParameterTypes();
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) args[i] = convert(params == null || i >= params.length ? null : params[i], types[i]);
            senderHolder.set(sender);
            return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : eventsTarget, args);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static Object convert(Object o, Class<?> t) {
        if (t == int.class) return (int) ObjectToNumber(o);
        if (t == long.class) return (long) ObjectToNumber(o);
        if (t == float.class) return (float) ObjectToNumber(o);
        if (t == double.class) return ObjectToNumber(o);
        if (t == boolean.class) return ObjectToBoolean(o);
        if (t == String.class && o != null) return String.valueOf(o);
        return o;
    }

    public static double ObjectToNumber(Object o) {
        if (o == null) return 0;
        if (o instanceof Number) return ((Number) o).doubleValue();
        return Double.parseDouble(String.valueOf(o).trim());
    }

    public static boolean ObjectToBoolean(Object o) {
        return o instanceof Boolean ? (Boolean) o : Boolean.parseBoolean(String.valueOf(o));
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : NumberToString(o);
    }

    public static String NumberToString(Object o) {
        if (o instanceof Double || o instanceof Float) {
            double d = ((Number) o).doubleValue();
            if (d == Math.floor(d) && Math.abs(d) < 1e15) return String.valueOf((long) d);
        }
        return String.valueOf(o);
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    public interface IterableList {
        int getSize();

        Object Get(int index);
    }

    // A sub that can stop at Sleep or Wait For and go on later from its state.
    public abstract static class ResumableSub {
        public int state;
        public int catchState;
        public BA waitForBA;
        public boolean completed;
        public Object returnValue;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface Version {
        float value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface ShortName {
        String value();
    }
}
