/*
 * Shows a bottom popup for picking a province, then a city, then a district from lists the caller
 * supplies through setData, with three tabs that show the path picked so far. The popup lives in a
 * static field that every AreaSelector shares. show() builds it lazily, and dismissal or clear()
 * drops it. Item taps report the chosen Region to OnAreaSelectorListener according to the current
 * type, while tab taps reset the later tabs and ask OnTabListener to reload that level. The caller
 * answers both by loading a list and calling setData, and the host activity window is dimmed to
 * half alpha while the popup shows.
 */
package com.dw.onlyenough.ui.my.addr;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dw.onlyenough.R;
import com.dw.onlyenough.adapter.AreaAdapter;
import com.dw.onlyenough.bean.Region;
import com.dw.onlyenough.util.ResourcesUtil;
import com.gartetro.base.util.DisplayUtil;

import java.util.List;

public class AreaSelector implements View.OnClickListener {

    /**
     * Static, so a popup built by one instance is seen by all; show() rebuilds it when it is null,
     * and both the dismiss listener and clear() set it back to null.
     */
    private static PopupWindow popupWindowProgressbar = null;
    private Context mContext;
    private Activity activity;
    private ListView listView;
    private AreaAdapter areaAdapter;
    private ImageView close;
    private TextView tv_p, tv_c, tv_d;

    /**
     * Both fields hold the same Activity: mContext inflates the layout and builds the adapter,
     * while activity is used to change the window alpha.
     */
    public AreaSelector(Activity context) {
        mContext = context;
        activity = (Activity) mContext;
    }

    public static AreaSelector init(Activity context) {
        return new AreaSelector(context);

    }

