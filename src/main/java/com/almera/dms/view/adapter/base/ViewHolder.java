/*
 * Caches a row's child views in an array stored as that row's tag. The views field always points
 * at the array of the last row collected or bound, so findViewAt answers for that row only. A slot
 * holds null when its id is not found. The cast in findViewAt is unchecked, so a wrong type fails
 * in the caller.
 */
package com.almera.dms.view.adapter.base;

import android.view.View;

//View缓存类
public class ViewHolder {

    public View[] views;

    /**
     * 取出保存的view
     *
     * @param item
     * @return
     */
    public View[] getHolder(View item) {
        return (View[]) item.getTag();
    }

    public <T> T findViewAt(int pos, Class<T> type) {
        return (T) this.views[pos];
    }

    /**
     * 收集当前界面上view
     *
     * @param newView
     * @param ids
     * @return
     */
    public View collectViews(View newView, int[] ids) {
        View[] theViews = new View[ids.length];

        for (int viewIdx = 0; viewIdx < ids.length; ++viewIdx) {
            View current = newView.findViewById(ids[viewIdx]);
            theViews[viewIdx] = current;
        }
        newView.setTag(theViews);
        this.views = theViews;
        return newView;
    }

    /**
     * 从标签恢复保存的view
     *
     * @param newView
     */
    public void bind(View newView) {
        this.views = this.getHolder(newView);
    }
}
