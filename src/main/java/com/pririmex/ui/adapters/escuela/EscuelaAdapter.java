/*
 * Shows school entries in a RecyclerView, one escuela_row per Escuelas item. Each bind fills the
 * header, time, representative and contact text and loads the item's image with Glide. The middle
 * block switches between court and address. When getCourt() is null, it shows an address icon, the
 * literal label "Dirección:" and the address. Otherwise it puts back the icon and label the layout
 * defined, which each holder saved when it was built.
 */
package com.pririmex.ui.adapters.escuela;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.pririmex.R;

import java.util.ArrayList;

public class EscuelaAdapter extends RecyclerView.Adapter{


    /**
     * The list is held by reference, and both the count and binding read it directly, so outside
     * changes appear only after a notify call.
     */
    ArrayList<Escuelas> schoolsList;

    public EscuelaAdapter(ArrayList<Escuelas> schoolsList) {
        this.schoolsList = schoolsList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.escuela_row, parent, false);
        return new EscuelaAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        Context context = holder.itemView.getContext();

        Escuelas escuela = schoolsList.get(position);

        EscuelaAdapter.ViewHolder myHolder = (EscuelaAdapter.ViewHolder) holder;

        myHolder.headerTV.setText(escuela.getHeader());
        myHolder.timeTV.setText(escuela.getTime());
        // Holders are recycled, so both branches set the icon, label and text. Without that, a row
        // reused from an address item would keep the address icon and label while showing a court.
        if (escuela.getCourt() == null){
            myHolder.courtOrAddressIV.setImageResource(R.drawable.adress_x4);
            myHolder.courtOrAddressHeaderTV.setText("Dirección:");
            myHolder.courtOrAddressTV.setText(escuela.getAddress());
        } else {
            // Restores the layout's original icon and label captured in the holder constructor,
            // because an earlier address bind may have replaced them.
            myHolder.courtOrAddressIV.setImageDrawable(myHolder.courtDrawable);
            myHolder.courtOrAddressHeaderTV.setText(myHolder.courtHeader);
            myHolder.courtOrAddressTV.setText(escuela.getCourt());
        }
        myHolder.representativeTV.setText(escuela.getRepresentative());
        myHolder.contactTV.setText(escuela.getContact());
        // Glide loads asynchronously into headerIV with IMMEDIATE priority and no crossfade.
        // Targeting the view also cancels any pending load left from the holder's previous item.
        Glide.with(context)
                .load(escuela.getImage())
                .priority(Priority.IMMEDIATE)
                .dontAnimate()
                .into(myHolder.headerIV);
    }

    @Override
    public int getItemCount() {
        return this.schoolsList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView headerTV, timeTV, courtOrAddressTV, courtOrAddressHeaderTV, contactTV, representativeTV;
        ImageView headerIV, courtOrAddressIV;
        private final Drawable courtDrawable;
        private final CharSequence courtHeader;

        public ViewHolder(View itemView) {
            super(itemView);

            headerTV = itemView.findViewById(R.id.header_tv);
            timeTV = itemView.findViewById(R.id.time_tv);
            courtOrAddressTV = itemView.findViewById(R.id.court_address_tv);
            courtOrAddressHeaderTV = itemView.findViewById(R.id.court_address_header_tv);
            contactTV = itemView.findViewById(R.id.contact_tv);
            representativeTV = itemView.findViewById(R.id.representative_tv);
            headerIV = itemView.findViewById(R.id.header_iv);
            courtOrAddressIV = itemView.findViewById(R.id.court_address_iv);
            // These are captured before any bind, so they hold the inflated layout's defaults that
            // the court branch later restores.
            courtDrawable = courtOrAddressIV.getDrawable();
            courtHeader = courtOrAddressHeaderTV.getText();
        }

    }


}
