/*
 * Static helpers that show feedback: two Snackbar variants that recolor their text, and a
 * SweetAlertDialog error popup titled from a string resource.
 */
package app.io.com.nickoftime.utils;

import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

import app.io.com.nickoftime.R;
import app.io.com.sweetalerts.SweetAlertDialog;

public class AlertDialogs {

    public static void showSnack(View view) {
        // Fixed connectivity message, shown for Snackbar.LENGTH_LONG on whatever view is passed
        // in.
        String text = " Sorry! Not connected to internet";
        int textColor = Color.parseColor("#CD9B9A");
        Snackbar snackbar = Snackbar.make(view, text, Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        // Recolors only the message TextView inside the Snackbar layout; the background keeps its
        // default.
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(textColor);
        snackbar.show();
    }

    public static void showMessageSnack(View view, String message) {
        int textColor = Color.parseColor("#CD9B9A");
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(textColor);
        snackbar.show();
    }

    public static void showErrorAlert(Context context, String message) {
        // Uses the context both to build the dialog and to read the title string, so it needs a
        // context that can show a dialog.
        new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                .setTitleText(context.getResources().getString(R.string.text_oops))
                .setContentText(message)
                .show();
    }
}
