/*
 * Background task that, when constructed, resolves the session name through the shared ad
 * utilities and creates an AdSession for it. When run, it either starts the session with its label
 * directly or, if a callback was given, passes the label through zzfqw built from the callback's
 * data source and the session.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzcew;
import com.google.android.gms.internal.ads.zzfqw;

public final class SetupTask extends AdBackgroundTask {
    public final AdSession session;
    public final String label;
    public final TaskCallback callback;

    public SetupTask(Context applicationContext, String sessionName, String label,
            TaskCallback callback) {
        super();
        // The name is resolved before the session is built, so the session only ever sees the
        // resolved id.
        sessionName = AdServices.INSTANCE.utils.resolveId(applicationContext, sessionName);
        this.session = new AdSession(applicationContext, sessionName);
        this.label = label;
        this.callback = callback;
    }

    @Override
    public void zza() {
        final String label = this.label;
        if (this.callback != null) {
            final DataSource dataSource = this.callback.dataSource;
            new zzfqw(dataSource, this.session, zzcew.zze, null, null).zza(label);
        } else {
            this.session.start(label, null);
        }
    }
}
