package com.mobile.connect.payment;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Defines the capture method used to enter the payment data.
 */
public enum PWCaptureMethod implements Parcelable {

    /**
     * The empty identifier means getByIdentifier("") returns this constant.
     */
    PWUnknownCaptureMethod(""),

    PWManualEntry("manual");

    private String _identifier;

    private PWCaptureMethod(String identifier) {
        _identifier = identifier;
    }

    /**
     * @return The capture method identifier.
     */
    public String getIdentifier() {
        return _identifier;
    }

    /**
     * Looks up the capture method by its identifier.
     *
     * @param identifier A valid {@link PWCaptureMethod} identifier.
     * @return The respective {@link PWCaptureMethod} or <code>PWUnknownCaptureMethod</code>
     * if no matching {@link PWCaptureMethod} is found.
     */
    public static PWCaptureMethod getByIdentifier(final String identifier) {
        // Returns the first match in declaration order; identifier comparison is case-sensitive.
        for (final PWCaptureMethod iterator : PWCaptureMethod.values()) {
            if (iterator.getIdentifier().equals(identifier)) {
                return iterator;
            }
        }

        // Unknown and null identifiers both fall back to PWUnknownCaptureMethod rather than null.
        return PWUnknownCaptureMethod;
    }

    // region Parcelable implementation

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Stored by ordinal, so constant order is part of the parcel format.
        out.writeInt(ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static final Parcelable.Creator<PWCaptureMethod> CREATOR = new Parcelable.Creator<PWCaptureMethod>() {

        @Override
        public PWCaptureMethod createFromParcel(Parcel in) {
            // An ordinal not present in values() throws ArrayIndexOutOfBoundsException.
            return PWCaptureMethod.values()[in.readInt()];
        }

        @Override
        public PWCaptureMethod[] newArray(int size) {
            return new PWCaptureMethod[size];
        }

    };

    // endregion Parcelable implementation

}
