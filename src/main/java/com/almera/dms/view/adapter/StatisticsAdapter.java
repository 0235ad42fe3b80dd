/*
 * Shows one row per flow entry with a picture and a name, plus today's, yesterday's and this
 * month's figures. Each figure is drawn as a span in the primary strong colour after a fixed
 * label.
 */
package com.almera.dms.view.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almera.dms.R;
import com.almera.dms.model.response.HomeStat;
import com.almera.dms.view.component.ShapeImageView;
import com.almera.dms.view.component.SpanTextView;

public class StatisticsAdapter extends BaseQuickAdapter<HomeStat.Flow,BaseViewHolder> {
    public StatisticsAdapter(){
        super(R.layout.item_flow);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeStat.Flow item) {
        ShapeImageView head = helper.getView(R.id.head);
        TextView name = helper.getView(R.id.flow_name);
        SpanTextView flowDay = helper.getView(R.id.today_flow_rp);
        SpanTextView flowBeforeYDay = helper.getView(R.id.yesterday_flow_rp);
        SpanTextView flowMonth = helper.getView(R.id.month_flow_rp);
        // Read once per bind and shared by all three spans.
        int spanColor = helper.itemView.getResources().getColor(R.color.colorPrimaryStrong);


        head.setImageUrl(item.getPic());
        name.setText(item.getName());

        // Each label is set first and the span for its figure is built after it, with build()
        // finishing each SpanBuilder. The three blocks differ only in label and value.
        flowDay.setText("今日: ");
        SpanTextView.SpanBuilder spanDay = flowDay.span(item.getToday());
        spanDay.setForegroundColor(spanColor);
        spanDay.build();


        flowBeforeYDay.setText("昨日: ");
        SpanTextView.SpanBuilder spanBeforeYDay = flowBeforeYDay.span(item.getYesterday());
        spanBeforeYDay.setForegroundColor(spanColor);
        spanBeforeYDay.build();

        flowMonth.setText("本月: ");
        SpanTextView.SpanBuilder spanMonth = flowMonth.span(item.getMonth());
        spanMonth.setForegroundColor(spanColor);
        spanMonth.build();

    }
}
