/*
 * Routes clicks in the latest grid. onItemClick reads the item from AppConfig.latestAllImages and
 * copies its type and URLs into the fragment. It then either requests a rewarded ad or opens the
 * slide screen. Actions come back through onItemSelected: "reward" may record a PendingItem and
 * then opens, while "Mesg" and "Image" open directly.
 */
package ui.fragment;

import android.os.Build;

import ads.AdShowHooks;

import adapter.ItemClickCallback;

import callback.ItemActionListener;

import common.AppConfig;

import model.PendingItem;

import model.WallpaperItem;

public final class LatestClickListener implements ItemActionListener, ItemClickCallback {
    public final LatestFragment fragment;

    public LatestClickListener(LatestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(int position, String action) {
        switch (action) {
            case "reward":
                // Uses the URLs that onItemClick stored for the item that triggered the ad.
                if(AppConfig.keepRewardedItems){
                    AppConfig.rewardedItems.add(new PendingItem(fragment.imageUrl, fragment.thumbUrl));
                }
                LatestFragment.openSlideActivity(fragment, position);
                break;
            case "Mesg":
                LatestFragment.openSlideActivity(fragment, position);
                break;
            case "Image":
                LatestFragment.openSlideActivity(fragment, position);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes the same list that LatestFragment.onResume handed to the adapter.
        WallpaperItem itemData = (WallpaperItem) AppConfig.latestAllImages.get(position);
        int newType = itemData.type;
        fragment.itemType = newType;
        fragment.imageUrl = itemData.imageUrl;
        fragment.thumbUrl = itemData.thumbUrl;

        boolean phenukadadir = fragment.adManager.isUnlocked(fragment.imageUrl, fragment.thumbUrl);
        // Only type 1 items that adManager reports as still locked go through the "reward" ad.
        // Every other item opens at once.
        if(((fragment.itemType == 1) && phenukadadir == false)){
            fragment.adManager.showAd(position, "reward");
        }else{
            LatestFragment.openSlideActivity(fragment, position);
        }
    }

    @Override
    public void onStart() {
        // On Android N and later, the fragment's activity is passed to AdShowHooks when the ad
        // flow starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            AdShowHooks.onActivity(fragment.getActivity());
        }
    }

}
