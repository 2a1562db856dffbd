/*
 * Listens for ad events from the Google Mobile Ads library and sends the ad-closed event to
 * managed code in the Mono runtime. Loading the class registers the native entry point, and the
 * constructor attaches a managed peer. Other AdListener callbacks keep the library's default
 * behaviour.
 */
package icab.sevenminuteworkout.android;

import com.google.android.gms.ads.AdListener;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class WorkoutAdListener extends AdListener implements IGCUserPeer {
    static final String __md_methods;
    ArrayList refList;

    // Registers the managed handlers of the native methods with the Mono runtime
    static {
        // A single entry for a void method with no arguments, mapped to its handler getter.
        __md_methods = "n_onAdClosed:()V:GetOnAdClosedHandler\n";
        mono.android.Runtime.register("icab.sevenminuteworkout.android.WorkoutAdListener, icab.sevenminuteworkout.android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                WorkoutAdListener.class, __md_methods);
    }

    public WorkoutAdListener() throws Throwable {
        // Only activate the managed peer for this exact type, not for subclasses
        if (getClass() == WorkoutAdListener.class) {
            TypeManager.Activate("icab.sevenminuteworkout.android.WorkoutAdListener, icab.sevenminuteworkout.android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                    "", this, new Object[0]);
        }
    }

    @Override
    public void onAdClosed() {
        // Called by the ads library when an ad is closed; no arguments are passed, and the event
        // goes straight to managed code.
        n_onAdClosed();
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

    private native void n_onAdClosed();
}
