/*
 * Checks the home-screen widget from end to end. The test logs in and posts one income entry of
 * 260, dated today, straight to the server. It then places a widget through Robolectric's
 * AppWidgetManager shadow, waits for the provider to fill in the figures, and follows a tap
 * through StartActivityService to LoginActivity. The field id carries the placed widget into the
 * @After hook, which sends the delete broadcast. A second test steps through WidgetGuidActivity's
 * pictures.
 */
package com.dallera.laihuoleworker.system;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.ScreenTest;
import com.dallera.laihuoleworker.Screens;
import com.dallera.laihuoleworker.activity.LoginActivity;
import com.dallera.laihuoleworker.activity.WidgetGuidActivity;
import com.dallera.laihuoleworker.receiver.TimerWidgetProvider;
import com.dallera.laihuoleworker.service.StartActivityService;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home-screen bill: placed on the home screen, the widget loads the user's diary figures and opens the app when tapped. */
public class WidgetTest extends ScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * JUnit makes a new instance for each test, so this is 0 unless the test placed a widget.
     */
    private int id;

    /** The user takes the widget off the home screen: the system tells the provider (it keeps its ids for the process). */
    @After
    public void removeWidget() {
        // A test that placed no widget has nothing to remove.
        if (id != 0) {
            // The intent is aimed at the provider class and carries the widget id, as the system's
            // delete broadcast would.
            app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).setClass(app, TimerWidgetProvider.class)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
            // Runs the queued broadcast so the provider handles it before the next test starts.
            Screens.idle();
        }
    }

    /**
     * The id must name a TextView inside the rendered widget view.
     */
    private static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    @Test
    public void theWidgetShowsTheUsersDiaryFiguresAndOpensTheAppWhenTapped() throws Exception {
        Screens.login("13818000011");
        // Reads the id that login stored. It is "" if nothing was stored.
        String userId = app.getSharedPreferences("userID", 0).getString("userID", "");
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        // Posts synchronously, so the entry exists before the widget asks for it. Closing the
        // response frees its connection.
        new OkHttpClient().newCall(new Request.Builder().url(Screens.server().url() + "api/Account/InsertAccountInfo2")
                .post(new FormBody.Builder().add("userid", userId).add("type", "1").add("money", "260")
                        .add("costgenerationdate", today).build()).build()).execute().close();

        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Creating the widget makes the provider run its update.
        id = widgets.createWidget(TimerWidgetProvider.class, R.layout.timer_widget);
        // The provider fills the figures in asynchronously. The view is looked up again on each
        // poll, so the latest update is read.
        Screens.waitFor(() -> text(widgets.getViewFor(id), R.id.tv_income_sum).contains("260"));
        View widget = widgets.getViewFor(id);
        // One income of 260 gives the same figure for the sum, the remainder and this month, with
        // two decimals: "260.00" after the escaped sign.
        assertEquals("\uffe5260.00", text(widget, R.id.tv_income_sum));
        assertEquals("\uffe5260.00", text(widget, R.id.tv_income_remaind));
        assertEquals("\uffe5260.00", text(widget, R.id.tv_income_thismonth));

        widget.findViewById(R.id.ll_widget).performClick();
        Screens.idle();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(StartActivityService.class.getName(), service.getComponent().getClassName());
        // The started service is only recorded, so the test runs it by hand with the intent it was
        // given (flags 0, start id 1).
        Robolectric.buildService(StartActivityService.class, service).create().startCommand(0, 1);
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen is told index 1.
        assertEquals(1, login.getIntExtra("index", 0));
    }

    @Test
    public void theGuideStepsThroughItsFourPictures() throws Exception {
        Activity guide = Screens.start(new Intent(app, WidgetGuidActivity.class));
        assertTrue(Screens.texts(guide).contains("桌面账单创建步骤"));
        // The first picture has no back button.
        assertFalse(Screens.texts(guide).contains("上一步"));
        // Three presses of next lead from the first picture to the fourth.
        for (int i = 0; i < 3; i++) {
            guide.findViewById(R.id.next).performClick();
        }
        assertFalse(Screens.texts(guide).contains("下一步"));
        // The last picture is identified by the resource it was created from.
        assertEquals(R.drawable.widget_guid4, shadowOf(((android.widget.ImageView) guide.findViewById(R.id.iv_widget_guid))
                .getDrawable()).getCreatedFromResId());
        guide.findViewById(R.id.last).performClick();
        assertTrue(Screens.texts(guide).containsAll(java.util.Arrays.asList("上一步", "下一步")));
    }
}
