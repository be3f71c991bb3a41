/*
 * Splash screen that starts App Center analytics, checks the package name, then either collects ad
 * consent or starts the ad SDK directly. Both paths end by starting a SplashStarter thread, and
 * delayThenOpenMain waits three seconds before replacing the splash with MainMain. startLoading
 * lets other classes holding a SplashMain run initAndStart, which marks GDPR as handled before
 * starting ads.
 */
package quadetro.maps.school_maps.activity_dialogss;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.dialog.GdprDialog;
import app.dialog.SplashConsentHandler;
import app.dialog.SplashStarter;

import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

import org.jasypt.encryption.pbe.StandardPBEStringEncryptor;

import quadetro.maps.school_maps.MainAPP;
import quadetro.maps.school_maps.R;

public class SplashMain extends AppCompatActivity {
    public b.f.a.b_2 consentForm;

    public static void startLoading(SplashMain activity) {
        activity.initAndStart();
    }

    /**
     * Does the same as the no-consent branch of onCreate, but first records that GDPR has been
     * handled.
     */
    public final void initAndStart() {
        GdprDialog.markGdprHandled(this);
        MainAPP.initAppodeal(this);
        new Thread(new SplashStarter(this)).start();
    }

    /**
     * Sleeps on the calling thread for 3000 ms, so it must not run on the UI thread; an interrupt
     * ends the wait early and the next screen still opens.
     */
    public void delayThenOpenMain() {
        try {
            Thread.sleep(3000);
        } catch (InterruptedException ignored) {
        }
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                // A splash that was left or recreated meanwhile opens nothing.
                if (!isFinishing() && !isDestroyed()) {
                    openMainMain();
                }
            }
        });
    }

    public void openMainMain() {
        startActivity(new Intent(this, MainMain.class));
        // finish removes the splash from the back stack, so Back from MainMain does not return
        // here.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashh);
        Application application = getApplication();
        Class[] analyticsServices = {Analytics.class, Crashes.class};

        AppCenter.start(application, "YOUR_APP_CENTER_SECRET", analyticsServices);

        StandardPBEStringEncryptor _obf = new StandardPBEStringEncryptor();
        _obf.setAlgorithm("PBEWithMD5AndDES");
        _obf.setPassword("YOUR_ENCRYPTION_PASSWORD");
        // Start-up stops unless the decoded value matches this package name
        if (!_obf.decrypt("g0Lkk5hrAHPWgDamKaMkTqEyCnnGVtHUagva/Fez6JLjEuXGjnlEdA==").equals(getPackageName())) {
            // throw null raises a NullPointerException, so onCreate stops before consent or ads
            // start.
            throw null;
        }
        // Consent is requested only while GDPR is pending; the handler receives both this activity
        // and the consent manager.
        if (GdprDialog.isGdprPending(this)) {
            final b.f.a.f_2 consentManager = b.f.a.f_2.a(this);
            final String APP_KEY = "YOUR_APPODEAL_APP_KEY";
            consentManager.a(APP_KEY, new SplashConsentHandler(this, consentManager));
        } else {
            MainAPP.initAppodeal(this);
            new Thread(new SplashStarter(this)).start();
        }
        MainAPP.reportEvent("SplashMain");
    }
}
