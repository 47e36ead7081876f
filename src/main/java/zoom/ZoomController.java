package zoom;

import android.graphics.Matrix;
import android.widget.ImageView;

/**
 * Pinch zoom of an ImageView. matrix is the zoom on top of the image's own fitting, so getScale()
 * is 1 for the image as first shown.
 */
public class ZoomController {

    public final Matrix matrix = new Matrix();
    public float maxScale = 4f;

    public final ImageView imageView;
    // The view's own drawing matrix when zooming started (e.g. fit-center)
    private Matrix baseMatrix;
    private final float[] values = new float[9];

    public ZoomController(ImageView imageView) {
        this.imageView = imageView;
    }

    /** The current zoom factor. */
    public float getScale() {
        this.matrix.getValues(this.values);
        return this.values[Matrix.MSCALE_X];
    }

    /** Shows the image with matrix applied after the view's own fitting. */
    public void applyMatrix() {
        if (this.baseMatrix == null) {
            this.baseMatrix = new Matrix(this.imageView.getImageMatrix());
            this.imageView.setScaleType(ImageView.ScaleType.MATRIX);
        }
        Matrix shown = new Matrix(this.baseMatrix);
        shown.postConcat(this.matrix);
        this.imageView.setImageMatrix(shown);
    }
}
