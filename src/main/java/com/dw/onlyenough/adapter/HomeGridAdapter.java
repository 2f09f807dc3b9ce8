/*
 * Shows a grid of categories taken from a list of IndexB.CatListEntity. The adapter's items are
 * Integer indexes into that list, not the entities themselves. Each holder looks up the entity at
 * its index to show the title and logo.
 */
package com.dw.onlyenough.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dw.onlyenough.R;
import com.dw.onlyenough.bean.IndexB;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.gartetro.base.util.GlideManagerUtils;

import java.util.List;

public class HomeGridAdapter extends RecyclerArrayAdapter<Integer> {
    private List<IndexB.CatListEntity> data;
    public HomeGridAdapter(Context context, List<IndexB.CatListEntity> data) {
        super(context);
        this.data = data;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeGridViewHolder(parent, data);
    }

    static class HomeGridViewHolder extends BaseViewHolder<Integer> {
        /**
         * The same list instance the adapter was given; the bound Integer indexes into it.
         */
        private List<IndexB.CatListEntity> data;
        ImageView image;
        TextView text;

        public HomeGridViewHolder(ViewGroup parent, List<IndexB.CatListEntity> data) {
            super(parent, R.layout.item_main_grid);
            this.data= data;
            image = $(R.id.main_grid_image);
            text = $(R.id.main_grid_text);
        }
        @Override
        public void setData(Integer i) {
            super.setData(i);
            // Stores the whole entity on the row view under tag_first, so code holding the row
            // view can read the category back later.
            itemView.setTag(R.id.tag_first, data.get(i));
            // Every lookup uses the bound index; for example, item 2 shows the title and logo of
            // data.get(2).
            text.setText(data.get(i).title + "");
            GlideManagerUtils.loadImg(data.get(i).logo, image);
        }
    }

}
