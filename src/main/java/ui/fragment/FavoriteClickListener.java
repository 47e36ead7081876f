/*
 * Handles item actions and ad lifecycle events for the favorites grid. On a "reward" action it may
 * record the fragment's current image and thumbnail URLs as a PendingItem. It then opens the slide
 * screen at the given position over the favorites list. onStart passes the fragment's activity to
 * AdShowHooks on Android N and later.
 */
package ui.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Build;

import ads.AdShowHooks;

import com.app.wallpaper.greetings.Activity.SlideImageActivity;
import com.safedk.android.utils.Logger;

import callback.ItemActionListener;

import common.AppConfig;

import model.PendingItem;

public final class FavoriteClickListener implements ItemActionListener {
    public final FavoriteFragment fragment;

    public FavoriteClickListener(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(int position, String action) {
        // Any action other than "reward" is ignored.
        if (action.equals("reward")) {
            // The recorded URLs are the ones held in the fragment fields, not ones looked up from
            // position, and they are kept only when keepRewardedItems is set.
            if(AppConfig.keepRewardedItems){
                AppConfig.rewardedItems.add(new PendingItem(fragment.imageUrl, fragment.thumbUrl));
            }
            // The slide screen reads AppConfig.selectedList, so it must be set before starting;
            // POSITION_ID indexes into that list.
            AppConfig.selectedList = fragment.favorites;
            Intent i = new Intent(fragment.getActivity(), SlideImageActivity.class);
            i.putExtra("POSITION_ID", position);
            startFragmentActivity(fragment, i);
        }
    }

    @Override
    public void onStart() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            AdShowHooks.onActivity(fragment.getActivity());
        }
    }

    /**
     * Logs a fixed trace line first, and if the intent is null it returns without starting
     * anything.
     */
    public static void startFragmentActivity(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }

}
