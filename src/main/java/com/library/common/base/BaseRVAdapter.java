package com.library.common.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.library.common.holder.SuperViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list adapter over mList: rows inflate getLayoutId(viewType), are bound by onBindItemView, and a
 * row's tap goes to onItemViewClick.
 */
public abstract class BaseRVAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> {
    protected Context mContext;
    protected List<T> mList = new ArrayList<>();

    public BaseRVAdapter(Context context) {
        mContext = context;
    }

    public abstract int getLayoutId(int viewType);

    public abstract void onBindItemView(SuperViewHolder holder, int position);

    public void onItemViewClick(int position, T item) {
    }

    @NonNull
    @Override
    public SuperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
        return new SuperViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SuperViewHolder holder, int position) {
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION && pos < mList.size()) onItemViewClick(pos, mList.get(pos));
        });
        onBindItemView(holder, position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public List<T> getDataList() {
        return mList;
    }

    public void add(T item) {
        mList.add(item);
        notifyItemInserted(mList.size() - 1);
    }

    public void addAll(Collection<T> list) {
        if (list == null) return;
        int start = mList.size();
        mList.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void remove(int position) {
        mList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, mList.size() - position);
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }
}
