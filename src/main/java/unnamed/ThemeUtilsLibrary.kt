/*
 * Gathers separate top-level helpers: a lazily built ad service singleton, conversion of
 * credentials into zzajb requests, coroutine close and error helpers, index and range checks, and
 * a builder that turns byte options into a flat int trie. buildOptions sorts the options, rejects
 * duplicates and drops redundant ones, and keeps each option's original position in a parallel
 * indexes list. It then calls writeOptionTree, which writes the nodes into a Buffer recursively,
 * and reads the result back into an int array held by OptionSet. Mutable globals such as
 * adService, holder and sharedSessionRepository are shared across the whole process.
 */
package unnamed

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ColorStateListDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Parcel
import android.os.Parcelable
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
import android.widget.TextView
import com.meltezo.cqcm.app.R
import com.google.android.gms.internal.ads.zzbud
import com.google.android.gms.internal.firebase_auth_api.zzajb
import com.google.android.material.appbar.MaterialToolbar
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.util.LinkedList
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Declares one abstract method taking two untyped arguments; subclasses decide what the arguments
 * mean.
 */
abstract class ThemeUtils {

    abstract fun process(first: Any?, second: Any?)

}

/**
 * Volatile so that the double-checked lock in getAdsService sees a fully published instance.
 */
@Volatile
var adService: AdService? = null
var holder: MultiRoleHolder? = null
val interpolatorNames = arrayOf("standard", "accelerate", "decelerate", "linear")
val defaultHolder = MultiRoleHolder(null, null, null, 1)

val bufferPool = SortComparator(12)

/**
 * Assigned once by ensureSharedSession; reading it before that throws
 * UninitializedPropertyAccessException.
 */
lateinit var sharedSessionRepository: SharedSessionRepository
fun Boolean.getUsageLabel(activity: Activity): String = if (this) activity.getString(R.string.using) else activity.getString(R.string.not_in_use)
/**
 * Maps a descriptor's classifier to a kind. Polymorphic types give POLY_OBJ and LIST gives LIST.
 * MAP gives MAP only when its first argument, after inline expansion, is a MapType or ENUM, and
 * otherwise an exception is thrown. Everything else is OBJ.
 */
fun DescriptorContext.classifyDescriptor(descriptor: TypeDescriptor): DescriptorKind {
    val kind = descriptor.classifier()
    if (kind is PolymorphicType) {
        return DescriptorKind.POLY_OBJ
    }
    if (kind == CollectionTypes.LIST) {
        return DescriptorKind.LIST
    }
    if (kind == CollectionTypes.MAP) {
        // Inline wrapper key types are unwrapped before the check, so an enum key inside an inline
        // wrapper is accepted.
        val keyDescriptor = descriptor.argument(0).expandInline(typeContext)
        val keyKind = keyDescriptor.classifier()
        if (keyKind is MapType || keyKind == MarkerTypes.ENUM) {
            return DescriptorKind.MAP
        }
        throw ExceptionHelpers.invalidKeyKind(keyDescriptor)
    }
    return DescriptorKind.OBJ
}
/**
 * The credential subtype decides the provider id string and which token fields are filled. A
 * FullCredential returns its prebuilt request when it has one; any other subtype goes to
 * TypeErrors.illegalArgument.
 */
fun Credential.toFirebaseCredential(tenantId: String?): zzajb? {
    @Suppress("NAME_SHADOWING") val cred = this
    return when (cred) {
        is GoogleCredential -> zzajb(cred.idToken, cred.accessToken, "google.com", null, null, null, tenantId, null, null)
        is FacebookCredential -> zzajb(null, cred.accessToken, "facebook.com", null, null, null, tenantId, null, null)
        is NamedValue -> zzajb(null, cred.accessToken, "twitter.com", null, cred.secret, null, tenantId, null, null)
        is GithubCredential -> zzajb(null, cred.accessToken, "github.com", null, null, null, tenantId, null, null)
        is TokenPayload -> zzajb(null, null, "playgames.google.com", null, null, cred.authCode, tenantId, null, null)
        is FullCredential -> cred.prebuiltRequest ?: zzajb(cred.idToken, cred.accessToken, cred.providerId, null, cred.secret, null, tenantId, cred.nonce, cred.pendingToken)
        else -> TypeErrors.illegalArgument("Unsupported credential type.")
    }
}
/**
 * Double-checked locking: the unlocked read skips the lock once the service exists, and inside the
 * lock adService is read again so that two threads cannot both build it.
 */
