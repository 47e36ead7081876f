package listeners;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import app.dispatch.MultiListener;

/** Pinch zoom on the image: each scale step is applied at the pinch's focus point. */
public final class ZoomTouchListener implements View.OnTouchListener, ScaleGestureDetector.OnScaleGestureListener {
    public final ImageView image;
    public final ScaleGestureDetector detector;

    public ZoomTouchListener(ImageView image) {
        this.image = image;
        this.detector = new ScaleGestureDetector(image.getContext(), this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        detector.onTouchEvent(event);
        // The image takes the whole gesture so the detector sees every pointer.
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector d) {
        new MultiListener(ZoomListener.controllerFor(image), 27).zoomBy(d.getScaleFactor(), d.getFocusX(), d.getFocusY());
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector d) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector d) {
    }
}
