/*
 * Holds the user's favourite salons as Gson reads them: a status and a list of FavouritesSalon,
 * each with an id, a name and a favourite flag.
 */
package app.io.com.nickoftime.pojoModel.favouritesModel;

import java.util.List;

/** Answer to "all_fav_salons". */
public class FavouritesResponse {
    private String status;
    private List<FavouritesSalon> salons;

    public String getStatus() {
        return status;
    }

    public List<FavouritesSalon> getSalons() {
        return salons;
    }

    public static class FavouritesSalon {
        private String id;
        private String salon_name;
        /**
         * The flag is kept as the server's text, and getIsfavorite returns it unchanged.
         */
        private String isfavorite;

        public String getId() {
            return id;
        }

        public String getSalonName() {
            return salon_name;
        }

        public String getIsfavorite() {
            return isfavorite;
        }
    }
}
