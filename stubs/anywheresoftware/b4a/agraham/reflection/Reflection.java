// Stand-in for the Reflection library: methods called by name on Target, and a touch listener that
// raises a sub.
package anywheresoftware.b4a.agraham.reflection;

import android.view.View;

import anywheresoftware.b4a.BA;

import java.util.HashMap;

public class Reflection {
    public Object Target;
    private static final HashMap<String, Class<?>> PRIMITIVES = new HashMap<>();

    static {
        for (Class<?> c : new Class<?>[] {int.class, float.class, long.class, double.class, boolean.class})
            PRIMITIVES.put("java.lang." + c.getName(), c);
    }

    // The sub gets (view, action, x, y, motionEvent); its return value tells whether the touch is consumed.
    public void SetOnTouchListener(final BA ba, final String sub) {
        ((View) Target).setOnTouchListener((v, e) ->
                Boolean.TRUE.equals(ba.raiseEvent(v, sub, v, e.getAction(), e.getX(), e.getY(), e)));
    }

    public Object RunMethod4(String method, Object[] args, String[] types) throws Exception {
        Class<?>[] cls = new Class<?>[types.length];
        for (int i = 0; i < types.length; i++)
            cls[i] = PRIMITIVES.containsKey(types[i]) ? PRIMITIVES.get(types[i]) : Class.forName(types[i]);
        return Target.getClass().getMethod(method, cls).invoke(Target, args);
    }
}
