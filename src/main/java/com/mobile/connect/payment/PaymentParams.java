/*
 * Holds one payment request: amount, currency, scheme, subject, location, capture method, custom
 * identifier, a string map of customer fields and a separate criterion map, and carries them
 * across Android Parcels. The public constructor checks that the amount is at least zero and that
 * the currency and scheme are not null. The copy constructor runs the same checks with a new
 * scheme, then copies only the generic details. Customer fields live in _params under fixed keys;
 * a null setter argument removes the key, and getters return "" for absent keys. writeToParcel and
 * the private Parcel constructor must keep the same field order.
 */
package com.mobile.connect.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.mobile.connect.exception.PWError;
import com.mobile.connect.exception.PWException;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public final class PaymentParams implements PWPaymentParams {
  /**
   * Keys into _params for the customer fields; getParams exposes these entries and writeToParcel
   * writes them out.
   */
  protected static final String KEY_GENERIC_ADDRESS_STREET = "generic_address_street";
  protected static final String KEY_GENERIC_ADDRESS_CITY = "generic_address_city";
  protected static final String KEY_GENERIC_ADDRESS_ZIP = "generic_address_zip";
  protected static final String KEY_GENERIC_ADDRESS_STATE = "generic_address_state";
  protected static final String KEY_GENERIC_ADDRESS_COUNTRY_CODE = "generic_address_country";
  protected static final String KEY_GENERIC_EMAIL = "generic_email";
  protected static final String KEY_GENERIC_GIVEN_NAME = "generic_given_name";
  protected static final String KEY_GENERIC_FAMILY_NAME = "generic_family_name";
  protected static final String KEY_GENERIC_IP = "generic_ip";

  /**
   * Rebuilds instances through the private Parcel constructor, which reads fields in the order
   * writeToParcel wrote them.
   */
  public static final Parcelable.Creator<PaymentParams> CREATOR = new Parcelable.Creator<PaymentParams>() {

    public PaymentParams createFromParcel(Parcel source) {
      return new PaymentParams(source);
    }

    public PaymentParams[] newArray(int size) {
      return new PaymentParams[size];
    }

  };

  private PWPaymentLocation _location;

  private PWCaptureMethod _captureMethod;

  private PWCurrency _currency;

  private PWPaymentScheme _scheme;

  /**
   * getParams hands out this map itself, so entries added by callers also land here and get
   * parceled.
   */
  private Map<String, String> _params;

  private String _subject;

  private double _amount;

  /**
   * Filled by addCriterion; it is kept apart from _params and is parceled as its own counted
   * block.
   */
  private Map<String, String> _criterions;

  /**
   * The public constructor never sets this, so it stays null until setCustomIdentifier is called.
   */
  private String _customIdentifier;


  /**
   * Creates instance from the given payment information. The subject is cut to 100 characters.
   */
  PaymentParams(double amount, PWCurrency currency, PWPaymentScheme scheme, String subject)
    throws PWException {
    // A negative amount fails this check, and so does NaN, because NaN >= 0.0 is false.
    PWException.checkArgument(amount >= 0.0, PWError._getPaymentParamNotProvidedError());
    PWException.checkNotNull(currency, PWError._getPaymentParamsCurrenyError());
    PWException.checkNotNull(scheme, PWError._getPaymentParamsPaymentMethodError());
    _scheme = scheme;
    _params = new HashMap<String, String>();
    _amount = amount;
    // A null subject becomes ""; a 150-character subject keeps only its first 100 characters.
    _subject = "";
    if (subject != null) {
      _subject = subject.length() > 100 ? subject.substring(0, 100) : subject;
    }

    _currency = currency;
    // Location and capture method start with non-null defaults, so writeToParcel always has
    // something to write.
    _location = new PaymentLocation();
    _captureMethod = PWCaptureMethod.PWUnknownCaptureMethod;
    _criterions = new HashMap<String, String>();
  }

  /**
   * Creates instance using copy constructor.
   */
  PaymentParams(PWPaymentParams other, PWPaymentScheme scheme)
    throws PWException {
    // The scheme is replaced, and the subject is truncated again. Only the nine customer keys
    // reach the new _params; any other entries in the source's params are not copied.
    this(other.getAmount(), other.getCurrency(), scheme, other.getSubject());
    copyGenericPaymentDetails(other);
  }


  @SuppressWarnings("NullableProblems")
  private void copyGenericPaymentDetails(PWPaymentParams other) {
    // Copying through the setters applies their rules: a null location or capture method falls
    // back to the defaults. When other is a PaymentParams, an absent customer field comes back as
    // "", so the copy stores an empty entry for every key.
    setPaymentLocation(other.getPaymentLocation());
    setCaptureMethod(other.getCaptureMethod());
    setCustomIdentifier(other.getCustomIdentifier());
    setCustomerAddressCity(other.getCustomerAddressCity());
    setCustomerAddressCountryCode(other.getCustomerAddressCountryCode());
    setCustomerAddressState(other.getCustomerAddressState());
    setCustomerAddressStreet(other.getCustomerAddressStreet());
    setCustomerAddressZip(other.getCustomerAddressZip());
    setCustomerEmail(other.getCustomerEmail());
    setCustomerIP(other.getCustomerIP());
    setCustomerGivenName(other.getCustomerGivenName());
    setCustomerFamilyName(other.getCustomerFamilyName());
    // A new HashMap, so a later addCriterion on either object does not change the other.
    _criterions = new HashMap<String, String>(other.getCriterions());

  }

  @Override
  public String getCustomIdentifier() {
    return _customIdentifier;
  }

  /**
   * Null passes through unchanged. For example, "AB-12_c" becomes "AB12c", and a string made only
   * of symbols becomes "".
   */
  @Override
  public void setCustomIdentifier(String string) {
    // Allowed characters 0-9 and Latin a-z A-Z. All other characters will be removed.
    _customIdentifier = string != null ? string.replaceAll("[^0-9a-zA-Z]", "") : string;
  }

  @Override
  public String getSubject() {
    return _subject;
  }

  @Override
  public void setSubject(String subject) {
    _subject = subject;
  }

  @Override
  public double getAmount() {
    return _amount;
  }

  @Override
  public PWCurrency getCurrency() {
    return _currency;
  }

  @Override
  public PWPaymentScheme getScheme() {
    return _scheme;
  }

  @Override
  public Map<String, String> getParams() {
    return _params;
  }

  @Override
  public void setPaymentLocation(PWPaymentLocation loc) {
    // Null resets to a fresh default location, so _location stays non-null.
    if (loc == null) {
      _location = new PaymentLocation();
    } else {
      _location = loc;
    }
  }

  @Override
  public PWPaymentLocation getPaymentLocation() {
    return _location;
  }

  @Override
  public String getCustomerGivenName() {
    // Setters never store null, so a present key normally holds text; an absent key gives "".
    return getParams().containsKey(KEY_GENERIC_GIVEN_NAME) ? getParams().get(KEY_GENERIC_GIVEN_NAME) : "";
  }

  @Override
  public void setCustomerGivenName(String text) {
    // The remove step is what clears the field when text is null; for non-null text, put would
    // overwrite anyway. Every customer setter below follows this pattern.
    getParams().remove(KEY_GENERIC_GIVEN_NAME);
    if (text != null) {
      getParams().put(KEY_GENERIC_GIVEN_NAME, text);
    }
  }

  @Override
  public String getCustomerFamilyName() {
    return getParams().containsKey(KEY_GENERIC_FAMILY_NAME) ? getParams().get(KEY_GENERIC_FAMILY_NAME) : "";
  }

  @Override
  public void setCustomerFamilyName(String text) {
    getParams().remove(KEY_GENERIC_FAMILY_NAME);
    if (text != null) {
      getParams().put(KEY_GENERIC_FAMILY_NAME, text);
    }
  }

  @Override
  public String getCustomerAddressStreet() {
    return getParams().containsKey(KEY_GENERIC_ADDRESS_STREET) ? getParams().get(KEY_GENERIC_ADDRESS_STREET) : "";
  }

  @Override
  public void setCustomerAddressStreet(String text) {
    getParams().remove(KEY_GENERIC_ADDRESS_STREET);
    if (text != null) {
      getParams().put(KEY_GENERIC_ADDRESS_STREET, text);
    }
  }

  @Override
  public String getCustomerAddressCity() {
    return getParams().containsKey(KEY_GENERIC_ADDRESS_CITY) ? getParams().get(KEY_GENERIC_ADDRESS_CITY) : "";
  }

  @Override
  public void setCustomerAddressCity(String text) {
    getParams().remove(KEY_GENERIC_ADDRESS_CITY);
    if (text != null) {
      getParams().put(KEY_GENERIC_ADDRESS_CITY, text);
    }
  }

  @Override
  public String getCustomerAddressZip() {
    return getParams().containsKey(KEY_GENERIC_ADDRESS_ZIP) ? getParams().get(KEY_GENERIC_ADDRESS_ZIP) : "";
  }

  @Override
  public void setCustomerAddressZip(String text) {
    getParams().remove(KEY_GENERIC_ADDRESS_ZIP);
    if (text != null) {
      getParams().put(KEY_GENERIC_ADDRESS_ZIP, text);
    }
  }

  @Override
  public String getCustomerAddressState() {
    return getParams().containsKey(KEY_GENERIC_ADDRESS_STATE) ? getParams().get(KEY_GENERIC_ADDRESS_STATE) : "";
  }

  @Override
  public void setCustomerAddressState(String text) {
    getParams().remove(KEY_GENERIC_ADDRESS_STATE);
    if (text != null) {
      getParams().put(KEY_GENERIC_ADDRESS_STATE, text);
    }
  }

  @Override
  public String getCustomerAddressCountryCode() {
    return getParams().containsKey(KEY_GENERIC_ADDRESS_COUNTRY_CODE) ? getParams().get(KEY_GENERIC_ADDRESS_COUNTRY_CODE) : "";
  }

  @Override
  public void setCustomerAddressCountryCode(String text) {
    getParams().remove(KEY_GENERIC_ADDRESS_COUNTRY_CODE);
    if (text != null) {
      getParams().put(KEY_GENERIC_ADDRESS_COUNTRY_CODE, text);
    }
  }

  @Override
  public String getCustomerEmail() {
    return getParams().containsKey(KEY_GENERIC_EMAIL) ? getParams().get(KEY_GENERIC_EMAIL) : "";
  }

  @Override
  public void setCustomerEmail(String text) {
    getParams().remove(KEY_GENERIC_EMAIL);
    if (text != null) {
      getParams().put(KEY_GENERIC_EMAIL, text);
    }
  }

  @Override
  public String getCustomerIP() {
    return getParams().containsKey(KEY_GENERIC_IP) ? getParams().get(KEY_GENERIC_IP) : "";
  }

  @Override
  public void setCustomerIP(String text) {
    // The value is stored exactly as given, with no format check.
    getParams().remove(KEY_GENERIC_IP);
    if (text != null) {
      getParams().put(KEY_GENERIC_IP, text);
    }
  }

  @Override
  public PWCaptureMethod getCaptureMethod() {
    return _captureMethod;
  }

  @Override
  public void setCaptureMethod(PWCaptureMethod captureMethod) {
    // Null maps to the unknown capture method, so the field stays non-null for parceling.
    if (captureMethod == null) {
      _captureMethod = PWCaptureMethod.PWUnknownCaptureMethod;
    } else {
      _captureMethod = captureMethod;
    }
  }

  @Override
  public void addCriterion(String key, String value) {
    // A duplicate key overwrites the earlier value.
    _criterions.put(key, value);
  }

  @Override
  public Map<String, String> getCriterions() {
    return _criterions;
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no content flags are reported.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dst, int flags) {
    // Each write here has a matching read in the Parcel constructor in the same position;
    // reordering either side shifts every later field.
    dst.writeParcelable(_currency, 0);
    dst.writeString(_subject);
    dst.writeDouble(_amount);
    dst.writeParcelable(_scheme, 0);

    // The count comes first so the reader knows how many key/value pairs follow; an empty map
    // writes just 0. Iteration order does not matter because the reader rebuilds a HashMap.
    int paramsSize = _params.size();
    dst.writeInt(paramsSize);
    if (paramsSize > 0) {
      Set<Entry<String, String>> params = _params.entrySet();
      for (Entry<String, String> entry : params) {
        dst.writeString(entry.getKey());
        dst.writeString(entry.getValue());
      }
    }

    int criterionsSize = _criterions.size();
    dst.writeInt(criterionsSize);
    if (criterionsSize > 0) {
      Set<Entry<String, String>> criterions = _criterions.entrySet();
      for (Entry<String, String> entry : criterions) {
        dst.writeString(entry.getKey());
        dst.writeString(entry.getValue());
      }
    }

    dst.writeParcelable(_location, 0);
    dst.writeParcelable(_captureMethod, 0);
    // This may be null; writeString accepts null and readString gives it back as null.
    dst.writeString(_customIdentifier);
  }

  private PaymentParams(Parcel parcel) {
    // Each Parcelable field is read with its class's loader, so the right Creator can be found.
    _currency = parcel.readParcelable(PWCurrency.class.getClassLoader());
    _subject = parcel.readString();
    _amount = parcel.readDouble();
    _scheme = parcel.readParcelable(PWPaymentScheme.class.getClassLoader());

    int paramsSize = parcel.readInt();
    _params = new HashMap<String, String>();
    for (int i = 0; i < paramsSize; i++) {
      // Java evaluates arguments left to right, so the key is read before the value, matching the
      // write order.
      _params.put(parcel.readString(), parcel.readString());
    }
    int criterionsSize = parcel.readInt();
    _criterions = new HashMap<String, String>();
    for (int i = 0; i < criterionsSize; i++) {
      String key = parcel.readString();
      String value = parcel.readString();
      _criterions.put(key, value);
    }

    // Location is read with the PaymentLocation loader, which is the concrete type the defaults
    // use.
    _location = parcel.readParcelable(PaymentLocation.class.getClassLoader());
    _captureMethod = parcel.readParcelable(PWCaptureMethod.class.getClassLoader());
    _customIdentifier = parcel.readString();
  }
}
