package com.Zaltalin.TgApp.V2.Staff.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Base of the staff rows: binds the holder's views when it is created, so a subclass can use them
 * right after super(), and shows a model in bindTo.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public abstract void bindTo(T model, int position);
}
