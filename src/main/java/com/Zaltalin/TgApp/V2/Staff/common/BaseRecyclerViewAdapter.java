package com.Zaltalin.TgApp.V2.Staff.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.List;

/**
 * Base of the staff lists: keeps the rows' models and the inflater; a new list replaces the old
 * one and redraws the rows.
 */
public abstract class BaseRecyclerViewAdapter<T, VH extends BaseViewHolder<T>> extends RecyclerView.Adapter<VH> {

    private final LayoutInflater layoutInflater;
    private List<T> modelList;

    public BaseRecyclerViewAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
    }

    public List<T> getModelList() {
        return modelList;
    }

    public void updateModelList(List<T> modelList) {
        this.modelList = modelList;
        notifyDataSetChanged();
    }

    public LayoutInflater getLayoutInflater() {
        return layoutInflater;
    }
}
