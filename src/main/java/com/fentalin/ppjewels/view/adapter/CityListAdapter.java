/*
 * Supplies city rows for a spinner, and one method builds both the closed view and each drop-down
 * row. Views are reused through a holder stored in each view's tag. Tapping a row passes the
 * city's name and its code, as text, to the registration listener.
 */
package com.fentalin.ppjewels.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentalin.ppjewels.R;
import com.fentalin.ppjewels.interfaces.OnRegisterListener;
import com.fentalin.ppjewels.model.city.CityListDataItem;

import java.util.List;

public class CityListAdapter extends ArrayAdapter<CityListDataItem> {


    private Context mContext;
    List<CityListDataItem> cityListDataItems;
    OnRegisterListener onRegisterListener;
    private boolean isFromView = false;

    public CityListAdapter(Context context, int resouceId, List<CityListDataItem> objects, OnRegisterListener onRegisterListener) {
        super(context, resouceId, objects);
        mContext = context;
        cityListDataItems=objects;
        this.onRegisterListener = onRegisterListener;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    /**
     * A null view means a fresh row is inflated and its holder is stored in the tag. Otherwise the
     * holder is read back from the tag, so every view passed in must come from this method.
     */
    public View getCustomView( final int position, View view, ViewGroup parent) {
        final ViewHolder mViewHolder;
        if ( view == null ) {
            	LayoutInflater inflater = LayoutInflater.from( mContext );
                view = inflater.inflate(R.layout.spinner_singleselect_item, null);
                mViewHolder = new ViewHolder();
                mViewHolder.mTextView = (TextView)view.findViewById(R.id.text);
                mViewHolder.spinnerItem = (LinearLayout)view.findViewById(R.id.spinnetItem);


                view.setTag(mViewHolder);

		} else {
			mViewHolder = (ViewHolder) view.getTag();
		}
		mViewHolder.mTextView.setText(cityListDataItems.get(position).getCityName());
        // The click listener is replaced on each call, so a reused view reports the city at its
        // current position rather than the one it first showed.
        mViewHolder.spinnerItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is sent as text, so a code of 411 is passed as "411".
                onRegisterListener.setCitySelected(cityListDataItems.get(position).getCityName(),
                        String.valueOf(cityListDataItems.get(position).getCityCode()));
            }
        });
		// Sets the row's minimum height to 80 pixels.
		view.setMinimumHeight(80);

		return view;
	}
    private class ViewHolder {
        private LinearLayout spinnerItem;
        private TextView mTextView;
    }

}
