package com.hz.wzsdk.ui.ui.fragments.clock;

import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.dialog.PunchPreviewDialog;
import com.lanmelor.ApiService2;
import com.lanmelor.RequestParams;

import java.util.List;

/**
 * 打卡: the punch-in calendar (/app/api/wz/activity/punch/in/cfg): the days punched in a row, each
 * day's reward (punched days marked) and the gift for punching in every day; a tap on a day
 * previews its reward (PunchPreviewDialog), the gift's day as the consecutive gift. The button
 * leads to the tasks that punch the day in.
 */
public class ClockInFragment extends BaseCoreFragment {
    private RVAdapter<PunchInBean.DayBean> adapter;
    private TextView daysText;
    private TextView ruleText;

    /** The punch-in plan: days punched in a row, the days with their rewards, and the rule. */
    public static class PunchInBean {
        private int punchDays;
        private String rule;
        private List<DayBean> list;

        public int getPunchDays() {
            return punchDays;
        }

        public String getRule() {
            return rule;
        }

        public List<DayBean> getList() {
            return list;
        }

        /** One day: its reward (currencyType 2 yuan, else gold), punched or not, and whether it is the consecutive gift. */
        public static class DayBean {
            private int day;
            private float amount;
            private int currencyType;
            private int status;
            private int isGift;

            public int getDay() {
                return day;
            }

            public float getAmount() {
                return amount;
            }

            public int getCurrencyType() {
                return currencyType;
            }

            public boolean isPunched() {
                return status == 1;
            }

            public boolean isGift() {
                return isGift == 1;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_clock_in;
    }

    @Override
    public void initView() {
        CustomToolBar toolBar = findViewById(R.id.tool_bar);
        toolBar.setTitle("打卡");
        toolBar.setOnBackClickListener(v -> pop());
        daysText = findViewById(R.id.tv_punch_days);
        ruleText = findViewById(R.id.tv_rule);
        RecyclerView dayList = findViewById(R.id.rv_days);
        dayList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter = new RVAdapter<PunchInBean.DayBean>(R.layout.layout_punch_day_item) {
            @Override
            public void convert(ViewHolder holder, PunchInBean.DayBean item, int position) {
                holder.setText(R.id.tv_day, "第" + item.getDay() + "天")
                        .setText(R.id.tv_amount, item.isPunched() ? "已打卡"
                                : (item.getCurrencyType() == 2 ? item.getAmount() + "元" : (int) item.getAmount() + "金币"));
                holder.itemView.setAlpha(item.isPunched() ? 0.5f : 1f);
            }
        };
        adapter.setOnItemClickListener((v, item, position) -> new PunchPreviewDialog(_mActivity, item.getAmount(),
                item.getCurrencyType(), item.getDay(), item.isGift()).show());
        dayList.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_go).setOnClickListener(v -> QuickManager.INSTANCE.startWithAndroid(getActivity(), "TO_EARN"));
    }

    @Override
    public void initData() {
        showLoading();
        HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService2.class).getPunchInConfig(RequestParams.build(null)),
                new CommonObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        hideLoading();
                        PunchInBean bean = resultBean.getError() ? null : resultBean.getJavaBean(PunchInBean.class);
                        if (bean == null) {
                            showErrorView(true);
                            return;
                        }
                        daysText.setText("已连续打卡" + bean.getPunchDays() + "天");
                        ruleText.setText(bean.getRule());
                        if (bean.getList() != null) {
                            adapter.replaceAll(bean.getList());
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        hideLoading();
                        showErrorView(true);
                    }
                });
    }

    @Override
    public void onBtnRefreshClick() {
        initData();
    }
}
