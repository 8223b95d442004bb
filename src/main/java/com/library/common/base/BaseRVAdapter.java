package com.library.common.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.library.common.holder.SuperViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** A list adapter over mList: each row inflates getLayoutId and is filled by onBindItemView. */
public abstract class BaseRVAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> {
    protected Context mContext;
    protected List<T> mList = new ArrayList<>();

    public BaseRVAdapter(Context context) {
        mContext = context;
    }

    public abstract int getLayoutId(int viewType);

    public abstract void onBindItemView(SuperViewHolder holder, int position);

    @NonNull
    @Override
    public SuperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SuperViewHolder(LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SuperViewHolder holder, int position) {
        onBindItemView(holder, position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public List<T> getDataList() {
        return mList;
    }

    public void addAll(Collection<T> list) {
        int start = mList.size();
        if (mList.addAll(list)) notifyItemRangeInserted(start, list.size());
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }
}
