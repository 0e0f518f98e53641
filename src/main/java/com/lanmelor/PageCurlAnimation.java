/*
 * Draws an animated page turn over two page bitmaps, either as a straight vertical fold
 * (drawSimpleCurl) or as a curl lifted from the top-right or bottom-right corner (the rest of
 * drawCurl). drawContent is the drawing entry point: it calls drawCurl, which fetches the page and
 * ad bitmaps, copies them below API 26 through a soft-reference cache, stores them and picks one
 * of the two styles. startScroll and updateDragPosition set downX/downY and currentX/currentY.
 * setupAnimation then moves currentX/currentY for a given time until a bound is passed, and then
 * clears the stored bitmaps. setupAnimation stops the scroll while those bitmaps are null, so
 * drawCurl must run first; setMode resets the view size, the animation start and the cache.
 */
package com.lanmelor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.os.Build;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import reader.controller.ReaderController;
import reader.engine.core.page.turn.ChapterPosition;
import reader.engine.core.page.turn.PageTurnMode;
import app.view.scroll.PageTurnAnimation;
import app.view.scroll.ScrollState;

/**
 * The geometry treats viewWidth - cornerX as the right page edge throughout; downX, downY,
 * currentX, currentY, scrollDirection, animStartTime and the other view and timing fields used
 * here are inherited from PageTurnAnimation.
 */
public class PageCurlAnimation extends PageTurnAnimation {

    /**
     * These are black with alpha 205, 51, 26 and 0; the dark one is used only for the shadow under
     * the lifted corner, and the medium one only for the straight fold's outer shadow.
     */
    public static final int SHADOW_DARK_COLOR = Color.argb(205, 0, 0, 0);
    public static final int SHADOW_MEDIUM_COLOR = Color.argb(51, 0, 0, 0);
    public static final int SHADOW_LIGHT_COLOR = Color.argb(26, 0, 0, 0);
    public static final int TRANSPARENT_COLOR = Color.argb(0, 0, 0, 0);
    public final Paint bitmapPaint = new Paint();
    public final Path leftClipPath = new Path();
    public final Path rightClipPath = new Path();
    /**
     * mirrorPaint draws the flipped page back at alpha 32 over an opaque backColor fill, so the
     * reversed content shows only faintly.
     */
    public final Paint mirrorPaint;
    public final Paint shadowPaint = new Paint();
    /**
     * backColor is recomputed on every fold or curl draw, from the reader profile background when
     * a controller with a profile exists, otherwise from the average color of a page bitmap.
     */
    public int backColor;
    /**
     * firstBitmap and secondBitmap hold the bitmaps of the last drawCurl call; setupAnimation
     * stops the scroll while either is null and sets both to null when the animation passes a
     * bound.
     */
    public Bitmap firstBitmap;
    public Bitmap secondBitmap;
    /**
     * useOffscreenBuffer only ever turns true, in drawContent's catch.
     */
    public volatile boolean useOffscreenBuffer = false;
    public Bitmap offscreenBitmap;
    /**
     * Soft references let the garbage collector drop a copy; copyToSoftwareBitmap then makes it
     * again, and setMode empties the map.
     */
    public Map<String, SoftReference<Bitmap>> bitmapCache = new HashMap<String, SoftReference<Bitmap>>();
    public long creationTime;

    public PageCurlAnimation(BitmapSource config) {
        super(config);
        shadowPaint.setStyle(Paint.Style.FILL);
        mirrorPaint = new Paint();
        mirrorPaint.setAntiAlias(false);
        mirrorPaint.setAlpha(32);
    }

    @Override
    public void updateDragPosition(int x, int y) {
        // During manual scrolling, the first move pushes downX to viewWidth or -viewWidth, so
        // later comparisons of downX with any x inside the view keep the direction of that first
        // move; e.g. width 1080, down at 500 and a move to 480 set downX to 1080, and a later x of
        // 700 still compares as smaller.
        if (scrollState == ScrollState.ManualScrolling) {
            currentX = x;
            currentY = y;
            if (downX > x) {
                downX = viewWidth;
            } else {
                if (downX < x) {
                    downX = -viewWidth;
                }
            }
        }
    }

