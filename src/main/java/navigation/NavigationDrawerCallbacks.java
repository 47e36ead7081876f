package navigation;

/** Told which drawer row was chosen (0 latest, 1 to 55 categories, 56 to 60 extras). */
public interface NavigationDrawerCallbacks {
    void onNavigationDrawerItemSelected(int position);
}
