/*
 * Adapter callbacks for moving an item between positions and removing one.
 */
package com.dornemex.wireless.mview.recyView;

public interface ItemTouchHelperAdapter
{
    //数据交换
    void onItemMove(int fromPosition, int toPosition);
    //数据删除
    void onItemDismiss(int position);
}
