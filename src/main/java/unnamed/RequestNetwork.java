/*
 * Builds an asynchronous GET from the headers and params maps held on the instance, so callers
 * fill both maps before calling sendRequest. A lazily created HttpClientHolder singleton supplies
 * the client. A RequestCallback built from this object, the listener and the tag receives the
 * outcome, and a failure while building or enqueuing calls onRequestError instead.
 */
package unnamed;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * The app's HTTP request: a GET of a url, with the headers and the query parameters of its two
 * maps, whose answer goes to a RequestListener on the main thread.
 */
public final class RequestNetwork {
    public final Activity activity;
    /**
     * Typed as Object, but sendRequest casts both maps to HashMap before its try block, so another
     * type throws out of sendRequest rather than reaching the listener.
     */
    public Object headers;
    public Object params;

    public RequestNetwork(Activity activity) {
        this.activity = activity;
        this.headers = new HashMap<String, Object>();
        this.params = new HashMap<String, Object>();
    }

    public void sendRequest(String url, String tag, RequestListener listener) {
        HttpClientHolder clientHolder;
        // Locking on the class makes only one caller create the holder when several threads race.
        synchronized (HttpClientHolder.class) {
            if (HttpClientHolder.instance == null) {
                HttpClientHolder.instance = new HttpClientHolder();
            }
            clientHolder = HttpClientHolder.instance;
        }

        Request.Builder requestBuilder = new Request.Builder();

        Headers.Builder headersBuilder = new Headers.Builder();

        HashMap headerMap = (HashMap) this.headers;

        HashMap queryMap = (HashMap) this.params;

        if (headerMap.size() > 0) {
            // Entries of the header map are sent as request headers, after name and value
            // validation.
            for (Map.Entry entry : (Set<Map.Entry>) headerMap.entrySet()) {
                String key = (String) entry.getKey();
                // String.valueOf turns a null value into the text "null".
                String value = String.valueOf(entry.getValue());
                headersBuilder.add(key, value);
            }
        }

        try {
            HttpUrl.Builder httpBuilder;
            try {
                if (url == null) {
                    throw new NullPointerException("url == null");
                }

                // HttpUrl.parse returns null for a malformed url, so newBuilder throws and the
                // catch rethrows with the url in the message; the outer catch then reports
                // onRequestError.
                HttpUrl httpUrl = HttpUrl.parse(url);
                httpBuilder = httpUrl.newBuilder();
            } catch (NullPointerException e) {
                throw new NullPointerException("unexpected url: " + url);
            }
            if (queryMap.size() > 0) {
                for (Map.Entry entry : (Set<Map.Entry>) queryMap.entrySet()) {
                    String key = (String) entry.getKey();
                    String value = String.valueOf(entry.getValue());
                    // Query names and values are encoded separately.
                    httpBuilder.addQueryParameter(key, value);
                }
            }
            requestBuilder.url(httpBuilder.build());

            requestBuilder.headers(headersBuilder.build());

            requestBuilder.method("GET", null);

            // enqueue returns at once, and the result reaches RequestCallback later.
            clientHolder.client().newCall(requestBuilder.build()).enqueue(new RequestCallback(this, listener, tag));
            return;
        } catch (Exception e) {
            listener.onRequestError();
            return;
        }
    }
}
