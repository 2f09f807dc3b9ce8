/*
 * Recycler adapter for published information entries, which lays each row out differently
 * depending on the screen that created it. The from value is set once in the constructor, and each
 * bind switches on it to choose which views are shown, how the address and time are written, and
 * whether the edit and remove buttons are active. Those buttons report back through the HandleBack
 * interface, so an adapter that shows them has to be built with the three-argument constructor.
 */
package com.dw.onlyenough.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.onlyenough.R;
import com.dw.onlyenough.bean.ReleaseList;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.gartetro.base.util.GlideManagerUtils;

/**
 * Description:发布的信息
 */

public class ServicesListAdapter extends RecyclerArrayAdapter<ReleaseList> {


    /**
     * These codes are the values accepted for from; each one picks a row layout in setData, and a
     * value outside them takes no branch.
     */
    public static final int ServicesListFragment = 1;
    public static final int ServicesDetailActivity = 2;
    public static final int MyPublishInfoActivity = 3;
    public static final int MyFavoritesActivity = 4;
    public static final int MyPublishFragment = 5;
    private int from;
    /**
     * Stays null when the two-argument constructor is used, yet the edit and remove listeners call
     * it directly.
     */
    private com.dw.onlyenough.adapter.ServicesListAdapter.HandleBack handleBack;

    public ServicesListAdapter(Context context, int from) {
        super(context);
        this.from = from;
    }

    class ServicesListViewHolder extends BaseViewHolder<ReleaseList> {
        @BindView(R.id.item_service_list_head)
        ImageView tvHead;
        @BindView(R.id.item_service_list_name)
        TextView tvName;
        @BindView(R.id.item_service_list_title)
        TextView tvTitle;
        @BindView(R.id.item_service_list_type)
        TextView tvType;
        @BindView(R.id.services_list_tvaddr)
        TextView tvAddr;
        @BindView(R.id.services_list_tvaddrtime)
        TextView tvAddrTime;
        @BindView(R.id.item_service_list_frameLayout)
        FrameLayout tvFrameLayout;
        @BindView(R.id.item_service_list_txt_edit)
        TextView tvTxtEdit;
        @BindView(R.id.item_service_list_txt_remove)
        TextView tvTxtRemove;
        @BindView(R.id.item_service_list_handle)
        LinearLayout handle;
        @BindView(R.id.item_service_list_read_number)
        TextView tvReadNumber;
        @BindView(R.id.item_service_list_content)
        TextView tvContent;

        public ServicesListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_service_list);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(ReleaseList data) {
            // A null entry returns before any view is set, so the row keeps whatever it showed
            // before.
            if (data == null) {
                return;
            }
            GlideManagerUtils.loadCircleImg(data.head_portrait, tvHead);
            tvName.setText(data.nickname);
            tvTitle.setText(data.title);
            tvType.setText(data.type_name);
            tvReadNumber.setText(data.read_number);
            tvContent.setText(data.content);
            tvAddr.setText(data.address);
            // Default joined text, for example address A and update_time T give "A        T"; the
            // publish branches below replace it.
            tvAddrTime.setText(data.address + "        " + data.update_time);
            // from is the same for every row of one adapter, so each row takes the same branch;
            // that is why views hidden in one branch are never shown again.
            switch (from) {
                case ServicesListFragment:
                case ServicesListAdapter.ServicesDetailActivity:
                    handle.setVisibility(View.GONE);
                    tvAddr.setVisibility(View.GONE);
                    break;
                case ServicesListAdapter.MyPublishInfoActivity:
                    handle.setVisibility(View.VISIBLE);
                    // Listeners are set again on each bind, so a recycled row acts on the entry it
                    // currently shows rather than the earlier one.
                    tvTxtEdit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener captures this bind's data, which is why data has to
                            // stay effectively final.
                            handleBack.modify(data);
                        }
                    });
                    tvTxtRemove.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            handleBack.del(data);
                        }
                    });
                // MyPublishInfoActivity has no break and falls through to here, so it also gets
                // this layout; MyPublishFragment comes in directly and leaves handle as it is.
                case ServicesListAdapter.MyPublishFragment:
                    tvAddr.setVisibility(View.VISIBLE);
                    // Removes any compound icon from the time text, since here it shows only
                    // update_time.
                    tvAddrTime.setCompoundDrawables(null, null, null, null);
                    tvHead.setVisibility(View.GONE);
                    tvName.setVisibility(View.GONE);
                    tvAddr.setText(data.address);
                    tvAddrTime.setText(data.update_time);
                    break;
                case ServicesListAdapter.MyFavoritesActivity:
                    // Favourites show the time field instead of update_time, joined to the address
                    // with the same spacing.
                    tvAddrTime.setText(data.address + "        " + data.time);
                    // Wraps the count in text, for example 12 becomes "浏览12次".
                    tvReadNumber.setText("浏览" + data.read_number + "次");
                    handle.setVisibility(View.GONE);
                    tvAddr.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Use this constructor for any source whose rows show the edit and remove buttons, so that
     * handleBack is set.
     */
    public ServicesListAdapter(Context context, int from, com.dw.onlyenough.adapter.ServicesListAdapter.HandleBack handleBack) {
        super(context);
        this.from = from;
        this.handleBack = handleBack;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is ignored; each row uses ServicesListViewHolder and the item_service_list
        // layout.
        return new ServicesListViewHolder(parent);
    }

    /**
     * Carries the tapped row's entry back to the owner: modify from the edit button, del from the
     * remove button.
     */
    public interface HandleBack {
        void modify(ReleaseList data);

        void del(ReleaseList data);
    }

}
