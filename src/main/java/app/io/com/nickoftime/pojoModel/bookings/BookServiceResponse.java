package app.io.com.nickoftime.pojoModel.bookings;

/** Answer to "save_booking". */
public class BookServiceResponse {
    private String status;

    public String getStatus() {
        return status;
    }
}
