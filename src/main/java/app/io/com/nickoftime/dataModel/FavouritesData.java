/*
 * Holds one favourite's id, title and favourite flag, all as strings.
 */
package app.io.com.nickoftime.dataModel;

public class FavouritesData {
    public String mId;
    public String mTitle;
    public String mIsFav;

    public FavouritesData(String id, String title, String isFav) {
        mId = id;
        mTitle = title;
        mIsFav = isFav;
    }
}
