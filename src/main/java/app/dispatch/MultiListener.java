/*
 * A single class serves as many unrelated callbacks: list-item clicks, stream reading, window
 * insets, a Binder call, Task continuations, consent-form results, loader and producer factories,
 * stream-to-file encoding and screen-start hooks. Each object fixes an integer tag at construction
 * and keeps one untyped payload. Every interface method casts that payload to the class it
 * expects, often after branching on the tag, so a tag paired with the wrong payload fails with
 * ClassCastException. The tag-only constructor builds a default payload, and some payloads are
 * themselves MultiListener objects that other methods reach through.
 */
package app.dispatch;

import ads.AdShowHooks;

import appset.AppSetClient;

import callback.ItemActionListener;
import callback.LoadCallback;

import common.AppConfig;

import constants.Constants;

import model.CategoryModel;

import ui.fragment.CategoryFragment;

import holder.CategoryItemHolder;

import insets.InsetsHolder;

import listener.RowClickListener;

import load.EncodeOptions;
import load.EventListener;

import loaders.Wrapper;

import model.EntriesBuilder;
import model.Loader;
import model.LoaderFactories;
import model.ObjectPool;
import model.PoolFactory;
import model.ResultListener;
import model.SizedCache;

import pool.BytePool;

import provide.Checks;
import provide.Key;
import provide.KeyRegistry;
import provide.LazyProducer;
import provide.Producer;
import provide.ProducerHolder;
import provide.ProducerSource;
import provide.ProducerWrapper;
import provide.Skippable;

import reader.DataReader;
import reader.EndOfStreamException;

import service.BoundServiceClient;
import service.ServiceCall;
import service.ServiceClient;
import service.ServiceProxy;
import service.ServiceRequest;
import service.ServiceStub;

import status.StatusException;

