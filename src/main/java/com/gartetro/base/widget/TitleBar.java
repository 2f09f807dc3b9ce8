/*
 * A title bar that inflates include_title into this LinearLayout at a fixed 48dp height and keeps
 * the toolbar, back icon, title and menu views so callers can change them. XML attributes from the
 * TitleBar styleable set colors, sizes, texts, icons and visibility once, during construction. The
 * public setters change the same views afterwards. A back click goes to the OnBackListener if one
 * is set, and otherwise to onBackPressed on the activity that AppManager reports as current. A
 * menu click does nothing until an OnMenuListener is set.
 */
package com.gartetro.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartetro.base.R;
import com.gartetro.base.util.AppManager;
import com.gartetro.base.util.DisplayUtil;

/**
 * 不可滑动的title栏<br/>
 * 封装了id,可单独取出设置显隐等<br/>
 */
public class TitleBar extends LinearLayout {
    private TextView tv_title;
    private Toolbar toolbar;
    private TextView tv_menu;
    private ImageView iv_back;

    /**
     * These aliases let the attribute values be matched in switch cases, so the menuVisibility and
     * backVisibility values must equal View's constants 0, 4 and 8.
     */
    private static final int VISIBLE_ = View.VISIBLE;
    private static final int INVISIBLE_ = View.INVISIBLE;
    private static final int GONE_ = View.GONE;
    /**
     * Both stay null until their setters are called; the click handlers read them at click time,
     * so they can be set at any point after construction.
     */
    private OnMenuListener onMenuListener;
    private OnBackListener onBackListener;


    /**
     * A bar built in code has no attrs, so init skips all styling and the views keep
     * include_title's defaults.
     */
    public TitleBar(@NonNull Context context) {
        super(context);
        init(context, null);
    }


