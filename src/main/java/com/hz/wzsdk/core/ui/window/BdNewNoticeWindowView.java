package com.hz.wzsdk.core.ui.window;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.TextView;

import com.hz.wzsdk.common.base.window.BaseWindow;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.R;

/**
 * The news-feed reading float: countDown (called once per detail page, once it is scrolled) starts
 * counting the read seconds down, one a second, and it shows what is left.
 */
public class BdNewNoticeWindowView extends BaseWindow {
    private static final int READ_SECONDS = 30;
    private int left = READ_SECONDS;
    private final RxTimerUtils timer = RxTimerUtils.get();

    public BdNewNoticeWindowView(Activity activity) {
        super(activity);
    }

    public void countDown() {
        timer.interval(1000, new RxTimerUtils.OnRxTimer() {
            @Override
            public void doNext(long number) {
                left = left <= 1 ? READ_SECONDS : left - 1;
                if (mFloatView != null) {
                    ((TextView) mFloatView.findViewById(R.id.tv_float_text)).setText(left + "s");
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void remove() {
        timer.cancel();
        super.remove();
    }

    @Override
    public int getLayout() {
        return R.layout.wz_layout_float_icon;
    }

    @Override
    public void initView() {
        ((TextView) mFloatView.findViewById(R.id.tv_float_text)).setText(left + "s");
    }

    @Override
    public void initData() {
    }

    @Override
    public void layout(WindowManager.LayoutParams layoutParams) {
    }
}
