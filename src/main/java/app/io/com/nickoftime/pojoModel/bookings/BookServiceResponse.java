/*
 * Carries the status and message returned after saving a booking, both as plain strings read
 * through getters.
 */
package app.io.com.nickoftime.pojoModel.bookings;

/** Answer to "save_booking". */
public class BookServiceResponse {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
