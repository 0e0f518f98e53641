/*
 * Builds a swipe-up hint as a view tree and animates it. A full-size root holds a mask, which
 * holds a bottom-anchored vertical column split 74:237 between an arrow-and-hand strip and a
 * drawer area; the drawer area has a curved panel with two text lines over it. The constructor
 * wires everything up and starts a looping four-step animation (rise, fade-out, fall, reset). Each
 * step's 0..30 progress drives the DrawerView curve, the hand's margin and the alphas of four
 * arrows through updateArrowAlpha. Touches reach the shared gestureDetector, created by
 * GestureListener during construction, which reports onSwipe. Either the bottom area or the mask
 * reports onTapUp on ACTION_UP, depending on inverted. The post* methods queue pause, resume or
 * cancel onto a handler.
 */
package com.lanmelor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alliance.ssp.ad.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A decorator view that displays an animated drawer UI for swipe gestures.
 * It features a curved rising animation, arrow indicators, and a descriptive text.
 * <p>
 * It reports taps and swipes to a {@link SwipeListener}; the "inverted" flag decides
 * which container reports taps.
 */
public final class SwipeDecorator {

/**
 * 手势检测器（由 GestureListener 创建）
 */
public GestureDetector gestureDetector;

public boolean running = false;

/**
 * 滑动动画的上下文环境
 */
public Context context;

public int direction;

/**
 * 滑动区域的宽度
 */
public int width;

/**
 * 是否反向触发：为 true 时由蒙版层上报点击，否则由底部区域上报点击
 */
public boolean inverted;

/**
 * 外部设置的滑动监听器（用于响应交互事件）
 */
public SwipeListener listener;

/**
 * 控制手指拖拽动画的组合动画集
 */
public AnimatorSet animatorSet;

/**
 * 抽屉动画面板上的主提示文字
 */
public TextView titleText;

/**
 * 抽屉动画面板上的副提示文字
 */
public TextView subtitleText;

/**
 * 根布局
 */
public FrameLayout rootLayout;

/**
 * swipeDecorator 构造函数，用于初始化组件和启动动画
 *
 * @param ctx 传入一个 Context 对象
 * @param width 整体组件或弹窗内容区域的宽度
 * @param inverted 交互反转的标识，用于确定点击机制是作用于蒙版层还是底部容器
 * @param listener 触摸反馈接口，用于监听和回调触摸相关的事件（如点击、滑动）
 */
public SwipeDecorator(Context ctx, int width, boolean inverted, SwipeListener listener) {
	// Fields are stored first because dpToPx, createLayout and createArrow read this.context and
	// this.width while the tree is built below.
	this.context = ctx;
	this.direction = View.SCROLL_AXIS_HORIZONTAL;
	this.width = width;
	this.inverted = inverted;
	this.listener = listener;

	// The column height in dp is 7/8 of the width; for example, width 320 gives 280.
	final float height = (float) (width * 0.875);

	// 创建根布局并设置蒙版层
	FrameLayout rootLayout = new FrameLayout(this.context);
	ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(
		ViewGroup.LayoutParams.MATCH_PARENT,
	ViewGroup.LayoutParams.MATCH_PARENT
	);
	rootLayout.setLayoutParams(layoutParams);

	final FrameLayout maskLayout = new FrameLayout(this.context);
	ViewGroup.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(
		ViewGroup.LayoutParams.MATCH_PARENT,
	    ViewGroup.LayoutParams.MATCH_PARENT
	);
	maskLayout.setLayoutParams(layoutParams1);
	rootLayout.addView(maskLayout);

	// 创建主内容容器（固定宽度和高度）
	layoutParams1 = new FrameLayout.LayoutParams(
		ViewGroup.LayoutParams.MATCH_PARENT,
	    ViewGroup.LayoutParams.MATCH_PARENT
	);
	// The column is width by height dp, converted to pixels and pinned to the bottom of the mask,
	// so any space above it is mask only.
	LinearLayout mainLayout = new LinearLayout(this.context);
	mainLayout.setOrientation(LinearLayout.VERTICAL);
	FrameLayout.LayoutParams mainLayoutParams = new FrameLayout.LayoutParams(
		dpToPx(width),
	    dpToPx(height),
	    Gravity.BOTTOM
	);
	mainLayout.setLayoutParams(mainLayoutParams);
	maskLayout.addView(mainLayout);

	// 添加手势监听器
	new GestureListener(rootLayout);

	// 创建箭头动画区域（权重74）
	LinearLayout arrowLayout = createLayout(74f);
	// 箭头和手势图标的叠加层
	FrameLayout overlayLayout = new FrameLayout(this.context);
	// Arrows and hand share this FrameLayout and each sets its own bottom-anchored gravity, so
	// their bottom margins control how high they sit.
	overlayLayout.setLayoutParams(layoutParams1);
	// Spacing is in dp and truncated to int; width 320 gives 9, so the arrows sit 0, 9, 18 and 27
	// dp above the strip's bottom.
	int arrowSpacing = (int) (width * 0.03);
	// 定义箭头的相对位置，从0到3*arrowSpacing
	final List<ImageView> arrows = new ArrayList<>();
	// List order matters: index 0 is the lowest arrow, and updateArrowAlpha addresses arrows only
	// by index.
	arrows.add(createArrow(0, overlayLayout));
	arrows.add(createArrow(arrowSpacing, overlayLayout));
	arrows.add(createArrow(arrowSpacing * 2, overlayLayout));
	arrows.add(createArrow(arrowSpacing * 3, overlayLayout));

	// 设置手部图标
	final ImageView hand = new ImageView(this.context);
	Bitmap handBitmap = BitmapFactory.decodeResource(
		this.context.getResources(),
	    R.drawable.nmadssp_hands_swipe
	);
	hand.setImageBitmap(handBitmap);
	// The hand is added after the arrows, so FrameLayout draws it on top of them.
	overlayLayout.addView(hand);

	// 将所有子布局添加到主布局中
	arrowLayout.addView(overlayLayout);
	// Both strips have zero height with weights 74 and 237, so a 280 dp column splits into about
	// 66.6 dp and 213.4 dp.
	LinearLayout bottomLayout = createLayout(237f);// 与箭头区域按 74:237 的权重分配高度
	mainLayout.addView(arrowLayout);
	mainLayout.addView(bottomLayout);

	// 承载抽屉曲面和文字的容器
	mainLayoutParams = new FrameLayout.LayoutParams(
		ViewGroup.LayoutParams.MATCH_PARENT,
	    ViewGroup.LayoutParams.MATCH_PARENT
	);
	final FrameLayout drawerView = new FrameLayout(this.context);
	drawerView.setLayoutParams(mainLayoutParams);

	// 自定义 Drawer 界面
	final DrawerView drawer = new DrawerView(this.context);
	// The curved panel fills 67% of the column height at the bottom of the drawer area; 280 dp
	// gives 187.6 dp.
	mainLayoutParams = new FrameLayout.LayoutParams(
		dpToPx(width),
	    dpToPx((float) (height * 0.67)),
	    Gravity.BOTTOM
	);
	drawer.setLayoutParams(mainLayoutParams);

	// 创建动画过程
	int startOffset = 30;
	// Progress is measured in dp, from 0 up to startOffset (30), over 800 ms.
	ValueAnimator riseAnimator = ValueAnimator.ofFloat(0.0f, (float) startOffset);
	riseAnimator.setDuration(800L);
	riseAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
	riseAnimator.addUpdateListener(animation -> {
	    float progress = (float) animation.getAnimatedValue();
	    drawer.setProgress(progress);

	    // Alpha is restored to 1 on every rise frame, because the fade-out step of the previous
	    // cycle leaves the hand invisible.
	    hand.setAlpha(1.0f);
	    // 创建手部图标布局参数
	    FrameLayout.LayoutParams handLayoutParams = new FrameLayout.LayoutParams(
		    dpToPx((float) (width * 0.15)),
		    dpToPx((float) (width * 0.14))
	    );

	    // The hand is 15% by 14% of the width and sits half the width in from the start edge. With
	    // width 320 its bottom margin rises from about -5.4 dp to 24.6 dp as progress goes from 0
	    // to 30.
	    handLayoutParams.gravity = Gravity.BOTTOM | Gravity.START;
	    // 设置手部图标边距（使用固定百分比）
	    handLayoutParams.setMargins(dpToPx((float) (width * 0.5)), 0, 0, dpToPx(progress - (float) (width * 0.017)));

	    // New LayoutParams are set on every frame, which requests a relayout each time.
	    hand.setLayoutParams(handLayoutParams);

	    updateArrowAlpha(progress, arrows, 1); // 更新箭头透明度
	});

	// The panel falls back from 30 to 0. Phase 3 then shows arrow index 1 at 0.3, then index 2 at
	// 0.6, then index 3 at 0.9 as progress passes down through the bands.
	ValueAnimator restoreAnimator = ValueAnimator.ofFloat(30.0f, 0.0f);
	restoreAnimator.setDuration(800L);
	restoreAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
	restoreAnimator.addUpdateListener(animation -> {
	    float progress = (float) animation.getAnimatedValue();
	    drawer.setProgress(progress);
	    updateArrowAlpha(progress, arrows, 3); // 更新箭头透明度
	});

	// This 200 ms step moves only the arrows: phase 4 hides indexes 1, 2 and 3 in turn.
	ValueAnimator resetAnimator = ValueAnimator.ofFloat(0.0f, 30.0f);
	resetAnimator.setDuration(200L);
	resetAnimator.addUpdateListener(animation -> {
	    updateArrowAlpha((float) animation.getAnimatedValue(), arrows, 4);// 更新箭头透明度
	});

	// Phase 2 hides indexes 0, 1 and 2 in turn, while the hand fades over 300 ms. The fade
	// outlasts this 200 ms step, so it ends during the fall.
	ValueAnimator fadeOutAnimator = ValueAnimator.ofFloat(0.0f, 30.0f);
	fadeOutAnimator.setDuration(200L);
	fadeOutAnimator.addListener(new AnimatorListenerAdapter() {
	    @Override
	    public void onAnimationStart(Animator animation) {
		    super.onAnimationStart(animation);
		    hand.animate().alpha(0).setDuration(300L)
			    .setInterpolator(new AccelerateDecelerateInterpolator());
	    }
	});
	fadeOutAnimator.addUpdateListener(animation -> {
	    updateArrowAlpha((float) animation.getAnimatedValue(), arrows, 2);// 更新箭头透明度
	});

	// 设置动画顺序，结束后循环播放
	animatorSet = new AnimatorSet();
	// One cycle lasts 800 + 200 + 800 + 200 = 2000 ms.
	animatorSet.playSequentially(riseAnimator, fadeOutAnimator, restoreAnimator, resetAnimator);
	animatorSet.addListener(new AnimatorListenerAdapter() {
	    private boolean canceled = false;

	    @Override
	    public void onAnimationStart(Animator animation) {
		    // The flag is cleared on every start, so a set that was cancelled and later started
		    // again loops again.
		    canceled = false;
	    }

	    @Override
	    public void onAnimationCancel(Animator animation) {
		    // Animator.cancel also calls onAnimationEnd, so this flag is what stops the restart
		    // below.
		    canceled = true;
	    }

	    @Override
	    public void onAnimationEnd(Animator animation) {
		    if (!canceled) {
			    // The whole sequence restarts from its end, which makes the hint loop until it is
			    // cancelled; pausing does not end the set.
			    animatorSet.start();
		    }
	    }
	});
	// 启动动画
	animatorSet.start();

	// 创建文字的布局
	float textTopMargin = (float) (width * 0.25);
	// 外部布局
	final LinearLayout textLayout = new LinearLayout(this.context);
	textLayout.setOrientation(LinearLayout.VERTICAL);
	textLayout.setGravity(Gravity.CENTER);
	mainLayoutParams = new FrameLayout.LayoutParams(
		ViewGroup.LayoutParams.MATCH_PARENT,
	    ViewGroup.LayoutParams.WRAP_CONTENT,
	    Gravity.BOTTOM
	);
	// The text block sits 25% of the width above the bottom; width 320 gives 80 dp.
	mainLayoutParams.bottomMargin = dpToPx(textTopMargin);
	textLayout.setLayoutParams(mainLayoutParams);
	// 标题文字的布局
	titleText = new TextView(this.context);
	layoutParams1 = new LinearLayout.LayoutParams(
		ViewGroup.LayoutParams.WRAP_CONTENT,
	    ViewGroup.LayoutParams.WRAP_CONTENT
	);
	titleText.setLayoutParams(layoutParams1);
	titleText.setText("划一划");
	titleText.setTextColor(Color.WHITE);
	titleText.setGravity(Gravity.CENTER);
	// TextView.setTextSize(float) takes sp, so 18 and 14 scale with the user's font size.
	titleText.setTextSize(18f);// 设置字号

	// 副标题文字的布局
	subtitleText = new TextView(this.context);
	layoutParams1 = new LinearLayout.LayoutParams(
		ViewGroup.LayoutParams.WRAP_CONTENT,
	    ViewGroup.LayoutParams.WRAP_CONTENT
	);
	subtitleText.setLayoutParams(layoutParams1);
	subtitleText.setText("跳转详情页或第三方应用");
	subtitleText.setTextColor(Color.WHITE);
	subtitleText.setGravity(Gravity.CENTER);
	subtitleText.setTextSize(14f);// 设置字号

	// 将标题和副标题加入一个父级布局中
	textLayout.addView(titleText);
	textLayout.addView(subtitleText);

	// 将这个父级布局加入到一个子层中
	drawerView.addView(drawer);
	// The panel is added before the text, so the text draws over the filled curve.
	drawerView.addView(textLayout);

	// 根据是否反向设置底部区域或蒙版层的点击事件
	bottomLayout.addView(drawerView);
	// Only one of the two containers gets a tap handler. In both cases, every event other than
	// ACTION_UP is handed to gestureDetector.
	if (!inverted) {
	    bottomLayout.setClickable(true);
	    bottomLayout.setOnTouchListener(this::handleBottomTouch);
	} else {
	    maskLayout.setClickable(true);
	    maskLayout.setOnTouchListener(this::handleTouch);
	}

	// The finished tree is kept in rootLayout; the local of the same name shadows this field until
	// here.
	this.rootLayout = rootLayout;
}

/**
 * 更新箭头的透明度。
 *
 * @param progress  动画的逻辑进度。
 * @param arrows    传入要渲染的 4 个箭头组件列表。
 * @param direction 标识当前的动画阶段（1 升起、2 淡出、3 落下、4 复位）。
 */
public static void updateArrowAlpha(float progress, final List<ImageView> arrows, int direction) {
	// 对arrows中每个图标进行取值操作
	final ImageView arrow1 = arrows.get(0);
	final ImageView arrow2 = arrows.get(1);
	final ImageView arrow3 = arrows.get(2);
	final ImageView arrow4 = arrows.get(3);
	// Bands are open intervals, so progress of exactly 0, 10, 20 or 30 matches nothing, and any
	// direction other than 1 to 4 does nothing. Alphas are set, not interpolated; for example,
	// phase 1 at progress 15 sets index 1 to 0.6.
	switch (direction) {
	case 1:
		if (0.0f < progress && progress < 10.0f) {
			arrow1.setAlpha(0.3f);
		} else if (10.0f < progress && progress < 20.0f) {
			arrow2.setAlpha(0.6f);
		} else if (20.0f < progress && progress < 30.0f) {
			arrow3.setAlpha(0.9f);
		}
		break;
	case 2:
		if (0.0f < progress && progress < 10.0f) {
			arrow1.setAlpha(0.0f);
		} else if (10.0f < progress && progress < 20.0f) {
			arrow2.setAlpha(0.0f);
		} else if (20.0f < progress && progress < 30.0f) {
			arrow3.setAlpha(0.0f);
		}
		break;
	case 3:
		if (0.0f < progress && progress < 10.0f) {
			arrow4.setAlpha(0.9f);
		} else if (10.0f < progress && progress < 20.0f) {
			arrow3.setAlpha(0.6f);
		} else if (20.0f < progress && progress < 30.0f) {
			arrow2.setAlpha(0.3f);
		}
		break;
	case 4:
		if (0.0f < progress && progress < 10.0f) {
			arrow2.setAlpha(0.0f);
		} else if (10.0f < progress && progress < 20.0f) {
			arrow3.setAlpha(0.0f);
		} else if (20.0f < progress && progress < 30.0f) {
			arrow4.setAlpha(0.0f);
		}
		break;
	}

}

/**
 * 蒙版层的触摸处理（仅当 inverted = true 时）：抬起时上报点击，其余交给手势检测。
 */
public final boolean handleTouch(View view, MotionEvent event) {
	// ACTION_UP is consumed here and never reaches gestureDetector; gestureDetector must already
	// exist, which the constructor ensures.
	if (event.getAction() == MotionEvent.ACTION_UP) {
		if (listener != null) {
			listener.onTapUp(event.getX(), event.getY());
		}
		return true;
	}
	return gestureDetector.onTouchEvent(event);
}

/**
 * 创建一个空容器视图，用来装载箭头区域或抽屉区域
 */
public final LinearLayout createLayout(float height) {
	// Without a context it logs and returns null instead of a layout.
	if (this.context == null) {
		AdLog.log("ADallianceLog", "SwipeDecorator: context is null when create layout");
		return null;
	}

	LinearLayout arrowLayout = new LinearLayout(this.context);
	ViewGroup.LayoutParams layoutParams1;
	// A positive value becomes a layout weight on a zero-height child; otherwise the child has
	// zero height and no weight.
	if (height > 0) {
	    layoutParams1 = new LinearLayout.LayoutParams(
		    ViewGroup.LayoutParams.MATCH_PARENT, 0, height
	    );
	} else {
	    layoutParams1 = new LinearLayout.LayoutParams(
		    ViewGroup.LayoutParams.MATCH_PARENT, 0
	    );
	}
	arrowLayout.setOrientation(LinearLayout.VERTICAL);
	arrowLayout.setLayoutParams(layoutParams1);
	return arrowLayout;
}

/**
 * 内部使用的 dpToPx 转换。
 */
public final int dpToPx(float dp) {
	if (this.context != null) {
		// Adding 0.5 before truncating rounds positive values to the nearest pixel; 30 dp at
		// density 2.75 gives 82.5 + 0.5 = 83.
		dp = dp * this.context.getResources().getDisplayMetrics().density + 0.5f;
	} else {
		AdLog.log("ADallianceLog", "SwipeDecorator: context is null when dp2px");
	}

	// With no context, the dp value is only truncated and not scaled.
	return (int) dp;

}

/**
 * 通过 Handler 投递暂停动画的操作。
 */
public final void postPause() {
	// The pause runs later as a message on mainHandler, not on the calling thread.
	ThreadPools3.getInstance().mainHandler.post(this::pauseAnimation);
}

/**
 * 通过 Handler 投递取消动画的操作。
 */
public final void cancelCurrentAnimation() {
	ThreadPools3.getInstance().mainHandler.post(this::cancelAnimation);
}

/**
 * 底部容器的触摸处理（仅当 inverted = false 时）：抬起时上报点击，其余交给手势检测。
 */
public final boolean handleBottomTouch(View view, MotionEvent event) {
	if (event.getAction() == MotionEvent.ACTION_UP) {
		if (listener != null) {
			listener.onTapUp(event.getX(), event.getY());
		}
		return true;
	}
	return gestureDetector.onTouchEvent(event);
}

/**
 * 暂停动画。
 */
public final void pauseAnimation() {
	// A paused set keeps its position and fires no end callback, so the loop listener does not
	// restart it.
	animatorSet.pause();
}

/**
 * 通过 Handler 投递恢复动画的操作。
 */
public final void postResume() {
	ThreadPools3.getInstance().mainHandler.post(this::resumeAnimation);
}

/**
 * 创建动画过程中的引导箭头组件。
 */
public final ImageView createArrow(int offset, FrameLayout layout) {
	// Arrows are 8% by 5% of the width and bottom-centered. The offset is already in dp, and the
	// alpha starts at 0, so an arrow stays hidden until phase 1 reaches its band.
	ImageView arrow = new ImageView(this.context);
	Bitmap arrowBitmap = BitmapFactory.decodeResource(
		this.context.getResources(),
	    R.drawable.nmadssp_up_arrow
	);
	arrow.setImageBitmap(arrowBitmap);
	FrameLayout.LayoutParams arrowLayoutParams = new FrameLayout.LayoutParams(
		dpToPx((float) (width * 0.08)), dpToPx((float) (width * 0.05))
	);
	arrowLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
	arrowLayoutParams.setMargins(0, 0, 0, dpToPx(offset));// 设置边距
	arrow.setLayoutParams(arrowLayoutParams);
	arrow.setAlpha(0f);
	layout.addView(arrow);
	return arrow;
}

/**
 * 取消动画。
 */
public final void cancelAnimation() {
	// Cancelling sets the listener's canceled flag, so the set ends without restarting.
	animatorSet.cancel();
}

/**
 * 恢复动画。
 */
public final void resumeAnimation() {
	animatorSet.resume();
}

/**
 * 点击和滑动的回调接口。
 */
public interface SwipeListener {

