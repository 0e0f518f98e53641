package app.novel.batchbuy;

/**
 * What the batch-buy panels report to the page that shows them: load the buy info of the
 * current chapter, load the price of the chosen chapters, buy several or one chapter, and a new
 * buy type (number of chapters) chosen in the panel.
 */
public interface ChapterSelectListener {
    void onChapterLoading();

    void onLoadChapterPrice();

    void onMultiBuy(int position);

    void onSingleBuy(int position);

    void onBuyTypeSelected(int buyType);
}
