/*
 * Lets the user pick a day of a month in the current year, loads each staff member's free time
 * slots for that day, and then holds the chosen slot before opening LocationActivity. On start,
 * getMonth builds the current month's day strip and sets selectedDate to today. If
 * DURATION_SERVICE is non-zero, it then calls getConfirmList, which calls getStaffList, which runs
 * timeListMethod once per staff entry. Tapping a day calls getStaffList directly and reuses the
 * confirmDatas already loaded. The cancelButton click runs setTMP_Booking, first through
 * getPartnerInfo unless bookingType is "2", and on success Confirm reads the adapters' static
 * selection indexes. Static fields such as selectedDate, Partner_ID, DURATION_SERVICE,
 * selectedTime and partnersList carry the choice between these steps and other screens.
 */
package app.io.com.nickoftime.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.io.com.nickoftime.R;
import app.io.com.nickoftime.adapters.BookingDateAdapter;
import app.io.com.nickoftime.adapters.BookingTimeAdapter;
import app.io.com.nickoftime.adapters.ChooseTimeAdapter;
import app.io.com.nickoftime.dataModel.ChooseSlotData;
import app.io.com.nickoftime.dataModel.ConfirmData;
import app.io.com.nickoftime.dataModel.PartnerListData;
import app.io.com.nickoftime.dataModel.SaveTempList;
import app.io.com.nickoftime.fragments.PartnerDetailFragment;
import app.io.com.nickoftime.pojoModel.chooseSlots.ChooseSlotResponse;
import app.io.com.nickoftime.pojoModel.confirmatioList.GetSaveConfirmListResponse;
import app.io.com.nickoftime.pojoModel.partnerList.PartnerDetailResponse;
import app.io.com.nickoftime.recycler.RecyclerItemClickListener;
import app.io.com.nickoftime.retroClient.RetroClient;
import app.io.com.nickoftime.ui.base.BaseActivity;
import app.io.com.nickoftime.utils.AlertDialogs;
import app.io.com.nickoftime.utils.CommonUtils;
import app.io.com.nickoftime.utils.ExpChildInfo;
import app.io.com.nickoftime.utils.ExpGroupInfo;
import app.io.com.nickoftime.utils.Fonts;
import app.io.com.nickoftime.utils.InternetConnection;
import app.io.com.nickoftime.utils.NickOfTimeConstants;
import app.io.com.nickoftime_libs.animations.FadeInAnimator;
import app.io.com.nickoftime_libs.animations.ScaleInAnimationAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wang.avi.AVLoadingIndicatorView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The day strip fills recyclerviewDate and the per-staff slot lists fill recyclerviewStaffTime;
 * each network response replaces that list's adapter.
 */
@SuppressLint("NewApi")
public class ChooseSlotsActivity extends BaseActivity
{

    @BindView(R.id.dateTextView) TextView dateTextView;
    @BindView(R.id.confirmButton) Button confirmButton;
    @BindView(R.id.slot_tv_month) TextView mMonth_TextView;
    @BindView(R.id.recyclerviewDate) RecyclerView recyclerviewDate;
    /**
     * Hidden while a slot or hold request is in flight and shown again in both the success and
     * failure callbacks, with avLoading toggled the other way.
     */
    @BindView(R.id.recyclerviewTimeSlots) RecyclerView recyclerviewStaffTime;
    @BindView(R.id.rlBooking) RelativeLayout rlChooseStaff;
    @BindView(R.id.avLoading) AVLoadingIndicatorView avLoading;

    /**
     * Day labels in "dd EEE" form for the month shown, one per day, so index i is day i+1.
     */
    ArrayList<String> mDay_ArrayList;
    /**
     * Date.toString() text of each day in the month shown, index-aligned with mDay_ArrayList;
     * dateInputFormat parses these back when a day is tapped.
     */
    ArrayList<String> mFormatDay_ArrayList;
    /**
     * The slot list most recently built by timeListMethod, reassigned for each staff entry in a
     * response.
     */
    ArrayList<String> timeList;
    ArrayList<String> mWeekdayInitials;
    ArrayList<String> mDayNumbers;
    public ArrayList<ExpGroupInfo> serviceList;
    /**
     * Static and rebuilt by getPartnerInfo from the salon's services; its content outlives this
     * activity.
     */
    public static List<PartnerListData> partnersList = new ArrayList<>();
    public static String transportationFlag;
    String[] monthArray;

