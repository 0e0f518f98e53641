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
import com.lanmelor.PageAnimationConfig;
import com.lanmelor.PageView2;
import com.lanmelor.PaintContext;
import com.lanmelor.PendingRequest;
import com.lanmelor.PixelFormat;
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
	public final Paint paint = new Paint();

	public ShiftPageViewController shiftViewController;
    public PageAnimationConfig pageController;
	public SurfaceHolder surfaceHolder;
	public DrawThread animationThread;
	
	public DrawThread fallbackThread;
	
	public MenuController menuController;
    public LoadingOverlay animationState;

	public Bitmap currentBitmap;
	public Bitmap cachedBitmap;

	public int lastTouchX;
	public int lastTouchY;
	
	/**
	 * This is consumed and reset by onSizeChanged, which then redraws once.
	 */
	public boolean sizeChangePending;
    public ShiftPageViewController getShiftViewController() {
        return shiftViewController;
    }

	@Override
	public boolean onLongClick(View v) {
		// onLongClick has no position, so the last recorded touch point is used.
		final int x = lastTouchX;
		final int y = lastTouchY;
		final ActionMap app = (ActionMap) ReaderHolder.instance;
		if (app != null) {
			final ChapterIndexer indexer = app.chapterIndexer;
	        if (indexer != null) {
	        	// A long press is ignored while a menu is shown.
	        	if (menuController == null || menuController.isCurrentMenuHidden()) {
	        		indexer.onLongPress(x, y);
	        	}
	        }
		}
		// Returning false leaves the long click unconsumed.
		return false;
	}
	
	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Any running scroll is stopped on every size change, even when no redraw follows.
        getAnimationProvider().stopScroll();
        
        if (sizeChangePending)
        {
        	// The flag is cleared before drawing, so each pending request causes only one redraw.
        	sizeChangePending = false;
        	final ActionMap app = (ActionMap) ReaderHolder.instance;
        	if (app != null)
        		drawPage(app.chapterIndexer);
        }
    }
	
	// true when a page is missing or the chapter of the current or next page is still pending
	public final boolean isPageTransitionBlocked() {
		final PageCollection indexerModel = AdUtils.getPageCollection();
        
        if (indexerModel == null)
        	return true;
        
        final CommentItem currentPage = indexerModel.getPage(ChapterPosition.current);
        
        if (currentPage == null)
        	return true;
        
        final CommentItem nextPage = indexerModel.getPage(ChapterPosition.next);
        
        if (nextPage == null)
        	return true;

		return AdUtils.isChapterPending(currentPage.chapterIndex)
				|| AdUtils.isChapterPending(nextPage.chapterIndex);
	}
	
	// false only for a page collection that is neither busy nor locked
    public final boolean allowsTouchAnimation(ChapterIndexer indexer) {
		// With no indexer, touch animation is allowed.
		if (indexer == null)
			return true;
		
		if (indexer instanceof PageCollection) {
			final PageCollection pages = (PageCollection)indexer;
			
			if (!pages.isBusy() && !pages.isLocked())
				return false;
		}
		
		return true;
	}
	
    public final void drawCachedPage(ChapterIndexer indexer, PendingRequest request, PaintContext context, boolean readerView) {
        if (indexer == null || context == null)
        	return;

        ScreenProvider provider = indexer.getScreenProvider();

        if (provider == null)
        	return;
        
        Bitmap b = createPageBitmap(provider);
        
        // A recycled bitmap cannot be drawn into, so nothing is rendered in that case.
        if (b == null || b.isRecycled())
        	return;
        Canvas canvas = new Canvas(b);
        
        // render the page into the bitmap first, then copy it onto the target canvas
        PaintContext pageContext = new PaintContext(canvas, getWidth(), provider.getHeight(), indexer.showsScrollbar() ? getVerticalScrollbarWidth() : 0, getWidth(), getHeight(), 0, indexer.getTopOffset(), getContext());
        provider.drawPage(pageContext, request);
        
        if (context.canvas != null)
        	try {
                // The page is drawn at the indexer's top offset, matching the top offset used when
                // it was rendered. Any exception here is caught and dropped, so the target canvas
                // is left as it was.
                context.canvas.drawBitmap(b, 0, indexer.getTopOffset(), paint);
        	} catch (Exception e) { }
    }
    
    public void repaintPage(ChapterPosition cp) {
    	if (pageController == null)
    		return;
    	
		if (pageController.shouldRepaint(cp))
			pageController.repaint(cp);
	}
    
    public final Bitmap createPageBitmap(ScreenProvider provider) {
    	Bitmap b = null;
    	
    	try {
	    	if (provider == null)
	    		return null;
	    	
	    	int bw = getWidth();
	    	int bh = provider.getHeight();
	    	// Before the first layout, getWidth() is 0, so no bitmap is made and callers get null.
	    	if (bw <= 0 || bh <= 0)
	    		return null;
	    	
			// The width comes from the view and the height from the provider. An OutOfMemoryError
			// is caught, so a failed allocation returns null instead of ending the app.
			b = Bitmap.createBitmap(bw, bh, PixelFormat.defaultConfig);
    	}
    	catch (Exception e) {
    	}
    	catch (OutOfMemoryError e) {
    	}
    	
    	return b;
    }
    
	public boolean isOverlayShown() {
        if (animationState == null)
			return false;
        return animationState.shown;
	}

	public void restartDrawing() {
		
		if (pageController == null)
			return;
		
		// The controller gets the current view size before the refresh and the new animation task
		// use it.
		pageController.setSize(getWidth(), getHeight());
		
		refresh();
        
		// queue a new animation task on whichever thread is available
		if (animationThread != null)
			animationThread.addTask(new SlideAnimationLoop(animationThread, surfaceHolder));
		else if (fallbackThread != null)
			fallbackThread.addTask(new SlideAnimationLoop(animationThread, surfaceHolder));
	}

	public boolean renderPageInto(Bitmap b, CommentItem comment) {
		if (b == null)
			return false;
		
		final ActionMap app = (ActionMap) ReaderHolder.instance;
		if (app == null)
			return false;

		ChapterIndexer indexer = app.chapterIndexer;
		if (indexer == null)
			return false;
        
        // Unlike drawCachedPage, this uses the real size with zero offsets, so the page fills the
        // bitmap from its top-left corner.
        PaintContext context = new PaintContext(new Canvas(b), getRealWidth(), getRealHeight(), indexer.showsScrollbar() ? getVerticalScrollbarWidth() : 0, getRealWidth(), getRealHeight(), 0, 0, getContext());
        
        PendingRequest request = indexer.buildRequest(context, comment);
        
        // placeholder pages get an empty request instead of failing
        if (request == null && comment.item.isPlaceholder()) {
    		request = new PendingRequest(null, -1, BookModel.formatPosition(0, 0, 0));
        }
        
        if (request == null)
        	return false;
        
        if (request.source != null && indexer instanceof PageCollection && (app instanceof ReaderController)) {
        	final PageCollection pages = (PageCollection)indexer;
        	final ReaderController reader = (ReaderController) app;
        	
        	final BookModel book = pages.bookModel;
        	
        	if (book != null) {
	        	int sourceModelIndex = request.source.getModelIndex();
	        	int sourceCharOffset = request.source.getOffset();
	        	// This is the absolute index of the request's source start, compared below with
	        	// each chapter's index.
	        	int p1 = book.toAbsoluteIndex(request.source.getStart(), sourceCharOffset, sourceModelIndex);
	        	String position = request.message;
	        	
	        	int modelIndex = request.target.getModelIndex();
	        	// This gives "model:chapter:paragraph", for example "2:5:14".
	        	String chapterPosition = modelIndex + ":" + request.target.chapter + ":" + request.target.paragraph;
	        	
	        	SaveTarget book2 = reader.novelSession;

	        	if (book2 != null) {
	        		final ChapterList oldTableOfContents = book2.getChapterList();
	        		if (oldTableOfContents != null) {
	        			for (int i = 0, c = oldTableOfContents.items.size(); i < c; ++i) {
	        				ChapterEntry chapter = oldTableOfContents.getChapter(i);
	        				
	        				if (chapter == null)
	        					continue;
	        				
	        				int pos1 = chapter.index;
	        				String chapterId = chapter.getName();
	        				
	        				// A chapter matches only if its index equals p1 and isVersionInRange
	        				// accepts both position strings.
	        				if (pos1 == p1 && isVersionInRange(position, chapterPosition, chapterId))
	        					return true;
	        			}
	        		}
	        	}
        	}
        }
        
        // The result is true whenever a request was built, whether or not a chapter matched.
        return true;
	}

}
