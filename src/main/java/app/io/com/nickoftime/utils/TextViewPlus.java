/*
 * A TextView that loads its typeface from the app's assets. The XML-inflation constructors read
 * the nickTypeface attribute and pass its path to setCustomFont, while the one-argument
 * constructor applies no custom font. If loading fails, setCustomFont logs the error, returns
 * false and keeps the current typeface.
 */
package app.io.com.nickoftime.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import app.io.com.nickoftime.R;

public class TextViewPlus extends TextView {

	private static final String TAG = "TextView";

	public TextViewPlus(Context context) {
		super(context);
	}

	public TextViewPlus(Context context, AttributeSet attrs) {
		super(context, attrs);
		setCustomFont(context, attrs);
	}

	public TextViewPlus(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setCustomFont(context,attrs);
	}

	private void setCustomFont(Context ctx, AttributeSet attrs) {
		TypedArray ta = ctx.obtainStyledAttributes(attrs, R.styleable.TextViewPlus);
		String customFont = ta.getString(R.styleable.TextViewPlus_nickTypeface);
		setCustomFont(ctx, customFont);
		// Recycling returns the TypedArray to the shared pool, so it must come after the attribute
		// has been read.
		ta.recycle();
	}

	public boolean setCustomFont(Context ctx, String asset) {
		Typeface tf = null;
		try {
			tf = Typeface.createFromAsset(ctx.getAssets(), asset);
		} catch (Exception e) {
			Log.e(TAG, "Could not get typeface: "+e.getMessage());
			return false;
		}
		setTypeface(tf);
		return true;
	}


}
