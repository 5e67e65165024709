/*
 * Shows the user's bookings on two pages, upcoming and past, and sets a reminder alarm for each
 * upcoming booking. onCreateView binds the views and puts a pager over two child fragments.
 * onResume selects the current tab and, when online, asks the server for the booking list. Each
 * returned booking is compared with the present moment and sorted into one of the child fragments'
 * lists, and those lists are shown through the child fragments' static recycler views. Then one
 * wake-up broadcast to AlarmReceiver is scheduled thirty minutes before each upcoming booking.
 * Current and Previous switch the pager page and restyle both tab headers together.
 */
package app.io.com.nickoftime.fragments;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.io.com.nickoftime.R;
import app.io.com.nickoftime.adapters.CurrentBookingAdapter;
import app.io.com.nickoftime.adapters.PreviousBookingAdapter;
import app.io.com.nickoftime.dataModel.CurrentBookingData;
import app.io.com.nickoftime.dataModel.PreviousBookingData;
import app.io.com.nickoftime.pojoModel.bookings.GetBookingsResponse;
import app.io.com.nickoftime.reciever.AlarmReceiver;
import app.io.com.nickoftime.retroClient.RetroClient;
import app.io.com.nickoftime.ui.base.BaseFragment;
import app.io.com.nickoftime.utils.AlertDialogs;
import app.io.com.nickoftime.utils.CommonUtils;
import app.io.com.nickoftime.utils.Fonts;
import app.io.com.nickoftime.utils.InternetConnection;
import app.io.com.nickoftime.utils.NickOfTimeConstants;
import app.io.com.nickoftime.utils.NonSwipeableViewPager;
import app.io.com.nickoftime_libs.animations.FadeInAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.model.LatLng;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookingFragment extends BaseFragment {
    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.rlBooking)
    RelativeLayout rlBooking;
    @BindView(R.id.rlPrevious)
    RelativeLayout rlPrevious;
    @BindView(R.id.rlCurrent)
    RelativeLayout rlCurrent;
    @BindView(R.id.countTextView)
    TextView countTextView;
    @BindView(R.id.previousTextView)
    TextView previousTextView;
    @BindView(R.id.currentTextView)
    TextView currentTextView;
    @BindView(R.id.viewPagerBooking)
    NonSwipeableViewPager viewPager;
    @BindView(R.id.giftsButton)
    TextView giftsButton;

    /**
     * The order of this list fixes the pager positions: index 0 is the current page and index 1
     * the previous page, which Current and Previous rely on.
     */
    List<Fragment> fragment;
    /**
     * Both child fragments are created with this fragment and kept for its lifetime, so getBooking
     * can write their lists directly; the pager hands out these same instances.
     */
    BookingCurrentFragment bookingCurrentFragment = new BookingCurrentFragment();
    BookingPreviousFragment bookingPreviousFragment = new BookingPreviousFragment();

    public static BookingFragment newInstance(String param1, String param2) {
        BookingFragment fragment = new BookingFragment();
        final Bundle args = new Bundle();
         fragment.setArguments(args);
        return fragment;
    }

    public BookingFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_booking, container, false);
        // Binding must come before overrideFonts and initUI, because both touch the bound views.
        ButterKnife.bind(this, rootView);
        Fonts.overrideFonts(getActivity(), rlBooking);
        initUI();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume goes back to the current page, with its tab styled as selected.
        Current();
        // The list is fetched again on every resume, so the alarms are scheduled again each time.
        // When offline, only a snackbar is shown and the pages keep their earlier contents.
        if (InternetConnection.checkConnection(getActivity()))
            getBooking();
        else
            AlertDialogs.showSnack(rlBooking);
    }

    private void initUI() {
        titleTextView.setTypeface(Fonts.boldText(getActivity()));
        currentTextView.setTypeface(Fonts.boldText(getActivity()));
        previousTextView.setTypeface(Fonts.boldText(getActivity()));
        countTextView.setTypeface(Fonts.boldText(getActivity()));
        giftsButton.setTypeface(Fonts.boldText(getActivity()));
        fragment = new ArrayList<>();
        fragment.add(bookingCurrentFragment);
        fragment.add(bookingPreviousFragment);
        // The child fragment manager makes the two pages belong to this fragment rather than to
        // the activity.
        viewPager.setAdapter(new PagerAdapter(getChildFragmentManager(), fragment));
    }

    /**
     * ButterKnife calls this for taps on the current tab, and onResume calls it too. Its
     * backgrounds and text colours must stay the mirror image of those in Previous.
     */
    @OnClick(R.id.rlCurrent)
    void Current() {
        viewPager.setCurrentItem(0);
        rlPrevious.setBackgroundResource(R.drawable.back_booking_r);
        rlCurrent.setBackgroundResource(R.drawable.back_booking_right);
        currentTextView.setTextColor(getResources().getColor(R.color.appAlphaWhite));
        previousTextView.setTextColor(getResources().getColor(R.color.appGray));
    }

    @OnClick(R.id.rlPrevious)
    void Previous() {
        // Page 1 is the previous-bookings page, the second entry added in initUI.
        viewPager.setCurrentItem(1);
        rlCurrent.setBackgroundResource(R.drawable.back_booking_l);
        rlPrevious.setBackgroundResource(R.drawable.back_booking_left);
        currentTextView.setTextColor(getResources().getColor(R.color.appGray));
        previousTextView.setTextColor(getResources().getColor(R.color.appAlphaWhite));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Booking api call
     */
    private void getBooking() {
        // The request carries the stored user id and an action string. The result arrives later in
        // the callback below, so the pages stay as they were until then.
        RetroClient.getApiServices().getBookings(CommonUtils.USERID(getActivity()), "get_booking_list")
                .enqueue(new Callback<GetBookingsResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<GetBookingsResponse> call, @NonNull Response<GetBookingsResponse> response) {
                        // A response that is not successful changes nothing at all.
                        if (response.isSuccessful()) {
                            List<GetBookingsResponse.Result> result = response.body().getResult();
                            // Fresh lists are assigned on each response, so bookings from an
                            // earlier fetch never pile up. They are filled before the adapters
                            // below are built from them.
                            bookingPreviousFragment.mPreviosList = new ArrayList<>();
                            bookingCurrentFragment.mCurrentList = new ArrayList<>();
                            //get current date and time
                            String currentDate = new SimpleDateFormat(NickOfTimeConstants.compareDateswithTimeFormat).format(Calendar.getInstance().getTime());
                            // Only status "1" fills the lists. With any other status the new lists
                            // stay empty and the old adapters are left in place.
                            if (response.body().getStatus().equals("1")) {
                                for (int i = 0; i < result.size(); i++) {
                                    // Date and time are joined with a space and compared with the
                                    // present moment, formatted with the same constant pattern.
                                    // The label that comes back picks the list, and a label other
                                    // than the three cases drops the booking.
                                    switch (CommonUtils.checkBookingDate(currentDate, result.get(i).getBookingDate() + " " + result.get(i).getBookingTime())) {
                                        case "before":
                                            // A past booking keeps a single display string: "AT ",
                                            // then the 12-hour time, then the date with its day.
                                            bookingPreviousFragment.mPreviosList.add(new PreviousBookingData(result.get(i).getId(),
                                                    result.get(i).getTitle(),
                                                    result.get(i).getService(),
                                                    result.get(i).getSalonName(),
                                                    "AT " + CommonUtils.convertTo12Hour(result.get(i).getBookingTime()) + " " + CommonUtils.convertDateWithDays(result.get(i).getBookingDate())
                                            ));
                                            break;
                                        case "current":
                                            // An upcoming booking keeps its date and time
                                            // separately, together with coordinates parsed from
                                            // strings. A lat or lng that is not numeric throws
                                            // NumberFormatException here, before any adapter is
                                            // set.
                                            bookingCurrentFragment.mCurrentList.add(new CurrentBookingData(result.get(i).getId(),
                                                    result.get(i).getTitle(),
                                                    result.get(i).getService(),
                                                    result.get(i).getSalonName(),
                                                    CommonUtils.convertDateWithDays(result.get(i).getBookingDate()),
                                                    result.get(i).getBookingTime(),
                                                    new LatLng(Double.parseDouble(result.get(i).getLat()), Double.parseDouble(result.get(i).getLng())),
                                                    result.get(i).getBookingStatus()
                                            ));
                                            break;
                                        // "after" builds the same entry as "current", so both land
                                        // on the current page.
                                        case "after":
                                            bookingCurrentFragment.mCurrentList.add(new CurrentBookingData(result.get(i).getId(),
                                                    result.get(i).getTitle(),
                                                    result.get(i).getService(),
                                                    result.get(i).getSalonName(),
                                                    CommonUtils.convertDateWithDays(result.get(i).getBookingDate()),
                                                    result.get(i).getBookingTime(),
                                                    new LatLng(Double.parseDouble(result.get(i).getLat()), Double.parseDouble(result.get(i).getLng())),
                                                    result.get(i).getBookingStatus()
                                            ));
                                            break;
                                    }
                                }

                                // The recycler views are static fields of the child fragment
                                // classes. Those fragments must already have created their views
                                // before this callback runs.
                                BookingCurrentFragment.recyclerview.setItemAnimator(new FadeInAnimator());
                                BookingPreviousFragment.recyclerview.setItemAnimator(new FadeInAnimator());

                                BookingCurrentFragment.recyclerview.setAdapter(CommonUtils.setAnimAdapter(new CurrentBookingAdapter(
                                        bookingCurrentFragment.mCurrentList,
                                        getActivity())));

                                BookingPreviousFragment.recyclerview.setAdapter(CommonUtils.setAnimAdapter(new PreviousBookingAdapter(
                                        bookingPreviousFragment.mPreviosList,
                                        getActivity())));

                                // The alarm times are rebuilt from the current list only; past
                                // bookings never get an alarm.
                                List<Date> BookingList = new ArrayList<>();
                                if(bookingCurrentFragment.mCurrentList.size() != 0) {
                                    for (int i = 0; i < bookingCurrentFragment.mCurrentList.size(); i++) {
                                        Log.e("BDATE ", "" + bookingCurrentFragment.mCurrentList.get(i).mDate + " " + bookingCurrentFragment.mCurrentList.get(i).mTime);
                                        // mDate holds the date already formatted with its day, so
                                        // ConvertShortDateToCalendar has to parse that format
                                        // joined with the raw time.
                                        BookingList.add(CommonUtils.ConvertShortDateToCalendar(bookingCurrentFragment.mCurrentList.get(i).mDate
                                                + " " + bookingCurrentFragment.mCurrentList.get(i).mTime));
                                    }

                                    if (BookingList.size() > 0) {
                                        try {
                                            for (int ii = 0; ii < BookingList.size(); ii++) {

                                                Calendar cal = Calendar.getInstance();
                                                cal.setTime(BookingList.get(ii));
                                                // Seconds are zeroed so the alarm falls on a whole
                                                // minute; for example, 10:15:40 becomes 10:15:00,
                                                // and the step below then moves it to 09:45:00.
                                                cal.set(Calendar.SECOND, 0);

                                                //Minus 30 Min
                                                cal.setTimeInMillis(cal.getTimeInMillis() - (30 * DateUtils.MINUTE_IN_MILLIS));
                                                Log.e("B MINUS 30 MIN ", "" + cal.getTime());
                                                Intent intent = new Intent(getActivity(), AlarmReceiver.class);
                                                // Each alarm posts the one reminder of its
                                                // booking.
                                                intent.putExtra("count", 1);
                                                // The list index is the request code, so each
                                                // booking gets its own PendingIntent. With
                                                // FLAG_UPDATE_CURRENT, a later fetch replaces the
                                                // alarm at the same index instead of adding another,
                                                // and the index alone decides which alarm gets
                                                // replaced.
                                                PendingIntent pendingIntent = PendingIntent.getBroadcast
                                                        (getActivity(), ii, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                                                AlarmManager manager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
                                                // With no alarm service the whole callback returns,
                                                // so no alarms after this index are set.
                                                if (manager == null) {
                                                    return;
                                                }
                                                // RTC_WAKEUP uses wall-clock time and wakes the
                                                // device. If the time is already past, AlarmManager
                                                // delivers the alarm right away.
                                                manager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pendingIntent);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            System.out.println("brij : " + e);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // On a network failure the pages and alarms keep whatever the previous fetch
                    // left.
                    @Override
                    public void onFailure(@NonNull Call<GetBookingsResponse> call, @NonNull Throwable t) {
                    }
                });
    }

    /**
     * Serves the fixed list of fragment instances. getItem returns the same objects every time
     * instead of creating new ones.
     */
    class PagerAdapter extends FragmentStatePagerAdapter {
        List<Fragment> fragment;

        public PagerAdapter(FragmentManager supportFragmentManager, List<Fragment> fragment) {
            super(supportFragmentManager);
            this.fragment = fragment;
        }

        @Override
        public Fragment getItem(int position) {
            return fragment.get(position);
        }

        @Override
        public int getCount() {
            return fragment.size();
        }

        @Override
        public void setPrimaryItem(@NonNull View container, int position, @NonNull Object object) {
            super.setPrimaryItem(container, position, object);
        }
    }
}
