/*
 * Connects the chat screen's nine view fields to views in the inflated layout and clears them
 * again on unbind. The constructor looks each view up by id. Each lookup throws if the view is
 * missing or has the wrong type, and the message names the field. unbind works once, and after it
 * the fields are null.
 */
package com.almera.dms.view.activity.message;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;

public class MessageBoardDetailActivity_ViewBinding implements Unbinder {
  private MessageBoardDetailActivity target;

  @UiThread
  public MessageBoardDetailActivity_ViewBinding(MessageBoardDetailActivity target, View source) {
    // The target is kept only so unbind can clear its fields later.
    this.target = target;

    // Lookups run in the same order as the field declarations, and any failure stops the binding
    // part way through.
    target.mChatList = Utils.findRequiredViewAsType(source, R.id.chat_list, "field 'mChatList'", ListView.class);
    target.mChatSwipeLayout = Utils.findRequiredViewAsType(source, R.id.chat_swipe_layout, "field 'mChatSwipeLayout'", SwipeRefreshLayout.class);
    target.mChatInput = Utils.findRequiredViewAsType(source, R.id.chat_input, "field 'mChatInput'", EditText.class);
    target.mChatChoice = Utils.findRequiredViewAsType(source, R.id.chat_choice, "field 'mChatChoice'", ImageView.class);
    target.mTakeAlbum = Utils.findRequiredViewAsType(source, R.id.take_album, "field 'mTakeAlbum'", TextView.class);
    target.mTakePicture = Utils.findRequiredViewAsType(source, R.id.take_picture, "field 'mTakePicture'", TextView.class);
    target.mTakeGood = Utils.findRequiredViewAsType(source, R.id.take_good, "field 'mTakeGood'", TextView.class);
    target.mChatChoiceType = Utils.findRequiredViewAsType(source, R.id.chat_choice_type, "field 'mChatChoiceType'", LinearLayout.class);
    target.mChatBar = Utils.findRequiredViewAsType(source, R.id.chat_bar, "field 'mChatBar'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageBoardDetailActivity target = this.target;
    // A second unbind throws instead of clearing an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so this binding no longer holds the
    // activity.
    this.target = null;

    // All nine fields are nulled; code that reads a view after unbind gets null.
    target.mChatList = null;
    target.mChatSwipeLayout = null;
    target.mChatInput = null;
    target.mChatChoice = null;
    target.mTakeAlbum = null;
    target.mTakePicture = null;
    target.mTakeGood = null;
    target.mChatChoiceType = null;
    target.mChatBar = null;
  }
}
