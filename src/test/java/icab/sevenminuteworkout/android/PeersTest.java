/*
 * Drives the app's Android components through Robolectric and checks, for each callback, that a
 * matching line reached the log under the "monodroid" tag. Every assertion goes through reached(),
 * which counts log lines by prefix. Most checks expect exactly one, so a callback forwarded twice
 * fails just as one never forwarded does. The log is the only state the tests read, apart from
 * activity state and the peer's reference list.
 */
package icab.sevenminuteworkout.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Each job of the peers, as Android calls them, asserted on what reached the runtime's log. */
@RunWith(RobolectricTestRunner.class)
public class PeersTest {
    /**
     * The application Robolectric builds from the manifest; the first test asserts it is a
     * BaseApplication.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** How many runtime log lines begin with this peer's text (the package left out). */
    private static long reached(String text) {
        // Prefix match after the package is prepended, so reached("MainActivity.n_onStop ->
        // GetOnStopHandler []") counts lines beginning
        // "icab.sevenminuteworkout.android.MainActivity.n_onStop -> GetOnStopHandler []".
        return ShadowLog.getLogsForTag("monodroid").stream()
                .filter(item -> item.msg.startsWith("icab.sevenminuteworkout.android." + text)).count();
    }

    @Test
    public void appStartForwardsOnCreateOfTheManifestApplication() {
        assertTrue(app instanceof BaseApplication);
        // Robolectric creates the application once before the test runs, so its onCreate is seen
        // once.
        assertEquals(1, reached("BaseApplication.n_onCreate -> GetOnCreateHandler []"));
    }

