// Stand-in for BRVAH's entity.IExpandable: an item with sub items that BaseMultiItemQuickAdapter.expand/collapse
// insert below it or remove again.
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}
