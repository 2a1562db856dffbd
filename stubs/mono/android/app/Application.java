// Stand-in of the Mono (Xamarin.Android) runtime's Application base class: a plain Android
// Application.
package mono.android.app;

public class Application extends android.app.Application {
}
