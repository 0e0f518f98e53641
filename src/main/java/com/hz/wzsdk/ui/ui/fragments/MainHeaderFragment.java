/*
 * Hosts a subclass's own layout under a configurable header bar and wires that header's buttons.
 * The layout comes from getChildLayoutId, and the header shown depends on
 * ContentConfig.getWz_sdk_type(), hasHeader() and hasSpace(). initView decides which of three
 * header variants supplies the shared view fields, and initListener attaches click handlers to
 * whichever of them were bound. onFirstLoadRemoteData starts a node-list request whose result is
 * kept in mNodeListBean and later read by the wz button's click handler. MineInfo events update
 * the rolling amount and gold counters. onDestroy stops the download animation and cancels pending
 * requests.
 */
package com.hz.wzsdk.ui.ui.fragments;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.airbnb.lottie.LottieAnimationView;
import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.wzsdk.common.base.activity.BaseActivity;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.RollingColourText;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.api.WZSDK;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickMainFragment;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.assets.WithdrawalNodeListBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.lanmelor.ApiService;
import com.lanmelor.AppInfoUtils;
import com.lanmelor.RequestParams;
import com.lanmelor.TaskRunner;
import com.lanmelor.UserManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * Subclasses supply the body layout and may override hasHeader and hasSpace, which both default to
 * false so that no header bar and no status-bar space are shown.
 */
public abstract class MainHeaderFragment extends BaseCoreFragment {

    private FrameLayout mFlFragment;
    private View mFloatHeader;
    private View mFullHeader;
    private View mFullBackHeader;
    protected View mSpace;
    private View mSearchView;
    private View mClockInView;
    private ImageView mIvWz;
    private View mRlWz;
    private TextView mTitleWz;
    private LottieAnimationView mLavDownload;
    /**
     * Only the float-header branch in initView sets this field and mRctvGold, so for other SDK
     * types both stay null.
     */
    private RollingColourText mRctvAmount;
    private RollingColourText mRctvGold;
    private View mBack;

    @LayoutRes
    public abstract int getChildLayoutId();

    private View mChildView;

    /**
     * Null until the node-list request succeeds, and set back to null when it fails or returns an
     * error, so the click handler must cope with a missing list.
     */
    private WithdrawalNodeListBean mNodeListBean;
    /**
     * Holds the request subscription so onDestroy can cancel it before a late callback writes
     * mNodeListBean.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * 是否需要头部搜索栏
     */
    public boolean hasHeader() {
        return false;
    }