    @Override
    public void startScroll(final Integer targetX, final Integer targetY) {
        // A targetX inside the page is kept but capped at 3 pixels short of viewWidth - cornerX,
        // and a targetX of 0 becomes 3. A missing or out-of-range targetX gives that capped edge
        // when scrollDirection is negative and 0 otherwise.
        int startX = 3;
        if (targetX != null && targetX <= viewWidth - cornerX) {
            if (targetX != 0) {
                startX = viewWidth - cornerX - 3;
                if (targetX <= startX) {
                    startX = targetX;
                }
            }
        } else if (scrollDirection < 0) {
            startX = viewWidth - cornerX - 3;
        } else {
            startX = 0;
        }

        // currentX is placed one pixel past startX in the scroll direction so that downX and
        // currentX differ; e.g. width 1080, cornerX 0, no targetX and scrollDirection -1 give
        // downX 1077 and currentX 1076, which resolveDirection reports as next.
        int dragX = scrollDirection < 0 ? startX - 1 : startX + 1;

        int startY;
        int targetY_;

        // Without targetY both y values sit at half the height, e.g. 960 for 1920, which lies
        // between drawCurl's 640 and 1280, so such a scroll is drawn by drawSimpleCurl.
        if (targetY == null) {
            targetY_ = viewHeight / 2;
            startY = targetY_;
        } else {
            startY = targetY;
            targetY_ = targetY;
        }

        downX = startX;
        downY = startY;
        currentX = dragX;
        currentY = targetY_;
    }

    /**
     * bottomBitmap fills the view, topBitmap shows left of splitPoint, and the band from
     * splitPoint to shadowPos shows the flipped back of topBitmap over backColor, with gradients
     * shading both fold lines and the band.
     */
    public final void drawSimpleCurl(final Canvas canvas, final Bitmap topBitmap, final Bitmap bottomBitmap) {
        final int shadowWidth = 80;
        int totalWidth = Math.max(1, viewWidth - cornerX);
        final int secondShadowWidth = 18;

        int splitPoint = currentX;
        if (splitPoint > viewWidth - cornerX) {
            splitPoint = viewWidth - cornerX;
        }

        // The band is 40% of the distance from the fold to the right edge; e.g. viewWidth 1000,
        // cornerX 0 and currentX 600 give shadowOffset 160 and shadowPos 760. A drag toward the
        // previous page moves both left by that offset, to 440 and 600, so the band's right edge
        // stays at currentX.
        int shadowOffset = (int) ((totalWidth - splitPoint) * 0.4);
        int shadowPos = splitPoint + shadowOffset;

        if (getDragDirection() == ChapterPosition.previous) {
            shadowPos -= shadowOffset;
            splitPoint -= shadowOffset;
        }

        // Draw bottom bitmap
        canvas.drawBitmap(bottomBitmap, 0, 0, bitmapPaint);

        // Top part - original bitmap
        leftClipPath.rewind();
        // This rectangle runs from the left edge to splitPoint; drawing topBitmap inside it leaves
        // the bottom page visible to the right of the band.
        leftClipPath.moveTo(splitPoint, 0);
        leftClipPath.lineTo(splitPoint, viewHeight);
        leftClipPath.lineTo(0, viewHeight);
        leftClipPath.lineTo(0, 0);

        // Each clip is wrapped in save and restore, so the next clip starts again from the full
        // canvas.
        canvas.save();
        canvas.clipPath(leftClipPath);

        canvas.drawBitmap(topBitmap, 0, 0, bitmapPaint);

        canvas.restore();

        // Bottom part.
        final ReaderController controller = (ReaderController) ReaderHolder.instance;
        if (controller != null && controller.getCurrentProfile() != null) {
            backColor = MathUtils.toArgb(controller.getCurrentProfile().background.getValue());
        } else {
            final Argb color = MathUtils.averageColor(topBitmap);
            backColor = Color.argb(color.alpha, color.red, color.green, color.blue);
        }

        rightClipPath.rewind();
        rightClipPath.moveTo(shadowPos, 0);
        rightClipPath.lineTo(shadowPos, viewHeight);
        rightClipPath.lineTo(splitPoint, viewHeight);
        rightClipPath.lineTo(splitPoint, 0);

        canvas.save();
        canvas.clipPath(rightClipPath);

        // The opaque fill must come before the alpha-32 mirrored draw; without it the bottom page
        // would show through the band.
        canvas.drawColor(backColor);

        canvas.restore();

        canvas.save();
        canvas.clipPath(rightClipPath);

        Matrix matrix = new Matrix();
        // Mirroring about the view centre and then shifting by splitPoint - cornerX maps column
        // viewWidth - cornerX of topBitmap onto splitPoint (exactly when viewWidth is even), with
        // columns further left landing further right, like the back of the turned page.
        matrix.postScale(-1, 1, viewWidth / 2, viewHeight / 2);
        matrix.postTranslate(splitPoint - cornerX, 0);

        canvas.drawBitmap(topBitmap, matrix, mirrorPaint);

        canvas.restore();

        // Draw the edge shadows
        shadowPaint.setShader(new LinearGradient(shadowPos, 0, shadowPos + shadowWidth, 0, SHADOW_MEDIUM_COLOR, TRANSPARENT_COLOR, Shader.TileMode.CLAMP));
        // The medium shadow fades over 80 pixels to the right of the band; the light one fades
        // over 18 pixels leftward from splitPoint onto the flat top page.
        canvas.drawRect(shadowPos, 0, shadowPos + shadowWidth, viewHeight, shadowPaint);
        shadowPaint.setShader(new LinearGradient(splitPoint, 0, splitPoint - secondShadowWidth, 0, SHADOW_LIGHT_COLOR, TRANSPARENT_COLOR, Shader.TileMode.CLAMP));
        canvas.drawRect(splitPoint, 0, splitPoint - secondShadowWidth, viewHeight, shadowPaint);

        // Page shadow
        float circleWidth = shadowPos - splitPoint;
        // 0.125 plus 0.375 is 0.5, so shadowLeft lies about half the band width left of shadowPos
        // (each part is truncated separately) and is kept at 1 or more; e.g. a band from 600 to
        // 760 gives 760 - 20 - 60 = 680.
        int shadowLeft = shadowPos - (int) (circleWidth * 0.125f) - (int) (circleWidth * 0.375f);
        shadowLeft = shadowLeft > 0 ? shadowLeft : 1;

        // Three evenly spaced colors put the light peak at the centre of shadowLeft..shadowPos,
        // which is 720 in that example.
        shadowPaint.setShader(new LinearGradient(shadowLeft, 0, shadowPos, 0, new int[]{TRANSPARENT_COLOR, SHADOW_LIGHT_COLOR, TRANSPARENT_COLOR}, null, Shader.TileMode.CLAMP));
        canvas.drawRect(shadowLeft, 0, shadowPos, viewHeight, shadowPaint);
    }

