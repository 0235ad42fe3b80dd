/*
 * Opens every route in AppRouteTable through the Screens rule after logging in. Each route that
 * throws, or lands on a class other than its rule's target, is recorded. All failures are then
 * reported together in one run. parameters supplies the query strings those screens need to start,
 * and routes without an entry open with no query.
 */
package com.almera.dms;

import android.app.Activity;

import com.lzh.nonview.router.module.ActivityRouteRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/**
 * Every route of the app's table opens its screen through the router, logged in, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RoutesTest {
    @Rule
    public Backend backend = new Backend();
    @Rule
    public Screens screens = new Screens();

    /** The parameters the app's callers always pass to these routes. */
    private Map<String, String> parameters(String user) {
        // Keys are full route strings. Each value is appended directly, so each value starts with
        // '?'.
        Map<String, String> query = new HashMap<>();
        query.put("dms://my/message_notify", "?user=" + android.net.Uri.encode(user));
        query.put("dms://coupon", "?type=add");
        query.put("dms://image", "?imgUrl=%22a.png%22&imgUrls=%5B%22a.png%22%5D");
        query.put("dms://modify", "?key=mark&value=x");
        query.put("dms://web", "?url=" + backend.server.getBaseUrl() + "web/help.html");
        query.put("dms://almeraCoin/result", "?almeraCoinValue=10&almeraCoinQrCode=Q1");
        query.put("dms://unionpay/cashOrder/detail", "?order_id=20011&ums_mid=S&posId=null&trans_id=T70001");
        query.put("dms://home/rank", "?rankType=share");
        // One URL-encoded share JSON is reused for the four share routes.
        String share = "?share=" + android.net.Uri.encode("{\"name\":\"真皮沙发\",\"url\":\"" + backend.server.getBaseUrl() + "web/product.html?sku_id=S1001\",\"ad_type\":\"P\"}");
        for (String route : new String[]{"dms://share", "dms://share/style1", "dms://share/style2", "dms://share/style3"}) query.put(route, share);
        // style1 gets a qrcode parameter first. substring(1) drops the share string's '?' so it
        // joins after '&'.
        query.put("dms://share/style1", "?code_qrcode=" + android.net.Uri.encode(backend.server.getBaseUrl() + "static/qrcode/S1001.png") + "&" + share.substring(1));
        query.put("dms://material_library_show_pic", "?item=" + android.net.Uri.encode("{\"material_id\":\"P1\",\"pic\":\"" + backend.server.getBaseUrl() + "static/material/P1.png\",\"pic_width\":48,\"pic_height\":48,\"share_info\":{\"name\":\"海报\"}}"));
        // pageType is read from the view model's companion rather than written out, so it matches
        // that class's value.
        query.put("dms://safe_tip", "?phone=13900000001&bind=1&pageType=" + com.almera.dms.viewmodel.customer_distribution.CustomerDistributionWithDrawViewModel.Companion.getWeichatTag());
        query.put("dms://live/create", "?rooms=" + android.net.Uri.encode("[{\"room_id\":\"R1\",\"name\":\"旗舰店直播间\"}]"));
        query.put("dms://live/live", "?videoId=1&isLivingImmediate=false");
        return query;
    }

    @Test
    public void everyRouteStartsItsScreen() throws Exception {
        // The login result, serialised to JSON, becomes the user parameter of the message route.
        Map<String, String> query = parameters(new com.google.gson.Gson().toJson(backend.login("dealer", "123456")));
        List<String> failed = new ArrayList<>();
        for (Map.Entry<String, ActivityRouteRule> route : new AppRouteTable().createActivityRouteRules().entrySet()) {
            try {
                Activity screen = screens.open(route.getKey() + query.getOrDefault(route.getKey(), ""));
                // The class is compared exactly, so a subclass of the target also counts as a
                // failure.
                if (screen.getClass() != route.getValue().getTarget()) failed.add(route.getKey() + " opened " + screen);
            } catch (Throwable e) {
                failed.add(route.getKey() + ": " + e);
            }
        }
        // Comparing against an empty list makes the failure message print every collected entry.
        assertEquals(new ArrayList<String>(), failed);
    }
}