    /**
     * Builds the popup when none exists or this selector has not built one. listView, areaAdapter
     * and the tabs are assigned only
     * here, so setData() must not run before the first show().
     */
    public void show(View view) {
        if (popupWindowProgressbar == null || listView == null) {
            final View view_popupWindow = LayoutInflater.from(mContext).inflate(
                    R.layout.popupwindow_area_select, null);
            // The popup height is two thirds of the window height, e.g. a 1920 px window gives
            // 1280 px.
            int height = (int) (DisplayUtil.getWindowHeight(mContext) / 1.5);
            popupWindowProgressbar = new PopupWindow(view_popupWindow,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    height, true);
            popupWindowProgressbar.setTouchable(true);
            popupWindowProgressbar.setTouchable(true);
            popupWindowProgressbar.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // A background drawable is set so the outside-touchable flag takes effect and a tap
            // outside the popup dismisses it.
            popupWindowProgressbar
                    .setBackgroundDrawable(new BitmapDrawable());
            popupWindowProgressbar.setOutsideTouchable(true);
            popupWindowProgressbar.setAnimationStyle(R.style.mypopwindow_anim_style);
            listView = (ListView) (view_popupWindow
                    .findViewById(R.id.area_listview));
            areaAdapter = new AreaAdapter(mContext);
            listView.setAdapter(areaAdapter);
            // 根据属性我们来分别获取各个控件对象
            close = (ImageView) (view_popupWindow
                    .findViewById(R.id.area_close));
            tv_p = (TextView) view_popupWindow.findViewById(R.id.area_province);
            tv_c = (TextView) view_popupWindow.findViewById(R.id.area_city);
            tv_d = (TextView) view_popupWindow.findViewById(R.id.area_district);
            // A freshly built popup starts at the province level, with only the province tab
            // visible.
            tv_c.setVisibility(View.GONE);
            tv_d.setVisibility(View.GONE);
            //其他控件监听器
            tv_p.setOnClickListener(this);
            tv_c.setOnClickListener(this);
            tv_d.setOnClickListener(this);
            close.setOnClickListener(this);

            popupWindowProgressbar.update();
            // built captures this popup, so a late dismiss of an older popup cannot null out a
            // newer one held in the static field.
            final PopupWindow built = popupWindowProgressbar;
            popupWindowProgressbar
                    .setOnDismissListener(new PopupWindow.OnDismissListener() {
                        public void onDismiss() {
                            backgroundAlpha(1f);
                            if (popupWindowProgressbar == built) {
                                popupWindowProgressbar = null;
                            }
                        }
                    });
        }
        // Reassigned on every show(); it reads the tapped Region from the adapter at position and
        // dispatches on type, which setData set for the list currently shown.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // All three tabs turn gray first, and each case then highlights the tab for the
                // level still to be picked.
                tv_p.setTextColor(ResourcesUtil.getColor(R.color.gray));
                tv_c.setTextColor(ResourcesUtil.getColor(R.color.gray));
                tv_d.setTextColor(ResourcesUtil.getColor(R.color.gray));
                // With type 1, a tap names the province tab, reveals the city tab with the prompt
                // text and reports onProvince; the caller then loads the city list through
                // setData(2, ...), so the next tap lands in case 2.
                switch (type) {
                    case 1:
                        tv_p.setText(areaAdapter.getAllData().get(position).region_name);
                        tv_c.setVisibility(View.VISIBLE);
                        tv_c.setText("请选择");
                        tv_c.setTextColor(ResourcesUtil.getColor(R.color.black1));
                        if (listener != null) {
                            listener.onProvince(areaAdapter.getAllData().get(position));
                        }
                        break;
                    case 2:
                        tv_d.setTextColor(ResourcesUtil.getColor(R.color.black1));
                        tv_c.setText(areaAdapter.getAllData().get(position).region_name);
                        tv_d.setVisibility(View.VISIBLE);
                        tv_d.setText("请选择");
                        if (listener != null) {
                            listener.onCity(areaAdapter.getAllData().get(position));
                        }
                        break;
                    // Type 3 is the last level: only the district tab text changes and onDistrict
                    // is reported, and closing the popup is left to the listener.
                    case 3:
                        tv_d.setText(areaAdapter.getAllData().get(position).region_name);
                        if (listener != null) {
                            listener.onDistrict(areaAdapter.getAllData().get(position));
                        }

                        break;
                }
            }
        });
        // Shown at the bottom of the window holding the anchor view, then the activity is dimmed;
        // the dismiss listener restores alpha 1.
        popupWindowProgressbar.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.5f);
    }

    /**
     * Dismissing runs the dismiss listener, which restores the alpha and clears the static field
     * only if it still holds the popup that listener was built with.
     */
    public void hide() {
        if (popupWindowProgressbar != null) {
            popupWindowProgressbar.dismiss();
        }
    }

    /**
     * Also nulls the static field unconditionally, so the next show() builds a new popup in every
     * case.
     */
    public void clear() {
        hide();
        popupWindowProgressbar = null;
    }

    /**
     * Level of the list now in the adapter: 1 province, 2 city, 3 district, as read by the item
     * click listener; it starts at 1.
     */
    private int type = 1;

    /**
     * Replaces the adapter contents and sets the level used by later item taps; an empty list
     * simply leaves the popup with no rows.
     */
    public void setData(int type, List<Region> data) {
        this.type = type;
        areaAdapter.clear();
        areaAdapter.addAll(data);
    }


    /**
     * Applies to the whole activity window behind the popup; show() passes 0.5 and dismissal
     * passes 1.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        activity.getWindow().setAttributes(lp);

    }

    /**
     * A tab tap moves back up the path: the tapped tab is highlighted and reset to the prompt
     * text, the tabs after it are hidden, and OnTabListener gets 0, 1 or 2 for province, city or
     * district so the caller can reload that level. onTabListener is used without a null check, so
     * it must be set before any tab is tapped. The close icon calls clear().
     */
    @Override
    public void onClick(View view) {
        tv_p.setTextColor(ResourcesUtil.getColor(R.color.gray));
        tv_c.setTextColor(ResourcesUtil.getColor(R.color.gray));
        tv_d.setTextColor(ResourcesUtil.getColor(R.color.gray));
        switch (view.getId()) {
            case R.id.area_province:
                tv_p.setTextColor(ResourcesUtil.getColor(R.color.black1));
                tv_c.setVisibility(View.GONE);
                tv_d.setVisibility(View.GONE);
                tv_p.setText("请选择");
                onTabListener.onClick(0);
                break;
            case R.id.area_city:
                tv_c.setTextColor(ResourcesUtil.getColor(R.color.black1));
                onTabListener.onClick(1);
                tv_c.setText("请选择");
                tv_d.setVisibility(View.GONE);
                break;
            case R.id.area_district:
                tv_d.setTextColor(ResourcesUtil.getColor(R.color.black1));
                onTabListener.onClick(2);
                tv_d.setText("请选择");
                break;
            case R.id.area_close:
                clear();
                break;
        }
    }

    /**
     * Optional: item taps skip the callbacks while it is null.
     */
    private OnAreaSelectorListener listener;

    public void setListener(OnAreaSelectorListener listener) {
        this.listener = listener;
    }

    /**
     * Each callback receives the Region row tapped at that level.
     */
    public interface OnAreaSelectorListener {
        void onProvince(Region bean);

        void onCity(Region bean);

        void onDistrict(Region bean);
    }

    private OnTabListener onTabListener;

    public void setOnTabListener(OnTabListener listener) {
        onTabListener = listener;
    }

    /**
     * tab is 0 for province, 1 for city and 2 for district.
     */
    public interface OnTabListener {
        void onClick(int tab);
    }
}
