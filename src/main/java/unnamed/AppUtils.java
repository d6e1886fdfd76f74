/*
 * Static helpers for several separate jobs, plus an abstract base whose instances fetch reCAPTCHA
 * tokens through Firebase Auth. The byte helpers read and write little-endian integers, copy
 * streams and run zlib deflate and inflate over whole buffers. The server-value helpers walk a
 * deferred WriteSet and replace each ".sv" timestamp or increment instruction, reading the current
 * value at each path from a SyncState. Other helpers run a suspend block under a timeout watchdog,
 * convert lightness and sRGB channels for colour maths, split and join slash paths and build
 * length-limited log tags.
 */
package unnamed;

import android.adservices.topics.EncryptedTopic;
import android.adservices.topics.GetTopicsResponse;
import android.adservices.topics.Topic;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.internal.firebase_auth_api.zzahs;
import com.google.android.gms.tasks.Task;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.firebase.auth.FirebaseAuth;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;

public abstract class AppUtils implements LifecycleCallbacks {
   public static final float[][] LMS_FROM_XYZ = new float[][]{{0.401288F, 0.650173F, -0.051461F}, {-0.250268F, 1.204414F, 0.045854F}, {-0.002079F, 0.048952F, 0.953127F}};
   public static final float[][] XYZ_FROM_LMS = new float[][]{{1.8620678F, -1.0112547F, 0.14918678F}, {0.38752654F, 0.62144744F, -0.00897398F}, {-0.0158415F, -0.03412294F, 1.0499644F}};
   /**
    * Scaled so that Y is 100; labToArgb multiplies its normalised x, y and z by these three
    * entries.
    */
   public static final float[] D65_WHITE_POINT = new float[]{95.047F, 100.0F, 108.883F};
   public static final float[][] RGB_FROM_XYZ = new float[][]{{0.41233894F, 0.35762063F, 0.18051042F}, {0.2126F, 0.7152F, 0.0722F}, {0.01932141F, 0.11916382F, 0.9503448F}};
   public static final SeedHolder EMPTY_HASH_SEED = new SeedHolder(29);
   public static final byte[] VERSION_150 = new byte[]{48, 49, 53, 0};
   public static final byte[] VERSION_100 = new byte[]{48, 49, 48, 0};
   public static final byte[] VERSION_099 = new byte[]{48, 48, 57, 0};
   public static final byte[] VERSION_005 = new byte[]{48, 48, 53, 0};
   public static final byte[] VERSION_001 = new byte[]{48, 48, 49, 0};
   public static final byte[] VERSION_001_ALT = new byte[]{48, 48, 49, 0};
   public static final byte[] VERSION_002 = new byte[]{48, 48, 50, 0};
   public static final TimedValue APP_SET_ID_TOKEN = new TimedValue("app_set_id", 1L);
   public static final TimedValue[] DEFAULT_TOKENS = new TimedValue[]{APP_SET_ID_TOKEN};

   /**
    * Assembles the bytes least significant first, so the bytes {0x01, 0x02} with numBytes 2 give
    * 0x0201 = 513.
    */
   public static long readLongLE(InputStream inputStream, int numBytes) throws IOException {
      byte[] bytes = readFully(inputStream, numBytes);
      long result = 0L;

      for(int i = 0; i < numBytes; ++i) {
         result += (long)(bytes[i] & 255) << i * 8;
      }

      return result;
   }

