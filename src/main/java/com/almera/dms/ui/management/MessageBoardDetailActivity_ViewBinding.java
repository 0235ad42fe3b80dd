/*
 * Binds the nine views of MessageBoardDetailActivity into its fields by id and clears them again.
 * The constructor looks each id up in the root view and casts it to the field's type, failing when
 * a view is absent. unbind nulls the same fields and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.almera.dms.ui.management;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;

public class MessageBoardDetailActivity_ViewBinding<T extends MessageBoardDetailActivity> implements Unbinder {
    /**
     * Becomes null after unbind; that null is how a repeated unbind is detected.
     */
    protected T target;

    @UiThread
    public MessageBoardDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // field description names the culprit in that error.
        target.mChatList = Utils.findRequiredViewAsType(source, R.id.chat_list, "field 'mChatList'", ListView.class);
        target.mChatSwipeLayout = Utils.findRequiredViewAsType(source, R.id.chat_swipe_layout, "field 'mChatSwipeLayout'", SwipeRefreshLayout.class);
        target.mChatInput = Utils.findRequiredViewAsType(source, R.id.chat_input, "field 'mChatInput'", EditText.class);
        target.mChatChoice = Utils.findRequiredViewAsType(source, R.id.chat_choice, "field 'mChatChoice'", ImageView.class);
        target.mTakeAlbum = Utils.findRequiredViewAsType(source, R.id.take_album, "field 'mTakeAlbum'", ImageView.class);
        target.mTakePicture = Utils.findRequiredViewAsType(source, R.id.take_picture, "field 'mTakePicture'", ImageView.class);
        target.mTakeGood = Utils.findRequiredViewAsType(source, R.id.take_good, "field 'mTakeGood'", ImageView.class);
        target.mChatChoiceType = Utils.findRequiredViewAsType(source, R.id.chat_choice_type, "field 'mChatChoiceType'", LinearLayout.class);
        target.mChatBar = Utils.findRequiredViewAsType(source, R.id.chat_bar_bottom, "field 'mChatBar'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Fails fast on a second unbind rather than nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mChatList = null;
        target.mChatSwipeLayout = null;
        target.mChatInput = null;
        target.mChatChoice = null;
        target.mTakeAlbum = null;
        target.mTakePicture = null;
        target.mTakeGood = null;
        target.mChatChoiceType = null;
        target.mChatBar = null;

        this.target = null;
    }
}
