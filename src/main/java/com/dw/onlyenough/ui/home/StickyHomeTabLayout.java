/*
 * Supplies a sticky header row for a RecyclerArrayAdapter, holding the home tab bar and a category
 * button that both act through HomeFragment2. onCreateView inflates and binds the layout, so it
 * must run before onBindView touches the bound views.
 */
package com.dw.onlyenough.ui.home;

import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.onlyenough.R;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class StickyHomeTabLayout implements RecyclerArrayAdapter.ItemView {

    private View view;

    private LayoutInflater mInflater;
    @BindView(R.id.home_tablayout)
    TabLayout tmpTablayout;
    @BindView(R.id.home_kind)
    LinearLayout kind;

    private HomeFragment2 homeFragment2;

    public StickyHomeTabLayout(HomeFragment2 homeFragment2) {
        this.mInflater = LayoutInflater.from(homeFragment2.getContext());
        this.homeFragment2 = homeFragment2;
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        // With attachToRoot false, the list adds the view to the parent itself.
        view = mInflater.inflate(R.layout.sticky_home, parent, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onBindView(View headerView) {

        kind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the category area scrolls the home list to position 1 and then calls
                // kindPopDelegate.show with 1.
                homeFragment2.moveToPosition(1);
                homeFragment2.kindPopDelegate.show(1);
            }
        });
        // HomeFragment2 itself receives this tab bar's selection events.
        tmpTablayout.addOnTabSelectedListener(homeFragment2);

    }
}
