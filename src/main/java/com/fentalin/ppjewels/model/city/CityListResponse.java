/*
 * Gson envelope for a city list. "CityData" fills a list of CityListDataItem, "Status" is read as
 * text and "StatusCode" as a boolean. This is the reverse of the Tambola and claim responses,
 * where "Status" is the boolean.
 */
package com.fentalin.ppjewels.model.city;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CityListResponse {

    @SerializedName("CityData")
    private List<CityListDataItem> cityData;

    @SerializedName("Status")
    private String status;

    @SerializedName("StatusCode")
    private boolean statusCode;

    /**
     * Null, not empty, when "CityData" is absent.
     */
    public List<CityListDataItem> getCityData() {
        return cityData;
    }

    public String getStatus() {
        return status;
    }

    public boolean isStatusCode() {
        return statusCode;
    }

    public void setCityData(List<CityListDataItem> cityData) {
        this.cityData = cityData;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusCode(boolean statusCode) {
        this.statusCode = statusCode;
    }

}
