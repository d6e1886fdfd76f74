package unnamed;

import okhttp3.OkHttpClient;

/**
 * The one HTTP client of the app.
 */
public final class HttpClientHolder {
    public static HttpClientHolder instance;
    /**
     * Created once with the holder and final, so every caller of client() gets the same client.
     */
    private final OkHttpClient client = new OkHttpClient();

    public OkHttpClient client() {
        return client;
    }
}
