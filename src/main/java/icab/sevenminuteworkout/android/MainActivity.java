/*
 * Connects the activity's full visible lifecycle (create, start, resume, stop, destroy) to managed
 * code in the Mono runtime. The static block registers five native entry points, the constructor
 * pairs the instance with its managed peer, and each lifecycle override only calls its native
 * counterpart. The order of these calls therefore comes entirely from Android. refList keeps
 * objects that the runtime adds reachable until they are cleared.
 */
package icab.sevenminuteworkout.android;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class MainActivity extends Activity implements IGCUserPeer {
    static final String __md_methods;
    ArrayList refList;

    // Registers the managed handlers of the native methods with the Mono runtime
    static {
        // Five newline-terminated entries, each giving a name, a JNI signature and a handler
        // getter; only onCreate takes an argument (a Bundle), and all return void.
        __md_methods = "n_onDestroy:()V:GetOnDestroyHandler\nn_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\nn_onResume:()V:GetOnResumeHandler\nn_onStart:()V:GetOnStartHandler\nn_onStop:()V:GetOnStopHandler\n";
        mono.android.Runtime.register("icab.sevenminuteworkout.android.MainActivity, icab.sevenminuteworkout.android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                MainActivity.class, __md_methods);
    }

    public MainActivity() throws Throwable {
        // Only activate the managed peer for this exact type, not for subclasses
        if (getClass() == MainActivity.class) {
            TypeManager.Activate("icab.sevenminuteworkout.android.MainActivity, icab.sevenminuteworkout.android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                    "", this, new Object[0]);
        }
    }

    @Override
    public void onDestroy() {
        // Android calls this last, after onStop, when the activity is finishing or being
        // recreated.
        n_onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        n_onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        // Runs after onStart and again each time the activity returns to the foreground, so the
        // managed handler may run many times per instance.
        n_onResume();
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

    private native void n_onDestroy();

    private native void n_onResume();

    private native void n_onStart();

    private native void n_onStop();
}
