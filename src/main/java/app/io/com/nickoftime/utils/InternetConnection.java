/*
 * Reports whether the device has an active network and, when it does not, shows a long Snackbar
 * with tinted message text. checkConnection tests only that an active NetworkInfo exists, not that
 * the internet can be reached. When isConnected is true, showSnack shows nothing.
 */
package app.io.com.nickoftime.utils;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

import app.io.com.nickoftime.R;

public class InternetConnection {

    public static boolean checkConnection(Context context) {
        boolean isConnected;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) {//connected to the internet
            isConnected =  true;
        } else{
            isConnected = false;
        }
        return isConnected;
    }
    public static void showSnack(boolean isConnected, View view){
        String message;
        Snackbar snackbar = null;
        if(!isConnected){
            int color = Color.parseColor("#CD9B9A");
            message = " Sorry! Not connected to internet";
            snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
            // Changing message text color
            TextView snakTxt = snackbar.getView().findViewById(R.id.snackbar_text);
            snakTxt.setTextColor(color);
            snackbar.show();
        }else if (snackbar != null) {
            snackbar.dismiss();
        }
    }

}
