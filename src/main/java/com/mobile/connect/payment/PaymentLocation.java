/*
 * Holds a device position as latitude, longitude and accuracy, but keeps all three as already
 * formatted strings rather than numbers. The double and int setters, which the three-argument
 * constructor calls, do the formatting, and the no-argument constructor starts with empty strings.
 * equals, hashCode and the parcel code all work on those strings.
 */
package com.mobile.connect.payment;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public class PaymentLocation implements PWPaymentLocation {

    @Override
    public String getLatitude() {
        return _latitude;
    }

    @Override
    public String getLongitude() {
        return _longitude;
    }

    @Override
    public String getAccuracy() {
        return _accuracy;
    }

    @Override
    public void setLatitude(final double latitudeInDegrees) {
        // Locale.US keeps a dot as the decimal separator whatever the device locale, and "%f"
        // rounds to six decimals: 52.52 becomes "52.520000".
        this._latitude = String.format(Locale.US, "%f", latitudeInDegrees);
    }

    @Override
    public void setLongitude(final double longitudeInDegrees) {
        this._longitude = String.format(Locale.US, "%f", longitudeInDegrees);
    }

    @Override
    public void setAccuracy(final int accuracyInMeters) {
        // Negative accuracy is clamped: -5 gives "0", while 25 gives "25".
        this._accuracy = accuracyInMeters >= 0 ? "" + accuracyInMeters : "0";
    }

    private String _latitude;

    private String _longitude;

    private String _accuracy;

    /**
     * Creates a new location data container.
     */
    public PaymentLocation(final double latitudeInDegrees,
                           final double longitudeInDegrees,
                           final int accuracyInMeters) {
        this.setLatitude(latitudeInDegrees);
        this.setLongitude(longitudeInDegrees);
        this.setAccuracy(accuracyInMeters);
    }

    /**
     * Creates a new, empty location data container.
     */
    public PaymentLocation() {
        // Empty strings rather than null let equals and hashCode run on an unset instance.
        this._latitude = "";
        this._longitude = "";
        this._accuracy = "";
    }

    /**
     * Compares the formatted latitude, longitude and accuracy; {@link #hashCode()} agrees with it.
     */
    @Override
    public boolean equals(final Object object) {
        if (object == null) {
            return false; // this != null
        }

        if (this == object) {
            return true;
        }

        if (!(object instanceof PaymentLocation)) {
            return false;
        }

        final PaymentLocation other = (PaymentLocation) object;

        // Compares formatted text, so two latitudes that round to the same six decimals are equal.
        if (!this._latitude.equals(other._latitude)) {
            return false;
        }

        if (!this._longitude.equals(other._longitude)) {
            return false;
        }

        if (!this._accuracy.equals(other._accuracy)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Joins the same three strings that equals compares, so equal objects get equal hashes.
        return (_latitude + "," + _longitude + "," + _accuracy).hashCode();
    }

    // region Parcelable implementation

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The Parcel constructor reads these three strings back in this order.
        out.writeString(_latitude);
        out.writeString(_longitude);
        out.writeString(_accuracy);
    }

    public static final Parcelable.Creator<PaymentLocation> CREATOR = new Parcelable.Creator<PaymentLocation>() {

        @Override
        public PaymentLocation createFromParcel(Parcel in) {
        return new PaymentLocation(in);
    }

        @Override
        public PaymentLocation[] newArray(int size) {
        return new PaymentLocation[size];
    }

    };

    private PaymentLocation(final Parcel in) {
        _latitude = in.readString();
        _longitude = in.readString();
        _accuracy = in.readString();
    }

    // endregion Parcelable implementation

}
