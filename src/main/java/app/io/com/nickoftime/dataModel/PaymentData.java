/*
 * Holds one payment line: a title, a cost and a transport flag, all as strings.
 */
package app.io.com.nickoftime.dataModel;

public class PaymentData {
    public String mTitle;
    public String mCost;
    public String transFrag;

    public PaymentData(String title, String cost, String trans) {
        mTitle = title;
        mCost = cost;
        transFrag = trans;
    }
}
