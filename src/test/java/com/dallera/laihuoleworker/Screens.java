package com.dallera.laihuoleworker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.dallera.laihuoleworker.activity.NewLoginActivity;
import com.dallera.laihuoleworker.http.Apn;
import com.zhy.http.okhttp.OkHttpUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import standin.LoginPaths;
import standin.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, shared by the start and the tests: grants the permissions a user allows, starts
 * the activities the app asks for, reads a screen's visible texts and saves it as a PNG.
 */
public final class Screens {

    private Screens() {
    }

    /** The user allows the permissions the app asks for; clicks are on. */
    public static void allowPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_SMS);
        try {
            openClickGuard();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * ButterKnife turns clicks off for a moment after each click (a static flag, turned back on by a post
     * to the main looper, which a test that ends right after a click never runs): clicks start on, as on a phone.
     */
    private static void openClickGuard() throws ReflectiveOperationException {
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the app's requests are answered and their answers have reached the screen. */
    public static void settle() throws Exception {
        waitFor(() -> OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        idle();
    }

    /** The stand-in server of this run; the app's setting points at it (call before the app uses Apn). */
    public static StandInServer server() {
        try {
            StandInServer server = StandInServer.shared();
            if (!Apn.SERVERURL.startsWith(server.url())) {
                // Apn was loaded before the server started (by a test that needs no server): point it here too
                Apn.SERVERURL = server.url() + "api/";
                Apn.SERVER_IWP = server.url() + "iwp/";
                Apn.WEBURL = server.url();
            }
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the main looper run (the app's HTTP answers arrive on it) until the condition holds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(10);
        }
    }

    /** Signs in through the login screen as a user would; returns the screen the app goes to. */
    public static Intent login(String phone) throws Exception {
        allowPermissions();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens an earlier step asked for are done with
        }
        final Activity login = start(new Intent(RuntimeEnvironment.getApplication(), NewLoginActivity.class));
        final Map<String, String> captchas = server().group(LoginPaths.class).captchas;
        ((EditText) login.findViewById(R.id.et_login_phonenumber)).setText(phone);
        login.findViewById(R.id.tv_login_code).performClick();
        waitFor(() -> captchas.containsKey(phone));
        ((EditText) login.findViewById(R.id.et_login_code)).setText(captchas.get(phone));
        login.findViewById(R.id.btn_login).performClick();
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = next(login)) != null);
        return next[0];
    }

    /** Starts the activity an intent names, as the system would, and lets it settle. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws ReflectiveOperationException {
        openClickGuard();
        // a phone without Huawei's OpenIDs service, which the Baidu statistics library asks for
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.uodis.opendevice.OPENIDS_SERVICE");
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * What the button of the form on the page the WebView loaded sends (Robolectric's WebView runs no script):
     * the page must hold the named field; the fields are those that its script and its user fill in.
     */
    public static Request pageForm(WebView web, String field, FormBody fields) throws Exception {
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        HttpUrl address = HttpUrl.get(shadowOf(web).getLastLoadedUrl());
        String page = answer(new Request.Builder().url(address).build());
        Matcher form = Pattern.compile("action='([^']+)'").matcher(page);
        assertTrue(page, form.find() && page.contains("name='" + field + "'"));
        return new Request.Builder().url(address.resolve(form.group(1))).post(fields).build();
    }

    /** The page or text that the server answers to the request. */
    public static String answer(Request request) throws IOException {
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /** The next activity the app started from this one, or null. */
    public static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The server's user of this phone, made before sign-in with a skill (钢筋工 if none yet), so sign-in leads to the main tabs. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> worker(String phone) {
        Map<String, Object> user = LoginPaths.userByPhone(server(), phone);
        List<String> skills = (List<String>) user.get("skills");
        if (skills.isEmpty()) {
            skills.add("101");
        }
        return user;
    }

    /** Signs in a worker with a skill and clicks a tab. */
    public static Activity tab(String phone, int tab) throws Exception {
        worker(phone);
        Activity main = start(login(phone));
        ((TabHost) main.findViewById(R.id.fth_main_tab)).getTabWidget().getChildTabViewAt(tab).performClick();
        idle();
        return main;
    }

    /** The main screen of a signed-in worker, on the mine tab. */
    public static Activity mineTab(String phone) throws Exception {
        return tab(phone, 4);
    }

    /** Clicks a row of the mine tab (again, as a user would, until the tab's data has come) and starts the screen it opens. */
    public static Activity fromMine(final Activity main, final int row) throws Exception {
        final Intent[] next = new Intent[1];
        waitFor(() -> {
            main.findViewById(row).performClick();
            return (next[0] = next(main)) != null;
        });
        return start(next[0]);
    }

    /** Texts of the TextViews (buttons and fields too) that are shown. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            CharSequence text = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window into target/screens/NAME.png. */
    public static File savePng(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
