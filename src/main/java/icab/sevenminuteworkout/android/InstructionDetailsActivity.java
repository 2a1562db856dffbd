/*
 * Relays an activity's onCreate, onStart and onStop callbacks to native methods that the Mono
 * runtime binds to managed handlers. The static block registers those handlers before any instance
 * exists, and the constructor then links each instance to a managed peer. The Java side keeps no
 * state of its own except refList, a lazily built list that keeps objects reachable for the
 * runtime.
 */
package icab.sevenminuteworkout.android;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class InstructionDetailsActivity extends Activity implements IGCUserPeer {
    static final String __md_methods;
    ArrayList refList;

    // Registers the managed handlers of the native methods with the Mono runtime
    static {
        // The three entries match the three native methods below by name and signature; onCreate
        // takes a Bundle and the other two take nothing.
        __md_methods = "n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\nn_onStart:()V:GetOnStartHandler\nn_onStop:()V:GetOnStopHandler\n";
        mono.android.Runtime.register("icab.sevenminuteworkout.android.InstructionDetailsActivity, icab.sevenminuteworkout.android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                InstructionDetailsActivity.class, __md_methods);
    }

    public InstructionDetailsActivity() throws Throwable {
        // Only activate the managed peer for this exact type, not for subclasses
        if (getClass() == InstructionDetailsActivity.class) {
            TypeManager.Activate("icab.sevenminuteworkout.android.InstructionDetailsActivity, icab.sevenminuteworkout.android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                    "", this, new Object[0]);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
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
        // The list is made on first use. Duplicates and nulls are stored as given, and within this
        // class only monodroidClearReferences removes entries, dropping all of them at once.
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
