package listeners;

import android.view.View;
import android.widget.ImageView;

import com.app.wallpaper.greetings.R;

import app.dispatch.MultiListener;

import zoom.ZoomController;

/** The zoom buttons: kind 0 zooms in (x1.25), kind 1 out (x0.8), around the view's centre. */
public final class ZoomListener implements View.OnClickListener {
    public final ImageView image;
    public final int kind;

    public ZoomListener(ImageView image, int kind) {
        this.image = image;
        this.kind = kind;
    }

    /** The view's one ZoomController, kept as its tag so buttons and pinch share the zoom. */
    public static ZoomController controllerFor(ImageView image) {
        Object tag = image.getTag(R.id.ui_zoom_controller);
        if (tag instanceof ZoomController) {
            return (ZoomController) tag;
        }
        ZoomController controller = new ZoomController(image);
        image.setTag(R.id.ui_zoom_controller, controller);
        return controller;
    }

    @Override
    public void onClick(View v) {
        float scale = kind == 0 ? 1.25f : 0.8f;
        new MultiListener(controllerFor(image), 27).zoomBy(scale, image.getWidth() / 2f, image.getHeight() / 2f);
    }
}
