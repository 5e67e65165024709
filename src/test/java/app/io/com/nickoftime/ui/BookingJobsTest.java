/*
 * Follows a booking from the slot picker through the address screen and the invoice to payment,
 * driving ChooseSlotsActivity, LocationActivity, InvoiceActivity and PaymentActivity under
 * Robolectric. These screens hand data on through static fields, so freshBooking resets them
 * before each test. Tests either reach a screen the way a user would, or set its statics and build
 * it directly, then read the statics it leaves. Bookings are stored on the server ahead of time
 * with bookService, so the slot grid must leave their times out. chooseDay taps a day in the date
 * strip and waits for the loading spinner to hide.
 */
package app.io.com.nickoftime.ui;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.io.com.nickoftime.AppTest;
import app.io.com.nickoftime.BrowseTest;
import app.io.com.nickoftime.R;
import app.io.com.nickoftime.dataModel.PartnerListData;
import app.io.com.nickoftime.dataModel.PaymentData;
import app.io.com.nickoftime.dataModel.SaveTempList;
import app.io.com.nickoftime.fragments.AllOfferFragment;
import app.io.com.nickoftime.fragments.BeautyFragment;
import app.io.com.nickoftime.fragments.PartnerDetailFragment;
import app.io.com.nickoftime.fragments.ServicesFragmentFilter;
import app.io.com.nickoftime.pojoModel.confirmatioList.GetSaveConfirmListResponse;
import app.io.com.nickoftime.retroClient.RetroClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

/** J11-J14: choosing a slot, the booking address, the invoice and the payment. */
public class BookingJobsTest extends AppTest {

    @Before
    public void freshBooking() {
        logInDemoUser();
        // Statics outlive a test in the same JVM, so each is reset here; an empty booking type is
        // the plain case, against "2" after an offer tap.
        NavigationHomeActivity.bookingType = "";
        ConfimationScreen.saveTempLists.clear();
        ChooseSlotsActivity.partnersList.clear();
        // Harbor Spa (San Diego, every day 09:00-19:00, fee 6), as PartnerFragment leaves it.
        PartnerDetailFragment.partnerListData = new PartnerListData("4", "HARBOR SPA", "", 0, "6195550104",
                "09:00", "19:00", "22", "6", "Massages with a sea view.", "no_transport");
        // Matches the fee in partnerListData; the 6 turns up as the first part of the "6-22" cost
        // strings.
        PartnerDetailFragment.mFees = "6";
    }

    /** The first day after today (not a Sunday when the salon closes then), MM-dd-yyyy. */
    static Calendar nextDay(boolean sundayOpen) {
        // Counts from the real clock, so the day depends on when the test runs; with sundayOpen
        // false, a Saturday moves on to the following Monday.
        Calendar day = Calendar.getInstance();
        do {
            day.add(Calendar.DATE, 1);
        } while (!sundayOpen && day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY);
        return day;
    }

    static String mdy(Calendar day) {
        // Locale.US keeps the digits and order fixed whatever the device locale, matching the held
        // slots and server calls.
        return new SimpleDateFormat("MM-dd-yyyy", Locale.US).format(day.getTime());
    }

