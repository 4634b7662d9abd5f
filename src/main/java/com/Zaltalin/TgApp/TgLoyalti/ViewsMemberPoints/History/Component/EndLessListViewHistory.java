/*
 * A ListView that asks for more history rows when the user scrolls to its end. It handles its own
 * scroll events. On reaching the last row it shows a loading footer, sets isLoading and calls
 * EndlessListener.loadData. The caller then passes the new rows to addNewData, which removes the
 * footer and clears the flag. setLoadingView must run first to create the footer, and setListener
 * must run before the end of the list can be reached.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.History.Component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.History.Adapter.HistoryAdapter;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.History.Data.History;

import java.util.List;

public class EndLessListViewHistory extends ListView implements
        AbsListView.OnScrollListener {

    /**
     * Set when loadData is requested and cleared by setAdapter or addNewData; while it is set,
     * scrolling requests nothing more.
     */
    private boolean isLoading;
    private HistoryAdapter adapter;
    private View footer;
    private EndlessListener listener;

    public void setListener(EndlessListener listener) {
        this.listener = listener;
    }

    public EndLessListViewHistory(Context context, AttributeSet attrs,
                           int defStyle) {
        super(context, attrs, defStyle);
        setOnScrollListener(this);
    }

    public EndLessListViewHistory(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public EndLessListViewHistory(Context context) {
        super(context);
        setOnScrollListener(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

        if (getAdapter() == null) {
            return;
        }

        if (getAdapter().getCount() == 0) {
            return;
        }

        int l = visibleItemCount + firstVisibleItem;

        // When every row fits on screen, reaching the end does not request a load.
        if (getAdapter().getCount() == visibleItemCount)
            return;

        // For example, with 20 rows and rows 12 to 19 on screen, l = 12 + 8 = 20, which reaches
        // totalItemCount, so one load starts.
        if ((l >= totalItemCount) && (!isLoading)) {
            // It is time to add new data. We call the listener
            this.addFooterView(footer);
            this.isLoading = true;
            listener.loadData();


        }
    }

    // Adds the loading view (progress bar) as list footer
    public void setLoadingView(int resId) {
        LayoutInflater inflater = (LayoutInflater) super.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        footer = inflater.inflate(resId, null);
        this.addFooterView(footer);
    }

    /**
     * This overloads ListView.setAdapter rather than overriding it, so the adapter field and
     * loading state are reset only when a HistoryAdapter is passed through this method.
     */
    public void setAdapter(HistoryAdapter adapter) {
        super.setAdapter(adapter);
        this.adapter = adapter;
        this.removeFooterView(footer);
        this.isLoading = false;
    }

    public void addNewData(List<History> result, String TAG) {

        this.removeFooterView(footer);

        // Only the Points tag appends rows. The Rewards tag just ends loading. Any other tag
        // leaves isLoading set, so no further load is requested until setAdapter runs.
        if (TAG.equals("Points")) {

            adapter.addAll(result);
            adapter.notifyDataSetChanged();

            isLoading = false;

        } else if (TAG.equals("Rewards")) {
            isLoading = false;
        }
    }

    public void showCurrentData() {
        // The footer goes away but isLoading keeps its value, so scrolling to the end requests
        // nothing until setAdapter or addNewData clears it.
        this.removeFooterView(footer);
    }

    public interface EndlessListener {
        public void loadData();
    }

    /**
     * Despite its name, this returns the current listener and changes nothing.
     */
    public EndlessListener setListener() {
        return listener;
    }


}
