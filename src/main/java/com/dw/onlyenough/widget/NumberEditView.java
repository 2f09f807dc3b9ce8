/*
 * A quantity stepper: a horizontal view with a minus button, a number field and a plus button,
 * inflated from a layout. num holds the single count; button clicks step it within minnum and
 * maxnum, then show writes it into the field, whose text watcher parses the text back into num and
 * reports it to the change listener, so every visible update passes through the field. change
 * hides the minus button and the field while cutting is off, or while the count is 0 and
 * zero-hiding is on. The item listener receives the adapter position set by setPostion before each
 * step result.
 */
package com.dw.onlyenough.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dw.onlyenough.R;

public class NumberEditView extends LinearLayout implements View.OnClickListener {

    private LinearLayout linear_bg;
    public ImageView txt_add;
    public ImageView txt_cut;
    public EditText edit_num;
    /**
     * When false, neither button changes the count, and the field and the minus button are hidden.
     */
    private boolean haveCut = true;//是否有减少按钮
    private TextWatcher textWatcher = null;
    private Context mContext;
    private View mView;
    private int postion;
    private int num = 0;
    /**
     * Upper bound for the plus step; a value of 0 or less turns plus off entirely.
     */
    private int maxnum = 999999;
    private int minnum = 0;
    private NumAddOrCutListener numAddOrCutListener;
    /**
     * When true, a count of 0 hides the field and the minus button, so only plus stays visible.
     */
    private boolean numZeroNoShow = true;//数量为0不显示
    private NumberEditView.OnTddTextChangedListener onTddTextChangedListener;

    public NumberEditView(Context context) {
        super(context);
        initView(context);
    }

    public NumberEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NumberEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context mContext) {
        this.mContext = mContext;
        // Inflated without a parent and then added with wrap-content params, so the layout's own
        // root params are replaced.
        mView = LayoutInflater.from(mContext).inflate(R.layout.view_add_or_cut, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mView.setLayoutParams(params);
        this.addView(mView);

        linear_bg = (LinearLayout) mView.findViewById(R.id.addOrCut_linear_bg);
        txt_add = (ImageView) mView.findViewById(R.id.addOrCut_txt_add);
        txt_cut = (ImageView) mView.findViewById(R.id.addOrCut_txt_cut);
        edit_num = (EditText) mView.findViewById(R.id.addOrCut_txt_num);
        txt_add.setOnClickListener(this);
        txt_cut.setOnClickListener(this);

        // Typing is off by default, which keeps the field to the digits written by show; enabling
        // it lets any typed text reach parseInt in the watcher.
        isPermitInput(false);

        show(num);
        // textWatcher is still null during construction, so this default watcher is the one
        // installed, and it stays attached even after setTextWatcher adds another.
        if (textWatcher == null) {
            edit_num.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Blank text, including an empty field, counts as 0; otherwise the untrimmed
                    // text is parsed, so non-numeric text throws NumberFormatException.
                    if (edit_num.getText().toString().trim().equals("")) {
                        num = 0;
                    } else {
                        num = Integer.parseInt(edit_num.getText().toString());
                    }
                    if (onTddTextChangedListener != null) {
                        onTddTextChangedListener.onChanged(num);
                    }
                }
            });
        } else {
            edit_num.addTextChangedListener(textWatcher);
        }

    }


    @Override
    public void onClick(View view) {
        // Reported before the step, so a list adapter knows which row the following count belongs
        // to.
        if (numAddOrCutListener != null) {
            numAddOrCutListener.getItemPostion(postion);
        }
        switch (view.getId()) {
            case R.id.addOrCut_txt_cut:
                // Steps down only while above minnum; at the bound num stays put and the listener
                // still gets the unchanged value, e.g. num 0 with minnum 0 reports 0.
                if (num > minnum && haveCut) {
                    num--;
                }
                if (numAddOrCutListener != null) {
                    numAddOrCutListener.getcutNowNum(num);
                }
                break;
            case R.id.addOrCut_txt_add:
                // With the default maxnum of 999999, a count of 999999 stays put; plus also does
                // nothing while haveCut is false.
                if (maxnum > 0 && num < maxnum && haveCut) {
                    num++;
                }
                if (numAddOrCutListener != null) {
                    numAddOrCutListener.getAddNowNum(this, num);
                }
                break;
            default:
                break;
        }
        // Rewrites the field even when num did not change, so the text watcher fires and onChanged
        // reports the same value again.
        show(num);
    }

    private void show(int _num) {
        edit_num.setText("" + _num);
        change();
    }

    public void setHaveCut(boolean _haveCut) {
        this.haveCut = _haveCut;
        change();
    }


    /**
     * 设置为0时是否显示数字
     *
     * @param goOURL
     */
    public void setNumZeroNoShow(boolean goOURL) {
        this.numZeroNoShow = goOURL;
        change();
    }

    public void change() {
        if (haveCut) {
            if (num == 0 && numZeroNoShow) {
                // INVISIBLE rather than GONE keeps their space, so the plus button does not shift
                // when they hide.
                edit_num.setVisibility(INVISIBLE);
                txt_cut.setVisibility(INVISIBLE);
            } else {
                edit_num.setVisibility(View.VISIBLE);
                txt_cut.setVisibility(View.VISIBLE);
            }
        } else {
            edit_num.setVisibility(INVISIBLE);
            txt_cut.setVisibility(INVISIBLE);
        }
    }

    public void setPostion(int _postion) {
        this.postion = _postion;
    }

    public int getNum() {
        return num;

    }

    public void setNum(int newnum) {
        // show makes the watcher parse the text again, so num ends up equal to the value parsed
        // from the field.
        this.num = newnum;
        show(newnum);
    }

    public EditText getEdit_num() {
        return edit_num;
    }

    public void setEdit_num(EditText edit_num) {
        // Only swaps the reference: later show, change and setTextWatcher calls act on the new
        // view, while the default watcher stays on the inflated one.
        this.edit_num = edit_num;
    }

    public void setNumAddOrCutListener(NumAddOrCutListener numAddOrCutListener) {
        this.numAddOrCutListener = numAddOrCutListener;
    }

    public void setOnTddTextChangedListener(NumberEditView.OnTddTextChangedListener onTddTextChangedListener) {
        this.onTddTextChangedListener = onTddTextChangedListener;
    }

    public interface OnTddTextChangedListener {
        /**
         * change
         *
         * @param num 数量；
         */
        public void onChanged(int num);
    }


    public interface NumAddOrCutListener {

        public void getItemPostion(int position);//获取内部的adapter 的位置

        public void getcutNowNum(int nownum);

        public void getAddNowNum(View view, int nownum);


    }

    /**
     * 是否允许输入
     *
     * @param bool
     */
    public void isPermitInput(boolean bool) {
        edit_num.setEnabled(bool);
    }

    public int getMinnum() {
        return minnum;
    }

    public void setMinnum(int minnum) {
        // The bounds are not applied to the current count; they only limit later button steps.
        this.minnum = minnum;
    }

    public int getMaxnum() {
        return maxnum;
    }

    public void setMaxnum(int maxnum) {
        this.maxnum = maxnum;
    }

    public void setTextWatcher(TextWatcher _textWatcher) {
        // Only the previously set custom watcher is removed; passing null detaches it and leaves
        // just the default one.
        if (textWatcher != null) {
            edit_num.removeTextChangedListener(textWatcher);
        }
        this.textWatcher = _textWatcher;
        if (_textWatcher != null) {
            edit_num.addTextChangedListener(_textWatcher);
        }
    }
}
