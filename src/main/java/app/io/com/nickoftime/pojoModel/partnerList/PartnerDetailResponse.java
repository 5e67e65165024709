package app.io.com.nickoftime.pojoModel.partnerList;

import java.util.List;

/** Answer to "get_salons_details" (a salon's services and whether the user likes it) and to
 * "tmp_booking". */
public class PartnerDetailResponse {
    private String status;
    private List<SalonService> services;
    /**
     * Whether the user likes the salon sits at the top level, once, not per service.
     */
    private String isfavorite;

    public String getStatus() {
        return status;
    }

    public List<SalonService> getServices() {
        return services;
    }

    public String getIsfavorite() {
        return isfavorite;
    }

    /** One service; title is its category, trans_fees is "add_transport" when the fee applies. */
    public static class SalonService {
        private String id;
        private String title;
        private String service;
        /**
         * Time, price and fee flag stay as text; trans_fees is compared by its value, so an empty
         * or other value means no fee.
         */
        private String service_time;
        private String partner_id;
        private String price;
        private String trans_fees;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getService() {
            return service;
        }

        public String getServiceTime() {
            return service_time;
        }

        public String getPartnerId() {
            return partner_id;
        }

        public String getPrice() {
            return price;
        }

        public String getTransFees() {
            return trans_fees;
        }
    }
}
