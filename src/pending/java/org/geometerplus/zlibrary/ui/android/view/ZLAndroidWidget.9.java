/*
 * Keeps repainting the reader's current page onto this SurfaceView through a repeating draw job.
 * On each pass, PageRedrawLoop picks a picture source for ChapterPosition.current. A valid
 * position gets a freshly loaded or blank bitmap, an invalid one gets a cached bitmap, and with
 * neither it fills the profile background colour. Every canvas callback ends by passing the
 * ReaderHolder's pageView to drawPage, even when no canvas was obtained.
 */
package org.geometerplus.zlibrary.ui.android.view;

import com.lanmelor.ActionMap;

import novel.sdk.core.config.ConfigReader;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import com.lanmelor.AccessTag;
import com.lanmelor.Argb;
import com.lanmelor.AsyncLoader;
import com.lanmelor.BitmapSource;
import com.lanmelor.BrightnessPanel;
import com.lanmelor.PageTurnAnimation;
import com.lanmelor.PageView;
import com.lanmelor.PageView2;
import com.lanmelor.ReaderHolder;
import com.lanmelor.RuntimeFlags;
import java.util.LinkedList;
import org.geometerplus.fbreader.fbreader.VoicePlayManager;
import org.geometerplus.zlibrary.text.model.CachedCharStorageException;

import base.app.config.reader.animation.AnimationHelper;

import reader.controller.ReaderController;
import reader.engine.core.page.turn.ChapterPosition;

public class ZLAndroidWidget extends SurfaceView implements PageView2, View.OnLongClickListener, SurfaceHolder.Callback {

    /**
     * The draws below take their paint from ZLAndroidWidget.getPaint(this) rather than reading
     * this field directly.
     */
    public final Paint paint = new Paint();

    public class PageRedrawLoop extends DrawJob {
        /**
         * Countdown for the cached-bitmap and background paths: each draw onto a real canvas
         * subtracts one, and finished is set only once it goes below zero, so 200 becomes -1 on
         * the 201st such draw.
         */
        public int remaining = 200;

        public PageRedrawLoop(DrawThread thread, SurfaceHolder holder) {
            super(thread, holder);
        }

        @Override
        public void run3() {
            BitmapSource bs = ZLAndroidWidget.getBookController(ZLAndroidWidget.this);
            // Without a bitmap source there is nothing to paint, so the job is marked finished at
            // once.
            if (bs == null) {
                finished = true;
                return;
            }

            ChapterPosition pos = ChapterPosition.current;
            if (bs.isValidPosition(pos)) {
                try {
                    Bitmap pageBitmap;
                    boolean hasDrawn = true;

                    // Whenever a brightness panel exists, the loader is recycled before a new page
                    // bitmap is chosen.
                    if (BrightnessPanel.getPanel() != null){
                        AsyncLoader.getInstance().recycle();
                    }
                    // With a panel that is not showing, brightness is set to 0 and a blank RGB_565
                    // bitmap of the real size is used, leaving hasDrawn true so the drawOnCanvas
                    // overlay is skipped.
                    if (BrightnessPanel.getPanel() != null && !BrightnessPanel.getPanel().isShowing()){
                        BrightnessPanel.getPanel().setBrightness(0);
                        pageBitmap = Bitmap.createBitmap(ZLAndroidWidget.this.getRealWidth(), ZLAndroidWidget.this.getRealHeight(), Bitmap.Config.RGB_565);
                    }else {
                        pageBitmap = AsyncLoader.getInstance().loadBitmap(bs.getPageSource(pos), pos);
                        // A loaded page bitmap still needs the drawOnCanvas pass after it is
                        // blitted.
                        hasDrawn = false;
                    }

                    // A null bitmap draws nothing and leaves finished unset, so the next repeat
                    // tries again.
                    if (pageBitmap != null) {
                        // Final copies are needed because the anonymous CanvasAction captures
                        // them.
                        final Bitmap pageBitmap0 = pageBitmap;
                        final boolean hd0 = hasDrawn;
                        lockAndDraw(new CanvasAction() {
                            @Override
                            public void draw(Canvas canvas) {
                                if (canvas != null) {
                                    canvas.drawBitmap(pageBitmap0, 0, 0, ZLAndroidWidget.getPaint(ZLAndroidWidget.this));
                                    if (!hd0) {
                                        ZLAndroidWidget.drawOnCanvas(ZLAndroidWidget.this, canvas);
                                    }
                                    // On the valid-position path a single successful canvas draw
                                    // ends the job, regardless of remaining.
                                    finished = true;
                                }

                                // This runs outside the canvas null check, so drawPage is
                                // attempted even when locking the surface gave no canvas.
                                ActionMap widgetHolder = (ActionMap) ReaderHolder.instance;
                                if (widgetHolder != null) {
                                    PageView pageView = widgetHolder.pageView;
                                    ZLAndroidWidget.this.drawPage(pageView);
                                }
                            }
                        });
                    }
                } catch (Exception e1) {
                    // A failure is only printed; finished stays false, so the repeat retries.
                    e1.printStackTrace();
                }
            } else {
                // For a position that is not valid, a cached bitmap is shown if one exists.
                final Bitmap pageBitmap0 = bs.getCachedBitmap(pos);
                if (pageBitmap0 != null) {
                    lockAndDraw(new CanvasAction() {
                        @Override
                        public void draw(Canvas canvas) {
                            if (canvas != null) {
                                canvas.drawBitmap(pageBitmap0, 0, 0, ZLAndroidWidget.getPaint(ZLAndroidWidget.this));
                                remaining -= 1;
                                if (remaining < 0) {
                                    finished = true;
                                }
                            }

                            ActionMap widgetHolder = (ActionMap) ReaderHolder.instance;
                            if (widgetHolder != null) {
                                PageView pageView = widgetHolder.pageView;
                                ZLAndroidWidget.this.drawPage(pageView);
                            }
                        }
                    });
                } else {
                    final ReaderController controller = (ReaderController) ConfigReader.getInstance(ZLAndroidWidget.this.getContext()).controller;
                    // With no controller or no current profile, this pass returns without drawing
                    // or finishing.
                    if (controller == null) {
                        return;
                    }
                    if (controller.getCurrentProfile() == null) {
                        return;
                    }

                    lockAndDraw(new CanvasAction() {
                        @Override
                        public void draw(Canvas canvas) {
                            if (canvas != null) {
                                Argb argb = controller.getCurrentProfile().background.getValue();
                                // The profile's Argb components are packed into an Android colour
                                // int to fill the whole canvas.
                                canvas.drawColor(Color.argb(argb.alpha, argb.red, argb.green, argb.blue));
                                remaining -= 1;
                                if (remaining < 0) {
                                    finished = true;
                                }
                            }

                            ActionMap widgetHolder = (ActionMap) ReaderHolder.instance;
                            if (widgetHolder != null) {
                                PageView pageView = widgetHolder.pageView;
                                ZLAndroidWidget.this.drawPage(pageView);
                            }
                        }
                    });
                }
            }
        }

        @Override
        public RunMode getRunMode() {
            // Repeat mode means run3 is invoked again on later passes; the only exits are the
            // finished assignments above.
            return RunMode.Repeat;
        }
    }

}
