/*
 * Forwards the create, start and stop lifecycle callbacks of an Android activity to managed code
 * in the Mono runtime. Loading the class registers the three native entry points, and the
 * constructor attaches a managed peer. Each override then passes its call and arguments unchanged
 * to the matching native method. refList holds the objects the runtime asks this activity to keep
 * reachable.
 */
package icab.sevenminuteworkout.android;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class FinishedActivity extends Activity implements IGCUserPeer {
    static final String __md_methods;
    ArrayList refList;

    // Registers the managed handlers of the native methods with the Mono runtime
    static {
        // There are three newline-separated entries, each giving a name, a JNI signature and a
        // handler getter; only onCreate takes an argument, a Bundle, and all three return void.
        __md_methods = "n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\nn_onStart:()V:GetOnStartHandler\nn_onStop:()V:GetOnStopHandler\n";
        mono.android.Runtime.register("icab.sevenminuteworkout.android.FinishedActivity, icab.sevenminuteworkout.android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                FinishedActivity.class, __md_methods);
    }

    public FinishedActivity() throws Throwable {
        // Only activate the managed peer for this exact type, not for subclasses
        if (getClass() == FinishedActivity.class) {
            TypeManager.Activate("icab.sevenminuteworkout.android.FinishedActivity, icab.sevenminuteworkout.android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                    "", this, new Object[0]);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // savedInstanceState is null on a first launch and holds the saved state when Android
        // recreates the activity; it reaches managed code as it is.
        n_onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        n_onStart();
    }

    @Override
    public void onStop() {
        n_onStop();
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

    private native void n_onCreate(Bundle savedInstanceState);

    private native void n_onStart();

    private native void n_onStop();
}
