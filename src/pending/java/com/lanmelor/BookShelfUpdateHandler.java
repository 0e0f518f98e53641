package com.lanmelor;

import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

import novel.reader.sdk.ui.widget.toast.ToastHelper;

public class BookShelfUpdateHandler extends ContextTransform {
    public final NovelBookShelfTab tab;

    public BookShelfUpdateHandler(NovelBookShelfTab novelBookShelfTab) {
        this.tab = novelBookShelfTab;
    }

    @Override
    public ArgsProvider transform(ArgsProvider argsProvider) {
        Object[] argsIn = argsProvider.getArgs();
        // A missing or non-Integer first argument, or any other failure, is logged and yields
        // null.
        try {
            int intValue = ((Integer) argsIn[0]).intValue();
            NovelBookShelfTab.MKcP2ƗMKcP2ۺƗ(this.tab);
            L.d("NovelBookShelfTab", "PageSource=" + this.tab.Dc3Kl8ćDc3Kl8ঋć() + ",updateCount=" + intValue + ",isCurrent=" + NovelBookShelfTab.AbzTyƘAbzTyমƘ + ",DisplayTip=" + NovelBookShelfTab.MGGtdƙMGGtdၦƙ(this.tab));
            // Applies only when Dc3Kl8ćDc3Kl8ঋć() is 2 and the static AbzTyƘAbzTyমƘ flag is set.
            if (this.tab.Dc3Kl8ćDc3Kl8ঋć() == 2 && NovelBookShelfTab.AbzTyƘAbzTyমƘ) {
                // The toast appears only for a zero count with a non-empty tip text. The null is
                // then passed whether or not the toast was shown.
                if (intValue == 0 && !TextUtils.isEmpty(NovelBookShelfTab.MGGtdƙMGGtdၦƙ(this.tab))) {
                    ToastHelper.makeText(NovelBookShelfTab.TojqIƩTojqIӦƩ(this.tab), NovelBookShelfTab.MGGtdƙMGGtdၦƙ(this.tab)).show(false);
                }
                NovelBookShelfTab.beTN1įbeTN1݁į(this.tab, null);
            }
            NovelBookShelfTab.bLVGAőbLVGAࢽő(this.tab, true, NovelBookShelfTab.N72wžN72wঔž(this.tab, intValue));
            // The same source with a positive count while the flag is unset notifies TabManager
            // and passes the computed value instead.
            if (this.tab.Dc3Kl8ćDc3Kl8ঋć() == 2 && intValue > 0 && !NovelBookShelfTab.AbzTyƘAbzTyমƘ) {
                TabManager.getInstance().onTabChanged("1", 0);
                NovelBookShelfTab.beTN1įbeTN1݁į(this.tab, NovelBookShelfTab.N72wžN72wঔž(this.tab, intValue));
                return null;
            }
            return null;
        } catch (Exception e) {
            L.e("NovelBookShelfTab", "get task params error" + e.getMessage());
            return null;
        }
    }
}
