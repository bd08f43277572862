// Stand-in for B4A's LayoutBuilder: LoadLayout inflates res/layout/<name>.xml into the parent; each
// view's android:tag is its designer name. It binds the module's field _<name> where one is declared
// and runs designerscripts.LS_<name> with those views and the parent's size.
package anywheresoftware.b4a.keywords;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class LayoutBuilder {
    private static double scaleRate;

    public static class ViewWrapperAndAnchor {
        public final ConcreteViewWrapper vw = new ConcreteViewWrapper();
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    // Scales positions and sizes by 1 + rate * (screen size against a 320 x 480 dip screen - 1).
    public static void scaleAll(Map<String, ViewWrapperAndAnchor> views) {
        double screen = (Common.PerXToCurrent(100, null) + Common.PerYToCurrent(100, null)) / Common.Density / 800.0;
        double s = 1 + scaleRate * (screen - 1);
        for (ViewWrapperAndAnchor v : views.values())
            v.vw.SetLayout((int) (v.vw.getLeft() * s), (int) (v.vw.getTop() * s), (int) (v.vw.getWidth() * s), (int) (v.vw.getHeight() * s));
    }

    @SuppressWarnings("unchecked")
    public static void loadLayout(BA ba, PanelWrapper parent, String name) throws Exception {
        // Layouts come from Android XML resources here, whereas B4A loads its designer .bal files
        // from the assets.
        ViewGroup root = (ViewGroup) LayoutInflater.from(ba.context).inflate(
                ba.context.getResources().getIdentifier(name, "layout", ba.context.getPackageName()), null);
        HashMap<String, ViewWrapperAndAnchor> views = new HashMap<>();
        collect(ba, root, views);
        while (root.getChildCount() > 0) {
            View v = root.getChildAt(0);
            root.removeViewAt(0);
            parent.getObject().addView(v);
        }
        String pkg = ba.context.getPackageName();
        // The script gets null layout values, whereas B4A passes the values of the layout variant
        // chosen for the device.
        Class.forName(pkg + ".designerscripts.LS_" + name).getMethod("LS_general", BA.class, View.class, LayoutValues.class,
                Map.class, Map.class, int.class, int.class, float.class)
                .invoke(null, ba, parent.getObject(), null, null, views, parent.getWidth(), parent.getHeight(), Common.Density);
    }

    @SuppressWarnings("unchecked")
    private static void collect(BA ba, ViewGroup group, HashMap<String, ViewWrapperAndAnchor> views) throws Exception {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            String name = String.valueOf(v.getTag()).toLowerCase();
            ViewWrapperAndAnchor w = new ViewWrapperAndAnchor();
            w.vw.setObject(v);
            views.put(name, w);
            Field f = fieldOf(ba, "_" + name);
            if (f != null) {
                AbsObjectWrapper<Object> wrapper = (AbsObjectWrapper<Object>) f.getType().getDeclaredConstructor().newInstance();
                wrapper.setObject(v);
                f.set(Modifier.isStatic(f.getModifiers()) ? null : (ba.eventsTarget != null ? ba.eventsTarget : ba.context), wrapper);
            }
            if (v instanceof ViewGroup) collect(ba, (ViewGroup) v, views);
        }
    }

    private static Field fieldOf(BA ba, String name) {
        try {
            return Class.forName(ba.className).getField(name);
        } catch (Exception e) {
            return null;
        }
    }
}
