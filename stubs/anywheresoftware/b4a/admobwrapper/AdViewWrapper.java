// Stand-in for the AdMob library (an ad service, not rebuilt). The banner is a plain view that logs
// what it loads; interstitial and rewarded ads are ready after LoadAd, and Show raises their closed
// event (the rewarded ad raises its reward first). Nothing is fetched and nothing is paid.
package anywheresoftware.b4a.admobwrapper;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AdViewWrapper extends ViewWrapper<TextView> {
    protected TextView make(android.content.Context context) {
        TextView t = new TextView(context);
        t.setText("AD");
        t.setGravity(Gravity.CENTER);
        t.setBackgroundColor(Color.LTGRAY);
        t.setTextColor(Color.BLACK);
        return t;
    }

    public void Initialize2(BA ba, String eventName, String adUnitId) {
        // The event name and ad unit id are ignored in this stub, so the banner raises no load
        // events, unlike the AdMob wrapper, which raises them under that event name.
        Initialize(ba, "");
    }

    public void LoadAd() {
        BA.LogInfo("banner: personalized ad loaded");
    }

    public void NonPersonalizedAds() {
        BA.LogInfo("banner: non-personalized ad loaded");
    }

    // An ad that is ready once loaded; Show raises <eventName>_adclosed.
    public static class InterstitialAdWrapper {
        protected BA ba;
        protected String eventName;
        private boolean ready;

        public void Initialize(BA ba, String eventName, String adUnitId) {
            this.ba = ba;
            this.eventName = eventName;
        }

        public void LoadAd() {
            ready = true;
        }

        public boolean getReady() {
            return ready;
        }

        public void Show() {
            ready = false;
            BA.LogInfo(eventName + ": ad shown");
            BA.handler.post(() -> {
                beforeClose();
                ba.raiseEvent(this, eventName + "_adclosed");
            });
        }

        protected void beforeClose() {
        }
    }

    // A rewarded ad: shown to the end, it raises <eventName>_rewarded before closing.
    public static class RewardedVideoAdWrapper extends InterstitialAdWrapper {
        protected void beforeClose() {
            ba.raiseEvent(this, eventName + "_rewarded", (Object) null);
        }
    }

    // Starts the ad service: raises mobileads_ready.
    public static class MobileAdsWrapper {
        public MobileAdsWrapper Initialize(final BA ba) {
            BA.handler.post(() -> ba.raiseEvent(this, "mobileads_ready"));
            return this;
        }
    }
}
