/*
 * Lists the credit card brands, each paired with the string identifier stored in payment params;
 * getByIdentifier maps such a string back, returning null when nothing matches.
 */
package com.mobile.connect.payment.credit;

import android.os.Parcel;
import android.os.Parcelable;

public enum PWCreditCardType implements Parcelable {
	VISA("visa"),
	MASTERCARD("mastercard"),
	DINERS("diners"),
	JCB("jcb"),
	AMEX("amex");

	public static final Creator<PWCreditCardType> CREATOR = new Creator<PWCreditCardType>() {
		public PWCreditCardType createFromParcel(Parcel source) {
			return values()[source.readInt()];
		}

		public PWCreditCardType[] newArray(int size) {
			return new PWCreditCardType[size];
		}
	};

	private String _identifier;

	private PWCreditCardType(String identifier) {
		_identifier = identifier;
	}

	public String getIdentifier() {
		return _identifier;
	}

	public static PWCreditCardType getByIdentifier(String value) {
		for (PWCreditCardType cardType : PWCreditCardType.values()) {
			if (cardType.getIdentifier().equals(value)) {
				return cardType;
			}
		}

		return null;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Only the ordinal is written, and createFromParcel indexes values() with it, so
		// reordering the constants changes what a parcel decodes to; AMEX travels as 4.
		dest.writeInt(ordinal());
	}
}
