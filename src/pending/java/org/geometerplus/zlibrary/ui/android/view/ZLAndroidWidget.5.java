/*
 * Renders reader pages for a SurfaceView, either by drawing a screen provider's page into an
 * offscreen bitmap and copying it onto a caller's canvas, or by checking that a page request can
 * be built for a comment item. Both paths reach the reader through the global
 * ReaderHolder.instance, cast to ActionMap, and its chapterIndexer. A size change stops any scroll
 * animation and, when a redraw is pending, redraws once from that indexer.
 */
package org.geometerplus.zlibrary.ui.android.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import com.lanmelor.ActionMap;
import com.lanmelor.AdUtils;
import com.lanmelor.BookModel;
import com.lanmelor.ChapterIndexer;
import com.lanmelor.LoadingOverlay;
import com.lanmelor.MenuController;
import com.lanmelor.PagePreloader;
import com.lanmelor.PageView2;
import com.lanmelor.RenderParams;
import com.lanmelor.PendingRequest;
import android.graphics.PixelFormat;
import com.lanmelor.ReaderHolder;
import com.lanmelor.SaveTarget;
import com.lanmelor.ScreenProvider;
import com.lanmelor.ShiftPageViewController;
import reader.controller.ReaderController;
import reader.core.book.toc.ChapterEntry;
import reader.core.book.toc.ChapterList;
import reader.engine.core.page.turn.ChapterPosition;
import app.reader.model.CommentItem;
import reader.core.view.text.page.PageCollection;

// Surface view that draws the reader's pages.
public class ZLAndroidWidget extends SurfaceView implements View.OnLongClickListener, SurfaceHolder.Callback, PageView2 {
	/**
	 * Shared paint used when copying the offscreen page bitmap onto the target canvas.
	 */
	public final Paint paint = new Paint();

	public ShiftPageViewController shiftViewController;
    public PagePreloader pageController;
	public SurfaceHolder surfaceHolder;
	public DrawThread animationThread;
	
	public DrawThread fallbackThread;
	
	public MenuController menuController;
    public LoadingOverlay animationState;

	public Bitmap currentBitmap;
	public Bitmap cachedBitmap;

	public int lastTouchX;
	public int lastTouchY;

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The scroll is stopped before any redraw, since it was laid out for the old dimensions.
        getAnimationProvider().stopScroll();
        
        if (sizeChangePending)
        {
        	// The flag is cleared before drawing, so later size changes redraw only if something
        	// sets it again.
        	sizeChangePending = false;
        	final ActionMap app = (ActionMap) ReaderHolder.instance;
        	// With no registered reader the flag is still consumed and no redraw happens.
        	if (app != null)
        		drawPage(app.chapterIndexer);
        }
    }
	
    /**
     * Quietly does nothing when the indexer, context, provider or bitmap is missing, or when the
     * bitmap is recycled.
     */
    public final void drawCachedPage(ChapterIndexer indexer, PendingRequest request, RenderParams context, boolean readerView) {
        if (indexer == null || context == null)
        	return;

        ScreenProvider provider = indexer.getScreenProvider();

        if (provider == null)
        	return;
        
        Bitmap b = createPageBitmap(provider);
        
        if (b == null || b.isRecycled())
        	return;
        Canvas canvas = new Canvas(b);
        
        // render the page into the bitmap first, then copy it onto the target canvas
        RenderParams pageContext = new RenderParams(canvas, getWidth(), provider.getHeight(), indexer.showsScrollbar() ? getVerticalScrollbarWidth() : 0, getWidth(), getHeight(), 0, indexer.getTopOffset(), getContext());
        provider.drawPage(pageContext, request);
        
        if (context.canvas != null)
        	try {
                // Copied down by the indexer's top offset, so an offset of 40 places the page 40
                // pixels below the canvas top. Drawing exceptions are swallowed.
                context.canvas.drawBitmap(b, 0, indexer.getTopOffset(), paint);
        	} catch (Exception e) { }
    }
    
	/**
	 * A missing overlay counts as not shown.
	 */
	public boolean isOverlayShown() {
        if (animationState == null)
			return false;
        return animationState.shown;
	}

	/**
	 * Returns false when the bitmap, reader, indexer or request is missing, and true once a
	 * request exists.
	 */
	public boolean renderPageInto(Bitmap b, CommentItem comment) {
		if (b == null)
			return false;
		
		final ActionMap app = (ActionMap) ReaderHolder.instance;
		if (app == null)
			return false;

		ChapterIndexer indexer = app.chapterIndexer;
		if (indexer == null)
			return false;
        
        // Page and view sizes both use the real dimensions, with no left or top offset.
        RenderParams context = new RenderParams(new Canvas(b), getRealWidth(), getRealHeight(), indexer.showsScrollbar() ? getVerticalScrollbarWidth() : 0, getRealWidth(), getRealHeight(), 0, 0, getContext());
        
        PendingRequest request = indexer.buildRequest(context, comment);
        
        // placeholder pages get an empty request instead of failing
        if (request == null && comment.item.isPlaceholder()) {
    		// Empty request at position (0, 0, 0).
    		request = new PendingRequest(null, -1, BookModel.formatPosition(0, 0, 0));
        }
        
        if (request == null)
        	return false;
        
        // The chapter check runs only for a request with a source, a PageCollection indexer and a
        // ReaderController app.
        if (request.source != null && indexer instanceof PageCollection && (app instanceof ReaderController)) {
        	final PageCollection pages = (PageCollection)indexer;
        	final ReaderController reader = (ReaderController) app;
        	
        	final BookModel book = pages.bookModel;
        	
        	if (book != null) {
	        	int sourceModelIndex = request.source.getModelIndex();
	        	int sourceCharOffset = request.source.getOffset();
	        	// Converts the source start, character offset and model index into one absolute
	        	// index, which is compared with each chapter's index.
	        	int p1 = book.toAbsoluteIndex(request.source.getStart(), sourceCharOffset, sourceModelIndex);
	        	String position = request.message;
	        	
	        	int modelIndex = request.target.getModelIndex();
	        	// For model 2, chapter 5, paragraph 3 this gives "2:5:3".
	        	String chapterPosition = modelIndex + ":" + request.target.chapter + ":" + request.target.paragraph;
	        	
	        	SaveTarget book2 = reader.novelSession;

	        	if (book2 != null) {
	        		final ChapterList oldTableOfContents = book2.getChapterList();
	        		if (oldTableOfContents != null) {
	        			// Null chapter entries are skipped. The first chapter whose index equals
	        			// p1 and passes the range check ends the loop early.
	        			for (int i = 0, c = oldTableOfContents.items.size(); i < c; ++i) {
	        				ChapterEntry chapter = oldTableOfContents.getChapter(i);
	        				
	        				if (chapter == null)
	        					continue;
	        				
	        				int pos1 = chapter.index;
	        				String chapterId = chapter.getName();
	        				
	        				if (pos1 == p1 && isVersionInRange(position, chapterPosition, chapterId))
	        					return true;
	        			}
	        		}
	        	}
        	}
        }
        
        // Also reached when no chapter matches or the check was skipped.
        return true;
	}

}
