/*
 * Runs as the first service of the app process and holds game state shared by the other modules.
 * On first creation it builds the shared process context, calls the main class's process-globals
 * setup by reflection, and raises service_create. That event starts a resumable state machine
 * which does several things in order. It starts analytics, makes sure a levels file exists in
 * internal storage, and opens the key-value stores. It then loads the saved settings, waits for
 * mobile ads and consent info, and waits until the main activity is not paused before calling its
 * ConsentStateAvailable sub.
 */
package mkm.number.puzzle;

import android.app.Service;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.FirebaseAnalyticsWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import b4a.example.dateutils;

public class starter extends Service{
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
		// processBA is static, so this one-time setup runs only on the first creation in a
		// process; later instances reuse the same context.
		if (processBA == null) {
			processBA = new BA(this, null, null, "mkm.number.puzzle", "mkm.number.puzzle.starter");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}		
            try {
                // Finds the main class from the package name at run time and calls its static
                // initializeProcessGlobals; any failure aborts creation as a RuntimeException.
                Class<?> c = Class.forName(BA.applicationContext.getPackageName() + ".main");
				c.getMethod("initializeProcessGlobals").invoke(null);
            } catch (Exception e) {
				throw new RuntimeException(e);
			}
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
		}
		// Each service instance gets its own helper, while processBA.service is pointed at the
		// newest instance.
		serviceHelper = new ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "mkm.number.puzzle.starter", processBA, serviceHelper, Common.Density);
		}
		processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
        // Runs after service_create has been raised, so start work queued while waiting can
        // proceed.
        ServiceHelper.StarterHelper.runWaitForLayouts();
	}
    @Override
	public void onStart(android.content.Intent intent, int startId) {
		// The legacy callback delegates with flags and startId both passed as zero.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
		// When StarterHelper.onStartCommand returns true, the empty statement leaves start
		// handling to the Runnable passed in. When it returns false, a Runnable is queued that
		// re-raises service_create before handling the start, then removes its wait entry.
		if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (starter) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY tells Android not to recreate the service after killing it unless new
		// intents are pending.
		return Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        processBA.raiseEvent(null, "service_taskremoved");
    }
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (starter) Start **");
    	// htSubs maps sub names to reflected methods; if no service_start method is found, the
    	// start is only logged.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// A sub that declares a parameter receives the start intent wrapped by StarterHelper.
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, serviceHelper, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
    
	/**
	 * Destruction only logs; no service_destroy event is raised here.
	 */
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }
    @Override
    public android.os.IBinder onBind(android.content.Intent intent) {
		// Returning null means clients cannot bind to this service.
		return null;
    }
public static class starter_BR extends android.content.BroadcastReceiver {

    @Override
    public void onReceive(android.content.Context context, android.content.Intent intent) {
        BA.LogInfo("** Receiver (starter) OnReceive **");
        android.content.Intent in = new android.content.Intent(context, starter.class);
        if (intent != null)
            in.putExtra("b4a_internal_intent", intent);
        ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, true, BA.class);
    }

}
    public static Class<?> getObject() {
		return starter.class;
	}
	public static BA processBA;
    private ServiceHelper serviceHelper;
    /**
     * Set in onCreate and used by the resumable sub to reach the main module's class.
     */
    static starter mostCurrent;
    public Common __c = null;
public static anywheresoftware.b4a.admobwrapper.ConsentManager _consentmanager = null;
public static String _publisherid = "";
public dateutils _dateutils = null;
public xuiviewsutils _xuiviewsutils = null;
public utils _utils = null;
public reminder _reminder = null;
public main _main = null;
public static FirebaseAnalyticsWrapper _analytics = null;
public static long _last_run = 0L;
public static boolean _shownotif = false;
/**
 * Opened on the internal file "savings" and holds the settings read by _loadsettings.
 */
public static b4a.example3.keyvaluestore _savingsstore = null;
public static int _currentlevel = 0;
public static b4a.example3.keyvaluestore _levelsstore = null;
public static b4a.example3.keyvaluestore _filterd_levels = null;
public static int _maxcleared = 0;
public static int _sparecounter = 0;
public static int _hintscount = 0;
public static boolean _rated = false;
public static boolean _pausedlevel = false;
public static int _usedcount = 0;

public static boolean  _application_error(B4AException _error,String _stacktrace) throws Exception{
return true;
}
public static void  _consent_infoupdated(boolean _consentinfoupdatesuccess) throws Exception{
}
/**
 * Reads each setting with a default for a missing key. On a first run this gives pausedlevel
 * false, currentlevel 1, maxcleared 0, hintscount 5, shownotif true and rated false. The store
 * must already be initialized, which state 14 guarantees.
 */
