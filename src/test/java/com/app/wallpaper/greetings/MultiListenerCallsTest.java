/*
 * Exercises MultiListener and AdsCallbacks directly. Each object is built around a collaborator
 * and an int, and the asserts show that different ints send the same method down different
 * branches. The tests feed in inputs such as byte streams, a BytePool, app set Tasks, a Binder, a
 * ZoomController, window insets, consent form callbacks and bitmaps. They then check either the
 * returned value or the effect on the collaborator. The only static state touched is
 * AppConfig.rewardEarned, which the last test clears before and after use.
 */
package com.app.wallpaper.greetings;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.DeadObjectException;
import android.os.Parcel;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import app.dispatch.MultiListener;
import app.support.AdsCallbacks;
import app.support.DigestContainer;
import appset.AppSetClient;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import common.AppConfig;
import insets.InsetsHolder;
import java.io.*;
import java.util.*;
import java.util.concurrent.atomic.AtomicReference;
import listener.RowClickListener;
import loaders.Wrapper;
import model.*;
import pool.BytePool;
import provide.*;
import reader.EndOfStreamException;
import service.ServiceClient;
import service.ServiceRequest;
import status.StatusException;
import zoom.ZoomController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The public calls of MultiListener and AdsCallbacks that no screen reaches, through the types they join. */
@RunWith(RobolectricTestRunner.class)
public class MultiListenerCallsTest {

