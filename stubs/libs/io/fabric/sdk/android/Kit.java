// Stand-in for Fabric's Kit (the Fabric SDK is not served by any registry): a module that Fabric
// starts with the application context.
package io.fabric.sdk.android;

import android.content.Context;

public abstract class Kit {

    protected abstract void onStart(Context context);
}
