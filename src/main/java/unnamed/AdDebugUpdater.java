/*
 * Static helpers for colour blending and luminance, string interleaving, coroutine context merging
 * and thread-context handling, racing two Tasks, stack-trace trimming, window layout flags, parcel
 * and XML attribute reading, and device feature checks. The public Boolean fields are lazily
 * filled caches: each holds null until its check first runs, and later calls return the stored
 * value without querying the PackageManager again. isWatchOrTvDevice depends on
 * hasCnGoogleFeature, so cnGoogleCache can be filled by either method. newCoroutineContext builds
 * on mergeContexts, and throwUninitializedProperty uses trimStackTrace so the trace starts outside
 * this class.
 */
package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

import com.google.android.gms.internal.ads.zzbjr;
import com.google.android.gms.internal.ads.zzcew;
import com.google.android.gms.internal.ads.zzcez;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import org.xmlpull.v1.XmlPullParser;

/**
 * Every member is static, and declaring the class abstract keeps it from being instantiated
 * directly.
 */
public abstract class AdDebugUpdater {
    /**
     * Null means the feature has not been queried yet; the boxed result is stored on first use.
     */
    public static Boolean watchDeviceCache = null;
    public static Boolean cnGoogleCache = null;
    public static Boolean servicesUpdaterCache = null;
    public static Boolean cachedFlagM = null;
    public static Boolean cachedFlagN = null;
    public static Boolean cachedFlagO = null;
    /**
     * Shared executor that firstCompleted passes to both tasks' continuations.
     */
    public static final DirectExecutor directExecutor = new DirectExecutor(1);
    /**
     * Each marker is a separate instance, so they can be told apart by reference.
     */
    public static final Symbol COMPLETING_ALREADY_STATE = new Symbol("COMPLETING_ALREADY");
    public static final Symbol COMPLETING_WAITING_CHILDREN_STATE = new Symbol("COMPLETING_WAITING_CHILDREN");
    public static final Symbol COMPLETING_RETRY_STATE = new Symbol("COMPLETING_RETRY");
    public static final Symbol TOO_LATE_TO_CANCEL_STATE = new Symbol("TOO_LATE_TO_CANCEL");
    public static final Symbol SEALED_STATE = new Symbol("SEALED");
    public static final Empty FALSE_STATE = new Empty(false);
    public static final Empty TRUE_STATE = new Empty(true);
    public static final Object lock = new Object();

