package preview;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.wallpaper.greetings.Activity.Activity_Home;
import com.app.wallpaper.greetings.R;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import common.AppConfig;

import model.WallpaperItem;

/**
 * Load listener of the home screen's today preview. Either way the progress bar goes away; once
 * the picture is in, the preview becomes tappable and, for overlay pictures, the three button rows
 * show the first today item's category, message and the language. Returns false so Glide still
 * sets the image.
 */
public final class TodayPreviewListener implements RequestListener<Drawable> {
    public final Activity_Home activity;
    public final ImageView imageView;
    public final String overlayFlag;
    public final LinearLayout categoryLayout, lifestyleLayout, languageLayout;
    public final TextView categoryText, categoryText1, lifestyleText, lifestyleText1, languageText, languageText1;

    public TodayPreviewListener(Activity_Home activity, ImageView imageView, String overlayFlag,
                                LinearLayout categoryLayout, LinearLayout lifestyleLayout, LinearLayout languageLayout,
                                TextView categoryText, TextView categoryText1, TextView lifestyleText,
                                TextView lifestyleText1, TextView languageText, TextView languageText1) {
        this.activity = activity;
        this.imageView = imageView;
        this.overlayFlag = overlayFlag;
        this.categoryLayout = categoryLayout;
        this.lifestyleLayout = lifestyleLayout;
        this.languageLayout = languageLayout;
        this.categoryText = categoryText;
        this.categoryText1 = categoryText1;
        this.lifestyleText = lifestyleText;
        this.lifestyleText1 = lifestyleText1;
        this.languageText = languageText;
        this.languageText1 = languageText1;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // The preview stays disabled, so a tap on the missing picture does nothing.
        hideProgress();
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        hideProgress();
        imageView.setEnabled(true);
        if (!"N".equals(overlayFlag) && AppConfig.todayImages != null && AppConfig.todayImages.size() > 0) {
            WallpaperItem item = (WallpaperItem) AppConfig.todayImages.get(0);
            fillRow(categoryLayout, categoryText, categoryText1, R.string.ui_preview_category, item.category);
            fillRow(lifestyleLayout, lifestyleText, lifestyleText1, R.string.ui_preview_message, item.message);
            fillRow(languageLayout, languageText, languageText1, R.string.ui_preview_language, AppConfig.languageCode);
        }
        return false;
    }

    public final void hideProgress() {
        if (activity.previewProgressBar != null) {
            activity.previewProgressBar.setVisibility(View.GONE);
        }
    }

    /** A row is shown with its label and value, or hidden when there is no value. */
    public static void fillRow(LinearLayout layout, TextView label, TextView value, int labelRes, String text) {
        if (text == null || text.length() == 0 || text.equals("null")) {
            layout.setVisibility(View.GONE);
            return;
        }
        label.setText(labelRes);
        value.setText(text);
        layout.setVisibility(View.VISIBLE);
    }
}
