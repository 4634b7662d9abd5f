/*
 * Shows members, one name per row, from the list set through the base adapter's updateModelList. A
 * tap hands the member at the holder's current position to the listener, when one is set.
 */
package com.Zaltalin.TgApp.V2.Staff.checking.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Staff.checking.model.Member;
import com.Zaltalin.TgApp.V2.Staff.common.BaseRecyclerViewAdapter;
import com.Zaltalin.TgApp.V2.Staff.common.BaseViewHolder;

/**
 * Members found by the search. A tap reports the member to the listener.
 */
public class MemberAdapter extends BaseRecyclerViewAdapter<Member, MemberAdapter.MemberViewHolder> {

    /**
     * Stays null until set, and taps are ignored until then.
     */
    private OnItemClickListener onItemClickListener;

    public MemberAdapter(Context context) {
        super(context);
    }

    @Override
    public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.item_member_checking, parent, false);
        final MemberViewHolder holder = new MemberViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is taken at tap time, not bind time, so a list replaced after
                // binding still yields the member now shown. NO_POSITION skips the tap.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && onItemClickListener != null) {
                    onItemClickListener.onSelectedMember(getModelList().get(position));
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(MemberViewHolder holder, int position) {
        holder.bindTo(getModelList().get(position), position);
    }

    @Override
    public int getItemCount() {
        // There are zero rows until the first list arrives, which keeps onBindViewHolder from
        // reading a null list.
        return getModelList() != null ? getModelList().size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {

        void onSelectedMember(Member member);
    }

    static class MemberViewHolder extends BaseViewHolder<Member> {

        private final TextView nameTextView;

        MemberViewHolder(View itemView) {
            super(itemView);
            nameTextView = (TextView) itemView.findViewById(R.id.textview_item_checking_name);
            // The font is applied once per holder, when it is created; bindTo only changes the
            // text.
            Funciones.setFont(itemView.getContext(), nameTextView);
        }

        @Override
        public void bindTo(Member member, int position) {
            // The position argument is not used; only the name is shown.
            nameTextView.setText(member.getName());
        }
    }
}
