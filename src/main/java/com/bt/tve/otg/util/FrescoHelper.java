/*
 * Sets up Fresco's image pipeline on a shared OkHttp client and offers helpers that load bitmaps
 * through it. initFresco builds the client from UserAgentInterceptor, which adds cache policy and
 * the user agent to each request, the 20-thread dispatcher from createExecutor, an optional trust
 * manager, and an HTTP cache sized by getCacheSize in the folder getCacheDirectory picks.
 * HeaderNetworkFetcher then copies per-request headers from HeadersImageRequest onto each
 * download. The user agent comes from native code once and is kept in a static field. fetchBitmap
 * and loadImage call Fresco.getImagePipeline(), so initFresco must run before them.
 */
package com.bt.tve.otg.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;

import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.TVEApplication;
import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.logging.FLog;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpNetworkFetcher;
import com.facebook.imagepipeline.common.BytesRange;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.listener.RequestListener;
import com.facebook.imagepipeline.producers.NetworkFetcher;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Dispatcher;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.error.CrashReporter;

import app.tasks.StackDeque;

public class FrescoHelper {
    
    public static final String LOG_TAG = "q";
    
    public static final TimeUnit TIME_UNIT = TimeUnit.MINUTES;
    public static final TimeUnit CACHE_TIME_UNIT = TIME_UNIT;

    /**
     * Request-side cache policy that UserAgentInterceptor puts on every call: a cached response is
     * accepted only if it is at most 60 minutes old and will stay fresh for at least one more
     * minute; otherwise OkHttp revalidates or goes to the network.
     */
    public static final CacheControl HTTP_CLIENT = new CacheControl.Builder()
            .maxAge(60, CACHE_TIME_UNIT)
            .minFresh(1, CACHE_TIME_UNIT)
            .build();

    /**
     * Filled lazily by resolveUserAgent and then reused for every request; null means it has not
     * been looked up yet.
     */
    public static String userAgent = null;

    public static Set<RequestListener> getRequestListeners() {
        return null;
    }

    public static String getTag() {
        return LOG_TAG;
    }

    public static String getUserAgent() {
        return resolveUserAgent();
    }

    /**
     * Receives fetchBitmap's result on the main thread; the argument is null when the fetch fails.
     */
    public interface BitmapCallback {
        void onBitmap(Bitmap bitmap);
    }

    /**
     * Network fetcher that copies the extra headers of a HeadersImageRequest, and the byte range
     * of any image request, onto the OkHttp request before handing it to the base OkHttp fetcher.
     */
    public static class HeaderNetworkFetcher extends OkHttpNetworkFetcher {
        public HeaderNetworkFetcher(OkHttpClient okHttpClient) {
            super(okHttpClient);
        }

        @Override
        public void fetch(OkHttpNetworkFetcher.OkHttpNetworkFetchState fetchState, NetworkFetcher.Callback callback) {
            fetchState.submitTime = SystemClock.elapsedRealtime();
            final Uri uri = fetchState.getUri();
            try {
                final Request.Builder requestBuilder = new Request.Builder()
                        .cacheControl(new CacheControl.Builder().noStore().build())
                        .url(uri.toString())
                        .get();

                // Null for requests that want the whole image, in which case no Range header is
                // sent.
                final BytesRange rangeSpec = fetchState.getContext().getImageRequest().getBytesRange();

                final Headers.Builder headersBuilder = new Headers.Builder();
                // Only HeadersImageRequest carries extra headers; any other request gets an empty
                // header set.
                if (fetchState.getContext().getImageRequest() instanceof HeadersImageRequest) {
                    final String[][] headers = ((HeadersImageRequest) fetchState.getContext().getImageRequest()).getHeaders();
                    if (headers != null) {
                        // Each entry must be a {name, value} pair; a shorter array, or a name or
                        // value that OkHttp rejects, throws here, and the catch below turns that
                        // into a fetch failure.
                        for (final String[] header : headers) headersBuilder.add(header[0], header[1]);
                    }
                }

                // headers() replaces every header set so far, including the no-store Cache-Control
                // from the builder above, which is why Range is added only after this call.
                requestBuilder.headers(headersBuilder.build());
                if (rangeSpec != null) {
                    requestBuilder.addHeader("Range", rangeSpec.toHttpRangeHeaderValue());
                }
                fetchWithRequest(fetchState, callback, requestBuilder.build());
            } catch (Exception e) {
                // Any exception while building the request goes to the pipeline as a failure
                // instead of propagating out of fetch.
                callback.onFailure(e);
            }
        }

