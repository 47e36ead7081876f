package model;

/**
 * An item unlocked by a rewarded ad, kept in AppConfig.rewardedItems. Two items are equal when
 * both URLs are, so contains() finds an unlocked item again.
 */
public final class PendingItem {

    public final String imageUrl;
    public final String thumbUrl;

    public PendingItem(String imageUrl, String thumbUrl) {
        this.imageUrl = imageUrl;
        this.thumbUrl = thumbUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PendingItem)) {
            return false;
        }
        PendingItem other = (PendingItem) o;
        return equal(imageUrl, other.imageUrl) && equal(thumbUrl, other.thumbUrl);
    }

    @Override
    public int hashCode() {
        int result = imageUrl == null ? 0 : imageUrl.hashCode();
        return 31 * result + (thumbUrl == null ? 0 : thumbUrl.hashCode());
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
