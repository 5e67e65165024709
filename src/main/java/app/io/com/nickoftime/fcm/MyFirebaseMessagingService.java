/*
 * Turns each incoming Firebase message into a system notification that opens
 * NavigationHomeActivity. onMessageReceived reads the data payload (id, type, message) and the
 * notification payload, and each payload that is present posts a notification through
 * receivedNotification and sendNotification. A message carrying both payloads posts twice, and the
 * second replaces the first because every notification uses ID 0. The fields hold the latest
 * message's values and are reassigned on each call.
 */
package app.io.com.nickoftime.fcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import app.io.com.nickoftime.R;
import app.io.com.nickoftime.ui.NavigationHomeActivity;
import app.io.com.nickoftime.utils.NickOfTimeConstants;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Arrays;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "FCM";
    /**
     * Each of these becomes null when the data map lacks its key, because Map.get returns null for
     * an absent key.
     */
    public String KEY = "", mMessage = "", mType = "";
    SharedPreferences mpref;
    boolean appinbackground;

    Context mContext;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // mContext must be set before sendNotification runs, because the builder, the title string
        // and the NotificationManager are all reached through it.
        mContext=MyFirebaseMessagingService.this;
        mpref = getSharedPreferences(NickOfTimeConstants.PREF_NAME, MODE_PRIVATE);

        if (remoteMessage.getData().size() > 0) {

            Log.e(TAG, "Message aBoolean : " + Arrays.toString(remoteMessage.getData().keySet().toArray()));
            Log.e(TAG, "id : " + remoteMessage.getData().get("id"));
            Log.e(TAG, "type : " + remoteMessage.getData().get("type"));
            Log.e(TAG, "message : " + remoteMessage.getData().get("message"));

            KEY = remoteMessage.getData().get("id");
            mType = remoteMessage.getData().get("type");
            mMessage = remoteMessage.getData().get("message");


            appinbackground = mpref.getBoolean(NickOfTimeConstants.APP_WORKING_IN_BACKGROUND, false);
            receivedNotification(mMessage);


        }

        if (remoteMessage.getNotification() != null) {

            // This overwrites any text taken from the data payload, so when both payloads exist
            // the notification body wins.
            mMessage = remoteMessage.getNotification().getBody();

            appinbackground = mpref.getBoolean(NickOfTimeConstants.APP_WORKING_IN_BACKGROUND, false);
            receivedNotification(mMessage);
        }

        String notificationData = remoteMessage.getData().get(mMessage);
        System.out.println("Sam Notificationdata  : " + notificationData);
    }


    private void receivedNotification(String message) {
        sendNotification(message, new Intent(this, NavigationHomeActivity.class));
    }

    private void sendNotification(String message, Intent intent) {
        // With CLEAR_TOP, an existing NavigationHomeActivity is brought forward and the activities
        // above it are finished, instead of another copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_ONE_SHOT means this pending intent can be fired only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        android.support.v4.app.NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(mContext)
                .setSmallIcon(R.mipmap.not_launcher)
                .setContentTitle(mContext.getResources().getString(R.string.nick_app_name))
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManger =
                (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed ID 0 makes each new notification replace the one shown before it rather than
        // adding to a list.
        notificationManger.notify(0 /*ID of notification*/,
                notificationBuilder.build());
    }
}
