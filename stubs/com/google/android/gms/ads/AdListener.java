// Stand-in of the ads SDK's AdListener, which no registry here serves: only the callback that
// the peers override, doing nothing by default.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
