package unnamed;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The app's HTTP request: a GET of a url, with the headers in first and the query parameters in
 * third, whose answer goes to a RequestListener on the main thread.
 */
public final class MultiRoleHolder {
    public final Activity activity;
    public Object first;
    public Object third;

    public MultiRoleHolder(Activity activity) {
        this.activity = activity;
        this.first = new HashMap<String, Object>();
        this.third = new HashMap<String, Object>();
    }

    public void sendRequest(String url, String requestKey, RequestListener task) {
        HttpClientHolder _sHttpClient;
        // The shared HTTP client holder is created lazily under a class lock so only one instance
        // exists.
        synchronized (HttpClientHolder.class) {
            if (HttpClientHolder.instance == null) {
                HttpClientHolder.instance = new HttpClientHolder();
            }
            _sHttpClient = HttpClientHolder.instance;
        }

        Request.Builder requestBuilder = new Request.Builder();

        Headers.Builder headersBuilder = new Headers.Builder();

        HashMap bodyMap = (HashMap) this.first;

        HashMap mQueryMap = (HashMap) this.third;

        if (bodyMap.size() > 0) {
            // Entries of the first map are sent as request headers, despite the field name, after
            // name and value validation.
            for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) this.first).entrySet()) {
                String key = (String) entry.getKey();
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

                HttpUrl httpUrl = HttpUrl.parse(url);
                // An unparseable url leaves httpUrl null, so this call throws and is reported as
                // "unexpected url".
                httpBuilder = httpUrl.newBuilder();
            } catch (NullPointerException e) {
                throw new NullPointerException("unexpected url: " + url);
            }
            if (mQueryMap.size() > 0) {
                for (Map.Entry entry : (Set<Map.Entry>) mQueryMap.entrySet()) {
                    String key = (String) entry.getKey();
                    String obj = String.valueOf(entry.getValue());
                    // Query names and values are encoded separately.
                    httpBuilder.addQueryParameter(key, obj);
                }
            }
            requestBuilder.url(httpBuilder.build());

            requestBuilder.headers(headersBuilder.build());

            requestBuilder.method("GET", null);

            Request request = requestBuilder.build();
            OkHttpClient mOkHttpClient = _sHttpClient.client();

            mOkHttpClient.newCall(request).enqueue(new MultiRoleRef(this, task, requestKey));
            return;
        } catch (Exception e) {
            e.getMessage();
            task.onRequestError();
            return;
        }
    }
}
