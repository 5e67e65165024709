package app.io.com.nickoftime.pojoModel.chooseSlots;

import java.util.List;

/** Answer to "get_staff_details": a salon's staff on a day with that day's bookings. */
public class ChooseSlotResponse {
    private String status;
    /**
     * Stays null unless the answer sets it.
     */
    private List<Result> result;

    public String getStatus() {
        return status;
    }

    public List<Result> getResult() {
        return result;
    }

    /**
     * One staff member's details together with the bookings listed under them.
     */
    public static class Result {
        private SalonDetail salon_detail;
        private List<Booking> bookings;

        public SalonDetail getSalonDetail() {
            return salon_detail;
        }

        public List<Booking> getBookings() {
            return bookings;
        }
    }

    /** A staff member working that day (id) at the salon (partner_id), with the salon's hours. */
    public static class SalonDetail {
        private String id;
        private String partner_id;
        /**
         * days is kept as the raw text from the answer, and its format is not checked here.
         */
        private String days;
        private String open_time;
        private String close_time;

        public String getId() {
            return id;
        }

        public String getPartnerId() {
            return partner_id;
        }

        public String getDays() {
            return days;
        }

        public String getOpenTime() {
            return open_time;
        }

        public String getCloseTime() {
            return close_time;
        }
    }

    /** A booking of that day: start (HH:mm) and duration (h:mm). */
    public static class Booking {
        private String booking_time;
        /**
         * Example: booking_time "10:30" with duration "1:15" covers 10:30 to 11:45.
         */
        private String duration;

        public String getBookingTime() {
            return booking_time;
        }

        public String getDuration() {
            return duration;
        }
    }
}