    @Override
    public ChapterPosition resolveDirection(int screenX, int screenY) {
        if (mode == null) {
            return ChapterPosition.current;
        }
        if (downX > screenX) {
            return ChapterPosition.next;
        } else if (downX < screenX) {
            return ChapterPosition.previous;
        }
        return ChapterPosition.current;
    }

    /**
     * Draws one frame onto canvas and stores the bitmaps it used for setupAnimation; nothing is
     * drawn when either source bitmap is missing.
     */
    public final void drawCurl(Canvas canvas) {
        final Bitmap b1 = getPageBitmap();
        final Bitmap b2 = getBitmapWithAd();

        if (b1 == null || b2 == null)
            return;

        firstBitmap = b1;
        secondBitmap = b2;

        System.currentTimeMillis();
        // Below API 26 the page is drawn from mutable ARGB_8888 copies. A copy that has been
        // collected is made again, and if no copy can be made the frame is skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            firstBitmap = copyToSoftwareBitmap(b1);
            secondBitmap = copyToSoftwareBitmap(b2);
        }
        if (firstBitmap == null || secondBitmap == null) {
            return;
        }
        // A drag toward the previous page always uses the straight fold with the page bitmap on
        // top. A next-page drag that began in the middle third of the height uses it with the
        // bitmaps swapped. Only drags that begin in the top or bottom third reach the corner curl
        // below.
        if (getDragDirection() == ChapterPosition.previous) {
            drawSimpleCurl(canvas, firstBitmap, secondBitmap);
            return;
        }
        if ((downY > viewHeight / 3) && (downY < (viewHeight / 3) * 2)) {
            drawSimpleCurl(canvas, secondBitmap, firstBitmap);
            return;
        }
        canvas.drawBitmap(firstBitmap, 0, 0, bitmapPaint);

        int rectWidth = viewWidth - cornerX;
        int rectHeight = viewHeight;
        // The curl is anchored at the top-right corner (y 0) when the drag began in the upper half
        // and at the bottom-right corner (y viewHeight) otherwise; verticalCurlLimit is the
        // opposite horizontal edge.
        int curlCenterY = downY > rectHeight / 2 ? rectHeight - 0 : 0;
        int verticalCurlLimit = Math.abs(rectHeight - curlCenterY);

        /* Boundaries for current point */
        int cornerDeltaX;
        int cornerDeltaY;