    /**
     * Each int is narrowed to a byte by the cast, so 0xFF is stored as the byte -1; every reader
     * here uses 0 as its second argument.
     */
    private static MultiListener reader(int... bytes) {
        byte[] data = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) data[i] = (byte) bytes[i];
        return new MultiListener(new ByteArrayInputStream(data), 0);
    }

    @Test
    public void dataReaderReadsTheStream() throws Exception {
        // readByte hands back the byte as unsigned, so 0xFF reads as 255 rather than -1, and
        // readUnsignedShort joins two bytes high first, so 1 then 2 gives 0x0102, which is 258.
        assertEquals(0xFF, reader(0xFF).readByte());
        assertEquals(0x0102, reader(1, 2).readUnsignedShort());
        // An empty stream, or one holding a single byte where two are needed, throws
        // EndOfStreamException instead of returning a marker value.
        try { reader().readByte(); fail(); } catch (EndOfStreamException expected) { }
        try { reader(1).readUnsignedShort(); fail(); } catch (EndOfStreamException expected) { }
        byte[] buffer = new byte[4];
        // Asking for 4 bytes when only 2 exist returns the count read, 2, with buffer[0]=7 and
        // buffer[1]=8, so a short read is not an error once some bytes arrive.
        assertEquals(2, reader(7, 8).readFully(4, buffer));
        assertEquals(8, buffer[1]);
        // Asking for 0 bytes returns 0 even on an empty stream, while asking for 4 from an empty
        // stream throws.
        assertEquals(0, reader().readFully(0, buffer));
        try { reader().readFully(4, buffer); fail(); } catch (EndOfStreamException expected) { }
        MultiListener skipping = reader(1, 2, 3, 4);
        // A negative skip skips nothing, and skip(2) passes bytes 1 and 2 so the next read gives
        // 3; skip(5) with one byte left returns 1, the number actually skipped.
        assertEquals(0, skipping.skip(-1));
        assertEquals(2, skipping.skip(2));
        assertEquals(3, skipping.readByte());
        assertEquals(1, skipping.skip(5));
    }

    @Test
    public void encodeCopiesTheStreamWithAPooledBuffer() throws Exception {
        // The pool is seeded with one 65536-byte array so the test can prove that encode borrows
        // that exact instance and gives it back.
        BytePool pool = new BytePool();
        byte[] pooled = new byte[65536];
        pool.put(pooled);
        // 100000 bytes exceed the 65536-byte buffer, so the copy must pass through it more than
        // once; seed 1 keeps the data the same on every run.
        byte[] data = new byte[100000];
        new Random(1).nextBytes(data);
        File file = File.createTempFile("encode", ".bin");
        file.deleteOnExit();
        MultiListener encoder = new MultiListener(pool, 0);
        assertTrue(encoder.encode(new ByteArrayInputStream(data), file, null));
        assertArrayEquals(data, java.nio.file.Files.readAllBytes(file.toPath()));
        // Getting the same array out of the pool shows encode returned it, and putting it back
        // lets the failing calls below borrow it again.
        assertSame(pooled, pool.get(byte[].class, 65536));
        pool.put(pooled);
        // A path below a regular file cannot be created, so encode reports false instead of
        // throwing.
        File missing = new File(file, "no/such/file");
        assertFalse(encoder.encode(new ByteArrayInputStream(data), missing, null));
        InputStream failing = new InputStream() {
            public int read() throws IOException { throw new IOException("broken"); }
        };
        assertFalse(encoder.encode(failing, file, null));
        // After the read failure the buffer is still back in the pool, so a failing copy does not
        // lose the array.
        assertSame(pooled, pool.get(byte[].class, 65536));
    }

    @Test
    public void produceByType() {
        ProducerSource inner = new ProducerSource("x");
        // With 16, produce wraps the source held by the given ProducerSource, not the outer
        // ProducerSource itself.
        assertSame(inner, ((ProducerWrapper) new MultiListener(new ProducerSource(inner), 16).produce()).source);
        MultiListener source = new MultiListener(3);
        // With 19, produce returns a LazyProducer over the given MultiListener, keyed with
        // KeyRegistry.DEFAULT_KEY.
        LazyProducer lazy = (LazyProducer) new MultiListener(source, 19).produce();
        assertSame(source, lazy.source);
        assertEquals(KeyRegistry.DEFAULT_KEY, lazy.key);
        // With 20 and a ProducerHolder, produce delegates to the held MultiListener, whose type 7
        // returns its own value; type 20 with no holder throws, and type 7 with a null value
        // returns null.
        assertEquals("made", new MultiListener(new ProducerHolder(new MultiListener("made", 7)), 20).produce());
        try { new MultiListener(20).produce(); fail(); } catch (IllegalStateException expected) { }
        assertNull(new MultiListener(null, 7).produce());
    }

    private static Object then(AppSetClient client, Task task) throws Exception {
        // Every case goes through type 18 over a RowClickListener that holds the client, so only
        // the incoming task varies.
        return new MultiListener(new RowClickListener(0, client, "", false), 18).then(task);
    }

    @Test
    public void thenRetriesOrExplainsAppSetStatusCodes() throws Exception {
        AppSetClient client = new AppSetClient(RuntimeEnvironment.getApplication());
        // The id fetched directly is the result every retried task is expected to resolve to.
        Object id = client.getAppSetIdInfo().getResult();
        for (int code : new int[]{17, 43001, 43002, 43003}) {
            // For each of these status codes, then starts a new app set ID request rather than
            // passing the failure on.
            Task retried = (Task) then(client, Tasks.forException(new StatusException(new StatusException.Status(code, null))));
            assertEquals(id, retried.getResult());
        }
        // Two other codes are not retried; each becomes a failed task carrying a fixed message.
        assertEquals("Failed to get app set ID due to an internal error. Please try again later.",
                ((Task) then(client, Tasks.forException(new StatusException(new StatusException.Status(43000, null))))).getException().getMessage());
        assertEquals("The operation to get app set ID timed out. Please try again later.",
                ((Task) then(client, Tasks.forException(new StatusException(new StatusException.Status(15, null))))).getException().getMessage());
        for (Task same : new Task[]{Tasks.forException(new StatusException(new StatusException.Status(8, "x"))),
                Tasks.forException(new IOException()), Tasks.forResult("ok"), Tasks.forCanceled()}) {
            // A different status code, a non-status exception, a success and a cancellation all
            // come back as the very same Task object.
            assertSame(same, then(client, same));
        }
    }

    @Test
    public void jSendsTheRequestOneWay() throws Exception {
        List<String> calls = new ArrayList<>();
        Binder binder = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("svc");
                int present = data.readInt();
                // The flags equal IBinder.FLAG_ONEWAY and the reply is null, which shows a one-way
                // transaction; present is 1 when a request follows and 0 for null.
                calls.add(code + " " + flags + " " + (reply == null) + " " + present
                        + (present == 1 ? " " + data.readInt() + " " + data.readString() : ""));
                return true;
            }
        };
        ServiceClient client = new ServiceClient("svc");
        TaskCompletionSource completion = new TaskCompletionSource();
        // With no binder connected, the call throws DeadObjectException and leaves the completion
        // source incomplete.
        try { new MultiListener(null, 0).call(client, completion); fail(); } catch (Exception e) {
            assertTrue(e instanceof DeadObjectException);
        }
        assertFalse(completion.getTask().isComplete());
        client.onServiceConnected(null, binder);
        new MultiListener(new ServiceRequest(3, "pkg"), 0).call(client, completion);
        // Once connected, the request reaches the binder and the completion succeeds with a null
        // result, because a one-way call returns no reply.
        assertTrue(completion.getTask().isSuccessful());
        assertNull(completion.getTask().getResult());
        // A null request is still sent, written as the 0 marker alone, which gives the second
        // recorded entry.
        new MultiListener(null, 0).call(client, new TaskCompletionSource());
        assertEquals(Arrays.asList("1 1 true 1 3 pkg", "1 1 true 0"), calls);
    }

    @Test
    public void zoomByStopsZoomingInAtMaxScale() {
        ZoomController controller = new ZoomController(new ImageView(RuntimeEnvironment.getApplication()));
        MultiListener zoom = new MultiListener(controller, 27);
        zoom.zoomBy(2f, 0f, 0f);
        zoom.zoomBy(3f, 0f, 0f);
        // Scale factors multiply, so 2 then 3 gives 6.
        assertEquals(6f, controller.getScale(), 0.001f);
        zoom.zoomBy(2f, 0f, 0f);
        // A further doubling, which would reach 12, is refused and the scale stays at 6.
        assertEquals(6f, controller.getScale(), 0.001f);
        zoom.zoomBy(0.5f, 0f, 0f);
        // Zooming out still works at the limit: 6 times 0.5 gives 3.
        assertEquals(3f, controller.getScale(), 0.001f);
        assertEquals(ImageView.ScaleType.MATRIX, controller.imageView.getScaleType());
    }

    @Test
    public void constructorsGetDescendantsCreateAndToString() {
        // The one-int constructor builds a default value for each type: a pool of 7 for 1, a cache
        // of 500 for 2, a nested type-2 MultiListener for 4, and nothing for 20.
        assertEquals(7, ((ObjectPool) new MultiListener(1).value).maxSize);
        assertEquals(500L, ((SizedCache) new MultiListener(2).value).maxSize);
        MultiListener nested = (MultiListener) new MultiListener(4).value;
        assertEquals(2, nested.type);
        assertNull(new MultiListener(20).value);
        MultiListener set = new MultiListener(3);
        // getDescendants returns an unmodifiable view over the live set: an element added to the
        // backing HashSet later shows through, but adding through the view throws.
        Set all = set.getDescendants();
        ((HashSet) set.value).add("a");
        assertEquals(Collections.singleton("a"), all);
        try { all.add("b"); fail(); } catch (UnsupportedOperationException expected) { }

        EntriesBuilder builder = new EntriesBuilder();
        builder.entries.put("k", "v");
        // The map built from an EntriesBuilder is a snapshot: entries added to the builder later
        // do not appear, and the map itself rejects writes.
        Map entries = (Map) new MultiListener(builder).value;
        builder.entries.put("k2", "v2");
        assertEquals(Collections.singletonMap("k", "v"), entries);
        try { entries.put("k3", "v3"); fail(); } catch (UnsupportedOperationException expected) { }

        MultiListener one = new MultiListener(1);
        // create wraps the existing value rather than a copy: a PoolFactory for type 1 and a
        // Wrapper for type 4, each holding the same instance.
        assertSame(one.value, ((PoolFactory) one.create(null)).pool);
        MultiListener four = new MultiListener(4);
        assertSame(four.value, ((Wrapper) four.create(null)).listener);

        // toString depends on the type: 5 puts the value in angle brackets, 13 appends it as
        // fragment= after the class name and hash, and 6 gives the class name and hash alone.
        assertEquals("<v>", new MultiListener("v", 5).toString());
        assertTrue(new MultiListener("f", 13).toString().matches("app\\.dispatch\\.MultiListener@\\w+\\{fragment=f\\}"));
        assertTrue(new MultiListener("v", 6).toString().matches("app\\.dispatch\\.MultiListener@\\w+"));
    }

    @Test
    public void windowInsetsPadTheView() {
        View view = new View(RuntimeEnvironment.getApplication());
        // Starting padding of 1, 2, 3, 4 plus insets of 10, 30 and 40 on the left, right and
        // bottom gives 11, 33 and 44; the top inset of 20 is neither stored nor added, so the top
        // stays 2.
        view.setPadding(1, 2, 3, 4);
        InsetsHolder holder = new InsetsHolder(view);
        WindowInsetsCompat insets = new WindowInsetsCompat.Builder().setSystemWindowInsets(Insets.of(10, 20, 30, 40)).build();
        // The insets are returned as the same object, not consumed.
        assertSame(insets, new MultiListener(holder, 0).onApplyWindowInsets(view, insets));
        assertEquals(Arrays.asList(10, 30, 40), Arrays.asList(holder.leftInset, holder.rightInset, holder.bottomInset));
        assertEquals(Arrays.asList(11, 2, 33, 44), Arrays.asList(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom()));
    }

    @Test
    public void consentFormListeners() {
        AtomicReference<ConsentForm> loaded = new AtomicReference<>();
        ConsentForm form = new ConsentForm(null);
        // A successful load stores the form in the reference.
        new MultiListener(loaded, 0).onConsentFormLoadSuccess(form);
        assertSame(form, loaded.get());
        AtomicReference<FormError> dismissed = new AtomicReference<>();
        FormError error = new FormError(1, "no form");
        // A load failure is passed to the dismissed listener, which is handed the same error.
        new MultiListener((ConsentForm.OnConsentFormDismissedListener) dismissed::set, 0).onConsentFormLoadFailure(error);
        assertSame(error, dismissed.get());
        // AdsCallbacks instead logs the failure under the UserMessagingPlatform tag.
        new AdsCallbacks(0).onConsentFormLoadFailure(error);
        assertEquals("Failed to load and cache a form, error=no form", ShadowLog.getLogsForTag("UserMessagingPlatform").get(0).msg);
    }

    @Test
    public void adsCallbacksByKind() {
        assertTrue(new AdsCallbacks(10).create() instanceof w.A_2);
        // Kind 0's create gives a holder whose digest uses SHA-256.
        assertEquals("SHA-256", ((DigestContainer) new AdsCallbacks(0).create()).digest.getAlgorithm());
        assertTrue(new AdsCallbacks(1).get() instanceof h0.a_2);
        assertSame(h0.w_2.b, ((h0.M_2) new AdsCallbacks(10).get()).dependency);
        AdsCallbacks callbacks = new AdsCallbacks(0);
        // get returns a bitmap of the requested 3 by 2 size, getDirty returns a different instance
        // of the same size, and put recycles the bitmap it receives.
        Bitmap bitmap = callbacks.get(3, 2, Bitmap.Config.ARGB_8888);
        assertEquals(Arrays.asList(3, 2), Arrays.asList(bitmap.getWidth(), bitmap.getHeight()));
        assertNotSame(bitmap, callbacks.getDirty(3, 2, Bitmap.Config.ARGB_8888));
        callbacks.put(bitmap);
        assertTrue(bitmap.isRecycled());
        // rewardEarned is static and shared with other tests, so it is cleared before the reward
        // callback sets it and cleared again afterwards.
        AppConfig.rewardEarned = false;
        callbacks.onUserEarnedReward(RewardItem.DEFAULT_REWARD);
        assertTrue(AppConfig.rewardEarned);
        AppConfig.rewardEarned = false;
    }
}
