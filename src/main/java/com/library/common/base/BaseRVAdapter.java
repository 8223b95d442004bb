/*
 * Turns a list of items into rows. onCreateViewHolder inflates the layout from getLayoutId, and
 * onBindViewHolder sets the row click and calls onBindItemView. The add, remove and clear methods
 * change mList and send the matching change notices so the view stays in step with it.
 */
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
 * List adapter of the app: rows from getLayoutId, bound by onBindItemView; a tap on a row goes to
 * onItemViewClick, which by default hands it to the item click listener.
 */
public abstract class BaseRVAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> {
    protected Context mContext;
    protected List<T> mList = new ArrayList<>();
    protected OnItemClickListener<? super T> mListener;

    public interface OnItemClickListener<T> {
        void onItemSelected(int position, T bean);
    }

    public BaseRVAdapter(Context context) {
        mContext = context;
    }

    public abstract int getLayoutId(int viewType);

    public abstract void onBindItemView(SuperViewHolder holder, int position);

    public void onItemViewClick(int position, T bean) {
        if (mListener != null) mListener.onItemSelected(position, bean);
    }

    @NonNull
    @Override
    public SuperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return new SuperViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SuperViewHolder holder, int position) {
        // Set before the row is bound, so a row that sets its own click keeps it.
        holder.itemView.setOnClickListener(v -> {
            // The holder's position is read at tap time, and a position of -1 or one past the end
            // of the list, as can happen during a removal, is ignored.
            int pos = holder.getAdapterPosition();
            if (pos >= 0 && pos < mList.size()) onItemViewClick(pos, mList.get(pos));
        });
        onBindItemView(holder, position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public List<T> getList() {
        return mList;
    }

    public void setOnItemClickListener(OnItemClickListener<? super T> listener) {
        mListener = listener;
    }

    public void addAll(Collection<? extends T> list) {
        if (list == null) return;
        int start = mList.size();
        mList.addAll(list);
        // Inserted rows start at the old size: adding 2 items to a list of 3 announces rows 3 and
        // 4.
        notifyItemRangeInserted(start, list.size());
    }

    public void add(T item) {
        mList.add(item);
        notifyItemInserted(mList.size() - 1);
    }

    public void remove(int position) {
        mList.remove(position);
        notifyItemRemoved(position);
        // Rows after the removed one are rebound so onBindItemView sees their new positions;
        // removing row 1 of 5 leaves 4 rows and rebinds the 3 rows from position 1.
        notifyItemRangeChanged(position, mList.size() - position);
    }

    public void clear() {
        mList.clear();
        // A full refresh, since no single range describes this change.
        notifyDataSetChanged();
    }
}
