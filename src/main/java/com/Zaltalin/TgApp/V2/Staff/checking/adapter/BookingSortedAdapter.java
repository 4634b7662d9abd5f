/*
 * Shows a lesson's bookings as rows in the order a caller-supplied comparator gives. A SortedList
 * holds them and, through its adapter callback, sends insert, move, change and remove
 * notifications to this adapter, so replaceAll animates only what differs. Row taps look up the
 * booking at the holder's current position and pass it to the listener.
 */
package com.Zaltalin.TgApp.V2.Staff.checking.adapter;

import android.content.Context;
import android.support.v7.util.SortedList;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.util.SortedListAdapterCallback;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Staff.checking.model.Booking;
import com.Zaltalin.TgApp.V2.Staff.common.BaseViewHolder;

import java.util.Comparator;
import java.util.List;

/**
 * A lesson's bookings, kept in the comparator's order. Checked-in bookings show the validated mark.
 * A tap reports the booking to the listener.
 */
public class BookingSortedAdapter extends RecyclerView.Adapter<BookingSortedAdapter.BookingViewHolder> {

    private final LayoutInflater layoutInflater;
    /**
     * Order, identity and content checks all come from the callback below, and row positions index
     * straight into this list.
     */
    private final SortedList<Booking> bookings;
    private OnItemClickListener onItemClickListener;

    public BookingSortedAdapter(Context context, final Comparator<Booking> comparator) {
        layoutInflater = LayoutInflater.from(context);
        // Binding the callback to this adapter is what routes the list's changes to the
        // RecyclerView.
        bookings = new SortedList<>(Booking.class, new SortedListAdapterCallback<Booking>(this) {
            @Override
            public int compare(Booking a, Booking b) {
                return comparator.compare(a, b);
            }

            @Override
            public boolean areContentsTheSame(Booking oldItem, Booking newItem) {
                // A booking that keeps its id but whose check-in flag or name differs is redrawn;
                // otherwise its row is left as is.
                return oldItem.isValidated() == newItem.isValidated() && oldItem.getName().equals(newItem.getName());
            }

            @Override
            public boolean areItemsTheSame(Booking item1, Booking item2) {
                // Ids decide identity, so a new booking with an existing id updates that row
                // instead of adding another.
                return item1.getId() == item2.getId();
            }
        });
    }

    public void replaceAll(List<Booking> bookingList) {
        // Items absent from the new list are removed, new ones are inserted and matching ids are
        // updated, and each change is reported to the RecyclerView.
        bookings.replaceAll(bookingList);
    }

    @Override
    public BookingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_booking_checking, parent, false);
        final BookingViewHolder holder = new BookingViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, since sorting can move the row after binding. NO_POSITION
                // comes while the row is being removed or the data is being rebuilt, and then the
                // tap is ignored.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && onItemClickListener != null) {
                    onItemClickListener.onSelectedBooking(bookings.get(position));
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BookingViewHolder holder, int position) {
        holder.bindTo(bookings.get(position), position);
    }

    @Override
    public int getItemCount() {
        return bookings.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {

        void onSelectedBooking(Booking booking);
    }

    static class BookingViewHolder extends BaseViewHolder<Booking> {

        private final TextView nameTextView;
        private final ImageView validatedImageView;

        BookingViewHolder(View itemView) {
            super(itemView);
            nameTextView = (TextView) itemView.findViewById(R.id.textview_item_checking_name);
            validatedImageView = (ImageView) itemView.findViewById(R.id.imageview_item_checking_validated);
            Funciones.setFont(itemView.getContext(), nameTextView);
        }

        @Override
        public void bindTo(Booking booking, int position) {
            nameTextView.setText(booking.getName());
            // INVISIBLE keeps the mark's space, so names stay aligned whether or not the booking
            // is checked in.
            validatedImageView.setVisibility(booking.isValidated() ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
