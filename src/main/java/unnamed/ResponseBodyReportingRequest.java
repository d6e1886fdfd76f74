/*
 * Request that supplies its stored headers and body to the base class. When AdDebugState reports
 * debugging enabled, it also passes each non-null string response, as bytes, to its listener under
 * "onNetworkResponseBody" before handing the response on.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzatr;

import java.util.Collections;
import java.util.Map;

/**
 * A {@link zzatr} that reports response bodies when ad debugging is enabled.
 */
public final class ResponseBodyReportingRequest extends zzatr {
    public final AdDebugState bodyListener;
    public final Map headers;
    public final byte[] body;

    public ResponseBodyReportingRequest(NetworkRequester owner, int method, String url, ResponseListener listener,
            ErrorListener errorListener, byte[] body, final Map headers, AdDebugState bodyListener) {
        super(method, url, listener, errorListener);
        this.body = body;
        this.headers = headers;
        this.bodyListener = bodyListener;
    }

    @Override
    public final Map zzm() {
        // Null headers are returned as an empty map, so this method never returns null.
        return this.headers == null ? Collections.emptyMap() : this.headers;
    }

    @Override
    public final byte[] zzn() {
        return this.body == null ? null : this.body;
    }

    @Override
    public final void zzs(Object o) {
        String s = (String) o;
        zzz(s);
    }

    @Override
    public final void zzz(String s) {
        if (AdDebugState.isEnabled() && s != null) {
            // getBytes uses the platform default charset.
            byte[] bodyData = s.getBytes();
            this.bodyListener.dispatch("onNetworkResponseBody",
                    new ResultCallback(bodyData, 19));
        }
        // The base handling runs whether or not the body was reported.
        super.zzz(s);
    }
}
