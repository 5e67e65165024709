/*
 * Holds one offer as plain strings: its id, partner, name, details, linked service, price,
 * duration, salon name and fees. The constructor copies each argument into the matching public
 * field unchanged.
 */
package app.io.com.nickoftime.dataModel;

public class AllOffersData {
    public String mOfferId;
    public String mPartnerId;
    public String mOfferName;
    public String mOfferDetail;
    public String mServiceId;
    public String mOfferPrice;
    /**
     * Duration, price and fees are kept as text; no number format is checked here.
     */
    public String mServiceDuration;
    public String mSalonName;
    public String mFees;

    public AllOffersData(String offerId, String partnerId, String offerName, String offerDetail, String serviceId, String offerPrice,
                         String serviceDuration, String salonName, String fees) {
        mOfferId = offerId;
        mPartnerId = partnerId;
        mOfferName = offerName;
        mOfferDetail = offerDetail;
        mServiceId = serviceId;
        mOfferPrice = offerPrice;
        mServiceDuration = serviceDuration;
        mSalonName = salonName;
        mFees = fees;
    }
}
