// Stand-in for the Firebase analytics library (a service not rebuilt): available where the package
// com.google.android.gms is installed; each event is logged.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

public class FirebaseAnalyticsWrapper {
    private boolean initialized;

    public boolean getIsGooglePlayServicesAvailable() {
        try {
            BA.applicationContext.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void Initialize() {
        initialized = true;
    }

    public boolean IsInitialized() {
        return initialized;
    }

    public void SendEvent(String name, Map params) {
        // This only logs the event, whereas the library sends it to Firebase Analytics.
        BA.LogInfo("analytics event: " + name + (params.IsInitialized() ? " " + params.getObject() : ""));
    }
}
