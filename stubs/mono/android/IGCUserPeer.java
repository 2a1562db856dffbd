// Stand-in of the Mono (Xamarin.Android) runtime's IGCUserPeer, which the runtime's GC bridge calls
// on every Java peer: only the members that the peers implement.
package mono.android;

public interface IGCUserPeer {
    void monodroidAddReference(Object reference);

    void monodroidClearReferences();
}
