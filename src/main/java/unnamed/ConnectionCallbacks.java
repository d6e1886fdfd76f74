package unnamed;

import android.os.Bundle;

/**
 * Callbacks invoked when a connection is established or suspended.
 */
public interface ConnectionCallbacks {

	/**
	 * The connection has been established.
	 * @param connectionHint
	 */
	public void onConnected(Bundle connectionHint);

	/**
	 * The connection has been suspended.
	 * @param cause The reason for the disconnection.
	 */
	public void onConnectionSuspended(int cause);
}