public static String  _loadsettings() throws Exception{
if (_savingsstore._containskey("pausedlevel")) {
_pausedlevel = BA.ObjectToBoolean(_savingsstore._get("pausedlevel"));
}
else {
_pausedlevel = false;
}
if (_savingsstore._containskey("currentlevel")) {
_currentlevel = (int) (BA.ObjectToNumber(_savingsstore._get("currentlevel")));
}
else {
_currentlevel = 1;
}
if (_savingsstore._containskey("maxcleared")) {
_maxcleared = (int) (BA.ObjectToNumber(_savingsstore._get("maxcleared")));
}
else {
_maxcleared = 0;
}
if (_savingsstore._containskey("hintscount")) {
_hintscount = (int) (BA.ObjectToNumber(_savingsstore._get("hintscount")));
}
else {
_hintscount = 5;
}
if (_savingsstore._containskey("shownotif")) {
_shownotif = BA.ObjectToBoolean(_savingsstore._get("shownotif"));
}
else {
_shownotif = true;
}
// Only the key's presence counts here; its stored value is not read.
if (_savingsstore._containskey("rated")) {
_rated = true;
}
else {
_rated = false;
}
// Counts runs: a stored 4 becomes 5 and is written back, and a missing key starts at 1 and is
// saved.
if (_savingsstore._containskey("usedcount")) {
_usedcount = (int) (BA.ObjectToNumber(_savingsstore._get("usedcount"))+1);
_savingsstore._put("usedcount",_usedcount);
}
else {
_usedcount = 1;
_savingsstore._put("usedcount",_usedcount);
}
return "";
}

/**
 * Resets every static to its default and creates fresh store objects, which are not opened until
 * Service_Create reaches state 14.
 */
public static String  _process_globals() throws Exception{
_savingsstore = new b4a.example3.keyvaluestore();
_levelsstore = new b4a.example3.keyvaluestore();
_filterd_levels = new b4a.example3.keyvaluestore();
_analytics = new FirebaseAnalyticsWrapper();
_last_run = 0L;
_shownotif = false;
_currentlevel = 0;
_maxcleared = 0;
_sparecounter = 0;
_hintscount = 0;
_rated = false;
_pausedlevel = false;
_usedcount = 0;
_consentmanager = new anywheresoftware.b4a.admobwrapper.ConsentManager();
_publisherid = main.decodeString(new byte[]{},782247);
return "";
}
public static void  _service_create() throws Exception{
// Resuming with a null result runs the machine until its first Sleep or WaitFor.
ResumableSub_Service_Create rsub = new ResumableSub_Service_Create(null);
rsub.resume(processBA, null);
}
// Resumable state machine for Service_Create: sets up analytics, the level and savings stores, ads and consent.
public static class ResumableSub_Service_Create extends BA.ResumableSub {
public ResumableSub_Service_Create(mkm.number.puzzle.starter parent) {
this.parent = parent;
}
mkm.number.puzzle.starter parent;
AdViewWrapper.MobileAdsWrapper _ads = null;
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state and either breaks to dispatch again or returns to suspend.
    // Sleep and WaitFor later call resume with the state set just before the return.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 6;
// Analytics is initialized only when Google Play services are available; otherwise control goes
// straight to state 6.
if (starter._analytics.getIsGooglePlayServicesAvailable()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
starter._analytics.Initialize();
if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 14;
// The copy happens only when the file is missing, so an existing internal levels file is kept.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"levels")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
// copy the bundled levels file into internal storage
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"levels",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"levels");
if (true) break;

case 10:
this.state = 13;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"levels")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 12;
}if (true) break;

// States 10, 12 and 19 form a poll loop that checks every 100 ms until the copied file exists.
case 12:
this.state = 10;
// wait until the copied levels file exists
anywheresoftware.b4a.keywords.Common.Sleep(starter.processBA,this,100);
this.state = 19;
return;
case 19:
this.state = 10;
if (true) break;

case 13:
this.state = 14;
if (true) break;

case 14:
this.state = 15;
// The stores are opened only after the levels file is present, and settings are loaded after
// savings is open.
starter._levelsstore._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"levels");
starter._savingsstore._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"savings");
_loadsettings();
_ads = new AdViewWrapper.MobileAdsWrapper();
// Suspends until the mobileads_ready event fires, then resumes in state 20.
anywheresoftware.b4a.keywords.Common.WaitFor("mobileads_ready", processBA, this, _ads.Initialize(starter.processBA));
this.state = 20;
return;
case 20:
this.state = 15;
starter._consentmanager.Initialize(starter.processBA,"consent");
starter._consentmanager.RequestInfoUpdate(anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{starter._publisherid}));
anywheresoftware.b4a.keywords.Common.WaitFor("consent_infoupdated", processBA, this, null);
this.state = 21;
return;
case 21:
this.state = 15;
// result[0] carries the boolean passed with the consent_infoupdated event.
_success = (Boolean) result[0];
if (true) break;

case 15:
this.state = 18;
// Polls every 100 ms through states 17 and 22 while the main activity is paused.
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,starter.mostCurrent._main.getObject())) {
this.state = 17;
}
if (true) break;

case 17:
this.state = 18;
anywheresoftware.b4a.keywords.Common.Sleep(starter.processBA,this,100);
this.state = 22;
return;
case 22:
this.state = 15;
if (true) break;

case 18:
// State -1 makes the next loop pass return, ending the machine after the delayed call is queued.
this.state = -1;
anywheresoftware.b4a.keywords.Common.CallSubDelayed(starter.processBA,starter.mostCurrent._main.getObject(),"ConsentStateAvailable");
if (true) break;

            }
        }
    }
}
public static String  _service_destroy() throws Exception{
return "";
}
/**
 * The empty body is enough, since WaitFor only needs this event to be raised.
 */
public static void  _mobileads_ready() throws Exception{
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
public static String  _service_taskremoved() throws Exception{
return "";
}
}
