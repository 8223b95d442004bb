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
 * A list adapter over mList: subclasses give the row layout and bind a row; a row click goes to
 * onItemViewClick, which by default tells the listener.
 */
public abstract class BaseRVAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> {
    protected Context mContext;
    protected List<T> mList = new ArrayList<>();
    protected OnItemClickListener<T> mListener;

    /** A row was clicked. */
    public interface OnItemClickListener<T> {
        void onItemClick(int position, T bean);
    }

    public BaseRVAdapter(Context context) {
        mContext = context;
    }

    public abstract int getLayoutId(int viewType);

    public abstract void onBindItemView(SuperViewHolder holder, int position);

    public void onItemViewClick(int position, T bean) {
        if (mListener != null) {
            mListener.onItemClick(position, bean);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mListener = listener;
    }

    public List<T> getList() {
        return mList;
    }

    public void addAll(Collection<? extends T> items) {
        if (items != null) {
            mList.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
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
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                onItemViewClick(pos, mList.get(pos));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