    public TitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);

    }


    public TitleBar(@NonNull Context context, @Nullable AttributeSet attrs,
                    @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);

    }


    /**
     * defStyleRes is not passed on, so this constructor gives the same result as the
     * three-argument one.
     */
    public TitleBar(@NonNull Context context, @Nullable AttributeSet attrs,
                    @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);

    }



    private void init(Context context, AttributeSet attrs) {
        // The layout is inflated with a null root, so its own root layout params are dropped;
        // addView below supplies MATCH_PARENT by 48dp instead.
        View inflate = LayoutInflater.from(context).inflate(R.layout.include_title, null);
        toolbar = (Toolbar) inflate.findViewById(R.id.title_bar);
        iv_back = (ImageView) inflate.findViewById(R.id.title_back);
        tv_title = (TextView) inflate.findViewById(R.id.title_name);
        tv_menu = (TextView) inflate.findViewById(R.id.title_menu);
        LayoutParams pa = new LayoutParams(LayoutParams.MATCH_PARENT,
                DisplayUtil.dip2px(context, 48));


        addView(inflate, pa);


        iv_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBackListener != null) {
                    onBackListener.onBackClick();
                } else {
                    // This uses the activity that AppManager reports as current at click time, not
                    // the context the bar was built with.
                    AppManager.getAppManager().currentActivity().onBackPressed();
                }

            }
        });
        tv_menu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMenuListener != null) {
                    onMenuListener.onMenuClick();
                }

            }
        });

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.TitleBar);
            tv_title.setTextColor(a.getColor(R.styleable.TitleBar_nameColor,
                    Color.WHITE));
            tv_menu.setTextColor(a.getColor(R.styleable.TitleBar_menuColor,
                    Color.WHITE));
            // With no backGroundColor attribute, the toolbar gets colorPrimary.
            toolbar.setBackgroundColor(a.getColor(
                    R.styleable.TitleBar_backGroundColor, getResources()
                            .getColor(R.color.colorPrimary)));

            // getDimension returns pixels, so the size is set in PX units; the 18sp default is
            // converted the same way, giving 36px when the scaled density is 2.
            tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.TitleBar_nameSize,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics())));
            tv_menu.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.TitleBar_menuSize,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics())));

            iv_back.setImageResource(a.getResourceId(
                    R.styleable.TitleBar_backIcon, R.drawable.ic_back));

            // A missing nameText or menuText gives null, and the TextView then shows empty text.
            tv_title.setText(a.getString(R.styleable.TitleBar_nameText));

            tv_menu.setText(a.getString(R.styleable.TitleBar_menuText));
            // A value of 0 means no menuImage attribute was set, so only a real resource ID adds
            // the left drawable.
            int resourceMenuImage = a.getResourceId(
                    R.styleable.TitleBar_menuImage, 0);
            if (resourceMenuImage!=0) {
                setMenuImage(context,resourceMenuImage);
            }

            // The menu defaults to GONE and the back icon to VISIBLE; any value other than 0, 4 or
            // 8 matches no case and leaves the view as inflated.
            int menu_visi = a.getInt(R.styleable.TitleBar_menuVisibility,
                    GONE_);
            switch (menu_visi) {
                case VISIBLE_:
                    tv_menu.setVisibility(VISIBLE_);
                    break;
                case INVISIBLE_:
                    tv_menu.setVisibility(INVISIBLE_);
                    break;
                case GONE_:
                    tv_menu.setVisibility(GONE_);
                    break;
            }
            int back_visi = a.getInt(R.styleable.TitleBar_backVisibility,
                    VISIBLE_);
            switch (back_visi) {
                case VISIBLE_:
                    iv_back.setVisibility(VISIBLE_);
                    break;
                case INVISIBLE_:
                    iv_back.setVisibility(INVISIBLE_);
                    break;
                case GONE_:
                    iv_back.setVisibility(GONE_);
                    break;
            }
            // Recycled after the last read, so the TypedArray must not be used after this point.
            a.recycle();
        }
    }


    /**
     * 设置名称颜色
     *
     * @param resourceId 颜色资源ID
     */
    public void setNameColor(int resourceId) {
        // Takes a color resource ID, unlike setNameColorArgb, which takes the ARGB int itself.
        tv_title.setTextColor(getContext().getResources().getColor(resourceId));
    }

    /**
     * 设置名称颜色(ARGB)
     *
     * @param id ARGB颜色值
     */
    public void setNameColorArgb(int id) {
        tv_title.setTextColor(id);
    }

    /**
     * 设置 菜单颜色
     *
     * @param resourceId 颜色资源ID
     */
    public void setMenuColor(int resourceId) {
        tv_menu.setTextColor(getContext().getResources().getColor(resourceId));
    }

    /**
     * 设置 背景颜色
     *
     * @param resourceId 颜色资源ID
     */
    public void setBackGroundColor(int resourceId) {
        toolbar.setBackgroundColor(getContext().getResources().getColor(
                resourceId));
    }

    /**
     * 设置 名称大小
     *
     * @param spValue 单位DP
     */
    public void setNameSize(int spValue) {
        // The value is converted to pixels by DisplayUtil.dip2px and then applied in PX units.
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(getContext(), spValue));
    }

    /**
     * 设置 菜单大小
     *
     * @param dpValue 单位DP
     */
    public void setMenuSize(int dpValue) {
        tv_menu.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(getContext(), dpValue));
    }

    /**
     * 设置 菜单显隐
     *
     * @param menuVisi 枚举定义
     */
    public void setMenuVisible(final int menuVisi) {
        // Expects View.VISIBLE, INVISIBLE or GONE, the same values the XML attribute uses.
        tv_menu.setVisibility(menuVisi);
    }

    /**
     * 设置 返回键图标
     *
     * @param backResId 资源图Id
     */
    public void setBackIcon(final int backResId) {
        iv_back.setImageResource(backResId);
    }

    /**
     * 设置 返回键显隐状态
     *
     * @param visi 枚举定义
     */
    public void setBackVisible(final int visi) {
        iv_back.setVisibility(visi);
    }

    /**
     * 获取返回键
     *
     * @return iv
     */
    public ImageView getIv_back() {
        // Returned so callers can change the back icon directly, for example its listener or
        // padding.
        return iv_back;
    }

    public TextView getTv_menu() {
        return tv_menu;
    }

    /**
     * 设置名称
     *
     * @param name 名称
     */
    public void setNameText(final String name) {
        tv_title.setText(name);
    }

    /**
     * 设置菜单
     *
     * @param text
     */
    public void setMenuText(final String text) {
        tv_menu.setText(text);
    }

    /**
     * 设置菜单图片和文字
     *
     * @param text
     */
    public void setMenuText(final SpannableStringBuilder text) {
        tv_menu.setText(text);
    }

    /**
     * 设置菜单左侧图片
     *
     * @param imageResId 图片资源ID
     */
    public void setMenuImage(Context context, final int imageResId) {
        // setCompoundDrawables draws nothing until the drawable has bounds, so the bounds are set
        // from its minimum width and height first.
        Drawable drawableLeft = context.getResources().getDrawable(
                imageResId);

        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(),
                drawableLeft.getMinimumHeight());
        // The top, right and bottom compound drawables are cleared to null.
        tv_menu.setCompoundDrawables(drawableLeft, null, null, null);
    }

    /**
     * 获取标题容器
     */
    public Toolbar getToolbar() {
        return toolbar;
    }

    public void setOnBackListener(OnBackListener onBackListener) {
        this.onBackListener = onBackListener;
    }


    public void setOnMenuListener(OnMenuListener onMenuListener) {
        this.onMenuListener = onMenuListener;
    }

    public interface OnMenuListener {
        public void onMenuClick();
    }

    public interface OnBackListener {
        public void onBackClick();
    }
}