    /**
     * Service length in minutes, used as both slot step and slot length in timeListMethod; while
     * it is 0, no slot list is requested.
     */
    public static int DURATION_SERVICE;
    /**
     * Always in sdf1's format; compared as text with CommonUtils.getCurrenDate() and with the
     * dateId of saved and confirmed bookings, so those must use the same format.
     */
    public static String selectedDate;
    public static String SERVICE_ID;
    public static String Partner_ID;
    public static String SERVICE_NAME;
    public static String SERVICE_PRICE;
    /**
     * Set only by Confirm, from the staff row and time row the adapters report as selected.
     */
    public static String selectedTime;

    /**
     * sdf1 formats dates sent to the server and kept in selectedDate; sdf2 formats the label in
     * dateTextView; dateInputFormat must parse the Date.toString() text stored in
     * mFormatDay_ArrayList.
     */
    SimpleDateFormat sdf1 = new SimpleDateFormat(NickOfTimeConstants.outputFormat);
    SimpleDateFormat sdf2 = new SimpleDateFormat(NickOfTimeConstants.outpudateWithDays);
    SimpleDateFormat dateInputFormat = new SimpleDateFormat(NickOfTimeConstants.inputFormat);

    /**
     * Captured once when the activity is built; previous and next compare against its month to
     * decide whether to scroll to today.
     */
    Calendar today = Calendar.getInstance();


    /**
     * One map per booking of the staff entry being processed, with keys "booking" (start time) and
     * "duration"; timeListMethod reads it, so it must be filled before that call.
     */
    ArrayList<HashMap<String, String>> bookedTimes;
    /**
     * One ChooseSlotData per result with a salon detail, in response order; Confirm indexes it
     * with ChooseTimeAdapter.selectedPos.
     */
    List<ChooseSlotData> staffData;
    /**
     * Month index shown, 0 for January up to Calendar.DECEMBER (11), always within the current
     * year.
     */
    int mMonthCount;
    ArrayList<String> mTime_ArrayList;
    Calendar calendar;
    /**
     * Day of month when the activity was created; getMonth uses day - 1 as the index of today and
     * as the scroll position.
     */
    int day;
    DateFormat time12Format = new SimpleDateFormat("hh:mm a");
    int month;
    int pos;
    int timepos;
    /**
     * Slot strings, booking times and opening and closing times are all handled as 24-hour "HH:mm"
     * text.
     */
    String TIME24 = "HH:mm";
    String TIME12 = "HH:mm a";
    /**
     * Null until the first successful getConfirmList response; empty when that response's status
     * is not "1".
     */
    ArrayList<ConfirmData> confirmDatas;
    /**
     * Opening and closing time of the staff entry being processed; getStaffList sets them just
     * before each timeListMethod call.
     */
    public String startTime;
    public String endTime;
    /**
     * The instance created last, released when it is destroyed; getChooseSlotActivity returns it.
     */
    public static ChooseSlotsActivity chooseSlotActivity;

