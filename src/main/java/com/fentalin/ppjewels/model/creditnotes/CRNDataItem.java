/*
 * Gson holder for one credit note entry, mapping six "CRN"-prefixed JSON keys. The amount is a
 * boxed Long and the rest are strings, so every field reads null when its key is absent.
 */
package com.fentalin.ppjewels.model.creditnotes;

import com.google.gson.annotations.SerializedName;

public class CRNDataItem {

    /**
     * Long rather than long, so callers must check for null before unboxing; a fractional JSON
     * amount such as 12.5 cannot be read into it and makes parsing fail.
     */
    @SerializedName("CRNAmount")
    private Long cRNAmount;

    /**
     * Kept as text in the server's format, with no date parsing.
     */
    @SerializedName("CRNDate")
    private String cRNDate;

    @SerializedName("CRNNo")
    private String cRNNo;

    @SerializedName("CRNSource")
    private String cRNSource;

    @SerializedName("CRNType")
    private String cRNType;

    @SerializedName("CRNYear")
    private String cRNYear;

    public Long getCRNAmount() {
        return cRNAmount;
    }

    public String getCRNDate() {
        return cRNDate;
    }

    public String getCRNNo() {
        return cRNNo;
    }

    public String getCRNSource() {
        return cRNSource;
    }

    public String getCRNType() {
        return cRNType;
    }

    public String getCRNYear() {
        return cRNYear;
    }

    public void setCRNAmount(Long cRNAmount) {
        this.cRNAmount = cRNAmount;
    }

    public void setCRNDate(String cRNDate) {
        this.cRNDate = cRNDate;
    }

    public void setCRNNo(String cRNNo) {
        this.cRNNo = cRNNo;
    }

    public void setCRNSource(String cRNSource) {
        this.cRNSource = cRNSource;
    }

    public void setCRNType(String cRNType) {
        this.cRNType = cRNType;
    }

    public void setCRNYear(String cRNYear) {
        this.cRNYear = cRNYear;
    }

}
