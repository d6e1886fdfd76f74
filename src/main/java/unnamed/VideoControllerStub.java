/*
 * Receives video-control calls over Binder and dispatches them to the VideoControl methods that a
 * subclass provides. zzdd maps transaction codes 1 to 13 to play, pause, mute, state, time and
 * flag queries, listener set and get, and stop, writing a no-exception header and any result into
 * reply; other codes return false. asInterface goes the other way, turning an IBinder into a
 * VideoControl, and it queries the same descriptor string that the constructor passes to super.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.zzbdk;
import com.google.android.gms.internal.ads.zzbdl;

public abstract class VideoControllerStub extends zzbdk implements VideoControl {
    public VideoControllerStub() {
        super("com.google.android.gms.ads.internal.client.IVideoController");
    }

    /**
     * A null binder yields null; an object found by queryLocalInterface in this process is
     * returned as it is, otherwise calls go through a VideoControlProxy that wraps the binder.
     */
    public static VideoControl asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IVideoController");
        if (localInterface instanceof VideoControl) {
            return (VideoControl) localInterface;
        }
        return new VideoControlProxy(binder);
    }

    @Override // com.google.android.gms.internal.ads.zzbdk
    public final boolean zzdd(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 1:
                play();
                // writeNoException comes before any payload in every case, since the reading side
                // checks for an exception header before it reads the result.
                reply.writeNoException();
                return true;
            case 2:
                pause();
                reply.writeNoException();
                return true;
            case 3:
                boolean mute = zzbdl.zza(data);
                zzbdl.zzh(data);
                mute(mute);
                reply.writeNoException();
                return true;
            case 4:
                boolean muted = isMuted();
                reply.writeNoException();
                int mutedMarker = zzbdl.zza;
                // Booleans travel as ints, 1 for true and 0 for false; codes 10 and 12 use the
                // same encoding.
                reply.writeInt(muted ? 1 : 0);
                return true;
            case 5:
                int playbackState = getPlaybackState();
                reply.writeNoException();
                reply.writeInt(playbackState);
                return true;
            case 6:
                float duration = getDuration();
                reply.writeNoException();
                reply.writeFloat(duration);
                return true;
            case 7:
                float currentTime = getCurrentTime();
                reply.writeNoException();
                reply.writeFloat(currentTime);
                return true;
            case 8:
                // A null binder reaches setVideoLifecycleListener as null; a callback in this
                // process is used directly, and a remote one is wrapped in
                // VideoLifecycleListenerProxy.
                IBinder strongBinder = data.readStrongBinder();
                VideoLifecycleListener listener = null;
                if (strongBinder != null) {
                    IInterface localInterface = strongBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks");
                    listener = localInterface instanceof VideoLifecycleListener ? (VideoLifecycleListener) localInterface : new VideoLifecycleListenerProxy(strongBinder);
                }
                zzbdl.zzh(data);
                setVideoLifecycleListener(listener);
                reply.writeNoException();
                return true;
            case 9:
                float aspectRatio = getAspectRatio();
                reply.writeNoException();
                reply.writeFloat(aspectRatio);
                return true;
            case 10:
                boolean customControlsEnabled = isCustomControlsEnabled();
                reply.writeNoException();
                int customControlsMarker = zzbdl.zza;
                reply.writeInt(customControlsEnabled ? 1 : 0);
                return true;
            case 11:
                VideoLifecycleListener currentListener = getVideoLifecycleListener();
                reply.writeNoException();
                zzbdl.zze(reply, currentListener);
                return true;
            case 12:
                boolean clickToExpandEnabled = isClickToExpandEnabled();
                reply.writeNoException();
                int clickToExpandMarker = zzbdl.zza;
                reply.writeInt(clickToExpandEnabled ? 1 : 0);
                return true;
            case 13:
                stop();
                reply.writeNoException();
                return true;
            default:
                // Unknown codes return false so the caller can tell that the transaction was not
                // handled here.
                return false;
        }
    }
}
