/*
 * Writes buffered bytes to a socket's output stream under a timeout, consuming source segments as
 * they are sent. Each write, flush and close wraps its stream call in timeout enter and exit. An
 * expired timeout becomes the timeout's own exception, wrapping any IOException raised at the same
 * moment. Close updates an atomic state shared through the holder, so the output side is released
 * once and the socket closes when the state reaches 3.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicInteger;

/** A Sink that writes to a socket and its streams. */
public final class SocketSink implements Sink {
  public final SocketHolder holder;
  public final OutputStream out;
  public final SocketTimeout timeout;
  public SocketSink(SocketHolder holder) throws IOException {
    this.holder = holder;
    Socket socket = (Socket) holder.socket;
    out = socket.getOutputStream();
    timeout = new SocketTimeout(socket);
  }

  @Override
  public Timeout timeout() {
    return timeout;
  }

  @Override
  public void write(long byteCount, Buffer source) throws IOException {
    // Rejects a byteCount larger than the buffer's size before any bytes move.
    Util.checkOffsetAndCount(source.size, 0L, byteCount);
    while (byteCount > 0L) {
      timeout.throwIfReached();
      Segment head = source.head;
      // Sends at most what the head segment holds; for example, a head with 100 readable bytes and
      // a byteCount of 250 sends 100 bytes on this pass.
      int toCopy = (int) Math.min(byteCount, head.limit - head.pos);
      timeout.enter();
      try {
        try {
          out.write(head.data, head.pos, toCopy);
        } catch (IOException e) {
          throw timeout.exit() ? timeout.newException(e) : e;
        }
      } catch (Throwable e) {
        timeout.exit();
        throw e;
      }
      // A timeout that expired during a successful write still fails the call.
      if (timeout.exit()) {
        throw timeout.newException(null);
      }

      // The head position and buffer size advance only after the bytes reached the stream.
      head.pos += toCopy;
      byteCount -= toCopy;
      source.size -= toCopy;

      // A drained segment is unlinked from the buffer and returned to the pool.
      if (head.pos == head.limit) {
        source.head = head.pop();
        SegmentPool.recycle(head);
      }
    }
  }

  @Override
  public void flush() throws IOException {
    timeout.enter();
    try {
      try {
        out.flush();
      } catch (IOException e) {
        throw timeout.exit() ? timeout.newException(e) : e;
      }
    } catch (Throwable e) {
      timeout.exit();
      throw e;
    }
    if (timeout.exit()) {
      throw timeout.newException(null);
    }
  }

  @Override
  public void close() throws IOException {
    OutputStream out = this.out;
    SocketHolder holder = this.holder;
    timeout.enter();
    boolean throwOnTimeout = false;
    try {
      try {
        AtomicInteger state = (AtomicInteger) holder.state;
        Socket socket = (Socket) holder.socket;
        // The low bit marks the output as released; once the state reaches 3 the socket is closed.
        int released;
        while (true) {
          int current = state.get();
          // If the bit is already set, the output was released earlier, so released becomes 0 and
          // close does no more work.
          if ((current & 1) != 0) {
            released = 0;
            break;
          }
          released = current | 1;
          // Retries when another thread changed the state between the read and the swap.
          if (state.compareAndSet(current, released)) {
            break;
          }
        }
        // For example, a current state of 2 becomes 3 and closes the socket, while 0 becomes 1 and
        // shuts down only the output.
        if (released == 3) {
          socket.close();
          throwOnTimeout = true;
        } else if (released != 0 && !socket.isClosed() && !socket.isOutputShutdown()) {
          out.flush();
          try {
            socket.shutdownOutput();
          } catch (UnsupportedOperationException e) {
            out.close();
          }
          throwOnTimeout = true;
        }
      } catch (IOException e) {
        throw timeout.exit() ? timeout.newException(e) : e;
      }
    } catch (Throwable e) {
      timeout.exit();
      throw e;
    }
    // Raises a timeout only when close actually flushed, shut down or closed something.
    if (timeout.exit() && throwOnTimeout) {
      throw timeout.newException(null);
    }
  }

  @Override
  public String toString() {
    return "sink(" + holder.socket + ")";
  }
}
