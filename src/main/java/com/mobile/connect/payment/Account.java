/*
 * Holds one payment account's printable details (holder, digits, validUntil text, account and card
 * type, token) in a mutable object whose setters return the same instance, so calls can be
 * chained. As a Parcelable it is rebuilt through CREATOR, which hands the parcel to the private
 * constructor, and that constructor must read the six fields in the order writeToParcel writes
 * them.
 */
package com.mobile.connect.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.mobile.connect.payment.credit.PWCreditCardType;

/**
 * An {@link Account} is the combination of information that can be printed on
 * a credit card, a debit card or similar account types.
 */
public class Account implements PWAccount {

    /**
     * Chooses the toString branch and, in AccountFactory, whether creditCardType is stored.
     */
    private AccountType accountType;

    private String digits;

    private String validUntil;

    private String holder;

    private PWCreditCardType creditCardType;

    private String token;

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(holder);
        out.writeString(digits);
        out.writeString(validUntil);
        out.writeParcelable(accountType, flags);
        out.writeParcelable(creditCardType, flags);
        out.writeString(token);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Account() {
    }

    public static final Parcelable.Creator<Account> CREATOR = new Parcelable.Creator<Account>() {

        @Override
        public Account createFromParcel(Parcel in) {
            return new Account(in);
        }

        @Override
        public Account[] newArray(int size) {
            return new Account[size];
        }

    };

    private Account(Parcel in) {
        holder = in.readString();
        digits = in.readString();
        validUntil = in.readString();
        // Each readParcelable gets the class loader of the expected type so that type's CREATOR
        // can be found.
        accountType = in.readParcelable(AccountType.class.getClassLoader());
        creditCardType = in.readParcelable(PWCreditCardType.class.getClassLoader());
        token = in.readString();
    }

    public String getHolder() {
        return holder;
    }

    public Account setHolder(String holder) {
        this.holder = holder;
        return this;
    }

    public String getValidUntil() {
        return validUntil;
    }

    public Account setValidUntil(String validUntil) {
        this.validUntil = validUntil;
        return this;
    }

    public Account setDigits(String digits) {
        this.digits = digits;
        return this;
    }

    public String getDigits() {
        return digits;
    }

    public AccountType getAccountType() {
        return accountType;
    }

    public Account setAccountType(AccountType accountType) {
        this.accountType = accountType;
        return this;
    }

    public PWCreditCardType getCreditCardType() {
        return creditCardType;
    }

    public Account setCreditCardType(PWCreditCardType creditCardType) {
        this.creditCardType = creditCardType;
        return this;
    }

    public Account setToken(String token) {
        this.token = token;
        return this;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        // Builds "type, holder, digits": a DIRECT_DEBIT account with holder "A" and digits "1234"
        // gives "DIRECT_DEBIT, A, 1234", and a null holder or digits prints as "null".
        StringBuilder result = new StringBuilder();

        // A credit card needs creditCardType set first; any other type, null included, prints as
        // DIRECT_DEBIT.
        if (getAccountType() == AccountType.CREDIT_CARD) {
            result.append(getCreditCardType().toString());
        } else {
            result.append(AccountType.DIRECT_DEBIT.toString());
        }

        result.append(", ");
        result.append(getHolder());
        result.append(", ");
        result.append(getDigits());

        return result.toString();
    }

}
