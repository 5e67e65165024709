/*
 * Holds one portfolio image: its id, the owning salon's id and the image URL.
 */
package app.io.com.nickoftime.dataModel;

public class PortfolioData {
    public String mId;
    public String mSalonId;
    public String mImageUrl;

    public PortfolioData(String id, String salonId, String imageUrl) {
        mId = id;
        mSalonId = salonId;
        mImageUrl = imageUrl;
    }
}
