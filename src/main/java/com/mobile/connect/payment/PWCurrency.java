/*
 * Maps each supported currency to its three-letter code. getByIdentifier turns a code back into a
 * constant by scanning values() in declaration order. The Parcelable support writes only the
 * constant's ordinal, which CREATOR turns back into a constant through values(). The code string
 * is therefore the key for lookup, and the declaration position is the key for parcels.
 */
package com.mobile.connect.payment;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Defines a ISO-4217 compatible currency.
 */
public enum PWCurrency implements Parcelable {
    /**
     * The constants are listed in alphabetical order of their codes, from "AED" to "ZWD". That
     * order also fixes each ordinal, so inserting a new constant in the middle shifts the ordinal
     * of every constant after it.
     */
    ARAB_EMIRATES_DIRHAM("AED"),

    AFGHANISTAN_AFGHANI("AFN"),

    ALBANIA_LEK("ALL"),

    ARMENIA_DRAM("AMD"),

    NETHERLANDS_ANTILLES_GUILDER("ANG"),

    ANGOLA_KWANZA("AOA"),

    ARGENTINA_PESO("ARS"),

    AUSTRALIAN_DOLLAR("AUD"),

    ARUBA_GUILDER("AWG"),

    AZERBAIJAN_NEW_MANAT("AZN"),

    BOSNIA_AND_HERZEGOVINA_CONVERTIBLE_MARKA("BAM"),

    BARBADOS_DOLLAR("BBD"),

    BANGLADESH_TAKA("BDT"),

    BULGARIAN_LEV("BGN"),

    BAHRAIN_DINAR("BHD"),

    BURUNDI_FRANC("BIF"),

    BURMUDA_DOLLAR("BMD"),

    BRUNEI_DARUSSALAM_DOLLAR("BND"),

    BOLIVIA_BOLIVIANO("BOB"),

    BRAZILIAN_REAL("BRL"),

    BAHAMAS_DOLLAR("BSD"),

    BHUTAN_NGULTRUM("BTN"),

    BOTSWANA_PULA("BWP"),

    BELARUS_RUBLE("BYR"),

    BELIZE_DOLLAR("BZD"),

    CANADIAN_DOLLAR("CAD"),

    CONGO_KINSHASA_FRANC("CDF"),

    SWISS_FRANC("CHF"),

    CHILE_PESO("CLP"),

    CHINA_YUAN_RENMINBI("CNY"),

    COLOMBIA_PES("COP"),

    COSTA_RICA_COLON("CRC"),

    CUBA_CONVERTIBLE_PESO("CUC"),

    CUBA_PESO("CUP"),

    CAPE_VERDE_ESCUDO("CVE"),

    CZECH_KORUNA("CZK"),

    DJIBOUTI_FRANC("DJF"),

    DANISH_KRONE("DKK"),

    DOMINICAN_REPUBLIC_PESO("DOP"),

    ALGERIA_DINAR("DZD"),

    EGYPT_POUND("EGP"),

    ERITREA_NAKFA("ERN"),

    ETHIOPIA_BIRR("ETB"),

    EURO("EUR"),

    FIJI_DOLLAR("FJD"),

    FALKLAND_ISLANDS_POUND("FKP"),

    POUND_STERLING("GBP"),

    GEORGIA_LARI("GEL"),

    GUERNSEY_POUND("GGP"),

    GHANA_CEDI("GHS"),

    GIBRALTAR_POUND("GIP"),

    GAMBIA_DALASI("GMD"),

    GUINEA_FRANC("GNF"),

    GUETAMALA_QUETZAL("GTQ"),

    GUYANA_DOLLAR("GYD"),

    HONG_KONG_DOLLAR("HKD"),

    HONDURAS_LEMPIRA("HNL"),

    CROATIA_KUNA("HRK"),

    HAITI_GOURDE("HTG"),

    HUNGARIAN_FORINT("HUF"),

    INDONESIA_RUPIAH("IDR"),

    ISRAEL_SHEKEL("ILS"),

    ISLE_OF_MAN_POUND("IMP"),

    INDIAN_RUPEE("INR"),

    IRAQ_DINAR("IQD"),

    IRAN_RIAL("IRR"),

    ICELAND_KRONA("ISK"),

    JERSEY_POUND("JEP"),

    JAMAICA_DOLLAR("JMD"),

    JORDAN_DINAR("JOD"),

    JAPAN_YEN("JPY"),

    KENYA_SHILLING("KES"),

    KYRGYZTAN_SOM("KGS"),

    CAMBODIA_RIEL("KHR"),

    COMORES_FRANC("KMF"),

    KOREA_NORTH_WON("KPW"),

    KOREA_SOUTH_WON("KRW"),

    KUWAIT_DINAR("KWD"),

    CAYMAN_ISLANDS_DOLLAR("KYD"),

    KAZAKHSTAN_TENGE("KZT"),

    LAOS_KIP("LAK"),

    LEBANON_POUND("LBP"),

    SRI_LANKA_RUPEE("LKR"),

    LIBERIA_DOLLAR("LRD"),

    LESOTHO_LOTI("LSL"),

    LYBIA_DINAR("LYD"),

    MOROCCO_DIRHAM("MAD"),

    MOLDOVA_LEU("MDL"),

    MADAGASCAR_ARIARY("MGA"),

    MACEDONIA_DENAR("MKD"),

    MYANMAR_KYAT("MMK"),

    MONGOLIA_TUGHRIK("MNT"),

    MACAU_PATACA("MOP"),

    MAURITANIA_OUGUIYA("MRO"),

    MAURITIUS_RUPEE("MUR"),

