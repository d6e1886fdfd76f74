package unnamed;

/**
 * The answer to MultiRoleHolder.sendRequest, on the main thread.
 */
public interface RequestListener {
    void onResponse(String tag, String body);

    void onRequestError();
}
