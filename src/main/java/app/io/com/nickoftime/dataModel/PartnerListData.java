/*
 * Holds one partner's listing: id, title, opening and closing times, image, colour, phone, price,
 * fees, bio and a transport flag.
 */
package app.io.com.nickoftime.dataModel;

public class PartnerListData {
    public String mId;
    public String mTitle;
    public String mOpenTime;
    public String mCloseTime;
    public String mImage;
    public int mColor;
    public String mPhone;
    public String mPrice;
    public String mFees;
    public String mBio;
    public String transFlag;

    /**
     * The argument order differs from the field order; openTime and closeTime come after phone.
     */
    public PartnerListData(String id, String title, String image, int color, String phone,
                           String openTime, String closeTime, String price, String fees, String bio, String trans) {
        mId = id;
        mTitle = title;
        mOpenTime = openTime;
        mCloseTime = closeTime;
        mImage = image;
        mColor = color;
        mPhone = phone;
        mPrice = price;
        mFees = fees;
        mBio = bio;
        transFlag = trans;
    }
}
