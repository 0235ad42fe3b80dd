/*
 * Shows a follow state as an icon and a label and, when enabled, toggles it with a request on tap.
 * bind stores the screen context and target id, draws the initial state, and sets or clears the
 * click listener. onClick then sends one of two ApiClient requests through that screen, and only a
 * successful response redraws the button and notifies OnFollowListener. Taps do nothing when the
 * stored context is not a BaseActivity.
 */
package com.almera.dms.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.almera.dms.R;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.BaseErrorSubscriber;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.view.activity.BaseActivity;

public class FollowButton extends LinearLayout implements View.OnClickListener {

    private ImageView iconView;
    private TextView labelView;
    /**
     * Current state; onClick reads it to pick the request and updateState writes it.
     */
    private boolean followed;
    /**
     * Set by bind: the screen whose subscriptions carry the requests.
     */
    private Context context;
    private OnFollowListener followListener;
    /**
     * Chooses between the two followed looks in onClick; bind always uses the grey heart.
     */
    private boolean mutual;
    private String targetId;

    public FollowButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // bind registers the click listener when the button may be used.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.component_order_card_item_kindle, this);
        iconView = view.findViewById(R.id.icon_view);
        labelView = view.findViewById(R.id.label_view);
    }

    /**
     * Both branches set the icon and color the same way; only the label text depends on followed.
     */
    private void updateState(boolean followed, @DrawableRes int icon, @ColorRes int color) {
        this.followed = followed;
        if (followed) {
            iconView.setImageResource(icon);
            labelView.setText("已跟进");
            labelView.setTextColor(getResources().getColor(color));
        } else {
            iconView.setImageResource(icon);
            labelView.setText("未跟进");
            labelView.setTextColor(getResources().getColor(color));
        }
    }

    /**
     * Shows the target's followed state; when enabled, a tap follows or unfollows it.
     */
    public void bind(Context context, String targetId, boolean followed, boolean enabled) {
        this.context = context;
        this.targetId = targetId;
        // Initial looks: followed shows the grey heart in green, not followed shows the plus icon
        // in cart_green.
        if (followed) {
            updateState(true, R.drawable.app_icon_heart_grey, R.color.green);
        } else {
            updateState(false, R.drawable.components_icon_followed_plus, R.color.cart_green);
        }
        if (enabled) {
            setOnClickListener(this);
        } else {
            setOnClickListener(null);
        }
    }

    @Override
    public void onClick(View v) {
        if (context instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) context;
            if (followed) {
                // The request is registered with the activity's subscriptions; on success the
                // button returns to the not-followed look.
                baseActivity.addSubscription(ApiClient.getInstance().deleteNotification(new DelegateSubscriber<>(new BaseErrorSubscriber<Boolean>(baseActivity) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        updateState(false, R.drawable.components_icon_followed_plus, R.color.cart_green);
                        if (followListener != null) {
                            followListener.onFollowChanged();
                        }
                    }
                }), targetId));
            } else {
                // On success the followed look depends on mutual: orange heart when set, grey
                // heart in green otherwise.
                baseActivity.addSubscription(ApiClient.getInstance().unbindDevice(new DelegateSubscriber<>(new BaseErrorSubscriber<Boolean>(baseActivity) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (mutual) {
                            updateState(true, R.drawable.app_icon_heart, R.color.orange);
                        } else {
                            updateState(true, R.drawable.app_icon_heart_grey, R.color.green);
                        }
                        if (followListener != null) {
                            followListener.onFollowChanged();
                        }
                    }
                }), targetId));
            }

        }
    }

    public interface OnFollowListener {
        void onFollowChanged();
    }

    /**
     * Notified after each successful toggle, not after bind.
     */
    public void setOnFollowListener(OnFollowListener followListener) {
        this.followListener = followListener;
    }

}
