package quadetro.maps.school_maps;

import static org.junit.Assert.assertThrows;

import android.content.Intent;

import org.jasypt.exceptions.EncryptionOperationNotPossibleException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherStopsAtTheIntegrityCheck() throws Exception {
        MainAPP app = (MainAPP) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<?> launcher = Class.forName(launch.getComponent().getClassName());
        assertThrows(EncryptionOperationNotPossibleException.class,
                () -> Robolectric.buildActivity(launcher.asSubclass(android.app.Activity.class), launch).create());
    }
}
