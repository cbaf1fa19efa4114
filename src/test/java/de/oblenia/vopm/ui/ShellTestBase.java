package de.oblenia.vopm.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import de.oblenia.vopm.backendstub.BackendServer;
import de.oblenia.vopm.controller.prefs.EncryptedSharedPrefController;
import de.oblenia.vopm.ui.activity.TabActivity_;

import butterknife.internal.DebouncingOnClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts screens as a user does, against the back-end stand-in, and ends them after each test. */
public abstract class ShellTestBase {

    /**
     * Every screen started in a test, ended in endScreens.
     */
    protected final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startBackend() {
        BackendServer.ensureStarted();
        BackendServer.reset();
        // Sticky events from an earlier test would otherwise reach screens that subscribe now.
        EventBus.getDefault().removeAllStickyEvents();
        // Off for every test. A test that needs the intro has to turn it back on.
        EncryptedSharedPrefController.getInstance().setShowIntro(false);
        // ButterKnife ignores clicks until a click of an earlier test, ended before its looper ran, is let through
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    @After
    public void endScreens() {
        for (ActivityController<?> controller : controllers) {
            // Each screen goes through pause, stop and destroy, in that order.
            controller.pause().stop().destroy();
        }
    }

    protected <T extends Activity> T start(Class<T> clazz, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(clazz, intent).setup();
        controllers.add(controller);
        // Idled so that work posted during setup has run before the test inspects the screen.
        idle();
        return controller.get();
    }

    /** The app from the launcher. */
    protected TabActivity_ launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher intent must open the tab screen, or this start would not be what a user
        // gets.
        assertTrue(launch.getComponent().getClassName().endsWith("TabActivity_"));
        return start(TabActivity_.class, launch);
    }

    /** The screen the activity started last, started. */
    protected <T extends Activity> T next(Activity from, Class<T> clazz) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // getNextStartedActivity returns null if nothing was started, so this also fails when no
        // screen was started.
        assertTrue(intent.getComponent().getClassName().equals(clazz.getName()));
        return start(clazz, intent);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main thread until the condition holds, for up to 10 s. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Checks every 50 ms. The deadline is tested before each idle, so a condition that never
        // holds fails after about 10 s.
        for (long end = System.currentTimeMillis() + 10000; !condition.call(); Thread.sleep(50)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
        }
        // One more idle after the condition holds, to run whatever it triggered.
        idle();
    }

    /** Waits until the list holds the number of rows, then lays them all out. */
    protected static List<View> rows(final RecyclerView list, final int count) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() == count;
            }
        });
        // 1080 by 20000 px gives enough height that all the rows in these tests get laid out, not
        // just the first screenful.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** Lets an app handle the intent, so resolveActivity finds it. */
    protected static void handled(Activity activity, Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        // A package other than the app's own, so resolveActivity returns a match for this intent.
        info.activityInfo.packageName = "other.app";
        info.activityInfo.name = "other.app.Handler";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(intent, info);
    }
}
