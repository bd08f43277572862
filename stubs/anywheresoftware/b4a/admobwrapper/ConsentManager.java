// Stand-in for the ad consent library (a service, not rebuilt). The EEA is read from the device
// locale's country; the form is a plain dialog whose answer is kept in the app's preferences.
package anywheresoftware.b4a.admobwrapper;

import android.app.AlertDialog;
import android.content.SharedPreferences;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.util.Arrays;
import java.util.Locale;

public class ConsentManager {
    public final String STATE_PERSONALIZED = "PERSONALIZED", STATE_NON_PERSONALIZED = "NON_PERSONALIZED";
    private static final java.util.List<String> EEA = Arrays.asList("AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR",
            "DE", "GR", "HU", "IS", "IE", "IT", "LV", "LI", "LT", "LU", "MT", "NL", "NO", "PL", "PT", "RO", "SK", "SI", "ES", "SE");
    private BA ba;
    private String eventName;

    private static SharedPreferences prefs() {
        return BA.applicationContext.getSharedPreferences("consent", 0);
    }

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName;
    }

    /**
     * publisherIds is ignored, and infoupdated is always raised with success, whereas the library
     * first asks the consent server.
     */
    public void RequestInfoUpdate(List publisherIds) {
        BA.handler.post(() -> ba.raiseEvent(this, eventName + "_infoupdated", true));
    }

    public boolean getIsRequestLocationInEeaOrUnknown() {
        String country = Locale.getDefault().getCountry();
        return country.length() == 0 || EEA.contains(country);
    }

    public String getConsentState() {
        return prefs().getString("state", "UNKNOWN");
    }

    // Asks personalized or non-personalized; raises <eventName>_formresult(success, adFree) on the caller's BA.
    public void ShowConsentForm(final BA callerBA, String privacyUrl, boolean personalized, boolean nonPersonalized, boolean adFree) {
        // The personalized, nonPersonalized and adFree flags are ignored, so both choices are
        // always offered, whereas the library's consent form shows only the options it is given.
        new AlertDialog.Builder(callerBA.context).setTitle("Ads").setMessage("Show personalized ads? Privacy policy: " + privacyUrl)
                .setPositiveButton("Personalized", (d, w) -> answer(callerBA, STATE_PERSONALIZED))
                .setNegativeButton("Non-personalized", (d, w) -> answer(callerBA, STATE_NON_PERSONALIZED))
                .setCancelable(false).show();
    }

    private void answer(BA callerBA, String state) {
        prefs().edit().putString("state", state).apply();
        // The result always reports success and no ad-free preference.
        callerBA.raiseEvent(this, eventName + "_formresult", true, false);
    }
}
