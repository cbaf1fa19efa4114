/*
 * start drives the whole run. It starts the server, then resolves and launches the app's launcher
 * activity. It pumps the main looper until listFilled finds a filled visible list. Next it prints
 * and dismisses the intro when present, prints the screen's texts through print and collectTexts,
 * and renders the decor view to a PNG. listFilled and collectTexts both walk the view tree depth
 * first from the decor view, with each parent visited before its children in child order.
 */
package de.oblenia.vopm;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.oblenia.vopm.R;
import de.oblenia.vopm.backendstub.BackendServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): boots the app as Android would under Robolectric, its host here,
 * against the back-end stand-in, then prints the texts of the first screen and writes a PNG of it.
 * Not a test: its name keeps it out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppLauncher {

    @Test
    public void start() throws Exception {
        // Started before the activity is built, so that requests sent during setup can reach it.
        BackendServer.ensureStarted();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher class comes from the manifest's launch intent, so the run follows whichever
        // activity the app declares as its entry.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and visible, so its first
        // fragments exist before polling begins.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        View root = activity.getWindow().getDecorView();
        // the first screen has loaded when a list on it holds rows (or ten seconds have passed)
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end && !listFilled(root); ) {
            // Idling runs tasks posted to the main thread, such as main-thread EventBus
            // deliveries. The sleep gives background threads time to answer.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // About half a second more of the same, so updates that follow the first rows can land
        // before the screen is read.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        FragmentManager fragments = ((FragmentActivity) activity).getSupportFragmentManager();
        if (fragments.getBackStackEntryCount() > 0) {
            // the intro lies over the first screen on the first start: read it, then close it with Back
            print("== intro, shown once", fragments.findFragmentById(R.id.intro_container).getView());
            activity.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
        }
        print("== " + activity.getTitle() + " (" + launcher.getSimpleName() + ")", root);
        // Sized to the decor view, which the Config qualifiers set to 360 x 640 dp at xxhdpi,
        // three pixels per dp: about 1080 x 1920 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist,
        // or FileOutputStream throws.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen written to " + png.getAbsolutePath());
    }

    private static void print(String heading, View root) {
        System.out.println(heading);
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        for (String text : texts) {
            System.out.println(text);
        }
    }

    private static boolean listFilled(View view) {
        // A shown RecyclerView answers for its whole subtree. One that is not shown falls through
        // and is searched like any other ViewGroup.
        if (view instanceof RecyclerView && view.isShown()) {
            RecyclerView.Adapter<?> adapter = ((RecyclerView) view).getAdapter();
            return adapter != null && adapter.getItemCount() > 0;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (listFilled(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        // EditText and Button are TextViews too, so their texts are collected. The visible-rect
        // check drops views that lie fully off screen or are clipped away.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0
                && view.getGlobalVisibleRect(new Rect())) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
