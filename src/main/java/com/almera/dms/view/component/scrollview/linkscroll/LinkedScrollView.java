/*
 * Shows two vertical RecyclerViews from an inflated data-binding layout and keeps their scrolling
 * in step. Touch listeners record which list the user last touched. Each list's scroll listener
 * passes its scroll delta to the other list only when it is that touched list, so a forwarded
 * scroll never echoes back. The layout must be inflated before the sync is wired, because the
 * wiring reads the binding.
 */
package com.almera.dms.view.component.scrollview.linkscroll;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almera.dms.R;
import com.almera.dms.databinding.CommonLinkScrollViewBinding;

import org.jetbrains.annotations.NotNull;

public class LinkedScrollView extends FrameLayout {

    // The list the user last touched; only its scrolling is mirrored to the other list
    View touchedView;
    /**
     * Set by inflate(); null until then, and every list access below goes through it.
     */
    public CommonLinkScrollViewBinding binding;

    public LinkedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinkedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The two-argument constructor chains here, so every instance inflates its layout and
        // wires the sync at construction.
        inflate();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initScrollSync() {
        binding.bottomRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.topRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.topRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
                // Without this guard, scrollBy on the bottom list would fire the bottom listener,
                // which would scroll the top list again in an endless loop.
                if (touchedView == recyclerView) {
                    // Only the vertical delta is passed on from the top list.
                    binding.bottomRecycler.scrollBy(0, dy);
                }
            }
        });
        binding.topRecycler.setOnTouchListener((v, event) -> {
            touchedView = v;
            // Returning false leaves the event unconsumed, so the RecyclerView still scrolls
            // itself.
            return false;
        });
        binding.bottomRecycler.setOnTouchListener((v, event) -> {
            touchedView = v;
            return false;
        });
        binding.bottomRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
                if (touchedView == recyclerView) {
                    // The bottom list passes on both its horizontal and vertical deltas.
                    binding.topRecycler.scrollBy(dx, dy);
                }
            }
        });
    }

    public void inflate() {
        // attachToRoot is true, so the inflated layout becomes a child of this FrameLayout; it
        // must run before initScrollSync.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.common_link_scroll_view, this, true);
        initScrollSync();
    }

}
