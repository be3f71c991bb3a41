package quadetro.maps.school_maps;

import static org.junit.Assert.assertThrows;

import android.content.Intent;

import org.jasypt.exceptions.EncryptionOperationNotPossibleException;
import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTest {
    @Test
    public void launcherStopsAtTheIntegrityCheck() throws Exception {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Class<?> launcher = Class.forName(launch.getComponent().getClassName());
        assertThrows(EncryptionOperationNotPossibleException.class,
                () -> Robolectric.buildActivity(launcher.asSubclass(android.app.Activity.class), launch).create());
    }
}
