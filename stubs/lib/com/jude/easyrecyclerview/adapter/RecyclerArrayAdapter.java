// Replaces EasyRecyclerView's RecyclerArrayAdapter: a list adapter with headers, footers, a load-more footer and item clicks.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnMoreListener {
        void onMoreShow();

        void onMoreClick();
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    private static final int TYPE_STATUS = -1;
    private final Context context;
    private final List<T> data;
    private final List<ItemView> headers = new ArrayList<>(), footers = new ArrayList<>(), types = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View moreView, noMoreView;
    private int moreRes, noMoreRes;
    private OnMoreListener moreListener;
    private OnItemClickListener itemClickListener;
    /** 0 nothing, 1 more, 2 no more */
    private int status;
    private boolean loading;

    public RecyclerArrayAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public RecyclerArrayAdapter(Context context, List<T> objects) {
        this.context = context;
        this.data = objects == null ? new ArrayList<T>() : objects;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public Context getContext() {
        return context;
    }

    public void add(T object) {
        addAll(Collections.singletonList(object));
    }

    public void addAll(Collection<? extends T> collection) {
        int n = collection == null ? 0 : collection.size();
        if (n > 0) {
            int start = headers.size() + data.size();
            data.addAll(collection);
            notifyItemRangeInserted(start, n);
        }
        loading = false;
        setStatus(n > 0 && moreListener != null ? 1 : 2);
        if (n == 0) notifyDataSetChanged();
    }

    public void remove(int position) {
        data.remove(position);
        notifyItemRemoved(headers.size() + position);
    }

    public void clear() {
        data.clear();
        status = 0;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public List<T> getAllData() {
        return data;
    }

    public int getCount() {
        return data.size();
    }

    public void addHeader(ItemView view) {
        headers.add(view);
        notifyItemInserted(headers.size() - 1);
    }

    public void removeHeader(ItemView view) {
        int i = headers.indexOf(view);
        if (i < 0) return;
        headers.remove(i);
        notifyItemRemoved(i);
    }

    public void removeAllHeader() {
        int n = headers.size();
        headers.clear();
        notifyItemRangeRemoved(0, n);
    }

    public ItemView getHeader(int index) {
        return headers.get(index);
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public void addFooter(ItemView view) {
        footers.add(view);
        notifyItemInserted(headers.size() + data.size() + footers.size() - 1);
    }

    public void setMore(int res, OnMoreListener listener) {
        moreRes = res;
        setMore((View) null, listener);
    }

    public void setMore(View view, OnMoreListener listener) {
        moreView = view;
        moreListener = listener;
        setStatus(status);
    }

    public void setNoMore(int res) {
        noMoreRes = res;
        setNoMore((View) null);
    }

    public void setNoMore(View view) {
        noMoreView = view;
        setStatus(status);
    }

    /** Ends the current load-more, so the footer asks again the next time it shows. */
    public void stopMore() {
        // Only the loading flag is cleared, so the more footer stays and asks again when it next
        // binds; in the library, stopMore switches the footer to the no-more view.
        loading = false;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public GridLayoutManager.SpanSizeLookup obtainGridSpanSizeLookUp(final int maxCount) {
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int h = headers.size();
                return position < h || position >= h + data.size() ? maxCount : 1;
            }
        };
    }

    private boolean hasStatusView() {
        return status == 1 ? moreView != null || moreRes != 0 : status == 2 && (noMoreView != null || noMoreRes != 0);
    }

    private void setStatus(int newStatus) {
        boolean had = hasStatusView();
        status = newStatus;
        boolean has = hasStatusView();
        int pos = headers.size() + data.size() + footers.size();
        if (had && !has) notifyItemRemoved(pos);
        else if (!had && has) notifyItemInserted(pos);
        else if (has) notifyItemChanged(pos);
    }

    @Override
    public int getItemCount() {
        return headers.size() + data.size() + footers.size() + (hasStatusView() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        int h = headers.size(), d = data.size();
        if (position >= h && position < h + d) return 0;
        if (position >= h + d + footers.size()) return TYPE_STATUS;
        ItemView view = position < h ? headers.get(position) : footers.get(position - h - d);
        int i = types.indexOf(view);
        if (i < 0) {
            types.add(view);
            i = types.size() - 1;
        }
        return -2 - i;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_STATUS) {
            FrameLayout box = new FrameLayout(parent.getContext());
            box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (status == 1 && moreListener != null) moreListener.onMoreClick();
                }
            });
            return new BaseViewHolder(box);
        }
        if (viewType < TYPE_STATUS) {
            View view = types.get(-2 - viewType).onCreateView(parent);
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new BaseViewHolder(view);
        }
        return OnCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        int h = headers.size(), d = data.size(), f = footers.size();
        if (position < h) {
            headers.get(position).onBindView(holder.itemView);
        } else if (position < h + d) {
            holder.owner = this;
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int p = holder.getAdapterPosition() - headers.size();
                        if (itemClickListener != null && p >= 0 && p < data.size()) itemClickListener.onItemClick(v, p);
                    }
                });
            }
            holder.setData(data.get(position - h));
        } else if (position < h + d + f) {
            footers.get(position - h - d).onBindView(holder.itemView);
        } else {
            bindStatus((ViewGroup) holder.itemView);
        }
    }

    private void bindStatus(ViewGroup box) {
        View view;
        if (status == 1) {
            if (moreView == null) moreView = LayoutInflater.from(box.getContext()).inflate(moreRes, box, false);
            view = moreView;
        } else {
            if (noMoreView == null) noMoreView = LayoutInflater.from(box.getContext()).inflate(noMoreRes, box, false);
            view = noMoreView;
        }
        if (view.getParent() != box) {
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
            box.removeAllViews();
            box.addView(view);
        }
        if (status == 1 && moreListener != null && !loading) {
            loading = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (status == 1 && moreListener != null) moreListener.onMoreShow();
                }
            });
        }
    }
}
