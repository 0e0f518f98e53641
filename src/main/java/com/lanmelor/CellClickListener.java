package com.lanmelor;

import android.view.View;
import app.novel.batchbuy.ChapterSelectListener;
import app.novel.batchbuy.PayPreviewPanel;
import app.reader.chapter.BuyInfo;
import com.example.novelaarmerge.R;

/**
 * Clicks of the multi-chapter panel: a cell row (0-4) selects that chapter range, the pay button
 * reports the chosen option and asks the page to buy its chapters (a typed count when no preset is chosen).
 */
public class CellClickListener implements View.OnClickListener {
    private static final int[] CELLS = {R.id.rl_buy_muti_chapter_cell_0, R.id.rl_buy_muti_chapter_cell_1,
            R.id.rl_buy_muti_chapter_cell_2, R.id.rl_buy_muti_chapter_cell_3, R.id.rl_buy_muti_chapter_cell_4};

    public final PayPreviewPanel panel;

    public CellClickListener(PayPreviewPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_pay_submit) {
            PayPreviewPanel.trackOptionClick(panel);
            ChapterSelectListener listener = PayPreviewPanel.getListener(panel);
            if (listener != null) {
                BuyInfo.BuyChapterDetail option = PayPreviewPanel.getDiscountItem(panel);
                listener.onMultiBuy(option != null ? option.chapterInfo : panel.selectedIndex);
            }
            return;
        }
        for (int i = 0; i < CELLS.length; i++) {
            if (v.getId() == CELLS[i]) {
                panel.selectedOption = i;
                PayPreviewPanel.applyChapterRange(panel, i);
                return;
            }
        }
    }
}
