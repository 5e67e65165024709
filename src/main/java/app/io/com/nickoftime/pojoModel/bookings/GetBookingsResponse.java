/*
 * Holds a user's booking list as the server returns it: a status plus Result entries with title,
 * service, salon, date, time, coordinates and booking status, all as strings.
 */
package app.io.com.nickoftime.pojoModel.bookings;

import java.util.List;

/** Answer to "get_booking_list". */
public class GetBookingsResponse {
    private String status;
    /**
     * No default is set, so it stays null if the answer omits it.
     */
    private List<Result> result;

    public String getStatus() {
        return status;
    }

    public List<Result> getResult() {
        return result;
    }

    /** booking_date is dd-MM-yyyy and booking_time HH:mm, as BookingFragment compares them. */
    public static class Result {
        private String id;
        private String title;
        private String service;
        private String salon_name;
        private String booking_date;
        private String booking_time;
        /**
         * Latitude and longitude arrive as text and are not parsed here.
         */
        private String lat;
        private String lng;
        /**
         * Kept as sent; nothing here interprets its values.
         */
        private String booking_status;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getService() {
            return service;
        }

        public String getSalonName() {
            return salon_name;
        }

        public String getBookingDate() {
            return booking_date;
        }

        public String getBookingTime() {
            return booking_time;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getBookingStatus() {
            return booking_status;
        }
    }
}
