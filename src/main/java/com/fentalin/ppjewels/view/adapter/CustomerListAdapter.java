/*
 * Lists customers with their name, mobile number, address and an optional PAN. Each row has a
 * make-payment button and a credit-notes button. Both buttons report only the row's position to a
 * GeneralPaymentCustomerListener, which must resolve that position against the same list this
 * adapter holds. The address line is put together from up to four fields.
 */
package com.fentalin.ppjewels.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalin.ppjewels.R;
import com.fentalin.ppjewels.interfaces.GeneralPaymentCustomerListener;
import com.fentalin.ppjewels.model.mykittygroup.CustomerDetailsDataItem;

import java.util.List;

public class CustomerListAdapter extends RecyclerView.Adapter<CustomerListAdapter.CustomerListViewHolder> {
    Context context;
    List<CustomerDetailsDataItem> customerDetailsDataItemList;
    GeneralPaymentCustomerListener generalPaymentCustomerListener;

    public CustomerListAdapter(Context context, List<CustomerDetailsDataItem> customerDetailsDataItemList, GeneralPaymentCustomerListener generalPaymentCustomerListener) {
        this.context = context;
        this.customerDetailsDataItemList = customerDetailsDataItemList;
        this.generalPaymentCustomerListener = generalPaymentCustomerListener;
    }

    @NonNull
    @Override
    public CustomerListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.customer_detail_item, parent, false);
        return new CustomerListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomerListViewHolder holder, final int position) {
        CustomerDetailsDataItem item = customerDetailsDataItemList.get(position);
        holder.mobileTV.setText(item.getCustomerMobileNo());
        holder.nameTV.setText(item.getCustomerName());
        String add1= item.getCustomerAdd1();
        String add2= item.getCustomerAdd2();
        String city= item.getCustomerCity();
        String state= item.getCustomerState();
        // TextUtils.isEmpty treats both null and "" as empty. For example, "12 Main St", an empty
        // second line, "Pune" and "MH" give "12 Main St,Pune(MH)". Adding "Block B" as the second
        // line gives "12 Main St/Block B,Pune(MH)". A null first line, city or state appears as
        // the text "null".
        if (TextUtils.isEmpty(add2)){
            holder.addrtessTV.setText(add1 +","+city+"("+state+")");
        }else{
            holder.addrtessTV.setText(add1 +"/"+ add2 +","+city+"("+state+")");
        }

        // Visibility is set in both branches, so a recycled row that hid its PAN shows it again
        // for a customer who has one.
        if (TextUtils.isEmpty(item.getCustomerPanNo())) {
            holder.panNoLayout.setVisibility(View.GONE);
        } else {
            holder.panNoLayout.setVisibility(View.VISIBLE);
            holder.panNoTV.setText(item.getCustomerPanNo());
        }
        // Each button's handler captures the position from bind time and passes that index, not
        // the customer item.
        holder.makePaymentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                generalPaymentCustomerListener.onClickMakePayment(position);
            }
        });
        holder.creditNotesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                generalPaymentCustomerListener.onClickCreditNotes(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return customerDetailsDataItemList.size();
    }


    /**
     * Field initializers run after super(itemView) has set itemView, so these lookups see the
     * inflated row.
     */
    public class CustomerListViewHolder extends RecyclerView.ViewHolder {

        TextView nameTV = itemView.findViewById(R.id.nameTV);
        TextView mobileTV = itemView.findViewById(R.id.mobileTV);
        TextView addrtessTV = itemView.findViewById(R.id.addrtessTV);
        TextView panNoTV = itemView.findViewById(R.id.panNoTV);
        LinearLayout makePaymentBtn = itemView.findViewById(R.id.makePaymentBtn);

        LinearLayout panNoLayout = itemView.findViewById(R.id.panNoLayout);
        LinearLayout creditNotesBtn = itemView.findViewById(R.id.creditNotesBtn);


        public CustomerListViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
