/*
 * Replacement for a Firebase Realtime Database listener registration: the node, its child
 * listener and where events are delivered.
 */
package unnamed;

public final class RequestTask {
    public final Node target;
    public final ChildListener listener;
    public final ResponseHandler responseHandler;

    public RequestTask(Node target, ChildListener listener, ResponseHandler responseHandler) {
        this.target = target;
        this.listener = listener;
        this.responseHandler = responseHandler;
    }
}
