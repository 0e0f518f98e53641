/*
 * Handles a tap on the no-wifi retry view by switching the empty-state holder back to its loading
 * container. It then updates the adapter's loading flags and restyles the icon and reload button
 * for the current day or night theme. The adapter's static helpers take the adapter itself as
 * their first argument.
 */
package com.lanmelor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.novelaarmerge.R;

public class NoWifiRetryListener implements View.OnClickListener {
    public final PageAdapter pageAdapter;
    public final EmptyViewHolder viewHolder;
    public final ViewGroup container;

    public NoWifiRetryListener(PageAdapter pageAdapter, EmptyViewHolder viewHolder, ViewGroup container) {
        this.pageAdapter = pageAdapter;
        this.viewHolder = viewHolder;
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        // Hides the detail area and shows the container first, so the icon and button restyled
        // below are the views on screen.
        viewHolder.detailContainer.setVisibility(View.GONE);
        viewHolder.container.setVisibility(View.VISIBLE);
        PageAdapter.logLoadingShown(pageAdapter);

        // Marks loading as shown and content loading as not in progress, after the shown state is
        // logged.
        PageAdapter.setLoadingShown(pageAdapter, true);
        PageAdapter.setContentLoading(pageAdapter, false);

        // The night flag is read once and selects all three resources below, so the icon, text
        // color and button background always follow the same theme.
        boolean isNightMode = AdUtils.isNightMode();
        int iconResId = isNightMode
                ? R.drawable.bdreader_no_wifi_night
                : R.drawable.bdreader_no_wifi_light;
        ((ImageView) viewHolder.container.findViewById(R.id.empty_icon)).setImageResource(iconResId);

        // The text color is resolved through the container's resources because the holder stores
        // only resource ids for it.
        int textColorResId = isNightMode ? R.color.ff999999 : R.color.ff666666;
        ((TextView) viewHolder.container.findViewById(R.id.empty_btn_reload))
                .setTextColor(container.getResources().getColor(textColorResId));

        int bgResId = isNightMode
                ? R.drawable.bdreader_retry_button_background_night
                : R.drawable.bdreader_retry_button_background;
        viewHolder.container.findViewById(R.id.empty_btn_reload).setBackgroundResource(bgResId);
    }
}
