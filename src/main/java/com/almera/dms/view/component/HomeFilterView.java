/*
 * Builds a horizontal filter bar with one tab per Category. Tapping a tab opens a drop-down
 * PopupWindow that holds a grid of that category's sections. A tap first notifies the open
 * listener, then showFilterPopup builds a RecyclerView popup anchored below the bar. Picking an
 * item stores its text in selectedValues under the category's param, records that param in
 * selectedParam and lets the select listener decide whether to dismiss. Tab labels and styles come
 * from those two fields only when setCategories or setCategoryItems rebuilds the row, or through
 * setTabText; crossPopupWindow and the dismiss listener are read when a popup is created, so set
 * them before the tap that opens it.
 */
package com.almera.dms.view.component;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.almera.dms.R;
import com.almera.dms.model.CategorySection;
import com.almera.dms.model.FilterCategory;
import com.almera.dms.model.response.Category;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.DisplayUtils;
import com.almera.dms.view.adapter.FilterPopUpWindowAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 筛选栏
 */

public class HomeFilterView extends LinearLayout {

    /**
     * Notified with the category and tab index on every tab tap, before the popup is built.
     */
    private OnOpenFilterPopupListener onOpenFilterPopupListener;
    /**
     * When set, its return value decides whether the popup closes after a pick; when null, every
     * pick closes it.
     */
    private OnSelectListener onSelectListener;
    /**
     * Param of the category whose item was picked last. It starts empty, so no tab gets the
     * highlighted style until a pick is made and the row is rebuilt.
     */
    private String selectedParam = "";
    /**
     * key param
     * value 选中的text
     */
    private Map<String, String> selectedValues = new HashMap<>();
    /**
     * Attached to each popup only when the popup is created, so setting it later does not reach a
     * popup already showing.
     */
    private PopupWindow.OnDismissListener popupWindowDismissListener;
    /**
     * Latest popup, null until the first showFilterPopup call; each call dismisses it and replaces
     * it with a new one.
     */
    PopupWindow popupWindow;

    /**
     * Passed negated as the popup's focusable flag, so true creates a non-focusable popup; written
     * by setCategories, setCategoryItems and setCrossPopupWindow.
     */
    private boolean crossPopupWindow;

    public HomeFilterView(Context context) {
        this(context, null);
    }

