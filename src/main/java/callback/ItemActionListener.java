package callback;

/**
 * Told which item / section to go on with. onStart is the "an ad is about to show over this
 * screen" hook: AdManager calls it before it shows an ad.
 */
public interface ItemActionListener {
    void onItemSelected(int position, String action);

    void onStart();
}