    /**
     * The overlay keeps its RGB, but its own alpha is scaled by fraction and rounded before
     * compositing onto backgroundColor; for example, overlay alpha 200 with fraction 0.5 becomes
     * alpha 100.
     */
    public static int blendColorWithAlpha(float fraction, int backgroundColor, int overlayColor) {
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(overlayColor, Math.round(Color.alpha(overlayColor) * fraction)), backgroundColor);
    }

    /**
     * Alternates characters starting with first, so first must be the same length as second or
     * exactly one longer; for example, "ace" and "bd" give "abcde". Any other length difference
     * calls TypeErrors.report and, if that returns, yields null.
     */
    public static String interleaveStrings(String first, String second) {
        int difference = first.length() - second.length();
        if (difference >= 0 && difference <= 1) {
            int capacity = first.length() + second.length();
            StringBuilder builder = new StringBuilder(capacity);

            for (int index = 0; index < first.length(); index++) {
                builder.append(first.charAt(index));
                // When first is one longer, its last character has no partner in second and is
                // appended alone.
                if (second.length() > index) {
                    builder.append(second.charAt(index));
                }
            }

            return builder.toString();
        }

        TypeErrors.report("Invalid input received");
        return null;
    }

    /**
     * Merges the scope's context with the given one; if the result has no ContinuationInterceptor,
     * Dispatchers.Default is added. The identity check avoids adding Default when the merged
     * context already is Default.
     */
    public static final CoroutineContext newCoroutineContext(CoroutineScope scope, CoroutineContext context) {
        CoroutineContext combined = mergeContexts(scope.getCoroutineContext(), context, true);
        CoroutineContext defaultDispatcher = Dispatchers.Default;
        return combined != defaultDispatcher && combined.get(ContinuationInterceptor.Key) == null ? combined.plus(defaultDispatcher) : combined;
    }

    /**
     * Without a theme, attributes are read through Resources alone, so theme references are not
     * resolved; with a theme, no default style attribute or resource is applied.
     */
    public static TypedArray obtainStyledAttributes(Resources resources, Resources.Theme theme, AttributeSet set, int[] attrs) {
        return theme == null ? resources.obtainAttributes(set, attrs) : theme.obtainStyledAttributes(set, attrs, 0, 0);
    }

    /**
     * Both tasks get the same RaceContinuation, which shares one AtomicBoolean and one
     * cancellation source, so both callbacks see the same completion flag. The returned task
     * belongs to a completion source bound to that cancellation token.
     */
    public static Task firstCompleted(Task first, Task second) {
        CancellationTokenSource cancellationSource = new CancellationTokenSource();
        TaskCompletionSource completionSource = new TaskCompletionSource(cancellationSource.getToken());
        AtomicBoolean completed = new AtomicBoolean(false);
        RaceContinuation continuation = new RaceContinuation(completionSource, completed, cancellationSource, 0);
        DirectExecutor executor = directExecutor;
        first.continueWithTask(executor, continuation);
        second.continueWithTask(executor, continuation);
        return completionSource.getTask();
    }

    /**
     * Removes the last frame whose class equals className and every frame above it; for example,
     * classes [A, X, X, B] with className X give lastIndex 2 and leave [B]. With no match,
     * lastIndex stays -1 and the trace is kept whole.
     */
    public static void trimStackTrace(RuntimeException exception, String className) {
        StackTraceElement[] stackTrace = exception.getStackTrace();
        int length = stackTrace.length;
        int lastIndex = -1;

        for (int index = 0; index < length; index++) {
            if (className.equals(stackTrace[index].getClassName())) {
                lastIndex = index;
            }
        }

        exception.setStackTrace(Arrays.copyOfRange(stackTrace, lastIndex + 1, length));
    }

    /**
     * API 35 and above and API 30 and above delegate to SdkRegistry; older versions set or clear
     * the legacy layout flags on the decor view.
     */
    public static void setImmersiveMode(Window window, boolean decorFitsSystemWindows) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 35) {
            SdkRegistry.setImmersiveModeApi35(window, decorFitsSystemWindows);
            return;
        }

        if (sdkInt >= 30) {
            SdkRegistry.setImmersiveModeApi30(window, decorFitsSystemWindows);
            return;
        }

        View decorView = window.getDecorView();
        int visibility = decorView.getSystemUiVisibility();
        // 1792 = layout stable | layout hide navigation | layout fullscreen
        if (decorFitsSystemWindows) {
            // -1793 is the bitwise complement of 1792, so exactly those three flags are cleared
            // and all other visibility bits are kept.
            visibility &= -1793;
        } else {
            visibility |= 1792;
        }

        decorView.setSystemUiVisibility(visibility);
    }

    /**
     * Always throws; code 5 with message "busy" gives "Error code: 5, message: busy".
     */
    public static final void throwSqlError(int code, String message) {
        throw new SQLException("Error code: " + code + ", message: ".concat(message));
    }

    public static void throwUninitializedProperty(String propertyName) {
        // The stack is trimmed up to the last frame of this class, so the reported trace begins at
        // the caller.
        UninitializedPropertyAccessException exception = new UninitializedPropertyAccessException(ViewStyler.concat("lateinit property ", propertyName, " has not been initialized"));
        trimStackTrace(exception, AdDebugUpdater.class.getName());
        throw exception;
    }

    /**
     * Returns the boxed state when state is an IncompleteStateBox whose state is non-null;
     * otherwise returns the argument unchanged.
     */
    public static final Object unwrapState(Object state) {
        IncompleteStateBox box;
        if (state instanceof IncompleteStateBox) {
            box = (IncompleteStateBox) state;
        } else {
            box = null;
        }

        if (box != null) {
            Incomplete boxedState = box.state;
            if (boxedState != null) {
                return boxedState;
            }
        }

        return state;
    }

    /**
     * Works only when the continuation is a stack frame and the context holds UndispatchedMarker.
     * It walks caller frames until it reaches a DispatchedCoroutine or the end of the chain, or
     * finds an UndispatchedCoroutine. Only a found UndispatchedCoroutine receives the context and
     * oldValue, and null is returned in every other case.
     */
    public static final UndispatchedCoroutine resumeCallerFrame(Continuation continuation, CoroutineContext context, Object oldValue) {
        UndispatchedCoroutine undispatched = null;
        if (continuation instanceof CoroutineStackFrame && context.get(UndispatchedMarker.INSTANCE) != null) {
            CoroutineStackFrame frame = (CoroutineStackFrame) continuation;
            // The loop condition is also checked against the starting frame, so a continuation
            // that is itself a DispatchedCoroutine ends the search at once.
            while (!(frame instanceof DispatchedCoroutine)) {
                frame = frame.getCallerFrame();
                if (frame == null) {
                    break;
                }

                if (frame instanceof UndispatchedCoroutine) {
                    undispatched = (UndispatchedCoroutine) frame;
                    break;
                }
            }

            if (undispatched != null) {
                undispatched.saveThreadContext(context, oldValue);
            }

            return undispatched;
        }

        return undispatched;
    }

    public static final Object runWithContext(CoroutineContext context, Object value, Object countOrElement, Function2 block, Continuation continuation) {
        // The value returned by enter must be handed back to exit, which the finally block does
        // even when the block throws.
        Object oldValue = ParcelWriter.enter(context, countOrElement);

        Object result;
        try {
            StackFrameContinuation frameContinuation = new StackFrameContinuation(continuation, context);
            // When ViewStyler.isTwoArgFunction(block) is false, the block starts through
            // BundleUtils.startUninterceptedOrReturn; otherwise its arity is checked as 2 and it
            // is invoked directly.
            if (!ViewStyler.isTwoArgFunction(block)) {
                result = BundleUtils.startUninterceptedOrReturn(block, value, frameContinuation);
            } else {
                SafeParcelReader.checkArity(2, block);
                result = block.invoke(value, frameContinuation);
            }
        } finally {
            ParcelWriter.exit(context, oldValue);
        }

        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            // getClass() throws NullPointerException if continuation is null; its result is
            // discarded.
            continuation.getClass();
        }

        return result;
    }

    /**
     * Maps each primitive class object, including void, to its wrapper class; any other class,
     * including wrappers, is returned unchanged.
     */
    public static Class toBoxedClass(Class type) {
        if (type == Integer.TYPE) {
            return Integer.class;
        }

        if (type == Float.TYPE) {
            return Float.class;
        }

        if (type == Byte.TYPE) {
            return Byte.class;
        }

        if (type == Double.TYPE) {
            return Double.class;
        }

        if (type == Long.TYPE) {
            return Long.class;
        }

        if (type == Character.TYPE) {
            return Character.class;
        }

        if (type == Boolean.TYPE) {
            return Boolean.class;
        }

        if (type == Short.TYPE) {
            return Short.class;
        }

        return type == Void.TYPE ? Void.class : type;
    }

    public static void updateAdDebugLogging(Context context) {
        // Nothing happens unless this flag value is true.
        if ((Boolean) zzbjr.zza.zze()) {
            int developmentSettings;
            try {
                // Developer options count as off (0) when the setting is missing; if reading it
                // throws, the error is logged and the update is skipped.
                developmentSettings = Settings.Global.getInt(context.getContentResolver(), "development_settings_enabled", 0);
            } catch (Exception e) {
                AdLog.error("Fail to determine debug setting.", e);
                return;
            }

            if (developmentSettings != 0) {
                boolean enabled;
                // The enabled flag is read while holding AdDebugState.lock.
                synchronized (AdDebugState.lock) {
                    enabled = AdDebugState.enabled;
                }

                if (!enabled) {
                    // A fetch starts only when developer options are on and debug logging is not
                    // yet enabled; its future is passed on with a label naming this update.
                    FutureSource future = (new AdDebugLogFetcher(context)).fetch();
                    AdLog.info("Updating ad debug logging enablement.");
                    zzcez.zza(future, "AdDebugLogUpdater.updateEnablement", zzcew.zzh);
                }
            }

        }
    }

    public static boolean hasCnGoogleFeature(Context context) {
        if (cnGoogleCache == null) {
            // Queried once; later calls return the stored answer.
            cnGoogleCache = context.getPackageManager().hasSystemFeature("cn.google");
        }

        return cnGoogleCache;
    }

    /**
     * Expects the leading int written before the value: 0 means null, and any other value means
     * the creator reads the object that follows.
     */
    public static Object readNullableParcelable(Parcel parcel, Parcelable.Creator creator) {
        Object value;
        if (parcel.readInt() != 0) {
            value = creator.createFromParcel(parcel);
        } else {
            value = null;
        }

        return value;
    }

    /**
     * ':' is the character after '9', and 'g' and 'G' follow 'f' and 'F'; for example, '7' gives
     * 55-48=7, 'c' gives 99-87=12 and 'C' gives 67-55=12. Other characters throw
     * IllegalArgumentException.
     */
    public static final int hexDigitValue(char digit) {
        if ('0' <= digit && digit < ':') {
            return digit - 48;
        }

        if ('a' <= digit && digit < 'g') {
            return digit - 87;
        }

        if ('A' > digit || digit >= 'G') {
            throw new IllegalArgumentException("Unexpected hex digit: " + digit);
        }

        return digit - 55;
    }

    /**
     * Two nulls count as equal, and a null is never equal to a non-null value.
     */
    public static boolean objectsEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /**
     * Checks only the first count entries and reports the first null index found; a count larger
     * than the array length throws ArrayIndexOutOfBoundsException.
     */
    public static void checkNoNullElements(int count, Object[] elements) {
        for (int index = 0; index < count; index++) {
            if (elements[index] == null) {
                throw new NullPointerException("at index " + index);
            }
        }

    }

    /**
     * Returns exactly -1, 0 or 1.
     */
    public static int compareInts(int first, int second) {
        return first < second ? -1 : (first == second ? 0 : 1);
    }

    public static int compareLongs(long first, long second) {
        return first < second ? -1 : (first == second ? 0 : 1);
    }

    /**
     * Scales the colour's own alpha by alpha/255 using integer division; for example, alpha 200
     * and 128 give 25600/255 = 100. The largest product, 255*255, fits easily in an int.
     */
    public static int withScaledAlpha(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, Color.alpha(color) * alpha / 255);
    }

    public static final void withAutoClose(SQLiteConnection connection, String sql) {
        // The statement is stepped once and its result ignored. On failure it is closed with the
        // error before rethrowing; on success it is closed with null.
        SQLiteStatement statement = connection.prepare(sql);

        try {
            statement.step();
        } catch (Throwable e) {
            ThemeUtils.closeFinally(statement, e);
            throw e;
        }

        ThemeUtils.closeFinally(statement, null);
    }

    // Copies copyable elements of both contexts; a plain sum when neither has any.
    public static final CoroutineContext mergeContexts(CoroutineContext original, CoroutineContext appended, boolean isNewCoroutine) {
        Boolean initial = Boolean.FALSE;
        // Each context is checked once from FALSE with FoldFunction(2); if both are false, a plain
        // sum is returned.
        boolean originalHasCopyable = (Boolean) original.fold(initial, new FoldFunction(2));
        boolean appendedHasCopyable = (Boolean) appended.fold(initial, new FoldFunction(2));
        if (!originalHasCopyable && !appendedHasCopyable) {
            return original.plus(appended);
        }

        FoldFunction copyFold = new FoldFunction(3);
        EmptyCoroutineContext empty = EmptyCoroutineContext.INSTANCE;
        // Original is always refolded from the empty context with FoldFunction(3), but appended is
        // refolded with FoldFunction(4) only when its own check was true; otherwise it is added as
        // is.
        return ((CoroutineContext) original.fold(empty, copyFold)).plus((CoroutineContext) (appendedHasCopyable ? appended.fold(empty, new FoldFunction(4)) : appended));
    }

    public static int getThemeColorOrDefault(Context context, int attr, int defaultColor) {
        // A colour resource ID is resolved through ContextCompat; otherwise the raw data field is
        // used. An unresolved attribute yields null and falls back to defaultColor.
        TypedValue value = ResourceUtils.resolveAttribute(context, attr);
        Integer color;
        if (value != null) {
            int resourceId = value.resourceId;
            color = resourceId != 0 ? ContextCompat.getColor(context, resourceId) : value.data;
        } else {
            color = null;
        }

        if (color != null) {
            return color;
        }

        return defaultColor;
    }

    public static int getViewThemeColor(View view, int attr) {
        Context context = view.getContext();
        String className = view.getClass().getCanonicalName();
        // Unlike getThemeColorOrDefault, resolution goes through the OrThrow variant and has no
        // fallback; the view's canonical class name is passed along.
        TypedValue value = ResourceUtils.resolveTypedValueOrThrow(view.getContext(), className, attr);
        int resourceId = value.resourceId;
        int color;
        if (resourceId != 0) {
            color = ContextCompat.getColor(context, resourceId);
        } else {
            color = value.data;
        }

        return color;
    }

    public static ComplexColorCompat readComplexColor(TypedArray array, XmlPullParser parser, Resources.Theme theme, String name, int index) {
        // Only attributes in the android namespace count; if absent, the colour-0 default below is
        // returned.
        if (hasAttribute(parser, name)) {
            TypedValue value = new TypedValue();
            array.getValue(index, value);
            int type = value.type;
            // Types 28..31 are inline color integers.
            if (type >= TypedValue.TYPE_FIRST_COLOR_INT && type <= TypedValue.TYPE_LAST_COLOR_INT) {
                return new ComplexColorCompat(null, null, value.data);
            }

            Resources resources = array.getResources();
            int resourceId = array.getResourceId(index, 0);
            ComplexColorCompat color;
            try {
                // Any exception while inflating is logged and treated like a null result.
                color = ComplexColorCompat.inflate(resourceId, theme, resources);
            } catch (Exception e) {
                Log.e("ComplexColorCompat", "Failed to inflate ComplexColor.", e);
                color = null;
            }

            if (color != null) {
                return color;
            }
        }

        // Reached when the attribute is absent or inflation failed, giving a plain colour value of
        // 0.
        return new ComplexColorCompat(null, null, 0);
    }

    public static String readOptionalString(TypedArray array, XmlPullParser parser, String name, int index) {
        // Returns null whenever the parser lacks the attribute, even if the TypedArray has a value
        // at index.
        return hasAttribute(parser, name) ? array.getString(index) : null;
    }

    public static boolean hasAttribute(XmlPullParser parser, String name) {
        boolean present;
        if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", name) != null) {
            present = true;
        } else {
            present = false;
        }

        return present;
    }

    public static boolean isLightColor(int color) {
        boolean light = false;
        // A colour of 0 returns false at once, and alpha is otherwise ignored.
        if (color != 0) {
            // The scratch array is kept per thread and created on first use.
            ThreadLocal cache = ColorUtils.TEMP_ARRAY;
            double[] xyz = (double[]) cache.get();
            if (xyz == null) {
                xyz = new double[3];
                cache.set(xyz);
            }

            int red = Color.red(color);
            int green = Color.green(color);
            int blue = Color.blue(color);
            // The thread-local is shared through ColorUtils.TEMP_ARRAY, so its array length is
            // checked before it is written.
            if (xyz.length != 3) {
                TypeErrors.report("outXyz must have a length of 3.");
                return false;
            }

            double redLinear = red / 255.0;
            // Each channel is converted from sRGB to linear light, with a linear segment below
            // 0.04045 and a power curve above it.
            redLinear = redLinear < 0.04045 ? redLinear / 12.92 : Math.pow((redLinear + 0.055) / 1.055, 2.4);
            double greenLinear = green / 255.0;
            greenLinear = greenLinear < 0.04045 ? greenLinear / 12.92 : Math.pow((greenLinear + 0.055) / 1.055, 2.4);
            double blueLinear = blue / 255.0;
            blueLinear = blueLinear < 0.04045 ? blueLinear / 12.92 : Math.pow((blueLinear + 0.055) / 1.055, 2.4);
            xyz[0] = (0.1805 * blueLinear + (0.3576 * greenLinear + 0.4124 * redLinear)) * 100.0;
            xyz[1] = (0.0722 * blueLinear + (0.7152 * greenLinear + 0.2126 * redLinear)) * 100.0;
            xyz[2] = (blueLinear * 0.9505 + (greenLinear * 0.1192 + redLinear * 0.0193)) * 100.0;
            // Only the Y (luminance) term decides: white gives Y 100, so 1.0 > 0.5 is true; grey
            // 128 linearises to about 0.216, so Y is about 21.6 and the result is false.
            if (xyz[1] / 100.0 > 0.5) {
                light = true;
            }
        }

        return light;
    }

    public static boolean hasServicesUpdater(Context context) {
        if (servicesUpdaterCache == null) {
            PackageManager packageManager = context.getPackageManager();
            boolean hasFeatures = false;
            // Both features must be present; the result is cached on first call.
            if (packageManager.hasSystemFeature("com.google.android.feature.services_updater") && packageManager.hasSystemFeature("cn.google.services")) {
                hasFeatures = true;
            }

            servicesUpdaterCache = hasFeatures;
        }

        return servicesUpdaterCache;
    }

    public static boolean isWatchOrTvDevice(Context context) {
        PackageManager packageManager = context.getPackageManager();
        if (watchDeviceCache == null) {
            watchDeviceCache = packageManager.hasSystemFeature("android.hardware.type.watch");
        }

        // && binds tighter than ||, so the result is true when the device is a watch below API 24,
        // or when it has cn.google and is not a TV or is automotive. Only the watch lookup is
        // cached here; the SDK and DeviceUtils checks run on every call.
        return watchDeviceCache && Build.VERSION.SDK_INT < 24 || hasCnGoogleFeature(context) && (!DeviceUtils.isTvDevice() || DeviceUtils.isAutomotiveDevice());
    }
}
