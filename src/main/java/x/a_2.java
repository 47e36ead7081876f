package x;

import android.graphics.Bitmap;

/** A bitmap pool: b and e get a bitmap of the size and config asked for, c gives one back. */
public interface a_2 {

    Bitmap b(int width, int height, Bitmap.Config config);

    /** Like b, but the pixels may hold old content. */
    Bitmap e(int width, int height, Bitmap.Config config);

    void c(Bitmap bitmap);
}