    public HomeFilterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so initView runs once whether the view is built in code
     * or from XML.
     */
    public HomeFilterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Only styles the row itself; the tabs are added later by setCategories or setCategoryItems.
     */
    private void initView() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.drawable.drawable_filter_view);
    }

    /**
     * 设置tab标题高亮样式
     *
     * @param tab 选中的tab
     */
    private void applySelectedStyle(String title, TextView tab) {
        // Used for the tab whose param matches selectedParam: truncated text, header colour and
        // the selected arrow icon.
        setTruncatedText(title, tab);
        tab.setTextColor(getResources().getColor(R.color.black_header));
        tab.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_select), null);
    }

    /**
     * Keeps the first five characters and appends an ellipsis. An 11-character value like
     * "Electronics" shows as "Elect...", while "Shoes" stays whole.
     */
    private void setTruncatedText(String value, TextView tab) {
        if (value.length() > 5) {
            tab.setText(value.substring(0, 5) + "...");
        } else {
            tab.setText(value);
        }
    }

    /**
     * Does nothing when no popup has been created yet or the current one is already hidden.
     */
    public void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Returns the text last picked in the popup or put with putSelectedValue for this param, or
     * null if neither happened.
     */
    public String getSelectedValue(String param) {
        return selectedValues.get(param);
    }

    public OnOpenFilterPopupListener getOnOpenFilterPopupListener() {
        return onOpenFilterPopupListener;
    }

    public OnSelectListener getOnSelectListener() {
        return onSelectListener;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    /**
     * 弹出 popupWindow
     *
     * @param column   筛选列数
     * @param data     筛选列表
     * @param param    筛选参数
     */
    public void showFilterPopup(int column, final List<CategorySection> data, final String param) {
        // A null list returns before the previous popup is dismissed, so one already showing stays
        // open.
        if (data == null) {
            return;
        }
        // A zero or negative column count falls back to three grid columns.
        if (column <= 0) {
            column = 3;
        }
        // Closing the old popup first keeps a single popup on screen when tabs are tapped one
        // after another.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.recyclerview, null);
        final RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        // 根据个数设置 recyclerView 高度
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        // Height is bucketed by section count alone, not by column count. Three or fewer gives
        // 80dp, 4 to 6 gives 160dp, and 7 or more is capped at 248dp; for example, 5 sections get
        // 160dp.
        if (data.size() <= 3) {
            layoutParams.height = DisplayUtils.Dimens.dp(80);
        } else if (data.size() <= 6) {
            layoutParams.height = DisplayUtils.Dimens.dp(160);
        } else {
            layoutParams.height =DisplayUtils.Dimens.dp(248);
        }
        recyclerView.setLayoutParams(layoutParams);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), column));
        // The stored value for this param is handed to the adapter so the earlier pick appears
        // selected when the popup reopens.
        final FilterPopUpWindowAdapter adapter = new FilterPopUpWindowAdapter(getContext(), data, selectedValues.get(param));
        adapter.bindToRecyclerView(recyclerView);

        // Full width and wrapping its content in height; focusable is the inverse of
        // crossPopupWindow.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, !crossPopupWindow);
        popupWindow.setAnimationStyle(R.style.anim_up_to_down);
        // A ColorDrawable made with no colour gives the popup a transparent background.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        if (popupWindowDismissListener != null) {
            popupWindow.setOnDismissListener(popupWindowDismissListener);
        }
        // Anchored to this bar, so the popup drops down directly beneath it.
        popupWindow.showAsDropDown(this);

        // Touches that reach the inflated root, outside what the grid consumes, dismiss the popup
        // and are consumed.
        view.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                popupWindow.dismiss();
                return true;
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // The position indexes the same list the adapter was built from, and the section's
                // t field holds the picked FilterCategory.
                FilterCategory filterCategory = data.get(position).t;
                // Overwrites any earlier choice for this param. Setting selectedParam afterwards
                // makes this category the highlighted tab at the next rebuild.
                selectedValues.put(param, filterCategory.text);
                selectedParam = param;
                // 关闭上一条选中
                adapter.highlightSelected(false);
                // 当前条选中
                adapter.setSelected(filterCategory.text, position);
                // With a listener, true closes the popup and false leaves it open for the caller
                // to manage; without one, the popup always closes after a pick.
                if (onSelectListener != null) {
                    // 由回调决定是否关闭 popupWindow
                    if (onSelectListener.onSelect(view, position, filterCategory, param)) {
                        popupWindow.dismiss();
                    }
                    return;
                }
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Rebuilds the row with equally wide tabs, each TextView centred inside its own FrameLayout,
     * and records crossPopupWindow for later popups.
     */
    public void setCategories(List<Category> categories, boolean crossPopupWindow) {
        this.crossPopupWindow = crossPopupWindow;
        // Views are cleared before the null or empty check, so passing either leaves an empty bar.
        removeAllViews();
        if (categories == null || categories.isEmpty()) {
            return;
        }
        // Sections are generated for every category up front so each tab's click can hand
        // getSection() straight to the popup.
        for (final Category category : categories) {
            category.generateSection();
        }

        // One LayoutParams object is shared by all containers. Width 0 with weight 1 splits the
        // bar evenly; four tabs each take a quarter.
        LayoutParams layoutParams = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        int index = 0;
        for (final Category category : categories) {
            TextView tab = new TextView(getContext());
            tab.setTextSize(16);
            tab.setMaxLines(1);
            tab.setTypeface(Typeface.DEFAULT_BOLD);
            tab.setEllipsize(TextUtils.TruncateAt.END);
            // Only the outer tabs get 16dp of padding, on their outer side. With a single category
            // the first branch wins and only left padding is applied.
            if (index == 0) {
                tab.setPadding(DisplayUtils.Dimens.dp(16), 0, 0, 0);
            } else if (index == categories.size() - 1) {
                tab.setPadding(0, 0, DisplayUtils.Dimens.dp(16), 0);
            }
            tab.setGravity(Gravity.CENTER);
            tab.setCompoundDrawablePadding(DisplayUtils.Dimens.dp(8));
            // The last-picked category gets the highlighted style when it has a stored value.
            if (category.param.equals(selectedParam)) {
                String selectedValue = selectedValues.get(category.param);
                if (CommonUtils.isNotEmptyString(selectedValue)) {
                    applySelectedStyle(selectedValue, tab);
                }
            } else {
                // Other tabs show their stored value if present, otherwise the category name, in
                // the normal colour with the unselected arrow.
                String selectedValue = selectedValues.get(category.param);
                if (CommonUtils.isNotEmptyString(selectedValue)) { // 如果有默认值 更新默认值
                    setTruncatedText(selectedValue, tab);
                } else {
                    // 更新
                    setTruncatedText(category.name, tab);
                }
                tab.setTextColor(getResources().getColor(R.color.base_text));
                tab.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_select_no), null);
            }
            // Copied into a final local so the click lambda captures this tab's index rather than
            // the changing loop counter.
            final int finalIndex = index;
            // The listener runs before the popup opens, and the popup uses the category's column
            // count, generated sections and param.
            tab.setOnClickListener(v -> {
                if (onOpenFilterPopupListener != null) {
                    onOpenFilterPopupListener.onCategoryClick(category, finalIndex);
                }
                showFilterPopup(category.column, category.getSection(), category.param);
            });
            layoutParams.weight = 1.0f;
            layoutParams.gravity = Gravity.CENTER;
            // The wrapper lets the tab wrap its text and sit centred in its weighted slot;
            // setTabText unwraps it to reach the TextView.
            FrameLayout container = new FrameLayout(getContext());
            FrameLayout.LayoutParams containerLayoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            containerLayoutParams.gravity = Gravity.CENTER;
            container.addView(tab, containerLayoutParams);
            addView(container, layoutParams);
            index++;
        }
    }

    /**
     * Presets a value for a param: it shows as the tab's text at the next rebuild and is
     * pre-selected in the popup. selectedParam is unchanged, so the tab keeps the normal style.
     */
    public void putSelectedValue(String param, String value) {
        selectedValues.put(param, value);
    }

    /**
     * 设置对应索引下的tab的text
     *
     * @param title 标题
     * @param index tab对应索引
     */
    public void setTabText(String title, int index) {
        // Children are FrameLayout wrappers after setCategories and bare TextViews after
        // setCategoryItems. An index outside the row gives null, which fails the instanceof check
        // and is skipped; the title is not truncated.
        View view = getChildAt(index);
        TextView textView;
        if (view instanceof FrameLayout) {
            textView = (TextView) ((FrameLayout) view).getChildAt(0);
        } else {
            textView = (TextView) view;
        }
        if (textView != null) {
            textView.setText(title);
        }
    }

    /**
     * 给view内部添加电商品类tab
     *
     * @param categories categories
     * @param crossPopupWindow 是否穿透 popupWindow
     */
    public void setCategoryItems(List<Category> categories, boolean crossPopupWindow) {
        // Same rebuild as setCategories, but each tab is added directly with 18dp padding on both
        // sides and no weight, so tabs are only as wide as their text.
        this.crossPopupWindow = crossPopupWindow;
        removeAllViews();
        if (categories == null || categories.isEmpty()) {
            return;
        }
        for (final Category category : categories) {
            category.generateSection();
        }
        int index = 0;
        for (final Category category : categories) {
            TextView tab = new TextView(getContext());
            tab.setTextSize(16);
            tab.setMaxLines(1);
            tab.setTypeface(Typeface.DEFAULT_BOLD);
            tab.setEllipsize(TextUtils.TruncateAt.END);
            tab.setPadding(DisplayUtils.Dimens.dp(18), 0, DisplayUtils.Dimens.dp(18), 0);
            tab.setGravity(Gravity.CENTER);
            tab.setCompoundDrawablePadding(DisplayUtils.Dimens.dp(8));
            if (category.param.equals(selectedParam)) {
                String selectedValue = selectedValues.get(category.param);
                if (CommonUtils.isNotEmptyString(selectedValue)) {
                    applySelectedStyle(selectedValue, tab);
                }
            } else {
                String selectedValue = selectedValues.get(category.param);
                if (CommonUtils.isNotEmptyString(selectedValue)) {
                    setTruncatedText(selectedValue, tab);
                } else {
                    setTruncatedText(category.name, tab);
                }
                tab.setTextColor(getResources().getColor(R.color.base_text));
                tab.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_select_no), null);
            }
            final int finalIndex = index;
            tab.setOnClickListener(v -> {
                if (onOpenFilterPopupListener != null) {
                    onOpenFilterPopupListener.onCategoryClick(category, finalIndex);
                }
                showFilterPopup(category.column, category.getSection(), category.param);
            });
            // Added without explicit params, so the horizontal LinearLayout's defaults size each
            // tab to wrap its content.
            addView(tab);
            index++;
        }
    }

    /**
     * Affects only popups created after this call.
     */
    public void setCrossPopupWindow(boolean crossPopupWindow) {
        this.crossPopupWindow = crossPopupWindow;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Propagates to each direct child: the tab TextViews after setCategoryItems, or the
        // FrameLayout wrappers after setCategories.
        super.setEnabled(enabled);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setEnabled(enabled);
        }
    }

    public void setOnOpenFilterPopupListener(final OnOpenFilterPopupListener onOpenFilterPopupListener) {
        this.onOpenFilterPopupListener = onOpenFilterPopupListener;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * 设置 PopupWindow 消失监听
     *
     * @param popupWindowDismissListener popupWindowDismissListener
     */
    public void setPopupWindowDismissListener(PopupWindow.OnDismissListener popupWindowDismissListener) {
        this.popupWindowDismissListener = popupWindowDismissListener;
    }

    /**
     * finalIndex is the tapped tab's position in the row.
     */
    public interface OnOpenFilterPopupListener {
        void onCategoryClick(Category category, final int finalIndex);
    }

    public interface OnSelectListener {
        /**
         * popupWindow 选择回调
         *
         * @param v           选中view
         * @param position    选中position
         * @param category    属性实体
         * @param param       筛选类别
         * @return true - dismiss popupWindow，false - popupWindow交给用户处理
         */
        boolean onSelect(View v, int position, FilterCategory category, String param);
    }

}
