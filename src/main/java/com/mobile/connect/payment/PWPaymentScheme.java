package com.mobile.connect.payment;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This enum is used to identify the payment scheme.
 */
public enum PWPaymentScheme implements Parcelable {

    /**
     * A generic payment scheme.
     */
    GENERIC,

    /**
     * Blank credit card template.
     */
    BLANK_CREDIT_CARD,

    /**
     * Blank direct debit template for national payments.
     */
    BLANK_DIRECT_DEBIT_NATIONAL,

    /**
     * Blank direct debit template for international payments.
     */
    BLANK_DIRECT_DEBIT_INTERNATIONAL,

    /**
     * Credit card template.
     */
    CREDIT_CARD,

    /**
     * Debit card template.
     */
    DEBIT_CARD,

    /**
     * Blank debit card template.
     */
    BLANK_DEBIT_CARD,

    /**
     * Direct debit template for national payments.
     */
    DIRECT_DEBIT_NATIONAL,

    /**
     * Direct debit template for international payments.
     */
    DIRECT_DEBIT_INTERNATIONAL,

    /**
     * Payment by token.
     */
    TOKEN;

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Ordinal-based parcel format: adding or reordering schemes changes the meaning of
        // existing parcels.
        out.writeInt(ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PWPaymentScheme> CREATOR = new Parcelable.Creator<PWPaymentScheme>() {

        @Override
        public PWPaymentScheme createFromParcel(Parcel in) {
            // A stale or corrupt ordinal throws ArrayIndexOutOfBoundsException.
            return PWPaymentScheme.values()[in.readInt()];
        }

        @Override
        public PWPaymentScheme[] newArray(int size) {
            return new PWPaymentScheme[size];
        }

    };
}
