/*
 * Shows one customer's message thread and sends text, image and product messages into it. Older
 * pages load on swipe-refresh and are prepended to the ChatAdapter. Text, image and product
 * messages are each built as a parameter map and posted through sendMessage. A successful send
 * empties the list, restarts paging from the first page and broadcasts refresh events. Incoming
 * web-socket notifications for the same customer trigger the same reload. EventBus registration in
 * initData is paired with unregistering in onDestroy.
 */
package com.almera.dms.view.activity.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almera.dms.DmsConstants;
import com.almera.dms.R;
import com.almera.dms.core.avatar.Avatar;
import com.almera.dms.model.enums.MessageEnum;
import com.almera.dms.model.eventbus.RefreshMessageEB;
import com.almera.dms.model.eventbus.RefreshSearchEB;
import com.almera.dms.model.eventbus.websocket.NotifyAdminCustomerChatMsgEB;
import com.almera.dms.model.response.Chat;
import com.almera.dms.model.response.ImageItem;
import com.almera.dms.model.response.Result;
import com.almera.dms.model.response.SKU;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.BaseErrorSubscriber;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.network.callback.ProgressSubscriber;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.LogUtils;
import com.almera.dms.utils.NavigationUtils;
import com.almera.dms.utils.ToastUtil;
import com.almera.dms.view.activity.BaseActivity;
import com.almera.dms.view.adapter.ChatAdapter;
import com.google.gson.reflect.TypeToken;
import com.lzh.compiler.parceler.annotation.Arg;
import com.lzh.nonview.router.Router;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import me.shaohui.advancedluban.Luban;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageBoardDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Both ids come from the launch arguments and are added to every send request and to every
     * page query; customerId also filters web-socket notifications.
     */
    @Arg
    String customerId;
    @Arg
    String admin_id;


    @BindView(R.id.chat_list)
    ListView mChatList;
    @BindView(R.id.chat_swipe_layout)
    SwipeRefreshLayout mChatSwipeLayout;
    @BindView(R.id.chat_input)
    EditText mChatInput;
    @BindView(R.id.chat_choice)
    ImageView mChatChoice;
    @BindView(R.id.take_album)
    TextView mTakeAlbum;
    @BindView(R.id.take_picture)
    TextView mTakePicture;
    @BindView(R.id.take_good)
    TextView mTakeGood;
    @BindView(R.id.chat_choice_type)
    LinearLayout mChatChoiceType;
    @BindView(R.id.chat_bar)
    FrameLayout mChatBar;


    /**
     * Created in initData; each page response is prepended to it, and reloadChat empties it before
     * paging restarts.
     */
    private ChatAdapter adapter;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Hide the soft keyboard when a touch lands outside the focused input
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v != null ? v.getWindowToken() : null, 0);
                }
            }
            // Down events still take the normal Activity path, so the touch reaches its target
            // after the keyboard is hidden.
            return super.dispatchTouchEvent(event);
        }
        // Other actions go straight to the window, then fall back to onTouchEvent if no view
        // consumed them.
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLightStatusBar(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        // Registered before any request starts so web-socket events are received; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        // Starts the first page request; the swipe spinner is shown until it answers.
        onActivityResultOk();
        mChatSwipeLayout.setOnRefreshListener(this);
        adapter = new ChatAdapter(this);
        mChatList.setAdapter(adapter);

        mChatInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only IME_NULL is handled. Returning false leaves the key event unconsumed.
                if (actionId == EditorInfo.IME_NULL) {
                    if (CommonUtils.isNotEmptyString(mChatInput.getText().toString().trim())) {
                        // Emptiness is tested on the trimmed text, but the text is sent untrimmed,
                        // with its surrounding spaces.
                        sendTextMessage(mChatInput.getText().toString());
                    } else {
                        ToastUtil.showToastDefault("请输入内容");
                    }
                }
                return false;
            }
        });

        // The attachment panel starts hidden; the choice button toggles it and shows or hides the
        // soft keyboard with it.
        mChatChoiceType.setVisibility(View.GONE);
        mChatChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mChatChoiceType.getVisibility() == View.GONE) {
                    mChatChoiceType.setVisibility(View.VISIBLE);
                    NavigationUtils.showSoftInput(MessageBoardDetailActivity.this, view);
                } else {
                    mChatChoiceType.setVisibility(View.GONE);
                    NavigationUtils.hideSoftInput(MessageBoardDetailActivity.this);
                }
            }
        });
        mTakeAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shared Avatar instance is reconfigured on each click with source type 2 and
                // cropping off; the chosen file is compressed and uploaded as an image message.
                Avatar avatar = Avatar.getInstance();
                avatar.setSourceType(2);
                avatar.setUploadUrl(DmsConstants.accessor.getUploadUrl());
                avatar.setCropEnabled(false);
                avatar.setCallback(new Avatar.AvatarCallback() {
                    @Override
                    public void onAvatarSelected(File file) {
                        LogUtils.print(file.getAbsolutePath());
                        compressAndSendImage(file);
                    }
                });
                avatar.start(MessageBoardDetailActivity.this);
            }
        });

        mTakePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same flow as the album button but with source type 1, and cropping is left as
                // the shared instance has it.
                Avatar avatar = Avatar.getInstance();
                avatar.setSourceType(1);
                avatar.setUploadUrl(DmsConstants.accessor.getUploadUrl());
                avatar.setCallback(new Avatar.AvatarCallback() {
                    @Override
                    public void onAvatarSelected(File file) {
                        LogUtils.print(file.getAbsolutePath());
                        compressAndSendImage(file);
                    }
                });
                avatar.start(MessageBoardDetailActivity.this);
            }
        });
        mTakeGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1049 links this launch to the check in onActivityResult; single
                // selection is requested, with a fixed screen title.
                Bundle bundle = new Bundle();
                bundle.putString(DmsConstants.accessor.getSelectTypeKey() 
                		, "single");
                bundle.putString(DmsConstants.accessor.getExtraTitleKey()
                		, "发送商品");
                Router.create(DmsConstants.accessor.getPackGoodAddUrl())
                        .getActivityRoute()
                        .addExtras(bundle)
                        .requestCode(1049)
                        .open(MessageBoardDetailActivity.this);
            }

        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 1049 is handled. A null intent becomes an empty
        // string and is skipped, as is JSON that parses to null.
        if (resultCode == Activity.RESULT_OK && requestCode == 1049) {
            String result = data == null ? "" : data.getStringExtra(DmsConstants.accessor.getSelectSkuKey());
            if (CommonUtils.isNotEmptyString(result)) {
                SKU sku = CommonUtils.fromJsonType(result, new TypeToken<SKU>() {
                }.getType());
                if (sku != null) {
                    // Product messages are sent with an empty thumbnail; only the SKU's id, name
                    // and price are used.
                    sendGoodMessage(sku.sku_id, sku.name, "", sku.price);
                }
            }
        }
    }

    /**
     * Each send builder adds both ids and a MessageEnum content type, then adds its own fields
     * before posting through sendMessage.
     */
    private void sendGoodMessage(String sku_id, String name, String pic_thumb, String price) {
        Map<String, String> params = new HashMap<>();
        params.put("customer_id", customerId);
        params.put("admin_id", admin_id);
        params.put("content_type", MessageEnum.GOOD.getType());
        params.put("sku_id", sku_id);
        params.put("name", name);
        params.put("pic_thumb", pic_thumb);
        params.put("price", price);
        sendMessage(params);
    }

    private void sendImageMessage(String pic, String pic_thumb) {
        Map<String, String> params = new HashMap<>();
        params.put("customer_id", customerId);
        params.put("admin_id", admin_id);
        params.put("content_type", MessageEnum.IMAGE.getType());
        params.put("pic", pic);
        params.put("pic_thumb", pic_thumb);
        sendMessage(params);
    }

    /**
     * Shared by every message type, so the success handling below applies to text, image and
     * product sends alike.
     */
    private void sendMessage(Map<String, String> params) {
        subscriptions.add(ApiClient.getInstance()
                .submitSupply(new DelegateSubscriber<>(new BaseErrorSubscriber<Result>(MessageBoardDetailActivity.this) {
                    @Override
                    public void onNext(Result result) {
                        // Only status 200 counts as success; any other status leaves the input,
                        // panel and list unchanged.
                        if (result.status == 200) {
                            mChatInput.setText("");
                            mChatChoiceType.setVisibility(View.GONE);
                            // The thread is reloaded from the first page, so the sent message
                            // appears from the server's copy. The two events then let other
                            // screens refresh their own lists.
                            reloadChat();
                            EventBus.getDefault().post(new RefreshSearchEB(true));
                            EventBus.getDefault().post(new RefreshMessageEB(true));
                        }
                    }
                }), params));
    }

    /**
     * The parameter holds the message text, stored under the content key.
     */
    private void sendTextMessage(String toString) {
        Map<String, String> params = new HashMap<>();
        params.put("customer_id", customerId);
        params.put("admin_id", admin_id);
        params.put("content_type", MessageEnum.TEXT.getType());
        params.put("content", toString);
        sendMessage(params);
    }

    private void compressAndSendImage(File file) {
        LogUtils.print(file.toString());
        Luban compressor = Luban.compress(this, file);
        // Bounds are 3 * 1024 = 3072 for size and 1080 by 1920 for width and height, with gear 4.
        compressor.setMaxSize(3 * 1024);
        compressor.setMaxHeight(1920);
        compressor.setMaxWidth(1080);
        compressor.putGear(4);
        compressor.asObservable()
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(final File file) {
                        LogUtils.print(file.getAbsolutePath());
                        // The compressed file is uploaded behind the loading dialog. The returned
                        // path and thumbnail become the image message, and a null upload result
                        // sends nothing.
                        addSubscription(ApiClient.getInstance()
                                .uploadAvatar(new ProgressSubscriber<>(getLoadingDialog(), new BaseErrorSubscriber<ImageItem>(MessageBoardDetailActivity.this) {
                                    @Override
                                    public void onNext(ImageItem imageItem) {
                                        if (imageItem == null) {
                                            return;
                                        }
                                        sendImageMessage(imageItem.path, imageItem.thumbnail);
                                    }
                                }), file));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Compression errors are only printed: no upload happens and the user sees
                        // no message.
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * The list is emptied before resetPage and the reload, so the first page is not prepended onto
     * the old messages.
     */
    private void reloadChat() {
        adapter.getMessages().clear();
        adapter.notifyDataSetChanged();
        resetPage();
        onActivityResultOk();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The shared Avatar instance is released so it does not keep this activity's callback
        // after it is destroyed.
        Avatar.getInstance().release();
    }

	@Override
	public void onRefresh() {
        // A swipe loads the next older page only while hasNextPage allows; otherwise the spinner
        // is stopped at once.
        if (hasNextPage()) {
    		onActivityResultOk();
        } else {
        	mChatSwipeLayout.setRefreshing(false);
        }		
	}
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshByWebSocket(NotifyAdminCustomerChatMsgEB eb) {
        // The null check skips events that arrive before initData creates the adapter. Only
        // changed notifications for this customerId reload the thread.
        if (adapter != null) {
            if (eb.chatMsgBeen != null && eb.isChange()) {
                if (TextUtils.equals(customerId, eb.chatMsgBeen.customer_id)) {
                	reloadChat();
                }
            }
        }
    }


	// Loads the current page of chat messages and prepends them to the list
	@Override
	public void onActivityResultOk() {
		// Spinner is shown here and cleared in both onNext and onError.
		mChatSwipeLayout.setRefreshing(true);
		addSubscription(ApiClient.getInstance().getChatMessages(
                new DelegateSubscriber<>(new BaseErrorSubscriber<Chat>(this) {
                    @Override
                    public void onNext(Chat t) {
                        if (t == null) {
                            return;
                        }
                        getLoadingHelper().setTitle(t.title);
                        // Messages are sorted by add time, oldest first, so the prepended batch
                        // reads in time order above the messages already shown.
                        Collections.sort(t.msg_list, new Comparator<Chat.Msg>() {
                    		@Override
                    		public int compare(Chat.Msg m1, Chat.Msg m2) {
                    			return Long.valueOf(m1.getAddTime()).compareTo(Long.valueOf(m2.getAddTime()));
                    		}
						});
                        // The total page count is stored for hasNextPage, which onRefresh checks.
                        totalPages = t.total_page;
                        adapter.prependMessages(t.msg_list);
                        mChatSwipeLayout.setRefreshing(false);
                		nextPage();
                        // currentPage is read after nextPage, so this tests the updated value.
                        // When it is above 1, a batch of 20 prepended messages selects position
                        // 19, the newest message of that batch. Otherwise the list jumps to its
                        // last item.
                        if(currentPage > 1) {
                        	mChatList.setSelection(t.msg_list.size() - 1);
                        } else {
                        	mChatList.setSelection(adapter.getCount() - 1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The spinner is stopped before the base handler reports the error.
                        mChatSwipeLayout.setRefreshing(false);
                        super.onError(e);
                    }
                }), customerId, admin_id, currentPage));
	}
}
