/*
 * Gathers Android view helpers and file utilities as top-level extension functions: insets
 * listeners that keep a view's starting padding, short property animations, system bar styling,
 * and routines that write files, size them and find their paths. The padding helpers read the
 * view's padding when they are called and pass it, with a mode number, to PaddingInsetsListener,
 * so they belong after the layout has set its own padding. writeToFile reports its result only
 * through the shared fileError flag, which each call overwrites. getFilePathFromUri chooses a
 * strategy from the document provider authority and can fall back to queryDataColumn for the _data
 * column.
 */
@file:JvmName("ThemeUtils")

package unnamed

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextUtils
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ProgressBar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import java.io.File
import java.io.FileOutputStream
import java.util.LinkedList

/**
 * Set by writeToFile: true after a failed mkdirs or any caught exception, false after a completed
 * write. It holds only the outcome of the latest call and has no synchronization.
 */
var fileError: Boolean = false
/**
 * The padding present right now becomes the base that the listener keeps, so padding changed after
 * this call is not seen; the meaning of mode 4 lives in PaddingInsetsListener.
 */
fun View.applyPaddingInsetsMode4() {
    ViewCompat.setOnApplyWindowInsetsListener(
        this,
        PaddingInsetsListener(paddingLeft, paddingTop, paddingRight, paddingBottom, 4)
    )
}

/**
 * Same as the mode 4 helper except that mode 1 is passed; the base padding is again read at call
 * time.
 */
fun View.applyPaddingInsetsMode1() {
    ViewCompat.setOnApplyWindowInsetsListener(
        this,
        PaddingInsetsListener(paddingLeft, paddingTop, paddingRight, paddingBottom, 1)
    )
}
/**
 * Starts a 200 ms AutoTransition for this group, so the layout changes made right after this call,
 * before the next frame, are animated instead of jumping.
 */
fun ViewGroup.animateLayoutChange() {
    val transition = AutoTransition().apply {
        duration = 200
    }
    TransitionManager.beginDelayedTransition(this, transition)
}
/**
 * API 24 and later use the platform's animated setProgress; older versions animate the progress
 * property from its current value over 500 ms with ease in and ease out.
 */
fun ProgressBar.setProgressAnimated(value: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        setProgress(value, true)
    } else {
        ObjectAnimator.ofInt(this, "progress", this.progress, value).apply {
            duration = 500
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }
    }
}
/**
 * Moves the view 10 px down and back: one 200 ms run followed by one reversed repeat, 400 ms in
 * total, with translationY back at 0 afterwards.
 */
fun View.bounceVertically() {
    if (context == null) return

    val animatorY = ObjectAnimator().apply {
        target = this@bounceVertically
        setPropertyName("translationY")
        setFloatValues(0f, 10f)
        duration = 200
        repeatMode = ObjectAnimator.REVERSE
        repeatCount = 1
        interpolator = LinearInterpolator()
    }
    animatorY.start()
}
/**
 * Creates the missing directory chain, then writes the string's UTF-8 bytes to fileName, replacing
 * any earlier content. Nothing is thrown to the caller, so callers check fileError afterwards.
 */
fun writeToFile(directory: String, fileName: String, content: String) {
    try {

        val dir = File(directory)
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                fileError = true
                return
            }
        }

        val file = File(directory, fileName)
        // use closes the stream even when write throws, and the exception then reaches the catch
        // below.
        FileOutputStream(file).use { fos ->
            fos.write(content.toByteArray())
        }

        fileError = false
    } catch (e: Exception) {
        fileError = true
        Log.e("IOFiles", "writeToFile: ${e.message!!}")
    }
}
/**
 * Shrinks the view to 90% on both axes and back, 200 ms each way. Two animators run side by side
 * because each one here drives a single property.
 */
fun View.pulseScale() {
    if (context == null) return

    ObjectAnimator().apply {
        target = this@pulseScale
        setPropertyName("scaleX")
        setFloatValues(1f, 0.9f)
        duration = 200
        repeatMode = ObjectAnimator.REVERSE
        repeatCount = 1
        interpolator = LinearInterpolator()
        start()
    }
    ObjectAnimator().apply {
        target = this@pulseScale
        setPropertyName("scaleY")
        setFloatValues(1f, 0.9f)
        duration = 200
        repeatMode = ObjectAnimator.REVERSE
        repeatCount = 1
        interpolator = LinearInterpolator()
        start()
    }
}

/**
 * Returns a file system path for a document URI, or null for unknown authorities and non-primary
 * external volumes. Example: the external storage id primary:Music/a.mp3 splits into the type
 * primary and Music/a.mp3, which gives the external storage root plus /Music/a.mp3.
 */
