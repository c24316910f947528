/*
 * View contract that receives a state list and a city list, each delivered through its own setter
 * alongside the BaseView callbacks.
 */
package com.fentalin.ppjewels.view.viewinterfaces;

import com.fentalin.ppjewels.model.city.CityListDataItem;
import com.fentalin.ppjewels.model.states.StateListDataItem;

import java.util.List;

public interface StateCityView extends BaseView {
    public void setStateList(List<StateListDataItem> stateList);
    public void setCityList(List<CityListDataItem> cityList);
}
