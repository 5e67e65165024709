/*
 * Holds the data of one payment behind getters and setters. The interface has no setter for
 * amount, currency, scheme or the params map, so those come from whoever creates the instance,
 * such as PWPaymentParamsFactory, while subject, identifiers, customer details, location, capture
 * method and criteria can be changed afterwards. Being Parcelable, instances can be passed between
 * Android components.
 */
package com.mobile.connect.payment;

import android.os.Parcelable;

import java.util.Map;

/**
 * Amount, currency, scheme and customer data of one payment; the scheme's account data lives in
 * {@link #getParams()}.
 */
public interface PWPaymentParams extends Parcelable {

    String getCustomIdentifier();

    void setCustomIdentifier(String string);

    String getSubject();

    void setSubject(String subject);

    double getAmount();

    PWCurrency getCurrency();

    PWPaymentScheme getScheme();

    Map<String, String> getParams();

    void setPaymentLocation(PWPaymentLocation loc);

    PWPaymentLocation getPaymentLocation();

    String getCustomerGivenName();

    void setCustomerGivenName(String text);

    String getCustomerFamilyName();

    void setCustomerFamilyName(String text);

    String getCustomerAddressStreet();

    void setCustomerAddressStreet(String text);

    String getCustomerAddressCity();

    void setCustomerAddressCity(String text);

    String getCustomerAddressZip();

    void setCustomerAddressZip(String text);

    String getCustomerAddressState();

    void setCustomerAddressState(String text);

    String getCustomerAddressCountryCode();

    void setCustomerAddressCountryCode(String text);

    String getCustomerEmail();

    void setCustomerEmail(String text);

    String getCustomerIP();

    void setCustomerIP(String text);

    PWCaptureMethod getCaptureMethod();

    void setCaptureMethod(PWCaptureMethod captureMethod);

    /**
     * Adds one key-value pair to the map that getCriterions returns; the payment location is sent
     * the same way, as criteria.
     */
    void addCriterion(String key, String value);

    Map<String, String> getCriterions();
}