        @Override
        public void fetchWithRequest(OkHttpNetworkFetcher.OkHttpNetworkFetchState fetchState, NetworkFetcher.Callback callback, Request request) {
            // An empty CacheControl clears the request's Cache-Control headers, so the request
            // reaches UserAgentInterceptor with no cache directive and gets HTTP_CLIENT there.
            super.fetchWithRequest(fetchState, callback, request.newBuilder().cacheControl(new CacheControl.Builder().build()).build());
        }
    }

    /**
     * Image request that carries extra HTTP headers as {name, value} pairs for
     * HeaderNetworkFetcher; null means none. It only takes effect when the pipeline is handed this
     * subclass, for example through create().
     */
    public static class HeadersImageRequest extends ImageRequest {

        public final String[][] headers;

        public HeadersImageRequest(ImageRequestBuilder builder, String[][] headers) {
            super(builder);
            this.headers = headers;
        }

        public static HeadersImageRequest create(final ImageRequestBuilder builder, String[][] headers) {
            return new HeadersImageRequest(builder, headers);
        }

        public String[][] getHeaders() {
            return this.headers;
        }

    }

    /**
     * Size for the OkHttp disk cache: the smaller of 90% of usable space and 25% of total space,
     * capped at 100 MB, with 10 MB as the fallback. Example: 50 MB usable on a 32 GB volume gives
     * min(45 MB, 8 GB) = 45 MB, while 2 GB usable gives 1.8 GB, which the cap cuts to 100 MB.
     */
    public static long getCacheSize(final File cacheDirectory) {
        // Default cache file size ( 10 MB )
        long cacheFileSize = ((1024 * 1024) * 10);
        try {
            // mkdir creates only the last path element; if the folder cannot be made, the space
            // queries below return 0 and the 10 MB fallback applies.
            if (!cacheDirectory.exists()) {
                if (!cacheDirectory.mkdir()) {
                    Log.e(LOG_TAG, "Failed to create cache directory - app's probably going to crash");
                }
            }
            final long internalTotalSpace = cacheDirectory.getTotalSpace();
            final long internalUsableSpace = cacheDirectory.getUsableSpace();
            final float internalFraction = 0.9f;
            final float internalCacheFraction = 0.25f;
            final float calculatedCacheFileSize =
                            Math.min(
                                        (internalUsableSpace * internalFraction),
                                        (internalTotalSpace * internalCacheFraction));

            // The maximum size to allow in the cache, hard limit of 100MB.
            final float maxCacheFileSize = (1024 * 1024) * 100;
            cacheFileSize = (long) Math.min(calculatedCacheFileSize, maxCacheFileSize);
            // Zero space, from a missing folder or a full disk, would give a zero-size cache, so
            // the 10 MB default is restored.
            if (cacheFileSize <= 0) {
                cacheFileSize = ((1024 * 1024) * 10);
            }
        } catch (IllegalArgumentException illegalArgumentException) {
            Log.e(LOG_TAG, "Failed to set cache size - using default 10MB", illegalArgumentException);
        }
        Log.v(LOG_TAG, "Image cache set to maximum " + (cacheFileSize / 1024 / 1024) + " MB in " + cacheDirectory.getAbsolutePath());
        return cacheFileSize;

    }

