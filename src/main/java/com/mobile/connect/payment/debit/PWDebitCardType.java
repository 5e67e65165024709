/*
 * Lists the debit card brands with the string identifier stored in payment params; getByIdentifier
 * returns the matching constant, or null for an unknown or null value.
 */
package com.mobile.connect.payment.debit;

public enum PWDebitCardType {
	MAESTRO("maestro");

	private String _identifier;

	private PWDebitCardType(String identifier) {
		_identifier = identifier;
	}

	public String getIdentifier() {
		return _identifier;
	}

	public static PWDebitCardType getByIdentifier(String value) {
		for (PWDebitCardType debitCardType : PWDebitCardType.values()) {
			if (debitCardType.getIdentifier().equals(value)) {
				return debitCardType;
			}
		}
		return null;
	}

}