    @Test
    public void mainScreenForwardsItsWholeLifecycle() {
        // Resolved from the manifest's launcher entry, which must name MainActivity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        Bundle saved = new Bundle();
        saved.putString("workout", "kept");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch)
                .create(saved).start().resume().pause().stop().destroy();
        assertTrue(controller.get().isDestroyed());
        assertEquals(1, reached("MainActivity activated as icab.sevenminuteworkout.android.MainActivity,"));
        // The logged arguments include the Bundle's toString, so this matches only if the same
        // saved Bundle passed to create(saved) reached the handler.
        assertEquals(1, reached("MainActivity.n_onCreate -> GetOnCreate_Landroid_os_Bundle_Handler [" + saved + "]"));
        // The call name is the assertion message, so a failure shows which lifecycle step was not
        // forwarded.
        for (String call : List.of("Start", "Resume", "Stop", "Destroy")) {
            assertEquals(call, 1, reached("MainActivity.n_on" + call + " -> GetOn" + call + "Handler []"));
        }
    }

    @Test
    public void backPressOnWorkoutScreenReachesRuntimeWhichFinishesIt() {
        // setup() runs create, start and resume, so onStart has been forwarded before the key
        // events.
        WorkoutActivity activity = Robolectric.buildActivity(WorkoutActivity.class).setup().get();
        // Only the prefix up to the arrow is pinned here; the handler name is not checked.
        assertEquals(1, reached("WorkoutActivity.n_onStart -> "));
        // Both key events are sent because Activity handles the back key on its up event after the
        // down event.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(1, reached("WorkoutActivity.n_onBackPressed -> GetOnBackPressedHandler []"));
        // The forwarded call ends by invoking Activity.onBackPressed, which finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherScreensForwardCreateStartAndStop() {
        for (Class<? extends Activity> screen : List.of(FinishedActivity.class, InstructionDetailsActivity.class,
                InstructionVideosActivity.class)) {
            Robolectric.buildActivity(screen, new Intent(app, screen)).create().start().stop();
            String peer = screen.getSimpleName();
            // create() without a Bundle passes null, which the log shows as "[null]".
            assertEquals(peer, 1, reached(peer + ".n_onCreate -> GetOnCreate_Landroid_os_Bundle_Handler [null]"));
            assertEquals(peer, 1, reached(peer + ".n_onStart -> GetOnStartHandler []"));
            assertEquals(peer, 1, reached(peer + ".n_onStop -> GetOnStopHandler []"));
        }
    }

    @Test
    public void settingsScreenPassesActivityResultsThroughUnchanged() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity activity = controller.get();
        Intent request = new Intent(activity, WorkoutActivity.class);
        Intent data = new Intent("icab.RESULT");
        // Two requests with codes 7 and 8 let each result be told apart in the log.
        activity.startActivityForResult(request, 7);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, data);
        activity.startActivityForResult(request, 8);
        shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
        controller.destroy();
        String handler = "SettingsActivity.n_onActivityResult -> GetOnActivityResult_IILandroid_content_Intent_Handler ";
        // RESULT_OK is -1, so the line reads "[7, -1, " then the data Intent's toString;
        // RESULT_CANCELED (0) with null data gives "[8, 0, null]".
        assertEquals(1, reached(handler + "[7, -1, " + data + "]"));
        assertEquals(1, reached(handler + "[8, 0, null]"));
        assertEquals(1, reached("SettingsActivity.n_onDestroy -> GetOnDestroyHandler []"));
    }

    @Test
    public void alarmBroadcastReachesRuntimeWithItsIntent() {
        Intent alarm = new Intent("icab.ALARM").setClass(app, AlarmReceiver.class).putExtra("workout", 1);
        app.sendBroadcast(alarm);
        // Delivery is queued on the main looper; idling it runs onReceive before counting.
        shadowOf(Looper.getMainLooper()).idle();
        // The Context argument's text is not pinned, so only the prefix and the trailing Intent
        // are matched.
        long received = ShadowLog.getLogsForTag("monodroid").stream().filter(item -> item.msg.startsWith(
                "icab.sevenminuteworkout.android.AlarmReceiver.n_onReceive -> GetOnReceive_Landroid_content_Context_Landroid_content_Intent_Handler [")
                && item.msg.endsWith(", " + alarm + "]")).count();
        assertEquals(1, received);
    }

    @Test
    public void linkQuestionReachesRuntimeAndGetsWebViewClientsAnswer() throws Throwable {
        WebView view = new WebView(app);
        view.setWebViewClient(new WebClient());
        String url = "https://example.org/videos";
        boolean answer = shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url);
        // The answer must equal a plain WebViewClient's, since the forwarded call returns the base
        // method's result.
        assertEquals(new WebViewClient().shouldOverrideUrlLoading(view, url), answer);
        assertEquals(1, reached("WebClient.n_shouldOverrideUrlLoading -> "
                + "GetShouldOverrideUrlLoading_Landroid_webkit_WebView_Ljava_lang_String_Handler [" + view + ", " + url + "]"));
    }

    @Test
    public void adClosedReachesRuntime() throws Throwable {
        // Built directly, with no activity or context, then called as the ads SDK would.
        new WorkoutAdListener().onAdClosed();
        assertEquals(1, reached("WorkoutAdListener.n_onAdClosed -> GetOnAdClosedHandler []"));
    }

    @Test
    public void referencesAreHeldUntilClearedAndTheListIsMadeOnFirstAdd() throws Throwable {
        WorkoutAdListener peer = new WorkoutAdListener();
        // Clearing before any add leaves refList null, as the list is only made on the first add.
        peer.monodroidClearReferences();
        assertNull(peer.refList);
        Object first = new Object();
        Object second = new Object();
        peer.monodroidAddReference(first);
        peer.monodroidAddReference(second);
        assertEquals(List.of(first, second), peer.refList);
        peer.monodroidClearReferences();
        // Clearing after adds empties the list instead of setting it back to null.
        assertEquals(List.of(), peer.refList);
        peer.monodroidAddReference(second);
        assertEquals(List.of(second), peer.refList);
    }

    @Test
    public void aSubclassOfAPeerIsNotActivated() throws Throwable {
        // Counts every line under the tag, so any activation logged by the anonymous subclass
        // below changes the size.
        int before = ShadowLog.getLogsForTag("monodroid").size();
        new WebClient() {
        };
        assertEquals(before, ShadowLog.getLogsForTag("monodroid").size());
    }
}
