/*
 * Holds seven public string fields filled by the constructor; the constructor takes fees before
 * mPrice, which differs from the field order, so callers must pass arguments in that order.
 */
package app.io.com.nickoftime.utils;

public class ExpChildInfo {
    public String title = "";
    public String name = "";
    public String mTime = "";
    public String mId = "";
    public String salonId = "";
    public String mPrice = "";
    public String fees = "";

    public ExpChildInfo(String mId,String title, String name, String mTime,String salonId,String fees,String mPrice) {
        this.name = name;
        this.title = title;
        this.mTime = mTime;
        this.mId = mId;
        this.salonId = salonId;
        this.fees = fees;
        this.mPrice = mPrice;
    }
}
