/*
 * Wraps an inflated title-bar view and sets up its title, left back button and right-side menu.
 * The factories bind it to an Activity, to a BaseFragment's view, or to any given view. The
 * constructor looks up every child widget once by id. Every title and menu setter ends in
 * configure. configure clears the back container's click, sets the title, and gives the left menu
 * an icon that calls onBackPressed. It then shows the right menu with either text or an icon. A
 * child missing from the layout is null, and configure skips it.
 */
package com.almera.dms.view.component.loading;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.almera.dms.R;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.DisplayUtils;
import com.almera.dms.view.activity.BaseFragment;
import com.almera.dms.view.component.MenuView;

public class TitleBar extends ComponentBase {
    /**
     * Each widget field is set only in the constructor, and it is null when the wrapped view has
     * no child with that id.
     */
    MenuView leftMenu;
    TextView titleView;
    MenuView rightMenu;
    FrameLayout rightContainer;
    FrameLayout backContainer;
    ImageView iconView;
    TextView subtitleView;
    TextView rightTextView;

    /**
     * Private, so instances come from the factory methods, which supply the root view to search.
     */
    private TitleBar(Context context, View view) {
        super(context, view);
        leftMenu = view.findViewById(R.id.left_menu);
        titleView = view.findViewById(R.id.title);
        rightMenu = view.findViewById(R.id.right_menu);
        rightContainer = view.findViewById(R.id.right_container);
        backContainer = view.findViewById(R.id.back_container);
        iconView = view.findViewById(R.id.icon);
        subtitleView = view.findViewById(R.id.subtitle);
        rightTextView = view.findViewById(R.id.right_text);
    }

    public static TitleBar ofActivity(Activity activity) {
        return TitleBar.create(activity, activity.findViewById(R.id.back_container));
    }

    public static TitleBar create(Context context, View view) {
        return new TitleBar(context, view);
    }

    public static TitleBar ofFragment(BaseFragment baseFragment) {
        // getView() must already return the fragment's view, otherwise this call throws a
        // NullPointerException.
        return new TitleBar(baseFragment.getContext(), baseFragment.getView().findViewById(R.id.back_container));
    }

    /**
     * A null listener returns early, so any click listener already on the menu stays in place.
     */
    private void bindClick(MenuView menuView, final OnMenuClickListener listener) {
        if (listener == null) {
            return;
        }
        menuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMenuClick();
            }
        });
    }

    public MenuView getLeftMenu() {
        return leftMenu;
    }

    public MenuView getRightMenu() {
        return rightMenu;
    }

    public MenuView getRightImage() {
        return rightMenu;
    }

    /**
     * A text at the bar's right end, hidden until a screen shows it (e.g. a status it can be tapped for).
     */
    public TextView getRightTextView() {
        return rightTextView;
    }

    public TextView getSubtitleView() {
        return subtitleView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public FrameLayout getBackContainer() {
        return backContainer;
    }

    /**
     * The bar itself: a list that scrolls its own large header away hides and shows it.
     */
    public View getToolbar() {
        return view;
    }

    /**
     * The layout the bar sits in, with the screen's content.
     */
    public View getContainer() {
        return (View) view.getParent();
    }

    public FrameLayout getRightContainer() {
        return rightContainer;
    }

    public ImageView getIconView() {
        return iconView;
    }

    public void setTitleResource(int titleRes) {
        setTitle(context.getString(titleRes));
    }

    /**
     * Goes through configure with no right title and no right icon, so the right menu keeps
     * whatever visibility and click it had before.
     */
    public void setTitle(String title) {
        setTitleWithIcon(title, 0);
    }

    public void setTitleWithIcon(String title, int icon) {
        configure(title, icon, null, 0, null);
    }

    public void configure(String title, int leftIcon, String rightTitle, int rightIcon, OnMenuClickListener onMenuClickListener) {
        // Removes any click handler a screen put on the back container, so only the left menu
        // reacts as back.
        if (backContainer != null) {
            backContainer.setOnClickListener(null);
        }
        if (titleView != null) {
            titleView.setText(title);
        }
        if (leftMenu != null) {
            // Zero selects the default left arrow; any other value is passed to setImageResource
            // unchanged.
            if (leftIcon == 0) {
                leftMenu.setImageResource(R.drawable.ic_left_arrow);
            } else {
                leftMenu.setImageResource(leftIcon);
            }
            leftMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With a non-Activity context, such as one from a fragment without an
                    // Activity, tapping the left menu does nothing.
                    if (context instanceof Activity) {
                        ((Activity) context).onBackPressed();
                    }
                }
            });
        }
        if (rightMenu != null) {
            // Text wins over an icon: setRightMenu("T", "Save", someIcon, l) shows "Save" in the
            // theme colour and ignores someIcon. If neither text nor icon is given, the right menu
            // is left untouched.
            if (CommonUtils.isNotEmptyString(rightTitle)) {
                rightMenu.setVisibility(View.VISIBLE);
                rightMenu.setTitle(rightTitle);
                rightMenu.setColor(context.getResources().getColor(R.color.theme_main_color));
                bindClick(rightMenu, onMenuClickListener);
            } else if (rightIcon != 0) {
                rightMenu.setVisibility(View.VISIBLE);
                rightMenu.setImageResource(rightIcon);
                bindClick(rightMenu, onMenuClickListener);
            }
        }
    }

    public void setRightMenu(String title, String rightTitle, int rightIcon, OnMenuClickListener onMenuClickListener) {
        configure(title, 0, rightTitle, rightIcon, onMenuClickListener);
    }

    public void setRightIcon(String title, int rightIcon, OnMenuClickListener onMenuClickListener) {
        configure(title, -1, null, rightIcon, onMenuClickListener);
    }

    public void setRightIconOnly(String title, int rightIcon, OnMenuClickListener onMenuClickListener) {
        // Passes a null right title, so the icon branch in configure is taken whenever rightIcon
        // is non-zero.
        setRightMenu(title, null, rightIcon, onMenuClickListener);
    }

    public void setRightText(String title, String rightText, OnMenuClickListener onMenuClickListener) {
        // Passes icon 0, so if rightText is empty the right menu is not shown or changed.
        setRightMenu(title, rightText, 0, onMenuClickListener);
    }

    public interface OnMenuClickListener {
        void onMenuClick();
    }
}