    MALDIVES_RUFIYAA("MVR"),

    MALAWI_KWACHA("MWK"),

    MEXICO_PESO("MXN"),

    MALAYSIA_RINGGIT("MYR"),

    MOZAMBIQUE_METICAL("MZN"),

    NAMIBIA_DOLLAR("NAD"),

    NIGERIA_NAIRA("NGN"),

    NICARAGUA_CORDOBA("NIO"),

    NORWEGIAN_KRONE("NOK"),

    NEPAL_RUPEE("NPR"),

    NEW_ZEALAND_DOLLAR("NZD"),

    OMAN_RIAL("OMR"),

    PANAMA_BALBOA("PAB"),

    PERU_NUEVO_SOL("PEN"),

    PAPUA_NEW_GUINEA_KINA("PGK"),

    PHILIPPINES_PESO("PHP"),

    PAKISTAN_RUPEE("PKR"),

    POLISH_ZLOTY("PLN"),

    PARAGUAY_GUARANI("PYG"),

    QATAR_RIYAL("QAR"),

    ROMANIAN_NEW_LEU("RON"),

    SERBIA_DINAR("RSD"),

    RUSSIA_RUBLE("RUB"),

    RWANDA_FRANC("RWF"),

    SAUDI_ARABIA_RIYAL("SAR"),

    SOLOMON_ISLANDS_DOLLAR("SBD"),

    SEYCHELLES_RUPEE("SCR"),

    SUDAN_POUND("SDG"),

    SWEDISH_KRONA("SEK"),

    SINGAPORE_DOLLAR("SGD"),

    SAINT_HELENA_POUND("SHP"),

    SIERRA_LEONE_LEONE("SLL"),

    SOMALIA_SHILLING("SOS"),

    SURINAME_DOLLAR("SRD"),

    SAO_TOME_AND_PRINCIPE_DOLLAR("STD"),

    EL_SALVADOR_COLON("SVC"),

    SYRIA_POUND("SYP"),

    SWAZILAND_LILANGENI("SZL"),

    THAILAND_BAHT("THB"),

    TAJIKISTAN_SOMONI("TJS"),

    TURKMENISTAN_MANAT("TMT"),

    TUNISIA_DINAR("TND"),

    TONGA_PAANGA("TOP"),

    TURKEY_LIRA("TRY"),

    TRINIDAD_AND_TOBAGO_DOLLAR("TTD"),

    TUVALU_DOLLAR("TVD"),

    TAIWAN_NEW_DOLLAR("TWD"),

    TANZANIA_SHILLING("TZS"),

    UKRAINE_HRYVNIA("UAH"),

    UGANDA_SHILLING("UGX"),

    US_DOLLAR("USD"),

    URUGUAY_PESO("UYU"),

    UZBEKISTAN_SOM("UZS"),

    VENEZUELA_BOLIVAR("VEF"),

    VIETNAM_DONG("VND"),

    VANUATU_VATU("VUV"),

    SAMOA_TALA("WST"),

    XAF("XAF"),

    EAST_CARRIBEAN_DOLLAR("XCD"),

    XDR("XDR"),

    XOF("XOF"),

    XPF("XPF"),

    YEMEN_RIAL("YER"),

    SOUTH_AFRICA_RAND("ZAR"),

    ZAMBIA_KWACHA("ZMW"),

    /**
     * A constant appended after this one keeps every existing ordinal unchanged, which is the only
     * placement that leaves parcelled values meaning the same.
     */
    ZIMBABWE_DOLLAR("ZWD");

    /**
     * Set once in the constructor and never reassigned; it holds the code exactly as written in
     * the constant list, in uppercase.
     */
    private String _identifier;

    private PWCurrency(String identifier) {
        _identifier = identifier;
    }

    /**
     * @return The ISO-4217 currency identifier.
     */
    public String getIdentifier() {
        return _identifier;
    }

    /**
     * Looks up the currency by its identifier.
     *
     * @param identifier A valid ISO-4217 compatible currency identifier.
     * @return The respective {@link PWCurrency} or <code>null</code>
     * if no matching currency is found.
     */
    public static PWCurrency getByIdentifier(final String identifier) {
        // Linear, case-sensitive scan: "EUR" returns EURO, while "eur" or " EUR" finds nothing. A
        // null identifier matches no constant, because String.equals(null) is false, so it also
        // yields null.
        for (final PWCurrency currencyIterator : PWCurrency.values()) {
            if (currencyIterator.getIdentifier().equals(identifier)) {
                return currencyIterator;
            }
        }

        // Callers must handle null for unknown codes, unlike PWCaptureMethod.getByIdentifier,
        // which falls back to a constant.
        return null;
    }

    // region Parcelable implementation

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Writes a single int, for example 0 for ARAB_EMIRATES_DIRHAM and 1 for
        // AFGHANISTAN_AFGHANI.
        out.writeInt(ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Android needs a public static CREATOR field to rebuild instances; newArray supplies typed
     * arrays for parcelled collections of currencies.
     */
    public static final Parcelable.Creator<PWCurrency> CREATOR = new Parcelable.Creator<PWCurrency>() {

        @Override
        public PWCurrency createFromParcel(Parcel in) {
            // Indexes values() with the int that was read; a value outside 0 to values().length -
            // 1 throws ArrayIndexOutOfBoundsException, so writer and reader must use the same
            // constant order.
            return PWCurrency.values()[in.readInt()];
        }

        @Override
        public PWCurrency[] newArray(int size) {
            return new PWCurrency[size];
        }

    };

    // endregion Parcelable implementation

}
