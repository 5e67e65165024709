/*
 * Holds only the status string of the answer that clears every favourite.
 */
package app.io.com.nickoftime.pojoModel.favouritesModel;

/** Answer to "clearall_fav". */
public class ClearAllResponse {
    private String status;

    public String getStatus() {
        return status;
    }
}
