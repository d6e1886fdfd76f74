/*
 * Binder interface that describes a remote app service through accessors for its identity,
 * metadata, features and extra data.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface ServiceInterface
        extends IInterface {

  List getFeatures();

  PackageMetadata getMetadata();

  String getPackageName();

  Bundle getExtras();

  String getSignature();

  String getAppId();
}
