/*
 * A chat screen for one customer. It loads pages of messages into a ListView through ChatAdapter
 * and sends text, image and product (SKU) messages. Every send builds a parameter map tagged with
 * a content type and posts it. A reply with status 200 clears the input, reloads from the first
 * page and posts a MessageSentEvent on EventBus. Images come from the album (request 0) or the
 * camera (request 1), but only once CAMERA and WRITE_EXTERNAL_STORAGE are granted (request 1073);
 * the file is then compressed and uploaded, and the returned path is sent. The paging fields
 * currentPage and totalPages are not declared here, so they are inherited from BaseActivity.
 */
package com.almera.dms.ui.management;

import io.reactivex.functions.Consumer;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.almera.dms.R;
import com.almera.dms.AppConstants;
import com.almera.dms.api.ApiClient;
import com.almera.dms.adapter.ChatAdapter;
import com.almera.dms.api.subscriber.ApiRequest;
import com.almera.dms.api.subscriber.ApiRequest2;
import com.almera.dms.api.subscriber.ResponseCallback;
import com.almera.dms.constant.MessageContentType;
import com.almera.dms.event.MessageSentEvent;
import com.almera.dms.util.JsonUtils;
import com.almera.dms.util.Logger;
import com.almera.dms.util.StringUtils;
import com.almera.dms.util.ToastUtils;
import com.almera.dms.util.UrlRouter;
import com.almera.dms.model.response.Chat;
import com.almera.dms.model.response.ImageItem;
import com.almera.dms.model.response.Result;
import com.almera.dms.model.response.SKU;
import com.almera.dms.ui.BaseActivity;
import com.lzh.compiler.parceler.annotation.Arg;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class MessageBoardDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.chat_list)
    ListView mChatList;

    @BindView(R.id.chat_swipe_layout)
    SwipeRefreshLayout mChatSwipeLayout;

    @BindView(R.id.chat_input)
    EditText mChatInput;

    @BindView(R.id.chat_choice)
    ImageView mChatChoice;

    @BindView(R.id.take_album)
    ImageView mTakeAlbum;

    @BindView(R.id.take_picture)
    ImageView mTakePicture;

    @BindView(R.id.take_good)
    ImageView mTakeGood;

    @BindView(R.id.chat_choice_type)
    LinearLayout mChatChoiceType;

    @BindView(R.id.chat_bar_bottom)
    FrameLayout mChatBar;

    /**
     * Filled from the launch arguments by the generated injector. It is sent as customer_id with
     * every page load and every message.
     */
    @Arg
    String customerId;
    private ChatAdapter chatAdapter;
    /**
     * Set to "album" or "picture" by the two attachment buttons before the permission check. It
     * lets dispatchPickMode resume the right flow, even when the asynchronous permission dialog
     * comes in between.
     */
    private String pickMode;
    /**
     * The file name under AppConstants.imageDir that the camera app writes to. It is kept in the
     * saved instance state because the activity can be recreated while the camera is in front, and
     * request code 1 needs the name afterwards.
     */
    public String cameraImageName;

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("camera_image_name", cameraImageName);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Bundle.getString yields null when no name was ever saved, for example when the camera
        // was never opened.
        cameraImageName = savedInstanceState.getString("camera_image_name");
    }

    /**
     * On a finger press outside the focused EditText, hides the soft keyboard and then dispatches
     * normally. Every other action goes straight to the window, falling back to onTouchEvent when
     * the window does not consume it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v != null ? v.getWindowToken() : null, 0);
                }
            }
            return super.dispatchTouchEvent(event);
        }
        // 其他事件直接交给窗口分发
        return getWindow().superDispatchTouchEvent(event) || onTouchEvent(event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_board_detail;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
    }

    /**
     * Starts the first page load, then wires the list, the editor and the attachment buttons.
     */
    @Override
    protected void initData() {
        loadMessages();
        mChatSwipeLayout.setOnRefreshListener(this);
        chatAdapter = new ChatAdapter(this);
        mChatList.setAdapter(chatAdapter);
        mChatInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL is the action id reported for an Enter key press. Returning false
                // leaves the editor's default handling in place.
                if (actionId == EditorInfo.IME_NULL) {
                    // Blank input is rejected after trimming, but the untrimmed text is what gets
                    // sent.
                    if (StringUtils.isNotBlank(mChatInput.getText().toString().trim())) {
                        sendTextMessage(mChatInput.getText().toString());
                    } else {
                        ToastUtils.show("请输入内容");
                    }
                }
                return false;
            }
        });
        mChatChoiceType.setVisibility(View.GONE);
        mChatChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chat_choice button toggles the attachment panel and the router's choice menu
                // together, so the two stay in step.
                if (mChatChoiceType.getVisibility() == View.GONE) {
                    mChatChoiceType.setVisibility(View.VISIBLE);
                    UrlRouter.showChoiceMenu(MessageBoardDetailActivity.this, view);
                } else {
                    mChatChoiceType.setVisibility(View.GONE);
                    UrlRouter.hideChoiceMenu(MessageBoardDetailActivity.this);
                }
            }
        });
        mTakeAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the mode is recorded here; the album opens from dispatchPickMode once both
                // permissions are held.
                pickMode = "album";
                requestMediaPermissions();
            }
        });
        mTakePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickMode = "picture";
                requestMediaPermissions();
            }
        });


        mTakeGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the goods picker in single-select mode. 1049 matches the onActivityResult
                // case that reads the selected SKU back.
                Bundle bundle = new Bundle();
                bundle.putString("select_type", "single");
                com.lzh.nonview.router.a_2
                        .a("dms://pack/good/add")
                        .b()
                        .a(bundle)
                        .a(1049)
                        .a(MessageBoardDetailActivity.this);
            }
        });
    }

    /**
     * Requests page currentPage for customerId and shows the refresh spinner until a reply
     * arrives. A successful reply passes the page to the adapter, stores total_page and advances
     * the page counter.
     */
    public void loadMessages() {
        mChatSwipeLayout.setRefreshing(true);
        this.addSubscription(ApiClient.getInstance().getChatMessages(new ApiRequest<Chat>(new ResponseCallback<Chat>(this) {
            @Override
            public void onSuccess(Chat result) {
                if (result != null) {
                    setToolbarTitle(result.title);
                    // Sorts by add_time as Long values in ascending order, so the newest message
                    // ends up last. For example, times 100 and 50 become 50 then 100.
                    Collections.sort(result.msg_list, new Comparator<Chat.Msg>() {
                        @Override
                        public int compare(Chat.Msg lhs, Chat.Msg rhs) {
                            return Long.valueOf(lhs.add_time).compareTo(Long.valueOf(rhs.add_time));
                        }
                    });
                    totalPages = result.total_page;
                    chatAdapter.setData(result.msg_list);
                    mChatSwipeLayout.setRefreshing(false);
                    // The counter advances before the check below, so that check sees the page
                    // number after this load.
                    nextPage();

                    // Selects the last item of the page just loaded, or otherwise the last row in
                    // the adapter.
                    if (currentPage > 1) {
                        mChatList.setSelection(result.msg_list.size() - 1);
                    } else {
                        mChatList.setSelection(chatAdapter.getCount() - 1);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Stops the spinner before the base callback handles the error.
                mChatSwipeLayout.setRefreshing(false);
                super.onError(e);
            }
        }), customerId, currentPage));
    }

    /**
     * Only RESULT_OK is handled, so cancelled picks do nothing. Request codes: 0 is the album, 1
     * is the camera, 1049 is the goods picker.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    try {
                        Uri selectedImage = data.getData();
                        // Resolves the picked content Uri to a file path through the MediaStore
                        // DATA column, because compressAndUpload takes a path.
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        Cursor c = this.getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                        if (c != null) {
                            String picturePath;
                            try {
                                // The position result is not checked, so an empty cursor fails in
                                // getString and is caught below, once the cursor is closed.
                                c.moveToFirst();
                                int columnIndex = c.getColumnIndex(filePathColumn[0]);
                                picturePath = c.getString(columnIndex);
                            } finally {
                                c.close();
                            }
                            // The upload starts only after the cursor is closed. Any exception on
                            // this path is only printed.
                            compressAndUpload(picturePath);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    // The camera wrote to imageDir plus cameraImageName, and the name survives
                    // recreation through the saved state.
                    compressAndUpload(AppConstants.imageDir + cameraImageName);
                    break;
                case 1049:
                    // A missing Intent falls back to an empty string instead of failing.
                    String json = data == null ? "" : data.getStringExtra("select_sku");
                    if (StringUtils.isNotBlank(json)) {
                        SKU sku = JsonUtils.fromJson(json, new TypeToken<SKU>() {
                        }.getType());
                        if (sku != null) {
                            // Product messages are sent with an empty image; only the SKU id, name
                            // and price come from the picker.
                            sendGoodMessage(sku.sku_id, sku.name, "", sku.price);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Pull-to-refresh loads the next page rather than starting over. When hasMorePages is false,
     * it only hides the spinner.
     */
    @Override
    public void onRefresh() {
        if (hasMorePages()) {
            loadMessages();
        } else {
            mChatSwipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Indices 0 and 1 follow the order of the request (camera, then storage), and both must be
        // granted. Otherwise an alert about the camera permission is shown.
        if (requestCode == 1073) {
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                dispatchPickMode();
            } else {
                StringUtils.showAlert(this, R.drawable.ic_dialog_location, getString(R.string.permission_camera));
            }
        }
    }

    /**
     * Sends a text message: customer_id, the TEXT content type and the raw content.
     */
    private void sendTextMessage(String content) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("customer_id", customerId);
        params.put("content_type", MessageContentType.TEXT.getValue());
        params.put("content", content);

        sendMessage(params);
    }

    /**
     * Compresses the image with the Luban builder. The emitted file is uploaded behind a loading
     * dialog, and a non-null upload result is sent as an image message using its returned path and
     * thumbnail. Compression errors are only printed.
     */
    private void compressAndUpload(final String imagePath) {
        me.shaohui.advancedluban.a_2.a(this, new File(imagePath))
                .b(3072)
                .d(1920)
                .c(1080)
                .a(4)
                .a()
                .a(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        Logger.debug(file.getAbsolutePath());
                        // addSubscription ties the upload request to this activity's subscription
                        // set.
                        addSubscription(ApiClient
                                .getInstance()
                                .uploadImage(new ApiRequest2<ImageItem>(createLoadingDialog(), new ResponseCallback<ImageItem>(MessageBoardDetailActivity.this) {
                                    @Override
                                    public void onSuccess(ImageItem result) {
                                        if (result != null) {
                                            sendImageMessage(result.path, result.thumbnail);
                                        }
                                    }
                                }), file));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Sends an image message: the IMAGE content type, the uploaded image under pic and its
     * thumbnail under pic_thumb.
     */
    private void sendImageMessage(String image, String thumb) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("customer_id", customerId);
        params.put("content_type", MessageContentType.IMAGE.getValue());
        params.put("pic", image);
        params.put("pic_thumb", thumb);

        sendMessage(params);
    }

    /**
     * Sends a product message: the GOOD content type, with the product name sent under the
     * admin_name key.
     */
    private void sendGoodMessage(String skuId, String goodName, String goodImage, String price) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("customer_id", customerId);
        params.put("content_type", MessageContentType.GOOD.getValue());
        params.put("sku_id", skuId);
        params.put("admin_name", goodName);
        params.put("pic_thumb", goodImage);
        params.put("price", price);

        sendMessage(params);
    }

    /**
     * Shared by all three message kinds.
     */
    private void sendMessage(Map<String, String> params) {
        compositeSubscription.add(ApiClient.getInstance().sendChatMessage(new ApiRequest<Result>(new ResponseCallback<Result>(MessageBoardDetailActivity.this) {
            @Override
            public void onSuccess(Result result) {
                // Only status 200 counts as sent. A success clears the input, closes the
                // attachment panel, reloads from page one, and notifies subscribers such as
                // MessageBoardFragment.
                if (result.status == 200) {
                    mChatInput.setText("");
                    mChatChoiceType.setVisibility(View.GONE);
                    reloadMessages();
                    EventBus.getDefault().post(new MessageSentEvent(true));
                }
            }
        }), params));
    }

    private void requestMediaPermissions() {

        // checkSelfPermission returns PERMISSION_DENIED (-1) or PERMISSION_GRANTED (0), so != -1
        // means granted. With both permissions held the flow continues at once; otherwise it
        // resumes in onRequestPermissionsResult under code 1073.
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != -1) && (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != -1)) {
            dispatchPickMode();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, 1073);
        }
    }

    private void dispatchPickMode() {
        // Any other value, including null when no button set it, does nothing.
        if ("album".equals(pickMode)) {
            pickFromAlbum();
        } else if ("picture".equals(pickMode)) {
            takePicture();
        }
    }

    private void pickFromAlbum() {
        Intent intent;
        // Below API 19 the album uses GET_CONTENT filtered to images; from 19 on it picks from the
        // external images MediaStore. Both flows return under request code 0.
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        this.startActivityForResult(intent, 0);
    }

    private void takePicture() {
        if (hasCamera()) {
            try {
                // The millisecond prefix gives each capture a distinct name of the form
                // <millis>image_camera.jpg.
                cameraImageName = System.currentTimeMillis() + "image_camera.jpg";
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (Build.VERSION.SDK_INT < 24) {
                    File file = new File(AppConstants.imageDir, cameraImageName);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                    startActivityForResult(intent, 1);
                } else {
                    ContentValues contentValues = new ContentValues(1);
                    File image = new File(AppConstants.imageDir, cameraImageName);
                    contentValues.put(MediaStore.Images.Media.DATA, image.getAbsolutePath());
                    Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(intent, 1);
                }
            } catch (Exception e) {
                // When starting the camera fails, the error is printed and no result comes back.
                e.printStackTrace();
            }
        } else {
            ToastUtils.show("相机不可用");
        }
    }

    /**
     * Requires both the camera feature flag and at least one camera reported by Camera.
     */
    private boolean hasCamera() {
        return getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)
                && Camera.getNumberOfCameras() > 0;
    }

    /**
     * Empties the visible list at once, resets paging, then loads the first page again. It is
     * called after every successful send.
     */
    private void reloadMessages() {
        chatAdapter.getData().clear();
        chatAdapter.notifyDataSetChanged();
        resetPage();
        loadMessages();
    }

}
