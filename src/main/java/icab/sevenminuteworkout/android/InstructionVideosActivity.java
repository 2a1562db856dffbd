/*
 * Hands an activity's create, start and stop callbacks to managed code through native methods
 * registered with the Mono runtime when the class loads. Construction links each instance to its
 * managed peer. Each override is a pure relay, so all behaviour lives on the managed side. refList
 * pins Java objects for the runtime until they are cleared.
 */
package icab.sevenminuteworkout.android;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class InstructionVideosActivity extends Activity implements IGCUserPeer {
    static final String __md_methods;
    ArrayList refList;

    // Registers the managed handlers of the native methods with the Mono runtime
    static {
        // Three entries, one per line, in name, JNI signature and handler getter form: onCreate
        // takes a Bundle, while onStart and onStop take nothing.
        __md_methods = "n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\nn_onStart:()V:GetOnStartHandler\nn_onStop:()V:GetOnStopHandler\n";
        mono.android.Runtime.register("icab.sevenminuteworkout.android.InstructionVideosActivity, icab.sevenminuteworkout.android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                InstructionVideosActivity.class, __md_methods);
    }

    public InstructionVideosActivity() throws Throwable {
        // Only activate the managed peer for this exact type, not for subclasses
        if (getClass() == InstructionVideosActivity.class) {
            TypeManager.Activate("icab.sevenminuteworkout.android.InstructionVideosActivity, icab.sevenminuteworkout.android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                    "", this, new Object[0]);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The Bundle is null on a fresh start and non-null after a recreation; it is forwarded
        // without inspection.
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
        // This does nothing when nothing was ever added, since the list is then still null.
        if (refList != null) {
            refList.clear();
        }
    }

    private native void n_onCreate(Bundle savedInstanceState);

    private native void n_onStart();

    private native void n_onStop();
}
