/*
 * Acts as one section of a vlayout DelegateAdapter, turning mList into rows. Binding calls
 * onBindItemView and then sets a click listener that turns the holder's position into a position
 * within this section by subtracting mOffset, which onBindViewHolderWithOffset keeps current. The
 * list methods change mList and send change notices in this section's own positions.
 */
package com.library.common.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.library.common.holder.SuperViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A section of a vlayout DelegateAdapter: rows from getLayoutId, bound by onBindItemView; a tap on
 * a row goes to onItemClick.
 */
public abstract class BaseVLayoutAdapter<T> extends DelegateAdapter.Adapter<SuperViewHolder> {
    protected Context mContext;
    protected List<T> mList = new ArrayList<>();
    /** Where this section's rows start in the DelegateAdapter (0 as a list's only adapter). */
    private int mOffset;

    public BaseVLayoutAdapter(Context context) {
        mContext = context;
    }

    public abstract int getLayoutId(int viewType);

    public abstract void onBindItemView(SuperViewHolder holder, int position);

    public void onItemClick(int position) {
    }

    @NonNull
    @Override
    public SuperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return new SuperViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SuperViewHolder holder, int position) {
        onBindItemView(holder, position);
        // The holder's position counts the rows of every section, so subtracting the offset gives
        // this section's index, which is what onItemClick receives.
        holder.itemView.setOnClickListener(v -> onItemClick(holder.getAdapterPosition() - mOffset));
    }

    /** Under a DelegateAdapter: offsetTotal is the row's position among all its sections. */
    @Override
    protected void onBindViewHolderWithOffset(SuperViewHolder holder, int position, int offsetTotal) {
        // For example, when a 4-row section comes before this one, row 2 here is bound with
        // offsetTotal 6, so mOffset becomes 4, and a tap on that row reaches onItemClick as 6 - 4
        // = 2.
        mOffset = offsetTotal - position;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public List<T> getList() {
        return mList;
    }

    public void addAll(Collection<? extends T> list) {
        if (list == null) return;
        int start = mList.size();
        mList.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void add(T item) {
        mList.add(item);
        notifyItemInserted(mList.size() - 1);
    }

    public void addToPostion(int position, T item) {
        mList.add(position, item);
        // position may run from 0 to the list size, and the insert is announced at that same
        // position within this section.
        notifyItemInserted(position);
    }

    public void remove(int position) {
        mList.remove(position);
        notifyItemRemoved(position);
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }
}