        if (currentX > rectWidth) {
            cornerDeltaX = rectWidth;
        } else {
            cornerDeltaX = currentX;
        }
        int remainingX = rectWidth - cornerDeltaX;
        // The argument to curlLimit shrinks as the point moves right; e.g. rectWidth 900 and
        // currentX 600 pass 900*300/3 + 600 = 90600, while currentX 900 passes only 900.
        float curlLimit = MathUtils.squareRoot((float) rectWidth * remainingX / 3f + cornerDeltaX);
        // For a top corner, cornerDeltaY is currentY capped at curlLimit; for a bottom corner, it
        // is raised to at least rectHeight - curlLimit.
        if (curlCenterY == 0) {
            if (currentY > curlLimit) {
                cornerDeltaY = (int) curlLimit;
            } else {
                cornerDeltaY = currentY;
            }
        } else {
            if ((rectHeight - currentY) > curlLimit) {
                cornerDeltaY = (int) (rectHeight - curlLimit);
            } else {
                cornerDeltaY = currentY;
            }
        }

        int deltaX = cornerDeltaX - rectWidth;
        // midX and midY are at least 1, so the divisions below never divide by zero when the point
        // lies on the corner's row or column.
        int midX = Math.max(1, Math.abs(deltaX));
        int deltaY = cornerDeltaY - curlCenterY;
        int midY = Math.max(1, Math.abs(deltaY));
        // The fold line is the perpendicular bisector of the segment from the corner to the
        // dragged point, and it meets the corner's edge (dx² + dy²)/(2·dx) from the corner,
        // written here as (dy²/dx + dx)/2 in int arithmetic. E.g. corner (900, 0) and point (600,
        // 300) give xGeomDepth 300 and foundX 600, and yGeomDepth 300 gives mirrorY 300; the line
        // y = x - 600 passes through both.
        int xGeomDepth = ((midY * midY) / midX + midX) / 2;
        int foundX = xGeomDepth;
        if (rectWidth != 0) {
            foundX = rectWidth - xGeomDepth;
        }
        int yGeomDepth = (midX * midX / midY + midY) / 2;
        // mirrorY is where the fold meets the right edge, measured down from y 0 or up from the
        // bottom corner.
        int mirrorY = curlCenterY != 0 ? curlCenterY - yGeomDepth : yGeomDepth;

        float leftXA = cornerDeltaX - foundX;
        float leftYA = deltaY;
        // offsetX is half the length from the dragged point to (foundX, curlCenterY), and offsetY
        // is half the length to (rectWidth, mirrorY). The signs make foldX and mirrorEdgeY move
        // away from the corner: offsetY is negated for a top corner so that mirrorEdgeY moves
        // down.
        float offsetX = MathUtils.squareRoot(leftYA * leftYA + leftXA * leftXA) / 2;
        if (rectWidth == 0) {
            offsetX = -offsetX;
        }
        float rightXA = deltaX;
        int rightYAValue = cornerDeltaY - mirrorY;
        float rightYA = rightYAValue;
        float offsetY = MathUtils.squareRoot(rightYA * rightYA + rightXA * rightXA) / 2;
        if (curlCenterY == 0) {
            offsetY = -offsetY;
        }

        // The atan2 result is turned into degrees by the 180/π factor and negated, with 180 added
        // for a bottom corner; in the example deltaX -300 and 300 - 300 = 0 give -90 degrees, so
        // skewDegrees is 90.
        double skewDegreesD = -(float) Math.atan2(deltaX, rightYAValue) * 57.29577951308232;
        if (curlCenterY != 0) {
            skewDegreesD = skewDegreesD + 180;
        }
        float skewDegrees = (float) skewDegreesD;

        // Each curl edge point lies one eighth of the way from a fold edge point toward the
        // dragged point, pulled a further quarter offset away from the corner; these points bound
        // the visible back of the curl.
        float curlEdgeLeftX = (7 * foundX + cornerDeltaX - 2 * offsetX) / 8;
        float curlEdgeLeftY = (7 * curlCenterY + cornerDeltaY) / 8;

        float curlEdgeRightX = (7 * rectWidth + cornerDeltaX) / 8;
        float curlEdgeRightY = (7 * mirrorY + cornerDeltaY - 2 * offsetY) / 8;

        // tryLeft and tryMid are the midpoints between the dragged point and the two fold edge
        // points, computed in int arithmetic so that halves are truncated; tryRight is the dragged
        // point itself.
        float tryXLeft = (cornerDeltaX + foundX) / 2;
        int cornerSumY = cornerDeltaY + curlCenterY;
        float tryYLeft = cornerSumY / 2;
        float tryXMid = (cornerDeltaX + rectWidth) / 2;
        float tryYMid = (cornerDeltaY + mirrorY) / 2;
        float tryXRight = cornerDeltaX;
        float tryYRight = cornerDeltaY;

