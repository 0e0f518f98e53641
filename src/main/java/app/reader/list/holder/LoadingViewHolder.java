/*
 * Shows the loading and load-failure rows of the reader list from one inflated layout. bind reads
 * its three child views through the cached lookup, reads night mode afresh each time, and picks
 * one of four show methods by the item type's ordinal. The light and night variants differ only in
 * their drawable and text color.
 */
package app.reader.list.holder;

import com.lanmelor.AdUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import app.reader.model.CommentItem;

public class LoadingViewHolder extends BaseViewHolder<CommentItem> {


    /**
     * Kept from the parent at construction and used to load the progress animation.
     */
    public Context context;

    public LoadingViewHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the view itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.bdreader_loading_up_layout, parent, false));
        context = parent.getContext();
    }

    /**
     * These three stay null until the first bind, so the show methods may only run after bind.
     */
    public ImageView loadingIcon;
    public TextView messageView;
    public ImageView errorIcon;

    public boolean isNight = false;

    @Override
    public void bind(CommentItem data, int pos) {
        loadingIcon = findView(R.id.bdreader_loading_icon);
        messageView = findView(R.id.bdreader_loading_message);
        errorIcon = findView(R.id.bdreader_loading_error_icon);

        isNight = AdUtils.isNightMode();


        // Ordinals 16 and 17 show the loading state and 18 and 19 the error state, the first of
        // each pair passing true; any other ordinal leaves the row as it was. The switch uses
        // ordinals, so reordering CommentType changes what each item shows.
        switch (data.type.ordinal()) {
            case 16:
                if (isNight) {
                    showNightLoading(true);
                } else {
                    showLightLoading(true);
                }
                break;
            case 17:
                if (isNight) {
                    showNightLoading(false);
                } else {
                    showLightLoading(false);
                }
                break;
            case 18:
                if (isNight) {
                    showNightError(true);
                } else {
                    showLightError(true);
                }
                break;
            case 19:
                if (isNight) {
                    showNightError(false);
                } else {
                    showLightError(false);
                }
                break;
            default:
        }
    }


    public final void showLightLoading(boolean isUp) {
        loadingIcon.setVisibility(View.VISIBLE);
        loadingIcon.setImageDrawable(resources.getDrawable(R.drawable.bdreader_loading_light));
        // A new animation instance is loaded on every call, so holders never share one running
        // animation.
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.bdreader_animation_lite_reader_loading_progress);
        loadingIcon.setAnimation(anim);
        // Hiding the error icon undoes an earlier error bind on a recycled holder.
        errorIcon.setVisibility(View.GONE);
        messageView.setText(resources.getString(R.string.bdreader_image_loading));
        messageView.setTextColor(resources.getColor(R.color.FF1F1F1F));
    }

    public final void showNightLoading(boolean isUp) {
        loadingIcon.setVisibility(View.VISIBLE);
        loadingIcon.setImageDrawable(resources.getDrawable(R.drawable.bdreader_loading_night));
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.bdreader_animation_lite_reader_loading_progress);
        loadingIcon.setAnimation(anim);
        errorIcon.setVisibility(View.GONE);
        messageView.setText(resources.getString(R.string.bdreader_image_loading));
        messageView.setTextColor(resources.getColor(R.color.ffffff));
    }

    public final void showLightError(boolean isDown) {
        loadingIcon.setVisibility(View.GONE);
        errorIcon.setVisibility(View.VISIBLE);
        errorIcon.setImageDrawable(resources.getDrawable(R.drawable.bdreader_loadingx_light));
        // isDown picks the downward error text when true and the upward one when false.
        messageView.setText(isDown ? resources.getString(R.string.novel_loading_error_down)
                : resources.getString(R.string.novel_loading_error_up));
        messageView.setTextColor(resources.getColor(R.color.FF1F1F1F));

    }

    public final void showNightError(boolean isDown) {
        loadingIcon.setVisibility(View.GONE);
        errorIcon.setVisibility(View.VISIBLE);
        errorIcon.setImageDrawable(resources.getDrawable(R.drawable.bdreader_loadingx_night));
        messageView.setText(isDown ? resources.getString(R.string.novel_loading_error_down)
                : resources.getString(R.string.novel_loading_error_up));
        messageView.setTextColor(resources.getColor(R.color.ffffff));
    }
}
