/*
 * Starts the managed side of the application. When Android calls onCreate, it registers this
 * class's one native entry point with the Mono runtime and then hands control to it. There is no
 * constructor here that activates a managed peer.
 */
package icab.sevenminuteworkout.android;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.app.Application;

public class BaseApplication extends Application implements IGCUserPeer {
    static final String __md_methods;
    ArrayList refList;

    static {
        // A single entry: a void method with no arguments, mapped to its handler getter.
        __md_methods = "n_onCreate:()V:GetOnCreateHandler\n";
    }

    @Override
    public void onCreate() {
        // Registration is deferred until the Mono runtime is available
        mono.android.Runtime.register("icab.sevenminuteworkout.android.BaseApplication, icab.sevenminuteworkout.android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                BaseApplication.class, __md_methods);
        // This call must come after the register call, because registration is what binds this
        // native method.
        n_onCreate();
    }

    @Override
    public void monodroidAddReference(Object reference) {
        if (refList == null) {
            refList = new ArrayList<>();
        }
        refList.add(reference);
    }

    @Override
    public void monodroidClearReferences() {
        if (refList != null) {
            refList.clear();
        }
    }

    private native void n_onCreate();
}
