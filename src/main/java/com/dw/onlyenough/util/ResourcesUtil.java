/*
 * Reads drawables, strings, string arrays, colors and dimensions through App's application
 * context, so callers need no Context of their own. getCompoundDrawable also sets bounds to the
 * drawable's minimum size. TextView.setCompoundDrawables draws with whatever bounds are already
 * set, so a drawable without bounds shows nothing.
 */
package com.dw.onlyenough.util;

import android.graphics.drawable.Drawable;

import com.dw.onlyenough.App;

public class ResourcesUtil {
    public static  Drawable getDrawable(int id){
        return App.getAppContext().getResources().getDrawable(id);
    }
    public static  String getString(int id){
        return App.getAppContext().getResources().getString(id);
    }
    public static  String[] getStringArray(int id){
        return App.getAppContext().getResources().getStringArray(id);
    }
    public static  int getColor(int id){
        return App.getAppContext().getResources().getColor(id);
    }
    public static Drawable getCompoundDrawable(int drawableId){
        Drawable drawable = getDrawable(drawableId);
        // For example, a 24×24 icon gets bounds (0,0,24,24).
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight()); //这一步必须要做
        return drawable;
    }
    public static float getDimension(int id){
        return App.getAppContext().getResources().getDimension(id);
    }
}