    /**
     * 是否需要头部空白栏
     */
    public boolean hasSpace() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_header;
    }

    @Override
    public void initListener() {
        super.initListener();
        // Each header view may still be null here, for example when the SDK type matched no branch
        // in initView, so every listener is attached behind a null check.
        if (mSearchView != null) {
            mSearchView.setOnClickListener((view) -> {
                DelayPutStatHelper.getInstance().putThrottled(DelayPutStatHelper.DelayPutStatMnum.SEARCH_CLICK.key, "");
                QuickManager.INSTANCE.startWithAndroid(getActivity(), "SEARCH", "");
            });
        }
        if (mClockInView != null) {
            mClockInView.setOnClickListener((view) -> {
                QuickManager.INSTANCE.startWithAndroid(getActivity(), "CLOCK_IN");
            });
        }

        if (mRlWz != null) {
            mRlWz.setOnClickListener((view) -> {
                //当前包就是玩赚包时不处理
                String pkName = getActivity().getPackageName();
                if (ContentConfig.mBaseFinalBean.getWz_package_name().equals(pkName)) {
                    return;
                }

                // 1.节点列表包含当前包时不处理  不包含走2
                // 2.已安装玩赚包时直接交给它处理  没安装走3
                // 3.服务端配置了安装包时交给它处理  没有则打开下载页
                if (mNodeListBean != null && mNodeListBean.getList() != null && !mNodeListBean.getList().isEmpty() && mNodeListBean.getList().contains(getActivity().getPackageName())) {
                    //包含
                    return;
                } else {
                    if (AppUtils.isInstallApp(ContentConfig.mBaseFinalBean.getWz_package_name())) {
                        AppInfoUtils.installApp(ContentConfig.mBaseFinalBean.getWz_package_name(), getActivity());
                        return;
                    } else {
                        if (mNodeListBean != null && mNodeListBean.getList() != null && !mNodeListBean.getList().isEmpty()) {

                            String installPackage = mNodeListBean.isInstallPackage();
                            if (!TextUtils.isEmpty(installPackage)) {
                                AppInfoUtils.installApp(installPackage, getActivity());
                                return;
                            }
                        }
                    }
                }
                // Reached only when none of the earlier branches returned.
                QuickManager.INSTANCE.startWithAndroid(getActivity(), "WZ_DOWNLOAD");
            });
        }
    }


    @Override
    public void initView() {
        mFlFragment = findViewById(R.id.fl_fragment);
        // Inflated with a null parent and then added by hand, so findChildViewById works only
        // after this line has run.
        mChildView = View.inflate(getContext(), getChildLayoutId(), null);
        mFlFragment.addView(mChildView);

        mSpace = findViewById(R.id.status_bar_space);
        mFloatHeader = findViewById(R.id.float_header);
        mFullHeader = findViewById(R.id.full_header);
        mFullBackHeader = findViewById(R.id.full_header_back);

        // Types 2 and 3 use the float header. It is the only branch that binds mRctvAmount and
        // mRctvGold, so onEvent updates the amounts only here.
        if (ContentConfig.getWz_sdk_type() == 3 || ContentConfig.getWz_sdk_type() == 2) {
            mSpace.setVisibility(View.VISIBLE);
            if (!hasSpace()) {
                mSpace.setVisibility(View.GONE);
            }

            mSearchView = mFloatHeader.findViewById(R.id.iv_search);
            mClockInView = mFloatHeader.findViewById(R.id.iv_clock_in);
            mIvWz = mFloatHeader.findViewById(R.id.iv_wz);
            mRlWz = mFloatHeader.findViewById(R.id.rl_wz);
            mLavDownload = mFloatHeader.findViewById(R.id.lav_download);
            mRctvAmount = mFloatHeader.findViewById(R.id.rtv_amount);
            // Every view this branch uses comes from the float header, including the two rolling
            // counters that only this layout provides.
            mRctvAmount.setUnit(2);
            mRctvGold = mFloatHeader.findViewById(R.id.rtv_gold);
        } else if (ContentConfig.getWz_sdk_type() == 1) {
            // Chooses the header variant that has a back button when isNodeApp() is true, and the
            // plain full header otherwise.
            if (isNodeApp()) {
                mSearchView = mFullBackHeader.findViewById(R.id.rl_search);
                mClockInView = mFullBackHeader.findViewById(R.id.rl_clock_in);
                mIvWz = mFullBackHeader.findViewById(R.id.iv_wz);
                mRlWz = mFullBackHeader.findViewById(R.id.rl_wz);
                mLavDownload = mFullBackHeader.findViewById(R.id.lav_download);

                mBack = mFullBackHeader.findViewById(R.id.ll_back);
                mTitleWz = mFullBackHeader.findViewById(R.id.tv_head_title_wz);
                if (WZSDK.isRiskChannel()){
                    mTitleWz.setVisibility(View.GONE);
                }else {
                    mTitleWz.setVisibility(View.VISIBLE);
                }
                // If the parent is a MainFragment at the bottom of its base stack, the whole
                // activity finishes. Otherwise the parent is popped, and a fragment without a
                // MainFragment parent pops itself.
                mBack.setOnClickListener((view) -> {
                    Log.e("玩赚平台", "mBack  onClick");
                    if (getParentFragment() instanceof MainFragment) {
                        Log.e("玩赚平台", "getParentFragment  instanceof MainFragment true");
                        QuickMainFragment quickMainFragment = (QuickMainFragment) MainHeaderFragment.this.getParentFragment();
                        if (QuickManager.INSTANCE.isBasisStackBottom(quickMainFragment)){
                            Log.e("玩赚平台", "getParentFragment  isBasisStackBottom true");
                            _mActivity.finish();
                        }else{
                            Log.e("玩赚平台", "getParentFragment  isBasisStackBottom false");
                            ((MainFragment) getParentFragment()).pop();
                        }
                    } else {
                        Log.e("玩赚平台", "getParentFragment  instanceof MainFragment false");
                        MainHeaderFragment.this.pop();
                    }
                });

            } else {
                mSearchView = mFullHeader.findViewById(R.id.rl_search);
                mClockInView = mFullHeader.findViewById(R.id.rl_clock_in);
                mIvWz = mFullHeader.findViewById(R.id.iv_wz);
                mRlWz = mFullHeader.findViewById(R.id.rl_wz);
                mLavDownload = mFullHeader.findViewById(R.id.lav_download);
            }

            if (!hasSpace()) {
                mSpace.setVisibility(View.GONE);
            }

        } else {
            mSpace.setVisibility(View.VISIBLE);
            if (!hasSpace()) {
                mSpace.setVisibility(View.GONE);
            }

        }

        // The visibility choices here must match the branch above that bound the views, or the
        // listeners would sit on a hidden header.
        if (hasHeader()) {
            // The download animation loops only while the wz package is missing, and it is hidden
            // once that package is installed.
            if (AppUtils.isInstallApp(ContentConfig.mBaseFinalBean.getWz_package_name())) {
                if (mLavDownload != null) {
                    mLavDownload.setVisibility(View.GONE);
                }
            } else {
                if (mLavDownload != null) {
                    mLavDownload.loop(true);
                    mLavDownload.playAnimation();
                }
            }
            if (ContentConfig.getWz_sdk_type() == 1) {
                if (isNodeApp()) {
                    mFloatHeader.setVisibility(View.GONE);
                    mFullHeader.setVisibility(View.GONE);
                    mFullBackHeader.setVisibility(View.VISIBLE);
                } else {
                    mFloatHeader.setVisibility(View.GONE);
                    mFullHeader.setVisibility(View.VISIBLE);
                    mFullBackHeader.setVisibility(View.GONE);
                }
            } else {
                mFullHeader.setVisibility(View.GONE);
                mFloatHeader.setVisibility(View.VISIBLE);
                mFullBackHeader.setVisibility(View.GONE);
            }
        } else {
            mFloatHeader.setVisibility(View.GONE);
            mFullHeader.setVisibility(View.GONE);
            mFullBackHeader.setVisibility(View.GONE);
        }
    }

    /**
     * True when the parent is a MainFragment and either its QuickMainFragment is not at the bottom
     * of the base stack, or there is a previous activity that is not a BaseActivity and the
     * current package is not the wz package.
     */
    private boolean isNodeApp() {
        return getParentFragment() instanceof MainFragment && (!QuickManager.INSTANCE.isBasisStackBottom((QuickMainFragment) getParentFragment()) || (XUtil.getActivityLifecycleHelper().getPreActivity() != null && !(XUtil.getActivityLifecycleHelper().getPreActivity() instanceof BaseActivity) && !ContentConfig.mBaseFinalBean.getWz_package_name().equals(mContext.getPackageName())));
    }


    /**
     * Looks up views only inside the inflated child layout. mChildView is assigned in initView, so
     * an earlier call throws a NullPointerException.
     */
    public <T extends View> T findChildViewById(@IdRes int resId) {
        return mChildView.findViewById(resId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The animation is only started when hasHeader() is true, which is why the cancel uses the
        // same condition.
        if (mLavDownload != null && hasHeader()) {
            mLavDownload.cancelAnimation();
        }
        if (compositeDisposable != null) {
            // After dispose, the container also disposes any subscription added later, so a
            // request started after destruction is cancelled as well.
            compositeDisposable.dispose();
        }
    }

    @Override
    public void onEvent(Object eventData) {
        super.onEvent(eventData);
        // Only MineInfo payloads are handled. The counters are null unless the float header was
        // bound, so other SDK types ignore the values.
        if (eventData instanceof MineInfo) {
            MineInfo mineInfo = (MineInfo) eventData;
            if (hasHeader()) {
                if (mRctvAmount != null) {
                    mRctvAmount.runWithAnimation(String.valueOf(mineInfo.getAmount()));
                }

                if (mRctvGold != null) {
                    mRctvGold.runWithAnimation(String.valueOf(mineInfo.getGold()));
                }
            }
        }
    }

    /**
     * Asks UserManager to refresh the user's info. This method does not itself update the header
     * counters, which change only through onEvent.
     */
    private void getHeaderData() {
        //拉取用户个人信息
        UserManager.getInstance().refreshUserInfo();
    }

    @Override
    public void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        // The node list is requested for every SDK type, because the wz click handler depends on
        // it whether or not the header is shown.
        getNodeListConfig();

        if (ContentConfig.getWz_sdk_type() == 2 && hasHeader()) {
            getHeaderData();
        }
    }

    @Override
    public void onSupportVisible(boolean isSupport) {
        super.onSupportVisible(isSupport);
        // The refresh runs only when isSupport is false, and only for SDK type 2 with a header.
        if (!isSupport) {
            if (ContentConfig.getWz_sdk_type() == 2 && hasHeader()) {
                getHeaderData();
            }
        }
    }


    private void getNodeListConfig() {
        // Every outcome sets mNodeListBean, either to the parsed bean or to null, so the handler
        // never sees a list from an earlier request that failed.
        CommonObserver listView = new CommonObserver<ResultBean>() {

            @Override
            public void onFail(String message) {
                super.onFail(message);
                mNodeListBean = null;
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Registering here lets onDestroy cancel the request while it is still running.
                compositeDisposable.add(d);
            }

            @Override
            public void onSuccess(ResultBean value) {
                super.onSuccess(value);
                if (!value.getError()) {
                    WithdrawalNodeListBean nodeListBean = value.getJavaBean(WithdrawalNodeListBean.class);
                    mNodeListBean = nodeListBean;
                } else {
                    mNodeListBean = null;
                }
            }
        };
        // The request is built on TaskRunner's serial IO queue, and it fetches only the first page
        // of 20 entries, so the contains check in the click handler sees at most those entries.
        TaskRunner.getInstance().executeSerialIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("pageNum", 1);
                map.put("pageSize", 20);
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService.class).getNodeList(RequestParams.build(map)), listView);
            }
        });
    }
}