   /**
    * Returns the value unchanged unless it is a map with a ".sv" key. A string instruction
    * resolves only as "timestamp", and only when serverValues has that entry. A map instruction
    * resolves only when its "increment" entry is a Number, in which case it is added to the value
    * currently held at the path in tagged.
    */
   public static Object resolveServerValue(Object value, TaggedHolder tagged, HashMap serverValues) {
      if (!(value instanceof Map)) {
         return value;
      }

      Map valueMap = (Map) value;
      if (!valueMap.containsKey(".sv")) {
         return value;
      }

      Object instruction = valueMap.get(".sv");
      Object valueToPut = null;
      if (instruction instanceof String) {
         String instructionString = (String) instruction;
         if ("timestamp".equals(instructionString) && serverValues.containsKey(instructionString)) {
            valueToPut = serverValues.get(instructionString);
         }
      } else if (instruction instanceof Map) {
         Map instructionMap = (Map) instruction;
         if (instructionMap.containsKey("increment")) {
            Object incrementObj = instructionMap.get("increment");
            if (incrementObj instanceof Number) {
               Number delta = (Number) incrementObj;
               // Get server value from existing state
               SyncState state = (SyncState) tagged.first;
               NodePath path = (NodePath) tagged.second;
               ArrayList ancestorCookies = new ArrayList();
               DataNode serverNode = null;
               KeyTree current = state.pointTree;
               NodePath currentPath = NodePath.EMPTY;
               NodePath remainingPath = path;
               // Walk down from the root until a cached server value is found
               do {
                  PathKey key = remainingPath.front();
                  remainingPath = remainingPath.popFront();
                  currentPath = currentPath.child(key);
                  // relativePath is the rest of the target path below the ancestor reached so far,
                  // so the ancestor's server cache can be asked for the target directly.
                  NodePath relativePath = NodePath.relative(currentPath, path);
                  current = key != null ? current.child(key) : KeyTree.EMPTY;
                  CachePoint ancestor = (CachePoint) current.value;
                  if (ancestor != null) {
                     serverNode = ancestor.getServerCache(relativePath);
                  }
               } while (!remainingPath.isEmpty() && serverNode == null);

               // Lays pending local writes over any server value found, giving the value the
               // increment is applied to.
               DataNode existingValue = state.pendingWrites.computeEventCache(path, serverNode, ancestorCookies, true);
               if (existingValue.isLeaf() && existingValue.getValue() instanceof Number) {
                  Number existing = (Number) existingValue.getValue();
                  // Any floating operand makes the sum a double: delta 1 plus existing 2.5 gives
                  // 3.5.
                  if (delta instanceof Double || delta instanceof Float || existing instanceof Double || existing instanceof Float) {
                     valueToPut = Double.valueOf(delta.doubleValue() + existing.doubleValue());
                  } else {
                     long deltaLong = delta.longValue();
                     long existingLong = existing.longValue();
                     long newLong = deltaLong + existingLong;
                     // Fall back to a double when the long sum overflows
                     if (((deltaLong ^ newLong) & (existingLong ^ newLong)) < 0L) {
                        valueToPut = Double.valueOf(delta.doubleValue() + existing.doubleValue());
                     } else {
                        valueToPut = Long.valueOf(newLong);
                     }
                  }
               } else {
                  // A missing, non-leaf or non-numeric current value means the increment itself
                  // becomes the stored value, so incrementing an absent node by 5 gives 5.
                  valueToPut = delta;
               }
            }
         }
      }

      // Instructions that did not resolve, such as an unknown string or a missing timestamp, leave
      // the original map in place.
      return valueToPut != null ? valueToPut : value;
   }

   /**
    * Each entry key is relative to path; the TaggedHolder carries the tree and the absolute path
    * so that increments read the value at the real location. Entries resolve independently and are
    * added to a fresh empty WriteSet.
    */
   public static WriteSet resolveDeferredValues(WriteSet deferredWrite, SyncState tree, NodePath path, HashMap serverValues) {
      WriteSet resolvedWrite = WriteSet.EMPTY;

      for (Map.Entry entry : (Iterable<Map.Entry>) deferredWrite.entries) {
         TaggedHolder tagged = new TaggedHolder(14, tree, path.concat((NodePath)entry.getKey()));
         DataNode resolvedNode = resolveValue((DataNode)entry.getValue(), tagged, serverValues);
         resolvedWrite = resolvedWrite.addWrite((NodePath)entry.getKey(), resolvedNode);
      }

      return resolvedWrite;
   }

