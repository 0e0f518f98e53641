/*
 * Base for the reader's view holders: keeps the item view's Resources and memoises child lookups
 * by view id, while each subclass supplies bind to fill the view from one data item.
 */
package app.reader.list.holder;

import android.content.res.Resources;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmelor.AdListener4;

/**
 * 复用item的基类
 **/
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder implements AdListener4 {
    public final SparseArray<View> viewCache = new SparseArray<>();

    public final Resources resources;

    public BaseViewHolder(View itemView) {
        super(itemView);
        resources = itemView.getResources();
    }

    public <V extends View> V findView(int id) {
        View ceche = viewCache.get(id);
        if (ceche == null) {
            ceche = itemView.findViewById(id);
            // A null result is stored too, but get cannot tell it from a missing entry, so an
            // absent id is searched again.
            viewCache.put(id, ceche);
        }
        return (V) ceche;
    }


    /**
     * 把数据绑定到当前itemView
     */
    abstract public void bind(T data, int pos);

}
