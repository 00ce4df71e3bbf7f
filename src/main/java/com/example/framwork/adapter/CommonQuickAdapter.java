package com.example.framwork.adapter;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-layout BaseRecyclerViewAdapterHelper 3.x adapter; subclasses implement convert().
 */
public abstract class CommonQuickAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public CommonQuickAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    /** Replaces all data with list (null counts as empty). */
    public void addNewData(List<T> list) {
        setList(list == null ? new ArrayList<T>() : list);
    }
}