   /**
    * The priority resolves against the ".priority" child of the tagged path, and the node's value
    * against the path itself. Branch nodes are rebuilt child by child through ServerValueVisitor,
    * which writes the updated node back into result.value.
    */
   public static DataNode resolveValue(DataNode node, TaggedHolder tagged, HashMap serverValues) {
      Object value = node.getPriority().getValue();
      Object priority = resolveServerValue(value, tagged.childFor(PathKey.fromString(".priority")), serverValues);
      if (node.isLeaf()) {
         Object leafValue = resolveServerValue(node.getValue(), tagged, serverValues);
         // Returns the same node instance when neither the value nor the priority changed; the
         // identity check first covers both priorities being null.
         return leafValue.equals(node.getValue()) && (priority == value || priority != null && value != null && priority.equals(value)) ? node : SharedHelpers.nodeFromValue(leafValue, DialogUtils.priorityNode(priority));
      } else if (node.isEmpty()) {
         return node;
      } else {
         ResultCallback result = new ResultCallback(15);
         result.value = node;
         BranchNode child = (BranchNode) node;
         child.forEachChild(new ServerValueVisitor(tagged, serverValues, result), false);
         // Re-attaches the resolved priority only if it differs from the priority of the rebuilt
         // branch.
         return (DataNode)(!((DataNode)result.value).getPriority().equals(priority) ? ((DataNode)result.value).withPriority(DialogUtils.priorityNode(priority)) : (DataNode)result.value);
      }
   }

   /**
    * The limit of -1 keeps trailing empty segments, and the loop then drops every empty one, so
    * "/a//b/" gives [a, b] and "" gives an empty list.
    */
   public static ArrayList splitPath(String s) {
      ArrayList tokens = new ArrayList();
      String[] segments = s.split( "/", -1);

      for(int i = 0; i < segments.length; ++i) {
         if (!segments[i].isEmpty()) {
            tokens.add(segments[i]);
         }
      }

      return tokens;
   }

