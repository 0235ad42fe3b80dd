/*
 * Checks the dealer's operation reports: the operations menu, the share, enrolment and content
 * rankings, a content's guide ranking, the shop statistics of the home header, and the share
 * fission list. Ranking rows are read from adapter data through a RecyclerView tagged list, so
 * each test tags the recycler it reads before waiting. Date ranges are set through the real date
 * dialog, the filter popups and a month view's day listener, counting back from the device's
 * current day. Each wait compares whole ordered lists, so it checks both the filtering and the
 * sort.
 */
package com.almera.dms;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.almera.dms.model.response.ShareFissionList;
import com.almera.dms.model.response.ShareRankList;
import com.almera.dms.view.activity.FragmentsActivity;
import com.almera.dms.view.activity.MainActivity;
import com.almera.dms.view.activity.home.ContentDetailRankActivity;
import com.almera.dms.view.activity.home.RankActivity;
import com.almera.dms.view.activity.home.StatisticsActivity;
import com.almera.dms.view.component.RankFilterView;
import com.almera.dms.view.component.datepicker.MonthView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static com.almera.dms.MainScreenTest.find;
import static com.almera.dms.MainScreenTest.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Operation reports: the menu, the share, enrolment and content rankings with the content's guides, the share
 * fission list with its filters and dates, and the shop statistics of the home header.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class OperationTest {
    /**
     * Stubbed server holding the seeded shares, views, enrolments and statistics.
     */
    @Rule
    public Backend backend = new Backend();

    @Rule
    public Screens screens = new Screens();

    @Before
    public void login() throws Exception {
        // All report tests run as the dealer account.
        backend.login("dealer", "123456");
    }

    /**
     * Reads the rank names from the adapter of the RecyclerView tagged list, so the same reader
     * serves the ranking and the content detail; every row must be a ShareRankList.Rank.
     */
    private static List<String> names(Activity activity) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) root(activity).findViewWithTag("list")).getAdapter();
        List<String> out = new ArrayList<>();
        for (Object rank : adapter.getData()) out.add(((ShareRankList.Rank) rank).name);
        return out;
    }

    /** The rows' names once the list shows the expected ones. */
    private static void awaitNames(Activity activity, String... expected) throws InterruptedException {
        // Ordered comparison, so a change in the ranking's sort also keeps it waiting.
        Backend.await(() -> names(activity).equals(Arrays.asList(expected)));
    }

    private RankActivity rank(String type) throws Exception {
        RankActivity rank = screens.open("dms://home/rank?rankType=" + type);
        // Tags the ranking's recycler so names() can find it.
        rank.findViewById(R.id.rank_recycler).setTag("list");
        return rank;
    }

    private MainActivity main() throws Exception {
        MainActivity main = screens.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Waits for the operations entry on the home before use.
        Backend.await(() -> find(root(main), "运营数据") != null);
        return main;
    }

    @Test
    public void theMenuOpensTheShareRankingOfTheLast30Days() throws Exception {
        MainActivity main = main();
        MainScreenTest.clickRow(find(root(main), "运营数据"));
        FragmentsActivity menu = screens.start(shadowOf(main).getNextStartedActivity());
        assertNotNull(find(root(menu), "分享裂变统计"));
        MainScreenTest.clickRow(find(root(menu), "分享点击排行"));
        RankActivity rank = screens.start(shadowOf(menu).getNextStartedActivity());
        // Screens started by a click are tagged the same way as those opened by rank().
        rank.findViewById(R.id.rank_recycler).setTag("list");
        // The share ranking over the default range, in rank order.
        awaitNames(rank, "王专员", "张经理", "赵分销");
        assertNotNull(find(root(rank), "有效点击次数: 5"));
    }

    @Test
    public void aShorterRangeCountsOnlyItsSharesAndViews() throws Exception {
        RankActivity rank = rank("share");
        awaitNames(rank, "王专员", "张经理", "赵分销");
        // Yesterday by the device clock; the picker below uses it as the begin date.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        find(root(rank), "开始时间").performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        // Confirming the begin date reloads the ranking from yesterday to today.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // 张经理: 3 views (2 valid) since yesterday; 王专员: 2 valid of 2
        awaitNames(rank, "张经理", "王专员");
    }

    @Test
    public void theEnrolmentRankingFollowsTheChosenCampaign() throws Exception {
        RankActivity rank = rank("flow");
        awaitNames(rank, "赵分销", "张经理", "王专员");
        // The first RankFilterView is the campaign filter; its options open in a popup list.
        View filter = MainScreenTest.all(root(rank), RankFilterView.class, new ArrayList<>()).get(0);
        filter.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView options = popup.getContentView().findViewById(R.id.common_list);
        // Choosing the first campaign leaves only that campaign's enrolments in the ranking.
        options.performItemClick(options.getChildAt(0), 0, 0);
        awaitNames(rank, "王专员", "张经理");
        assertNotNull(find(root(rank), "双12家装节报名"));
    }

    @Test
    public void theContentRankingTotalsAndOpensAContentsGuides() throws Exception {
        RankActivity rank = rank("content");
        awaitNames(rank, "真皮沙发", "客厅搭配指南", "双12海报");
        assertEquals("4", ((android.widget.TextView) rank.findViewById(R.id.content_rank_share_total)).getText().toString());
        // The header shows the share total over all content and a total percent.
        assertEquals("200.00%", ((android.widget.TextView) rank.findViewById(R.id.content_rank_percent_total)).getText().toString());
        assertNotNull(find(root(rank), "250.00%"));

        MainScreenTest.clickRow(find(root(rank), "真皮沙发"));
        ContentDetailRankActivity detail = screens.start(shadowOf(rank).getNextStartedActivity());
        // Tags the detail's recycler so names() reads its rows, which are also ShareRankList.Rank.
        detail.findViewById(R.id.content_rank_recycler).setTag("list");
        awaitNames(detail, "王专员", "张经理");
        assertNotNull(find(root(detail), "真皮沙发"));
    }

    @Test
    public void theHomeHeaderOpensTheShopStatistics() throws Exception {
        MainActivity main = main();
        View header = find(root(main), "今日订单");
        while (!header.hasOnClickListeners()) header = (View) header.getParent();
        header.performClick();
        StatisticsActivity statistics = screens.start(shadowOf(main).getNextStartedActivity());
        Backend.await(() -> find(root(statistics), "店铺流量") != null);
        List<String> texts = MainScreenTest.texts(root(statistics));
        // Each statistics block is its title followed by today's and yesterday's counts, so the
        // three texts from the title on are compared.
        assertEquals(Arrays.asList("店铺流量", "今日: 4", "昨日: 2"), texts.subList(texts.indexOf("店铺流量"), texts.indexOf("店铺流量") + 3));
        assertEquals(Arrays.asList("商品访问量", "今日: 3", "昨日: 1"), texts.subList(texts.indexOf("商品访问量"), texts.indexOf("商品访问量") + 3));
        assertNotNull(find(root(statistics), "相比上周指本周合计与上周合计的变化"));
    }

    /**
     * Formats each fission row as name, content, then share views and re-shares split by a slash;
     * a row with 4 views and 1 re-share ends in 4/1.
     */
    private static List<String> fissionRows(Activity fission) {
        List<String> out = new ArrayList<>();
        // The second RecyclerView in the tree holds the fission rows.
        RecyclerView names = MainScreenTest.all(root(fission), RecyclerView.class, new ArrayList<>()).get(1);
        for (Object row : ((BaseQuickAdapter<?, ?>) names.getAdapter()).getData()) {
            ShareFissionList.ShareListItem item = (ShareFissionList.ShareListItem) row;
            out.add(item.getName() + " " + item.getContent() + " " + item.getShare_pv() + "/" + item.getFission_num());
        }
        return out;
    }

    private static void awaitFission(Activity fission, String... rows) throws InterruptedException {
        Backend.await(() -> fissionRows(fission).equals(Arrays.asList(rows)));
    }

    @Test
    public void theFissionListFollowsOnlyMineAndTheType() throws Exception {
        Activity fission = screens.open("dms://home/fission");
        // by re-shares, then views; the default range ends yesterday
        awaitFission(fission, "王专员 真皮沙发 4/1", "王专员 客厅搭配指南 2/1", "张经理 真皮沙发 2/0", "赵分销 双12海报 1/0");
        // The only-mine toggle leaves just the logged-in dealer's rows; a second tap brings all
        // rows back.
        find(root(fission), "只看我的").performClick();
        awaitFission(fission, "张经理 真皮沙发 2/0");
        find(root(fission), "只看我的").performClick();
        awaitFission(fission, "王专员 真皮沙发 4/1", "王专员 客厅搭配指南 2/1", "张经理 真皮沙发 2/0", "赵分销 双12海报 1/0");

        find(root(fission), "全部类别").performClick();
        // Idles so the category popup is showing before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Picks the article category from the latest popup.
        find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "文章").performClick();
        awaitFission(fission, "王专员 客厅搭配指南 2/1");
        // none of mine: the empty view names the default month
        find(root(fission), "只看我的").performClick();
        Backend.await(() -> find(root(fission), "近一个月暂无数据~") != null);
    }

    @Test
    public void aPickedBeginDateCountsFromItToToday() throws Exception {
        Activity fission = screens.open("dms://home/fission");
        awaitFission(fission, "王专员 真皮沙发 4/1", "王专员 客厅搭配指南 2/1", "张经理 真皮沙发 2/0", "赵分销 双12海报 1/0");
        // The range label opens a menu whose date filter opens a second popup with month pages.
        find(root(fission), "近30天").performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "时间筛选").performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View dates = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ViewGroup months = dates.findViewById(R.id.date_picker_horizontal_viewpager);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        // a tap on yesterday's cell
        ((MonthView) months.getChildAt(0)).getOnChooseDayListener().onDayChosen(yesterday, 0);
        // Confirming the chosen day reloads the list from that day to today.
        find(dates, "确定").performClick();
        // since yesterday: the article share and its two re-shares (one made today), the others are older
        awaitFission(fission, "王专员 客厅搭配指南 2/2");
        // The range label shows the begin date as MM-dd followed by 之后, formatted with the default
        // locale.
        assertNotNull(find(root(fission), new java.text.SimpleDateFormat("MM-dd").format(yesterday.getTime()) + "之后"));
    }
}
