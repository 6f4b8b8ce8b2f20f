package com.dallera.laihuoleworker;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** What every test of the app's screens starts with: the stand-in server runs, and the user allows the permissions. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

    /** The stand-in server of this run. */
    protected static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = Screens.server();
    }

    @Before
    public void allowPermissions() {
        Screens.allowPermissions();
    }

    /** A test ends once the app's requests are answered, so that no answer reaches the next test. */
    @After
    public void answersArrive() throws Exception {
        Screens.settle();
    }
}
