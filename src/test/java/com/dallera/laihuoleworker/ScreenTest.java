package com.dallera.laihuoleworker;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What every test of the app's screens starts with: the stand-in server runs, and the user allows the permissions. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

    @BeforeClass
    public static void startServer() {
        Screens.server();
    }

    @Before
    public void allowPermissions() {
        Screens.allowPermissions();
    }
}
