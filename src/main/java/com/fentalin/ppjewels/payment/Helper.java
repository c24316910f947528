package com.fentalin.ppjewels.payment;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import com.fentalin.ppjewels.R;

public class Helper {

	/**
	 * Roundoff a double value to given places
	 * @param value	 double
	 * @param places int
	 * @return Round off value
	 */
	protected double round(double value, int places) {
		// Places must be zero or more, because a negative power of ten would truncate to a zero
		// factor.
		if (places < 0) throw new IllegalArgumentException();

		// For example, round(1.2345, 2) gives a factor of 100, so 123.45 rounds to 123, which
		// returns 1.23.
		long factor = (long) Math.pow(10, places);
		value = value * factor;
		long tmp = Math.round(value);
		return (double) tmp / factor;
	}




	public void showSnackbar(String message, CoordinatorLayout coordinatorLayout) {

		// Create snackbar
		final Snackbar snackbar = Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_LONG)
				.setActionTextColor(Color.BLACK);

		// Get snackbar view
		View snackbarView = snackbar.getView();

		// Set background color of snackbar
		snackbarView.setBackgroundColor(Color.WHITE);

		// Get textview inside snackbar view
		TextView textView = snackbarView.findViewById(R.id.snackbar_text);

		// Set text color of textview inside snackbar
		textView.setTextColor(Color.BLACK);


		// This cast needs the snackbar to sit in a CoordinatorLayout, which holds because it is
		// made from one.
		CoordinatorLayout.LayoutParams params =( CoordinatorLayout.LayoutParams)snackbarView.getLayoutParams();
		// Moves the snackbar to the top instead of the default bottom.
		params.gravity = Gravity.TOP;
		snackbarView.setLayoutParams(params);

		// Show snackbar
		snackbar.show();
	}

}
