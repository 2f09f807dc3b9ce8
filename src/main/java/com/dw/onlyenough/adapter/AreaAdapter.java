/*
 * List adapter over its own list of regions. clear and addAll change that list and call
 * notifyDataSetChanged so the list redraws. getView shows each row's region_name in a stock
 * one-line layout.
 */
package com.dw.onlyenough.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dw.onlyenough.bean.Region;

import java.util.ArrayList;
import java.util.List;

/**
 * The regions of one level in AreaSelector's list, each row showing region_name.
 */
public class AreaAdapter extends BaseAdapter {

    private final Context context;
    /**
     * getAllData returns this same list, not a copy, so changes made through it reach the adapter
     * without notifying it.
     */
    private final List<Region> data = new ArrayList<>();

    public AreaAdapter(Context context) {
        this.context = context;
    }

    public List<Region> getAllData() {
        return data;
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends without removing anything. Call clear first to replace a level, or the old rows stay
     * above the new ones.
     */
    public void addAll(List<Region> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Region getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with a region across clear and
        // addAll.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused. The cast to TextView holds because the root of
        // simple_list_item_1 is a TextView.
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        ((TextView) convertView).setText(data.get(position).region_name);
        return convertView;
    }
}
