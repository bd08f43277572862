// Stand-in for the NotificationBuilder library: an android.app.Notification.Builder, posted through
// the NotificationManager.
package barxdroid.NotificationBuilder;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import anywheresoftware.b4a.BA;

public class NotificationBuilder {
    private Notification.Builder builder;

    public void Initialize(BA ba) {
        builder = new Notification.Builder(BA.applicationContext);
    }

    public Notification.Builder getObject() {
        return builder;
    }

    /**
     * Passing true leaves the builder unchanged here, while the NotificationBuilder library turns
     * on the default sound through the builder's defaults; setDefaultVibrate below behaves the
     * same way for vibration.
     */
    public void setDefaultSound(boolean on) {
        if (!on) builder.setSound(null);
    }

    public void setDefaultVibrate(boolean on) {
        if (!on) builder.setVibrate(null);
    }

    public void setContentTitle(String title) { builder.setContentTitle(title); }
    public void setContentText(String text) { builder.setContentText(text); }
    public void setAutoCancel(boolean on) { builder.setAutoCancel(on); }
    public void setLargeIcon(Bitmap bmp) { builder.setLargeIcon(bmp); }

    public void setSmallIcon(String drawableName) {
        Context c = BA.applicationContext;
        builder.setSmallIcon(c.getResources().getIdentifier(drawableName, "drawable", c.getPackageName()));
    }

    public void setActivity(BA ba, Object activity) {
        Intent i = new Intent(BA.applicationContext, (Class<?>) activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        builder.setContentIntent(PendingIntent.getActivity(BA.applicationContext, 0, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }

    public void Notify(BA ba, int id) {
        ((NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, builder.build());
    }
}
