/*
 * Holds three separate roles. The static launchOverlay either starts AdActivity with the overlay
 * parcel packed into a Bundle extra, or, for a type-4 overlay with no c, notifies click listeners
 * and passes the launch info to rl0.h. The c method picks between a local and a remote module
 * version reported by a u90. zza returns a value from one of eight measurement getters, chosen by
 * the kind fixed in each shared constant instance.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.internal.ads.zzbhv;
import com.google.android.gms.internal.ads.zzdyq;
import com.google.android.gms.internal.measurement.zzpc;
import com.google.android.gms.internal.measurement.zzpl;
import com.google.android.gms.internal.measurement.zzpr;
import com.google.android.gms.internal.measurement.zzqp;
import com.google.android.gms.internal.measurement.zzqs;
import com.google.android.gms.internal.measurement.zzrb;

import java.util.List;

public final class OverlayLauncher implements it2, w90 {
    /**
     * Eight shared instances, one for each kind value 0 to 7, fix which getter zza calls.
     */
    public static final OverlayLauncher PR_FLAG = new OverlayLauncher(0);
    public static final OverlayLauncher RB_FLAG = new OverlayLauncher(1);
    public static final OverlayLauncher PC_INT_FLAG = new OverlayLauncher(2);
    public static final OverlayLauncher QP_H_FLAG = new OverlayLauncher(3);
    public static final OverlayLauncher PL_FLAG = new OverlayLauncher(4);
    public static final OverlayLauncher QP_E_FLAG = new OverlayLauncher(5);
    public static final OverlayLauncher PC_FLAG = new OverlayLauncher(6);
    public static final OverlayLauncher QS_FLAG = new OverlayLauncher(7);
    public final int kind;

    public OverlayLauncher(int kind) {
        this.kind = kind;
    }

    public static final void launchOverlay(Context context, AdOverlayInfoParcel adOverlayInfoParcel, boolean shouldCallOnOverlayOpened, zzdyq reporter) {
        // The Activity path runs unless t is 4 and c is null. Only that combination reaches the
        // click-handling branch further down.
        if (adOverlayInfoParcel.t != 4 || adOverlayInfoParcel.c != null) {
            Intent intent = new Intent();
            intent.setClassName(context, "com.google.android.gms.ads.AdActivity");
            intent.putExtra("com.google.android.gms.ads.internal.overlay.useClientJar", adOverlayInfoParcel.v.d);
            intent.putExtra("shouldCallOnOverlayOpened", shouldCallOnOverlayOpened);
            Bundle bundle = new Bundle(1);
            bundle.putParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", adOverlayInfoParcel);
            intent.putExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", bundle);
            if (!(context instanceof Activity)) {
                // A new task is required when starting an activity from a non-Activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // The boolean read through zzoB picks which a63 helper starts the intent. The v
            // variant also receives the reporter and z, while s receives only the context and
            // intent.
            if (((Boolean) cs2.e.c.zzd(zzbhv.zzoB)).booleanValue()) {
                a63 utils = n63.D.c;
                a63.v(context, intent, reporter, adOverlayInfoParcel.z);
                return;
            } else {
                a63 utils = n63.D.c;
                a63.s(context, intent);
                return;
            }
        }
        // The click listener b and D.zzdu are each called only when present, and both run before
        // the launch info is opened.
        co2 clickListener = adOverlayInfoParcel.b;
        if (clickListener != null) {
            clickListener.onAdClicked();
        }
        if (adOverlayInfoParcel.D != null) {
            adOverlayInfoParcel.D.zzdu();
        }
        Activity activity = adOverlayInfoParcel.d.zzj();
        ou2 launchInfo = adOverlayInfoParcel.a;
        // The overlay's activity replaces the caller's context only when a exists, its s flag is
        // set and zzj returned a non-null activity. For example, a null a keeps the original
        // context and passes null as the fourth argument to rl0.h.
        Context context2 = (launchInfo == null || !launchInfo.s || activity == null) ? context : activity;
        rl0 opener = n63.D.a;
        rl0.h(context2, launchInfo, adOverlayInfoParcel.r, launchInfo != null ? launchInfo.r : null, reporter, adOverlayInfoParcel.z);
    }

    /**
     * A nonzero local version wins: c becomes -1 and the remote lookup is skipped. Otherwise the
     * remote version is queried with true. For example, local 0 and remote 5 give a=0, b=5, c=1,
     * while zero for both leaves c untouched.
     */
    @Override
    public v90 c(Context context, String moduleName, u90 versions) {
        v90 result = new v90();
        int localVersion = versions.b(context, moduleName);
        result.a = localVersion;
        if (localVersion != 0) {
            result.c = -1;
            return result;
        }
        int remoteVersion = versions.a(context, moduleName, true);
        result.b = remoteVersion;
        if (remoteVersion != 0) {
            result.c = 1;
        }
        return result;
    }

    @Override
    public Object zza() {
        // Kinds 0 to 6 each map to one getter. Any other value, including 7 for QS_FLAG, returns
        // the boolean from zzqs.zza. The fz2.a local read in each case is not used for the result.
        int i = this.kind;
        switch (i) {
            case 0: {
                List flags = fz2.a;
                return zzpr.zzb();
            }
            case 1: {
                List flags = fz2.a;
                return zzrb.zzb();
            }
            case 2: {
                List flags = fz2.a;
                // The zzam result is cast to int before it is boxed, so this kind returns an
                // Integer.
                return (int) zzpc.zzam();
            }
            case 3: {
                List flags = fz2.a;
                return zzqp.zzh();
            }
            case 4: {
                List flags = fz2.a;
                return zzpl.zzb();
            }
            case 5: {
                List flags = fz2.a;
                return zzqp.zze();
            }
            case 6: {
                List flags = fz2.a;
                return zzpc.zza();
            }
            default:
                return Boolean.valueOf(zzqs.zza());
        }
    }
}