   /**
    * A timeout of zero or less fails at once. Otherwise a watchdog is scheduled on the context's
    * delay and disposed when the coroutine completes. The block is invoked with the coroutine as
    * both receiver and continuation, and anything it throws is wrapped as a FailedResult so that
    * it takes the same completion path as a normal result.
    */
   public static final Object runBlocking(long timeout, SuspendBlock block, CallerContinuation parent) {
      try {
         Throwable t;
         if (timeout <= 0L) {
            throw new TimeoutError("Timed out immediately", null);
         } else {
            TimeoutTask coroutine = new TimeoutTask(timeout, parent);
            Disposable watchdog = SharedHelpers.delayOf(coroutine.continuation.getContext()).scheduleTimeout(coroutine.timeMillis, coroutine, coroutine.context);
            JobHelpers.onCompletion(coroutine, true, new DisposeHandler(watchdog, 0));

            Object result;
            try {
               ArityChecks.checkArity(2, block);
               result = block.invoke(coroutine, coroutine);
            } catch (Throwable e) {
               t = e;
               result = new FailedResult(false, t);
            }

            if (result == SuspendMarker.COROUTINE_SUSPENDED) {
               return result;
            } else {
               Object effectiveResult = coroutine.completeWith(result);
               // The coroutine could not finish yet, so the caller is told to suspend and is
               // resumed later through the parent continuation.
               if (effectiveResult == AdDebugUpdater.ALREADY_COMPLETING) {
                  return SuspendMarker.COROUTINE_SUSPENDED;
               } else if (effectiveResult instanceof FailedResult) {
                  t = ((FailedResult)effectiveResult).cause;
                  // Only this coroutine's own timeout is swallowed; anything else propagates
                  if (t instanceof TimeoutError && ((TimeoutError)t).coroutine == coroutine) {
                     // When this coroutine's own timeout fired, the block's own failure is thrown
                     // if it had one; otherwise its raw result is returned.
                     if (result instanceof FailedResult) {
                        throw ((FailedResult)result).cause;
                     }
                     return result;
                  }

                  throw t;
               } else {
                  return AdDebugUpdater.unboxState(effectiveResult);
               }
            }
         }
      } catch (Throwable thrown) {
         // Rethrows checked throwables unchanged instead of wrapping them.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Writes the lowest byte first; bits above byteWidth * 8 are dropped, so the value 513 with
    * width 2 gives {0x01, 0x02}.
    */
   public static void writeLongLE(ByteArrayOutputStream outputStream, long value, int byteWidth) throws IOException {
      byte[] buffer = new byte[byteWidth];

      for(int i = 0; i < byteWidth; ++i) {
         buffer[i] = (byte)(value >> i * 8 & 255L);
      }

      outputStream.write(buffer);
   }

   /**
    * Only the low 16 bits of value are kept.
    */
   public static void writeShortLE(ByteArrayOutputStream outputStream, int value) throws IOException {
      writeLongLE(outputStream, value, 2);
   }

   /**
    * Computed in double precision on every call, then narrowed to float.
    */
   public static float getCieEpsilon() {
      return (float)Math.pow(0.5689655172413793, 3.0) * 100.0F;
   }

   /**
    * Failures.checkFailed is reached only when the condition is false.
    */
   public static void requireTrue(String message, boolean condition) {
      if (condition) {
         return;
      }

      Failures.checkFailed(message);
   }

   public static void requireNonNull(Object object) {
      requireNonNull(object, "Argument must not be null");
   }

   public static void requireNonNull(Object object, String message) {
      if (object != null) {
         return;
      }

      NullChecks.reportNull(message);
   }

   public static byte[] deflate(byte[] input) throws IOException {
      // BEST_SPEED trades compression ratio for speed.
      Deflater deflater = new Deflater(Deflater.BEST_SPEED);
      ByteArrayOutputStream bos = new ByteArrayOutputStream();

      // Closing the stream finishes the deflate block, so bos holds complete data before
      // toByteArray is called.
      try (DeflaterOutputStream dos = new DeflaterOutputStream(bos, deflater)) {
         dos.write(input);
      } finally {
         // A DeflaterOutputStream given its own Deflater does not end it on close, so its native
         // memory is released here.
         deflater.end();
      }

      return bos.toByteArray();
   }

   /**
    * Copies plaintext and encrypted topics into two separate lists, each in the response's order.
    */
   public static TopicsResult toTopicsData(GetTopicsResponse topicsResponse) {
      ArrayList topics = new ArrayList();
      Iterator topicIterator = topicsResponse.getTopics().iterator();

      while(topicIterator.hasNext()) {
         Topic topic = (Topic)topicIterator.next();
         topics.add(new TopicInfo(topic.getTaxonomyVersion(), topic.getModelVersion(), topic.getTopicId()));
      }

      ArrayList encryptedTopics = new ArrayList();
      topicIterator = topicsResponse.getEncryptedTopics().iterator();

      while(topicIterator.hasNext()) {
         EncryptedTopic encryptedTopic = (EncryptedTopic)topicIterator.next();
         byte[] ciphertext = encryptedTopic.getEncryptedTopic();
         String keyIdentifier = encryptedTopic.getKeyIdentifier();
         byte[] encapsulatedKey = encryptedTopic.getEncapsulatedKey();
         // The constructor takes the key identifier first, ahead of the ciphertext and the
         // encapsulated key.
         encryptedTopics.add(new EncryptedTopicInfo(keyIdentifier, ciphertext, encapsulatedKey));
      }

      return new TopicsResult(topics, encryptedTopics);
   }

   public static void copyStream(InputStream src, ByteArrayOutputStream temp) throws IOException {
      byte[] buf = new byte[8192];

      // Stops only at end of stream (-1); a read of 0 writes nothing and the loop goes on.
      for (int read = src.read(buf); read >= 0; read = src.read(buf)) {
         temp.write(buf, 0, read);
      }

   }

   /**
    * obj is the only format argument, and formatting happens only when the tag is loggable at
    * DEBUG.
    */
   public static void logDebug(Object obj, String key, String format) {
      String tag = buildTag(key);
      Object[] args = new Object[]{obj};
      if (Log.isLoggable(tag, Log.DEBUG)) {
         String message = String.format(format, args);
         Log.d(tag, message);
      }

   }

   /**
    * Uses the application context, so the path does not depend on which component passed the
    * context.
    */
   public static final File getDataStoreFile(Context context, String name) {
      File filesDir = context.getApplicationContext().getFilesDir();
      return new File(filesDir, "datastore/".concat(name));
   }

   public static void logError(Exception e, String key, String message) {
      String tag = buildTag(key);
      if (Log.isLoggable(tag, Log.ERROR)) {
         Log.e(tag, message, e);
      }

   }

   /**
    * Supplies the "timestamp" entry that resolveServerValue looks up.
    */
   public static HashMap timestampMap(TimeSource timeProvider) {
      HashMap map = new HashMap();
      map.put("timestamp", timeProvider.millis());
      return map;
   }

   public static final Object getValueOrDefault(PreferenceMap preferences, PreferenceKey key, Serializable defaultValue) {
      Object value = preferences.values.get(key);
      // Stored byte arrays are handed out as copies, so the caller cannot change the stored array.
      if (value instanceof byte[]) {
         byte[] bytes = (byte[])value;
         value = Arrays.copyOf(bytes, bytes.length);
      }

      // A missing key and a stored null both yield the default.
      if (value == null) {
         value = defaultValue;
      }

      return value;
   }

   public static String buildTag(String name) {
      if (Build.VERSION.SDK_INT < 26) {
         // Older platforms reject log tags longer than 23 characters
         String tag = "TRuntime.".concat(name);
         // For example, the name "SomeLongComponentName" gives "TRuntime.SomeLongCompon", 23
         // characters long.
         return tag.length() > 23 ? tag.substring(0, 23) : tag;
      }
      return "TRuntime.".concat(name);
   }

   public static void assertOrThrow(boolean condition, String format, Object... args) {
      // The message is formatted only when the assertion fails.
      if (!condition) {
         Failures.assertFailed("hardAssert failed: " + String.format(format, args));
      }
   }

   /**
    * Converts a lightness L* into a grey ARGB colour. Values below 1 map to black and values above
    * 99 map to white. For L* 50, fy = 66/116 = 0.569 and y = fy³ = 0.184, so Y = 18.42 after
    * scaling by the white point.
    */
   public static int labToArgb(float lstar) {
      if (lstar < 1.0F) {
         return Color.BLACK;
      } else if (lstar > 99.0F) {
         return Color.WHITE;
      } else {
         float fy = (lstar + 16.0F) / 116.0F;
         // Lightness above 8 uses the cube; lower values use the linear segment.
         float y = lstar > 8.0F ? fy * fy * fy : lstar / 903.2963F;
         float cube = fy * fy * fy;
         boolean aboveEpsilon;
         if (cube > 0.008856452F) {
            aboveEpsilon = true;
         } else {
            aboveEpsilon = false;
         }

         // x and z reuse fy, so all three components share the same ratio to the white point and
         // the result has no chroma.
         float x = aboveEpsilon ? cube : (fy * 116.0F - 16.0F) / 903.2963F;
         float z;
         if (aboveEpsilon) {
            z = cube;
         } else {
            z = (fy * 116.0F - 16.0F) / 903.2963F;
         }

         float[] whitePoint = D65_WHITE_POINT;
         return ColorMath.argbFromXyz(x * whitePoint[0], y * whitePoint[1], z * whitePoint[2]);
      }
   }

   /**
    * Undoes the sRGB transfer curve and scales the result to 0–100. Channel 255 gives 100; channel
    * 10 gives 0.0392, which is below 0.04045, so the result is 0.0392 / 12.92 × 100 ≈ 0.30.
    */
   public static float argbChannelToLinear(int channel) {
      float normalized = channel / 255.0F;
      float linear = normalized <= 0.04045F ? normalized / 12.92F : (float)Math.pow((normalized + 0.055F) / 1.055F, 2.4000000953674316);
      return linear * 100.0F;
   }

   /**
    * Inverse of splitPath without a leading slash: [a, b] gives "a/b", and an empty list gives
    * "/".
    */
   public static String joinPath(List list) {
      if (list.isEmpty()) {
         return "/";
      } else {
         StringBuilder builder = new StringBuilder();
         boolean first = true;
         Iterator segmentIterator = list.iterator();

         while(segmentIterator.hasNext()) {
            String segment = (String)segmentIterator.next();
            if (!first) {
               builder.append("/");
            }

            builder.append(segment);
            first = false;
         }

         return builder.toString();
      }
   }

   public static byte[] readFully(InputStream inputStream, int numBytes) throws IOException {
      byte[] resultBuffer = new byte[numBytes];
      int received = 0;

      // Loops because read may return fewer bytes than asked for.
      while(received < numBytes) {
         int read = inputStream.read(resultBuffer, received, numBytes - received);
         // On a short stream, Failures.readFailed is told, and null is returned if that call comes
         // back.
         if (read < 0) {
            String message = "Not enough bytes to read: " + numBytes;
            Failures.readFailed(message);
            return null;
         }

         received += read;
      }
      return resultBuffer;
   }

   public static final byte[] readAllBytes(InputStream inputStream) throws IOException {
      // Starts at no less than 8192 bytes, or at the stream's available estimate if that is
      // larger.
      ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.max(8192, inputStream.available()));
      copyStream(inputStream, buffer);
      return buffer.toByteArray();
   }

   /**
    * Reads byteCount compressed bytes and inflates them into a buffer of exactly inflatedCount
    * bytes. The loop ends when the inflater finishes, needs a dictionary or has been fed byteCount
    * bytes. Both the consumed count and the finished state are then checked, so truncated or
    * over-long data fails.
    */
   public static byte[] inflateBytes(FileInputStream inputStream, int byteCount, int inflatedCount) throws IOException {
      Inflater inflater = new Inflater();

      try {
         byte[] resultBuffer = new byte[inflatedCount];
         byte[] inputBuffer = new byte[2048];
         int bytesRead = 0;
         int bytesInflated = 0;

         while (!inflater.finished() && !inflater.needsDictionary() && bytesRead < byteCount) {
            int read = inputStream.read(inputBuffer);
            if (read < 0) {
               throw new IllegalStateException("Invalid zip data. Stream ended after $totalBytesRead bytes. Expected " + byteCount + " bytes");
            }

            inflater.setInput(inputBuffer, 0, read);
            try {
               // The output offset advances with each call, so successive chunks fill the result
               // buffer contiguously.
               bytesInflated += inflater.inflate(resultBuffer, bytesInflated, inflatedCount - bytesInflated);
               bytesRead += read;
            } catch (DataFormatException e) {
               String message = e.getMessage();
               throw new IllegalStateException(message);
            }
         }

         if (bytesRead != byteCount) {
            throw new IllegalStateException("Didn't read enough bytes during decompression. expected=" + byteCount + " actual=" + bytesRead);
         }

         if (!inflater.finished()) {
            throw new IllegalStateException("Inflater did not finish");
         }

         return resultBuffer;
      } finally {
         // Releases the inflater's native memory on every exit path, including the exceptions
         // thrown above.
         inflater.end();
      }
   }

   public abstract void setMode(int mode);

   public abstract void onPrepare();

   public abstract void onRelease();

   /**
    * Default is a no-op; subclasses may override it.
    */
   public void reset() {
   }

   public abstract void setFont(Typeface typeface);

   /**
    * When the auth instance's reCAPTCHA config enforces EMAIL_PASSWORD_PROVIDER, a token is
    * requested for the email and the token continuation, then the SocketHolder, are chained after
    * it. Otherwise the subclass's fetchRecaptchaToken(null) runs first, and a fallback holder
    * carries the action, auth, email and token continuation forward.
    */
   public Task getTokenWithRecaptcha(FirebaseAuth firebaseAuth, String email, RecaptchaAction action) {
      RecaptchaContinuation token = new RecaptchaContinuation(22);
      token.owner = this;
      RecaptchaManager manager = firebaseAuth.g();
      if (manager != null) {
         boolean enforced;
         // Reads the config under the manager's lock, so the enforcement check sees a consistent
         // config.
         synchronized (manager.lock) {
            zzahs config = (zzahs) manager.config;
            enforced = config != null && config.zzc("EMAIL_PASSWORD_PROVIDER");
         }
         if (enforced) {
            Task task = manager.requestToken(email, Boolean.FALSE, action);
            SocketHolder next = new SocketHolder(email, manager, action, token, 25);
            return task.continueWithTask(token).continueWithTask(next);
         }
      }

      Task task = fetchRecaptchaToken(null);
      SocketHolder fallback = new SocketHolder(24, false);
      fallback.action = action;
      fallback.auth = firebaseAuth;
      fallback.email = email;
      fallback.next = token;
      return task.continueWithTask(fallback);
   }

   public boolean isEnabled() {
      return false;
   }

   public abstract Task fetchRecaptchaToken(String input);

   /**
    * Posts to the main looper and returns at once; MainThreadTask runs later with this instance
    * and the code.
    */
   public void runOnMainThread(int code) {
      (new Handler(Looper.getMainLooper())).post(new MainThreadTask(this, code, 0));
   }

   @Override
   public void onStopped() {
   }

   @Override
   public void onStarted() {
   }

   /**
    * The unchecked generic cast lets checked throwables escape without being declared; the method
    * never returns normally.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
