// Stand-in for B4A's ServiceHelper. StarterHelper: what starts before the starter service has been
// created waits in a queue, and starter.onCreate runs the queue at its end (runWaitForLayouts).
package anywheresoftware.b4a.objects;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class ServiceHelper {
    private final Service service;

    public ServiceHelper(Service service) {
        this.service = service;
    }

    public static void init() {
    }

    public void StopAutomaticForeground() {
        service.stopForeground(true);
    }

    public static class StarterHelper {
        private static final ArrayList<Runnable> waiting = new ArrayList<>();
        private static boolean starterCreated;

        // Runs the work at once when the starter service exists; else queues it and starts the starter.
        public static void addWaitForLayout(Runnable r) {
            if (starterCreated) {
                r.run();
                return;
            }
            waiting.add(r);
            Context c = BA.applicationContext;
            try {
                c.startService(new Intent(c, Class.forName(c.getPackageName() + ".starter")));
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
        }

        // The queue is emptied as a whole by runWaitForLayouts.
        public static void removeWaitForLayout() {
        }

        public static void runWaitForLayouts() {
            starterCreated = true;
            ArrayList<Runnable> queued = new ArrayList<>(waiting);
            waiting.clear();
            for (Runnable r : queued) r.run();
        }

        public static boolean onStartCommand(BA ba, Runnable handleStart) {
            if (!starterCreated) return false;
            handleStart.run();
            return true;
        }

        public static boolean startFromServiceCreate(BA ba, boolean b) {
            return starterCreated;
        }

        public static void startServiceFromReceiver(Context context, Intent intent, boolean starter, Class<?> cls) {
            context.startService(intent);
        }

        // A service started by an alarm gets the receiver's intent.
        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA ba) {
            IntentWrapper iw = new IntentWrapper();
            if (intent != null && intent.hasExtra("b4a_internal_intent")) intent = intent.getParcelableExtra("b4a_internal_intent");
            iw.setObject(intent);
            return iw;
        }
    }
}