fun getAdsService(context: Context): AdService? {
    val local = adService
    if (local == null) {
        synchronized(ThemeUtils::class.java) {
            var service = adService
            if (service == null) {
                adService = AdServiceBuilder(MobileAdsRegistry.instance.sdkContext, context, zzbud()).create(context, false) as AdService
                service = adService
            }
            return service
        }
    }
    return local
}

/**
 * Runs the action. If the action throws something other than cause, cause is attached to it as
 * suppressed and the new throwable is rethrown. When the action succeeds, cause is not rethrown.
 */
suspend fun ReceiverScope.invokeCatchingSuspend(action: SuspendAction, cause: Throwable?) {
    try {
        action.invoke(this, cause)
    } catch (localCause: Throwable) {
        if (cause != null && cause !== localCause) {
            localCause.addSuppressed(cause)
        }
        throw localCause
    }
}
/**
 * Must be called from the producer's own context. It suspends until the registered continuation is
 * resumed or the coroutine is cancelled, and closeAction runs in finally in every case,
 * cancellation included.
 */
suspend fun ProducerChannel.awaitClose(closeAction: CloseAction) {
    if (coroutineContext[FontRequestWorker.key] !== this) {
        TypeErrors.illegalState("awaitClose() can only be invoked from the producer context")
    }
    try {
        suspendCancellableCoroutine<Unit> { cont ->
            register(ProducerContinuation(cont))
        }
    } finally {
        closeAction.invoke()
    }
}
/**
 * Writes the trie node for list[fromIndex until toIndex], whose options all share the bytes before
 * optionIndex; offset is the int position where trieBytes begins in the final array. Children are
 * written into a separate buffer that is appended after the node. A link to a child is stored as
 * its negated int position, and a leaf stores the option's original index.
 */
fun writeOptionTree(offset: Long, trieBytes: Buffer, optionIndex: Int, list: ArrayList<Option>, fromIndex: Int, toIndex: Int, indexes: ArrayList<Int>){
    if (fromIndex >= toIndex )TypeErrors.illegalArgument("Failed requirement.")
    for (k in fromIndex until toIndex) {
        if (list[k].length() < optionIndex) TypeErrors.illegalArgument("Failed requirement.")
    }

    var prefixIndex = -1
    var from = list[fromIndex]
    val to = list[toIndex - 1]

    var rangeStart = fromIndex
    // An option that ends exactly at optionIndex comes first in sorted order. Its index becomes
    // the node's prefix index and it is removed from the range.
    if (optionIndex == from.length()) {
        prefixIndex = indexes[rangeStart]
        rangeStart = fromIndex.inc()
        from = list[rangeStart]
    }

    // Select node layout: count, prefix index, the count distinct bytes in ascending order, then
    // count child slots. Example: bytes a, a, b at optionIndex give count 2 and the bytes 97 and
    // 98.
    if (from.byteAt(optionIndex) != to.byteAt(optionIndex)) {
        var selectChoices = 1
        var i = rangeStart + 1
        while (i < toIndex) {
            if (list[i - 1].byteAt(optionIndex) != list[i].byteAt(optionIndex)) {
                selectChoices++
            }
            i++
        }

        // Node size in ints: two header ints plus one byte and one slot per choice. position is
        // where this node's children start in the final array.
        val childCount = 2 + selectChoices * 2
        val position = offset + (trieBytes.size / 4) + childCount
        trieBytes.writeInt(selectChoices)
        trieBytes.writeInt(prefixIndex)
        run {
            var i = rangeStart
            while (i < toIndex) {
                val rangeByte = list[i].byteAt(optionIndex)
                if (i == rangeStart || rangeByte != list[i - 1].byteAt(optionIndex)) {
                    trieBytes.writeInt(rangeByte.toInt() and 0xff)
                }
                i++
            }
        }

        val childBytes = Buffer()
        i = rangeStart
        while (i < toIndex) {
            val rangeByte = list[i].byteAt(optionIndex)
            var end = i + 1

            while (end < toIndex) {
                if (rangeByte != list[end].byteAt(optionIndex)) break
                end++
            }

            // When a single option ends right after this byte, the slot holds its index; otherwise
            // it holds the child's negated position and the child is written recursively.
            if (i + 1 == end && optionIndex + 1 == list[i].length()) {
                trieBytes.writeInt(indexes[i])
            } else {
                trieBytes.writeInt((position + childBytes.size / 4).toInt() * -1)
                writeOptionTree(position, childBytes, optionIndex + 1, list, i, end, indexes)
            }
            i = end
        }
        trieBytes.writeAll(childBytes)
    } else {
        // Scan node: the bytes shared by the first and last option are shared by every option
        // between them too, because the list is sorted, so they are stored once. Example: abc and
        // abd at optionIndex 0 give consumedBase 2, and the node writes -2, the prefix index, 97,
        // 98, then one slot for a select node at index 2.
        val prefixLen = Math.min(from.length(), to.length())
        var i = optionIndex
        var consumedBase = optionIndex
        while (i < prefixLen && from.byteAt(i) == to.byteAt(i)) {
            consumedBase++
            i++
        }

        val childCount = consumedBase - optionIndex + 1
        val position = offset + (trieBytes.size / 4) + 2 + childCount
        trieBytes.writeInt(-(consumedBase - optionIndex))
        trieBytes.writeInt(prefixIndex)
        run {
            var i2 = optionIndex
            while (i2 < consumedBase) {
                trieBytes.writeInt(from.byteAt(i2).toInt() and 0xff)
                i2++
            }
        }

        // With one option left, the scanned run must reach its end, and the slot holds its
        // original index.
        if (rangeStart + 1 == toIndex) {
            if (consumedBase != list[rangeStart].length()) {
                TypeErrors.illegalState("Check failed.")
            }
            trieBytes.writeInt(indexes[rangeStart])
        } else {
            val childBytes = Buffer()
            trieBytes.writeInt((position + childBytes.size / 4).toInt() * -1)
            writeOptionTree(position, childBytes, consumedBase, list, rangeStart, toIndex, indexes)
            trieBytes.writeAll(childBytes)
        }
    }
}
/**
 * Contextual descriptors are passed to resolveContextual and returned unchanged. Inline types
 * unwrap to their first argument again and again until neither case applies.
 */
