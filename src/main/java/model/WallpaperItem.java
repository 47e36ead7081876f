package model;

/**
 * One image or message item as AdManager.parseList reads it from the server. Image items carry
 * overlayFlag, folder, fileName, imageUrl and thumbUrl; message items carry message and author.
 */
public class WallpaperItem {

    public String id;
    // "N" plain image, any other value the overlay version
    public String overlayFlag;
    public String folder;
    public String fileName;
    public String message;
    public String category;
    public String author;
    public String imageUrl;
    public String thumbUrl;
    // 1 = locked until a rewarded ad is watched
    public int type;

    public WallpaperItem() {
    }
}
