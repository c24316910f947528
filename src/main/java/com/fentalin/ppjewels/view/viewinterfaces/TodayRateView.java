/*
 * View contract that receives the list of today-rate entries, plus BaseView progress and error
 * callbacks.
 */
package com.fentalin.ppjewels.view.viewinterfaces;

import com.fentalin.ppjewels.model.info.TodayRateDataItem;

import java.util.List;

public interface TodayRateView extends BaseView{
    public void setTodayRate(List<TodayRateDataItem> todayRateDataResponseList);
}