fun TypeDescriptor.expandInline(context: TypeContext): TypeDescriptor =
    if (classifier() == MarkerTypes.CONTEXTUAL) {
        TypeChecks.resolveContextual(this)
        this
    } else if (isInline()) argument(0).expandInline(context) else this

/**
 * Bounds are checked before order. Example: start -1, end 5, size 3 throws
 * IndexOutOfBoundsException, while start 3, end 2, size 5 reaches the illegalArgument call.
 */
fun checkStartEndIndex(start: Int, end: Int, size: Int) {
    if (start < 0 || end > size) {
        throw IndexOutOfBoundsException("startIndex: $start, endIndex: $end, size: $size")
    }
    if (start <= end) return
    TypeErrors.illegalArgument(ViewStyler.formatRange(start, end, "startIndex: ", " > endIndex: "))
}

fun checkFromToIndex(from: Int, to: Int, size: Int) {
    if (from < 0 || to > size) {
        throw IndexOutOfBoundsException("fromIndex: $from, toIndex: $to, size: $size")
    }
    if (from <= to) return
    TypeErrors.illegalArgument(ViewStyler.formatRange(from, to, "fromIndex: ", " > toIndex: "))
}

fun Float.clampFloat(min: Float, max: Float): Float {
    return when {
        this < min -> min
        this > max -> max
        else -> this
    }
}
fun Int.clampInt(min: Int, max: Int): Int {
    return when {
        this < min -> min
        this > max -> max
        else -> this
    }
}
/**
 * Closes without hiding the first error. With no pending cause, a close exception propagates; with
 * one, the close exception is added to cause as suppressed.
 */
fun ResultCursor?.closeFinally(cause: Throwable?) = when {
    this == null -> {}
    cause == null -> close()
    else ->  try {
        close()
    } catch (closeException: Throwable) {
        cause.addSuppressed(closeException)
    }
}
fun Closeable?.closeFinallyIo(cause: Throwable?) = when {
    this == null -> {}
    cause == null -> close()
    else -> try {
        close()
    } catch (closeException: Throwable) {
        cause.addSuppressed(closeException)
    }
}
/**
 * True when this equals str, or when this is a single group wrapped in parentheses whose trimmed
 * inside equals str. Example: ( ab ) matches ab, but (a)(b) fails because depth returns to 0
 * before the last character.
 */
fun String.matchesParenthesized(str: String): Boolean {
    val original = this
    if (original == str) {
        return true
    } else if (original.isEmpty()) {
        return false
    } else {
        var depth = 0
        original.forEachIndexed { index, char ->
            if (index == 0 && char != '(') {
                return false
            }
            when (char) {
                '(' -> depth++
                ')' -> {
                    depth--
                    if (depth == 0 && index != original.length - 1) {
                        return false
                    }
                }
            }
        }
        return if (depth != 0) {
            false
        } else {
            original.substring(1, original.length - 1).trim() == str
        }
    }
}
/**
 * Copies the bytes into a pooled Parcel and rewinds to position 0 so the creator reads from the
 * start, then recycles the parcel once the object is built.
 */
