/*
 * Shows a list of notifications. After binding views and applying fonts, it gives a RecyclerView a
 * vertical LinearLayoutManager and a NotificationAdapter over the fixed entries built by
 * fill_with_data. An item-touch listener is attached, but its click callback is empty, so taps
 * have no effect.
 */
package app.io.com.nickoftime.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.io.com.nickoftime.R;
import app.io.com.nickoftime.adapters.NotificationAdapter;
import app.io.com.nickoftime.dataModel.NotificationData;
import app.io.com.nickoftime.recycler.RecyclerItemClickListener;
import app.io.com.nickoftime.ui.base.BaseActivity;
import app.io.com.nickoftime.utils.Fonts;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class NotificationActivity extends BaseActivity {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.rlNotification)
    RelativeLayout rlNotification;
    @BindView(R.id.titleTextview)
    TextView titleTextview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        // activity is set before binding because the layout manager and the adapter below take it
        // as their context.
        activity = NotificationActivity.this;
        ButterKnife.bind(this);
        Fonts.overrideFonts(NotificationActivity.this, rlNotification);
        titleTextview.setTypeface(boldTypeface);
        List<NotificationData> data = fill_with_data();
        recyclerview.setLayoutManager(new LinearLayoutManager(activity));
        recyclerview.setAdapter(new NotificationAdapter(data, activity));

        recyclerview.addOnItemTouchListener(new RecyclerItemClickListener(NotificationActivity.this, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                    }
                })
        );
    }

    /**
     * Builds a new list on each call with three hard-coded NotificationData items. All three have
     * id "1", and the last two are identical, so entries cannot be told apart by id.
     */
    public List<NotificationData> fill_with_data() {

        List<NotificationData> data = new ArrayList<>();
        data.add(new NotificationData("1","@Manicure", "@Kiti Bay", "AT 5:30 PM WEDNESDAY AUG 4TH"));
        data.add(new NotificationData("1","Banana Facial", "@TONI & GUY", "AT 5:30 PM WEDNESDAY AUG 4TH"));
        data.add(new NotificationData("1","Banana Facial", "@TONI & GUY", "AT 5:30 PM WEDNESDAY AUG 4TH"));

        return data;
    }


}
