/*
 * Runs a card-collecting page. The collect button plays a rewarded video through QuickManager, and
 * onRewardStatus asks mPresenter.collectCard for a draw. collectCardSuccess copies the five totals
 * into cardList and builds a list of this draw's drops. Those drops are flipped into up to five
 * slots and flown into their icons. The sequence then ends either in the collect view or, when
 * withdrawFlag is set, in a compose dialog followed by the withdraw view. isLimit and a countdown
 * from a stored last-watch time plus intervalTime gate the button. Withdrawal calls the presenter
 * directly when the bind flag is 1; otherwise it opens AliPayAuthDialog first.
 */
package com.hz.wzsdk.wzactivities.collectluck.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.bll.AppEventManager;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.wzactivities.moneytree.ui.AliPayAuthDialog;
import com.hz.wzsdk.core.ui.dialog.CommonWithdrawalSuccessDialog;
import com.hz.wzsdk.core.ui.view.NodeHeadView;
import com.hz.wzsdk.core.ui.view.RecommendedNodesView;
import com.hz.wzsdk.wzactivities.R;
import com.hz.wzsdk.wzactivities.collectluck.entity.CollectCardResultBean;
import com.hz.wzsdk.wzactivities.collectluck.entity.CollectLuckStateBean;
import com.hz.wzsdk.wzactivities.collectluck.entity.CollectWithdrawResultBean;
import com.hz.wzsdk.wzactivities.collectluck.entity.LuckyCardBean;
import com.lanmelor.AdListener3;
import com.lanmelor.CollectLuckPresenter;
import com.lanmelor.CollectLuckView;
import com.lanmelor.SdkConfigManager;
import com.lanmelor.CoreGroupManager;
import com.lanmelor.FieldMarker;
import com.lanmelor.MoneyUtils;
import com.lanmelor.PointFEvaluator;
import com.lanmelor.RecommendManager;
import com.lanmelor.UserManager;
import com.lanmelor.Task;
import com.lanmelor.TaskExecutor2;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter results arrive through the CollectLuckView methods below. They update cardList and
 * isLimit, and they switch the content panel among three layouts: collect (showCollectView), drop
 * animation (showGetLuckyCardAnim) and withdraw (showWithdrawView).
 */
