package unnamed;

/**
 * The answer to RequestNetwork.sendRequest, on the main thread.
 */
public interface RequestListener {
    /**
     * tag is the one given to sendRequest, so one listener can tell its requests apart.
     */
    void onResponse(String tag, String body);

    void onRequestError();
}
