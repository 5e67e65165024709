/*
 * Reads a font asset and applies it by walking a view tree recursively; the two override methods
 * differ only in which asset they load.
 */
package app.io.com.nickoftime.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Loads the app's fonts from assets and sets them on every TextView (buttons and edit texts
 * included) inside a view tree.
 */
public class Fonts {

    /**
     * A new Typeface is read from assets on each call; nothing is cached.
     */
    public static Typeface boldText(Context context) {
        return Typeface.createFromAsset(context.getAssets(), NickOfTimeConstants.FONT_BOLD);
    }

    public static void overrideFonts(Context context, View view) {
        setFont(view, Typeface.createFromAsset(context.getAssets(), NickOfTimeConstants.FONT_REGULAR));
    }

    public static void overrideBoldFonts(Context context, View view) {
        setFont(view, boldText(context));
    }

    /**
     * Only leaves are tested for TextView; Buttons and EditTexts are TextView subclasses, so they
     * are caught, and any other leaf is left alone.
     */
    private static void setFont(View view, Typeface typeface) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setFont(group.getChildAt(i), typeface);
            }
        } else if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        }
    }
}
