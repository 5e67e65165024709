package app.io.com.nickoftime.pojoModel.bookings;

/** Answer to "makepayment"; nothing reads it. */
public class SendTokenResponse {
}
