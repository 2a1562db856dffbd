/*
 * Forwards three activity callbacks to managed code in the Mono runtime: creation, results
 * returned from activities this one started, and destruction. Class loading registers the native
 * entry points, and the constructor binds each instance to its managed peer. Every override passes
 * its arguments unchanged to the native method of the same name. refList holds objects the runtime
 * pins to this activity.
 */
package icab.sevenminuteworkout.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class SettingsActivity extends Activity implements IGCUserPeer {
    static final String __md_methods;
    ArrayList refList;

    // Registers the managed handlers of the native methods with the Mono runtime
    static {
        // Three entries: onCreate taking a Bundle, onActivityResult taking two ints (II) and an
        // Intent, and onDestroy taking nothing; all three return void.
        __md_methods = "n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\nn_onActivityResult:(IILandroid/content/Intent;)V:GetOnActivityResult_IILandroid_content_Intent_Handler\nn_onDestroy:()V:GetOnDestroyHandler\n";
        mono.android.Runtime.register("icab.sevenminuteworkout.android.SettingsActivity, icab.sevenminuteworkout.android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                SettingsActivity.class, __md_methods);
    }

    public SettingsActivity() throws Throwable {
        // Only activate the managed peer for this exact type, not for subclasses
        if (getClass() == SettingsActivity.class) {
            TypeManager.Activate("icab.sevenminuteworkout.android.SettingsActivity, icab.sevenminuteworkout.android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                    "", this, new Object[0]);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        n_onCreate(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is the code given when this activity started the other one, resultCode is
        // the status it returned, and data may be null when no Intent came back; all three go to
        // managed code as received.
        n_onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        n_onDestroy();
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

    private native void n_onActivityResult(int requestCode, int resultCode, Intent data);

    private native void n_onCreate(Bundle savedInstanceState);

    private native void n_onDestroy();
}
