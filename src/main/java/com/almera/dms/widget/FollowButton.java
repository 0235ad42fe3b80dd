/*
 * A follow toggle made of an icon and a label, bound to one target id. bind sets the starting
 * state and decides whether taps are handled. A tap sends follow or unfollow through ApiClient,
 * registers the call on the BaseActivity passed to bind, and only on success updates the display
 * and notifies the follow listener.
 */
package com.almera.dms.widget;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almera.dms.R;
import com.almera.dms.api.ApiClient;
import com.almera.dms.api.callback.ApiRequest;
import com.almera.dms.api.callback.ResponseCallback;
import com.almera.dms.ui.BaseActivity;

public class FollowButton extends LinearLayout implements View.OnClickListener {

    /**
     * The context passed to bind; taps do anything only when it is a BaseActivity.
     */
    private Context context;
    private String targetId;
    /**
     * Current state. It flips only after a successful response, so a second tap before the reply
     * repeats the same request.
     */
    private boolean followed;
    /**
     * When true, a successful follow shows the board icon and colour instead of the customer ones.
     */
    private boolean boardFollow;

    private TextView statusText;
    private ImageView statusIcon;

    public FollowButton(Context context) {
        this(context, null);
    }

    public FollowButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initViews();

    }

    private void initViews() {
        View root = LayoutInflater.from(getContext()).
                inflate(R.layout.layout_follow_button, this);
        statusIcon = (ImageView) root.findViewById(R.id.img_archive);
        statusText = (TextView) root.findViewById(R.id.archive_status);
    }

    /**
     * Icon and colour come from the caller for both states; only the label depends on followed:
     * "已跟进" when followed and "未跟进" when not.
     */
    private void updateStatus(boolean followed, @DrawableRes int icon, @ColorRes int color) {
        this.followed = followed;
        if (followed) {

            statusIcon.setImageResource(icon);
            statusText.setText("已跟进");
            statusText.setTextColor(getResources().getColor(color));
        } else {
            statusIcon.setImageResource(icon);
            statusText.setText("未跟进");
            statusText.setTextColor(getResources().getColor(color));
        }
    }

    public void bind(Context context, String targetId, boolean followed, boolean enabled) {
        this.context = context;
        this.targetId = targetId;
        this.followed = followed;

        // The initial display always uses the customer icon pair, whatever boardFollow is.
        if (followed) {
            updateStatus(true, R.drawable.ic_customer_archiving, R.color.main);
        } else {
            updateStatus(false, R.drawable.ic_customer_not_archive, R.color.main_black);
        }
        // When not enabled the listener is cleared, so the button shows state only; calling bind
        // again with enabled false removes an earlier listener.
        if (enabled) {
            setOnClickListener(this);
        } else {
            setOnClickListener(null);
        }
    }

    @Override
    public void onClick(View v) {
        // If bind was never called, context is null and the tap is ignored.
        if (context instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) context;
            if (followed) {
                // The subscription is added to the activity, so the request is tied to that
                // activity's lifecycle handling.
                activity.addSubscription(ApiClient.getApi().unfollow(
                        new ApiRequest(new ResponseCallback<Boolean>(activity) {
                            @Override
                            public void onSuccess(Boolean result) {
                                updateStatus(false, R.drawable.ic_customer_not_archive,
                                        R.color.main_black);
                                if (followListener != null) {
                                    followListener.onChanged();
                                }
                            }
                        }), targetId));
            } else {
                activity.addSubscription(ApiClient.getApi().follow(
                        new ApiRequest(new ResponseCallback<Boolean>(activity) {
                            @Override
                            public void onSuccess(Boolean result) {
                                if (boardFollow) {
                                    updateStatus(true, R.drawable.ic_board_following,
                                            R.color.board_follow_txt);
                                } else {
                                    updateStatus(true, R.drawable.ic_customer_archiving,
                                            R.color.main);
                                }

                                if (followListener != null) {
                                    followListener.onChanged();
                                }
                            }
                        }), targetId));
            }
        }
    }

    public interface OnFollowListener {
        void onChanged();
    }

    /**
     * Notified after each successful follow or unfollow; it may be null.
     */
    private OnFollowListener followListener;

    public void setOnFollowListener(OnFollowListener followListener) {
        this.followListener = followListener;
    }

}
