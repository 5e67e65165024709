/*
 * Posts appointment notifications when an alarm broadcast arrives, but only if the user's alert
 * setting equals NickOfTimeConstants.alertOn.
 */
package app.io.com.nickoftime.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.io.com.nickoftime.utils.CommonUtils;
import app.io.com.nickoftime.utils.NickOfTimeConstants;
import app.io.com.nickoftime.utils.NotificationUtil;

public class AlarmReceiver extends BroadcastReceiver {

    int notificationCount=0;
    private String CHANNEL_ID="appointment_notification_identity";
    private String CHANNEL_NAME="Appointment Notification";

    @Override
    public void onReceive(Context context, Intent intent) {

        // A broadcast without extras is ignored.
        if(intent!=null && intent.getExtras()!=null) {

            if(!CommonUtils.ALERT(context).equals(NickOfTimeConstants.alertOn)){
                return;
            }

            // Without a "count" extra the field keeps its current value, which starts at 0, so
            // nothing is shown.
            if (intent.hasExtra("count"))
                notificationCount=intent.getExtras().getInt("count");

            // Each index from 0 to count minus 1 is passed to showNotification, so a count of 3
            // posts notifications 0, 1 and 2.
            for (int i=0; i<notificationCount; i++) {

               NotificationUtil.showNotification(context,i);
            }
        }
    }
}
