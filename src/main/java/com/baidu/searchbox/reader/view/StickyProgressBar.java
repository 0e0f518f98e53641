/*
 * Turns the inherited slide bar into a stepped selector with levelCount evenly spaced stops,
 * numbered from levelBase. onSizeChanged lays the stops out in levelCoords. Touches go through
 * handleTouch into moveToX, which snaps x to the nearest stop, records currentLevel and
 * levelIndex, and converts x into the inherited progressPercent. dispatchTouchEvent reports start,
 * update and end to an optional OnScaleChangeListener. drawOverlay paints a tick on each interior
 * stop, coloured by whether the progress point has passed it.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class StickyProgressBar extends SlideProgressBar {

    /**
     * Level number of the first stop; a snap in moveToX sets currentLevel to levelBase plus
     * levelIndex.
     */
    public int levelBase = 1;

    /**
     * Stays 0 until setLevels, and onSizeChanged builds no coordinates while it is 0.
     */
    public int levelCount;
    // every four float as: levelcoord[x1, y1, x2, y2]
    public float[] levelCoords;
    public int currentLevel = levelBase;
    public int levelIndex;
    public int reachedColor = defaultReachedColor;
    public int unreachedColor = defaultUnreachedColor;

    public OnScaleChangeListener scaleChangeListener;

    @Override
    public void drawOverlay(Canvas canvas) {
        paint.setStrokeWidth(3);
        for (int i = 0; i < levelCount; i ++) {
            if (i == 0 || i == levelCount - 1) {
                continue;
            }
            float startX = levelCoords[i*4];
            float startY = levelCoords[i*4 + 1];
            float endX = levelCoords[i*4 + 2];
            float endY = levelCoords[i*4 + 3];
            // A tick is drawn in reachedColor only when the progress point lies strictly to its
            // right; a tick exactly under the point keeps unreachedColor.
            paint.setColor(endX < getProgressPointX() ? reachedColor : unreachedColor);
            canvas.drawLine(startX, startY, endX, endY, paint);
            paint.setColor(Color.BLACK);
        }
    }

    public void setColors(int reachedColor, int unreachedColor) {
        this.reachedColor = reachedColor;
        this.unreachedColor = unreachedColor;
        invalidate();
    }

    /**
     * Two stops is the minimum because layout divides the free width by count - 1. If the view
     * already has a width, coordinates are rebuilt at once through onSizeChanged; otherwise the
     * first layout builds them.
     */
    public void setLevels(int base, int count) {
        if (count < 2) {
            throw new IllegalArgumentException("The levels cannot less than 2.");
        }
        levelBase = base;
        levelCount = count;
        if (getWidth() > 0) {
            onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        }
    }

    /**
     * With isLevelPoint, x is clamped to the first and last stops, or else snapped to the nearer
     * of the two stops around it, with ties going left. Example: stops at 20, 220 and 420 and x =
     * 150 give 130 > 70, so x becomes 220 and levelIndex becomes 1. This path reads levelCoords,
     * so the coordinates must already be built.
     */
    public final void moveToX(float x, boolean isLevelPoint) {
        if (isLevelPoint) {
            if (x <= levelCoords[0]) {
                x = levelCoords[0];
                currentLevel = levelBase;
                levelIndex = 0;
            } else if (x >= levelCoords[(levelCount-1)*4]) {
                x = levelCoords[(levelCount-1)*4];
                currentLevel = levelBase + levelCount - 1;
                levelIndex = levelCount - 1;
            } else {
                for (int i = 0; i < levelCount - 1; i++) {
                    float leftX = levelCoords[i*4];
                    float rightX = levelCoords[(i+1)*4];
                    if (x >= leftX && x <= rightX) {
                        if (x - leftX > rightX - x) {
                            x = rightX;
                            currentLevel = levelBase + i + 1;
                            levelIndex = i + 1;
                        } else {
                            x = leftX;
                            currentLevel = levelBase + i;
                            levelIndex = i;
                        }
                        break;
                    }
                }
            }
        }

        // Maps x linearly between the inherited minProgress and maxProgress onto 0..100 and clamps
        // it. progressChanged lets dispatchTouchEvent skip update callbacks when a move lands on
        // the same stop.
        float progress = (x - minProgress) * 100 / (maxProgress - minProgress);
        progress = progress <= 0 ? 0 : progress;
        progress = progress >= 100 ? 100 : progress;
        progressChanged = progressPercent != progress;
        if (progressChanged) {
            progressPercent = progress;
            invalidate();
        }
    }

    @Override
    public void handleTouch(MotionEvent event) {
        moveToX(event.getX(), true);
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (levelCount > 0 && getWidth() > 0) {
            levelCoords = new float[levelCount * 4];
            // The stops span the width minus one height, inset by half the height on each side.
            // Example: width 440, height 40 and 3 levels give a spacing of 200 and stops at x =
            // 20, 220 and 420.
            float spaceWidth = (getWidth() - getHeight()) * 1.0f / (levelCount - 1);
            for (int i = 0; i < levelCount; i++) {
                levelCoords[i * 4] = spaceWidth * i + getHeight() / 2.0f;         // x1
                // Each tick is a 27-pixel vertical segment centred on the bar's height.
                levelCoords[i * 4 + 1] = (getHeight() - 27) / 2.0f;    // y1
                levelCoords[i * 4 + 2] = spaceWidth * i + getHeight() / 2.0f; // x2
                levelCoords[i * 4 + 3] = (getHeight() + 27) / 2.0f;    // y2
            }
        }

        // Re-snaps the progress to the stored currentLevel after a resize or setLevels, leaving
        // currentLevel and levelIndex unchanged.
        for (int i=0; levelCoords != null && i<levelCount; i++) {
            if (levelBase+i == currentLevel) {
                moveToX(levelCoords[i*4], false);
                break;
            }
        }
    }


    public StickyProgressBar(Context context) {
        this(context, null);
    }

    public StickyProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickyProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every event is consumed. Down and up always notify the listener, a move notifies only
        // when the snapped progress changed, and other actions such as cancel are ignored.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handleTouch(event);
                if (scaleChangeListener != null) {
                    scaleChangeListener.onScaleStart(currentLevel, levelIndex);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                handleTouch(event);
                if (scaleChangeListener != null && progressChanged) {
                    scaleChangeListener.onScaleUpdate(currentLevel, levelIndex);
                }
                break;
            case MotionEvent.ACTION_UP:
                handleTouch(event);
                if (scaleChangeListener != null) {
                    scaleChangeListener.onScaleEnd(currentLevel, levelIndex);
                }
                break;
        }
        return true;
    }

    public interface OnScaleChangeListener {
        void onScaleStart(int level, int levelIndex);
        void onScaleEnd(int level, int levelIndex);
        void onScaleUpdate(int level, int levelIndex);
    }

    public void setOnScaleChangeListener(OnScaleChangeListener listener) {
        this.scaleChangeListener = listener;
    }

    /**
     * Clamps scale into levelBase..levelBase + levelCount - 1; for example, with base 1 and count
     * 5, setScale(9) gives 5 and setScale(0) gives 1. levelIndex is not updated here. Before
     * layout only currentLevel is stored, and onSizeChanged applies it later.
     */
    public void setScale(int scale) {
        currentLevel = scale > levelBase ? scale : levelBase;
        currentLevel = currentLevel < levelBase + levelCount - 1 ? currentLevel : levelBase + levelCount - 1;
        for (int i=0; i<levelCount; i++) {
            if (levelCoords == null) {
                break;
            }
            if (levelBase+i == currentLevel) {
                moveToX(levelCoords[i*4], false);
            }
        }
        invalidate();
    }

}
