/*
 * Service that reminds the player to come back. A broadcast receiver or a scheduled start launches
 * it. Its lifecycle callbacks forward into one process-wide BA object, which holds the loaded subs
 * and raises the service_create, service_start and service_destroy events. The start logic is a
 * resumable state machine: on Android below S it schedules the next start and posts a notification
 * when starter's last-run time is old enough, and after that it drops foreground mode.
 */
package mkm.number.puzzle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;

import b4a.example.dateutils;

public class reminder extends  android.app.Service{
	public static class reminder_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
            // Forwards the broadcast to this service and wraps the original intent as an extra so
            // the start handling can recover it.
            BA.LogInfo("** Receiver (reminder) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, reminder.class);
			if (intent != null)
				 in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
		}

	}
    static reminder mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public Common __c = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public starter _starter = null;
    public utils _utils = null;
    public xuiviewsutils _xuiviewsutils = null;
    public static Class<?> getObject() {
		return reminder.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // processBA is static, so only the first creation in a process builds it, runs main's
        // process-globals initializer by reflection and loads this class's subs. A failure in that
        // reflection is rethrown unchecked and stops creation.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "mkm.number.puzzle", "mkm.number.puzzle.reminder");
		    if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
		    }
            try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "mkm.number.puzzle.reminder", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // service_create is raised here only when the starter helper allows it; otherwise the
        // deferred path in onStartCommand raises it later.
        if (!ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
				
		} else {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (reminder) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// If the helper does not run handleStart at once, the start waits for layout. That
    	// deferred path raises service_create first, so the two events keep their order.
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (reminder) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		return android.app.Service.START_NOT_STICKY;
    }
	@Override
	public void onTaskRemoved(android.content.Intent rootIntent) {
		super.onTaskRemoved(rootIntent);
	}
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (reminder) Start **");
    	// When service_start takes a parameter, the start intent is wrapped and passed; otherwise
    	// the sub gets no arguments, and if it is absent nothing is raised.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		} else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (reminder) Destroy **");
		// The destroy event fires before service and mostCurrent are cleared, so its handler can
		// still reach them.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}public static String  _process_globals() throws Exception{
return "";
}
public static String  _service_create() throws Exception{
return "";
}
public static void  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// parent is null, but through it the state machine reaches only static members (getObject,
// _shownotification, mostCurrent), which Java resolves by type.
new ResumableSub_Service_Start(null,_startingintent).resume(processBA, null);
}
public static class ResumableSub_Service_Start extends BA.ResumableSub {
public ResumableSub_Service_Start(mkm.number.puzzle.reminder parent,anywheresoftware.b4a.objects.IntentWrapper _startingintent) {
this.parent = parent;
this._startingintent = _startingintent;
}
mkm.number.puzzle.reminder parent;
anywheresoftware.b4a.objects.IntentWrapper _startingintent;
anywheresoftware.b4a.phone.Phone _p = null;
String[] _str = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        // Each case sets the next state before its work. A break loops to that state, and a return
        // ends this resume call with the state kept.
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_p = new anywheresoftware.b4a.phone.Phone();
if (true) break;

case 1:
this.state = 6;
// On API level S (31) or higher the flow goes to state 3, which returns before the scheduling and
// notification steps.
if (_p.getSdkVersion()>=android.os.Build.VERSION_CODES.S) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
return;

case 6:
this.state = 7;
// Schedule the next run in 48 hours.
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,parent.getObject(),anywheresoftware.b4a.keywords.Common.DateTime.getNow()+172800000L,anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 7:
this.state = 10;
// Notify only if the app has not been run in the last 48 hours.
if (mkm.number.puzzle.starter._last_run /*long*/ <anywheresoftware.b4a.keywords.Common.DateTime.getNow()-172800000L) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_str = new String[]{"Exercise your brain, Enjoy now!","Play now and enjoy!","Challenge your brain and enjoy!"};
// Rnd's upper bound is exclusive, so the index is 0, 1 or 2.
parent._shownotification(_str[anywheresoftware.b4a.keywords.Common.Rnd(0,_str.length)]);
 if (true) break;

case 10:
this.state = -1;
// Sleep(0) pauses the sub and lets queued messages run; on resume, state 11 stops automatic
// foreground through the current service instance.
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,0);
this.state = 11;
return;
case 11:
this.state = -1;
;
parent.mostCurrent._service.StopAutomaticForeground();
if (true) break;

            }
        }
    }
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _shownotification(String msg) throws Exception{
anywheresoftware.b4a.phone.Phone _phone1 = null;
barxdroid.NotificationBuilder.NotificationBuilder _notif = null;
anywheresoftware.b4j.object.JavaObject _context = null;
anywheresoftware.b4j.object.JavaObject _channel = null;
anywheresoftware.b4j.object.JavaObject _manager = null;
_phone1 = new anywheresoftware.b4a.phone.Phone();
_notif = new barxdroid.NotificationBuilder.NotificationBuilder();
_notif.Initialize(processBA);
_notif.setDefaultSound(anywheresoftware.b4a.keywords.Common.False);
_notif.setDefaultVibrate(anywheresoftware.b4a.keywords.Common.False);
_notif.setContentTitle(anywheresoftware.b4a.keywords.Common.Application.getLabelName());
_notif.setContentText(msg);
_notif.setActivity(processBA,mostCurrent._main.getObject());
_notif.setAutoCancel(anywheresoftware.b4a.keywords.Common.True);
_notif.setSmallIcon("notif_icon");
_notif.setLargeIcon(anywheresoftware.b4a.keywords.Common.Application.getIcon().getObject());
// Android 8+ requires a notification channel.
if (_phone1.getSdkVersion()>=android.os.Build.VERSION_CODES.O) { 
_context = new anywheresoftware.b4j.object.JavaObject();
_context.InitializeContext(processBA);
_manager = new anywheresoftware.b4j.object.JavaObject();
_manager.InitializeStatic("android.app.NotificationManager");
_channel = new anywheresoftware.b4j.object.JavaObject();
// A channel is created at low importance; registering an id that already exists creates no
// duplicate.
_channel.InitializeNewInstance("android.app.NotificationChannel",new Object[]{"MyChannelId1",anywheresoftware.b4a.keywords.Common.Application.getLabelName(),_manager.GetField("IMPORTANCE_LOW")});
anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _context.RunMethod("getSystemService",new Object[]{"notification"})).RunMethod("createNotificationChannel",new Object[]{_channel.getObject()});
anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _notif.getObject()).RunMethod("setChannelId",new Object[]{"MyChannelId1"});
 };
// Notification id 1 is reused, so a new reminder replaces one still showing.
_notif.Notify(processBA,1);
return "";
}
}
