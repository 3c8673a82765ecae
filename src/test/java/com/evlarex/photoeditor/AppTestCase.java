/*
 * Base class for the app's Robolectric tests. Every test starts and ends with library singletons
 * cleared, and starts with the manifest's content providers created. The static helpers install a
 * fake MediaStore, read the next started intent, press dialog buttons, grant permissions and wait
 * for work done off the main thread.
 */
package com.evlarex.photoeditor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.Context;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import androidx.core.content.FileProvider;
import com.bumptech.glide.Glide;
import com.karumi.dexter.Dexter;
import com.squareup.picasso.Picasso;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What a device does for the app and Robolectric does not, and cleanup of library statics between tests. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    @Before
    public void setUpApp() throws Exception {
        resetLibraryStatics();
        installManifestProviders();
    }

    @After
    public void tearDownApp() throws Exception {
        resetLibraryStatics();
    }

    /** Robolectric does not create the manifest's providers: Picasso.get() and FileProvider need them. */
    static void installManifestProviders() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // GET_PROVIDERS fills providers, and GET_META_DATA brings each provider's meta-data, which
        // a FileProvider needs to find its paths.
        for (ProviderInfo info : context.getPackageManager().getPackageInfo(context.getPackageName(),
                PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers) {
            // Each provider is created with the manifest's own ProviderInfo, so its authority
            // matches what the app asks for.
            Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
        }
    }

    /** One sandbox class loader serves every test, so library caches outlive a test. */
    static void resetLibraryStatics() throws Exception {
        // These are private fields read by reflection; if a library renames one, getDeclaredField
        // throws and every test fails during setup.
        Map<?, ?> cache = (Map<?, ?>) field(FileProvider.class, "sCache").get(null);
        synchronized (cache) {
            cache.clear();
        }
        Glide.tearDown();
        Picasso picasso = (Picasso) field(Picasso.class, "singleton").get(null);
        // The field is cleared before shutdown, and shutdown runs only when a test built an
        // instance.
        field(Picasso.class, "singleton").set(null, null);
        if (picasso != null) picasso.shutdown();
        field(Dexter.class, "instance").set(null, null);
    }

    private static Field field(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** MediaStore as a device answers it, with the photos of devicePhotos, newest first. */
    public static class DevicePhotos extends ContentProvider {
        /**
         * Set by devicePhotos before any query. Rows come back in this order because query ignores
         * the selection and sort order, so callers list the newest photo first.
         */
        static String[] photos;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            // The cursor uses the caller's projection and each row has one value, so a query must
            // ask for exactly one column, as ImagePickerActivity does.
            MatrixCursor cursor = new MatrixCursor(columns);
            for (String path : photos) cursor.addRow(new Object[]{path});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    static void devicePhotos(String... paths) {
        DevicePhotos.photos = paths;
        // Registered under MediaStore's authority, so queries on its image content URIs reach this
        // provider.
        Robolectric.setupContentProvider(DevicePhotos.class, MediaStore.AUTHORITY);
    }

    static Intent nextStarted(Activity activity) {
        // Each call takes the next intent off the queue; null means nothing more was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** A dialog button's click arrives through the main looper. */
    static void clickDialogButton(int which) {
        latestDialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void grantStorageAndCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Background loaders run for real, but the main looper's clock moves only when told. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 250 rounds run, about 5 s of real sleeping and 12.5 s of main-looper time,
        // before the assertion fails.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("condition not reached", done.getAsBoolean());
    }
}
