// Stand-in for Fabric (the Fabric SDK is not served by any registry): with() starts each kit once
// per process, as the real SDK does, however many times the app calls it.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class Fabric {

    private static Fabric singleton;

    private final Set<Class<?>> started = new HashSet<>();

    public static synchronized Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            singleton = new Fabric();
        }
        for (Kit kit : kits) {
            if (singleton.started.add(kit.getClass())) {
                kit.onStart(context.getApplicationContext());
            }
        }
        return singleton;
    }
}
