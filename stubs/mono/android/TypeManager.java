// Stand-in of the Mono (Xamarin.Android) runtime's TypeManager: activating a managed peer is
// logged, as there is no managed side here.
package mono.android;

import android.util.Log;

import java.util.Arrays;

public class TypeManager {
    public static void Activate(String typeName, String signature, Object instance, Object[] args) {
        Log.i(Runtime.TAG, instance.getClass().getName() + " activated as " + typeName
                + ", signature \"" + signature + "\", args " + Arrays.toString(args));
    }
}
