/*
 * Adapts NumberPicker to lists of strings indexed by position: setDataList maps the labels onto
 * values 0..n-1, and the scroll listener receives the new index.
 */
package com.dw.onlyenough.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;

/**
 * A wheel picker of strings; each settled index is reported to the listener.
 */
public class EasyPickerView extends NumberPicker {

    public EasyPickerView(Context context) {
        super(context);
    }

    public EasyPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDataList(ArrayList<String> dataList) {
        // Clears the old labels first so that changing the range never indexes a shorter earlier
        // array. An empty list makes the maximum -1, which NumberPicker rejects.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(dataList.size() - 1);
        setDisplayedValues(dataList.toArray(new String[0]));
        // The wheel stops at both ends instead of wrapping from the last item to the first.
        setWrapSelectorWheel(false);
    }

    public void setOnScrollChangedListener(final OnScrollChangedListener listener) {
        // Replaces any earlier value-change listener. Both callbacks get the same index on every
        // change, so onScrollFinished fires for each step rather than once after a fling.
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                listener.onScrollChanged(newVal);
                listener.onScrollFinished(newVal);
            }
        });
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(int curIndex);

        void onScrollFinished(int curIndex);
    }
}
