/*
 * Shows a list of goods tag groups, each row holding a tag name and a flow layout of its values
 * from which the user picks one. All rows share one FormatModle, whose tag map collects the choice
 * for each tag name. Binding a row puts the tag name with a null value, and tapping a value
 * replaces that null with the tapped value. Each row's TagAdapter wraps mTagDatas, so setData
 * refills that list in place and calls notifyDataChanged to redraw the tags.
 */
package com.dw.onlyenough.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dw.onlyenough.R;
import com.dw.onlyenough.bean.GoodsList;
import com.dw.onlyenough.modle.FormatModle;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.ArrayList;
import java.util.List;

public class FormatTagAdapter extends RecyclerArrayAdapter<GoodsList.GoodsListEntity.GoodsTagsEntity> {
    private final SpaceDecoration itemDecoration;
    private final FormatModle formatModle;

    public FormatTagAdapter(Context context, SpaceDecoration itemDecoration, FormatModle formatModle) {
        super(context);
        this.itemDecoration = itemDecoration;
        this.formatModle = formatModle;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new FormatViewHolder(parent, itemDecoration, formatModle);
    }

    /**
     * Static, so each holder keeps only what its constructor is given and no reference to the
     * adapter.
     */
    static class FormatViewHolder extends BaseViewHolder<GoodsList.GoodsListEntity.GoodsTagsEntity> {
        private final TextView type;
        private final TagAdapter<String> tagAdapter;
        private FormatModle mFormatModle;
        private List<String> mTagDatas;
        /**
         * The tag last checked in this row; it is unchecked when another tag in the same row is
         * tapped, so these taps leave one checked tag per row.
         */
        private TagView preSelect;

        public FormatViewHolder(ViewGroup parent, SpaceDecoration itemDecoration, FormatModle formatModle) {

            super(parent, R.layout.item_format);
            mFormatModle = formatModle;
            type = $(R.id.item_format_type);
            TagFlowLayout tagFlowLayout = $(R.id.item_format_recyclerview);

            mTagDatas = new ArrayList<>();
            // The adapter is built over mTagDatas itself, which is why setData clears and refills
            // that list instead of replacing it.
            tagAdapter = new TagAdapter<String>(mTagDatas) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    View inflate = View.inflate(parent.getContext(), R.layout.item_format_grid, null);
                    // The cast relies on the root of item_format_grid being a TextView.
                    TextView tv = (TextView) inflate;
                    tv.setText(s);
                    return inflate;
                }
            };
            tagFlowLayout.setAdapter(tagAdapter);
            tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    if (preSelect != null) {
                        preSelect.setChecked(false);
                    }
                    // The tapped view's parent is the TagView wrapper that holds the checked
                    // state, so that wrapper is what gets checked.
                    preSelect = (TagView) view.getParent();
                    preSelect.setChecked(true);
                    // The key is the tag name shown in this row, the same key that setData put
                    // into the map.
                    String key = type.getText() + "";
                    String value = tagAdapter.getItem(position);

                    mFormatModle.getTags().put(key, value);
                    return false;
                }
            });

        }

        @Override
        public void setData(GoodsList.GoodsListEntity.GoodsTagsEntity item) {
            // Puts the tag name with no value, so it appears in the map before any pick, and
            // rebinding clears an earlier pick.
            mFormatModle.getTags().put(item.tag_name, null);
            type.setText(item.tag_name);
            mTagDatas.clear();
            mTagDatas.addAll(item.tag_value);
            tagAdapter.notifyDataChanged();
        }

    }
}
