/*
 * Holds the nearby-salons answer: a status, a list of SalonMessage and two time strings that bound
 * the filter's range. Gson reads them all from keys spelled like the fields. Nothing in this class
 * checks or converts a value.
 */
package app.io.com.nickoftime.pojoModel.partnerList;

import java.util.List;

/** Answer to "get_nearby_salons"; maximum and minimum are the latest closing and earliest opening
 * time (HH:mm) of the salons listed, which the filter's time range takes. */
public class PartnerResponse {
    private String status;
    private List<SalonMessage> result;
    /**
     * Kept as HH:mm text, like minimum; a caller must parse both before it compares them or builds
     * a range.
     */
    private String maximum;
    private String minimum;

    public String getStatus() {
        return status;
    }

    public List<SalonMessage> getResult() {
        return result;
    }

    public String getMaximum() {
        return maximum;
    }

    public String getMinimum() {
        return minimum;
    }

    /**
     * One salon: its id, name, image, phone, hours, prices and bio. Each is stored exactly as the
     * server's string.
     */
    public static class SalonMessage {
        private String id;
        private String salon_name;
        private String salon_image;
        private String phone;
        /**
         * open_time and close_time are plain strings, so they sort correctly as times only while
         * both keep the same HH:mm width.
         */
        private String open_time;
        private String close_time;
        private String mprice;
        /**
         * mprice and fees are text too; any sum or comparison needs them parsed first.
         */
        private String fees;
        private String bio;

        public String getId() {
            return id;
        }

        public String getSalonName() {
            return salon_name;
        }

        public String getSalonImage() {
            return salon_image;
        }

        public String getPhone() {
            return phone;
        }

        public String getOpenTime() {
            return open_time;
        }

        public String getCloseTime() {
            return close_time;
        }

        public String getMprice() {
            return mprice;
        }

        public String getFees() {
            return fees;
        }

        public String getBio() {
            return bio;
        }
    }
}
