/*
 * Shows a row of small radio-button dots inside an inflated layout and checks the one for the
 * current page. setSize stores the page count and selected index and rebuilds the dots, while
 * setPageChecked only moves the checked state. The dots exist only after onFinishInflate has
 * inflated the layout and found the RadioGroup; before that, addChildView and setPageChecked
 * return without touching any view.
 */
package com.hz.wzsdk.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;

import com.hz.wzsdk.common.R;
import com.lanmelor.DimensionUtils;

public class PageIndicatorView extends LinearLayout {

    private Context mContext;
    private RadioGroup radioGroup;
    private int currentIndex;
    private int size;
    private boolean isCallAdd;

    public PageIndicatorView(Context context) {
        super(context);
        this.mContext = context;
    }

    public PageIndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public PageIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Inflating with this as root adds the layout's views to this LinearLayout and returns
        // this, so findViewById searches them.
        View view = LayoutInflater.from(mContext).inflate(R.layout.wz_layout_page_indicator, this);
        radioGroup = (RadioGroup) view.findViewById(R.id.rg_horizontal);
        // isCallAdd is set by setSize; when it is false the dots are built from the stored size,
        // which is 0 unless set, giving no dots.
        if (!isCallAdd) {
            addChildView();
        }
    }

    public void setPageChecked(int index) {
        if (radioGroup == null) {
            return;
        }
        currentIndex = index;
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            RadioButton button = (RadioButton) radioGroup.getChildAt(i);
            // Checks exactly the dot at index; an index outside 0 to count minus 1 leaves every
            // dot unchecked.
            button.setChecked(i == index);
        }
    }

    public void setSize(int index, int size) {
        this.currentIndex = index;
        this.size = size;
        isCallAdd = true;
        addChildView();
    }

    private void addChildView() {
        if (radioGroup == null) {
            return;
        }
        // Removes the old dots so repeated setSize calls replace the row instead of extending it.
        radioGroup.removeAllViews();
        for (int i = 0; i < size; i++) {
            RadioButton button = new RadioButton(mContext);
            // Each dot is 7 dp square with a 15 dp right margin; the checked state picks the
            // selector background, and the transparent button drawable hides the default radio
            // circle.
            LayoutParams params = new LayoutParams(DimensionUtils.dp2px(mContext, 7.0F),
                    DimensionUtils.dp2px(mContext, 7.0F));
            params.rightMargin = DimensionUtils.dp2px(mContext, 15.0F);
            button.setLayoutParams(params);
            button.setBackgroundResource(R.drawable.selector_pager_indicator);
            button.setButtonDrawable(android.R.color.transparent);
            button.setChecked(i == currentIndex);
            // The id equals the dot's position, so ids run from 0 to size minus 1.
            button.setId(i);
            radioGroup.addView(button);
        }
    }
}