    /**
     * Deletes a folder's contents depth-first and then the folder itself; exceptions are logged,
     * not thrown, and a missing folder is left alone.
     */
    public static void clearDirectory(String directory) {
        try {
            File cacheFolder = new File(directory);
            if (cacheFolder.exists()) {
                Log.v(LOG_TAG, "Deleting contents of folder " + cacheFolder.getAbsolutePath());
                File[] files = cacheFolder.listFiles();
                if (files != null)
                    for (File image : files) {
                        // The recursive call also removes the subfolder itself once it is empty.
                        if (image.isDirectory()) {
                            clearDirectory(image.getAbsolutePath());
                        } else {
                            image.delete();
                        }
                    }

                // Now that it's empty, delete the empty app cache folder
                if (Objects.requireNonNull(cacheFolder.list()).length > 0 || !cacheFolder.delete()) {
                    // Reached when some file could not be deleted, which leaves the folder
                    // non-empty, or when deleting the empty folder fails; the short-circuit means
                    // delete is only tried on an empty listing.
                    Log.e(LOG_TAG, "Unable to delete non-empty folder " + cacheFolder.getAbsolutePath());
                }
            }
        } catch (Exception e) {
            // This also catches the NullPointerException from requireNonNull when the folder
            // cannot be listed.
            Log.e(LOG_TAG, "Failed to clean up internal cache", e);
        }
    }

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Picks the cache root: the external cache dir only on non-emulated, mounted storage where it
     * exists and has over 20 MB free or more free space than internal storage; otherwise the
     * internal cache dir. Example: 15 MB free externally against 10 MB internally picks external.
     */
    @SuppressLint("UsableSpace")
    public static File getCacheDirectory(final Context context) {
        File cacheDir = null;
        // Emulated external storage is skipped, which falls through to the internal cache dir.
        if (Environment.isExternalStorageEmulated()) {
            Log.v(LOG_TAG, "Device is using emulated storage");
        } else {
            if (FrescoHelper.isExternalStorageMounted()) {
                File externalCacheDir = context.getExternalCacheDir();
                if (externalCacheDir != null) {
                    long usableSpace = externalCacheDir.getUsableSpace();
                    // Use external storage only if it has over 20 MB free or more free space than internal
                    if (usableSpace > ((1024 * 1024) * 20) || usableSpace > context.getCacheDir().getUsableSpace()) {
                        Log.v(LOG_TAG, "Using external storage");
                        cacheDir = externalCacheDir;

                        // With external storage chosen, any earlier internal okhttp_cache folder
                        // would sit unused, so it is removed to free space.
                        clearDirectory(new File(context.getCacheDir(), "okhttp_cache").getAbsolutePath()); // Delete any previous
                    } else {
                        Log.v(LOG_TAG, "Unable to use external storage (space)");
                    }
                } else {
                    Log.v(LOG_TAG, "Unable to use external storage (not found)");
                }
            } else {
                Log.v(LOG_TAG, "No external storage available");
            }
        }

        // No external storage ? use internal
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }

