/*
 * Declares a reader widget built on a SurfaceView that also serves as a page view, a long-click
 * listener and a surface-lifecycle callback, and exposes one loading-overlay reference as its only
 * field.
 */
package org.geometerplus.zlibrary.ui.android.view;

import com.lanmelor.ReaderHolder;

import novel.sdk.core.config.ConfigReader;

import novel.reader.data.model.BookInfo;

import com.lanmelor.CatalogItem;

import com.lanmelor.BookLookup;

import com.lanmelor.AdUtils;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import com.lanmelor.AccessMarker;
import com.lanmelor.AdProvider;
import com.lanmelor.AppLog2;
import com.lanmelor.BitmapSource;
import com.lanmelor.ErrorPageListener;
import com.lanmelor.HostBridge;
import com.lanmelor.LoadingCallback;
import com.lanmelor.LoadingOverlay;
import com.lanmelor.PageView;
import com.lanmelor.PageView2;
import com.lanmelor.PayRetryListener;
import com.lanmelor.ReaderLoadingClickListener;
import com.lanmelor.ReaderRenderer;
import com.lanmelor.ResourceSpec;
import com.lanmelor.RetryClickListener;
import com.lanmelor.ShiftPageViewController;
import com.lanmelor.SoldOutState;
import com.lanmelor.StringUtils3;
import com.lanmelor.WidgetClickListener;
import com.lanmelor.WidgetClickListener2;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.fbreader.VoicePlayManager;

import app.reader.lite.core.ItemStatus;
import reader.sdk.open.api.PayState;
import reader.sdk.open.api.cache.ReaderCache;
import novel.sdk.reader.core.service.ReaderEvent;
import app.reader.menu.settings.PayPanel;

import book.reader.core.control.ChapterLoader;
import book.reader.core.control.ChapterLoaderImpl;
import reader.controller.ReaderController;
import app.reader.model.CommentType;
import reader.core.view.text.page.PageCollection;

/**
 * Extending SurfaceView gives the widget its own drawing surface. As a SurfaceHolder.Callback, it
 * is the kind of object Android notifies through surfaceCreated, surfaceChanged and
 * surfaceDestroyed once added to a holder. As a View.OnLongClickListener, its onLongClick result
 * tells Android whether the press was consumed.
 */
public class ZLAndroidWidget extends SurfaceView implements PageView2, View.OnLongClickListener, SurfaceHolder.Callback {
	/**
	 * Has no initializer, so it is null until assigned; being public and non-final, any code may
	 * read or replace it, and callers must handle the null case.
	 */
	public LoadingOverlay animationState;

}
