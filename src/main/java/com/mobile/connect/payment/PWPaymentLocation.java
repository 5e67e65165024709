package com.mobile.connect.payment;

import android.os.Parcelable;

/**
 * Where a payment was made, sent with the transaction as latitude, longitude and accuracy criteria.
 */
public interface PWPaymentLocation extends Parcelable {

    /**
     * Getters return strings, as sent with the transaction; setters take degrees and whole meters.
     */
    String getLatitude();

    String getLongitude();

    String getAccuracy();

    void setLatitude(double latitudeInDegrees);

    void setLongitude(double longitudeInDegrees);

    void setAccuracy(int accuracyInMeters);
}
