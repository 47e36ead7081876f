/*
 * Immutable record of one wallpaper entry: all fields are final and set once in the constructor
 * with no checks, so null strings and any counts pass through as given.
 */
package media;

/** One wallpaper entry (photo, live or 4K) from the server's wall lists. */
public class ImageItem {

    public final String imageId;
    public final String imageName;
    /**
     * imageUrl and imageName are what WallpaperRowClickListener sends as WALL_URL and WALL_NAME.
     */
    public final String imageUrl;
    public final String thumbUrl;
    public final String type;
    public final int viewCount;
    public final int downloadCount;
    public final int setCount;
    public final int shareCount;
    public final int vip;

    public ImageItem(String imageId, String imageName, String imageUrl, String thumbUrl, String type, int viewCount, int downloadCount, int setCount, int shareCount, int vip) {
        this.imageId = imageId;
        this.imageName = imageName;
        this.imageUrl = imageUrl;
        this.thumbUrl = thumbUrl;
        this.type = type;
        this.viewCount = viewCount;
        this.downloadCount = downloadCount;
        this.setCount = setCount;
        this.shareCount = shareCount;
        this.vip = vip;
    }
}
