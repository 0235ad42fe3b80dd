package com.almera.dms.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.almera.dms.R;
import com.almera.dms.model.response.Messages;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.DateUtil;
import com.almera.dms.utils.DisplayUtils;

/**
 * Message list row that has two display modes. A message without group_type shows an unread count,
 * and a group message shows only a read or unread dot.
 */
public class MessageItem extends FrameLayout {

    private ShapeImageView face;
    private TextView title;
    private TextView time;
    private TextView content;
    private TextView replyLabel;
    private BadgeView unreadBadge;
    private FrameLayout badgeContainer;

    public MessageItem(Context context) {
        this(context, null);
    }

    public MessageItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_messages, this);
        face = findViewById(R.id.image_face);
        title = findViewById(R.id.message_item_title);
        time = findViewById(R.id.text_time);
        content = findViewById(R.id.text_content);
        replyLabel = findViewById(R.id.text_unreply);
        badgeContainer = findViewById(R.id.flayout_uread);
        unreadBadge = new BadgeView(getContext());
    }

    /**
     * Image size is 55dp, so loadUrlWithSize requests a square of that size in pixels.
     */
    public void setItem(Messages.Message message) {
        int image_size = DisplayUtils.dimens.toPx(55);
        face.loadUrlWithSize(message.face, R.drawable.ic_face_black_24dp, R.drawable.ic_face_black_24dp, image_size,
                image_size);

        // Without a title the row falls back to the phone number, with the customer name in
        // parentheses when one exists.
        if (CommonUtils.isNotEmptyString(message.title)) {
            title.setText(message.title);
        } else {
            title.setText(message.phone + (CommonUtils.isNotEmptyString(message.customer_name) ? "(" + message
                    .customer_name + ")" : ""));
        }

        // A timestamp of 0 clears the time text, so a recycled row never keeps an old time.
        if (message.add_timestamp != 0) {
            time.setText(DateUtil.formatDateTimeSeconds(message.add_timestamp));
        } else {
            time.setText("");
        }

        content.setText(message.content);

        replyLabel.setVisibility(message.isReply() ? GONE : VISIBLE);

        if (CommonUtils.isEmptyString(message.group_type)) {
            // A message with no title always shows zero unread, whatever its unread field says.
            int unreadNum = CommonUtils.isEmptyString(message.title) ? 0 : message.unread;
            unreadBadge.setText(String.valueOf(unreadNum));
            // Badge shape follows the number of digits: a circle below 10, an oval below 100, and
            // "99+" with a wider left shift from 100 up.
            if (unreadNum <= 0) {
                unreadBadge.setBadgeMargin(DisplayUtils.dimens.toPx(48), DisplayUtils.dimens.toPx(2));
                unreadBadge.setBackground(null);
                unreadBadge.setText("");
            } else if (unreadNum < 10) {
                unreadBadge.setBadgeMargin(DisplayUtils.dimens.toPx(48), DisplayUtils.dimens.toPx(2));
                unreadBadge.setBackgroundResource(R.drawable.ic_blue_circle_24dp);
                unreadBadge.setText(String.valueOf(unreadNum));
            } else if (unreadNum < 100) {
                unreadBadge.setBadgeMargin(DisplayUtils.dimens.toPx(48), DisplayUtils.dimens.toPx(2));
                unreadBadge.setBackgroundResource(R.drawable.ic_blue_oval);
                unreadBadge.setText(String.valueOf(unreadNum));
            } else {
                unreadBadge.setBadgeMargin(DisplayUtils.dimens.toPx(44), DisplayUtils.dimens.toPx(2));
                unreadBadge.setBackgroundResource(R.drawable.ic_badge_3);
                unreadBadge.setText("99+");
            }
            // Set after the text, and applies to every count branch.
            unreadBadge.setTextSize(9);
        } else {
            // Group messages replace the face and time set above with the group pic and the
            // preformatted add_time.
            this.face.setImageUrlWithSize(message.pic, image_size, image_size);
            this.time.setText(message.add_time);

            unreadBadge.setBadgeMargin(DisplayUtils.dimens.toPx(55), DisplayUtils.dimens.toPx(2));
            if (message.isRead()) {
                unreadBadge.setBackground(null);
            } else {
                unreadBadge.setBackgroundResource(R.drawable.ic_blue_circle_24dp);
            }
        }


        // Attaching to the container last means the badge goes on with all the settings from
        // whichever branch ran.
        unreadBadge.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        unreadBadge.setTargetView(badgeContainer);
    }

}