	void onTapUp(float x, float y);

	void onSwipe(float startX, float startY, float endX, float endY);
}

/**
 * 手势监听器，检测滑动并回调给外部监听器。
 */
public final class GestureListener extends GestureDetector.SimpleOnGestureListener {

	/**
	 * 单次滚动距离的触发阈值。
	 */
	private static final int MIN_SWIPE_DISTANCE = 30;

	/**
	 * 构造函数，创建手势检测器并将目标视图的触摸事件交给它
	 *
	 * @param tapTarget 接收触摸事件的视图
	 */
	public GestureListener(View tapTarget) {
		// The detector is stored in the outer field, where handleTouch and handleBottomTouch share
		// it.
		gestureDetector = new GestureDetector(context, this);
		tapTarget.setClickable(true);// 接收点击
		// Every touch on the target, including ACTION_UP, goes to the detector.
		tapTarget.setOnTouchListener((v, event) -> gestureDetector.onTouchEvent(event));
	}

	/**
	 * distanceX and distanceY are the change since the last scroll callback, in pixels, not the
	 * total drag. One drag can therefore report onSwipe several times, or never if each step stays
	 * within 30 px.
	 */
	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// 仅当单次滚动距离超过阈值时向外回调
		if (distanceX > MIN_SWIPE_DISTANCE || distanceX < -MIN_SWIPE_DISTANCE ||
				distanceY > MIN_SWIPE_DISTANCE || distanceY < -MIN_SWIPE_DISTANCE) {
			if (listener != null) {
				listener.onSwipe(e1.getX(), e1.getY(), e2.getX(), e2.getY());
			}
		}
		return true;
	}
}