fun Context.getFilePathFromUri(uri: Uri): String? {
    Log.d("IOFiles", "convertUriToFilePath: $uri")
    // getDocumentId throws IllegalArgumentException for a URI that is not a document URI, and
    // nothing here catches it.
    val docId = DocumentsContract.getDocumentId(uri)
    // dropLastWhile removes trailing empty pieces, so an id that ends in a colon still yields its
    // type as split[0].
    val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
    val type = split[0]

    if ("com.android.externalstorage.documents" == uri.authority) {
        if ("primary".equals(type, ignoreCase = true)) {
            return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
        }
    } else if ("com.android.providers.downloads.documents" == uri.authority) {
        // Downloads: the path is built from the display name placed under the Download folder of
        // external storage, whatever the file's real location.
        contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) {
                val fileName = it.getString(0)
                val path = Environment.getExternalStorageDirectory().toString() + "/Download/" + fileName
                if (!TextUtils.isEmpty(path)) {
                    return path
                }
            }
        }

        val id = DocumentsContract.getDocumentId(uri)
        if (!TextUtils.isEmpty(id)) {
            // An id that starts with raw: yields the rest of the id as the path.
            if (id.startsWith("raw:")) {
                return id.replaceFirst("raw:", "")
            }
            val contentUriPrefixesToTry = arrayOf(
                "content://downloads/public_downloads",
                "content://downloads/my_downloads"
            )
            // The next prefix is tried while a lookup finds no path.
            for (contentUriPrefix in contentUriPrefixesToTry) {
                try {
                    // A numeric id is appended to each prefix in turn. Long.valueOf throws
                    // NumberFormatException for a non-numeric id, and that case strips the raw:
                    // prefixes from the URI path and returns the result.
                    val contentUri = ContentUris.withAppendedId(Uri.parse(contentUriPrefix), java.lang.Long.valueOf(id))
                    queryDataColumn(this, contentUri, null, null)?.let { return it }
                } catch (e: NumberFormatException) {
                    // the id is not a number
                    return uri.path!!.replaceFirst("^/document/raw:".toRegex(), "").replaceFirst("^raw:".toRegex(), "")
                }
            }
        }
    } else if ("com.android.providers.media.documents" == uri.authority) {
        // A media id such as image:42 picks its collection from the type and queries the row whose
        // _id is the part after the colon. An unknown type gives a null URI, for which
        // queryDataColumn returns null.
        val contentUri = when (type) {
            "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            else -> null
        }
        val selection = "_id=?"
        val selectionArgs = arrayOf(split[1])
        return queryDataColumn(this, contentUri, selection, selectionArgs)
    }
    return null
}
fun Activity.applySystemBarsStyle() {
    val view = window.decorView
    // Dark mode as the resources see it: light bars in the day, dark bars at night.
    val dark = (view.resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK) ==
        android.content.res.Configuration.UI_MODE_NIGHT_YES
    // Edge to edge: the content draws behind transparent system bars, a scrim under the navigation
    // bar, and the insets listeners pad the views.
    WindowCompat.setDecorFitsSystemWindows(window, false)
    window.statusBarColor = Color.TRANSPARENT
    // At night the scrim is dark gray at alpha 0x80 (about 50% opaque); by day it is white at
    // alpha 0xe6 (about 90% opaque).
    window.navigationBarColor = if (dark) Color.argb(0x80, 0x1b, 0x1b, 0x1b) else Color.argb(0xe6, 0xff, 0xff, 0xff)
    val controller = WindowCompat.getInsetsController(window, view)
    // A light bar appearance means dark icons, so it is turned on only in day mode.
    controller?.isAppearanceLightStatusBars = !dark
    controller?.isAppearanceLightNavigationBars = !dark
}
/**
 * Reads the _data column of the first matching row. It returns null when the URI is null, when the
 * query returns null or when no row matches; getColumnIndexOrThrow throws if the provider lacks
 * the column.
 */
fun queryDataColumn(context: Context, contentUri: Uri?, selection: String?, selectionArgs: Array<String>?): String? {
    contentUri ?: return null
    val column = "_data"
    val projection = arrayOf(column)
    context.contentResolver.query(contentUri, projection, selection, selectionArgs, null)?.use {
        if (it.moveToFirst()) {
            val columnIndex = it.getColumnIndexOrThrow(column)
            return it.getString(columnIndex)
        }
    }
    return null
}
/**
 * Walks the tree breadth first with a queue. The length of each entry, directories included, is
 * added and subdirectories are queued. A missing path or any exception gives 0, and folders whose
 * listFiles returns null are skipped.
 */
fun getFileSize(path: String): Long {
    try {
        val file = File(path)
        if (!file.exists()) return 0
        if (!file.isDirectory) return file.length()
        var totalSize: Long = 0
        val folderList = LinkedList<File>()
        folderList.add(file)
        while (folderList.isNotEmpty()) {
            val currentFolder = folderList.removeAt(0)
            if (!currentFolder.exists()) continue
            val children = currentFolder.listFiles() ?: continue
            for (f in children) {
                totalSize += f.length()
                if (f.isDirectory) folderList.add(f)
            }
        }
        return totalSize
    } catch (e: Exception) {
        return 0
    }
}
/**
 * Prefers the app's external files directory with a trailing slash. If that throws, including when
 * it is null, it builds the usual Android/data path under external storage, and only when that
 * also throws is the fixed fallback returned.
 */
fun Context.getExternalDataDir(): String {
    try {
        return getExternalFilesDir(null)!!.absolutePath + "/"
    } catch (e: Exception) {
        Log.e("IOFiles", "getPackageDataDir: ${e.message}")

        try {
            return Environment.getExternalStorageDirectory().toString() + "/Android/data/" + packageName + "/files/"
        } catch (e: Exception) {
            Log.e("IOFiles", "getPackageDataDir: ${e.message!!}")
        }
    }
    return "/sdcard/Android/data/com.sample.cqcm.app/files/"
}
/**
 * The receiver is the wanted state: true asks for dark status bar icons. The translucent flags are
 * cleared and system bar background drawing is enabled so that the window's bar colors take
 * effect.
 */
fun Boolean.setLightStatusBar(activity: Activity) {
    val window = activity.window
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

    val ctrl = WindowCompat.getInsetsController(window, window.decorView)
    ctrl?.setAppearanceLightStatusBars(this)
}
/**
 * Passes mode 3 to InsetsListener; unlike the padding helpers, no base padding is captured.
 */
fun View.applyInsetsListener() {
    ViewCompat.setOnApplyWindowInsetsListener(this, InsetsListener(3))
}
fun View.applyPaddingInsetsMode2() {
    ViewCompat.setOnApplyWindowInsetsListener(
        this,
        PaddingInsetsListener(paddingLeft, paddingTop, paddingRight, paddingBottom, 2)
    )
}

