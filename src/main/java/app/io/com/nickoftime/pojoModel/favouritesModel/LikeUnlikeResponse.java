/*
 * Holds only the status string sent back after a salon is liked or unliked.
 */
package app.io.com.nickoftime.pojoModel.favouritesModel;

/** Answer to "setfavorites". */
public class LikeUnlikeResponse {
    private String status;

    public String getStatus() {
        return status;
    }
}
