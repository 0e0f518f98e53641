/*
 * Shows a modal dialog fragment for text-to-speech prompts, with an optional icon, title,
 * description, checkbox row, up to two buttons and a close button, all configured through the
 * nested Builder. The caller fills Builder fields, calls build() to create the fragment and link
 * it to the builder, then calls show(). onCreateView binds views, applies skin colors, then
 * overwrites them with builder values. Clicks, view creation and dismissal are reported to the
 * Callback6 listener, and the builder's BookSwitchCallback gets paired show and hide calls.
 */
package app.novel.tts.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.bdview.customs.AlignTextView;
import com.baidu.searchbox.novel.common.ui.cardview.RelativeCardView;
import com.example.novelaarmerge.R;
import com.lanmelor.AdNavigator;
import com.lanmelor.ServiceLocator;
import com.lanmelor.VipBackgroundHelper;
import com.lanmelor.BookSwitchCallback;
import com.lanmelor.Callback6;

public class GlobalTtsDialog<T> extends DialogFragment implements View.OnClickListener {

    /**
     * Mutable configuration holder that the caller fills field by field; the dialog reads these
     * fields directly when its view is created.
     */
    public final static class Builder<T> {
        /**
         * A color of -1 means keep the skin color set by applyTheme. Since -1 is 0xFFFFFFFF,
         * opaque white cannot be requested explicitly.
         */
        public int titleColor = -1;
        public int descriptionColor = -1;
        public int firstButtonColor = -1;
        public int secondButtonColor = -1;
        public int checkboxTipsColor = -1;
        public String iconPath;
        public String title;
        public String description;
        public String firstButtonText;
        public String secondButtonText;
        public String checkboxTipsText;
        public boolean closeButtonVisible = true;
        public AlignTextView.a textAlign = AlignTextView.a.ALIGN_LEFT;
        // 复选框初始是否选中
        public boolean nightMode;
        // 点击事件
        public Callback6<T> listener;
        // 弹窗显示与关闭时回调
        public BookSwitchCallback onBookSwitch;
        /**
         * Passed to listener.onSuccess each time the dialog's view is created.
         */
        public T data;
        /**
         * Null until build() runs, which is why show() does nothing before build().
         */
        public GlobalTtsDialog<T> dialog;

        /**
         * Returns the builder rather than the dialog, so calls can be chained as
         * build().show(activity). The listener is copied into the dialog here, so assigning
         * builder.listener after build() does not reach the dialog.
         */
        public Builder<T> build() {
            dialog = new GlobalTtsDialog<>();
            GlobalTtsDialog.setBuilder(dialog, this);
            dialog.listener = listener;
            return this;
        }

