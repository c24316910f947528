/*
 * Lists the payment receipts of one kitty account in a RecyclerView. The adapter keeps the whole
 * MyKittyPaymentsResponse and reads its payment list on each count and bind, so changing that list
 * and notifying the adapter changes the rows. Each holder fills six text fields from one
 * MyKittyPaymentData.
 */
package com.fentalin.ppjewels.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalin.ppjewels.R;
import com.fentalin.ppjewels.model.mykittypayment.MyKittyPaymentData;
import com.fentalin.ppjewels.model.mykittypayment.MyKittyPaymentsResponse;

public class MyPaymentListAdapter extends RecyclerView.Adapter<MyPaymentListAdapter.ViewHolder> {

    FragmentActivity activity;
    MyKittyPaymentsResponse myKittyPaymentsResponse;


    public MyPaymentListAdapter(FragmentActivity activity, MyKittyPaymentsResponse myKittyPaymentsResponse) {

        this.activity = activity;
        this.myKittyPaymentsResponse = myKittyPaymentsResponse;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.payment_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Binds the entry at the same index that getItemCount counted from.
        if(myKittyPaymentsResponse.getKittyPaymentData().size() > 0){
            holder.setPaymentData(myKittyPaymentsResponse.getKittyPaymentData().get(position));
        }

    }

    @Override
    public int getItemCount() {
        // An empty payment list gives zero rows, so no holder is bound.
        return myKittyPaymentsResponse.getKittyPaymentData().size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Field initialisers run after super(itemView), so each view is found once, when the
         * holder is created.
         */
        TextView receiptDate = itemView.findViewById(R.id.receiptDate);
        TextView receiptNo = itemView.findViewById(R.id.receiptNo);
        TextView installmentNo = itemView.findViewById(R.id.installmentNo);
        TextView installmentAmount = itemView.findViewById(R.id.installmentAmount);
        TextView cummulativeAmount = itemView.findViewById(R.id.cummulativeAmount);
        TextView paymentMode = itemView.findViewById(R.id.paymentMode);
        LinearLayout mainLinear = itemView.findViewById(R.id.main_linear);
        CardView cardView = itemView.findViewById(R.id.cardView);

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Dates, numbers and mode are shown as received, and only the two amounts get an "Rs "
         * prefix, so 500 shows as "Rs 500". All six fields are overwritten, so nothing is left
         * over from a recycled row.
         */
        public void setPaymentData(MyKittyPaymentData myKittyPaymentData){

            receiptDate.setText(myKittyPaymentData.getReceiptDate());
            receiptNo.setText(myKittyPaymentData.getReceiptNo());
            installmentNo.setText(myKittyPaymentData.getInstallmentNo());
            installmentAmount.setText("Rs "+myKittyPaymentData.getInstallmentAmount());
            cummulativeAmount.setText("Rs "+myKittyPaymentData.getCummulativeAmount());
            paymentMode.setText(myKittyPaymentData.getPaymentMode());

        }
    }
}