        float slopeLeft = calculateSlope(tryXRight, tryYRight, curlEdgeLeftX, curlEdgeLeftY);
        float slopeMid = calculateSlope(curlEdgeLeftX, curlEdgeLeftY, curlEdgeRightX, curlEdgeRightY);
        float slopeRight = calculateSlope(tryXRight, tryYRight, curlEdgeRightX, curlEdgeRightY);
        // calculateSlope returns distances, so these are the side lengths of the triangle formed
        // by the dragged point and the two curl edge points. heightHina is its semi-perimeter and
        // the product is Heron's s(s-a)(s-b)(s-c), so circleRadius, twice the area over slopeMid,
        // is the distance from the dragged point to the line between the curl edge points.
        float heightHina = (slopeLeft + slopeMid + slopeRight) / 2;
        float circleRadius = MathUtils.squareRoot((heightHina - slopeRight) * ((heightHina - slopeMid) * ((heightHina - slopeLeft) * heightHina))) * 2 / slopeMid;

        // diagonal is the distance from the dragged point to the corner. From the dragged point,
        // firstTry lies circleRadius toward the corner, secondTry halfway to it, and lightGuard
        // rollbackLimit (18) pixels away from it.
        float diagonal = MathUtils.squareRoot(midY * midY + midX * midX);
        int firstTryX = (int) (remainingX * circleRadius / diagonal + tryXRight);
        int edgeDeltaY = curlCenterY - cornerDeltaY;
        int firstTryY = (int) (edgeDeltaY * circleRadius / diagonal + tryYRight);
        int secondTryX = remainingX / 2 + cornerDeltaX;
        int secondTryY = edgeDeltaY / 2 + cornerDeltaY;
        int rollbackLimit = 18;
        int lightGuardX = (int) (tryXRight - remainingX * rollbackLimit / diagonal);
        int lightGuardY = (int) (tryYRight - edgeDeltaY * rollbackLimit / diagonal);

        float mirrorEdgeY = mirrorY - offsetY;
        float foldX = foundX - offsetX;

		/*
		 * Start drawing:
		 * Draw the shadow on the page on which the curl will be applied.
		 * While doing so, select the "curl area" first.
		 */

        leftClipPath.rewind();
        // This outline follows both fold curves and closes through the corner (rectWidth,
        // curlCenterY); the far-edge vertices are added only when a fold point lies at least a
        // full height or width away.
        leftClipPath.moveTo(tryXRight, tryYRight);
        leftClipPath.lineTo(tryXMid, tryYMid);
        leftClipPath.quadTo(rectWidth, mirrorY, rectWidth, mirrorEdgeY);
        if (Math.abs(mirrorEdgeY - curlCenterY) >= viewHeight) {
            leftClipPath.lineTo(rectWidth, verticalCurlLimit);
        }
        leftClipPath.lineTo(rectWidth, curlCenterY);
        if (Math.abs(foldX - rectWidth) >= rectWidth) {
            leftClipPath.lineTo(0, curlCenterY);
        }
        leftClipPath.lineTo(foldX, curlCenterY);
        leftClipPath.quadTo(foundX, curlCenterY, tryXLeft, tryYLeft);

