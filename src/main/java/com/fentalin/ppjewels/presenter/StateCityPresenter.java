/*
 * Loads states for a country id and cities for a state.
 */
package com.fentalin.ppjewels.presenter;

public interface StateCityPresenter {
    void getAllStates(String  countryId);



    void getAllCities(String state);
}
