/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by Maven Central): an item touch listener that
 * watches taps and long presses on a RecyclerView backed by a BaseQuickAdapter and reports them with the data
 * position (adapter position minus the header row). A tap on a child registered with
 * BaseViewHolder.addOnClickListener is reported as a child click. It never consumes the touch.
 */
package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {
    private GestureDetector gestureDetector;
    private RecyclerView recyclerView;

    public abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemLongClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        if (gestureDetector == null || recyclerView != rv) {
            recyclerView = rv;
            gestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    dispatch(e, false);
                    return false;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    dispatch(e, true);
                }
            });
        }
        // This stub never marks the touched row or child as pressed. The library's
        // SimpleClickListener does set that view pressed while the touch lasts.
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private void dispatch(MotionEvent e, boolean longPress) {
        if (!(recyclerView.getAdapter() instanceof BaseQuickAdapter)) return;
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) recyclerView.getAdapter();
        View itemView = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (itemView == null) return;
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(itemView);
        int adapterPosition = holder.getBindingAdapterPosition();
        if (adapterPosition == RecyclerView.NO_POSITION || BaseQuickAdapter.isBuiltInType(holder.getItemViewType())) return;
        int position = adapterPosition - adapter.getHeaderLayoutCount();
        if (position < 0 || position >= adapter.getData().size()) return;

        // Taps and long presses both search only the ids from addOnClickListener. So a long press
        // on such a child is reported as onItemChildLongClick. The library reports child long
        // clicks only for ids registered with addOnLongClickListener.
        View child = holder instanceof BaseViewHolder ? childUnder((BaseViewHolder) holder, e) : null;
        if (child != null) {
            if (longPress) onItemChildLongClick(adapter, child, position);
            else onItemChildClick(adapter, child, position);
        } else {
            if (longPress) onItemLongClick(adapter, itemView, position);
            else onItemClick(adapter, itemView, position);
        }
    }

    /** The visible child registered with addOnClickListener that lies under the touch, if any. */
    private View childUnder(BaseViewHolder holder, MotionEvent e) {
        Rect bounds = new Rect();
        for (int id : holder.getChildClickViewIds()) {
            View child = holder.getView(id);
            if (child == null || !child.isShown()) continue;
            child.getDrawingRect(bounds);
            recyclerView.offsetDescendantRectToMyCoords(child, bounds);
            if (bounds.contains(Math.round(e.getX()), Math.round(e.getY()))) return child;
        }
        return null;
    }
}
