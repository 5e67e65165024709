/*
 * Builds a white vertical layout in code: a type mark or a spinner, hidden title and content
 * texts, and a row holding the cancel and confirm buttons. The setters return the dialog, so calls
 * can be chained, and each text appears only once it is set. Both buttons go through click, which
 * hands the dialog to the listener, or dismisses it if no listener is set. A listener that wants
 * the dialog closed must therefore dismiss it itself.
 */
package app.io.com.sweetalerts;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Alert dialog with a mark for its type (error, success, warning, or a spinner for progress), a
 * title, a text and confirm/cancel buttons. Its views are built in code. A button without a
 * listener dismisses the dialog.
 */
public class SweetAlertDialog extends Dialog {

    public static final int NORMAL_TYPE = 0;
    public static final int ERROR_TYPE = 1;
    public static final int SUCCESS_TYPE = 2;
    public static final int WARNING_TYPE = 3;
    /**
     * No constant has the value 4; any type other than these five falls into the warning branch
     * below and gets the "!" mark.
     */
    public static final int PROGRESS_TYPE = 5;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    private TextView mTitleText;
    private TextView mContentText;
    private Button mConfirmButton;
    private Button mCancelButton;
    private OnSweetClickListener mConfirmClickListener;
    private OnSweetClickListener mCancelClickListener;

    public SweetAlertDialog(Context context) {
        this(context, NORMAL_TYPE);
    }

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        // Has to come before setContentView, which is called at the end of this constructor; it
        // removes the window's title bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16 dp in pixels; for example, on a density of 2 the padding is 32 px on each side.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(Color.WHITE);

        // A progress dialog shows a spinner and no confirm button; a normal one shows no mark at
        // all.
        if (alertType == PROGRESS_TYPE) {
            root.addView(new ProgressBar(context));
        } else if (alertType != NORMAL_TYPE) {
            TextView mark = new TextView(context);
            mark.setTextSize(40);
            mark.setText(alertType == ERROR_TYPE ? "\u2715" : alertType == SUCCESS_TYPE ? "\u2713" : "!");
            mark.setTextColor(alertType == ERROR_TYPE ? 0xFFF27474 : alertType == SUCCESS_TYPE ? 0xFFA5DC86 : 0xFFF8BB86);
            root.addView(mark);
        }
        mTitleText = addText(root, 22);
        mContentText = addText(root, 16);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.CENTER);
        mCancelButton = new Button(context);
        mCancelButton.setText(android.R.string.cancel);
        // Stays hidden until showCancelButton(true) is called; setting its text or its listener
        // alone does not show it.
        mCancelButton.setVisibility(View.GONE);
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(mCancelClickListener);
            }
        });
        buttons.addView(mCancelButton);
        mConfirmButton = new Button(context);
        mConfirmButton.setText(android.R.string.ok);
        // For the progress type the confirm button is hidden, and no setter here shows it again.
        mConfirmButton.setVisibility(alertType == PROGRESS_TYPE ? View.GONE : View.VISIBLE);
        mConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(mConfirmClickListener);
            }
        });
        buttons.addView(mConfirmButton);
        root.addView(buttons);
        setContentView(root);
    }

    private TextView addText(LinearLayout root, float size) {
        TextView text = new TextView(getContext());
        text.setTextSize(size);
        text.setTextColor(Color.DKGRAY);
        text.setGravity(Gravity.CENTER);
        // Starts hidden so that an unset title or content takes no space; setTitleText and
        // setContentText reveal it.
        text.setVisibility(View.GONE);
        root.addView(text);
        return text;
    }

    /**
     * A listener replaces the default dismissal rather than adding to it.
     */
    private void click(OnSweetClickListener listener) {
        if (listener != null) {
            listener.onClick(this);
        } else {
            dismiss();
        }
    }

    public SweetAlertDialog setTitleText(String text) {
        mTitleText.setText(text);
        mTitleText.setVisibility(View.VISIBLE);
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        mContentText.setText(text);
        mContentText.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Changes only the label; the button's visibility stays as the dialog type set it.
     */
    public SweetAlertDialog setConfirmText(String text) {
        mConfirmButton.setText(text);
        return this;
    }

    public SweetAlertDialog setCancelText(String text) {
        mCancelButton.setText(text);
        return this;
    }

    public SweetAlertDialog showCancelButton(boolean show) {
        mCancelButton.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        mConfirmClickListener = listener;
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        mCancelClickListener = listener;
        return this;
    }
}
