/*
 * Wraps the row binders of the download chapter list in one RecyclerView holder type and picks
 * which binder to build from the view type. createViewHolder maps type 1 to an interval row, 2 to
 * a chapter row and 3 to a bottom spacer row, each inflating its own layout and given the activity
 * and adapter.
 */
package app.novel.download.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;
import com.example.novelaarmerge.R;
import com.lanmelor.BottomEmptyHolder;
import com.lanmelor.DownloadHolder;
import com.lanmelor.ItemBinder;
import com.lanmelor.NovelDownloadIntervalHolder;

public class DownloadViewHolder  extends RecyclerView.ViewHolder{

    /**
     * Keeps the binder so callers can reach it; its itemView becomes this holder's row view.
     */
    public ItemBinder item;

    public DownloadViewHolder(ItemBinder item) {
        super(item.itemView);
        this.item = item;
    }

    public static DownloadViewHolder createViewHolder(NovelDownloadListActivity activity, NovelDownloadListAdapter mOwner, LayoutInflater inflater,
                                                       ViewGroup parent, int type) {
        DownloadViewHolder downloadHolder = null;
        switch (type) {
            case 2:
                DownloadHolder holder = new DownloadHolder(activity, mOwner, parent, inflater, R.layout.novel_download_chapter_item);
                downloadHolder = new DownloadViewHolder(holder);
                break;
            case 3:
                BottomEmptyHolder emptyHolder = new BottomEmptyHolder(activity, mOwner, parent, inflater, R.layout.novel_download_bottom_empty_item);
                downloadHolder = new DownloadViewHolder(emptyHolder);
                break;
            case 1:
                NovelDownloadIntervalHolder downloadIntervalHolder = new NovelDownloadIntervalHolder(activity, mOwner, parent, inflater, R.layout.novel_download_interval_item);
                downloadHolder = new DownloadViewHolder(downloadIntervalHolder);
                break;
            // Any type other than 1, 2 or 3 leaves the holder null and null is returned, so
            // callers must pass only those three values.
            default:
                break;
        }
        return downloadHolder;
    }
}
