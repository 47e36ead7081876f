/*
 * Lets every (photoAdInterval + 1)th position span all photoColumns columns and gives every other
 * position one column. With an interval of 4 and 3 columns, positions 4, 9 and 14 fill whole rows.
 */
package ui.fragment;

import androidx.recyclerview.widget.GridLayoutManager;

import common.AppConfig;

public final class LastColumnSpanLookup extends GridLayoutManager.SpanSizeLookup {
    @Override
    public final int getSpanSize(int i) {
        return i % (AppConfig.photoAdInterval + 1) == AppConfig.photoAdInterval ? AppConfig.photoColumns : 1;
    }
}
