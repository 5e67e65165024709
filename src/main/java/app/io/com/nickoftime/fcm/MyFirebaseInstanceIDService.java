/*
 * Receives Firebase instance-ID token refreshes, saves the new token in private shared preferences
 * under the key "fbtoken", and then passes it to sendRegistrationToServer, which only logs it.
 */
package app.io.com.nickoftime.fcm;

import android.content.SharedPreferences;
import android.util.Log;

import app.io.com.nickoftime.utils.NickOfTimeConstants;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseIIDService";

    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        //save token in local shared pref to bring it whenever needed
        Log.e(TAG, "Refreshed token: " + refreshedToken);
        // The preferences file is named by NickOfTimeConstants.FIREBASETOKEN, so any code that
        // reads the token must open that same file and use the key "fbtoken".
        SharedPreferences.Editor editor=getSharedPreferences(NickOfTimeConstants.FIREBASETOKEN,MODE_PRIVATE).edit();
        editor.putString("fbtoken", refreshedToken);
        editor.apply();
        editor.commit();

        sendRegistrationToServer(refreshedToken);
    }

    private void sendRegistrationToServer(String token) {
        Log.e(TAG, "Refreshed token: " + token);
    }

}
