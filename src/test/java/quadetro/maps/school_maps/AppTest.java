/*
 * Base class for the Robolectric tests. After each test it empties MainAPP.items and sets
 * MainAPP.thisIndex back to -1. It also gives subclasses the running MainAPP, a way to run
 * everything queued on the main looper, and the resource id an ImageView's drawable was created
 * from.
 */
package quadetro.maps.school_maps;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Robolectric keeps MainAPP's static state between tests, while it creates the app anew for each. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @After
    public void forgetTheApp() {
        MainAPP.items.clear();
        MainAPP.thisIndex = -1;
    }

    static MainAPP app() {
        return (MainAPP) RuntimeEnvironment.getApplication();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int shownDrawable(ImageView image) {
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }
}
