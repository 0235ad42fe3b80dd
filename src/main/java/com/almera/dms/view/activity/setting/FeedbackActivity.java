/*
 * Lets the user send feedback text together with attached images. Each photo delivered by
 * CommentImagesView is compressed with Luban and uploaded, and the ImageItem that comes back is
 * appended to images, which the view then displays. A deletion replaces images with the list the
 * view passes back. On submit, the image paths and thumbnails are each joined with commas and sent
 * with the text; when both text and paths are empty, the screen closes without a request. initData
 * uses the bound views, so it depends on initViews having bound them first.
 */
package com.almera.dms.view.activity.setting;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.functions.Consumer;

import com.almera.dms.R;
import com.almera.dms.model.response.ImageItem;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.BaseErrorSubscriber;
import com.almera.dms.network.callback.ProgressSubscriber;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.DisplayUtils;
import com.almera.dms.utils.LogUtils;
import com.almera.dms.view.activity.BaseActivity;
import com.almera.dms.view.component.BottomButton;
import com.almera.dms.view.component.CommentImagesView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.shaohui.advancedluban.Luban;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.feedback_input)
    EditText mFeedbackInput;

    @BindView(R.id.feedback_count)
    TextView mFeedbackCount;

    @BindView(R.id.feedback_submit)
    BottomButton mFeedbackSubmit;

    @BindView(R.id.feedback_image_layout)
    FrameLayout mFeedbackImageLayout;

    /**
     * Created in code rather than bound, and added to mFeedbackImageLayout in initData.
     */
    CommentImagesView imagesView;

    /**
     * Shared between the image view, the upload callback and submit; 5 is only the starting
     * capacity, not a limit.
     */
    private List<ImageItem> images = new ArrayList<>(5);

    @Override
    protected void initData() {
        getLoadingHelper().setTitle("问题反馈");
        imagesView = new CommentImagesView(this, true);
        // The width is the screen width minus 20 dp. For example, a 1080 px screen at density 3
        // gives 1080 − 60 = 1020 px.
        imagesView.setWidth(DisplayUtils.Dimens.getScreenWidth() - DisplayUtils.Dimens.dpToPx(20));
        imagesView.setImagesData(images);
        mFeedbackSubmit.setText("完成");
        mFeedbackCount.setText("0/200");
        imagesView.setOnHandleListener(new CommentImagesView.OnPhotoHandleListener() {
            @Override
            public void onPhotoReady(File file) {
                compressAndUpload(file);
            }
        });
        imagesView.setOnDeleteListener(new CommentImagesView.OnDeleteListener() {
            @Override
            public void onDelete(List<ImageItem> list) {
                // The field is pointed at the view's list, not copied, so later calls to addImage
                // append to that list.
                images = list;
            }
        });
        mFeedbackImageLayout.addView(imagesView);
        mFeedbackInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over 200, e.g. 37 characters gives "37/200". This
                // handler only displays the length; it does not limit the input.
                mFeedbackCount.setText(s.length() + "/200");
            }
        });
        mFeedbackSubmit.setOnClickListener(new BottomButton.ClickListener() {
            @Override
            public void onClick(View view) {
                // Joins the paths with commas and no trailing comma: paths a and b give "a,b", and
                // an empty list gives "".
                StringBuilder builder = new StringBuilder();
                int length = images.size();
                for (int i = 0; i < length; i++) {
                    if (i != 0) {
                        builder.append(",");
                    }
                    builder.append(images.get(i).path);
                }
                // The thumbnails are joined the same way, so the nth thumbnail lines up with the
                // nth path.
                StringBuilder thumb = new StringBuilder();
                int thumbLen = images.size();
                for (int i = 0; i < thumbLen; i++) {
                    if (i != 0) {
                        thumb.append(",");
                    }
                    thumb.append(images.get(i).thumbnail);
                }
                // Only the text and the joined paths are checked; when both are empty the screen
                // simply closes.
                if (CommonUtils.isEmptyString(mFeedbackInput.getText().toString()) && CommonUtils.isEmptyString(builder.toString())) {
                    finish();
                    return;
                }
                addSubscription(ApiClient.getInstance().saveAddress(
                        new ProgressSubscriber<Boolean>(getLoadingDialog(), new BaseErrorSubscriber<Boolean>(FeedbackActivity.this) {
                            @Override
                            public void onNext(Boolean success) {
                                // The screen closes only on a true result; a false result leaves
                                // it open with the input kept.
                                if (success) {
                                    finish();
                                }
                            }
                        }), mFeedbackInput.getText().toString(), builder.toString(), thumb.toString()));
            }
        });
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    /**
     * Called once for each photo the image view reports ready.
     */
    private void compressAndUpload(File file) {
        // The 3 * 1024, 1920 and 1080 values passed below bound the compression, the last two as
        // height and width.
        Luban compressor = Luban.compress(FeedbackActivity.this, file);
        // 3 * 1024 works out to 3072.
        compressor.setMaxSize(3 * 1024);
        compressor.setMaxHeight(1920);
        compressor.setMaxWidth(1080);
        compressor.putGear(4);
        // Compression errors are only printed, so a photo that fails to compress is never uploaded
        // or added.
        compressor.asObservable().subscribe(new Consumer<File>() {
            @Override
            public void accept(File file) {
                LogUtils.d(file.getAbsolutePath());
                // Each file is uploaded with its own subscription, so when several uploads run at
                // once the images are added in the order their responses arrive.
                addSubscription(ApiClient.getInstance().uploadAvatar(new ProgressSubscriber<ImageItem>(getLoadingDialog(),
                        new BaseErrorSubscriber<ImageItem>(FeedbackActivity.this) {
                            @Override
                            public void onNext(ImageItem imageItem) {
                                // A null response adds nothing, and the image view is left
                                // unchanged.
                                if (imageItem == null) {
                                    return;
                                }
                                addImage(imageItem);
                            }
                        }), file));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * The list is passed to the view again after the append so that the view shows the new image.
     */
    private void addImage(ImageItem item) {
        images.add(item);
        imagesView.setImagesData(images);
    }

}