    /**
     * Views are bound and activity is assigned before initUI, because initUI uses both the bound
     * views and activity for fonts, adapters and the click listener.
     */
    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_choose_staff);

        activity = this;
        chooseSlotActivity = this;
        ButterKnife.bind(this);

        initUI();
        SetTitle(text_chooseStaff);

    }

    /**
     * Returns null once the last created instance has been destroyed.
     */
    public static ChooseSlotsActivity getChooseSlotActivity()
    {

        return chooseSlotActivity;
    }

    @Override protected void onResume()
    {
        super.onResume();
    }

    /**
     * The static reference is cleared only when it still points to this instance, so a newer
     * instance created before this one is destroyed keeps its reference.
     */
    @Override protected void onDestroy()
    {
        super.onDestroy();
        if (chooseSlotActivity == this)
            chooseSlotActivity = null;
    }

    /**
     * Fonts and month names come first, because getMonth and the month label depend on monthArray.
     */
    private void initUI()
    {
        Fonts.overrideFonts(activity, rlChooseStaff);
        monthArray = activity.getResources().getStringArray(R.array.month);
        confirmButton.setTypeface(boldTypeface);
        dateTextView.setTypeface(boldTypeface);

        //************first call for days********************//
        setCalender();
        Calendar calender = Calendar.getInstance();
        month = calender.get(Calendar.MONTH);
        //*****************get Current Date*********************//
        day = calender.get(Calendar.DAY_OF_MONTH);
        //*****************get Current Month***********************//
        mMonthCount = month;
        // Passing true shows the current month scrolled to today; getMonth also sets selectedDate
        // and may start the slot load.
        getMonth(mMonthCount, true);
        // monthArray is indexed by the 0-based Calendar month, so R.array.month needs at least 12
        // entries to cover every month next can reach.
        mMonth_TextView.setText(monthArray[mMonthCount]);
        mMonth_TextView.setTypeface(boldTypeface);

        //***********************Recycler Click Listener*******************************//
        recyclerviewDate.addOnItemTouchListener(new RecyclerItemClickListener(activity,
                new RecyclerItemClickListener.OnItemClickListener()
                {
                    // The tapped row's stored Date text is parsed and reformatted with sdf1, then
                    // compared with today through CommonUtils.isDates; only when that passes do
                    // selectedDate and the label change.
                    @Override public void onItemClick(View view, int position)
                    {
                        Calendar calendar = Calendar.getInstance();

                        String date = mFormatDay_ArrayList.get(position);

                        String dateInString = mFormatDay_ArrayList.get(position);
                        String day = null;
                        String currentdate = null;

                        try {
                            day = sdf1.format(dateInputFormat.parse(dateInString));
                            currentdate = sdf1.format(calendar.getTime());

                            String dateshow = sdf2.format(dateInputFormat.parse(date));

                            if (CommonUtils.isDates(currentdate, day)) {
                                selectedDate = day;
                                dateTextView.setText(dateshow);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // With a non-zero service duration, an accepted day loads that day's staff
                        // slots, and a rejected day shows the past-date toast and keeps the
                        // earlier selectedDate.
                        if (DURATION_SERVICE != 0) {
                            if (CommonUtils.isDates(currentdate, day))
                                getStaffList(day, Partner_ID);
                            else
                                showToast(getResources().getString(R.string.alert_pastDate));
                        }

                    }
                }
        ));

    }


    /**
     * Stops at January; a month other than the current one only rebuilds the strip, and
     * selectedDate keeps its earlier value.
     */
    @OnClick(R.id.leftScroll) void previous()
    {
        if (mMonthCount > 0) {
            mMonthCount = mMonthCount - 1;
            mMonth_TextView.setText(monthArray[mMonthCount]);

            // Only the current month scrolls to today (day-1).
            if (mMonthCount == today.get(Calendar.MONTH))
                getMonth(mMonthCount, true);
            else
                getMonth(mMonthCount, false);
        }
    }

    /**
     * Stops at Calendar.DECEMBER, so paging never goes into the next year.
     */
    @OnClick(R.id.rightScroll) void next()
    {
        if (mMonthCount < Calendar.DECEMBER) {
            mMonthCount = mMonthCount + 1;
            mMonth_TextView.setText(monthArray[mMonthCount]);
            if (mMonthCount == today.get(Calendar.MONTH))
                getMonth(mMonthCount, true);
            else
                getMonth(mMonthCount, false);
        }
    }

    /**
     * Reached only after a successful hold in setTMP_Booking, so the opened screen sees
     * selectedTime already set.
     */
    void Confirm()
    {
        // The staff row and time row chosen come from static selections in the adapters.
        pos = ChooseTimeAdapter.selectedPos;
        timepos = BookingTimeAdapter.selectedTimePos;

        // Nothing is confirmed while no staff list is loaded (no service duration) or the chosen
        // time is not in it (no free time left that day).
        if (staffData == null || staffData.size() == 0 || staffData.get(pos).timeList.size() <= timepos)
            return;
        // Example: selectedPos 1 and selectedTimePos 2 take the third slot string of the second
        // staff entry, such as "11:00".
        selectedTime = staffData.get(pos).timeList.get(timepos);

        // Both branches open LocationActivity.
        if (NavigationHomeActivity.bookingType.equals("2")) {
            System.out.println("tomas data : choose slot1 : ");

            Intent intent = new Intent(activity, LocationActivity.class);
            startActivity(intent, translateBundle);
        } else {
            System.out.println("tomas data : choose slot2 : ");
            Intent intent = new Intent(activity, LocationActivity.class);
            startActivity(intent, translateBundle);

        }
    }

    /**
     * Bound to cancelButton: a non-offer booking first reloads the salon's services in
     * getPartnerInfo, which then holds the slot; both paths end in Confirm on success.
     */
    @OnClick(R.id.cancelButton) void ChooseStaffBtn()
    {
        System.out.println("Tomas data date : " + selectedDate + " :: " + Partner_ID + " :: " + CommonUtils.USERID(getApplicationContext()));
        // An offer comes from the offers list, where no salon may be open (partnerListData is
        // null): its slot is held straight away.
        if (NavigationHomeActivity.bookingType.equals("2"))
            setTMP_Booking(selectedDate, Partner_ID);
        else
            getPartnerInfo();
    }

    /**
     * Reads PartnerDetailFragment.partnerListData.mId, so that must be set before this runs; with
     * no connection nothing happens and no message is shown.
     */
    private void getPartnerInfo()
    {
        if (InternetConnection.checkConnection(this)) {
            RetroClient.getApiServices()
                    .getSalonDetails(PartnerDetailFragment.partnerListData.mId, CommonUtils.USERID(this), selectedDate, "get_salons_details")
                    .enqueue(new Callback<PartnerDetailResponse>()
                    {
                        @Override public void onResponse(Call<PartnerDetailResponse> call, Response<PartnerDetailResponse> response)
                        {
                            serviceList = new ArrayList<>();
                            if (response.isSuccessful()) {
                                // The static partnersList holds this salon's services, as
                                // the response gives them.
                                if (response.body().getStatus().equals("1")) {
                                    partnersList.clear();
                                    Map<String, List<ExpChildInfo>> categoryWiseDeatil = new HashMap<>();

                                    List<PartnerDetailResponse.SalonService> services = response.body().getServices();

                                    for (int i = 0; i < services.size(); i++) {

                                        String categoryName = services.get(i).getTitle();

                                        System.out.println("Tomas data : trans fees : " + services.get(i).getTransFees());
                                        // The two entries differ only in their fee: services
                                        // marked "add_transport" take PartnerDetailFragment.mFees,
                                        // and all others take "0".
                                        if (services.get(i).getTransFees().equalsIgnoreCase("add_transport")) {

                                            System.out.println("Tomas data transfees : " + PartnerDetailFragment.partnerListData.mFees);
                                            Log.e("Transport fees", PartnerDetailFragment.mFees + "...");
                                            partnersList.add(new PartnerListData(services.get(i).getId(), PartnerDetailFragment.partnerListData.mTitle, PartnerDetailFragment.partnerListData.mImage, CommonUtils.generateRandomPastelColor(), PartnerDetailFragment.partnerListData.mPhone, PartnerDetailFragment.partnerListData.mOpenTime, PartnerDetailFragment.partnerListData.mCloseTime, PartnerDetailFragment.partnerListData.mPrice, PartnerDetailFragment.mFees, PartnerDetailFragment.partnerListData.mBio, services.get(i).getTransFees()));
                                        } else {
                                            partnersList.add(new PartnerListData(services.get(i).getId(), PartnerDetailFragment.partnerListData.mTitle, PartnerDetailFragment.partnerListData.mImage, CommonUtils.generateRandomPastelColor(), PartnerDetailFragment.partnerListData.mPhone, PartnerDetailFragment.partnerListData.mOpenTime, PartnerDetailFragment.partnerListData.mCloseTime, PartnerDetailFragment.partnerListData.mPrice, "0", PartnerDetailFragment.partnerListData.mBio, services.get(i).getTransFees()));

                                            System.out.println("Tomas data transfees : " + "0");
                                            ExpChildInfo service = new ExpChildInfo(
                                                    services.get(i).getId(),
                                                    categoryName,
                                                    services.get(i).getService(),
                                                    services.get(i).getServiceTime(),
                                                    services.get(i).getPartnerId(),
                                                    "0",
                                                    services.get(i).getPrice());

                                        }
                                    }

                                    // The hold is requested only after the list is rebuilt, and
                                    // only when the status is "1"; any other status ends the flow
                                    // with no message.
                                    setTMP_Booking(selectedDate, Partner_ID);
                                }

                            }
                        }

                        @Override public void onFailure(Call<PartnerDetailResponse> call, Throwable t)
                        {
                            AlertDialogs.showErrorAlert(activity, "Error : " + t.getLocalizedMessage());
                        }
                    });
        }
    }

    /**
     * dateId is sent as the date to hold, in selectedDate's format; the spinner replaces the slot
     * list until either callback runs.
     */
    private void setTMP_Booking(String dateId, final String partnerId)
    {
        if (InternetConnection.checkConnection(this)) {
            avLoading.setVisibility(View.VISIBLE);
            recyclerviewStaffTime.setVisibility(View.GONE);
            RetroClient.getApiServices().set_tmp_booking(CommonUtils.USERID(getApplicationContext()), partnerId, dateId, "tmp_booking").enqueue(new Callback<PartnerDetailResponse>()
            {
                @Override public void onResponse(Call<PartnerDetailResponse> call, Response<PartnerDetailResponse> response)
                {
                    avLoading.setVisibility(View.GONE);
                    recyclerviewStaffTime.setVisibility(View.VISIBLE);
                    if (response.isSuccessful()) {
                        // Only a status of "1" goes on to Confirm; any other status silently
                        // leaves the user on this screen.
                        if (response.body().getStatus().equals("1"))
                            Confirm();
                    }

                }

                @Override public void onFailure(Call<PartnerDetailResponse> call, Throwable t)
                {
                    avLoading.setVisibility(View.GONE);
                    recyclerviewStaffTime.setVisibility(View.VISIBLE);
                    AlertDialogs.showErrorAlert(activity, "Error : " + t.getLocalizedMessage());

                }
            });
        }
    }

    /**
     * Reads selectedDate and DURATION_SERVICE when the response arrives, so they must describe the
     * day the request was made for.
     */
    private void getStaffList(String day, String partnerId)
    {

        if (InternetConnection.checkConnection(this)) {
            avLoading.setVisibility(View.VISIBLE);
            recyclerviewStaffTime.setVisibility(View.GONE);
            // staffData and bookedTimes are replaced on each request; a response for a date no
            // longer selected is dropped so it cannot write into the new lists.
            staffData = new ArrayList<>();
            bookedTimes = new ArrayList<>();
            staffData.clear();
            RetroClient.getApiServices().getSaloonDetails(day, partnerId, "get_staff_details")
                    .enqueue(new Callback<ChooseSlotResponse>()
                    {
                        @Override public void onResponse(Call<ChooseSlotResponse> call, Response<ChooseSlotResponse> response)
                        {
                            if (!day.equals(selectedDate))
                                return;
                            avLoading.setVisibility(View.GONE);
                            recyclerviewStaffTime.setVisibility(View.VISIBLE);

                            if (response.isSuccessful()) {
                                if (response.body().getStatus().equals("1")) {

                                    List<ChooseSlotResponse.Result> results = response.body().getResult();

                                    // Results without a salon detail are skipped, so an index in
                                    // staffData need not match the same index in the response.
                                    for (int i = 0; i < results.size(); i++) {
                                        ChooseSlotResponse.SalonDetail details = response.body().getResult().get(i).getSalonDetail();
                                        if (details == null)
                                            continue;
                                        List<ChooseSlotResponse.Booking> bookings = response.body().getResult().get(i).getBookings();
                                        // These fields are set before timeListMethod, because it
                                        // reads the opening and closing time from them rather than
                                        // from parameters.
                                        startTime = details.getOpenTime();
                                        endTime = details.getCloseTime();

                                        // Each staff entry's slots are filtered against its own
                                        // bookings only.
                                        bookedTimes = new ArrayList<>();
                                        if (bookings.size() != 0) {
                                            for (int j = 0; j < bookings.size(); j++) {
                                                HashMap<String, String> bookingData = new HashMap<>();
                                                bookingData.put("booking", bookings.get(j).getBookingTime());
                                                bookingData.put("duration", bookings.get(j).getDuration());
                                                bookedTimes.add(bookingData);

                                            }
                                        }

                                        // Example: open "09:00", close "12:00", duration 60 gives
                                        // 09:00, 10:00 and 11:00 before any bookings are removed.
                                        timeList = timeListMethod(TIME24, DURATION_SERVICE);


                                        // Saved temporary holds for selectedDate are matched here
                                        // after trimming, while timeListMethod compares untrimmed
                                        // text; indexOf removes the first matching slot for each
                                        // hold.
                                        if (ConfimationScreen.saveTempLists != null) {
                                            for (SaveTempList saveTempList : ConfimationScreen.saveTempLists) {
                                                if (saveTempList.dateId.trim().equals(selectedDate)) {
                                                    if (timeList.contains(saveTempList.timeId.trim())) {
                                                        int indexOf = timeList.indexOf(saveTempList.timeId.trim());
                                                        timeList.remove(indexOf);

                                                    }

                                                }
                                            }
                                        }

                                        // Bookings from getConfirmList on selectedDate also take
                                        // their slot out of this staff entry's list.
                                        if (confirmDatas != null && confirmDatas.size() != 0) {
                                            for (ConfirmData saveTempList : confirmDatas) {
                                                if (saveTempList.dateId.trim().equals(selectedDate)) {
                                                    if (timeList.contains(saveTempList.timeId.trim())) {
                                                        int indexOf = timeList.indexOf(saveTempList.timeId.trim());
                                                        timeList.remove(indexOf);

                                                    }

                                                }
                                            }
                                        }

                                        staffData.add(new ChooseSlotData(details.getId(), details.getPartnerId(), details.getPartnerId(), details.getDays(), details.getOpenTime(), details.getCloseTime(), timeList));

                                    }


                                    // A new adapter is set on each accepted response, so any
                                    // selection index ChooseTimeAdapter keeps refers to this
                                    // staffData.
                                    recyclerviewStaffTime.setLayoutManager(new LinearLayoutManager(activity));
                                    ChooseTimeAdapter chooseStaffAdapter = new ChooseTimeAdapter(activity, staffData);
                                    recyclerviewStaffTime.setAdapter(chooseStaffAdapter);
                                }
                            }
                        }

                        @Override public void onFailure(Call<ChooseSlotResponse> call, Throwable t)
                        {
                            avLoading.setVisibility(View.GONE);
                            recyclerviewStaffTime.setVisibility(View.VISIBLE);
                            AlertDialogs.showErrorAlert(activity, "Error : " + t.getLocalizedMessage());
                        }
                    });
        }
    }

    /**
     * Builds slot start times from startTime, stepping by duration minutes until a slot would end
     * after closing, then removes saved holds, booked intervals and, on today's date, times
     * CommonUtils.isTime flags. Callers only reach it when DURATION_SERVICE is non-zero.
     */
    public ArrayList<String> timeListMethod(String timeFormat, int duration)
    {
        ArrayList<String> tempList = new ArrayList<>();
        // The opening time is always the first candidate, even if startTime or endTime fails to
        // parse; then the outer catch leaves it as the only slot.
        tempList.add(startTime);

        try {
            SimpleDateFormat sdf = new SimpleDateFormat(timeFormat);

            Date st = sdf.parse(startTime);
            Date et = sdf.parse(endTime);

            Calendar cal = Calendar.getInstance();
            cal.setTime(et);

            //******* Subtract the duration from the closing time *******//
            cal.add(Calendar.MINUTE, -duration);
            String newTime = sdf.format(cal.getTime());

            //**********Convert End Time Format in Date*************//
            Date end = sdf.parse(newTime);

            // Example: closing 12:00 with duration 60 gives end 11:00; from 09:00 the loop adds
            // 10:00 and 11:00, then stops because 11:00 is not before 11:00.
            while (st.before(end)) {
                try {
                    Date date1 = sdf.parse(tempList.get(tempList.size() - 1));

                    Calendar cal2 = Calendar.getInstance();
                    cal2.setTime(date1);

                    //******* Step forward by the duration *******//
                    cal2.add(Calendar.MINUTE, duration);
                    String newTime2 = sdf.format(cal2.getTime());

                    tempList.add(newTime2);

                    st = sdf.parse(newTime2);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            Log.e("TimeList", tempList.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }


        if (ConfimationScreen.saveTempLists != null) {
            for (int j = 0; j < tempList.size(); j++) {
                for (SaveTempList saveTempList : ConfimationScreen.saveTempLists) {
                    if (saveTempList.timeId.equals(tempList.get(j)) && saveTempList.dateId.equals(selectedDate)) {
                        // Removing at j shifts later entries left, so j is checked again with the
                        // element that moves into it.
                        tempList.remove(j);
                        j--;
                        break;
                    }
                }
            }
        }


        SimpleDateFormat df2Short = new SimpleDateFormat(TIME24);

        Calendar c1 = Calendar.getInstance();
        ArrayList<String> newBookingList = new ArrayList<>();
        ArrayList<String> dataFilterList = new ArrayList<>();

        // Each booking becomes a "start-end" string in HH:mm. A duration ":30" is padded to
        // "00:30", "1:" to "1:00", and text without a colon is read as minutes, so "10:00" with
        // "45" gives "10:00-10:45".
        for (int i = 0; i < bookedTimes.size(); i++) {

            String data = bookedTimes.get(i).get("booking");

            try {

                c1.setTime(df2Short.parse(data));
                int min;

                String duration1 = bookedTimes.get(i).get("duration");

                if (duration1.contains(":")) {

                    if (duration1.startsWith(":")) {
                        String duration2 = "00" + duration1;
                        min = CommonUtils.convertHoursToMinutes(duration2);
                    } else if (duration1.endsWith(":")) {
                        String duration2 = duration1 + "00";
                        min = CommonUtils.convertHoursToMinutes(duration2);
                    } else {
                        min = CommonUtils.convertHoursToMinutes(duration1);
                    }
                } else
                    min = Integer.parseInt(duration1);

                c1.add(Calendar.MINUTE, min);

                String time = df2Short.format(c1.getTime());

                String value = data + "-" + time;
                newBookingList.add(value);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

        Log.e("newBookingList ", newBookingList.toString() + ":");

        ArrayList<String> holdDates = new ArrayList<>();

        // For each slot and each booked interval, CommonUtils.isTimeCompare is given the
        // interval's start, its end and the slot; on a match the start, the end and the slot all
        // go into holdDates once.
        for (int i = 0; i < tempList.size(); i++) {
            String a = tempList.get(i);

            for (int j = 0; j < newBookingList.size(); j++) {
                String b = newBookingList.get(j);
                if (b.contains("-")) {
                    // HH:mm text contains no '-', so the split yields exactly the start and end
                    // time.
                    String[] split = b.split("-");

                    String before = split[0];
                    String after = split[1];

                    boolean belongFlag = CommonUtils.isTimeCompare(before, after, a);

                    if (belongFlag) {
                        Log.e("checkDate TRY", "checkDate : " + a + " after :" + before + " before :" + after);

                        if (!holdDates.contains(before))
                            holdDates.add(before);

                        if (!holdDates.contains(after))
                            holdDates.add(after);

                        if (!holdDates.contains(a))
                            holdDates.add(a);
                    }
                }
            }

        }

        // Slots whose text appears in holdDates are removed, including an interval's end time, so
        // a slot starting at that time is dropped as well.
        for (int i = 0; i < tempList.size(); ) {

            for (int j = 0; j < holdDates.size(); j++) {
                String b = holdDates.get(j);

                Log.e("tempList", b + ":::");
                if (tempList.contains(b)) {
                    tempList.remove(tempList.indexOf(b));
                }

            }

            i++;

        }


        //*************** remove times before the current time on the current date ***************//
        ArrayList<String> tempList2 = new ArrayList<>();

        // Slots are first collected in tempList2 and removed afterwards, so removal does not shift
        // the list being scanned.
        if (selectedDate.equals(CommonUtils.getCurrenDate())) {
            for (int j = 0; j < tempList.size(); j++) {
                String s1 = tempList.get(j).trim();

                if (!CommonUtils.isTime(s1))
                    tempList2.add(s1);
            }


            Log.e("before list", tempList2.toString());

            if (tempList2.size() != 0) {
                for (int j = 0; j < tempList2.size(); j++) {
                    tempList.contains(tempList2.get(j).trim());

                    int pos = tempList.indexOf(tempList2.get(j).trim());
                    tempList.remove(pos);
                }
            }

        }

        Log.e("newTimeList ", tempList.toString() + ":");

        return tempList;
    }

    /**
     * Builds hourly 12-hour labels: the calendar is set to 01:00 AM and each pass adds an hour
     * before formatting, so the 18 labels run from "02:00 AM" to "07:00 PM".
     */
    private void setCalender()
    {
        mTime_ArrayList = new ArrayList<>();
        calendar = Calendar.getInstance();
        Date d = calendar.getTime();
        Log.e("year", String.valueOf(calendar.get(Calendar.YEAR)));
        Log.e("current Time", time12Format.format(d));

        calendar.set(Calendar.HOUR, 1);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.AM_PM, 0);
        Date datetime = calendar.getTime();
        //**********For Time Slots****************//

        for (int i = 0; i < 18; i++) {
            calendar.add(Calendar.HOUR, 1);
            Date dt = calendar.getTime();
            mTime_ArrayList.add(time12Format.format(dt));
        }
        Log.e("TimeList", "" + mTime_ArrayList);
    }

    /**
     * Rebuilds the four day lists for the given month of the current year; only the current month
     * updates the label, selectedDate and the slot load.
     */
    private void getMonth(int month, boolean isScroll)
    {
        mDay_ArrayList = new ArrayList<>();
        mFormatDay_ArrayList = new ArrayList<>();
        mWeekdayInitials = new ArrayList<>();
        mDayNumbers = new ArrayList<>();
        calendar = Calendar.getInstance();
        // The day is set to 1 so the month change cannot roll over: on 31 March, moving to April
        // would otherwise give 1 May.
        calendar.set(Calendar.DATE, 1); //*******set day to First******//
        calendar.set(Calendar.MONTH, month);

        Log.e("curetn", "" + calendar.getTime());
        int currentMonth = calendar.get(Calendar.MONTH);
        // Advances one day at a time until the calendar leaves the month, so each list has one
        // entry per day of that month.
        while (currentMonth == calendar.get(Calendar.MONTH)) {
            Date date = calendar.getTime();
            SimpleDateFormat dayFormat = new SimpleDateFormat("dd EEE");
            mDay_ArrayList.add(dayFormat.format(date));
            mFormatDay_ArrayList.add(calendar.getTime() + "");
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            String day = dayFormat.format(date);
            String[] temp = day.split(" ");
            String s = temp[0];
            // Example: "05 Tue" gives day number "5" and initial "T".
            if (s.startsWith("0")) {
                String replace = s.replace("0", "");
                mDayNumbers.add(replace);
            } else {
                mDayNumbers.add(s);
            }
            String s1 = temp[1];
            s1 = s1.substring(0, 1);
            mWeekdayInitials.add(s1);
        }

        // In the current month, index day - 1 is today, which becomes selectedDate and the label;
        // with no service duration, the spinner and slot list are both hidden.
        if (Calendar.getInstance().get(Calendar.MONTH) == month) {
            String date = mFormatDay_ArrayList.get(day - 1);
            String dateInString = mFormatDay_ArrayList.get(day - 1);

            try {
                String dateshow = sdf2.format(dateInputFormat.parse(date));
                dateTextView.setText(dateshow);

                selectedDate = sdf1.format(dateInputFormat.parse(dateInString));

                if (DURATION_SERVICE != 0)
                    getConfirmList();
                else {
                    avLoading.setVisibility(View.GONE);
                    recyclerviewStaffTime.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        recyclerviewDate.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        if (isScroll) {
            // Scrolls so today's entry (index day - 1) is in view.
            recyclerviewDate.scrollToPosition(day - 1);
        }

        recyclerviewDate.setItemAnimator(new FadeInAnimator());
        BookingDateAdapter bookingDateAdapter = new BookingDateAdapter(activity, mDay_ArrayList, mFormatDay_ArrayList, mDayNumbers, mWeekdayInitials, day);

        // The date adapter is wrapped in an animating adapter that starts at half scale with a 600
        // ms overshoot; the wrapper, not the date adapter, is set on the list.
        ScaleInAnimationAdapter animationAdapter = new ScaleInAnimationAdapter(bookingDateAdapter, 0.5f);
        animationAdapter.setFirstOnly(false);
        animationAdapter.setDuration(600);
        animationAdapter.setInterpolator(new OvershootInterpolator(.5f));

        bookingDateAdapter.notifyDataSetChanged();
        recyclerviewDate.setAdapter(animationAdapter);

    }

    /**
     * Loads the user's confirmed bookings into confirmDatas, then loads the staff slots so those
     * bookings can be taken out; on failure only an error is shown and no slots load.
     */
    private void getConfirmList()
    {
        if (InternetConnection.checkConnection(activity)) {
            RetroClient.getApiServices().getConfirmList(CommonUtils.USERID(activity), "get_list").enqueue(new Callback<GetSaveConfirmListResponse>()
            {
                @Override public void onResponse(Call<GetSaveConfirmListResponse> call, Response<GetSaveConfirmListResponse> response)
                {
                    if (response.isSuccessful()) {
                        confirmDatas = new ArrayList<>();
                        if (response.body().getStatus().equals("1")) {
                            List<GetSaveConfirmListResponse.Result> results = response.body().getResult();
                            for (int i = 0; i < results.size(); i++) {

                                String s = results.get(i).getPrice().trim();
                                int actualFees = 0;

                                // Only the part before a '+' or '-' is kept, so "150 + 20" becomes
                                // "150 - 20" and then "150"; decimals are truncated, so "99.5"
                                // gives 99.
                                if (s.contains("+"))
                                    s = s.replace("+", "-");
                                if (s.contains("-")) {
                                    String[] split = s.split("-");
                                    s = split[0].trim();
                                }
                                Log.e("fee", PartnerDetailFragment.mFees);
                                // PartnerDetailFragment.mFees is read here, so it must be non-null
                                // whenever the response has results.
                                if (PartnerDetailFragment.mFees.contains(".")) {
                                    double v = Double.parseDouble(PartnerDetailFragment.mFees);
                                    if (s.contains(".")) {
                                        actualFees = (int) Double.parseDouble(s);
                                    } else {
                                        actualFees = Integer.parseInt(s);
                                    }
                                } else {
                                    if (s.contains(".")) {
                                        actualFees = (int) Double.parseDouble(s);
                                    } else
                                        actualFees = Integer.parseInt(s);
                                }

                                confirmDatas.add(new ConfirmData(results.get(i).getService(), results.get(i).getServiceId(), results.get(i).getBookingDate(), results.get(i).getBookingTime(), results.get(i).getBookingAddress(), results.get(i).getLat(), results.get(i).getLng(), actualFees + "", "not_found", true, results.get(i).getId()));
                            }

                        }
                        // Runs after any successful HTTP response, even when the status is not
                        // "1", in which case confirmDatas is empty.
                        getStaffList(selectedDate, Partner_ID);

                    }
                }

                @Override public void onFailure(Call<GetSaveConfirmListResponse> call, Throwable t)
                {
                    AlertDialogs.showErrorAlert(activity, "Error : " + t.getLocalizedMessage());
                }
            });
        }
    }

    /**
     * Bound to slot_iv_prev but takes no action; month paging goes through previous and next.
     */
    @OnClick(R.id.slot_iv_prev) void LeftScroll()
    {
    }

    @OnClick(R.id.slot_iv_next) void RightScroll()
    {
    }
}
