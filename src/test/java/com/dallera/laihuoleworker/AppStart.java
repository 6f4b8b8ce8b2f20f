package com.dallera.laihuoleworker;

import android.app.Activity;
import android.content.Intent;

import com.dallera.laihuoleworker.activity.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (see README): launches SplashActivity as a phone would, follows each activity the app
 * itself starts, prints each screen's visible texts and saves a PNG of it under target/screens/.
 * Not in the normal test run (its path is the one SplashToLoginTest checks); run it with
 * mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @BeforeClass
    public static void startServer() {
        System.out.println("== stand-in server at " + Screens.server().url());
    }

    @Test
    public void start() throws Exception {
        Screens.allowPermissions();
        Intent intent = new Intent(android.content.Intent.ACTION_MAIN)
                .setClassName("com.dallera.laihuoleworker", SplashActivity.class.getName());
        for (int screen = 1; intent != null && screen <= 10; screen++) {
            Activity activity = Screens.start(intent);
            String name = activity.getClass().getSimpleName();
            System.out.println("== " + name + " -> " + Screens.savePng(activity, screen + "-" + name));
            for (String text : Screens.texts(activity)) {
                System.out.println("   " + text);
            }
            intent = Screens.next(activity);
            if (intent != null && intent.getComponent() == null) {
                System.out.println("== leaves the app: " + intent);
                intent = null;
            }
        }
    }
}
