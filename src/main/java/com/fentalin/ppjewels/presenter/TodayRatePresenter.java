/*
 * Declares one request for today's rate, taking no arguments.
 */
package com.fentalin.ppjewels.presenter;

public interface TodayRatePresenter {
    void getTodayRate();
}