        return cacheDir;
    }

    /**
     * Disk cache settings for Fresco's main cache, rooted in the same directory choice and folder
     * name that initFresco uses for the OkHttp cache, with all three size limits set to 0.
     */
    public static DiskCacheConfig buildCacheConfig(final Context context) {
        return DiskCacheConfig
                .newBuilder(context)
                .setBaseDirectoryPath(getCacheDirectory(context))
                .setBaseDirectoryName("okhttp_cache")
                .setMaxCacheSize(0L)
                .setMaxCacheSizeOnLowDiskSpace(0L)
                .setMaxCacheSizeOnVeryLowDiskSpace(0L)
                .build();
    }

    /**
     * OkHttp dispatcher that runs calls on a fixed pool of 20 threads. Both request limits are
     * Integer.MAX_VALUE, so the dispatcher holds nothing back (its defaults are 64 in total and 5
     * per host), and once all threads are busy, waiting calls sit in the pool's StackDeque queue.
     */
    public static Dispatcher createExecutor() {
        final int NUM_NETWORK_THREADS = 20;
        final long KEEP_ALIVE_TIME_MS = 5000;

        final ThreadPoolExecutor decodeExecutor =
                new ThreadPoolExecutor(
                        NUM_NETWORK_THREADS,
                        NUM_NETWORK_THREADS,
                        KEEP_ALIVE_TIME_MS,
                        TimeUnit.MILLISECONDS,
                        new StackDeque());

        final Dispatcher dispatcher = new Dispatcher(decodeExecutor);
        dispatcher.setMaxRequests(Integer.MAX_VALUE);
        dispatcher.setMaxRequestsPerHost(Integer.MAX_VALUE);

        return dispatcher;
    }

    /**
     * Application interceptor that puts HTTP_CLIENT and the resolved user agent on every request,
     * logs timing when logging is on, and turns an IllegalArgumentException from the chain into a
     * synthetic 404.
     */
    public static class UserAgentInterceptor implements Interceptor {
        /**
         * Start time of the most recent request; it is set only when logging is on and stays -1
         * until then.
         */
        public long requestStartNanos = -1;
        /**
         * Template for the synthetic 404 with an empty image/jpeg body; the request is attached on
         * each use because a Response cannot be built without one.
         */
        public final Response.Builder NOT_FOUND_RESPONSE = new Response.Builder()
                .protocol(Protocol.HTTP_1_1)
                .code(404)
                .message("Dummy image loading response, setting 404 not found")
                .body(ResponseBody.create(MediaType.parse("image/jpeg"), ""));

        public UserAgentInterceptor() {
        }

        @Override
        public Response intercept(final Interceptor.Chain chain) throws IOException {
            final Request request = chain.request();
            if (Log.enabled()) {
                requestStartNanos = System.nanoTime();
                Log.d(LOG_TAG, String.format("Sending request %s on %s%n%s",
                        request.url(), chain.connection(), request.headers()));
            }

            Response response;
            try {
                // header() replaces any user-agent already on the request, and cacheControl()
                // replaces its Cache-Control.
                response = chain.proceed(request.newBuilder()
                        .cacheControl(HTTP_CLIENT)
                        .header("user-agent", getUserAgent())
                        .build());
            } catch (IllegalArgumentException e) {
                if (Log.enabled()) {
                    Log.d(LOG_TAG, String.format(Locale.getDefault(),
                            "FrescoHelper Request Interceptor Exception: %s", e.getMessage()));
                }
                reportNonFatal(request, e);

                // Returning a 404 instead of rethrowing lets the image pipeline treat the URL as
                // an ordinary failed download.
                response = NOT_FOUND_RESPONSE.request(request).build();
            }

            if (Log.enabled()) {
                // Elapsed milliseconds are (now − requestStartNanos) / 1e6; for example 12,500,000
                // ns logs as 12.5ms.
                long requestSpentNanos = System.nanoTime();
                Log.d(LOG_TAG, String.format(Locale.getDefault(), "Received response for %s [%d - %s] in %.1fms%n%s",
                        response.request().url(), response.code(), response.message(), (requestSpentNanos - requestStartNanos) / 1e6d, response.headers()));
            }
            return response;
        }

        /**
         * Records the exception with the request URL and the application's isExiting() flag as
         * custom keys, so reports raised during an app exit or restart can be told apart.
         */
        public final void reportNonFatal(Request request, Exception e) {
            if (Log.enabled()) {
                Log.d(LOG_TAG, String.format(Locale.getDefault(),
                        "Reporting non fatal exception for url %s  Exception message is %s",
                        request.url(), e.getMessage()));
            }

            Map<String, Object> customKeysMap = new HashMap<>();
            customKeysMap.put("requestUrl", request.url().toString());
            boolean isExiting = TVEApplication.getInstance().isExiting();
            customKeysMap.put("isAppRestarting", isExiting);
            CrashReporter.recordNonFatal(customKeysMap, e);
        }

    }

    /**
     * Builds the OkHttp client and initialises Fresco with it once per process; later calls return
     * early, so a trust manager passed then has no effect. A non-null trustManager must be an
     * X509TrustManager, or the cast below throws.
     */
    public static void initFresco(Context context, TrustManager trustManager) {
        if (Fresco.hasBeenInitialized()) {
            // Already initialised
            Log.d(LOG_TAG, "Fresco is already initialised");
            return;
        } else {
            Log.d(LOG_TAG, "Initialising Fresco");
        }
        final OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder()
                .addInterceptor(new UserAgentInterceptor())
                .dispatcher(createExecutor());

        // Without a trust manager, OkHttp keeps its default TLS socket factory.
        if (trustManager != null) {
            try {
                final SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, new TrustManager[]{trustManager}, null);
                okHttpBuilder.sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) trustManager);
            } catch (NoSuchAlgorithmException | KeyManagementException e) {
                // After this failure the client is built with the default TLS setup.
                Log.e(LOG_TAG, "Exception whilst setting up SSLContext");
            }
        }
        // The HTTP cache folder sits under the root that getCacheDirectory picks; getCacheSize
        // creates the folder before measuring it.
        File dir = new File(getCacheDirectory(context), "okhttp_cache");
        // The same client backs both the pipeline config and HeaderNetworkFetcher, so downloads
        // with custom headers also pass through UserAgentInterceptor and this cache.
        OkHttpClient okHttpClient = okHttpBuilder.cache(new Cache(dir, getCacheSize(dir))).build();
        Fresco.initialize(context, OkHttpImagePipelineConfigFactory.newBuilder(context, okHttpClient)
                .setRequestListeners(getRequestListeners())
                .setMainDiskCacheConfig(buildCacheConfig(context))
                .setNetworkFetcher(new HeaderNetworkFetcher(okHttpClient))
                .build());
        FLog.setMinimumLoggingLevel(7);
    }

    /**
     * Returns the cached user agent and asks native code only while the field is null; an empty
     * string from native code is kept and not looked up again.
     */
    public static String resolveUserAgent() {
        if (userAgent != null) {
            return userAgent;
        }

        userAgent = SpinnerHelper.getUserAgent();
        Log.v(LOG_TAG, "Setting Fresco user agent to " + userAgent);
        return userAgent;
    }

    /**
     * Has the shape of HostnameVerifier.verify, so it can be passed as a method reference; the
     * outcome is whatever the platform's default verifier decides.
     */
    public static boolean allowAllHostnames(String hostname, SSLSession sslSession) {
        // Checks the host name with the platform's default verifier
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, sslSession);
    }

    /**
     * Decodes the image at uri through the pipeline and hands the Bitmap to callback on the main
     * thread, or null on failure.
     */
    public static void fetchBitmap(Uri uri, BitmapCallback callback) {
        final ImageRequest imageRequest =
                ImageRequest.fromUri(uri);

        final DataSource<CloseableReference<CloseableImage>> dataSource =
                Fresco.getImagePipeline().fetchDecodedImage(imageRequest, null /* callerContext */);

        dataSource.subscribe(
                new BaseBitmapDataSubscriber() {
                    @Override
                    public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                        Log.w(FrescoHelper.getTag(), "fail to create bitmap");
                        callback.onBitmap(null);
                    }

                    @Override
                    public void onNewResultImpl(Bitmap bitmap) {
                        callback.onBitmap(bitmap);
                    }
                },
                UiThreadImmediateExecutorService.getInstance());
    }

    /**
     * Fetches uri and shows the decoded bitmap in view, making the view visible; failures are only
     * logged and leave the view unchanged.
     */
    public static void loadImage(ImageView view, Uri uri) {
        final ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri).build();
        final DataSource<CloseableReference<CloseableImage>> dataSource =
                Fresco.getImagePipeline().fetchDecodedImage(imageRequest, null);

        // CallerThreadExecutor runs these callbacks on whichever pipeline thread delivers the
        // result, which is why the view is touched only inside view.post.
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                Log.d(FrescoHelper.getTag(), "Wallpaper failed to load");
                // Closing releases the pipeline's hold on this request's result.
                dataSource.close();
            }

            @Override
            public void onNewResultImpl(Bitmap bitmap) {
                // Intermediate results, such as progressive frames, are ignored; only a finished,
                // non-null bitmap is shown.
                if (dataSource.isFinished() && bitmap != null) {
                    Log.d(FrescoHelper.getTag(), "Image loaded");
                    view.post(() -> {
                        // The data source is closed right after posting, so by the time this runs
                        // the bitmap may already be recycled.
                        if (!bitmap.isRecycled()) {
                            Log.d(FrescoHelper.getTag(), "Image set");
                            view.setImageBitmap(bitmap);
                            view.setVisibility(View.VISIBLE);
                        } else {
                            Log.d(FrescoHelper.getTag(), "Not setting bitmap as it is recycled");
                        }
                    });

                    dataSource.close();
                }
            }
        }, CallerThreadExecutor.getInstance());
    }
}
