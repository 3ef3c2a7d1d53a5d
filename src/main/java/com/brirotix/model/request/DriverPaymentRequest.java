/*
 * Holds one payment record as fifteen strings, including amount, date, status and checksum values,
 * with no parsing or validation. The mapper in this package reads and writes them under JSON keys
 * spelled exactly like the fields. It reaches the private fields only through the public getter
 * and setter pairs. toString reports just MID and ORDERID.
 */
package com.brirotix.model.request;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * The fields are private, so under this detection policy the get/set pairs are the only route to
 * them. Renaming an accessor changes which methods the mapper calls.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class DriverPaymentRequest {

    /**
     * Returns a JSON-like string holding only MID and ORDERID.
     */
    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder();
        // Starts empty and is set to "," after the first pair, so the comma appears only between
        // MID and ORDERID.
        String sep = "";

        buffer.append('"');
        buffer.append("MID");
        buffer.append('"');
        buffer.append(':');
        buffer.append('"');
        // A null MID is appended as the text null inside quotes, giving "MID":"null". Values are
        // inserted without escaping.
        buffer.append(MID);
        buffer.append('"');
        sep = ",";

        buffer.append(sep);
        buffer.append('"');
        buffer.append("ORDERID");
        buffer.append('"');
        buffer.append(':');
        buffer.append('"');
        buffer.append(ORDERID);
        buffer.append('"');

        // For example, MID "M1" and ORDERID "O7" give {"MID":"M1","ORDERID":"O7"}.
        return '{' + buffer.toString() + '}';
    }

    /**
     * Every value, even the amount and date, is kept as the exact string received. Any conversion
     * is left to callers.
     */
    private String TXNAMOUNT;
    private String BANKTXNID;
    private String CHECKSUMHASH;
    private String CURRENCY;
    private String GATEWAYNAME;
    private String IS_CHECKSUM_VALID;
    private String MID;
    private String ORDERID;
    private String PAYMENTMODE;
    private String RESPCODE;
    private String RESPMSG;
    private String STATUS;
    private String TXNDATE;
    private String TXNID;
    private String BANKNAME;

    /**
     * The accessors pass values through unchanged. A setter given null leaves the field null, and
     * serialize then drops that key.
     */
    public String getGATEWAYNAME() {
        return GATEWAYNAME;
    }

    public void setGATEWAYNAME(String GATEWAYNAME) {
        this.GATEWAYNAME = GATEWAYNAME;
    }

    public String getTXNDATE() {
        return TXNDATE;
    }

    public void setTXNDATE(String TXNDATE) {
        this.TXNDATE = TXNDATE;
    }

    public String getPAYMENTMODE() {
        return PAYMENTMODE;
    }

    public void setPAYMENTMODE(String PAYMENTMODE) {
        this.PAYMENTMODE = PAYMENTMODE;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getMID() {
        return MID;
    }

    public void setMID(String MID) {
        this.MID = MID;
    }

    public String getORDERID() {
        return ORDERID;
    }

    public void setORDERID(String ORDERID) {
        this.ORDERID = ORDERID;
    }

    public String getCURRENCY() {
        return CURRENCY;
    }

    public void setCURRENCY(String CURRENCY) {
        this.CURRENCY = CURRENCY;
    }

    public String getTXNID() {
        return TXNID;
    }

    public void setTXNID(String TXNID) {
        this.TXNID = TXNID;
    }

    public String getIS_CHECKSUM_VALID() {
        return IS_CHECKSUM_VALID;
    }

    public void setIS_CHECKSUM_VALID(String IS_CHECKSUM_VALID) {
        this.IS_CHECKSUM_VALID = IS_CHECKSUM_VALID;
    }

    public String getTXNAMOUNT() {
        return TXNAMOUNT;
    }

    public void setTXNAMOUNT(String TXNAMOUNT) {
        this.TXNAMOUNT = TXNAMOUNT;
    }

    public String getBANKTXNID() {
        return BANKTXNID;
    }

    public void setBANKTXNID(String BANKTXNID) {
        this.BANKTXNID = BANKTXNID;
    }

    public String getBANKNAME() {
        return BANKNAME;
    }

    public void setBANKNAME(String BANKNAME) {
        this.BANKNAME = BANKNAME;
    }

    public String getRESPMSG() {
        return RESPMSG;
    }

    public void setRESPMSG(String RESPMSG) {
        this.RESPMSG = RESPMSG;
    }

    public String getRESPCODE() {
        return RESPCODE;
    }

    public void setRESPCODE(String RESPCODE) {
        this.RESPCODE = RESPCODE;
    }

    public String getCHECKSUMHASH() {
        return CHECKSUMHASH;
    }

    public void setCHECKSUMHASH(String CHECKSUMHASH) {
        this.CHECKSUMHASH = CHECKSUMHASH;
    }

}