/**
 * 绘制底部弧形抽屉面板的自定义视图。
 */
public final class DrawerView extends View {

	/**
	 * 当前动画进度（dp）。
	 */
	public float progress = 0.0f;

	/**
	 * 弧线的基础偏移量（像素）
	 */
	public float baseOffset = 30.0f;

	/**
	 * 抽屉面板的半透明填充画笔
	 */
	public Paint drawerFillPaint;

	/**
	 * 抽屉面板的描边画笔
	 */
	public Paint drawerStrokePaint;

	public DrawerView(Context context) {
		super(context);

		// 半透明黑色填充
		drawerFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		drawerFillPaint.setColor(Color.parseColor("#53000000"));

		// 白色描边
		drawerStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		drawerStrokePaint.setColor(Color.WHITE);
		drawerStrokePaint.setStyle(Paint.Style.STROKE);
		drawerStrokePaint.setStrokeWidth(dpToPx(2f));
	}

	@Override
	public final void onDraw(final Canvas canvas) {
		super.onDraw(canvas);

		final int width = getWidth();
		final int height = getHeight();

		// Progress is stored in dp and turned into pixels here for drawing.
		float adjustedProgress = dpToPx(progress);

		double edgeOffset = 0.1 * width;
		// The panel's top edge at each side is baseOffset plus twice 10% of the width, less
		// progress. For a width of 880 px this is 206 at progress 0, and 123 at progress 30 dp on
		// a 2.75 density screen.
		float startY = (float) (baseOffset + edgeOffset - adjustedProgress * 1.0f + edgeOffset);// 填充区域的上边界
		float endY = startY;
		// 创建一个Path
		Path drawerPath = new Path();

		// The sides are drawn 2 px beyond the view's left and right bounds.
		drawerPath.moveTo(-2, height);
		drawerPath.lineTo(-2, startY);
		// Both ends share one y and the control point is centered, so the curve is symmetric. Its
		// apex is half of startY plus half of the control y; for 880 px at progress 0 that is
		// 0.5*206 + 0.5*22.8 = 114.4.
		drawerPath.quadTo(width / 2, -(baseOffset + adjustedProgress * 1.0f) + (float) (width * 0.06),
				width + 2, endY);
		drawerPath.lineTo(width + 2, height);
		drawerPath.close();
		canvas.drawPath(drawerPath, drawerFillPaint);
		// The same path is filled, then stroked, so the outline sits on top of the fill.
		canvas.drawPath(drawerPath, drawerStrokePaint);

	}

	/**
	 * 设置进度并重绘。
	 */
	public final void setProgress(float newProgress) {
		this.progress = newProgress;
		// invalidate schedules onDraw, which animator update listeners rely on to show each new
		// progress.
		invalidate();
	}

	/**
	 * 局部换算。
	 */
	public final int dpToPx(float dp) {
		// This uses the outer class's context, with the same rounding as the outer dpToPx.
		if (context != null) {
			dp = dp * context.getResources().getDisplayMetrics().density + 0.5f;
		} else {
			AdLog.log("ADallianceLog", "SwipeDecorator: context is null when dp2px in DrawerView");
		}
		return (int) dp;
	}
}
}
