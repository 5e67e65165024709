/*
 * Carries the list of booked services that Gson reads from the server: a status string and one
 * Result per booking. Every value is kept as the text the server sent, and the getters only return
 * it.
 */
package app.io.com.nickoftime.pojoModel.confirmatioList;

import java.util.List;

/** Answer to "get_list": the user's booked services (booking_date MM-dd-yyyy). */
public class GetSaveConfirmListResponse {
    private String status;
    private List<Result> result;

    public String getStatus() {
        return status;
    }

    public List<Result> getResult() {
        return result;
    }

    /**
     * One booking. The fields keep the snake_case JSON keys because Gson fills fields by name, and
     * the getters give them camel-case names.
     */
    public static class Result {
        private String id;
        private String service;
        private String service_id;
        /**
         * Nothing here parses this date; a caller that needs a date must parse the MM-dd-yyyy text
         * itself.
         */
        private String booking_date;
        private String booking_time;
        private String booking_address;
        /**
         * lat and lng stay strings, so they must be parsed before they can be used as coordinates.
         */
        private String lat;
        private String lng;
        private String price;

        public String getId() {
            return id;
        }

        public String getService() {
            return service;
        }

        public String getServiceId() {
            return service_id;
        }

        public String getBookingDate() {
            return booking_date;
        }

        public String getBookingTime() {
            return booking_time;
        }

        public String getBookingAddress() {
            return booking_address;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getPrice() {
            return price;
        }
    }
}
