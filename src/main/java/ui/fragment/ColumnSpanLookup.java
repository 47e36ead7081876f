package ui.fragment;

import androidx.recyclerview.widget.GridLayoutManager;

public final class ColumnSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final int spanIndex;
    public final int columns;

    public ColumnSpanLookup(int spanIndex, int columns) {
        this.spanIndex = spanIndex;
        this.columns = columns;
    }

    @Override
    public final int getSpanSize(int i) {
        // Every (spanIndex + 1)th position spans all columns; with 6 and 2, positions 6, 13 and
        // 20 fill a whole row.
        return i % (spanIndex + 1) == spanIndex ? columns : 1;
    }
}