        canvas.save();
        canvas.clipPath(leftClipPath);
        // The gradient is dark at the dragged point and fades to transparent at the midpoint
        // toward the corner, beyond which CLAMP keeps it transparent.
        shadowPaint.setShader(new LinearGradient(secondTryX, secondTryY, tryXRight, tryYRight, TRANSPARENT_COLOR, SHADOW_DARK_COLOR, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, viewWidth, viewHeight, shadowPaint);
        canvas.restore();

		/*
		 * Start drawing:
		 * Draw the visible part of the next page, i.e. the part which
		 * is outside the curl area.
		 */
        leftClipPath.rewind();
        // This outline shares the fold curves with the one above but closes through the opposite
        // edge and the left edge; each far-edge condition is the exact negation of the earlier
        // one, so every optional vertex appears in exactly one of the two outlines.
        leftClipPath.moveTo(tryXRight, tryYRight);
        leftClipPath.lineTo(tryXMid, tryYMid);
        leftClipPath.quadTo(rectWidth, mirrorY, rectWidth, mirrorEdgeY);
        if (Math.abs(mirrorEdgeY - curlCenterY) < viewHeight) {
            leftClipPath.lineTo(rectWidth, verticalCurlLimit);
        }
        leftClipPath.lineTo(0, verticalCurlLimit);
        if (Math.abs(foldX - rectWidth) < rectWidth) {
            leftClipPath.lineTo(0, curlCenterY);
        }
        leftClipPath.lineTo(foldX, curlCenterY);
        leftClipPath.quadTo(foundX, curlCenterY, tryXLeft, tryYLeft);

        canvas.save();
        canvas.clipPath(leftClipPath);
        canvas.drawBitmap(secondBitmap, 0, 0, bitmapPaint);
        canvas.restore();


		/*
		 * Start drawing:
		 * Draw the "curl area" of the current page with gradient.
		 */
        final ReaderController controller = (ReaderController) ReaderHolder.instance;
        // Unlike in drawSimpleCurl, the fallback averages secondBitmap, the bitmap whose flipped
        // image fills the curl.
        if (controller != null && controller.getCurrentProfile() != null) {
            backColor = MathUtils.toArgb(controller.getCurrentProfile().background.getValue());
        } else {
            final Argb color = MathUtils.averageColor(secondBitmap);
            backColor = Color.argb(color.alpha, color.red, color.green, color.blue);
        }

        rightClipPath.rewind();
        rightClipPath.moveTo(tryXRight, tryYRight);
        rightClipPath.lineTo(tryXMid, tryYMid);
        // These control points, three quarters of the way from the fold edge points toward the
        // dragged point, shape the curl's two curved sides; the edge shadow outlines below reuse
        // them.
        float rightControlX = (rectWidth * 3 + cornerDeltaX) / 4;
        float rightControlY = (mirrorY * 3 + cornerDeltaY) / 4;
        rightClipPath.quadTo(rightControlX, rightControlY, curlEdgeRightX, curlEdgeRightY);
        rightClipPath.lineTo(curlEdgeLeftX, curlEdgeLeftY);
        float leftControlX = (foundX * 3 + cornerDeltaX) / 4;
        float leftControlY = (curlCenterY * 3 + cornerDeltaY) / 4;
        rightClipPath.quadTo(leftControlX, leftControlY, tryXLeft, tryYLeft);

        canvas.save();
        canvas.clipPath(rightClipPath);
        // As in drawSimpleCurl, the opaque fill under the alpha-32 bitmap hides the pages beneath
        // the curl.
        canvas.drawColor(backColor);
        canvas.restore();

        canvas.save();
        canvas.clipPath(rightClipPath);

        Matrix matrix = new Matrix();
        // Flipping about y 0 and shifting by (deltaX, cornerDeltaY + curlCenterY) maps the bitmap
        // point (rectWidth, curlCenterY) onto the dragged point, and the rotation by skewDegrees
        // about that point keeps it there.
        matrix.postScale(1, -1);
        matrix.postTranslate(rightXA, cornerSumY);
        matrix.postRotate(skewDegrees, tryXRight, tryYRight);

        canvas.drawBitmap(secondBitmap, matrix, mirrorPaint);

        canvas.restore();

		/*
		 * Start drawing:
		 * Draw the shaded part right under the area where
         * will be curled.
         *
		 */
        int lightX = (firstTryX - cornerDeltaX) / 2 + cornerDeltaX;
        int lightY = (firstTryY - cornerDeltaY) / 2 + cornerDeltaY;

        canvas.save();
        canvas.clipPath(rightClipPath);

        shadowPaint.setShader(new LinearGradient(lightX, lightY, firstTryX, firstTryY, new int[]{TRANSPARENT_COLOR, SHADOW_LIGHT_COLOR, TRANSPARENT_COLOR}, new float[]{0, 0.75f, 1}, Shader.TileMode.CLAMP));

        canvas.drawRect(0, 0, viewWidth, viewHeight, shadowPaint);
        canvas.restore();


		/*
		 * Start drawing:
		 * Draw the edges of the "curl area" which is near the upper-right
		 * end of the "curl area".
		 */

        Shader shader = new LinearGradient(tryXRight, tryYRight, cornerDeltaX + rollbackLimit, tryYRight, SHADOW_LIGHT_COLOR, TRANSPARENT_COLOR, Shader.TileMode.CLAMP);
        rightClipPath.rewind();
        rightClipPath.moveTo(tryXRight, tryYRight);
        rightClipPath.lineTo(tryXMid, tryYMid);
        rightClipPath.quadTo(rightControlX, rightControlY, curlEdgeRightX, curlEdgeRightY);
        // lightGuard is the vertex shared by the two edge regions, so together they split the curl
        // back.
        rightClipPath.lineTo(lightGuardX, lightGuardY);

        Matrix matrix1 = new Matrix();
        matrix1.postRotate(skewDegrees, tryXRight, tryYRight);
        shader.setLocalMatrix(matrix1);
        shadowPaint.setShader(shader);

        canvas.save();
        canvas.clipPath(rightClipPath);
        canvas.drawRect(0, 0, viewWidth, viewHeight, shadowPaint);
        canvas.restore();

		/*
		 * Start drawing:
		 * Draw the edges of the "curl area" which is near the lower-right
		 * end of the "curl area".
		 */
        float translateAngle = curlCenterY == 0 ? -270 : 270;

        rightClipPath.rewind();
        rightClipPath.moveTo(tryXRight, tryYRight);
        rightClipPath.lineTo(lightGuardX, lightGuardY);
        rightClipPath.lineTo(curlEdgeLeftX, curlEdgeLeftY);
        rightClipPath.quadTo(leftControlX, leftControlY, tryXLeft, tryYLeft);

        Matrix matrix2 = new Matrix();
        matrix2.postRotate(translateAngle + skewDegrees, tryXRight, tryYRight);
        // The two regions share one shader object, so its local matrix is replaced before each
        // setShader and draw.
        shader.setLocalMatrix(matrix2);
        shadowPaint.setShader(shader);

        canvas.save();
        canvas.clipPath(rightClipPath);
        canvas.drawRect(0, 0, viewWidth, viewHeight, shadowPaint);
        canvas.restore();
    }

