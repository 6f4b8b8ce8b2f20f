// Stand-in for the Mob SDK's MobApplication (com.mob, not served by any registry here): a plain Application.
package com.mob;

import android.app.Application;

public class MobApplication extends Application {
}
