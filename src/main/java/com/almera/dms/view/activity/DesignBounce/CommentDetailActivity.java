/*
 * Shows one comment loaded by its id and lets the user post a reply or dial the commenter.
 * newIntent stores the id in the intent, and initContentViews reads it back and wires the reply
 * overlay, the send button and the call button. initData then calls onActivityResultOk, which
 * fetches the comment and fills the views. The fetched CommentResult is kept in commentResult so
 * the call button can read the phone number later. A successful reply sets RESULT_OK, and
 * CommentListActivity reloads its list when it sees that result.
 */
package com.almera.dms.view.activity.DesignBounce;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almera.dms.IntentBuilder;
import com.almera.dms.R;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.network.callback.ResponseCallback;
import com.almera.dms.model.Comment.CommentResult;
import com.almera.dms.utils.NavigationUtils;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.DrawableUtils;
import com.almera.dms.view.activity.BaseLoadingActivity;
import com.almera.dms.view.adapter.CommentViewPictureAdapter;
import com.almera.dms.view.component.SmartImageView;
import com.almera.dms.view.component.dialog.IconMessageDialog;

import java.util.ArrayList;

public class CommentDetailActivity extends BaseLoadingActivity {

    @BindView(R.id.comment_id)
    TextView commentId;
    @BindView(R.id.comment_img)
    SmartImageView commentImg;
    @BindView(R.id.comment_desc)
    TextView commentDesc;
    @BindView(R.id.comment_price)
    TextView commentPrice;
    @BindView(R.id.comment_num)
    TextView commentNum;
    @BindView(R.id.comment_status)
    TextView commentStatus;
    @BindView(R.id.comment_time)
    TextView commentTime;
    @BindView(R.id.comment_detail)
    TextView commentDetail;
    @BindView(R.id.comment_detail_reply)
    TextView commentDetailReply;
    @BindView(R.id.reply_send)
    TextView reply_send;
    @BindView(R.id.comment_phone)
    TextView comment_phone;
    @BindView(R.id.button_lin)
    LinearLayout buttonLin;
    @BindView(R.id.recycler_images)
    RecyclerView recyclerImages;
    @BindView(R.id.comment_call)
    ImageView comment_call;
    @BindView(R.id.reply_content)
    TextView reply_content;
    @BindView(R.id.reply_layout)
    RelativeLayout reply_layout;
    @BindView(R.id.reply_edit)
    EditText replyEdit;
    /**
     * Comment id read from the launching intent; it is sent with both the load request and the
     * reply request.
     */
    private String commentIdArg;
    private CommentViewPictureAdapter pictureAdapter;
    /**
     * Last loaded comment, null until a load succeeds; the call button checks for null before
     * reading the phone number.
     */
    private CommentResult commentResult;


    /**
     * Builds the launch intent. The "comment_id" key here must match the one initContentViews
     * reads back, otherwise getStringExtra returns null and the requests go out without an id.
     */
    public static Intent newIntent(Context context, String commentId) {
        IntentBuilder intentBuilder = new IntentBuilder();
        intentBuilder.setTargetClass(context, CommentDetailActivity.class);
        intentBuilder.putString("comment_id", commentId);
        return intentBuilder.getIntent();
    }