    // Distance between the two points.
    public final float calculateSlope(float x1, float y1, float x2, float y2) {
        float differenceX = x1 - x2;
        float differenceY = y1 - y2;

        return (MathUtils.squareRoot((differenceY * differenceY + differenceX * differenceX)));
    }

    @Override
    public void setupAnimation(long currentTime) {
        // With no stored bitmaps there is nothing to animate, so the scroll is stopped.
        if (secondBitmap == null || firstBitmap == null) {
            stopScroll();
            return;
        }
        // Start values are captured only when animStartTime is exactly 0. The -1 set by setMode
        // skips this block and keeps animCurrent at 0.
        if (animStartTime == 0) {
            animStartTime = currentTime;
            int maxWidth = viewWidth - cornerX;
            animStartX = currentX;
            float halfShadowWidth = maxWidth;
            // startY has the same form as drawCurl's curlLimit, so animStartY starts inside the
            // bound that drawCurl applies: capped at startY for a top corner and raised to at
            // least viewHeight - startY for a bottom corner.
            float startY = MathUtils.squareRoot((maxWidth - currentX) * halfShadowWidth / 3f + currentX);
            if (downY > viewHeight / 2) {
                if (currentY < viewHeight - startY) {
                    animStartY = (int) (viewHeight - startY);
                } else {
                    animStartY = (downY <= viewHeight / 2 && currentY > startY) ? (int) startY : currentY;
                }
            } else {
                animStartY = (downY <= viewHeight / 2 && currentY > startY) ? (int) startY : currentY;
            }
            int animDist;
            // Forward turns run to the right edge and backward ones to two thirds of the width
            // left of 0; e.g. width 1000, cornerX 0, currentX 400, scrollDirection -1 and
            // animDuration 500 give animDist 1066 and remainingDuration 533.
            if (scrollDirection > 0) {
                animDist = maxWidth - currentX;
            } else {
                animDist = (int) (halfShadowWidth * 0.6666667f + currentX);
            }
            remainingDuration = (long) ((double) (animDist < 0 ? 0 : animDist) / viewWidth * animDuration);
        }
        // Start values are captured even in a state that is not animated; only the position update
        // below waits for an animated state.
        if (!scrollState.animated) {
            return;
        }

        int animCurrent;
        // Once remainingDuration has passed, the distance becomes 5/3 of the page width plus 1,
        // which carries currentX past either stop bound from any start between 0 and the page
        // width.
        if (animStartTime <= 0) {
            animCurrent = 0;
        } else {
            long elapsed = currentTime - animStartTime;
            int rangeLimit = viewWidth - cornerX;
            if (elapsed > remainingDuration) {
                animCurrent = (int) (rangeLimit * 1.6666666f + 1.0f);
            } else {
                animCurrent = (int) ((double) elapsed / animDuration * viewWidth);
            }
        }

        int maxFlingWidth = viewWidth - cornerX;
        float maxFling = maxFlingWidth;
        int startX = animStartX;
        currentX = animCurrent * scrollDirection + startX;
        // For width 1000, sy is 216 from the top, or from the bottom for a drag that began in the
        // lower half.
        int sy = (int) (1.73201f * maxFling / 8.0f);
        sy = downY <= viewHeight / 2 ? sy : viewHeight - sy;
        float leftLimit = maxFling * -0.6666667f;
        int leftLimitX = (int) leftLimit;
        // currentY follows the straight line through (startX, animStartY) and (leftLimitX, sy),
        // evaluated at the new currentX; e.g. startX 400, animStartY 300, sy 216, leftLimitX -666
        // and currentX -133 give 84/1066*533 + 216 = 258, then clamped to 0..viewHeight.
        int newY = (int) ((float) (animStartY - sy) / (startX - leftLimitX) * (currentX - leftLimitX) + sy);
        currentY = newY;

        if (newY < 0) {
            currentY = 0;
        } else if (newY > viewHeight) {
            currentY = viewHeight;
        }

        // Passing either bound ends the animation and drops the stored bitmaps, so setupAnimation
        // stops at once until drawCurl stores new ones.
        if (currentX <= leftLimit || currentX >= maxFlingWidth) {
            stopScroll();
            secondBitmap = null;
            firstBitmap = null;
        }
    }

