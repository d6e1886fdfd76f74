/*
 * Provides numbered behaviours behind two interfaces: getFlagValue returns a value read from a
 * measurement flag accessor chosen by number, and resolveVersion decides between local and remote
 * module versions obtained from a VersionLookup. Eight shared instances, numbered 0 to 7, cover
 * the getFlagValue cases. resolveVersion has its own rule for number 8 and a default rule for
 * every other number.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.measurement.zzow;
import com.google.android.gms.internal.measurement.zzpc;
import com.google.android.gms.internal.measurement.zzpf;
import com.google.android.gms.internal.measurement.zzpr;
import com.google.android.gms.internal.measurement.zzqg;
import com.google.android.gms.internal.measurement.zzqp;

import java.util.List;

public final class FlagFactory implements FlagValueSupplier, ModuleVersionPolicy {
    public static final FlagFactory flagSource0 = new FlagFactory(0);
    public static final FlagFactory flagSource1 = new FlagFactory(1);
    public static final FlagFactory flagSource2 = new FlagFactory(2);
    public static final FlagFactory flagSource3 = new FlagFactory(3);
    public static final FlagFactory flagSource4 = new FlagFactory(4);
    public static final FlagFactory flagSource5 = new FlagFactory(5);
    public static final FlagFactory flagSource6 = new FlagFactory(6);
    public static final FlagFactory flagSource7 = new FlagFactory(7);
    /**
     * Set at construction and never changed; selects the branch in both methods.
     */
    public final int number;

    public FlagFactory(int number) {
        this.number = number;
    }

    @Override
    public final ModuleSelection resolveVersion(Context availableContext, String clientLibraryName, VersionLookup versionResolutionFunction) {
        int i;
        switch (this.number) {
            // Number 8 asks for the remote version first; a nonzero remote version selects 1 at
            // once, without looking up the local version.
            case 8:
                ModuleSelection optionalModuleVersion = new ModuleSelection();
                int remoteVersion = versionResolutionFunction.getRemoteVersion(availableContext, clientLibraryName, true);
                optionalModuleVersion.remoteVersion = remoteVersion;
                if (remoteVersion != 0) {
                    optionalModuleVersion.selection = 1;
                    return optionalModuleVersion;
                }
                // The local version is read only when the remote version is 0; a nonzero local
                // version gives -1, and when both are 0 the object is returned without selection
                // being set here.
                int localVersion = versionResolutionFunction.getLocalVersion(availableContext, clientLibraryName);
                optionalModuleVersion.localVersion = localVersion;
                if (localVersion != 0) {
                    optionalModuleVersion.selection = -1;
                    return optionalModuleVersion;
                }
                return optionalModuleVersion;
            default:
                ModuleSelection optionalModuleVersion2 = new ModuleSelection();
                // The default rule reads the local version first; the third argument to
                // getRemoteVersion is false when a local version exists and true otherwise.
                int localVersion2 = versionResolutionFunction.getLocalVersion(availableContext, clientLibraryName);
                optionalModuleVersion2.localVersion = localVersion2;
                if (localVersion2 != 0) {
                    i = versionResolutionFunction.getRemoteVersion(availableContext, clientLibraryName, false);
                    optionalModuleVersion2.remoteVersion = i;
                } else {
                    i = versionResolutionFunction.getRemoteVersion(availableContext, clientLibraryName, true);
                    optionalModuleVersion2.remoteVersion = i;
                }
                int localVersion3 = optionalModuleVersion2.localVersion;
                if (localVersion3 != 0) {
                    localVersion2 = localVersion3;
                }
                // 0 when neither is available, 1 to prefer remote, -1 to prefer local
                optionalModuleVersion2.selection = (localVersion2 == 0 && i == 0) ? 0 : (localVersion2 < i ? 1 : -1);
                // Ties go local: local 5 and remote 5 give -1; local 3 and remote 5 give 1; local
                // 0 and remote 2 give 1.
                return optionalModuleVersion2;
        }
    }

    @Override
    public final Object getFlagValue() {
        // Numbers 0 to 6 each read one accessor; 0 and 6 are narrowed to int and boxed as Integer,
        // and 7 or any other number returns a Boolean.
        switch (this.number) {
            case 0:
                List list = QueryKeys.a;
                return Integer.valueOf((int) zzpf.zza());
            case 1:
                List list2 = QueryKeys.a;
                return zzpr.zzc();
            case 2:
                List list3 = QueryKeys.a;
                return zzqp.zzg();
            case 3:
                List list4 = QueryKeys.a;
                return zzqp.zzi();
            case 4:
                List list5 = QueryKeys.a;
                return zzqp.zzf();
            case 5:
                List list6 = QueryKeys.a;
                return zzow.zza();
            case 6:
                List list7 = QueryKeys.a;
                return Integer.valueOf((int) zzpc.zzan());
            default:
                return new Boolean(zzqg.zza());
        }
    }
}
