/*
 * Declares an IInterface contract grouping start, stop and reset calls, getters and setters for
 * speed and a custom flag, setters taking identifiers, keys, wrapped objects and configuration
 * values, and a getter for a list of entries.
 */
package unnamed;

import android.os.IInterface;

import com.google.android.gms.internal.ads.zzbrb;
import com.google.android.gms.internal.ads.zzbuh;

import java.util.List;

public interface VideoService extends IInterface {

    float getSpeed();

    void start();

    boolean isCustom();

    String getName();

    void setSpeed(float speed);

    void setPlaybackId(String playbackId);

    void setCustom(boolean custom);

    void applyWrapper(ObjectWrapper wrapper, String key);

    void applyKey(String key, ObjectWrapper wrapper);

    void setKey(String key);

    void setVideoConfig(zzbuh videoConfig);

    void setState(zzbrb state);

    void setParcelInfo(ParcelInfo info);

    void stop();

    void setParcelData(ParcelData data);

    void setAutoplay(boolean autoplay);

    void setId(String id);

    List getEntries();

    void reset();
}