    @Override
    public void drawContent(Canvas canvas) {
        if (useOffscreenBuffer) {
            final Bitmap b1 = getPageBitmap();
            if (b1 == null)
                return;
            // The buffer is made again whenever the view size changes, using the page bitmap's
            // config, and is then drawn onto canvas as a whole.
            if (offscreenBitmap == null || offscreenBitmap.getWidth() != viewWidth || offscreenBitmap.getHeight() != viewHeight) {
                offscreenBitmap = Bitmap.createBitmap(viewWidth, viewHeight, b1.getConfig());
            }
            final Canvas offscreen = new Canvas(offscreenBitmap);
            drawCurl(offscreen);
            canvas.drawBitmap(offscreenBitmap, 0, 0, bitmapPaint);
        } else {
            try {
                drawCurl(canvas);
            } catch (UnsupportedOperationException e) {
                useOffscreenBuffer = true;
                // After the first UnsupportedOperationException this frame and every later one go
                // through the offscreen path, because only this catch sets the flag and setMode
                // leaves it as it is.
                drawContent(canvas);
            }
        }
    }

    @Override
    public void setMode(PageTurnMode mode, int width, int height, int cornerX) {
        this.mode = mode;
        this.viewWidth = width;
        this.viewHeight = height;
        this.cornerX = cornerX;

        // At -1, getAnimatedOffset returns 0; clearing bitmapCache drops copies made under the old
        // creationTime.
        this.animStartTime = -1;
        creationTime = System.currentTimeMillis();
        bitmapCache.clear();
    }

    @Override
    public int computeDelta(int touchX, int touchY, int topAreaHeight) {
        final ChapterPosition direction;
        if (mode == null) {
            direction = ChapterPosition.current;
        } else {
            // The direction is decided as in resolveDirection, and the result is the distance
            // still to cover; e.g. width 1080, downX 1080 and touchX 300 give next and 780.
            if (downX > touchX) {
                direction = ChapterPosition.next;
            } else if (downX < touchX) {
                direction = ChapterPosition.previous;
            } else {
                direction = ChapterPosition.current;
            }
        }

        if (direction == ChapterPosition.next) {
            return viewWidth - touchX;
        } else if (direction == ChapterPosition.previous) {
            return touchX;
        }
        return 0;
    }

    @Override
    public int getAnimatedOffset(long now) {
        // Same distance as animCurrent in setupAnimation; e.g. width 1000, animDuration 500 and
        // 250 elapsed give 500.
        if (animStartTime <= 0) {
            return 0;
        }
        long elapsed = now - animStartTime;
        int rangeLimit = viewWidth - cornerX;
        return elapsed > remainingDuration
                ? (int) (rangeLimit * 1.6666666f + 1.0f)
                : (int) ((double) elapsed / animDuration * viewWidth);
    }

    public final Bitmap copyToSoftwareBitmap(Bitmap b) {
        // The key includes creationTime, so entries made before the last setMode call never
        // match.
        final String key = creationTime + b.toString();
        // A missing entry and a cleared reference both lead to a new mutable ARGB_8888 copy; a
        // null copy is stored too, so the next call with this key tries to copy again.
        SoftReference<Bitmap> ref = bitmapCache.get(key);
        final Bitmap cached = ref == null ? null : ref.get();
        final Bitmap copy;
        if (cached == null) {
            copy = b.copy(Bitmap.Config.ARGB_8888, true);
            ref = new SoftReference<Bitmap>(copy);
            bitmapCache.put(key, ref);
        } else {
            copy = cached;
        }
        return copy;
    }
}
