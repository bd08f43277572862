/*
 * Checks the reminder path. Leaving main starts the reminder service, which on SDK 28 sets an
 * alarm about 48 hours ahead. When the alarm fires after the app has rested that long, the service
 * posts a notification that reopens main. starter._last_run is the time the check measures from,
 * so the test moves it back instead of waiting.
 */
package mkm.number.puzzle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Arrays;

/** Leaving the app starts the reminder, which schedules itself and notifies after 48 h. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    /**
     * 48 * 3600 * 1000 = 172,800,000 ms.
     */
    private static final long HOURS_48 = 48 * 3600 * 1000L;

    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    private static java.util.List<Notification> notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    @Config(sdk = 28)
    public void reminderSchedulesItselfAndNotifiesWhenTheAppRestedFor48h() throws Exception {
        ActivityController<main> app = Host.start();
        Start.leave(app);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        // One minute of slack covers the time between scheduling and this check.
        assertTrue(alarm.triggerAtTime >= System.currentTimeMillis() + HOURS_48 - 60000);
        // the app ran just now: only the alarm is set
        assertTrue(notifications().isEmpty());
        // Back-dates the last run by 48 h plus one second, so the app counts as rested when the
        // alarm goes off.
        starter._last_run = System.currentTimeMillis() - HOURS_48 - 1000;
        // Fires the alarm's PendingIntent, then runs the services it queued.
        alarm.operation.send();
        Start.runServices();
        Notification n = notifications().get(0);
        assertEquals("Number Puzzle", n.extras.getString(Notification.EXTRA_TITLE));
        assertTrue(Arrays.asList("Exercise your brain, Enjoy now!", "Play now and enjoy!", "Challenge your brain and enjoy!")
                .contains(n.extras.getString(Notification.EXTRA_TEXT)));
        assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(main.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        // A fresh alarm is set after notifying, so the reminder keeps coming back.
        assertNotNull(alarms().getNextScheduledAlarm());
    }

    @Test
    public void onSdk31AndUpTheReminderReturnsAtOnce() throws Exception {
        ActivityController<main> app = Host.start();
        Start.leave(app);
        // The service did start, yet it set no alarm and posted nothing.
        assertNotNull(reminder.mostCurrent);
        assertNull(alarms().getNextScheduledAlarm());
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void reminderOffStartsNoService() throws Exception {
        Host.savings("shownotif=false\n");
        // With shownotif=false, pausing main starts no service at all.
        Host.start().pause();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }
}
