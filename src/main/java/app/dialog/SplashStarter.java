/*
 * Runnable that calls splash.delayThenOpenMain when run, for code that schedules work as a
 * Runnable.
 */
package app.dialog;

import quadetro.maps.school_maps.activity_dialogss.SplashMain;

public class SplashStarter implements Runnable {
    public final SplashMain splash;

    public SplashStarter(SplashMain splashMain) {
        splash = splashMain;
    }

    public final void run() {
        splash.delayThenOpenMain();
    }
}
