// Stand-in for BRVAH's BaseMultiItemQuickAdapter, written from this app's callers: a BaseQuickAdapter whose
// rows take their view type from MultiItemEntity.getItemType() and their layout from addItemType().
// expand/collapse show or hide the sub items of an IExpandable row directly below it.
package com.chad.library.adapter.base;

import android.util.SparseIntArray;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    int itemTypeAt(int index) {
        return getData().get(index).getItemType();
    }

    @Override
    int itemLayoutFor(int viewType) {
        int layout = layouts.get(viewType, 0);
        if (layout == 0) {
            throw new IllegalStateException("no layout added for item type " + viewType);
        }
        return layout;
    }

    /** Inserts the sub items of the expandable row at this adapter position below it. */
    @SuppressWarnings("unchecked")
    public void expand(int position) {
        int index = position - headerCount();
        if (index < 0 || index >= getData().size() || !(getData().get(index) instanceof IExpandable)) {
            return;
        }
        IExpandable<T> item = (IExpandable<T>) getData().get(index);
        if (item.isExpanded()) {
            return;
        }
        item.setExpanded(true);
        List<T> subs = item.getSubItems();
        if (subs != null && !subs.isEmpty()) {
            getData().addAll(index + 1, subs);
            notifyItemRangeInserted(position + 1, subs.size());
        }
    }

    /** Removes the rows shown below the expandable row at this adapter position. */
    public void collapse(int position) {
        int index = position - headerCount();
        if (index < 0 || index >= getData().size() || !(getData().get(index) instanceof IExpandable)) {
            return;
        }
        IExpandable item = (IExpandable) getData().get(index);
        if (!item.isExpanded()) {
            return;
        }
        int shown = shownBelow(item);
        item.setExpanded(false);
        if (shown > 0) {
            getData().subList(index + 1, index + 1 + shown).clear();
            notifyItemRangeRemoved(position + 1, shown);
        }
    }

    private static int shownBelow(IExpandable item) {
        List subs = item.getSubItems();
        int count = 0;
        if (item.isExpanded() && subs != null) {
            for (Object sub : subs) {
                count += 1 + (sub instanceof IExpandable ? shownBelow((IExpandable) sub) : 0);
            }
        }
        return count;
    }
}
