/*
 * Tests the settings screen: the about page, feedback with a tag and photos, the version check
 * with download and install, the refusal when the version is not newer, and logging out. The
 * offered version comes from the server's seed JSON. offer rewrites it, and the @After hook
 * restores the seeded value. The hook also empties FileProvider's cached roots, reached by
 * reflection. Without this reset, one test's offer and file roots would reach the next. Settings
 * is opened either from the mine tab or on its own, and the version tests use the second way so
 * that no dialog from the main screen comes first.
 */
package com.dallera.laihuoleworker.wallet;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.content.FileProvider;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.ScreenTest;
import com.dallera.laihuoleworker.Screens;
import com.dallera.laihuoleworker.activity.AboutActivity;
import com.dallera.laihuoleworker.activity.MainActivity;
import com.dallera.laihuoleworker.activity.NewLoginActivity;
import com.dallera.laihuoleworker.activity.OneKeyShareActivity;
import com.dallera.laihuoleworker.activity.SettingActivity;
import com.dallera.laihuoleworker.service.DownLoadService;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.zhy.http.okhttp.OkHttpUtils;

import standin.LoginPaths;
import standin.WorkerWalletPaths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends ScreenTest {

    /** The version that the run's seed offers; a test that offers another has it put back after it. */
    private final String seededVersion = server.seed.getAsJsonObject("version").get("version").getAsString();

    private static Activity settings(String phone) throws Exception {
        // On the mine tab, the title bar's right-hand button opens settings.
        return Screens.fromMine(Screens.mineTab(phone), R.id.tv_title_right);
    }

    /** Settings alone, without the main tabs (which check the version themselves when they start). */
    private static Activity settingsAlone(String phone) throws Exception {
        Screens.login(phone);
        return Screens.start(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
    }

    @Test
    public void aboutOpensFromSettings() throws Exception {
        Activity settings = settings("13817000101");
        settings.findViewById(R.id.setting_about_ll).performClick();
        Activity about = Screens.start(Screens.next(settings));
        assertTrue(about instanceof AboutActivity);
        assertTrue(Screens.texts(about).contains("关于我们"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void feedbackWithATagAndPhotosIsStoredByTheServer() throws Exception {
        Activity settings = settings("13817000103");
        settings.findViewById(R.id.setting_feedback_ll).performClick();
        Activity feedback = Screens.start(Screens.next(settings));
        TextView tag = feedback.findViewById(R.id.tv_feedback_tag2);
        // The tag labels arrive from the server, so the test waits for the second label before
        // tapping it.
        Screens.waitFor(() -> "界面问题".contentEquals(tag.getText()));
        tag.performClick();
        Screens.idle();
        // three photos from the gallery, then no more
        GridView photos = feedback.findViewById(R.id.feedback_photo_gv);
        // Tapping the first grid cell opens the photo popup.
        photos.performItemClick(null, 0, 0);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.photo_sel).performClick();
        ArrayList<String> picked = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            File photo = new File(feedback.getCacheDir(), "feedback" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            picked.add(photo.getPath());
        }
        // Answers the picker with three file paths under "select_result".
        shadowOf(feedback).receiveResult(Screens.next(feedback), Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        // With three photos shown, the fourth cell is tapped again.
        photos.performItemClick(null, 3, 3);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.photo_sel).performClick();
        assertEquals("最多上传三张图片", ShadowToast.getTextOfLatestToast());
        // The limit is refused with a toast, and no picker is started.
        assertEquals(null, Screens.next(feedback));

        ((EditText) feedback.findViewById(R.id.et_feedback_content)).setText("记工页面字太小");
        // The counter counts characters: the seven-character text gives "7".
        assertEquals("7", ((TextView) feedback.findViewById(R.id.tv_feedback_inputsize)).getText().toString());
        feedback.findViewById(R.id.btn_feedback).performClick();
        // The screen closes at once; the server's answer comes later as a toast.
        assertTrue(feedback.isFinishing());
        Map<String, Map<String, Object>> stored = server.group(WorkerWalletPaths.class).feedbacks;
        Screens.waitFor(() -> "反馈成功".equals(ShadowToast.getTextOfLatestToast()));
        // Finds the stored feedback by its text. get throws if no such feedback was stored.
        Map<String, Object> mine = stored.values().stream().filter(f -> "记工页面字太小".equals(f.get("fbcontent"))).findFirst().get();
        // Tapping the second tag gives "t2," with a trailing comma.
        assertEquals("t2,", mine.get("tags"));
        List<String> images = (List<String>) mine.get("images");
        // Image paths are added as the uploads finish, so the test waits for all three.
        Screens.waitFor(() -> images.size() == 3);
        assertTrue(server.uploads.containsKey(images.get(0).substring(6)));
        assertEquals(LoginPaths.userByPhone(server, "13817000103").get("userid"), mine.get("userid"));
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedAndOpenedForInstalling() throws Exception {
        // The offered name is the app name followed by the version.
        offer("laihuoleworker1.2.0");
        Activity settings = settingsAlone("13817000104");
        settings.findViewById(R.id.setting_version_ll).performClick();
        Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup description = dialog.findViewById(R.id.ll_version_desc);
        // The description's text is the second-to-last child of the dialog's list.
        assertEquals("修复已知问题", ((TextView) description.getChildAt(description.getChildCount() - 2)).getText().toString());
        dialog.findViewById(R.id.btn_ok).performClick();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        // If pressing OK opened a second dialog, that one is confirmed too.
        if (again != dialog) {
            again.findViewById(R.id.btn_ok).performClick();
        }
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownLoadService.class.getName(), download.getComponent().getClassName());
        // Only the version part of the offered name is stored: "laihuoleworker1.2.0" becomes
        // "1.2.0".
        assertEquals("1.2.0", settings.getSharedPreferences("newVersion", 0).getString("newVersion", ""));

        // Clears FileProvider's cached roots so that they are built from this test's app.
        fileProviderRoots().clear();
        // Empties the pool, so the count at the end can only include the download's connection.
        OkHttpUtils.getOkHttpClient().connectionPool().evictAll();
        // The started service is only recorded, so it is run by hand with its intent.
        Robolectric.buildService(DownLoadService.class, download).create().startCommand(0, 1);
        Intent[] install = new Intent[1];
        // A lambda cannot assign a local variable, so the install intent is captured in a
        // one-element array.
        Screens.waitFor(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File apk = new File(settings.getCacheDir(), "laihuoleworker1.2.0.apk");
        // The downloaded apk in the cache holds what the server serves for that version name.
        assertTrue(new String(Files.readAllBytes(apk.toPath()), "UTF-8").contains("laihuoleworker1.2.0"));
        // through the client the app set up (its connection stays in that client's pool)
        assertEquals(1, OkHttpUtils.getOkHttpClient().connectionPool().connectionCount());
    }

    private void offer(String version) {
        // Changes the shared seed that the server answers the version check from.
        server.seed.getAsJsonObject("version").addProperty("version", version);
    }

    @After
    public void offerTheSeededVersion() throws ReflectiveOperationException {
        // Restores the seeded version so that the next test is offered it.
        offer(seededVersion);
        fileProviderRoots().clear();
    }

    /** FileProvider keeps the directories of the app that used it first for the process; each test has its own. */
    private static Map<?, ?> fileProviderRoots() throws ReflectiveOperationException {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        // The field is static, so it is read with a null instance. A renamed field throws
        // NoSuchFieldException.
        return (Map<?, ?>) roots.get(null);
    }

    @Test
    public void theSameVersionIsNotOffered() throws Exception {
        offer("laihuoleworker1.0");
        Activity settings = settingsAlone("13817000105");
        settings.findViewById(R.id.setting_version_ll).performClick();
        Screens.waitFor(() -> "已是最新版本！".equals(ShadowToast.getTextOfLatestToast()));
        // Null shows that no alert dialog was shown in this test.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void loggingOutForgetsTheUserAndShowsTheLogin() throws Exception {
        Activity main = Screens.mineTab("13817000106");
        assertEquals("设置", ((TextView) main.findViewById(R.id.tv_title_right)).getText().toString());
        Activity settings = Screens.fromMine(main, R.id.tv_title_right);
        settings.findViewById(R.id.setting_logout_ll).performClick();
        assertEquals("是否退出登录？", ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_massage)).getText().toString());
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_ok).performClick();
        Screens.idle(); // lets ButterKnife's click debouncing end, as time would

        // Confirming logout starts the new login screen and finishes both the main screen and
        // settings.
        assertEquals(NewLoginActivity.class.getName(), Screens.next(settings).getComponent().getClassName());
        assertTrue(main.isFinishing() && settings.isFinishing());
        // The stored user id is gone, so it reads back as "".
        assertEquals("", settings.getSharedPreferences("userID", 0).getString("userID", ""));
    }
}
