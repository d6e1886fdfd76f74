package unnamed;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Hands the answer of a request to its listener on the activity's main thread: the body of a
 * response, or the error when the request fails or is not answered.
 */
public final class RequestCallback implements Callback {
    public final RequestNetwork request;
    public final RequestListener listener;
    public final String tag;

    public RequestCallback(RequestNetwork request, RequestListener listener, String tag) {
        this.request = request;
        this.listener = listener;
        this.tag = tag;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // The exception is dropped, so the listener only learns that the request failed.
        request.activity.runOnUiThread(listener::onRequestError);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body is read here, off the main thread, before the response is closed. Any status
        // code reaches onResponse, and a missing body arrives as "".
        String body = response.body() != null ? response.body().string() : "";
        response.close();
        request.activity.runOnUiThread(() -> listener.onResponse(tag, body));
    }
}
