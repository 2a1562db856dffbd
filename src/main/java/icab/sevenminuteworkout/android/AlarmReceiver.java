/*
 * Passes Android broadcasts to managed code running in the Mono runtime. Loading the class binds
 * the native onReceive entry point to a managed handler, and the constructor pairs each new
 * receiver with its managed peer. Each delivered broadcast then goes straight to that native
 * method. The refList field lets the runtime keep Java objects reachable from this receiver.
 */
package icab.sevenminuteworkout.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class AlarmReceiver extends BroadcastReceiver implements IGCUserPeer {
    /**
     * Each newline-terminated entry gives a method name, its JNI signature and a handler getter;
     * here there is a single entry for a void method taking a Context and an Intent.
     */
    static final String __md_methods;
    ArrayList refList;

    // Registers the managed handlers of the native methods with the Mono runtime
    static {
        __md_methods = "n_onReceive:(Landroid/content/Context;Landroid/content/Intent;)V:GetOnReceive_Landroid_content_Context_Landroid_content_Intent_Handler\n";
        mono.android.Runtime.register("icab.sevenminuteworkout.android.AlarmReceiver, icab.sevenminuteworkout.android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                AlarmReceiver.class, __md_methods);
    }

    public AlarmReceiver() throws Throwable {
        // Only activate the managed peer for this exact type, not for subclasses
        if (getClass() == AlarmReceiver.class) {
            TypeManager.Activate("icab.sevenminuteworkout.android.AlarmReceiver, icab.sevenminuteworkout.android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                    "", this, new Object[0]);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        n_onReceive(context, intent);
    }

    @Override
    public void monodroidAddReference(Object reference) {
        // The list is created on the first add, so a receiver that is never given references never
        // allocates one.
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

    private native void n_onReceive(Context context, Intent intent);
}