        public Builder<T> show(Activity activity) {
            if (dialog != null && activity != null) {
                try {
                    // The builder's class name is the fragment tag. Any exception from showing,
                    // such as from fragment manager state, is printed and swallowed, so the caller
                    // gets no failure signal.
                    dialog.show(activity.getFragmentManager(), Builder.class.getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return this;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflating with a null parent means layout_* attributes on the layout's root view are not
        // applied.
        View view = inflater.inflate(R.layout.novel_global_tts_dialog, null);

        bindViews(view);

        // Skin colors are set before builder values so that any builder color other than -1
        // overrides the theme.
        applyTheme();

        // Without a builder, only skin colors and click listeners are applied, and layout defaults
        // stay in place.
        if (builder != null) {
            if (listener != null) {
                listener.onSuccess(builder.data);
            }

            BookSwitchCallback bookSwitchCallback = builder.onBookSwitch;
            if (bookSwitchCallback != null) {
                bookSwitchCallback.onShow();
            }

            // The icon stays at its layout visibility unless both the view and iconPath exist.
            // When ServiceLocator.hasPendingEvents() is true the path gets a "_night" suffix, so
            // "icon" becomes "icon_night".
            if (topIcon != null && builder.iconPath != null) {
                VipBackgroundHelper backgroundHelper = new VipBackgroundHelper();
                if (ServiceLocator.hasPendingEvents()) {
                    backgroundHelper.applyBackground(topIcon.getContext(), topIcon.getResources(), topIcon, builder.iconPath+"_night");
                } else {
                    backgroundHelper.applyBackground(topIcon.getContext(), topIcon.getResources(), topIcon, builder.iconPath);
                }
                topIcon.setVisibility(View.VISIBLE);
            }

            if (titleView != null) {
                titleView.setText(builder.title);
                if (builder.titleColor != -1) {
                    titleView.setTextColor(builder.titleColor);
                }
            }

            if (descriptionView != null) {
                descriptionView.setAlign(builder.textAlign);
                descriptionView.setText(builder.description);
                if (builder.descriptionColor != -1) {
                    descriptionView.setTextColor(builder.descriptionColor);
                }
            }

            if (checkboxLayout != null) {
                // The checkbox row is hidden when the tips text is null or empty. Otherwise its
                // selected state comes from builder.nightMode.
                if (TextUtils.isEmpty(builder.checkboxTipsText)) {
                    checkboxLayout.setVisibility(View.GONE);
                } else if (checkboxTips != null) {
                    checkboxTips.setText(builder.checkboxTipsText);
                    checkboxLayout.setVisibility(View.VISIBLE);
                    checkbox.setSelected(builder.nightMode);
                    if (builder.checkboxTipsColor != -1) {
                        checkboxTips.setTextColor(builder.checkboxTipsColor);
                    }
                }
            }

            // Counts the buttons with non-empty text so that the separators can be adjusted to
            // match.
            int hasButtonCount = 0;
            if (firstButton != null) {
                if (!TextUtils.isEmpty(builder.firstButtonText)) {
                    firstButton.setText(builder.firstButtonText);
                    if (builder.firstButtonColor != -1) {
                        firstButton.setTextColor(builder.firstButtonColor);
                    }
                    firstButton.setVisibility(View.VISIBLE);

                    hasButtonCount++;
                } else {
                    firstButton.setVisibility(View.GONE);
                }
            }

            if (secondButton != null) {
                if (TextUtils.isEmpty(builder.secondButtonText)) {
                    secondButton.setVisibility(View.GONE);
                } else {
                    secondButton.setText(builder.secondButtonText);
                    if (builder.secondButtonColor != -1) {
                        secondButton.setTextColor(builder.secondButtonColor);
                    }
                    secondButton.setVisibility(View.VISIBLE);

                    hasButtonCount++;
                }
            }

            // Example: firstButtonText "OK" and an empty secondButtonText give a count of 1, so
            // the space view and line1 are shown and line2 is hidden. A count of 2 leaves both
            // lines at their layout defaults.
            if (hasButtonCount == 1) {
                spaceView.setVisibility(View.VISIBLE);
                if (line1 != null) {
                    line1.setVisibility(View.VISIBLE);
                }
                if (line2 != null) {
                    line2.setVisibility(View.GONE);
                }
            } else if (hasButtonCount == 0) {
                if (line1 != null) {
                    line1.setVisibility(View.GONE);
                }
                if (line2 != null) {
                    line2.setVisibility(View.GONE);
                }
            }

            if (closeButton != null) {
                if (builder.closeButtonVisible) {
                    closeButton.setVisibility(View.VISIBLE);
                } else {
                    closeButton.setVisibility(View.GONE);
                }
            }
        }
        // Listeners are attached whether or not a builder was set, so clicks still reach onClick.
        if (firstButton != null) {
            firstButton.setOnClickListener(this);
        }
        if (secondButton != null) {
            secondButton.setOnClickListener(this);
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }
        if (checkboxLayout != null) {
            checkboxLayout.setOnClickListener(this);
        }

        // Back presses and outside touches do not dismiss the dialog, so it closes only through
        // the close or action buttons.
        setCancelable(false);
        return view;
    }

    /**
     * Applies skin colors and drawables from AdNavigator to every bound view that was found. Views
     * missing from the layout are skipped.
     */
    public final void applyTheme() {
        if (rootLayout != null) {
            rootLayout.setCardBackgroundColor(AdNavigator.getSkinColor(R.color.GC10));
        }

        if (titleView != null) {
            titleView.setTextColor(AdNavigator.getSkinColor(R.color.GC1));
        }

        if (descriptionView != null) {
            descriptionView.setTextColor(AdNavigator.getSkinColor(R.color.GC3));
        }

        if (checkboxTips != null) {
            checkboxTips.setTextColor(AdNavigator.getSkinColor(R.color.GC4));
        }

        int gc34 = AdNavigator.getSkinColor(R.color.GC34);
        if (line1 != null) {
            line1.setBackgroundColor(gc34);
        }
        if (line2 != null) {
            line2.setBackgroundColor(gc34);
        }

        // The checkbox selector drawable is switched on the same ServiceLocator.hasPendingEvents()
        // check used for the icon suffix.
        if (checkbox != null) {
            int id;
            if (ServiceLocator.hasPendingEvents()) {
                id = R.drawable.novel_tts_multi_roles_checkbox_selector_night;
            } else {
                id = R.drawable.novel_tts_multi_roles_checkbox_selector;
            }

            Drawable skinDrawable = AdNavigator.getSkinDrawable(id);
            checkbox.setBackground(skinDrawable);
        }

        if (closeButton != null) {
            closeButton.setImageDrawable(AdNavigator.getSkinDrawable(R.drawable.global_tts_dialog_close));
        }
    }

    /**
     * Must run before applyTheme and the builder step, because both read these fields. An id that
     * is absent from the layout leaves its field null.
     */
    public final void bindViews(View view) {
        rootLayout = view.findViewById(R.id.root_layout);
        topIcon = view.findViewById(R.id.iv_top_icon);
        titleView = view.findViewById(R.id.tv_title);
        descriptionView = view.findViewById(R.id.tv_desc);
        firstButton = view.findViewById(R.id.tv_btn_1);
        secondButton = view.findViewById(R.id.tv_btn_2);
        line1 = view.findViewById(R.id.v_line_1);
        line2 = view.findViewById(R.id.v_line_2);
        closeButton = view.findViewById(R.id.iv_close);
        checkboxLayout = view.findViewById(R.id.checkbox_layout);
        checkbox = view.findViewById(R.id.checkbox);
        checkboxTips = view.findViewById(R.id.checkbox_tips);
        spaceView = view.findViewById(R.id.space_view);
    }

    @Override
    public void onClick(View v) {
        // The close, first and second buttons each report to the listener and then fall through to
        // dismiss(). The checkbox row toggles its state without dismissing, and any other view is
        // ignored.
        if (v == closeButton) {
            if (listener != null) {
                listener.onCancel();
            }
        } else if (v == firstButton) {
            if (listener != null) {
                listener.onReady();
            }
        } else if (v == secondButton) {
            if (listener != null) {
                listener.onError();
            }
        } else if (v == checkboxLayout) {
            // Toggles first, so the listener receives the new state. For example, an unselected
            // box reports true.
            checkbox.setSelected(!checkbox.isSelected());
            if (listener != null) {
                listener.onEnabledChanged(checkbox.isSelected());
            }
            return;
        } else {
            return;
        }
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Removes the title bar and clears the window background, so only the inflated card's own
        // background is drawn.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs for every dismissal path after the base class handles it. onHide here pairs with
        // the onShow call made in onCreateView.
        super.onDismiss(dialog);

        if (listener != null) {
            listener.onDismiss();
        }

        if (builder != null && builder.onBookSwitch != null) {
            builder.onBookSwitch.onHide();
        }
    }

    /**
     * Copied from the builder by build(), and used by onCreateView, onClick and onDismiss.
     */
    public Callback6<T> listener;
    public Builder<T> builder;
    public RelativeCardView rootLayout;
    public View line1;
    public View line2;
    public ImageView topIcon;
    public ImageView closeButton;
    public TextView titleView;
    public TextView firstButton;
    public TextView secondButton;
    public AlignTextView descriptionView;
    public View checkboxLayout;
    public View checkbox;
    public TextView checkboxTips;
    public View spaceView;

    /**
     * Static helper used by build() to attach the builder. It takes raw types, so generic type
     * arguments are not checked here.
     */
    public static void setBuilder(GlobalTtsDialog dialog, Builder builder) {
        dialog.builder = builder;
    }
}
