package com.zhy.adapter.recyclerview.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 替身：代替 baseAdapter-recyclerview 的 ViewHolder，只是包着条目 View。
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    /**
     * This holder has no getView, view cache or setText-style helpers, which the library's
     * ViewHolder offers.
     */
    public ViewHolder(View itemView) {
        super(itemView);
    }
}
