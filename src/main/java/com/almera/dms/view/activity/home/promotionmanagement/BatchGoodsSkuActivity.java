/*
 * Lets the user enter SKU ids one per line, checks them against the server and returns the valid
 * set to the calling screen. initData fills the text box from the skuIds argument and wires the
 * save button to onActivityResultOk. That method sends the non-blank ids in one query. Its
 * callback, which shares skuIdList with the request, marks missing ids in red, or, when every id
 * was found, returns the server's ids and finishes.
 */
package com.almera.dms.view.activity.home.promotionmanagement;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almera.dms.R;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.BaseErrorSubscriber;
import com.almera.dms.network.callback.ProgressSubscriber;
import com.almera.dms.model.response.PreOrderDetail;
import com.almera.dms.model.response.SKU;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.ToastUtil;
import com.almera.dms.view.activity.BaseActivity;
import com.almera.dms.view.component.BottomButton;
import com.lzh.compiler.parceler.annotation.Arg;

import java.util.ArrayList;
import java.util.Collections;

public class BatchGoodsSkuActivity extends BaseActivity {
    @BindView(R.id.batch_goods_sku_ids)
    EditText mBatchGoodsSkuIds;
    @BindView(R.id.batch_goods_sku_save)
    BottomButton mBatchGoodsSkuSave;
    /**
     * Filled from the launch extras by the matching bundle injector, and read by initData as a
     * list of ids.
     */
    @Arg
    String skuIds;

    /**
     * Holds the trimmed input lines. It is rebuilt on each save and read later by the response
     * callback, which removes its empty entries in place.
     */
    private ArrayList<String> skuIdList;

    @Override
    public void onActivityResultOk() {
        // Each line is trimmed, so blank lines and lines of spaces become empty strings. They are
        // kept here and only removed after the server responds.
        String[] strs = mBatchGoodsSkuIds.getText().toString().split("\n");
        skuIdList = new ArrayList<>();
        for (String str : strs) {
            skuIdList.add(str.trim());
        }
        String ids;
        // Blank lines are left out of the query. If every line is empty, "-1" is sent as the id
        // list.
        ArrayList<String> nonEmptyIds = new ArrayList<>(skuIdList);
        nonEmptyIds.removeAll(Collections.singleton(""));
        if (!nonEmptyIds.isEmpty()) {
            ids = CommonUtils.joinStrings(nonEmptyIds);
        } else {
            ids = "-1";
        }
        // The last argument counts lines as they stood when the request was built, blank ones
        // included. "A\n\nB" sends a count of 3, and an empty list sends 1.
        addSubscription(ApiClient.getInstance().getPreOrderDetailByType(new ProgressSubscriber<>(getLoadingDialog(), new BaseErrorSubscriber<PreOrderDetail>(this) {
            @Override
            public void onNext(PreOrderDetail preOrderDetail) {
                // A null response, like a null sku list below, ends the callback with no message,
                // and the screen stays open.
                if (preOrderDetail == null) {
                    return;
                }
                if (preOrderDetail.sku != null) {
                    ArrayList<String> rightIds = new ArrayList<>();
                    ArrayList<String> removeEmptys = new ArrayList<>();
                    // Empty strings, from blank lines or lines holding just spaces, are removed.
                    for (String skuId : skuIdList) {
                        if (skuId.equals("")) {
                            removeEmptys.add(skuId);
                        }
                    }
                    skuIdList.removeAll(removeEmptys);
                    // Ids entered but not returned by the server are invalid
                    ArrayList<String> errIds = new ArrayList<>(skuIdList);
                    for (SKU sku : preOrderDetail.sku) {
                        rightIds.add(sku.sku_id);
                    }
                    // removeAll drops every copy, and matching is exact string equality, so an id
                    // typed twice and found once is not an error.
                    errIds.removeAll(rightIds);
                    boolean allRight = true;
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    // pos is the start offset of the current line in builder, advanced by the line
                    // plus its newline. With lines "A1" and an invalid "B22", pos becomes 3 and
                    // the red span covers 3 to 6.
                    int pos = 0;
                    // Rebuild the input text, marking invalid ids in red
                    for (String id : skuIdList) {
                        String rightId = id.trim();
                        builder.append(rightId).append("\n");
                        // errIds holds trimmed ids, so they compare directly with rightId.
                        for (String errId : errIds) {
                            if (errId.equals(rightId)) {
                                allRight = false;
                                builder.setSpan(new ForegroundColorSpan(Color.RED), pos, pos + errId.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                break;
                            }
                        }
                        pos = pos + rightId.length() + 1;
                    }
                    // Replacing the text also removes any blank lines the user typed.
                    mBatchGoodsSkuIds.setText(builder);
                    if (allRight) {
                        // The result holds the ids as the server returned them, in its order, not
                        // the typed lines.
                        returnSkuIds(rightIds);
                    } else {
                        ToastUtil.showToastDefault("请填写正确的SKU id");
                    }
                }
            }
        }), currentPage, ids, skuIdList.size() != 0 ? skuIdList.size() : 1));

    }

    private void returnSkuIds(ArrayList<String> rightIds) {
        Intent intent = new Intent();
        // The joined ids go back under "skuIds", the same key as this activity's own argument.
        intent.putExtra("skuIds", CommonUtils.joinStrings(rightIds));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_batch_goods_sku;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        getLoadingHelper().setTitle("批量新增SKU商品");
    }

    @Override
    protected void initData() {
        ArrayList<String> list = CommonUtils.splitToList(skuIds);
        StringBuilder str = new StringBuilder();
        for (String s : list) {
            str.append(s).append("\n");
        }
        // str is empty only when the list is, and in that case the box keeps its existing text.
        if (CommonUtils.isNotEmptyString(str.toString())) {
            mBatchGoodsSkuIds.setText(str.toString());
        }
        mBatchGoodsSkuIds.clearFocus();
        mBatchGoodsSkuSave.setText("保存");
        mBatchGoodsSkuSave.setOnClickListener(new BottomButton.ClickListener() {
            @Override
            public void onClick(View view) {
                onActivityResultOk();
            }
        });
    }
}
