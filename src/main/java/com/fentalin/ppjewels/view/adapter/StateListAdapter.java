/*
 * Supplies state names to a spinner and reports the chosen state through OnRegisterListener. The
 * closed spinner view and each drop-down row both come from getCustomView, so they share one
 * layout and one click handler. Views are reused through a holder kept in the view's tag, and
 * every call resets the text and the listener.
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
import com.fentalin.ppjewels.model.states.StateListDataItem;

import java.util.List;

public class StateListAdapter extends ArrayAdapter<StateListDataItem> {

    /**
     * Context used to inflate rows.
     */
    private Context mContext;
    /**
     * The same list handed to ArrayAdapter, read by index in getCustomView.
     */
    private List<StateListDataItem> stateListDataItems;
    private boolean isFromView = false;
    List<StateListDataItem> listItems;
    OnRegisterListener onRegisterListener;

    public StateListAdapter(Context context, int resource, List<StateListDataItem> objects, OnRegisterListener onRegisterListener) {
        super(context, resource, objects);
        this.mContext = context;
        this.stateListDataItems = objects;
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

    private class ViewHolder {
        private TextView mTextView;
        private LinearLayout spinnerItem;
    }

    public View getCustomView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        // A new view is inflated and its children found once; a reused view gets its holder back
        // from the tag.
        if (convertView == null) {
            LayoutInflater layoutInflator = LayoutInflater.from(mContext);
            convertView = layoutInflator.inflate(R.layout.spinner_singleselect_item, null);
            holder = new ViewHolder();
            holder.mTextView = (TextView) convertView.findViewById(R.id.text);
            holder.spinnerItem = (LinearLayout) convertView.findViewById(R.id.spinnetItem);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.mTextView.setText(stateListDataItems.get(position).getStateName());
        // The row's own click reports the state's name and its code as text, so code 27 is sent as
        // "27".
        holder.spinnerItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRegisterListener.setStateSelected(stateListDataItems.get(position).getStateName(), String.valueOf(stateListDataItems.get(position).getStateCode()));
            }
        });
        // The value is in pixels, so rows look shorter on denser screens.
        convertView.setMinimumHeight(80);

        return convertView;
    }
}
