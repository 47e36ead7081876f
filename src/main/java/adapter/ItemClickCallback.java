package adapter;

/** Told which row of a list was tapped. */
public interface ItemClickCallback {
    void onItemClick(int position);
}