    @Override
    protected void initContentViews() {
        ButterKnife.bind(this);
        // Attached pictures are laid out three per row; the adapter starts empty and is filled
        // only after the comment loads.
        recyclerImages.setLayoutManager(new GridLayoutManager(this, 3));
        commentIdArg = getIntent().getStringExtra("comment_id");
        pictureAdapter = new CommentViewPictureAdapter(new ArrayList<>(), this);
        recyclerImages.setAdapter(pictureAdapter);

        // Opens the reply overlay. Focus is requested before showSoftInput so the keyboard targets
        // the edit box, and the cursor is moved to the end so typing continues after any reply
        // text prefilled by the load.
        commentDetailReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reply_layout.setVisibility(View.VISIBLE);
                replyEdit.requestFocus();
                InputMethodManager imm = (InputMethodManager) replyEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(replyEdit, 0);
                replyEdit.setSelection(replyEdit.getText().length());
            }
        });
        // Tapping the overlay itself closes it and hides the keyboard; whatever was typed stays in
        // replyEdit for the next opening.
        reply_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtils.hideKeyboard(CommentDetailActivity.this);
                reply_layout.setVisibility(View.GONE);
            }
        });
        replyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() > 0) {
                    reply_send.setEnabled(true);
                    reply_send.setBackgroundResource(R.drawable.bg_button);
                    reply_send.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    reply_send.setEnabled(false);
                    reply_send.setBackground(DrawableUtils.createSolidDrawable("#EEEEEE", 2.0F));
                    reply_send.setTextColor(Color.parseColor("#D8D8D8"));

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        reply_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reply_layout.setVisibility(View.GONE);
                NavigationUtils.hideKeyboard(CommentDetailActivity.this);
                sendReply();
            }
        });
        comment_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentResult != null && commentResult.phone != null && commentResult.phone.length() > 0) {
                    IconMessageDialog.IconMessageDialogBuilder builder = new IconMessageDialog.IconMessageDialogBuilder(CommentDetailActivity.this);
                    builder.setTitle("是否拨打用户电话？");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + commentResult.phone);
                            intent.setData(data);
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        });
    }

    @Override
    protected void onLoadingLayoutReady() {
        getLoadingHelper().setTitle("评价详情");
    }

    @Override
    protected void initData() {
        // The first load and later reloads both go through onActivityResultOk.
        onActivityResultOk();
    }

    @Override
    protected void onActivityResultOk() {
        // Fetches the comment for commentIdArg through a subscription registered with
        // addSubscription; on failure the empty state replaces the content.
        addSubscription(ApiClient.getInstance().getComment(new DelegateSubscriber<>(new ResponseCallback<CommentResult>() {
            @Override
            public void onNext(CommentResult result) {
                showContent();
                commentResult = result;
                commentId.setText("订单编号：" + result.order_id);
                // Product fields are filled only when return_prod is present, and the image only
                // when it has a URL, so missing data leaves the layout's defaults in place.
                if (result.return_prod != null) {
                    if (result.return_prod.pic_url != null) {
                        commentImg.setImageUrl(result.return_prod.pic_url);
                    }
                    commentDesc.setText(result.return_prod.name);
                    commentPrice.setText("¥" + result.return_prod.price);
                    commentNum.setText("x" + result.return_prod.quantity);
                }
                comment_phone.setText(result.phone);
                commentTime.setText(result.add_time);

                // The score string picks one of three color styles, with text and stroke sharing
                // the color: "3" and "5" each get their own, and any other value falls to the last
                // branch.
                if (result.score.equals("3")) {
                    commentStatus.setTextColor(Color.parseColor("#F2B035"));
                    commentStatus.setBackground(DrawableUtils.createStrokeDrawable("#F2B035", 1.32f, 0.5f));
                } else if (result.score.equals("5")) {
                    commentStatus.setTextColor(Color.parseColor("#3577F2"));
                    commentStatus.setBackground(DrawableUtils.createStrokeDrawable("#3577F2", 1.32f, 0.5f));
                } else {
                    commentStatus.setTextColor(Color.parseColor("#F23548"));
                    commentStatus.setBackground(DrawableUtils.createStrokeDrawable("#F23548", 1.32f, 0.5f));
                }
                commentStatus.setText(result.score_desc);
                commentDetail.setText("评价内容：" + result.remark);
                // An existing reply is shown with its label and also copied into replyEdit, so
                // opening the overlay edits it; with no reply the reply row is hidden.
                String admin_reply = result.admin_reply;
                if (CommonUtils.isNotEmpty(admin_reply)) {
                    reply_content.setVisibility(View.VISIBLE);
                    reply_content.setText("回复内容：" + result.admin_reply);
                    replyEdit.setText(result.admin_reply);
                    // The span covers characters 0 to 5, which is exactly the five-character label
                    // prefix (four characters plus the full-width colon). Only the label takes
                    // this color, and the reply text keeps the view's own color.
                    ForegroundColorSpan what = new ForegroundColorSpan(Color.parseColor("#2C2C2D"));
                    SpannableStringBuilder style = new SpannableStringBuilder(reply_content.getText().toString());
                    style.setSpan(what, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    reply_content.setText(style);
                } else {
                    reply_content.setVisibility(View.GONE);
                }
                // Pictures are replaced only when the list is present; a null list leaves whatever
                // the adapter already holds.
                if (result.pic_thumbnail != null) {
                    pictureAdapter.setNewData(result.pic_thumbnail);
                }
            }

            @Override
            public void onError(Throwable e) {
                showEmpty();
            }
        }), commentIdArg));

    }

    /**
     * Posts the current replyEdit text for commentIdArg. On success RESULT_OK is set so
     * CommentListActivity reloads when this screen returns. The reply row is then redrawn from
     * replyEdit with the same label span the load uses, without fetching the comment again.
     */
    private void sendReply() {
        addSubscription(ApiClient.getInstance().updateUserName(new DelegateSubscriber<Boolean>(new ResponseCallback<Boolean>() {
            @Override
            public void onNext(Boolean result) {
                setResult(RESULT_OK);
                reply_content.setVisibility(View.VISIBLE);
                reply_content.setText("回复内容：" + replyEdit.getText().toString());
                ForegroundColorSpan what = new ForegroundColorSpan(Color.parseColor("#2C2C2D"));
                SpannableStringBuilder style = new SpannableStringBuilder(reply_content.getText().toString());
                style.setSpan(what, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                reply_content.setText(style);
            }

            @Override
            public void onError(Throwable e) {
                showEmpty();
            }
        }), commentIdArg, replyEdit.getText().toString()));

    }


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_comment_detail;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.toolbar_main;
    }
}
