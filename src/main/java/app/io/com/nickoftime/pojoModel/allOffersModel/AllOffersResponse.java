/*
 * Carries a status and a list of OfferMessage entries; every value, price and fees included, stays
 * the text the server sent and is read only through getters.
 */
package app.io.com.nickoftime.pojoModel.allOffersModel;

import java.util.List;

/** Answer to "get_all_offers": the offers of a city. */
public class AllOffersResponse {
    private String status;
    /**
     * Nothing here gives it a default, so it stays null if the answer never sets it.
     */
    private List<OfferMessage> offers;

    public String getStatus() {
        return status;
    }

    public List<OfferMessage> getOffers() {
        return offers;
    }

    /**
     * Fields keep the server's snake_case key names while the getters use camelCase.
     */
    public static class OfferMessage {
        private String id;
        private String partner_id;
        private String offer_name;
        private String details;
        private String price;
        private String service_time;
        private String salon_name;
        private String fees;

        public String getId() {
            return id;
        }

        public String getPartnerId() {
            return partner_id;
        }

        public String getOfferName() {
            return offer_name;
        }

        public String getDetails() {
            return details;
        }

        public String getPrice() {
            return price;
        }

        public String getServiceTime() {
            return service_time;
        }

        public String getSalonName() {
            return salon_name;
        }

        public String getFees() {
            return fees;
        }
    }
}
