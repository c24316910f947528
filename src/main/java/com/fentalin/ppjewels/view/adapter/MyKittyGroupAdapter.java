/*
 * Shows one card per kitty membership in a RecyclerView and hands every button press back to the
 * screen that owns it. onBindViewHolder passes the row index to the holder's setKittyGroups, which
 * reads the CustomerDetailsDataItem at that index from the shared list to fill labels and attach
 * listeners. The list is kept by reference, so the caller changes the rows by editing that list
 * and notifying the adapter. Every action goes through the one OnClickKittyListener given at
 * construction; none is handled here.
 */
package com.fentalin.ppjewels.view.adapter;

import android.text.TextUtils;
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
import com.fentalin.ppjewels.model.mykittygroup.CustomerDetailsDataItem;

import java.util.List;

public class MyKittyGroupAdapter  extends RecyclerView.Adapter<MyKittyGroupAdapter.MyKittyGroupViewHolder> {

    FragmentActivity activity;
    List<CustomerDetailsDataItem> myKittyListData;
    /**
     * Receiver for every click on a card. Each listener calls it directly, so it must be set
     * before any card is tapped.
     */
    OnClickKittyListener onClickKittyListener;


    public MyKittyGroupAdapter(FragmentActivity activity, List<CustomerDetailsDataItem> myKittyListData, OnClickKittyListener onClickKittyListener){

        this.activity = activity;
        this.myKittyListData = myKittyListData;
        this.onClickKittyListener = onClickKittyListener;
    }

    @NonNull
    @Override
    public MyKittyGroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(activity).inflate(R.layout.kity_group_item, parent,false);

        return new MyKittyGroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyKittyGroupViewHolder holder, int position) {

        holder.setKittyGroups(position);
    }

    /**
     * Callbacks the hosting screen implements. The first three get the row index and look the item
     * up themselves; showVideosList and onMatureKitty get values already read from the item.
     */
    public interface OnClickKittyListener {
        public void onClickKitty(int position);
        public void onClickKittyMakePayment(int position);
        public void onClickPlayGame(int position);
        public void showVideosList(int groupCode);
        public void onMatureKitty(String vMobileNumber, int hdCode);
    }

    @Override
    public int getItemCount() {

        // Read on each layout pass, so the count follows the list's current size.
        return myKittyListData.size();
    }

    public class MyKittyGroupViewHolder extends RecyclerView.ViewHolder {

        /**
         * These initialisers run after super(itemView) returns, so itemView is already set, and
         * each view is found once per holder rather than once per bind.
         */
        TextView groupName = itemView.findViewById(R.id.groupName);
        TextView membershipNo = itemView.findViewById(R.id.membershipNo);
        TextView memberName = itemView.findViewById(R.id.memberName);
        TextView openingDate = itemView.findViewById(R.id.openingDate);
        TextView schemeName = itemView.findViewById(R.id.schemeName);
        TextView installmentAmount = itemView.findViewById(R.id.installmentAmount);
        TextView dueAmount = itemView.findViewById(R.id.dueAmount);
        TextView lastPaymentDate = itemView.findViewById(R.id.lastPaymentDate);
        LinearLayout viewPaymentDetailsBtn = itemView.findViewById(R.id.viewPaymentDetailsBtn);
        LinearLayout mainLinear = itemView.findViewById(R.id.main_linear);
        CardView cardView = itemView.findViewById(R.id.cardView);
        LinearLayout playGameBtn = itemView.findViewById(R.id.playGameBtn);
        TextView nextDueDateTV = itemView.findViewById(R.id.nextDueDateTV);
        TextView paidAmountTV = itemView.findViewById(R.id.paidAmountTV);
        TextView installmentPaidTV = itemView.findViewById(R.id.installmentPaidTV);
        LinearLayout videoBtn = itemView.findViewById(R.id.videoBtn);
        LinearLayout matureKitty = itemView.findViewById(R.id.matureKitty);

        public MyKittyGroupViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Rewrites every label on each bind, because a recycled holder still carries the texts and
         * visibility of its previous item. For example, group name "A" shows as "Kitty Group A".
         */
        public void setKittyGroups(int position){

            groupName.setText("Kitty Group "+myKittyListData.get(position).getGroupName());
            membershipNo.setText("Membership No - "+myKittyListData.get(position).getMembershipNo());
            memberName.setText("Name - "+myKittyListData.get(position).getCustomerName());
            openingDate.setText("Opening Date - "+myKittyListData.get(position).getOpeningDate());
            schemeName.setText("Scheme Name - "+myKittyListData.get(position).getSchemeName());
            installmentAmount.setText("Installment Amount - "+myKittyListData.get(position).getInstallmentAmount());
            dueAmount.setText("Due Amount - Rs."+myKittyListData.get(position).getDueAmount());
            lastPaymentDate.setText("Last Payment Date - "+myKittyListData.get(position).getLastPaymentDate());
            // The video button shows only when the item's video status is true; GONE otherwise, so
            // it takes no space.
            if (myKittyListData.get(position).getVideoStatus()){
                videoBtn.setVisibility(View.VISIBLE);
            }else {
                videoBtn.setVisibility(View.GONE);
            }

            // TextUtils.isEmpty is true for both null and "", so either one hides the
            // next-due-date line.
            if(!TextUtils.isEmpty(myKittyListData.get(position).getNextDueDate())){
                nextDueDateTV.setVisibility(View.VISIBLE);
                nextDueDateTV.setText("Next Due Date - "+myKittyListData.get(position).getNextDueDate());
            }else {
                nextDueDateTV.setVisibility(View.GONE);
            }

            paidAmountTV.setText("Paid Amount - "+String.valueOf(myKittyListData.get(position).getPaidAmount()));
            installmentPaidTV.setText("Installment Paid - "+myKittyListData.get(position).getInstallmentPayed());

            // Listeners are replaced on each bind and report the position given to this call.
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickKittyListener.onClickKitty(position);
                }
            });

            viewPaymentDetailsBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickKittyListener.onClickKittyMakePayment(position);
                }
            });

            playGameBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickKittyListener.onClickPlayGame(position);
                }
            });

            // Sends the group code rather than the index, so the receiver needs no access to this
            // list.
            videoBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickKittyListener.showVideosList(myKittyListData.get(position).getGroupCode());
                }
            });

            matureKitty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickKittyListener.onMatureKitty(myKittyListData.get(position).getCustomerMobileNo(),
                            myKittyListData.get(position).getHdCode());
                }
            });
        }
    }


}
