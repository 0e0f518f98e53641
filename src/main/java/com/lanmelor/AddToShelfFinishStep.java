package com.lanmelor;

import novel.reader.sdk.ui.widget.toast.ToastHelper;

/**
 * Last step after a purchase from the detail page (main thread): tells the user the chapter was
 * bought and the book is on the shelf.
 */
public class AddToShelfFinishStep extends ContextTransform {
    public final NovelJsBridge bridge;

    public AddToShelfFinishStep(NovelJsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public ArgsProvider transform(ArgsProvider provider) {
        ToastHelper.makeText(bridge.getContext(),
                com.example.novelaarmerge.R.string.novel_pay_preview_buy_successed).show();
        return provider;
    }
}
