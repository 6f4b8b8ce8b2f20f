// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library, not served by any registry here): an item of a
// BaseMultiItemQuickAdapter; its type picks the item layout.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
