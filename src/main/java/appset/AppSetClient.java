package appset;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/** Gives the app set ID: one random ID per install, kept in the app's preferences. */
public class AppSetClient {

    private final SharedPreferences preferences;

    public AppSetClient(Context context) {
        this.preferences = context.getSharedPreferences("app_set", Context.MODE_PRIVATE);
    }

    /** A completed task holding the ID; the first call creates and stores it. */
    public Task getAppSetIdInfo() {
        synchronized (this.preferences) {
            String id = this.preferences.getString("id", null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                this.preferences.edit().putString("id", id).apply();
            }
            return Tasks.forResult(id);
        }
    }
}
