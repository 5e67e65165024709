/*
 * Two account kinds that parcel by ordinal and map to the names used in stored account JSON;
 * fromSerialized and toSerializable invert each other for both constants.
 */
package com.mobile.connect.payment;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A type of account used for a transaction.
 */
public enum AccountType implements Parcelable {

    /**
     * A direct debit card.
     */
    DIRECT_DEBIT,

    /**
     * A card from one of the {@link com.mobile.connect.payment.credit.PWCreditCardType}.
     */
    CREDIT_CARD;

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Only the ordinal travels, so reordering the constants changes what CREATOR reads back.
        out.writeInt(ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AccountType> CREATOR = new Parcelable.Creator<AccountType>() {

        @Override
        public AccountType createFromParcel(Parcel in) {
            return AccountType.values()[in.readInt()];
        }

        @Override
        public AccountType[] newArray(int size) {
            return new AccountType[size];
        }

    };

    public static AccountType fromSerialized(String serialized) {
        // Direct debit is stored as "DIRECT_DEBIT_CARD", not its constant name, so valueOf cannot
        // replace this; a null argument throws NullPointerException.
        if (serialized.equals("DIRECT_DEBIT_CARD")) return DIRECT_DEBIT;
        else if (serialized.equals("CREDIT_CARD")) return CREDIT_CARD;
        else throw new IllegalArgumentException("Cannot map " + serialized + " to a valid Account Type!");
    }

    public String toSerializable() {
        switch (this) {
            case CREDIT_CARD:
                return "CREDIT_CARD";
            case DIRECT_DEBIT:
                return "DIRECT_DEBIT_CARD";
        }

        // Both constants return inside the switch; the compiler still requires a return after it.
        return "UNKNOWN";
    }


}
