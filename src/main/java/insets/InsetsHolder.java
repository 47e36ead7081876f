package insets;

import android.view.View;

/** Holds the latest system window insets and applies them as padding to one view. */
public class InsetsHolder {

    public int bottomInset;
    public int leftInset;
    public int rightInset;

    public final View view;
    // The view's own padding, kept so the insets are added to it rather than replacing it
    private final int baseLeft;
    private final int baseRight;
    private final int baseBottom;

    public InsetsHolder(View view) {
        this.view = view;
        this.baseLeft = view.getPaddingLeft();
        this.baseRight = view.getPaddingRight();
        this.baseBottom = view.getPaddingBottom();
    }

    /** Pads the view by the current insets; the top padding is left as it is. */
    public void update() {
        this.view.setPadding(this.baseLeft + this.leftInset, this.view.getPaddingTop(),
                this.baseRight + this.rightInset, this.baseBottom + this.bottomInset);
    }
}
