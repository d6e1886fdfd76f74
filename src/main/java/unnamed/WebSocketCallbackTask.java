/*
 * Runnable that reports a websocket state change on its connection, which it reads from
 * owner.second: kind 0 handles an open and any other kind handles a close.
 */
package unnamed;

public final class WebSocketCallbackTask implements Runnable {
    public final int kind;
    public final TaggedHolder owner;

    public WebSocketCallbackTask(TaggedHolder taggedHolder, int kind) {
        this.kind = kind;
        this.owner = taggedHolder;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // The timeout future is cancelled with false, so a timeout task that is already
                // running is not interrupted; the connection is then marked opened and onOpened
                // runs.
                TaggedHolder taggedHolder = this.owner;
                ((WebSocketConnection) taggedHolder.second).timeoutFuture.cancel(false);
                WebSocketConnection connection = (WebSocketConnection) taggedHolder.second;
                connection.opened = true;
                if (connection.logger.isDebugEnabled()) {
                    connection.logger.debug(null, "websocket opened");
                }
                connection.onOpened();
                return;
            default:
                TaggedHolder taggedHolder2 = this.owner;
                WebSocketConnection closedConnection = (WebSocketConnection) taggedHolder2.second;
                if (closedConnection.logger.isDebugEnabled()) {
                    closedConnection.logger.debug(null, "closed");
                }
                WebSocketConnection.onClosed(closedConnection);
                return;
        }
    }
}
