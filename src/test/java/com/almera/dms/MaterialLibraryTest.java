/*
 * Tests of the material library against the logged-in backend: the screen is opened from the home
 * menu through Screens, and each test waits for a known material title before checking. Tabs are
 * switched by clicking their label, and find only matches shown views, so items on the tab not
 * selected count as absent. Clicking an item is checked through the intent it starts, whose extras
 * carry a Share as JSON. Search screens are opened by route with a search type key, and the IME
 * search action sends the query.
 */
package com.almera.dms;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.almera.dms.model.Share;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.view.activity.SearchActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.almera.dms.MainScreenTest.find;
import static com.almera.dms.MainScreenTest.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The material library: its material and poster tabs, the search of each, and what an item opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class MaterialLibraryTest {
    /**
     * Supplies the server, its JSON state and the login used before each test.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * Screens opens the library from the home menu, recreates it on rotation and starts the
     * screens that items open.
     */
    @Rule
    public Screens screens = new Screens();

    @Before
    public void login() throws Exception {
        backend.login("dealer", "123456");
    }

    /**
     * Returns only once the first material title shows, so callers see a loaded list.
     */
    private Activity library() throws Exception {
        Activity library = screens.fromHomeMenu("素材库");
        Backend.await(() -> find(root(library), "新品沙发推荐") != null);
        return library;
    }

    @Test
    public void theHomeMenuOpensTheLibraryWithTheMaterialsAndThePosterTabWithThePosters() throws Exception {
        Activity library = library();
        assertNotNull(find(root(library), "客厅搭配指南"));
        // a material without a picture is left out, and the posters are on the other tab
        assertNull(find(root(library), "无图素材"));
        assertNull(find(root(library), "双十二海报"));
        // Switches to the poster tab by clicking its label.
        find(root(library), "海报").performClick();
        Backend.await(() -> find(root(library), "双十二海报") != null);
        // The materials are no longer shown once the poster tab is selected.
        assertNull(find(root(library), "新品沙发推荐"));
    }

    @Test
    public void theTabsAreMadeAgainWithTheScreen() throws Exception {
        // rotate returns the recreated activity, which has to load its list again, hence the new
        // wait.
        Activity library = screens.rotate(library());
        Backend.await(() -> find(root(library), "新品沙发推荐") != null);
        // The poster tab still works on the recreated screen.
        find(root(library), "海报").performClick();
        Backend.await(() -> find(root(library), "双十二海报") != null);
    }

    @Test
    public void aMaterialOpensItsPageWithItsShareAndAPosterItsPictureThatSharesThePoster() throws Exception {
        Activity library = library();
        MainScreenTest.clickRow(find(root(library), "新品沙发推荐"));
        Intent page = shadowOf(library).getNextStartedActivity();
        // The material's page is given as a URL extra whose share parameter holds a Share as JSON.
        String url = page.getStringExtra("url");
        assertTrue(url, url.contains("web/material.html?id=M1&share="));
        // adType "M" marks the share as coming from a material.
        assertEquals("M", CommonUtils.fromJson(Uri.parse(url).getQueryParameter("share"), Share.class).getAdType());

        find(root(library), "海报").performClick();
        Backend.await(() -> find(root(library), "双十二海报") != null);
        MainScreenTest.clickRow(find(root(library), "双十二海报"));
        // The poster opens a picture screen showing its title, started through Screens from the
        // captured intent.
        Activity picture = screens.start(shadowOf(library).getNextStartedActivity());
        assertNotNull(find(root(picture), "双十二海报"));
        // The right menu button shares; the idle runs the work it posts before the next intent is
        // read.
        picture.findViewById(R.id.right_menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent poster = shadowOf(picture).getNextStartedActivity();
        Share share = CommonUtils.fromJson(poster.getStringExtra("shareString"), Share.class);
        assertEquals("share_from_poster", share.getShareFrom());
        // The share names the poster's origin and its content id P1.
        assertEquals("P1", share.getAdContent());
    }

    @Test
    public void theSearchOfEachTabFindsOnlyItsMatchingItems() throws Exception {
        // The search screen is opened by route; the searchType key picks the material search.
        SearchActivity search = screens.open(DmsConstants.accessor.getSearchUrl() + "?searchType=" + DmsConstants.accessor.getSearchMaterialLibraryKey());
        EditText input = search.findViewById(R.id.search_input);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) search.findViewById(R.id.search_recycler)).getAdapter();
        input.setText("沙发");
        // Setting text alone sends nothing; the IME search action starts the query.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Only one match may come back, and its title must be shown.
        Backend.await(() -> adapter.getData().size() == 1 && find(root(search), "新品沙发推荐") != null);

        // The poster search uses its own key and must find only the matching poster.
        SearchActivity posters = screens.open(DmsConstants.accessor.getSearchUrl() + "?searchType=" + DmsConstants.accessor.getSearchMaterialLibraryPosterKey());
        EditText posterInput = posters.findViewById(R.id.search_input);
        BaseQuickAdapter<?, ?> posterAdapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) posters.findViewById(R.id.search_recycler)).getAdapter();
        posterInput.setText("新年");
        posterInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.await(() -> posterAdapter.getData().size() == 1 && find(root(posters), "新年海报") != null);
    }
}
