/*
 * Renders a chat conversation in a list, choosing one of six row layouts from each message's
 * content type (text, image or product) and whether it is a reply. getItemViewType and getView
 * must classify a message the same way, because a recycled convertView is cast to the holder class
 * stored in its tag, and a mismatch would throw ClassCastException. Each row shows its timestamp
 * only when DateUtil decides the message is not within the interval of the previous one. All
 * messages live in one list that prependMessages grows from the front.
 */
package com.almera.dms.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.almera.dms.R;
import com.almera.dms.model.enums.MessageEnum;
import com.almera.dms.model.response.Chat;
import com.almera.dms.utils.DateUtil;
import com.almera.dms.utils.NavigationUtils;
import com.almera.dms.view.component.ShapeImageView;
import com.almera.dms.view.component.SmartImageView;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends BaseAdapter {

    /**
     * Backing list shared with callers through getMessages; code that changes it directly must
     * call notifyDataSetChanged itself.
     */
    private List<Chat.Msg> messages = new ArrayList<>();
    private LayoutInflater inflater;

    public ChatAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    private boolean isGoodMessage(Chat.Msg chat) {
        return MessageEnum.GOOD.getType().equals(chat.content_type);
    }

    private boolean isImageMessage(Chat.Msg chat) {
        return MessageEnum.IMAGE.getType().equals(chat.content_type);
    }

    private boolean isTextMessage(Chat.Msg chat) {
        return MessageEnum.TEXT.getType().equals(chat.content_type);
    }

    public List<Chat.Msg> getMessages() {
        return messages;
    }

    /**
     * Inserts the given messages at index 0 in their given order, so they appear above the
     * existing rows, then refreshes the list. For example, [c, d] prepended to [e] gives [c, d,
     * e].
     */
    public void prependMessages(List<Chat.Msg> m) {
        messages.addAll(0, m);
        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct non-negative types from getItemViewType, 0 through 5;
        // a new message kind needs both methods updated.
        return 6;
    }

    @Override
    public int getCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null instead of throwing when the list is empty; on a non-empty list an
        // out-of-range position still throws.
        return messages != null && messages.size() > 0 ? messages.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Text maps to 0 or 2, image to 1 or 3 and product to 4 or 5, with the first number of
        // each pair used for replies. Reply and non-reply rows are kept apart because they inflate
        // different layouts.
        Chat.Msg message = messages.get(position);
        if (isTextMessage(message)) {
            if (isReply(message.reply)) {
                return 0;
            } else {
                return 2;
            }
        } else if (isImageMessage(message)) {
            if (isReply(message.reply)) {
                return 1;
            } else {
                return 3;
            }
        } else if (isGoodMessage(message)) {
            if (isReply(message.reply)) {
                return 4;
            } else {
                return 5;
            }
        }
        // Any other content type gets -1, and getView then returns an empty placeholder view when
        // there is nothing to recycle.
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Chat.Msg message = messages.get(position);
        if (isTextMessage(message)) {
            final TextHolder textHolder;
            // A holder is built only when inflating; a recycled view already carries the right
            // holder because the view type matched.
            if (convertView == null) {
                if (isReply(message.reply)) {
                    convertView = inflater.inflate(R.layout.item_msg_reply_text, parent, false);
                } else {
                    convertView = inflater.inflate(R.layout.item_msg_text, parent, false);
                }
                textHolder = new TextHolder();
                textHolder.contentText = convertView.findViewById(R.id.iml_message_text);
                textHolder.timeText = convertView.findViewById(R.id.iml_message_time);
                textHolder.avatar = convertView.findViewById(R.id.iml_message_avatar);
                convertView.setTag(textHolder);
            } else {
                textHolder = (TextHolder) convertView.getTag();
            }
            // Every field is rebound on each call because a recycled row still shows the previous
            // message's values.
            textHolder.avatar.setImageUrl(message.face);
            if (isReply(message.reply)) {
                textHolder.contentText.setBackgroundResource(R.drawable.iml_reply_bubble_bg);
            } else {
                textHolder.contentText.setBackgroundResource(R.drawable.iml_me_bubble_bg);
            }
            textHolder.contentText.setText(message.content);
            // A new listener is attached on every bind so it captures this row's message, not the
            // one the view first displayed.
            textHolder.contentText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    NavigationUtils.copyText(message.content, "已经成功复制该消息");
                    return true;
                }
            });
            // The first row compares against 0; any other row compares against the previous
            // message's time, so close consecutive messages share one visible time header.
            if (DateUtil.isWithinInterval(message.getAddTime(), position != 0 ? messages.get(position - 1).getAddTime() : 0)) {
                textHolder.timeText.setVisibility(View.GONE);
            } else {
                textHolder.timeText.setVisibility(View.VISIBLE);
                textHolder.timeText.setText(DateUtil.formatTime(message.getAddTime()));
            }

        } else if (isImageMessage(message)) {
            final PicHolder picHolder;
            if (convertView == null) {
                picHolder = new PicHolder();
                if (isReply(message.reply)) {
                    convertView = inflater.inflate(R.layout.item_msg_reply_image, parent, false);
                } else {
                    convertView = inflater.inflate(R.layout.item_msg_image, parent, false);
                }
                picHolder.timeText = convertView.findViewById(R.id.ibmw_message_time);
                picHolder.avatar = convertView.findViewById(R.id.ibmw_message_avatar);
                picHolder.picture = convertView.findViewById(R.id.ibmw_message_image);
                convertView.setTag(picHolder);
            } else {
                picHolder = (PicHolder) convertView.getTag();
            }
            picHolder.avatar.setImageUrl(message.face);
            // Fresh params are applied on every bind so a recycled image view does not keep
            // another message's size.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            Chat.Pic pic = message.thumb;
            // Only a thumbnail with both dimensions non-zero is loaded and sized to its width and
            // height in pixels; otherwise the image keeps WRAP_CONTENT. A 200 by 0 thumbnail, for
            // example, takes the WRAP_CONTENT path.
            if (pic != null && pic.height != 0 && pic.width != 0) {
                picHolder.picture.setImageUrl(pic.pic_url);
                params.height = message.thumb.height;
                params.width = message.thumb.width;
            }
            picHolder.picture.setLayoutParams(params);
            if (DateUtil.isWithinInterval(message.getAddTime(), position != 0 ? messages.get(position - 1).getAddTime() : 0)) {
                picHolder.timeText.setVisibility(View.GONE);
            } else {
                picHolder.timeText.setVisibility(View.VISIBLE);
                picHolder.timeText.setText(DateUtil.formatTime(message.getAddTime()));
            }
            picHolder.picture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The viewer is opened with the URL from message.pic, not from the thumbnail
                    // shown in the row.
                    NavigationUtils.viewPicture(message.pic.pic_url, null, picHolder.picture.getContext());
                }
            });
        } else if (isGoodMessage(message)) {
            final ProductHolder productHolder;
            if (convertView == null) {
                productHolder = new ProductHolder();
                if (isReply(message.reply)) {
                    convertView = inflater.inflate(R.layout.item_msg_reply_product, parent, false);
                } else {
                    convertView = inflater.inflate(R.layout.item_msg_product, parent, false);
                }
                productHolder.nameText = convertView.findViewById(R.id.ipmw_product_name);
                productHolder.avatar = convertView.findViewById(R.id.ipmw_message_avatar);
                productHolder.timeText = convertView.findViewById(R.id.ipmw_message_time);
                productHolder.picture = convertView.findViewById(R.id.ipmw_product_image);
                productHolder.priceText = convertView.findViewById(R.id.ipmw_product_price);
                productHolder.container = convertView.findViewById(R.id.ipmw_product_container);
                convertView.setTag(productHolder);
            } else {
                productHolder = (ProductHolder) convertView.getTag();
            }
            // A product message without a product clears only name, image and price; avatar,
            // bubble and time are set only when the product is present.
            if (message.product != null) {
                productHolder.nameText.setText(message.product.name);
                productHolder.picture.setImageUrl(message.product.pic_thumb);
                // Prefixes a currency sign to the value returned by getPrice.
                productHolder.priceText.setText("￥" + message.product.getPrice());
                productHolder.avatar.setImageUrl(message.face);
                productHolder.container.setBackgroundResource(R.drawable.iml_me_bubble_bg);
                if (DateUtil.isWithinInterval(message.getAddTime(), position != 0 ? messages.get(position - 1).getAddTime() : 0)) {
                    productHolder.timeText.setVisibility(View.GONE);
                } else {
                    productHolder.timeText.setVisibility(View.VISIBLE);
                    productHolder.timeText.setText(DateUtil.formatTime(message.getAddTime()));
                }
            } else {
                productHolder.nameText.setText("");
                productHolder.picture.setImageUrl("");
                productHolder.priceText.setText("");
            }
        } else if (convertView == null) {
            convertView = new View(parent.getContext());
        }
        return convertView;
    }

    /**
     * Only a reply value of exactly 1 counts as a reply; 0 or any other number selects the
     * non-reply layouts.
     */
    private boolean isReply(int reply) {
        return reply == 1;
    }

    /**
     * Cached child views of a text row, stored in the row's tag so findViewById runs only when the
     * row is inflated.
     */
    private static class TextHolder {
        TextView contentText;
        TextView timeText;
        ShapeImageView avatar;
    }

    /**
     * Cached child views of an image row, filled once at inflation.
     */
    private static class PicHolder {
        TextView timeText;
        ShapeImageView avatar;
        SmartImageView picture;
    }

    /**
     * Cached child views of a product row, including the container that receives the bubble
     * background.
     */
    private static class ProductHolder {
        TextView nameText;
        TextView timeText;
        ShapeImageView avatar;
        SmartImageView picture;
        TextView priceText;
        RelativeLayout container;
    }
}
