/*
 * Adapts a caller-owned list to a RecyclerView, inflating the same layout for every row.
 * onCreateViewHolder wraps the inflated view in a bare holder. onBindViewHolder passes that view
 * and its item to the subclass's convert(), then attaches a click listener that forwards to
 * whichever listener is set when the tap happens.
 */
package com.prilania.commonlibrary.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Shows each item of a list in the given item layout and reports taps on an item with its
 * position.
 */
public abstract class BaseRecylerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context context;
    /**
     * Kept by reference, not copied, so changes the caller makes to this list appear only after a
     * notify call.
     */
    protected List<T> mDatas;
    private int layoutId;
    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public BaseRecylerAdapter(Context context, List<T> mDatas, int layoutId) {
        this.context = context;
        this.mDatas = mDatas;
        this.layoutId = layoutId;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    protected abstract void convert(View itemView, T item);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false)) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        convert(holder.itemView, mDatas.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than captured during binding, so it
                // stays right after items move. It is RecyclerView.NO_POSITION (-1) if the holder
                // has left the adapter. Taps are ignored while no listener is set.
                if (mOnItemClickLitener != null) mOnItemClickLitener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
