/*
 * Drives the gallery's category flow against the content server. It covers the category list
 * fragment inside NavigationDrawerMain, a load that is retried once, and a load that fails twice
 * and closes the screen. It also covers the item screen for a tapped category and the slide it
 * opens, and Home's section path into that same item screen. The tests read and set the app's
 * state through static AppConfig and AdManager fields, so setUp resets the host and content type
 * before each test. Loads finish asynchronously, so each check that needs loaded data first waits
 * with Looper.idleUntil on a condition it can see.
 */
package com.app.wallpaper.greetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.wallpaper.greetings.Activity.Activity_CategoryItem;
import com.app.wallpaper.greetings.Activity.Activity_Home;
import com.app.wallpaper.greetings.Activity.NavigationDrawerMain;
import com.app.wallpaper.greetings.Activity.SlideImageActivity;
import com.app.wallpaper.greetings.Activity.SlideMesgActivity;

import common.AdManager;
import common.AppConfig;
import model.CategoryModel;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import support.ContentServerProcess;
import support.Looper;
import ui.fragment.CategoryFragment;

/** The gallery's category list, a category's items and the tap on an item. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    /**
     * Runs once for the class; every test here loads its lists from this server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        ContentServerProcess.ensureStarted();
    }

    /**
     * AppConfig fields are static and outlive each test, so the host and the "P" content type are
     * set again before every test rather than inherited from the last one.
     */
    @Before
    public void setUp() {
        AppConfig.baseUrl = "https://primary-host.example";
        AppConfig.contentType = "P";
    }

    @Test
    public void categoryListLoadsRetriesOnceAndClosesOnSecondFailure() throws Exception {
        // setup() runs create, start and resume, so the first CategoryFragment is already in
        // currentFragment when get() returns.
        NavigationDrawerMain main = Robolectric.buildActivity(NavigationDrawerMain.class).setup().get();
        CategoryFragment first = (CategoryFragment) main.currentFragment;
        // The dialog theme is checked below by its numeric id; this line ties that id to the
        // ProgressDialogStyle entry, so the next assertion fails clearly if the resources are
        // renumbered.
        assertEquals("ProgressDialogStyle", main.getResources().getResourceEntryName(2132017513));
        assertEquals(2132017513, ((ContextThemeWrapper) first.progressDialog.getContext()).getThemeResId());
        TypedValue textColor = new TypedValue();
        // With resolveRefs false a reference is not followed, so data holds the color resource id
        // itself, which is why it is compared with R.color.text_primary and not with a color
        // value.
        first.progressDialog.getContext().getTheme().resolveAttribute(android.R.attr.textColorPrimary, textColor, false);
        assertEquals(R.color.text_primary, textColor.data);
        // The adapter is only set when the load has finished, so this wait marks the load's end,
        // and the dialog must already be gone.
        Looper.idleUntil(() -> first.listView.getAdapter() != null);
        assertFalse(first.progressDialog.isShowing());
        ListView list = first.listView;
        assertTrue(list.getCount() > 0);
        // Asking the adapter for row 0 with no convertView builds a fresh row without laying the
        // ListView out.
        View row = list.getAdapter().getView(0, null, list);
        CategoryModel cat = (CategoryModel) list.getItemAtPosition(0);
        assertEquals(cat.name, ((TextView) row.findViewById(R.id.item_category_name)).getText().toString());
        // The thumbnail arrives after the row is built, so the wait is on the image view's
        // drawable becoming non-null.
        Looper.idleUntil(() -> ((ImageView) row.findViewById(R.id.item_category_image)).getDrawable() != null);

        // The first load fails; the retry goes to AppConfig.categoryUrl, here the same page without fail=1.
        main.showCategoryFragment(0, "retry", "2&fail=1");
        // showCategoryFragment only commits a transaction; executing pending transactions puts the
        // new fragment in currentFragment before it is read.
        main.getFragmentManager().executePendingTransactions();
        CategoryFragment retried = (CategoryFragment) main.currentFragment;
        // The dialog is checked while the first, failing attempt is pending, before the retry URL
        // is edited.
        assertTrue(retried.progressDialog.isShowing());
        AppConfig.categoryUrl = AppConfig.categoryUrl.replace("&fail=1", "");
        Looper.idleUntil(() -> retried.listView.getAdapter() != null);
        assertFalse(retried.progressDialog.isShowing());
        // A first row whose name ends in " 2" shows the list came from page 2, not from the page 1
        // list shown before.
        assertTrue(((CategoryModel) retried.listView.getItemAtPosition(0)).name.endsWith(" 2"));
        assertFalse(main.isFinishing());

        // Both loads fail: the failure is logged and the screen closes.
        main.showCategoryFragment(0, "fail", "3&fail=1");
        main.getFragmentManager().executePendingTransactions();
        CategoryFragment failed = (CategoryFragment) main.currentFragment;
        // The wait is on finishing rather than on an adapter, since with both attempts failed no
        // adapter is set.
        Looper.idleUntil(main::isFinishing);
        assertFalse(failed.progressDialog.isShowing());
        // The last event recorded through AdManager joins screen, action and failure label with "
        // | ".
        assertEquals("Fragment_Category | LoadCategory | LoadCategory_Failed", AdManager.lastEvent);
    }

    @Test
    public void categoryTapLoadsItsItemsAndAFailedLoadCloses() throws Exception {
        NavigationDrawerMain main = Robolectric.buildActivity(NavigationDrawerMain.class).setup().get();
        CategoryFragment fragment = (CategoryFragment) main.currentFragment;
        Looper.idleUntil(() -> fragment.listView.getAdapter() != null);
        // The click passes no view, position 1 and id 1; the fragment resolves position 1 against
        // AppConfig.categories, read on the next line.
        fragment.listView.performItemClick(null, 1, 1);
        CategoryModel cat = (CategoryModel) AppConfig.categories.get(1);
        assertEquals(cat.id, AppConfig.selectedCategoryId);
        assertEquals(cat.name, AppConfig.categoryName);
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // intent can be read only once.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_CategoryItem.class.getName(), intent.getComponent().getClassName());

        // Robolectric does not launch activities from startActivity, so the captured intent is
        // replayed to build the item screen.
        Activity_CategoryItem items = Robolectric.buildActivity(Activity_CategoryItem.class, intent).setup().get();
        Looper.idleUntil(() -> items.loaded);
        // More than two items are needed because the tap below uses adapter position 2.
        assertTrue(AppConfig.categoryItems.size() > 2);
        assertFalse(AppConfig.suggestedItems.isEmpty());
        assertEquals(AppConfig.categoryItems.size(), items.recyclerView.getAdapter().getItemCount());
        // Each loaded item must carry the tapped category's id.
        for (Object item : AppConfig.categoryItems) {
            assertEquals(cat.id, ((model.WallpaperItem) item).category);
        }

        // A tap opens the image slide at that item, with the category's suggestions.
        items.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The slide gets position 2 as POSITION_ID, the adapter position that was tapped.
        Intent slide = shadowOf(items).getNextStartedActivity();
        assertEquals(SlideImageActivity.class.getName(), slide.getComponent().getClassName());
        assertEquals(2, slide.getIntExtra("POSITION_ID", -1));
        // assertSame checks identity: the slide pages through the very list the item screen holds,
        // not a copy.
        assertSame(AppConfig.categoryItems, AppConfig.selectedList);
        assertSame(AppConfig.suggestedItems, AppConfig.suggestionList);

        // Only this static changes; the same intent is replayed, so the new screen loads the
        // altered id.
        AppConfig.selectedCategoryId += "&fail=1";
        Activity_CategoryItem failed = Robolectric.buildActivity(Activity_CategoryItem.class, intent).setup().get();
        Looper.idleUntil(failed::isFinishing);
        // On failure loaded stays false and the screen finishes instead of showing an empty list.
        assertFalse(failed.loaded);
        assertEquals("Activity_CategoryItem | LoadCatItem | LoadCatItem_Failed", AdManager.lastEvent);
    }

    @Test
    public void homeSectionShowsTheListItWasHandedAndATapOpensTheMessageSlide() throws Exception {
        Activity_Home home = AppLaunchTest.launchToHome();
        home.findViewById(R.id.btn_msgRec).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // A default of true makes a missing IS_CATITEM extra fail the check; false marks a list
        // handed over by Home.
        assertFalse(intent.getBooleanExtra("IS_CATITEM", true));
        Activity_CategoryItem items = Robolectric.buildActivity(Activity_CategoryItem.class, intent).setup().get();
        // The screen holds AppConfig.recentMessages itself, so the handed list is shown with no
        // load and no wait.
        assertSame(AppConfig.recentMessages, items.items);
        RecyclerView list = items.recyclerView;
        assertEquals(AppConfig.recentMessages.size(), list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent slide = shadowOf(items).getNextStartedActivity();
        assertEquals(SlideMesgActivity.class.getName(), slide.getComponent().getClassName());
        assertEquals(1, slide.getIntExtra("POSITION_ID", -1));
        assertSame(AppConfig.recentMessages, AppConfig.selectedList);
        // For this message section the suggestions are Home's itemList.
        assertSame(home.itemList, AppConfig.suggestionList);
    }
}
