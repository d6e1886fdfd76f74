/*
 * Blocking file helpers on plain paths: reading, writing, copying, listing and deleting, the
 * storage folders, the path behind a content Uri, and a JSON check. Reading and writing create a
 * missing file first, with its parent folders, and copying does the same for its target. I/O
 * errors are printed and swallowed, leaving empty or partial results rather than exceptions.
 * getFilePathFromUri relies on getDataColumn for every provider lookup.
 */
package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.Streams;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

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

/**
 * The app's file helpers: read, write, copy, list and delete files, the storage folders, and the
 * path behind a picked document.
 */
public final class FileUtil {
    /**
     * Replaces the list's contents with the absolute path of each entry, in listFiles order, which
     * is unsorted. A missing folder, a plain file, an empty or unreadable folder, or a null list
     * leaves the list unchanged, so its old entries stay.
     */
    public static void listDirectoryPaths(String directoryPath, ArrayList paths) {
        File directory = new File(directoryPath);
        if (directory.exists()) {
            if (directory.isFile()) {
                return;
            }

            File[] files = directory.listFiles();
            if (files != null && files.length > 0 && paths != null) {
                paths.clear();

                for (File file : files) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }

    }

    /**
     * Returns the whole file as text in the platform default charset. A missing file is created
     * empty first, so the result is "" and the file stays behind. A read error returns the text
     * read before it.
     */
    public static String readFileText(String path) {
        ensureFileExists(path);
        StringBuilder builder = new StringBuilder();
        Reader reader = null;

        try {
            reader = new FileReader(new File(path));
            char[] buffer = new char[1024];

            while (true) {
                int read = reader.read(buffer);
                if (read <= 0) {
                    break;
                }

                builder.append(new String(buffer, 0, read));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return builder.toString();
    }

    /**
     * Overwrites the file's contents, since append is false. The file and its folders are created
     * first. On an error the file may be left empty or partly written.
     */
    public static void writeFileText(String path, String content) {
        ensureFileExists(path);
        Writer writer = null;

        try {
            writer = new FileWriter(new File(path), false);
            writer.write(content);
            writer.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Maps a picked Uri to a file path, or null if none is found. For example, the external
     * storage id "primary:Download/a.iso" gives the storage root plus "/Download/a.iso", while ids
     * on other volumes give null. Downloads, media and plain content Uris are looked up through
     * getDataColumn, and file Uris give their path.
     */
    public static String getFilePathFromUri(Context context, Uri uri) {
        String path;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                String[] parts = DocumentsContract.getDocumentId(uri).split(":");
                if ("primary".equalsIgnoreCase(parts[0])) {
                    path = Environment.getExternalStorageDirectory() + "/" + parts[1];
                } else {
                    path = null;
                }
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                String documentId = DocumentsContract.getDocumentId(uri);
                String[] parts = documentId.split(":");
                String type = parts[0];
                // A "raw:" id already holds the full path, so it is returned without the decoding
                // at the end.
                if ("raw".equalsIgnoreCase(type)) {
                    return parts[1];
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && "msf".equalsIgnoreCase(type)) {
                    String[] selectionArgs = new String[]{parts[1]};
                    path = getDataColumn(context, MediaStore.Downloads.EXTERNAL_CONTENT_URI, "_id=?", selectionArgs);
                } else {
                    Uri downloadsUri = Uri.parse("content://downloads/public_downloads");
                    // Here the id must be a plain number. A non-numeric id makes Long.valueOf
                    // throw NumberFormatException to the caller, because only getDataColumn
                    // catches exceptions.
                    path = getDataColumn(context, ContentUris.withAppendedId(downloadsUri, Long.valueOf(documentId)), null, null);
                }
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                String[] parts = DocumentsContract.getDocumentId(uri).split(":");
                String type = parts[0];
                Uri contentUri;
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    // Other media types leave no Uri, so getDataColumn finds no path for them.
                    contentUri = null;
                }

                path = getDataColumn(context, contentUri, "_id=?", new String[]{parts[1]});
            } else {
                path = null;
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            path = getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            path = uri.getPath();
        } else {
            path = null;
        }

        if (path != null) {
            try {
                // Percent escapes are decoded, so "/sdcard/My%20VM.img" becomes "/sdcard/My
                // VM.img". A malformed escape gives null.
                return URLDecoder.decode(path, "UTF-8");
            } catch (Exception e) {
                return null;
            }
        }

        return null;
    }

    /**
     * Copies byte for byte and overwrites the target. Nothing happens when the source is missing.
     * Both streams are closed in finally even after an error, and such an error leaves a partial
     * copy.
     */
    public static void copyFile(String sourcePath, String targetPath) {
        if (fileExists(sourcePath)) {
            ensureFileExists(targetPath);
            FileInputStream input = null;
            FileOutputStream output = null;

            try {
                input = new FileInputStream(sourcePath);
                output = new FileOutputStream(targetPath, false);
                byte[] buffer = new byte[1024];

                while (true) {
                    int read = input.read(buffer);
                    if (read <= 0) {
                        break;
                    }

                    output.write(buffer, 0, read);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (output != null) {
                    try {
                        output.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * The index test skips creating parents for a path without a separator or one directly under
     * the root, such as "/x". The results of mkdirs and createNewFile are not checked, so only an
     * IOException reports a failure.
     */
    public static void ensureFileExists(String path) {
        int separatorIndex = path.lastIndexOf(File.separator);
        if (separatorIndex > 0) {
            String parentPath = path.substring(0, separatorIndex);
            if (!fileExists(parentPath)) {
                (new File(parentPath)).mkdirs();
            }
        }

        File file = new File(path);

        try {
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

    }

    /**
     * Deletes depth first, because File.delete only removes an empty folder, so children must go
     * before their parent. Failed deletions are ignored.
     */
    public static void deleteRecursively(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return;
        }

        if (file.isFile()) {
            file.delete();
            return;
        }

        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteRecursively(child.getAbsolutePath());
                }

                if (child.isFile()) {
                    child.delete();
                }
            }
        }

        file.delete();
    }

    /**
     * Returns the "_data" value of the first matching row. It returns null when there is no row or
     * no such column, or when the query fails. The try-with-resources closes the cursor in each
     * case.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = new String[]{"_data"};

        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
        } catch (Exception e) {
            // Unreadable providers yield no path.
        }

        return null;
    }

    public static String getExternalStorageRoot() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * Uses the app's external files folder, or a fixed fallback path when the system gives none.
     */
    public static String getExternalFilesDirPath(Context context) {
        File directory = context.getExternalFilesDir(null);
        String absolutePath = directory != null ? directory.getAbsolutePath() : null;
        if (absolutePath != null) {
            return absolutePath;
        }

        return "/sdcard/Android/data/com.example.cqcm.app/files";
    }

    public static boolean fileExists(String path) {
        return (new File(path)).exists();
    }

    /**
     * True only when the text parses as one JSON object, with leading whitespace allowed. Text not
     * starting with { or [ gives false, and so does a valid array. Malformed JSON or content after
     * the value throws the unchecked JsonSyntaxException.
     */
    public static boolean isJsonContainer(String text) {
        if (!text.trim().startsWith("{") && !text.trim().startsWith("[")) {
            return false;
        }

        StringReader reader = new StringReader(text);
        JsonElement element;
        try {
            JsonReader jsonReader = new JsonReader(reader);
            element = Streams.parse(jsonReader);
            // Anything after the value makes the text invalid.
            if (!(element instanceof JsonNull) && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonSyntaxException("Did not consume the entire document.");
            }
        } catch (MalformedJsonException | NumberFormatException e) {
            throw new JsonSyntaxException(e);
        } catch (IOException e) {
            throw new JsonSyntaxException(e);
        }

        return element instanceof JsonObject;
    }
}
