/*
 * Callbacks that receive a chosen state or city as a name-and-id pair.
 */
package com.fentalin.ppjewels.interfaces;

public interface OnRegisterListener {
    void setStateSelected(String stateName, String stateId);

    void setCitySelected(String cityName, String cityId);
}
