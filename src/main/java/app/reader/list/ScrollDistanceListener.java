package app.reader.list;

import androidx.recyclerview.widget.RecyclerView;

/** A list scroll listener that keeps the scroll state and the distances scrolled up and down. */
public abstract class ScrollDistanceListener extends RecyclerView.OnScrollListener {
    public int scrollState;
    public int upScrollDistance;
    public int downScrollDistance;
}