public class CollectLuckFragment extends BaseCoreFragment implements CollectLuckView {
    private NodeHeadView mNhvHead;
    private TextView mTvCollectLuck;
    private LinearLayout mLlAdBanner;
    private FrameLayout mAdBanner;
    private RelativeLayout mRlCollectBtn;
    private ImageView mIvCollectSuccessTitle;
    private ImageView mIvCollectSuccessWithdrawTitle;
    private ImageView mIvCollectSuccessText1;
    /**
     * Slots 2 to 5 are package-private because the FlyCard step classes in this package read them
     * to fly later cards. Slot 1 is used only inside this class.
     */
    ImageView mIvCollectSuccessText2;
    ImageView mIvCollectSuccessText3;
    ImageView mIvCollectSuccessText4;
    ImageView mIvCollectSuccessText5;
    private RelativeLayout mRlCollectSuccessText;
    private MultipleTextView mTvCollectReward;
    private TextView mTvWithdrawAlipay;
    private RelativeLayout mRlCollectLuckContent;
    private ImageView mIvTextWan;
    private TextView mTvTextWanNum;
    private ImageView mIvTextZhuan;
    private TextView mTvTextZhuanNum;
    private ImageView mIvTextJi;
    private TextView mTvTextJiNum;
    private ImageView mIvTextFu;
    private TextView mTvTextFuNum;
    private ImageView mIvTextKa;
    private TextView mTvTextKaNum;
    private RecommendedNodesView mRnvNodes;
    private ImageView mIvBottomBg;
    private RecyclerView mRvList;
    /**
     * Five entries built by initCardList, where index i holds card id i + 1 with its collected
     * total. The presenter callbacks and the fly animation index it from 0 to 4, so it must exist
     * before any of them runs.
     */
    private List<LuckyCardBean> cardList;
    /**
     * Amount last shown on the withdraw view; AliPayAuthDialog receives it when it is opened.
     */
    private float withdrawAmount;
    private String adkey = "LOOKGIFTVIDEO";
    private CollectLuckRewardAdapter rewardAdapter;
    /**
     * Countdown for the collect button label. watchVideoTime cancels it before each restart so
     * only one countdown writes the label, and onDestroy cancels it.
     */
    RxTimerUtils rxTimerUtils;
    /**
     * Suffix of the stored last-watch time key, and the task tag given to QuickManager and to the
     * withdraw success dialog.
     */
    private final String taskType = "collectCardVideo";
    /**
     * Milliseconds that must pass after the stored last-watch time before another video may play.
     * It is read once, when the fragment is created.
     */
    private long intervalTime = SdkConfigManager.getInstance().getConfig().getVideoIntervalTime();
    /**
     * Receives refresh, collect, state and withdraw requests; its answers come back through the
     * CollectLuckView overrides.
     */
    @FieldMarker
    CollectLuckPresenter mPresenter;
    /**
     * Starts true, so taps are refused until checkSuccess reports inspect 0; checkFail sets it
     * back to true. It drives the button label, the tap guards and whether the withdraw success
     * dialog can be closed.
     */
    private boolean isLimit = true;
    /**
     * Shared by the five card icons. The first guard refuses taps while the daily limit is set. An
     * alpha below 1 is the 0.45 that updateLuckyCardNum or playFlyAnim sets for a zero count, so
     * the toast urges collecting that card. A fully opaque icon gets the already-collected toast.
     */
    private View.OnClickListener textClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            if (isLimit) {
                ToastUtils.toast("明日再来");
                return;
            }
            if (v.getAlpha() < 1) {
                ToastUtils.toast("快去集福卡吧~");
            } else {
                ToastUtils.toast("该福卡已收集，去集其他福卡吧~");
            }
        }
    };

    /**
     * refresh runs on the serial IO executor, off the main thread; its results return through the
     * view callbacks.
     */
    private void getData() {
        TaskExecutor2.getInstance().executeSerialIo(new Task() {
            @Override
            public void work(Object... objs) {
                mPresenter.refresh();
            }
        });
    }

    /**
     * Card ids 1 to 5 in ascending order, each with a zero count. The order matters because every
     * other method maps id n to cardList.get(n - 1).
     */
    private void initCardList() {
        cardList = new ArrayList<>();
        cardList.add(new LuckyCardBean(1, 0));
        cardList.add(new LuckyCardBean(2, 0));
        cardList.add(new LuckyCardBean(3, 0));
        cardList.add(new LuckyCardBean(4, 0));
        cardList.add(new LuckyCardBean(5, 0));
    }

    /**
     * 加载banner广告
     */
    private void loadBannerAd() {
        // Shows the bottom banner inside mAdBanner. Only onAdLoaded acts: it makes the wrapper
        // mLlAdBanner visible, so a failed load leaves the wrapper at its layout visibility.
        QuickManager.INSTANCE.showBannerAd(_mActivity, mAdBanner, AdPlaceEnum.PageBottom.getKey(), 0, new AdListener3() {
            @Override
            public void onAdStart() {
            }

            @Override
            public void onAdShow(WzAdInfo info) {
            }

            @Override
            public void onAdLoadFailed(WZAdError error) {
            }

            @Override
            public void onLoadTime(long time) {
            }

            @Override
            public void onAdClose() {
            }

            @Override
            public void onAdLoaded() {
                mLlAdBanner.setVisibility(View.VISIBLE);
            }

            @Override
            public void onShowTime(long time) {
            }

            @Override
            public void onAdShowFailed(WZAdError error) {
            }

            @Override
            public void onAdClicked() {
            }
        });
    }

    /**
     * 卡片飞入动画
     */
    void playFlyAnim(ImageView targetCardView, int card, AnimCallback callback) {
        // The flying copy is attached to the window's decor view. This lets it travel from the
        // slot row to the icon row in window coordinates, outside any parent's bounds.
        ViewGroup rootView = (ViewGroup) _mActivity.getWindow().getDecorView();
        // One-element array so the listeners below can read the chosen icon. For a card id outside
        // 1 to 5 it stays mIvTextWan and the copy gets no image.
        final View targetView[] = {mIvTextWan};
        ImageView flyView = new ImageView(mContext);
        rootView.addView(flyView);
        // The copy takes the source slot's measured size, so it looks like the slot it leaves.
        flyView.getLayoutParams().width = targetCardView.getMeasuredWidth();
        flyView.getLayoutParams().height = targetCardView.getMeasuredHeight();
        switch (card) {
            case 1:
                targetView[0] = mIvTextWan;
                flyView.setImageResource(R.drawable.ic_collect_text_wan);
                break;
            case 2:
                targetView[0] = mIvTextZhuan;
                flyView.setImageResource(R.drawable.ic_collect_text_zhuan);
                break;
            case 3:
                targetView[0] = mIvTextJi;
                flyView.setImageResource(R.drawable.ic_collect_text_ji);
                break;
            case 4:
                targetView[0] = mIvTextFu;
                flyView.setImageResource(R.drawable.ic_collect_text_fu);
                break;
            case 5:
                targetView[0] = mIvTextKa;
                flyView.setImageResource(R.drawable.ic_collect_text_ka);
                break;
        }
        final int location[] = new int[2];
        final int endLocation[] = new int[2];
        // Both positions come from getLocationInWindow, which is the same space the decor-view
        // child is moved in through setX and setY.
        targetCardView.getLocationInWindow(location);
        targetView[0].getLocationInWindow(endLocation);
        PointF startPoint = new PointF();
        PointF endPoint = new PointF();
        PointF controllPoint = new PointF();
        startPoint.x = location[0];
        startPoint.y = location[1];
        // The end point centres the copy on the target icon. With the icon at x 300 and 60 wide
        // and the slot 80 wide, endPoint.x = 300 + 30 - 40 = 290. The halves use integer division.
        endPoint.x = endLocation[0] + targetView[0].getWidth() / 2 - targetCardView.getWidth() / 2;
        endPoint.y = endLocation[1] + targetView[0].getHeight() / 2 - targetCardView.getHeight() / 2;
        // The control point sits at the end x and the start y. It is handed to PointFEvaluator,
        // which produces each frame's point between start and end.
        controllPoint.x = endPoint.x;
        controllPoint.y = startPoint.y;
        ValueAnimator animator = ValueAnimator.ofObject(new PointFEvaluator(controllPoint), startPoint, endPoint);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF pointF = (PointF) animation.getAnimatedValue();
                flyView.setX(pointF.x);
                flyView.setY(pointF.y);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                // On start the source slot is hidden and reset to the empty drawable, so a later
                // draw begins from a blank slot.
                targetCardView.setVisibility(View.INVISIBLE);
                targetCardView.setImageResource(R.drawable.ic_collect_success_text_none);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The copy is removed from the decor view before the target icon's 300 ms pulse to
                // 1.2x and back.
                rootView.removeView(flyView);
                AnimatorSet btnAnim = new AnimatorSet();
                ObjectAnimator anim1 = ObjectAnimator.ofFloat(targetView[0], "scaleX", 1f, 1.2f, 1f);
                ObjectAnimator anim2 = ObjectAnimator.ofFloat(targetView[0], "scaleY", 1f, 1.2f, 1f);
                btnAnim.play(anim1).with(anim2);
                btnAnim.setDuration(300);
                btnAnim.start();
                // The callback runs before the icon text below is refreshed, so the next flight
                // starts at once. In the final step with withdrawFlag set,
                // showCollectViewOrComposeView has already zeroed cardList, and the switch then
                // hides this icon's count and dims it.
                if (callback != null) {
                    callback.onFinish();
                }
                // Only this card's icon is refreshed, from the totals collectCardSuccess already
                // stored. Icons of cards still in flight keep their old count until their own
                // flight lands.
                switch (card) {
                    case 1:
                        if (cardList.get(0).getCollectNum() > 0) {
                            mTvTextWanNum.setVisibility(View.VISIBLE);
                            mTvTextWanNum.setText(cardList.get(0).getCollectNum() + "");
                            mIvTextWan.setAlpha(1F);
                        } else {
                            mTvTextWanNum.setVisibility(View.GONE);
                            mIvTextWan.setAlpha(0.45F);
                        }
                        break;
                    case 2:
                        if (cardList.get(1).getCollectNum() > 0) {
                            mTvTextZhuanNum.setVisibility(View.VISIBLE);
                            mTvTextZhuanNum.setText(cardList.get(1).getCollectNum() + "");
                            mIvTextZhuan.setAlpha(1F);
                        } else {
                            mTvTextZhuanNum.setVisibility(View.GONE);
                            mIvTextZhuan.setAlpha(0.45F);
                        }
                        break;
                    case 3:
                        if (cardList.get(2).getCollectNum() > 0) {
                            mTvTextJiNum.setVisibility(View.VISIBLE);
                            mTvTextJiNum.setText(cardList.get(2).getCollectNum() + "");
                            mIvTextJi.setAlpha(1F);
                        } else {
                            mTvTextJiNum.setVisibility(View.GONE);
                            mIvTextJi.setAlpha(0.45F);
                        }
                        break;
                    case 4:
                        if (cardList.get(3).getCollectNum() > 0) {
                            mTvTextFuNum.setVisibility(View.VISIBLE);
                            mTvTextFuNum.setText(cardList.get(3).getCollectNum() + "");
                            mIvTextFu.setAlpha(1F);
                        } else {
                            mTvTextFuNum.setVisibility(View.GONE);
                            mIvTextFu.setAlpha(0.45F);
                        }
                        break;
                    case 5:
                        if (cardList.get(4).getCollectNum() > 0) {
                            mTvTextKaNum.setVisibility(View.VISIBLE);
                            mTvTextKaNum.setText(cardList.get(4).getCollectNum() + "");
                            mIvTextKa.setAlpha(1F);
                        } else {
                            mTvTextKaNum.setVisibility(View.GONE);
                            mIvTextKa.setAlpha(0.45F);
                        }
                        break;
                }
            }
        });
        // Each flight lasts 500 ms, so chained flights land one after another about half a second
        // apart.
        animator.setDuration(500);
        animator.start();
    }

    /**
     * Flips a slot one full turn around Y in 500 ms with acceleration. It then shows the face for
     * the card's id and calls back; an id outside 1 to 5 keeps the slot's current image.
     */
    private void setCardTextAnim(ImageView imageView, LuckyCardBean card, AnimCallback callback) {
        imageView.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, "rotationY", 0f, 360f);
        animator.setDuration(500);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animation.cancel();
                switch (card.getCardId()) {
                    case 1:
                        imageView.setImageResource(R.drawable.ic_collect_text_wan);
                        break;
                    case 2:
                        imageView.setImageResource(R.drawable.ic_collect_text_zhuan);
                        break;
                    case 3:
                        imageView.setImageResource(R.drawable.ic_collect_text_ji);
                        break;
                    case 4:
                        imageView.setImageResource(R.drawable.ic_collect_text_fu);
                        break;
                    case 5:
                        imageView.setImageResource(R.drawable.ic_collect_text_ka);
                        break;
                }
                if (callback != null) {
                    callback.onFinish();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * 授权支付宝
     */
    private void showAuthAlipayDialog() {
        // Either outcome of the dialog starts a withdrawal behind a loading view: onAuthSuccess
        // uses withdrawCollectCardByJifu and onAuthFail uses withdrawCollectCard. Cancel does
        // nothing. Results arrive in collectCardWithdrawSuccess or collectCardWithdrawFail.
        AliPayAuthDialog dialog = new AliPayAuthDialog(_mActivity, withdrawAmount, new AliPayAuthDialog.AuthListener() {
            @Override
            public void onAuthSuccess() {
                //显示加载中
                showLoading();
                mPresenter.withdrawCollectCardByJifu();
            }

            @Override
            public void cancel() {
            }

            @Override
            public void onAuthFail() {
                //显示加载中
                showLoading();
                mPresenter.withdrawCollectCard();
            }
        });
        DialogQueueManager.INSTANCE.addTask(_mActivity, dialog);
    }

    /**
     * Returns the panel to the collect layout: bag background and collect button. The success
     * title, drop slots, reward text, withdraw link, bottom background and node view are hidden,
     * and the label is refreshed through watchVideoTime.
     */
    private void showCollectView() {
        mRlCollectLuckContent.setBackgroundResource(R.drawable.ic_collect_luck_bag);
        mRlCollectBtn.setVisibility(View.VISIBLE);
        mIvCollectSuccessTitle.setVisibility(View.GONE);
        mIvCollectSuccessWithdrawTitle.setVisibility(View.GONE);
        mRlCollectSuccessText.setVisibility(View.GONE);
        mTvCollectReward.setVisibility(View.GONE);
        mTvWithdrawAlipay.setVisibility(View.GONE);
        mIvBottomBg.setVisibility(View.GONE);
        mRnvNodes.setVisibility(View.GONE);
        //改变文案
        watchVideoTime();
    }

    /**
     * End step of every drop animation. With withdrawFlag, the local counts are zeroed and redrawn
     * before the compose dialog because the cards are spent; IDLE is then set later by
     * showWithdrawViewWithAnim. Without the flag, the collect view returns and the status goes to
     * IDLE here.
     */
    void showCollectViewOrComposeView(boolean withdrawFlag, float availableAmount) {
        if (withdrawFlag) {
            //福卡合成
            for (LuckyCardBean card : cardList) {
                card.setCollectNum(0);
            }
            updateLuckyCardNum();
            showComposeAnim(availableAmount);
        } else {
            showCollectView();
            //静默恢复
            AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
        }
    }

    /**
     * The withdraw view, with its pop animation, appears only once the compose dialog is
     * dismissed.
     */
    private void showComposeAnim(float availableAmount) {
        LuckyCardComposeDialog composeDialog = new LuckyCardComposeDialog(_mActivity);
        DialogQueueManager.INSTANCE.addTask(_mActivity, composeDialog);
        composeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                showWithdrawViewWithAnim(availableAmount);
            }
        });
    }

    /**
     * Flips the drawn cards into slots one at a time, flies them into their icons in slot order,
     * then moves to the collect or compose view. Only 1 to 5 cards are animated. For null, empty,
     * or more than five, it moves straight to the collect or compose view without animation.
     */
    private void showGetLuckyCardAnim(List<LuckyCardBean> luckyCardList, boolean withdrawFlag, float availableAmount) {
        // Switches the panel to the drop layout: success background, success title and the slot
        // row. The button, withdraw elements and node view are hidden.
        mRlCollectLuckContent.setBackgroundResource(R.drawable.ic_collect_luck_success_bg);
        mRlCollectBtn.setVisibility(View.GONE);
        mIvCollectSuccessTitle.setVisibility(View.VISIBLE);
        mIvCollectSuccessWithdrawTitle.setVisibility(View.GONE);
        mIvBottomBg.setVisibility(View.GONE);
        mRnvNodes.setVisibility(View.GONE);
        mRlCollectSuccessText.setVisibility(View.VISIBLE);
        mTvCollectReward.setVisibility(View.GONE);
        mTvWithdrawAlipay.setVisibility(View.GONE);
        //展示奖励福卡动画
        if (luckyCardList == null || luckyCardList.isEmpty() || luckyCardList.size() > 5) {
            showCollectViewOrComposeView(withdrawFlag, availableAmount);
            return;
        }
        // Each branch flips slots 1 to n in order, each flip starting when the previous one ends,
        // and after the last flip it flies slot 1. Example: drops [2, 5] flip slot 1 to id 2 and
        // slot 2 to id 5, then fly slot 1 to mIvTextZhuan. FlyCardTwoStep then flies slot 2 to
        // mIvTextKa, and FlyCardTwoDoneCallback runs the end step.
        if (luckyCardList.size() == 1) {
            mIvCollectSuccessText1.setVisibility(View.VISIBLE);
            setCardTextAnim(mIvCollectSuccessText1, luckyCardList.get(0), new AnimCallback() {
                @Override
                public void onFinish() {
                    // With one card there is no chain: slot 1 flies and the end step follows
                    // directly.
                    playFlyAnim(mIvCollectSuccessText1, luckyCardList.get(0).getCardId(), new AnimCallback() {
                        @Override
                        public void onFinish() {
                            showCollectViewOrComposeView(withdrawFlag, availableAmount);
                        }
                    });
                }
            });
        } else if (luckyCardList.size() == 2) {
            mIvCollectSuccessText1.setVisibility(View.VISIBLE);
            setCardTextAnim(mIvCollectSuccessText1, luckyCardList.get(0), new AnimCallback() {
                @Override
                public void onFinish() {
                    mIvCollectSuccessText2.setVisibility(View.VISIBLE);
                    setCardTextAnim(mIvCollectSuccessText2, luckyCardList.get(1), new AnimCallback() {
                        @Override
                        public void onFinish() {
                            // FlyCardTwoStep carries the list, the flag and the amount; its
                            // onFinish starts slot 2's flight.
                            playFlyAnim(mIvCollectSuccessText1, luckyCardList.get(0).getCardId(), new FlyCardTwoStep(CollectLuckFragment.this,luckyCardList,withdrawFlag,availableAmount ));
                        }
                    });
                }
            });
        } else if (luckyCardList.size() == 3) {
            mIvCollectSuccessText1.setVisibility(View.VISIBLE);
            setCardTextAnim(mIvCollectSuccessText1, luckyCardList.get(0), new AnimCallback() {
                @Override
                public void onFinish() {
                    mIvCollectSuccessText2.setVisibility(View.VISIBLE);
                    setCardTextAnim(mIvCollectSuccessText2, luckyCardList.get(1), new AnimCallback() {
                        @Override
                        public void onFinish() {
                            mIvCollectSuccessText3.setVisibility(View.VISIBLE);
                            setCardTextAnim(mIvCollectSuccessText3, luckyCardList.get(2), new AnimCallback() {
                                @Override
                                public void onFinish() {
                                    // FlyCardThreeStep chains the flights of slots 2 and 3 through
                                    // FlyCardThreeDoneCallback and FlyCardThreeNextCallback.
                                    playFlyAnim(mIvCollectSuccessText1, luckyCardList.get(0).getCardId(), new FlyCardThreeStep(CollectLuckFragment.this,luckyCardList,withdrawFlag,availableAmount));
                                }
                            });
                        }
                    });
                }
            });
        } else if (luckyCardList.size() == 4) {
            mIvCollectSuccessText1.setVisibility(View.VISIBLE);
            setCardTextAnim(mIvCollectSuccessText1, luckyCardList.get(0), new AnimCallback() {
                @Override
                public void onFinish() {
                    mIvCollectSuccessText2.setVisibility(View.VISIBLE);
                    setCardTextAnim(mIvCollectSuccessText2, luckyCardList.get(1), new AnimCallback() {
                        @Override
                        public void onFinish() {
                            mIvCollectSuccessText3.setVisibility(View.VISIBLE);
                            setCardTextAnim(mIvCollectSuccessText3, luckyCardList.get(2), new AnimCallback() {
                                @Override
                                public void onFinish() {
                                    mIvCollectSuccessText3.setVisibility(View.VISIBLE);
                                    // The fourth flip uses slot 4. After it, FlyCardFourStep
                                    // chains the flights of slots 2, 3 and 4 before the end step.
                                    setCardTextAnim(mIvCollectSuccessText4, luckyCardList.get(3), new AnimCallback() {
                                        @Override
                                        public void onFinish() {
                                            playFlyAnim(mIvCollectSuccessText1, luckyCardList.get(0).getCardId(), new FlyCardFourStep(CollectLuckFragment.this,luckyCardList,withdrawFlag,availableAmount));
                                        }
                                    });
                                }
                            });
                        }
                    });
                }
            });
        } else if (luckyCardList.size() == 5) {
            mIvCollectSuccessText1.setVisibility(View.VISIBLE);
            setCardTextAnim(mIvCollectSuccessText1, luckyCardList.get(0), new AnimCallback() {
                @Override
                public void onFinish() {
                    mIvCollectSuccessText2.setVisibility(View.VISIBLE);
                    setCardTextAnim(mIvCollectSuccessText2, luckyCardList.get(1), new AnimCallback() {
                        @Override
                        public void onFinish() {
                            mIvCollectSuccessText3.setVisibility(View.VISIBLE);
                            setCardTextAnim(mIvCollectSuccessText3, luckyCardList.get(2), new AnimCallback() {
                                @Override
                                public void onFinish() {
                                    mIvCollectSuccessText4.setVisibility(View.VISIBLE);
                                    setCardTextAnim(mIvCollectSuccessText4, luckyCardList.get(3), new AnimCallback() {
                                        @Override
                                        public void onFinish() {
                                            mIvCollectSuccessText5.setVisibility(View.VISIBLE);
                                            setCardTextAnim(mIvCollectSuccessText5, luckyCardList.get(4), new AnimCallback() {
                                                @Override
                                                public void onFinish() {
                                                    // FlyCardFiveStep starts a chain of four more
                                                    // flights, slots 2 to 5, before the end step.
                                                    playFlyAnim(mIvCollectSuccessText1, luckyCardList.get(0).getCardId(), new FlyCardFiveStep(CollectLuckFragment.this,luckyCardList,withdrawFlag,availableAmount));
                                                }
                                            });
                                        }
                                    });
                                }
                            });
                        }
                    });
                }
            });
        }
    }

    private void showWithdrawSuccessDialog(int rewardType, float withdrawMoney) {
        String tip;
        String content;
        // rewardType 1 means the cash went out; any other value is shown as the money being stored
        // to balance instead. The state is reloaded before the dialog is queued.
        if (rewardType == 1) {
            tip = "提现成功";
            content = "现金已经发送到您的现金账户~";
        } else {
            tip = "存入余额";
            content = "提现失败，现金已存入余额";
        }
        //提交后数据重载
        mPresenter.requestCollectLuckState();
        CommonWithdrawalSuccessDialog dialog = new CommonWithdrawalSuccessDialog(_mActivity,
                tip,
                MoneyUtils.formatAmount(withdrawMoney),
                content,
                "继续集卡",
                taskType);
        // The dialog can be closed only while isLimit is true. Here that is the value from the
        // last check, not from the reload just requested.
        dialog.setCloseable(isLimit);
        // Confirming dismisses the dialog and calls watchVideo directly, not through the collect
        // button's click handler.
        dialog.setOnConfirmListener(new CommonWithdrawalSuccessDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                watchVideo(AdPlaceEnum.MiniEvent.getKey());
            }
        });
        DialogQueueManager.INSTANCE.addTask(_mActivity, dialog);
    }

    /**
     * Withdraw layout without animation, used when the loaded state already has withdrawFlag 1. It
     * stores the amount for AliPayAuthDialog and shows it as "+" followed by the formatted amount.
     */
    private void showWithdrawView(float availableAmount) {
        withdrawAmount = availableAmount;
        mRlCollectLuckContent.setBackgroundResource(R.drawable.ic_collect_success_withdraw_bg);
        mRlCollectBtn.setVisibility(View.GONE);
        mIvCollectSuccessTitle.setVisibility(View.GONE);
        mIvCollectSuccessWithdrawTitle.setVisibility(View.VISIBLE);
        mIvBottomBg.setVisibility(View.VISIBLE);
        mRnvNodes.setVisibility(View.VISIBLE);
        mRlCollectSuccessText.setVisibility(View.GONE);
        mTvCollectReward.setVisibility(View.VISIBLE);
        mTvCollectReward.setContentText("+" + MoneyUtils.formatAmount(availableAmount));
        mTvWithdrawAlipay.setVisibility(View.VISIBLE);
    }

    /**
     * Same layout as showWithdrawView, plus a 300 ms pop of the panel from 0.3x through 1.2x to
     * 1x. It ends the drop-and-compose flow, so it also sets the status back to IDLE.
     */
    void showWithdrawViewWithAnim(float availableAmount) {
        withdrawAmount = availableAmount;
        mRlCollectLuckContent.setBackgroundResource(R.drawable.ic_collect_success_withdraw_bg);
        mRlCollectBtn.setVisibility(View.GONE);
        mIvCollectSuccessTitle.setVisibility(View.GONE);
        mIvCollectSuccessWithdrawTitle.setVisibility(View.VISIBLE);
        mIvBottomBg.setVisibility(View.VISIBLE);
        mRnvNodes.setVisibility(View.VISIBLE);
        mRlCollectSuccessText.setVisibility(View.GONE);
        mTvCollectReward.setVisibility(View.VISIBLE);
        mTvCollectReward.setContentText("+" + MoneyUtils.formatAmount(availableAmount));
        mTvWithdrawAlipay.setVisibility(View.VISIBLE);
        AnimatorSet btnAnim = new AnimatorSet();
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(mRlCollectLuckContent, "scaleX", 0.3f, 1.2f, 1f);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(mRlCollectLuckContent, "scaleY", 0.3f, 1.2f, 1f);
        btnAnim.play(anim1).with(anim2);
        btnAnim.setDuration(300);
        btnAnim.start();
        //静默恢复
        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
    }

    /**
     * Redraws all five icons from cardList. A count above 0 shows full opacity with the number;
     * otherwise the icon dims to 0.45 and the number is hidden. textClickListener reads the 0.45
     * alpha as not yet collected.
     */
    private void updateLuckyCardNum() {
        int cardNum1 = cardList.get(0).getCollectNum();
        int cardNum2 = cardList.get(1).getCollectNum();
        int cardNum3 = cardList.get(2).getCollectNum();
        int cardNum4 = cardList.get(3).getCollectNum();
        int cardNum5 = cardList.get(4).getCollectNum();
        if (cardNum1 > 0) {
            mIvTextWan.setAlpha(1F);
            mTvTextWanNum.setVisibility(View.VISIBLE);
            mTvTextWanNum.setText(cardNum1 + "");
        } else {
            mIvTextWan.setAlpha(0.45F);
            mTvTextWanNum.setVisibility(View.GONE);
        }
        if (cardNum2 > 0) {
            mIvTextZhuan.setAlpha(1F);
            mTvTextZhuanNum.setVisibility(View.VISIBLE);
            mTvTextZhuanNum.setText(cardNum2 + "");
        } else {
            mIvTextZhuan.setAlpha(0.45F);
            mTvTextZhuanNum.setVisibility(View.GONE);
        }
        if (cardNum3 > 0) {
            mIvTextJi.setAlpha(1F);
            mTvTextJiNum.setVisibility(View.VISIBLE);
            mTvTextJiNum.setText(cardNum3 + "");
        } else {
            mIvTextJi.setAlpha(0.45F);
            mTvTextJiNum.setVisibility(View.GONE);
        }
        if (cardNum4 > 0) {
            mIvTextFu.setAlpha(1F);
            mTvTextFuNum.setVisibility(View.VISIBLE);
            mTvTextFuNum.setText(cardNum4 + "");
        } else {
            mIvTextFu.setAlpha(0.45F);
            mTvTextFuNum.setVisibility(View.GONE);
        }
        if (cardNum5 > 0) {
            mIvTextKa.setAlpha(1F);
            mTvTextKaNum.setVisibility(View.VISIBLE);
            mTvTextKaNum.setText(cardNum5 + "");
        } else {
            mIvTextKa.setAlpha(0.45F);
            mTvTextKaNum.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_collect_luck;
    }

    @Override
    public void initView() {
        // cardList is built first so that callbacks arriving later can index it.
        initCardList();
        mNhvHead = findViewById(R.id.nhv_head);
        mTvCollectLuck = findViewById(R.id.tv_collect_luck);
        mRlCollectBtn = findViewById(R.id.rl_collect_btn);
        mIvCollectSuccessTitle = findViewById(R.id.iv_collect_success_title);
        mIvCollectSuccessWithdrawTitle = findViewById(R.id.iv_collect_success_withdraw_title);
        mIvCollectSuccessText1 = findViewById(R.id.iv_collect_success_text1);
        mIvCollectSuccessText2 = findViewById(R.id.iv_collect_success_text2);
        mIvCollectSuccessText3 = findViewById(R.id.iv_collect_success_text3);
        mIvCollectSuccessText4 = findViewById(R.id.iv_collect_success_text4);
        mIvCollectSuccessText5 = findViewById(R.id.iv_collect_success_text5);
        mRlCollectSuccessText = findViewById(R.id.rl_collect_success_text);
        mTvCollectReward = findViewById(R.id.tv_collect_reward);
        mTvWithdrawAlipay = findViewById(R.id.tv_withdraw_alipay);
        mRlCollectLuckContent = findViewById(R.id.rl_collect_luck_content);
        mIvTextWan = findViewById(R.id.iv_text_wan);
        mTvTextWanNum = findViewById(R.id.tv_text_wan_num);
        mIvTextZhuan = findViewById(R.id.iv_text_zhuan);
        mTvTextZhuanNum = findViewById(R.id.tv_text_zhuan_num);
        mIvTextJi = findViewById(R.id.iv_text_ji);
        mTvTextJiNum = findViewById(R.id.tv_text_ji_num);
        mIvTextFu = findViewById(R.id.iv_text_fu);
        mTvTextFuNum = findViewById(R.id.tv_text_fu_num);
        mIvTextKa = findViewById(R.id.iv_text_ka);
        mTvTextKaNum = findViewById(R.id.tv_text_ka_num);
        mRnvNodes = findViewById(R.id.rnv_nodes);
        mIvBottomBg = findViewById(R.id.iv_bottom_bg);
        mRvList = findViewById(R.id.rv_list);
        // The reward rows are filled later by getCollectLuckStateSuccess through
        // rewardAdapter.replaceAll.
        mRvList.setLayoutManager(new LinearLayoutManager(mContext));
        rewardAdapter = new CollectLuckRewardAdapter();
        mRvList.setAdapter(rewardAdapter);
        RecommendManager.getInstance().startPopupInterval(_mActivity);
        CoreGroupManager.getInstance().checkAndShow(_mActivity, 1);

        //广告
        mLlAdBanner = findViewById(R.id.ll_ad_banner);
        mAdBanner = findViewById(R.id.ad_banner);
        // Banner loading starts only after both ad views are found, since its callback touches
        // mLlAdBanner.
        loadBannerAd();
    }

    @Override
    public void initData() {
        // Closing the head pops this fragment; the other head callbacks do nothing.
        mNhvHead.setHeadDefault("OPEN_FUKA_COLLECT", getActivity(), 0, "", new NodeHeadView.NodeHeadCallback() {
            @Override
            public void onClose() {
                CollectLuckFragment.this.pop();
            }

            @Override
            public void onTitleClick(String key) {
            }

            @Override
            public void onRightClick() {
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        // Collect taps pass three guards in order: double tap, daily limit, then video interval.
        mTvCollectLuck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //防抖
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                if (isLimit) {
                    ToastUtils.toast("明日再来");
                    return;
                }
                long lastTime = SPUtils.getLong("loop_watch_reward_time_" + taskType, 0L);
                // time = now - lastTime - intervalTime. With a 30000 ms interval and a video 10000
                // ms ago, time is -20000 and the tap is refused; zero or more plays the video.
                // With no stored time, lastTime is 0 and the check passes.
                long time = System.currentTimeMillis() - lastTime - intervalTime;
                if (time < 0) {
                    ToastUtils.toast("视频准备中，请稍后再试");
                    return;
                }
                watchVideo(AdPlaceEnum.MiniEvent.getKey());
            }
        });
        mTvWithdrawAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //防抖
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                MineInfo mineInfo = UserManager.getInstance().getMineInfo();
                // Bind flag 1 withdraws straight away. A null user or any other flag opens the
                // authorisation dialog first.
                if (mineInfo != null && mineInfo.getAlipayBind() == 1) {
                    //显示加载中
                    showLoading();
                    //请求后台提现
                    mPresenter.withdrawCollectCardByJifu();
                    // The state is re-requested alongside the withdrawal only while collecting is
                    // not limited.
                    if (!isLimit) {
                        mPresenter.requestCollectLuckState();
                    }
                } else {
                    showAuthAlipayDialog();
                }
            }
        });
        // All five icons share one listener, which decides its toast from the tapped icon's alpha.
        mIvTextWan.setOnClickListener(textClickListener);
        mIvTextZhuan.setOnClickListener(textClickListener);
        mIvTextJi.setOnClickListener(textClickListener);
        mIvTextFu.setOnClickListener(textClickListener);
        mIvTextKa.setOnClickListener(textClickListener);
    }

    @Override
    public void onSupportVisible(boolean firstVisible) {
        super.onSupportVisible(firstVisible);
        // showPendingDialog is called on every visibility, not only the first.
        CoreGroupManager.getInstance().showPendingDialog();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back is consumed whenever mNhvHead exists and goes to its performBack. The default
        // handling is used only before initView has found the head view.
        if (mNhvHead != null) {
            mNhvHead.performBack();
            return true;
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        // The first load shows the loading view and then refreshes through getData.
        showLoading(null);
        getData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both timers are stopped here: the label countdown and the RecommendManager timer started
        // in initView.
        if (rxTimerUtils != null) {
            rxTimerUtils.cancel();
        }
        RecommendManager.getInstance().cancelTimer();
    }

    @Override
    public void pageError() {
        // Both hideLoading overloads are called, because onFirstLoadRemoteData shows loading with
        // showLoading(null) while the other paths use showLoading().
        hideLoading();
        hideLoading(null);
        showErrorView();
    }

    @Override
    public void pageSuccess() {
        hideLoading();
        hideLoading(null);
        hideErrorView();
    }

    @Override
    public void collectCardSuccess(CollectCardResultBean bean) {
        hideLoading();

        // A state reload is requested at once, independently of the drop animation that follows.
        mPresenter.requestCollectLuckState();

        // Totals come from the bean. The list below holds one entry per card dropped this time, in
        // id order. Example: thisCardZhuan 2 and thisCardKa 1 give [2, 2, 5], which fills three
        // slots. More than five entries skip the animation. A null bean only resets the status.
        if (bean != null) {
            cardList.get(0).setCollectNum(bean.getCardWan());
            cardList.get(1).setCollectNum(bean.getCardZhuan());
            cardList.get(2).setCollectNum(bean.getCardJi());
            cardList.get(3).setCollectNum(bean.getCardFu());
            cardList.get(4).setCollectNum(bean.getCardKa());
            List<LuckyCardBean> list = new ArrayList<>();
            if (bean.getThisCardWan() > 0) {
                //本次掉落
                for (int i = 0; i < bean.getThisCardWan(); i++) {
                    list.add(new LuckyCardBean(1, 1));
                }
            }
            if (bean.getThisCardZhuan() > 0) {
                //本次掉落
                for (int i = 0; i < bean.getThisCardZhuan(); i++) {
                    list.add(new LuckyCardBean(2, 1));
                }
            }
            if (bean.getThisCardJi() > 0) {
                //本次掉落
                for (int i = 0; i < bean.getThisCardJi(); i++) {
                    list.add(new LuckyCardBean(3, 1));
                }
            }
            if (bean.getThisCardFu() > 0) {
                //本次掉落
                for (int i = 0; i < bean.getThisCardFu(); i++) {
                    list.add(new LuckyCardBean(4, 1));
                }
            }
            if (bean.getThisCardKa() > 0) {
                //本次掉落
                for (int i = 0; i < bean.getThisCardKa(); i++) {
                    list.add(new LuckyCardBean(5, 1));
                }
            }
            // withdrawFlag 1 sends the animation's end step to the compose dialog and the withdraw
            // view.
            showGetLuckyCardAnim(list, bean.getWithdrawFlag() == 1, bean.getAvailableAmount());
        } else {
            //静默恢复
            AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
        }
    }

    @Override
    public void collectCardFail(String msg) {
        //静默恢复
        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
        // The loading view from onRewardStatus is hidden, and the status was reset first so the
        // page is idle before the toast.
        hideLoading();
        ToastUtils.toast(msg);
    }

    @Override
    public void checkSuccess(int inspect) {
        //0 未达到上限 1 达到上限
        if (inspect == 0) {
            //可以继续集
            isLimit = false;
        } else {
            //不能再集
            isLimit = true;
        }
        // Only inspect 0 unlocks; any other value sets the limit. The label is refreshed either
        // way.
        watchVideoTime();
    }

    @Override
    public void checkFail(String msg) {
        // A failed check locks collecting but leaves the button label unchanged.
        isLimit = true;
    }

    @Override
    public void collectCardWithdrawSuccess(CollectWithdrawResultBean bean) {
        // After a withdrawal, the panel returns to the collect layout before the result dialog is
        // queued.
        hideLoading();
        showCollectView();
        showWithdrawSuccessDialog(bean.getRewardType(), bean.getWithdrawMoney());
    }

    @Override
    public void collectCardWithdrawFail(String msg) {
        hideLoading();
        ToastUtils.toast(msg);
    }

    @Override
    public void getCollectLuckStateSuccess(CollectLuckStateBean stateBean) {
        // The server totals overwrite cardList. With withdrawFlag 1 the withdraw view is shown and
        // the icons are not refreshed; otherwise the icons are redrawn.
        if (stateBean != null) {
            cardList.get(0).setCollectNum(stateBean.getCardWan());
            cardList.get(1).setCollectNum(stateBean.getCardZhuan());
            cardList.get(2).setCollectNum(stateBean.getCardJi());
            cardList.get(3).setCollectNum(stateBean.getCardFu());
            cardList.get(4).setCollectNum(stateBean.getCardKa());
            if (stateBean.getWithdrawFlag() == 1) {
                //显示支付宝提现
                showWithdrawView(stateBean.getAvailableAmount());
            } else {
                //显示福卡
                updateLuckyCardNum();
            }
            // A null or empty reward list keeps the rows already shown.
            if (stateBean.getList() != null && !stateBean.getList().isEmpty()) {
                rewardAdapter.replaceAll(stateBean.getList());
            }
        }
    }

    @Override
    public void getCollectLuckStateFail(String msg) {
        ToastUtils.toast(msg);
    }

    /**
     * The status is set to COLLECT_LUCK before the video starts. It returns to IDLE in onFail
     * here, or later in collectCardFail, in collectCardSuccess with a null bean, or at the end of
     * the drop animation.
     */
    public void watchVideo(String adPlaceCode) {
        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.COLLECT_LUCK);
        QuickManager.INSTANCE.start(_mActivity, 2, "OPERATE_WATCH_VIDEO", adPlaceCode, taskType, new QuickManager.QuickCallback() {
            @Override
            public void onAdInfo(WzAdInfo adInfo) {

            }

            @Override
            public void onSuccess(String resultId) {
            }

            @Override
            public void onFail(String errorMsg, String rewardId) {
                //静默恢复
                AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
            }

            @Override
            public void onVideoPlayComplete() {
            }

            @Override
            public void onRewardStatus(boolean result) {
                // The reward result is reported either way: true sends 1 and false sends 0,
                // together with QuickManager's current ecpm and uuid. The label is then refreshed.
                showLoading();
                mPresenter.collectCard(QuickManager.INSTANCE.ecpm, QuickManager.INSTANCE.uuid, result ? 1 : 0);
                watchVideoTime();
            }

        });
    }

    /**
     * Sets the collect button label. When limited, it shows the come-back-tomorrow text with no
     * icon. Otherwise a remaining wait counts down in seconds, and a finished or absent wait shows
     * the play icon with the collect text.
     */
    public void watchVideoTime() {
        if (rxTimerUtils != null) {
            rxTimerUtils.cancel();
        }
        // Read with SPUtils.get and a long default, unlike the click handler's getLong; both use
        // the same key.
        long lastTime = (long) SPUtils.get("loop_watch_reward_time_" + taskType, 0l);
        long time = System.currentTimeMillis() - lastTime - intervalTime;
        if (isLimit) {
            mTvCollectLuck.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mTvCollectLuck.setText("明日再来");
        } else {
            if (time < 0) {
                // The remaining wait is the negated value: a time of -20000 gives a 20000 ms
                // countdown.
                long leaveTime = -time;
                if (rxTimerUtils == null) {
                    rxTimerUtils = RxTimerUtils.get();
                }
                rxTimerUtils.countdown(leaveTime, new RxTimerUtils.OnRxCountdown() {
                    @Override
                    public void doNext(long number) {
                        mTvCollectLuck.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        // Seconds are integer-divided, so 4500 ms shows 4s.
                        mTvCollectLuck.setText(number / 1000 + "s");
                    }

                    @Override
                    public void onComplete() {
                        mTvCollectLuck.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_collect_play_video, 0);
                        mTvCollectLuck.setText("集福卡");
                    }
                });
            } else {
                mTvCollectLuck.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_collect_play_video, 0);
                mTvCollectLuck.setText("集福卡");
            }
        }
    }

    /**
     * Single-method hook fired when a flip or flight ends; the FlyCard classes implement it to
     * chain flights.
     */
    public interface AnimCallback {
        void onFinish();
    }
}
