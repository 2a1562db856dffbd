/*
 * Decides inside a WebView whether the app handles a URL itself or lets the page load, by
 * delegating that choice to managed code in the Mono runtime. Class loading registers the one
 * native entry point, and construction attaches a managed peer. refList keeps objects the runtime
 * adds reachable from this client until they are cleared.
 */
package icab.sevenminuteworkout.android;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class WebClient extends WebViewClient implements IGCUserPeer {
    static final String __md_methods;
    ArrayList refList;

    // Registers the managed handlers of the native methods with the Mono runtime
    static {
        // One entry: shouldOverrideUrlLoading taking a WebView and a String and returning a
        // boolean (Z), with its handler getter.
        __md_methods = "n_shouldOverrideUrlLoading:(Landroid/webkit/WebView;Ljava/lang/String;)Z:GetShouldOverrideUrlLoading_Landroid_webkit_WebView_Ljava_lang_String_Handler\n";
        mono.android.Runtime.register("icab.sevenminuteworkout.android.WebClient, icab.sevenminuteworkout.android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                WebClient.class, __md_methods);
    }

    public WebClient() throws Throwable {
        // Only activate the managed peer for this exact type, not for subclasses
        if (getClass() == WebClient.class) {
            TypeManager.Activate("icab.sevenminuteworkout.android.WebClient, icab.sevenminuteworkout.android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                    "", this, new Object[0]);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The managed result is returned as it is: true tells the WebView not to load the URL
        // itself, and false lets it load normally.
        return n_shouldOverrideUrlLoading(view, url);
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

    private native boolean n_shouldOverrideUrlLoading(WebView view, String url);
}
