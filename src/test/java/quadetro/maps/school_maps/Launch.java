/*
 * Prints a summary of the app's real startup under Robolectric: the Application with its item
 * count, the launcher activity resolved from the package manager, and then the texts that activity
 * shows. If setup throws, it prints the exception and the first stack frame from the app's own
 * package.
 */
package quadetro.maps.school_maps;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/**
 * The start command, `mvn test -Dtest=Launch`: Robolectric creates the Application from the
 * manifest, this launches the launcher activity as Android would and prints what it shows, or
 * where its start stopped. The default test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() throws Exception {
        MainAPP app = (MainAPP) RuntimeEnvironment.getApplication();
        System.out.println("Application " + app.getClass().getName() + ": " + MainAPP.items.size() + " maps");
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("Launching " + intent.getComponent().getClassName());
        // The class is loaded by its name from the launch intent, and the intent is passed on so
        // the activity sees what Android would send.
        ActivityController<? extends Activity> launcher = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        try {
            launcher.setup();
        } catch (RuntimeException e) {
            System.out.println("Start stopped: " + e);
            // Frames are filtered to the quadetro package so the line points at app code, not at
            // framework frames.
            Arrays.stream(e.getStackTrace()).filter(frame -> frame.getClassName().startsWith("quadetro"))
                    .findFirst().ifPresent(frame -> System.out.println("  at " + frame));
        }
        printTexts(launcher.get().getWindow().getDecorView());
    }

    /**
     * Walks the view tree depth first. Every TextView, including subclasses such as Button, prints
     * its text; other leaf views print nothing.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView) {
            System.out.println("Shows: " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
