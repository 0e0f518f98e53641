package ui.widget.popup.list;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * The list of a popup, able to take a touch stream that started on another view: the item under
 * the pointer is pressed while it moves, and clicked where it is lifted.
 */
public class PopupListView extends ListView {

    public PopupListView(Context context) {
        super(context);
    }

    /**
     * Returns whether the stream should keep coming: false once it is cancelled or the tracked
     * pointer is gone. The event is in this list's coordinates.
     */
    public boolean forwardEvent(MotionEvent event, int pointerId) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL) {
            clearPressed();
            return false;
        }
        int pointerIndex = event.findPointerIndex(pointerId);
        if (pointerIndex < 0) {
            clearPressed();
            return false;
        }
        int position = pointToPosition((int) event.getX(pointerIndex), (int) event.getY(pointerIndex));
        View child = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
        clearPressed();
        if (child == null) {
            return true;
        }
        if (action == MotionEvent.ACTION_UP) {
            performItemClick(child, position, getItemIdAtPosition(position));
        } else {
            child.setPressed(true);
            setSelection(position);
        }
        return true;
    }

    public void clearPressed() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setPressed(false);
        }
    }
}
