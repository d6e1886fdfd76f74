/*
 * Implements many unrelated callback, factory, parser, media-source and encoder interfaces in one
 * class. Stack trimming, model creation, zza and loader building pick a branch from the integer
 * variant fixed at construction; the other methods behave the same for every variant. Instances
 * keep no state beyond that variant, while the companion holds three preset instances, three
 * nullable slots and two static helpers.
 */
package unnamed

import android.content.res.AssetFileDescriptor
import android.graphics.Path
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Looper
import android.util.Log

import com.google.android.gms.internal.measurement.zzpi
import com.google.android.gms.internal.measurement.zzpx

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Constructor
import java.nio.ByteBuffer

import org.json.JSONException
import org.json.JSONObject

open class VariantHelper(val variant: Int) : StackTraceTrimmer, ModelFactory, StateListener,
    ActionCallback, EventCallback, ErrorHandler, MediaSourceInitializer, SettingsParser,
    FileEncoder, LoaderFactory, FlagSupplier {

    /**
     * The presets for variants 25, 28 and 29 are built once with the companion; the three nullable
     * slots start as null and nothing in this class assigns them.
     */
    companion object {

        @JvmField
        var pendingHelper: VariantHelper? = null
        @JvmField
        var cachedHelper: VariantHelper? = null
        @JvmField
        var lastHelper: VariantHelper? = null

        @JvmField
        val primaryHelper = VariantHelper(25)
        @JvmField
        val secondaryHelper = VariantHelper(28)
        @JvmField
        val tertiaryHelper = VariantHelper(29)

        @JvmStatic
        fun makeLinePath(x1: Float, y1: Float, x2: Float, y2: Float): Path {
            val p = Path()
            p.moveTo(x1, y1)
            p.lineTo(x2, y2)
            return p
        }

        /**
         * A thread with no Looper gets null from myLooper, so it returns false.
         */
        @JvmStatic
        fun isMainThread(): Boolean = if (Looper.myLooper() == Looper.getMainLooper()) true else false


    }


    /**
     * Variant 6 keeps the head and tail of very long traces; every other variant collapses
     * back-to-back repeats of a frame sequence, keeping the first occurrence and at most nine
     * repeats.
     */
    override fun trimStackTrace(
        stackTrace: Array<StackTraceElement?>
    ): Array<StackTraceElement?> {
        when (variant) {
            6 -> {
                // Traces of up to 1024 frames come back unchanged; longer ones keep the first and
                // last 512 frames, e.g. 1500 frames keep indices 0–511 and 988–1499.
                return if (stackTrace.size > 1024) {
                    val limited = stackTrace.copyOf(1024)
                    System.arraycopy(stackTrace, 0, limited, 0, 512)
                    System.arraycopy(
                        stackTrace, stackTrace.size - 512, limited, 512, 512
                    )
                    limited
                } else stackTrace
            }
        }
        // collapse repeated frame sequences, keeping only a bounded number of consecutive repeats
        val seenElements = mutableMapOf<StackTraceElement?, Int>()
        // Output is written at index count, which never passes i because each step writes no more
        // frames than it consumes, so this full-size copy always has room.
        val limitedStackTrace = stackTrace.copyOf()
        var count = 0
        // Counts the current sequence plus the repeats copied so far; it resets to 1 whenever a
        // frame is kept on its own.
        var heatBurstsCount = 1
        var i = 0
        while (i < stackTrace.size) {
            val element: StackTraceElement? = stackTrace[i]
            val seenIndex = seenElements[element]
            var matched = false
            var lastIndex = i
            if (null != seenIndex) {
                val loopIndex: Int = seenIndex
                // A repeat is assumed to span from the element's last index to i; it counts only
                // if the next loopLength frames fit and equal that span exactly.
                val loopLength: Int = i - loopIndex
                if (loopLength + i <= stackTrace.size) {
                    matched = true
                    var k = 0
                    while (k < loopLength) {
                        if (stackTrace[loopIndex + k]!! != stackTrace[i + k]) {
                            matched = false
                            break
                        }
                        k++
                    }
                    if (matched) {
                        val burstLength = i - seenIndex
                        // Repeats are copied only while the counter is below 10, then skipped. For
                        // A B A B…, i=2 matches indices 0–1, copies 2 frames, the counter becomes
                        // 2 and i jumps to 4.
                        if (heatBurstsCount < 10) {
                            // copy the burst to the result array
                            System.arraycopy(stackTrace, i, limitedStackTrace, count, burstLength)
                            count += burstLength
                            heatBurstsCount++
                        }
                        lastIndex = i + burstLength - 1
                    }
                }
            }
            if (!matched) {
                // keep backtrace element
                limitedStackTrace[count] = stackTrace[i]
                count++
                heatBurstsCount = 1
            }
            // remember index
            seenElements[element] = i
            // seenElements keeps only the index of a skipped repeat's first frame, so the next
            // repeat is measured from the start of this one.
            i = lastIndex + 1
        }
        // A shorter copy is returned only when frames were dropped; otherwise the caller gets the
        // same array back.
        return if (count < stackTrace.size) limitedStackTrace.copyOf(count) else stackTrace
    }


    override fun doNothing() {
    }


    /**
     * Variant 4 ignores modelClass and returns a DefaultScreenModel cast to T; other variants call
     * the declared no-argument constructor reflectively.
     */
    override fun <T : ScreenModel?> createInstance(modelClass: Class<T>): T? {
        return when (variant) {
            4 -> DefaultScreenModel() as T?
            else -> {
                var t: T? = null
                try {
                    var constructor: Constructor<*> = modelClass.getDeclaredConstructor()
                    // An exception thrown inside the constructor arrives as
                    // InvocationTargetException, which none of these catches handle; the three
                    // listed failures go to CreationErrors.report and leave t null.
                    t = constructor.newInstance() as T
                } catch (e: NoSuchMethodException) {
                    CreationErrors.report("Cannot create an instance of ", modelClass, e)
                } catch (e: InstantiationException) {
                    CreationErrors.report("Cannot create an instance of ", modelClass, e)
                } catch (e: IllegalAccessException) {
                    CreationErrors.report("Cannot create an instance of ", modelClass, e)
                }
                t
            }
        }
    }


    override fun onEvent(eventType: Int, data: Any?) {
    }

    /**
     * Both branches delegate to createInstance, which applies its own variant 4 check.
     */
    override fun <T : ScreenModel?> createInstanceWithOptions(
        modelClass: Class<T>,
        creationExtras: CreationOptions
    ): T? {
        return when (variant) {
            4 -> createInstance(modelClass)
            else -> createInstance(modelClass)
        }
    }


    override fun onStateChanged(
        enabled: Boolean,
        startRow: Int,
        rowCount: Int,
        listener: Int
    ) {
    }

    override fun throwError(error: HandledException) {
        throw error
    }


    /**
     * A source that is not a ByteBuffer makes the cast throw ClassCastException; otherwise the
     * extractor reads through a ByteBufferDataSource wrapping it.
     */
    @Throws(IOException::class)
    override fun setExtractorSource(extractor: MediaExtractor, source: Any?) {
        val byteBuffer = source as ByteBuffer
        val dataSource = ByteBufferDataSource(byteBuffer)
        extractor.setDataSource(dataSource)
    }

    /**
     * Each field falls back to its opt default, but JSONException is thrown when features is
     * missing or not an object, or when session is present but not an object.
     */
    @Throws(JSONException::class)
    override fun parseSettings(identifiedFields: SettingsSource, json: JSONObject): CachedSettings {
        val settingsVersion: Int = json.optInt("settings_version", 0)
        val sessionSettingsExpirySeconds: Int = json.optInt("cache_duration", 3600)
        val countPerMinute: Double = json.optDouble("on_demand_upload_rate_per_minute", 10.0)
        val backoffBase: Double = json.optDouble("on_demand_backoff_base", 1.2)
        val backoffBaseDuration: Int = json.optInt("on_demand_backoff_step_duration_seconds", 60)
        // Without a session object the else branch reads an empty JSONObject, so
        // max_custom_exception_events always takes its default of 8 there.
        val sessionLimits =
            if (json.has("session")) {
                val sessionConfigJson: JSONObject = json.getJSONObject("session")
                val maxCustomExceptionEvents: Int =
                    sessionConfigJson.optInt("max_custom_exception_events", 8)
                LogTag(maxCustomExceptionEvents)
            } else {
                val sessionConfigJson = JSONObject()
                val maxCustomExceptionEvents: Int =
                    sessionConfigJson.optInt("max_custom_exception_events", 8)
                LogTag(maxCustomExceptionEvents)
            }
        val featureConfigJson: JSONObject = json.getJSONObject("features")
        val collectReports: Boolean = featureConfigJson.optBoolean("collect_reports", true)
        val collectAnrs: Boolean = featureConfigJson.optBoolean("collect_anrs", false)
        val collectBuildIds: Boolean = featureConfigJson.optBoolean("collect_build_ids", false)
        val sessionFeatureFlags = FeatureFlags(
            collectReports,
            collectAnrs,
            collectBuildIds
        )

        // A present expires_at is used as given, with optLong yielding 0 if it is not numeric;
        // otherwise expiry is now plus cache_duration seconds in milliseconds, e.g. 3600 gives now
        // + 3,600,000.
        var expiry =
            if (json.has("expires_at")) {
                json.optLong("expires_at")
            } else {
                sessionSettingsExpirySeconds * 1000L + System.currentTimeMillis()
            }


        return CachedSettings(
            expiry,
            sessionLimits,
            sessionFeatureFlags,
            countPerMinute,
            backoffBase,
            backoffBaseDuration
        )
    }

    override fun onScrollProgress(
        direction: Int,
        startPosition: Int,
        count: Int,
        progress: Int
    ) {
    }


    override fun setRetrieverSource(retriever: MediaMetadataRetriever, source: Any?) {
        val byteBuffer = source as ByteBuffer
        val dataSource = ByteBufferDataSource(byteBuffer)
        retriever.setDataSource(dataSource)
    }

    fun isMarkedText(sequence: CharSequence): Boolean {
        return sequence is MarkedText
    }


    /**
     * resource must be a ResourceHolder with an AnimatedDrawable whose frame loader is a
     * FrameLoader, or a cast throws. The decoder's stored bytes are written as they are, and
     * asReadOnlyBuffer has its own position, so the write leaves the decoder's buffer position
     * unchanged.
     */
    override fun encodeToFile(resource: Any, file: File, config: EncodeOptions): Boolean {
        val drawable = (resource as ResourceHolder).get() as AnimatedDrawable
        try {
            BufferUtil.toFile(
                (drawable.state.frameLoader as FrameLoader).decoder.data.asReadOnlyBuffer(),
                file
            )
            return true
        } catch (e: IOException) {
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
            return false
        }
    }

    override fun encodeStrategy(options: EncodeOptions): Int {
        return 1
    }


    override fun zza(): Any {
        // Variant 28 returns zzpi.zza(); every other variant returns zzpx.zza().
        return when (variant) {
            28 -> zzpi.zza()
            else -> {
                zzpx.zza()
            }
        }


    }


    /**
     * Awaits the token first, then the id; each step catches any Exception, logs it and
     * substitutes an empty string, so one failed lookup does not stop the other.
     */
    suspend fun fetchSessionIds(
        dependencies: InstallationsApi
    ): SessionIds {
        var firebaseInstallationId: String
        var firebaseAuthenticationToken: String

        try {

            // If dependencies is not an InstallationsClient, the ClassCastException is caught here
            // like any other failure.
            val authToken =
                Util.await(
                    (dependencies as InstallationsClient)
                        .fetchToken()
                )
            firebaseAuthenticationToken = authToken.token
        } catch (e: Exception) {
            Log.w(
                "FirebaseSessions",
                "Error getting authentication token.",
                e
            )
            firebaseAuthenticationToken = ""
        }

        try {
            firebaseInstallationId =
                Util.await(
                    (dependencies as InstallationsClient)
                        .fetchId()
                ).orEmpty()
        } catch (e: Exception) {
            Log.w(
                "FirebaseSessions",
                "Error getting Firebase installation id .",
                e
            )
            firebaseInstallationId = ""
        }
        return SessionIds(
            firebaseInstallationId,
            firebaseAuthenticationToken
        )
    }

    /**
     * Variant 16 wraps a Uri-to-AssetFileDescriptor loader from the registry in an AssetFileLoader
     * with 0 as its second argument; every other variant wraps a LoaderUrl-to-InputStream loader
     * in a StreamLoader, cast unchecked to DataLoader<Uri, *>.
     */
    override fun buildModelLoader(
        multiFactory: LoaderRegistry
    ): DataLoader<Uri, *> {
        when (variant) {
            16 -> {
                return AssetFileLoader(
                    multiFactory.build(
                        Uri::class.java,
                        AssetFileDescriptor::class.java
                    ), 0
                ) as DataLoader<Uri, *>
            }
        }
        return StreamLoader(
            multiFactory.build(
                LoaderUrl::class.java,
                java.io.InputStream::class.java
            )
        ) as DataLoader<Uri, *>
    }

}
