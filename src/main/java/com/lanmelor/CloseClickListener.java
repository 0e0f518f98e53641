package com.lanmelor;

import android.view.View;
import app.novel.batchbuy.ChapterSelectListener;
import app.novel.batchbuy.PayPreviewPanel;
import com.example.novelaarmerge.R;

/**
 * Clicks of the half-buy panel (PayPreviewPanel's itemClickListener): a cell (0-5) selects that
 * product, the bottom operation row opens the recharge page, the pay button completes the purchase
 * under way: the batch panel's chapters (NovelPayManager mode 1) or the page's one chapter.
 */
public class CloseClickListener implements View.OnClickListener {
    private static final int[] CELLS = {R.id.rl_half_buy_cell_0, R.id.rl_half_buy_cell_1, R.id.rl_half_buy_cell_2,
            R.id.rl_half_buy_cell_3, R.id.rl_half_buy_cell_4, R.id.rl_half_buy_cell_5};

    public final PayPreviewPanel panel;

    public CloseClickListener(PayPreviewPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_pay_submit) {
            ChapterSelectListener listener = PayPreviewPanel.getListener(panel);
            if (listener != null) {
                NovelPayManager purchase = NovelPayManager.getInstance();
                listener.onSingleBuy(purchase.purchaseMode == 1 ? purchase.position : 1);
            }
            return;
        }
        if (v.getId() == R.id.ll_half_buy_bottom_operation_container) {
            PayPreviewPanel.startRecharge(panel);
            return;
        }
        for (int i = 0; i < CELLS.length; i++) {
            if (v.getId() == CELLS[i]) {
                panel.setHalfBuyIndex(i);
                return;
            }
        }
    }
}