fun <T : ParcelPayload> ByteArray.unmarshalParcelable(creator: Parcelable.Creator<T>): T {
    TypeChecks.checkNotNull(creator)
    val parcel: Parcel = Parcel.obtain()
    parcel.unmarshall(this, 0, this.size)
    parcel.setDataPosition(0)
    val v: T = creator.createFromParcel(parcel)
    parcel.recycle()
    return v
}
/**
 * An empty collection gives " }". Otherwise CollectionJoiner joins the items with a comma and
 * newline as separator, the result is indented and "}," is appended.
 */
fun <T> Collection<T>.formatCollection(): String {
    return if (isEmpty()) " }"
    else {
        "${TextIndent.indent(CollectionJoiner.joinToString(this, ",\n", "\n", "\n", null, 56))}},"
    }
}
fun Drawable.toColorStateList(): ColorStateList? {
    return when {
        this is ColorDrawable ->  ColorStateList.valueOf(color)
        // ColorStateListDrawable exists only from API 29, so SDK_INT is checked first; any other
        // drawable gives null.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && this is ColorStateListDrawable ->  colorStateList // API 29
        else -> null
    }
}
/**
 * Only direct children are searched, and they are compared by text content.
 */
fun MaterialToolbar.findTextViewsWithText(text: CharSequence): ArrayList<View> {
    val result = ArrayList<View>()
    for (i in 0 until this.childCount) {
        val child = this.getChildAt(i)
        if (child is TextView && TextUtils.equals(child.text, text)) {
            result.add(child)
        }
    }
    return result
}
/**
 * Looks up the repository once through the component registry and caches it, then refreshes it
 * whenever it reports ready. Every exception, including a failed cast, is swallowed.
 */
fun ensureSharedSession() {
    try {
        if (!::sharedSessionRepository.isInitialized) {
            val registry = ComponentRegistry.getInstance()
            registry.checkNotDeleted()
            val component = registry.runtime.get(SessionsProvider::class.java) as SessionsComponent
            val repo = component.sessionRepositoryProvider.get() as SharedSessionRepository
            sharedSessionRepository = repo
        }
        val repo = sharedSessionRepository
        if (repo.ready) repo.refresh()
    } catch (e: Exception) {
        // failures are ignored
    }
}
/**
 * Empty input gives an OptionSet whose trie is [0, -1]. Otherwise the options are sorted and each
 * sorted slot is tagged with the option's position in the call. An option that starts with another
 * option passed earlier is dropped, because the shorter one would match first.
 */
fun buildOptions(vararg options: Option): OptionSet {
    if (options.isEmpty()) return OptionSet(arrayOf(), intArrayOf(0, -1))

    val list = ArrayList<Option>(options.asList())
    list.sort()

    val indexes = ArrayList<Int>(list.size)
    repeat(list.size) { indexes.add(-1) }

    // binarySearch finds each option's sorted slot; an exact duplicate leaves a slot at -1, but
    // the duplicate check below rejects such input.
    for (index in options.indices){
        val option = options[index]
        indexes[list.binarySearch(option)] = index
    }

    if (list[0].length() <= 0) {
        TypeErrors.illegalArgument("the empty byte string is not a supported option")
    }

    var aIndex = 0
    while (aIndex < list.size) {
        val prefix = list[aIndex]

        var b = aIndex + 1
        while (b < list.size) {
            val option = list[b]
            if (!option.matchesPrefix(0, prefix, prefix.length())) break
            if (option.length() == prefix.length()) {
                throw IllegalArgumentException("duplicate option: $option")
            }
            if (indexes[b] > indexes[aIndex]) {
                list.removeAt(b)
                indexes.removeAt(b)
                continue // the entry at b was removed, so check the same b again
            }
            b++
        }

        aIndex++
    }

    val trieBytes = Buffer()
    writeOptionTree(0L, trieBytes, 0, list, 0, list.size, indexes)

    // The buffer holds 4-byte ints, so its size divided by 4 is the int count, and readInt drains
    // them in the order they were written.
    val intCount = (trieBytes.size / 4L).toInt()
    val trie = IntArray(intCount)
    for (i in 0 until intCount) {
        trie[i] = trieBytes.readInt()
    }

    return OptionSet(arrayOf(*options), trie)
}