import zoom.ZoomController;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Parcel;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.app.wallpaper.greetings.Activity.Activity_CategoryItem;
import com.app.wallpaper.greetings.Activity.Activity_Home;
import com.app.wallpaper.greetings.Activity.NavigationDrawerMain;
import com.app.wallpaper.greetings.Activity.PinchZoom;
import com.app.wallpaper.greetings.Activity.SetAsWallpaperActivity;
import com.app.wallpaper.wall4k.Activity.Activity4KWallpaper;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.google.android.gms.common.internal.e_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Shared implementation of many callbacks; {@link #type} selects the behaviour and
 * {@link #value} holds the object it works on.
 */
public final class MultiListener implements ResultListener, EventListener, DataReader, OnApplyWindowInsetsListener, ServiceCall, RequestManagerTreeNode, e_2, Continuation, Producer, UserMessagingPlatform.OnConsentFormLoadSuccessListener, UserMessagingPlatform.OnConsentFormLoadFailureListener, Skippable, LoadCallback, ItemActionListener {

    /**
     * Volatile, so a reference written by one thread is seen by readers on other threads without
     * locking.
     */
    public static volatile MultiListener instance;

    /**
     * Fixed for the life of the object; methods such as onItemSelected, produce, onStart, create
     * and toString branch on it to pick their behaviour.
     */
    public final int type;

    /**
     * Public and mutable, so it can be replaced after construction; its runtime class must match
     * the cast made by whichever method the current tag routes to.
     */
    public Object value;

    /**
     * Stores both arguments as given, with no check that the payload suits the tag.
     */
    public MultiListener(Object value, int type) {
        this.type = type;
        this.value = value;
    }

    /**
     * Picks a default payload from the tag: 1 gets an ObjectPool of 7, 2 a SizedCache of 500, 4 a
     * nested MultiListener(2), 20 stays null and every other tag gets an empty HashSet.
     */
    public MultiListener(int type) {
        this.type = type;
        int kind = this.type;
        if (kind == 1) {
            this.value = new ObjectPool(7);
        } else if (kind == 2) {
            this.value = new SizedCache(500L);
        } else if (kind == 4) {
            // Nesting example: new MultiListener(4).value is a MultiListener of tag 2 whose own
            // payload is a SizedCache(500).
            this.value = new MultiListener(2);
        } else if (kind != 20) {
            this.value = new HashSet();
        }
    }

    /**
     * Tag 12 with a read-only copy of the builder's entries; because the entries are first copied
     * into a new HashMap, later changes to the builder do not show here.
     */
    public MultiListener(EntriesBuilder builder) {
        this.type = 12;
        this.value = Collections.unmodifiableMap(new HashMap(builder.entries));
    }

    private final void noOp() {
    }

    /**
     * The payload must be a CategoryItemHolder; a null Boolean fails with NullPointerException at
     * booleanValue, and false logs a failure event before closing the activity.
     */
    @Override
    public final void onResult(Boolean loaded) {
        Boolean response = loaded;
        CategoryItemHolder categoryItemHolder = (CategoryItemHolder) this.value;
        if (response.booleanValue()) {
            categoryItemHolder.activity.onItemsLoaded();
        } else {
            categoryItemHolder.activity.analytics.logEvent("Activity_CategoryItem", "LoadCatItem", "LoadCatItem_Failed");
            categoryItemHolder.activity.finish();
        }
    }

    /**
     * Routes a named click by tag: 23 home screen, 24 navigation drawer, 25 pinch-zoom screen, 26
     * set-as-wallpaper screen, and any other tag treats the payload as a CategoryFragment.
     */
    @Override
    public final void onItemSelected(int position, String name) {
        int kind = this.type;
        if (kind == 23) {
            // A null name fails here with NullPointerException before any lookup.
            name.getClass();
            Activity_Home activity_Home = (Activity_Home) this.value;
            // Two steps: the name maps to an action code, then the code to a call; an unknown name
            // keeps -1, reaches default and does nothing.
            int action = -1;
            switch (name) {
                case "open":
                    action = 8;
                    break;
                case "4kwall":
                    action = 12;
                    break;
                case "gallery":
                    action = 7;
                    break;
                case "imgHoliday":
                    action = 2;
                    break;
                case "imgLifestyle":
                    action = 11;
                    break;
                case "imgRec":
                    action = 0;
                    break;
                case "imgRecGA":
                    action = 3;
                    break;
                case "imgRecGE":
                    action = 4;
                    break;
                case "imgRecGM":
                    action = 5;
                    break;
                case "imgRecGN":
                    action = 6;
                    break;
                case "msgHoliday":
                    action = 10;
                    break;
                case "msgRec":
                    action = 1;
                    break;
                case "today":
                    action = 9;
                    break;
            }
            switch (action) {
                // Image categories pass "P" with an image list and its suggestion list; message
                // categories pass "M" with a message list and the activity's itemList.
                case 0:
                    Activity_Home.openCategoryItems(activity_Home, "P", "Recommended for you", AppConfig.recentImages, AppConfig.recentSuggestions);
                    return;
                case 1:
                    Activity_Home.openCategoryItems(activity_Home, "M", "Recommended for you", AppConfig.recentMessages, activity_Home.itemList);
                    return;
                case 2:
                    Activity_Home.openCategoryItems(activity_Home, "P", "Holiday Wishes", AppConfig.holidayImages, AppConfig.holidaySuggestions);
                    return;
                case 3:
                    Activity_Home.openCategoryItems(activity_Home, "P", "Afternoon Wishes", AppConfig.recentGaImages, AppConfig.recentGaSuggestions);
                    return;
                case 4:
                    Activity_Home.openCategoryItems(activity_Home, "P", "Evening Wishes", AppConfig.recentGeImages, AppConfig.recentGeSuggestions);
                    return;
                case 5:
                    Activity_Home.openCategoryItems(activity_Home, "P", "Morning Wishes", AppConfig.recentGmImages, AppConfig.recentGmSuggestions);
                    return;
                case 6:
                    Activity_Home.openCategoryItems(activity_Home, "P", "Goodnight Wishes", AppConfig.recentGnImages, AppConfig.recentGnSuggestions);
                    return;
                // "open" and "gallery" lead to the same navigation.
                case 7:
                case 8:
                    activity_Home.adManager.navigate("gallery");
                    return;
                case 9:
                    // Only "today" and "4kwall" pass the clicked position on.
                    Activity_Home.openSlideScreen(activity_Home, position, "today");
                    return;
                case 10:
                    Activity_Home.openCategoryItems(activity_Home, "M", "Holiday Messages", AppConfig.festivalMessages, activity_Home.itemList);
                    return;
                case 11:
                    Activity_Home.openCategoryItems(activity_Home, "P", "Lifestyle Wishes", AppConfig.lifestyleImages, AppConfig.lifestyleSuggestions);
                    return;
                case 12:
                    int defaultIndex = Activity_Home.DEFAULT_POSITION;
                    activity_Home.getClass();
                    // The clicked position travels as the "viewpager_pos" extra, and the helper
                    // below logs before starting the screen.
                    Intent intent = new Intent(activity_Home, Activity4KWallpaper.class);
                    intent.putExtra("viewpager_pos", position);
                    startActivityFromContext(activity_Home, intent);
                    return;
                default:
                    return;
            }
        } else if (kind == 24) {
            name.getClass();
            NavigationDrawerMain navigationDrawerMain = (NavigationDrawerMain) this.value;
            int action = -1;
            switch (name) {
                case "about":
                    action = 3;
                    break;
                case "fav":
                    action = 2;
                    break;
                case "latest":
                    action = 0;
                    break;
                case "privacy":
                    action = 1;
                    break;
                case "rateapp":
                    action = 4;
                    break;
                case "settings":
                    action = 5;
                    break;
            }
            switch (action) {
                case 0: {
                    LinearLayout loadingView = NavigationDrawerMain.loadingView;
                    navigationDrawerMain.showLatestFragment();
                    return;
                }
                // Privacy and settings go through the ad manager's navigate; the other drawer
                // entries call the activity directly.
                case 1:
                    navigationDrawerMain.adManager.navigate("privacy");
                    return;
                case 2: {
                    LinearLayout loadingView = NavigationDrawerMain.loadingView;
                    navigationDrawerMain.showFavoriteFragment();
                    return;
                }
                case 3: {
                    LinearLayout loadingView = NavigationDrawerMain.loadingView;
                    navigationDrawerMain.showAboutFragment();
                    return;
                }
                case 4: {
                    LinearLayout loadingView = NavigationDrawerMain.loadingView;
                    navigationDrawerMain.openExternalLink();
                    return;
                }
                case 5:
                    navigationDrawerMain.adManager.navigate("settings");
                    return;
                default:
                    return;
            }
        } else if (kind != 25) {
            // Any tag other than 23 to 26 is handled here and reacts only to "cats".
            if (kind != 26) {
                name.getClass();
                // The chosen category reaches the next screen through static AppConfig fields
                // rather than intent extras, and they are set before the screen starts.
                if (name.equals("cats")) {
                    CategoryFragment categoryFragment = (CategoryFragment) this.value;
                    CategoryModel categoryModel = categoryFragment.category;
                    AppConfig.categoryName = categoryModel.name;
                    AppConfig.selectedCategoryId = categoryModel.id;
                    startActivityFromFragment(categoryFragment, new Intent(categoryFragment.getActivity(), Activity_CategoryItem.class));
                    return;
                }
                return;
            }
            name.getClass();
            // Tag 26 handles only "back" and closes the wallpaper screen.
            if (name.equals("back")) {
                ((SetAsWallpaperActivity) this.value).finish();
            }
        } else if ("back".equals(name)) {
            ((PinchZoom) this.value).finish();
        }
    }

    /**
     * The payload must be an InputStream; read gives 0 to 255 or -1, and only -1 becomes
     * EndOfStreamException, so byte 0xFF is returned as 255.
     */
    @Override
    public final short readByte() throws IOException {
        int read = ((InputStream) this.value).read();
        if (read != -1) {
            return (short) read;
        }
        throw new EndOfStreamException();
    }

    /** Reads two bytes, high byte first. */
    @Override
    public final int readUnsignedShort() throws IOException {
        // Java evaluates the left operand first, so the first byte read is shifted; bytes 0x12
        // then 0x34 give 0x1200 | 0x34 = 0x1234 = 4660.
        return (readByte() << 8) | readByte();
    }

    /**
     * Fills buffer from index 0 until length bytes arrive or the stream ends, and returns the
     * count, which can be below length on a short stream.
     */
    @Override
    public final int readFully(int length, byte[] buffer) throws IOException {
        int offset = 0;
        int read = 0;
        while (offset < length && (read = ((InputStream) this.value).read(buffer, offset, length - offset)) != -1) {
            offset += read;
        }
        // Throws only when nothing was read and the stream ended; length 0 skips the loop with
        // read still 0 and returns 0.
        if (offset != 0 || read != -1) {
            return offset;
        }
        throw new EndOfStreamException();
    }

    /**
     * A negative count skips nothing and returns 0; the result is the number of bytes actually
     * passed over.
     */
    @Override
    public final long skip(long count) throws IOException {
        if (count < 0) {
            return 0;
        }
        long remaining = count;
        while (remaining > 0) {
            long skipped = ((InputStream) this.value).skip(remaining);
            if (skipped > 0) {
                remaining -= skipped;
            } else if (((InputStream) this.value).read() == -1) {
                break;
            } else {
                remaining--;
            }
        }
        return count - remaining;
    }

    /**
     * The payload must be the HashSet from the default constructor path; the result is a read-only
     * view, not a copy, so later additions show through it.
     */
    public Set getDescendants() {
        Set unmodifiableSet;
        synchronized ((HashSet) this.value) {
            unmodifiableSet = Collections.unmodifiableSet((HashSet) this.value);
        }
        return unmodifiableSet;
    }

    /** Scales around the given focus point unless the maximum scale is reached while zooming in. */
    public void zoomBy(float scale, float focusX, float focusY) {
        ZoomController zoomController = (ZoomController) this.value;
        // Zooming out (scale below 1) is always applied; zooming in only while below maxScale, so
        // one step can pass it, e.g. scale 1.5 at 2.5 with max 3 gives 3.75.
        if (zoomController.getScale() < zoomController.maxScale || scale < 1.0f) {
            zoomController.getClass();
            zoomController.matrix.postScale(scale, scale, focusX, focusY);
            // The matrix is scaled about the focus point first, and applyMatrix then applies it.
            zoomController.applyMatrix();
        }
    }

    @Override
    public final void call(Object client, Object completion) {
        try {
            BoundServiceClient serviceClient = (ServiceClient) client;
            TaskCompletionSource taskCompletionSource = (TaskCompletionSource) completion;
            ServiceProxy serviceStub = (ServiceStub) serviceClient.getService();
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(serviceStub.descriptor);
            ServiceRequest request = (ServiceRequest) this.value;
            // A leading 0 marks an absent request; 1 is followed by the request's own parcel
            // contents, so the receiver can tell null from empty.
            if (request == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                request.writeToParcel(parcel, 0);
            }
            try {
                // The one-way flag makes a Binder call with no reply parcel, so nothing comes
                // back to read. The task is completed with null as soon as the call is sent.
                serviceStub.remote.transact(1, parcel, null, Constants.FLAG);
            } finally {
                // Recycling in finally returns the parcel to the pool even when transact throws.
                parcel.recycle();
            }
            taskCompletionSource.setResult(null);
        } catch (Throwable thrown) {
            // Checked exceptions such as remote failures pass through unchanged, although call does
            // not declare them. The throw keywords only satisfy the compiler, because sneakyThrow
            // never returns.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object then(Task task) {
        if (task.isSuccessful() || task.isCanceled()) {
            return task;
        }
        Exception exception = task.getException();
        if (!(exception instanceof StatusException)) {
            return task;
        }
        int statusCode = ((StatusException) exception).status.statusCode;
        // Status 17 and 43001 to 43003 start a new request through the AppSetClient held by the
        // payload's target; 43000 and 15 become failed tasks with readable messages; any other
        // code returns the original task.
        if (statusCode != 43001 && statusCode != 43002 && statusCode != 43003) {
            if (statusCode == 17) {
                return ((AppSetClient) ((RowClickListener) this.value).target).getAppSetIdInfo();
            }
            if (statusCode == 43000) {
                return Tasks.forException(new Exception("Failed to get app set ID due to an internal error. Please try again later."));
            }
            return statusCode == 15 ? Tasks.forException(new Exception("The operation to get app set ID timed out. Please try again later.")) : task;
        }
        return ((AppSetClient) ((RowClickListener) this.value).target).getAppSetIdInfo();
    }

    @Override
    public final void onConsentFormLoadSuccess(ConsentForm consentForm) {
        ((AtomicReference) this.value).set(consentForm);
    }

    @Override
    public final void onConsentFormLoadFailure(FormError formError) {
        ((ConsentForm.OnConsentFormDismissedListener) this.value).onConsentFormDismissed(formError);
    }

    @Override
    public final Loader create(LoaderFactories factories) {
        int kind = this.type;
        if (kind == 1) {
            return new PoolFactory((ObjectPool) this.value, 1);
        }
        return new Wrapper((MultiListener) this.value);
    }

    @Override
    public final boolean encode(Object data, File file, EncodeOptions options) {
        InputStream inputStream = (InputStream) data;
        BytePool bytePool = (BytePool) this.value;
        byte[] buffer = (byte[]) bytePool.get(byte[].class, 65536);
        OutputStream outputStream = null;
        boolean success = false;
        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            // Closing inside the try makes a failed close count as failure; the second close in
            // finally has no effect on an already closed FileOutputStream.
            outputStream.close();
            success = true;
        } catch (IOException e) {
            // Level 3 is Log.DEBUG, so the failure is logged only when debug logging is enabled
            // for this tag; false is returned either way.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            // The buffer goes back to the pool on every path; the input stream is left open for
            // the caller.
            bytePool.put(buffer);
        }
        return success;
    }

    /**
     * Only tags 5 and 13 differ from Object.toString: 5 gives "<abc>" for a payload printing as
     * abc, and 13 appends the payload as a fragment.
     */
    public String toString() {
        switch (this.type) {
            case 0:
                return super.toString();
            case 1:
            case 2:
            default:
                return super.toString();
            case 3:
                return super.toString();
            case 4:
                return super.toString();
            case 5:
                return "<" + this.value + ">";
            case 6:
                return super.toString();
            case 7:
                return super.toString();
            case 8:
                return super.toString();
            case 9:
                return super.toString();
            case 10:
                return super.toString();
            case 11:
                return super.toString();
            case 12:
                return super.toString();
            case 13:
                return super.toString() + "{fragment=" + this.value + "}";
            case 14:
                return super.toString();
            case 15:
                return super.toString();
            case 16:
                return super.toString();
            case 17:
                return super.toString();
            case 18:
                return super.toString();
            case 19:
                return super.toString();
            case 20:
                return super.toString();
            case 21:
                return super.toString();
            case 22:
                return super.toString();
            case 23:
                return super.toString();
            case 24:
                return super.toString();
            case 25:
                return super.toString();
            case 26:
                return super.toString();
        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        ((InsetsHolder) this.value).bottomInset = windowInsetsCompat.getSystemWindowInsetBottom();
        InsetsHolder insetsHolder = (InsetsHolder) this.value;
        insetsHolder.leftInset = windowInsetsCompat.getSystemWindowInsetLeft();
        insetsHolder.rightInset = windowInsetsCompat.getSystemWindowInsetRight();
        ((InsetsHolder) this.value).update();
        return windowInsetsCompat;
    }

    @Override
    public final Object produce() {
        switch (this.type) {
            case 16:
                return new ProducerWrapper((ProducerSource) ((ProducerSource) this.value).source);
            case 19:
                Key defaultKey = KeyRegistry.DEFAULT_KEY;
                Checks.verify(defaultKey);
                return new LazyProducer((MultiListener) this.value, defaultKey);
            case 20:
                ProducerHolder producerHolder = (ProducerHolder) this.value;
                if (producerHolder != null) {
                    return producerHolder.produce();
                }
                // Reached when a tag-20 object still has the null payload left by its constructor.
                throw new IllegalStateException();
            default:
                return this.value;
        }
    }

    @Override
    public final void onStart() {
        switch (this.type) {
            case 22:
                break;
            case 23:
                if (Build.VERSION.SDK_INT >= 24) {
                    AdShowHooks.onHome((Activity_Home) this.value);
                }
                break;
            case 24:
                if (Build.VERSION.SDK_INT >= 24) {
                    AdShowHooks.onGallery((NavigationDrawerMain) this.value);
                }
                return;
            case 25:
                if (Build.VERSION.SDK_INT >= 24) {
                    AdShowHooks.onPinchZoom((PinchZoom) this.value);
                }
                return;
            case 26:
                if (Build.VERSION.SDK_INT >= 24) {
                    AdShowHooks.onSetAsWallpaper((SetAsWallpaperActivity) this.value);
                }
                return;
            default:
                if (Build.VERSION.SDK_INT >= 24) {
                    AdShowHooks.onActivity(((CategoryFragment) this.value).getActivity());
                }
                return;
        }
    }

    /**
     * Logs the call first, even when the intent is null, and then starts only a non-null intent;
     * the fragment variant below follows the same order.
     */
    public static void startActivityFromContext(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    public static void startActivityFromFragment(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