    /** Taps the day in the strip (moving on a month first if needed) and waits for its free times. */
    static void chooseDay(ChooseSlotsActivity slots, Calendar day) {
        // The strip keeps to the current year.
        assumeTrue(day.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR));
        // At most one step forward is taken, which is enough for a next day in the following
        // month; the assumption above skips the test across a year end.
        if (day.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)) {
            click(slots.findViewById(R.id.rightScroll));
        }
        // The strip lists the month's days from the first, so the position is day of month minus
        // one.
        tap(slots.findViewById(R.id.recyclerviewDate), day.get(Calendar.DAY_OF_MONTH) - 1);
        // The spinner is awaited because the day's times arrive asynchronously.
        waitUntil(() -> slots.avLoading.getVisibility() != View.VISIBLE);
    }

    /** The time labels the slot grid shows. */
    static List<String> shownTimes(ChooseSlotsActivity slots) {
        // Only the first staff member's row is read, and only the time views currently laid out.
        RecyclerView grid = slots.recyclerviewStaffTime.getChildAt(0).findViewById(R.id.timeRecyclerView);
        List<String> times = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++)
            times.add(((TextView) grid.getChildAt(i).findViewById(R.id.timeTextview)).getText().toString());
        return times;
    }

    static ChooseSlotsActivity open(Intent intent) {
        ChooseSlotsActivity slots = Robolectric.buildActivity(ChooseSlotsActivity.class, intent).setup().get();
        waitUntil(() -> slots.staffData != null && slots.avLoading.getVisibility() != View.VISIBLE);
        return slots;
    }

    static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    /** Picks the shown time and confirms; returns the screen the confirmation opened. */
    static Intent confirm(ChooseSlotsActivity slots, String label) {
        RecyclerView grid = slots.recyclerviewStaffTime.getChildAt(0).findViewById(R.id.timeRecyclerView);
        // The clicked child is found by the label's index, so labels and children must keep the
        // same order.
        click(grid.getChildAt(shownTimes(slots).indexOf(label)));
        // The view with id cancelButton is the one that confirms the chosen time.
        click(slots.findViewById(R.id.cancelButton));
        // The next screen starts only after an asynchronous call, so the intent is peeked until
        // present and then taken.
        waitUntil(() -> shadowOf(slots).peekNextStartedActivity() != null);
        return shadowOf(slots).getNextStartedActivity();
    }

    /** A booking the stand-in holds, made as PaymentActivity makes one. */
    static void booked(String serviceId, String date, String time) throws IOException {
        // Positional fields; the user "1", the service id, the date and the time decide which slot
        // the grid must leave out.
        RetroClient.getApiServices().bookService("1", "Demo", "5550100", serviceId, "80", "", "Harbor Dr", "", "",
                date, time, "1", "1", "2", "", "4242424242424242", 12, 2030, "123", "save_booking").execute();
    }

    @Test
    public void bookNowShowsTheDaysFreeTimesAndConfirmOpensTheAddress() {
        // Hosted alone, the services fragment lists the salon set in freshBooking.
        ServicesFragmentFilter services = new ServicesFragmentFilter();
        AppCompatActivity salon = host(services);
        waitUntil(() -> services.listAdapter != null);
        // Every row starting with Haircut is clicked; the checks below show only one slot screen
        // is started.
        for (int g = 0; g < services.listAdapter.getGroupCount(); g++)
            for (int c = 0; c < services.listAdapter.getChildrenCount(g); c++) {
                View row = services.listAdapter.getChildView(g, c, false, null, null);
                if (((TextView) row.findViewById(R.id.childItem)).getText().toString().startsWith("Haircut"))
                    click(row.findViewById(R.id.rlBook));
            }
        ChooseSlotsActivity slots = open(shadowOf(salon).getNextStartedActivity());
        Calendar day = nextDay(true);
        chooseDay(slots, day);

        // The month label is the month array entry at Calendar.MONTH, which counts from 0.
        assertEquals(slots.getResources().getStringArray(R.array.month)[day.get(Calendar.MONTH)], slots.mMonth_TextView.getText().toString());
        // Formatted in the default locale, as the screen formats it.
        assertEquals(new SimpleDateFormat("EEEE MMMM dd, yyyy").format(day.getTime()), slots.dateTextView.getText().toString());
        // Haircut takes 30 minutes: 09:00 to 18:30, the last one ending at closing.
        List<String> times = shownTimes(slots);
        // Haircut times run every 30 minutes from 09:00, so 09:00 to 18:30 gives 19 steps plus the
        // first, 20 times; indices 6 to 9 are 12:00 PM to 01:30 PM and index 19 is 06:30 PM.
        assertEquals(20, times.size());
        assertEquals(Arrays.asList("09:00 AM", "09:30 AM", "10:00 AM"), times.subList(0, 3));
        assertEquals(Arrays.asList("12:00 PM", "12:30 PM", "01:00 PM", "01:30 PM"), times.subList(6, 10));
        assertEquals("06:30 PM", times.get(19));

        // 01:30 PM is held as 13:30 in 24-hour form, checked below.
        assertEquals(LocationActivity.class.getName(), confirm(slots, "01:30 PM").getComponent().getClassName());
        // One hold and one address screen, though the salon has two services; the times show again.
        long settled = System.currentTimeMillis() + 500;
        // Half a second lets a second hold or a second start show up before asserting there is
        // none.
        waitUntil(() -> System.currentTimeMillis() > settled);
        assertNull(shadowOf(slots).getNextStartedActivity());
        assertEquals(View.VISIBLE, slots.recyclerviewStaffTime.getVisibility());
        assertEquals(mdy(day), ChooseSlotsActivity.selectedDate);
        assertEquals("13:30", ChooseSlotsActivity.selectedTime);
    }

    @Test
    public void anOfferBooksItsSlotWithNoSalonOpened() {
        // With no salon chosen, the slot screen must take its salon from the offer.
        PartnerDetailFragment.partnerListData = null;
        // The offers are loaded for this static city, so it is set before hosting.
        BeautyFragment.mCityStr = "Los Angeles";
        AllOfferFragment offers = new AllOfferFragment();
        AppCompatActivity home = host(offers);
        RecyclerView list = offers.getView().findViewById(R.id.recyclerview);
        waitUntil(() -> list.getAdapter() != null && list.getChildCount() > 0);
        tap(list, 0);
        // Tapping an offer sets the booking type to "2" before the slot screen opens.
        assertEquals("2", NavigationHomeActivity.bookingType);

        ChooseSlotsActivity slots = open(shadowOf(home).getNextStartedActivity());
        // Glow Studio's Haircut offer: 45 minutes, Mon-Sat 09:00-18:00.
        chooseDay(slots, nextDay(false));
        // With 45-minute steps from 09:00, the second time is 09:45 AM.
        assertEquals("09:45 AM", shownTimes(slots).get(1));
        assertEquals(LocationActivity.class.getName(), confirm(slots, "09:45 AM").getComponent().getClassName());
        assertEquals("09:45", ChooseSlotsActivity.selectedTime);
    }

    @Test
    public void bookedCoveredAndHeldTimesAreNotOfferedAndPastDaysAreRefused() throws IOException {
        Calendar day = nextDay(true);
        // The massage covers 10:00 to 11:00, which rules out the 10:00 and 10:30 starts of a
        // 30-minute service; 09:30 ends at 10:00 and 11:30 starts after it, so both stay.
        booked("10", mdy(day), "10:00");  // a one-hour massage
        // The day's last time held, and another after it in the held list.
        ConfimationScreen.saveTempLists.add(new SaveTempList("Hair", "11", mdy(day), "18:30", "", "", "", "22", "add_transport"));
        // Held slots also remove their times for the same day: 18:30 and 14:00 are not offered,
        // while 13:30 and 14:30 around them are.
        ConfimationScreen.saveTempLists.add(new SaveTempList("Hair", "11", mdy(day), "14:00", "", "", "", "22", "add_transport"));
        // Set directly because the slot screen reads these statics, so open gets an empty intent.
        ChooseSlotsActivity.SERVICE_ID = "11";
        ChooseSlotsActivity.Partner_ID = "4";
        ChooseSlotsActivity.DURATION_SERVICE = 30;
        ChooseSlotsActivity slots = open(new Intent());
        chooseDay(slots, day);
        List<String> times = shownTimes(slots);
        assertTrue(times.containsAll(Arrays.asList("09:30 AM", "11:30 AM", "01:30 PM", "02:30 PM")));
        assertFalse(times.contains("10:00 AM"));
        assertFalse(times.contains("10:30 AM"));
        assertFalse(times.contains("02:00 PM"));
        assertFalse(times.contains("06:30 PM"));

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        // Skipped when yesterday falls in the previous year, since the strip keeps to one year.
        assumeTrue(yesterday.get(Calendar.YEAR) == day.get(Calendar.YEAR));
        // One left scroll per month between the chosen day's month and yesterday's, usually none
        // or one.
        for (int month = day.get(Calendar.MONTH); month > yesterday.get(Calendar.MONTH); month--) {
            click(slots.findViewById(R.id.leftScroll));
        }
        tap(slots.findViewById(R.id.recyclerviewDate), yesterday.get(Calendar.DAY_OF_MONTH) - 1);
        idle();
        // A past day is refused with a toast; the selected date stays the earlier one and nothing
        // starts.
        assertEquals(slots.getString(R.string.alert_pastDate), ShadowToast.getTextOfLatestToast());
        assertEquals(mdy(day), ChooseSlotsActivity.selectedDate);
        assertNull(shadowOf(slots).getNextStartedActivity());
    }

    @Test
    public void eachStaffMembersTimesKeepToTheirOwnBookings() throws IOException {
        // Manhattan Glam has two staff Monday to Saturday; another customer's one-hour makeup at
        // 10:00 falls to the first, so the second is still free then.
        Calendar day = nextDay(false);
        // A second user is registered so the 10:00 booking is made by another customer.
        RetroClient.getApiServices().RegisterCall("Ann", "Lee", "ann@nickoftime.test", "ann12345", "5550111", "en", "", "android", "register").execute();
        RetroClient.getApiServices().bookService("2", "Ann", "5550111", "12", "90", "", "", "", "", mdy(day), "10:00",
                "1", "1", "2", "", "4242424242424242", 12, 2030, "123", "save_booking").execute();
        ChooseSlotsActivity.Partner_ID = "5";
        ChooseSlotsActivity.DURATION_SERVICE = 60;
        ChooseSlotsActivity slots = open(new Intent());
        chooseDay(slots, day);
        // staffData has one entry per staff member with 24-hour times; the 10:00 booking removes
        // 10:00 only from the first member's list.
        assertFalse(slots.staffData.get(0).timeList.contains("10:00"));
        assertTrue(slots.staffData.get(1).timeList.contains("10:00"));
    }

    @Test
    public void confirmWithNoTimesLoadedStaysOnTheScreen() {
        // A service without a duration loads no times; the slot is still held.
        ChooseSlotsActivity.Partner_ID = "4";
        // With a duration of 0, no times are produced; confirming still shows the time list again
        // but starts no activity.
        ChooseSlotsActivity.DURATION_SERVICE = 0;
        ChooseSlotsActivity slots = Robolectric.buildActivity(ChooseSlotsActivity.class).setup().get();
        click(slots.findViewById(R.id.cancelButton));
        waitUntil(() -> slots.recyclerviewStaffTime.getVisibility() == View.VISIBLE);
        assertNull(shadowOf(slots).getNextStartedActivity());
    }

    /** The statics ChooseSlotsActivity leaves after a Haircut at Harbor Spa is confirmed. */
    static void slotChosen(String date, String time) {
        // Leaves two partner entries: one with fee 6 and add_transport, the other with fee 0 and
        // no_transport.
        ChooseSlotsActivity.SERVICE_NAME = "Hair";
        ChooseSlotsActivity.SERVICE_ID = "11";
        ChooseSlotsActivity.SERVICE_PRICE = "22";
        ChooseSlotsActivity.selectedDate = date;
        ChooseSlotsActivity.selectedTime = time;
        ChooseSlotsActivity.partnersList.add(new PartnerListData("11", "HARBOR SPA", "", 0, "", "09:00", "19:00", "22", "6", "", "add_transport"));
        ChooseSlotsActivity.partnersList.add(new PartnerListData("10", "HARBOR SPA", "", 0, "", "09:00", "19:00", "22", "0", "", "no_transport"));
    }

    @Test
    public void theAddressAndPositionOpenTheInvoiceWithTheChosenItems() {
        // deviceAt sets the device position that ends up in the latitude and longitude statics
        // below.
        deviceAt(32.72, -117.16);
        // A slot held earlier; together with the chosen slot it gives two invoice items.
        ConfimationScreen.saveTempLists.add(new SaveTempList("Hair", "11", "12-01-2030", "09:00", "", "", "", "22", "add_transport"));
        slotChosen("12-02-2030", "10:30");

        LocationActivity location = Robolectric.buildActivity(LocationActivity.class).setup().get();
        // With the address empty, the field shows an error and nothing starts.
        click(location.nextButton);
        assertEquals(location.getString(R.string.error_booking_address), location.addressEditText.getError().toString());
        assertNull(shadowOf(location).getNextStartedActivity());

        location.addressEditText.setText("1 Harbor Dr, San Diego");
        // idle lets the text change reach the activity before the next click.
        idle();
        click(location.nextButton);
        assertEquals(InvoiceActivity.class.getName(), shadowOf(location).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1 Harbor Dr, San Diego", InvoiceActivity.bookingAddressString);
        assertEquals("32.72", InvoiceActivity.bookingLatitudeString);
        assertEquals("-117.16", InvoiceActivity.bookingLongitudeString);
        // Both slots held in this round are booked together, each with the transport fee.
        assertEquals("11,11", InvoiceActivity.serviceidString);
        // Held slot first, then the chosen one, comma-joined in the same order as the ids and
        // times.
        assertEquals("12-01-2030,12-02-2030", InvoiceActivity.bookingDatesString);
        assertEquals("09:00,10:30", InvoiceActivity.bookingTimeString);
        assertEquals(2, InvoiceActivity.paymetnList.size());
        // Each cost string is fee and price joined by a hyphen: fee 6 and price 22 give "6-22".
        assertEquals("6-22", InvoiceActivity.paymetnList.get(1).mCost);
    }

    static InvoiceActivity invoice(PaymentData... items) {
        // A new mutable list each time, so no test sees another's items.
        InvoiceActivity.paymetnList = new ArrayList<>(Arrays.asList(items));
        return Robolectric.buildActivity(InvoiceActivity.class).setup().get();
    }

    @Test
    public void theInvoiceTotalsItsItemsAndAsksForASpecialRequest() {
        InvoiceActivity invoice = invoice(new PaymentData("Hair", "6-22", "add_transport"), new PaymentData("Spa", "0-80", "no_transport"));
        // The total adds both parts of each cost string: 6 + 22 + 0 + 80 = 108.
        assertEquals("$108", invoice.costTextView.getText().toString());
        TextView firstCost = invoice.recyclerview.getChildAt(0).findViewById(R.id.costTextView);
        assertEquals("$6+$22", firstCost.getText().toString());
        // The parts are also written as doubles, in item order, to PaymentActivity's static; the
        // zero fee of the second item is not among them.
        assertEquals("6.0,22.0,80.0", PaymentActivity.sumStringMultiple);

        click(invoice.paynowButton);
        android.app.Dialog request = ShadowDialog.getLatestDialog();
        // Yes with an empty message is refused by toast, and the dialog stays open.
        click(request.findViewById(R.id.yesButton));
        assertEquals("Please type message.", ShadowToast.getTextOfLatestToast());
        assertTrue(request.isShowing());
        assertNull(shadowOf(invoice).getNextStartedActivity());

        ((EditText) request.findViewById(R.id.messageEditText)).setText("Quiet room please");
        // With a message, yes starts PaymentActivity and keeps the message in the static field.
        click(request.findViewById(R.id.yesButton));
        assertEquals(PaymentActivity.class.getName(), shadowOf(invoice).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Quiet room please", InvoiceActivity.mSpecialRequest);

        // Cancel closes the dialog and still starts PaymentActivity, with the total as the Cost
        // extra.
        click(request.findViewById(R.id.cancelButton));
        assertFalse(request.isShowing());
        assertEquals("$108", shadowOf(invoice).getNextStartedActivity().getStringExtra("Cost"));
    }

    static PaymentActivity payWith(String number, String month, String year, String cvc) {
        // The fields are filled and pay is clicked right after setup, so each attempt uses a new
        // activity.
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        payment.cardEdiText.setText(number);
        payment.expiryEdiText.setText(month);
        payment.expiryYearEdiText.setText(year);
        payment.cvvEdiText.setText(cvc);
        click(payment.payButton);
        return payment;
    }

    @Test
    public void aValidCardBooksShowsSuccessAndSetsTheReminder() throws IOException {
        Calendar day = nextDay(true);
        invoice(new PaymentData("Hair", "6-22", "add_transport"));
        InvoiceActivity.serviceidString = "11";
        InvoiceActivity.bookingDatesString = mdy(day);
        InvoiceActivity.bookingTimeString = "12:30";
        InvoiceActivity.bookingAddressString = "1 Harbor Dr, San Diego";
        InvoiceActivity.bookingLatitudeString = "32.72";
        InvoiceActivity.bookingLongitudeString = "-117.16";
        ConfimationScreen.saveTempLists.add(new SaveTempList("Hair", "11", mdy(day), "12:30", "", "", "", "22", "add_transport"));

        PaymentActivity payment = payWith("4242424242424242", "12", "2030", "123");
        // Waits until the success dialog is both showing and the newest one, then checks that no
        // other shown dialog is left open.
        waitUntil(() -> payment.sweetAlertDialog.isShowing() && ShadowDialog.getLatestDialog() == payment.sweetAlertDialog);
        assertTrue(Ui.dialogTexts().contains(payment.getString(R.string.success_book_title)));
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs())
            assertTrue(shown == payment.sweetAlertDialog || !shown.isShowing());

        // The entry at index 1 is taken as the booking just made; its fields must match the
        // statics set above.
        GetSaveConfirmListResponse.Result made = RetroClient.getApiServices().getConfirmList("1", "get_list").execute().body().getResult().get(1);
        assertEquals(Arrays.asList("11", mdy(day), "12:30", "1 Harbor Dr, San Diego", "32.72", "-117.16"),
                Arrays.asList(made.getServiceId(), made.getBookingDate(), made.getBookingTime(), made.getBookingAddress(), made.getLat(), made.getLng()));
        assertTrue(ConfimationScreen.saveTempLists.isEmpty());

        // The reminder: 30 minutes before the booking.
        day.set(Calendar.HOUR_OF_DAY, 12);
        // The booking is at 12:30, so the reminder falls at exactly 12:00 that day; seconds and
        // milliseconds are zeroed to match the trigger time.
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        AlarmManager alarms = (AlarmManager) payment.getSystemService(Context.ALARM_SERVICE);
        assertEquals(day.getTimeInMillis(), shadowOf(alarms).peekNextScheduledAlarm().getTriggerAtMs());

        // OK returns to the home activity and finishes the payment screen.
        Ui.tapDialogButton(payment.getString(android.R.string.ok));
        assertEquals(NavigationHomeActivity.class.getName(), shadowOf(payment).getNextStartedActivity().getComponent().getClassName());
        assertTrue(payment.isFinishing());
    }

    @Test
    public void emptyOrInvalidCardsAndRefusedBookingsAreRefused() {
        InvoiceActivity.paymetnList = new ArrayList<>();
        // An empty expiry year fails the all-fields check.
        PaymentActivity payment = payWith("4242424242424242", "12", "", "123");
        assertEquals("All fields are required", ShadowToast.getTextOfLatestToast());
        // A number differing from the accepted one in its last digit is refused before any dialog
        // is created.
        payment = payWith("4242424242424241", "12", "2030", "123");
        assertEquals("Please enter valid card details...!!!", ShadowToast.getTextOfLatestToast());
        assertNull(payment.sweetAlertDialog);

        // A time after closing: the server refuses the booking and says why.
        invoice(new PaymentData("Hair", "6-22", "add_transport"));
        // 20:00 is after the 19:00 closing, so the server refuses; its message appears in a dialog
        // and nothing starts.
        InvoiceActivity.serviceidString = "11";
        InvoiceActivity.bookingDatesString = mdy(nextDay(true));
        InvoiceActivity.bookingTimeString = "20:00";
        PaymentActivity refused = payWith("4242424242424242", "12", "2030", "123");
        waitUntil(() -> Ui.dialogTexts().contains("Error : The salon is closed at 20:00 on " + InvoiceActivity.bookingDatesString));
        assertNull(shadowOf(refused).getNextStartedActivity());
    }

    /** An item with its own fee, then an offer, whose price has none: the salon's fee goes with it. */
    @Test
    public void invoiceRowsShowTheirOwnAmountsHoweverOftenBound() {
        // The offer's cost has no hyphen, so the salon fee 6 from PartnerDetailFragment.mFees is
        // put in front, giving "$6+$25".
        InvoiceActivity invoice = invoice(new PaymentData("Spa", "0-80", "no_transport"), new PaymentData("Haircut", "25", "not_found"));
        assertEquals(Arrays.asList("$0+$80", "$6+$25"), BrowseTest.texts(invoice.recyclerview, R.id.costTextView));
        // Rebinding every row must give the same texts, so binding must not change the items it
        // reads.
        invoice.recyclerview.getAdapter().notifyDataSetChanged();
        assertEquals(Arrays.asList("$0+$80", "$6+$25"), BrowseTest.texts(invoice.recyclerview, R.id.costTextView));
    }
}
