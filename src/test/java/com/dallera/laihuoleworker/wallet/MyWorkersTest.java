/*
 * Tests the boss's my-workers screen against the server's user records and WorkerWalletPaths team
 * lists. Cases: adding a worker by phone, booking meals, dismissing him, the worker seeing his
 * boss, refusing a worker who is already in another team, and adding a new worker with real name
 * and ID photo. signIn stores the main activity in the static main. myWorkers opens the screen
 * from main and waits for the head count. menu fires a title-bar popup item, and addByPhone fills
 * in the add screen. The checks read the server's maps directly, and waits poll them until the
 * app's asynchronous requests arrive.
 */
package com.dallera.laihuoleworker.wallet;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.ScreenTest;
import com.dallera.laihuoleworker.Screens;
import com.dallera.laihuoleworker.activity.AddWorkerPhoneActivity;
import com.dallera.laihuoleworker.activity.MyWorkerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import standin.LoginPaths;
import standin.WorkerWalletPaths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyWorkersTest extends ScreenTest {

    /** A worker who has signed up and given his real name. */
    private static String certifiedWorker(String phone, String name) {
        // Writes realname and idcardno into the record that userByPhone returns, so the worker
        // counts as certified; returns his userid.
        Map<String, Object> worker = LoginPaths.userByPhone(server, phone);
        worker.put("realname", name);
        worker.put("idcardno", "110101199003071234");
        return (String) worker.get("userid");
    }

    /**
     * Set by signIn and read by myWorkers, so each test must sign in before it opens the screen.
     */
    private static Activity main;

    /** Signs in a boss whose face is enrolled (the mine tab opens my workers only then) and opens the mine tab. */
    private static void signIn(String phone) throws Exception {
        // Enrolment is set before the mine tab opens, because it decides whether the my-workers
        // row is offered.
        LoginPaths.userByPhone(server, phone).put("enrolled", true);
        main = Screens.mineTab(phone);
    }

    private static Activity myWorkers() throws Exception {
        Activity workers = Screens.fromMine(main, R.id.mine_worker_rl);
        // Waits until the head count shows, which means the worker list has been answered.
        Screens.waitFor(() -> ((TextView) workers.findViewById(R.id.tv_worker_numb)).getText().length() > 0);
        return workers;
    }

    /** Opens the title bar's menu and picks an item. */
    private static void menu(Activity workers, int item) {
        workers.findViewById(R.id.tv_title_right).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's listener with the chosen item; this runs the same handler as a tap on
        // the menu.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    /** The boss adds a worker by phone on the add screen. */
    private static Activity addByPhone(Activity workers, String phone) throws Exception {
        menu(workers, R.id.add);
        // Screens.next gives the intent the screen started next. It must be the add screen.
        Intent next = Screens.next(workers);
        assertEquals(AddWorkerPhoneActivity.class.getName(), next.getComponent().getClassName());
        Activity add = Screens.start(next);
        ((EditText) add.findViewById(R.id.et_worker_phone)).setText(phone);
        add.findViewById(R.id.bt_add_worker_phone).performClick();
        // Returns the add screen, so callers can follow what it opens next.
        return add;
    }

    @Test
    public void aBossAddsAWorkerBooksMealsAndDismissesHim() throws Exception {
        signIn("13817000201");
        String boss = (String) LoginPaths.userByPhone(server, "13817000201").get("userid");
        String worker = certifiedWorker("13817000202", "张三");
        // The list is held once and polled later, so the waits see the server's changes through
        // this same list.
        List<String> team = server.group(WorkerWalletPaths.class).team(boss);

        Activity workers = myWorkers();
        assertEquals("0人", ((TextView) workers.findViewById(R.id.tv_worker_numb)).getText().toString());
        addByPhone(workers, "13817000202");
        // The add screen gives no result to wait on, so the test waits for the server's team
        // instead.
        Screens.waitFor(() -> team.contains(worker));

        // The screen is opened again so it reloads the team.
        workers = myWorkers();
        // The lambdas below need a variable that does not change, and workers is reassigned.
        Activity shown = workers;
        Screens.waitFor(() -> Screens.texts(shown).contains("张三"));
        assertEquals("1人", ((TextView) workers.findViewById(R.id.tv_worker_numb)).getText().toString());

        menu(workers, R.id.set);
        EditText meals = ShadowDialog.getLatestDialog().findViewById(R.id.et_dinning_numb);
        // The meal dialog opens with 2 filled in, and submitting it keeps that number.
        assertEquals("2", meals.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit_lunch).performClick();
        Screens.waitFor(() -> "2人".contentEquals(((TextView) shown.findViewById(R.id.tv_order_numb)).getText()));
        // The server records the boss's booking as 2.
        assertEquals(2, (int) server.group(WorkerWalletPaths.class).cooks.get(boss));
        // Cancelling brings the order count back to 0.
        menu(workers, R.id.cancle);
        Screens.waitFor(() -> "0人".contentEquals(((TextView) shown.findViewById(R.id.tv_order_numb)).getText()));

        RecyclerView list = workers.findViewById(R.id.rv_worker);
        Screens.waitFor(() -> list.getChildCount() == 1);
        // Dismissing the only row empties the team on the server, sets the head count to 0 and
        // removes the name.
        list.getChildAt(0).findViewById(R.id.tv_dismiss).performClick();
        Screens.waitFor(() -> "0人".contentEquals(((TextView) shown.findViewById(R.id.tv_worker_numb)).getText()));
        assertTrue(team.isEmpty());
        Screens.waitFor(() -> !Screens.texts(shown).contains("张三"));
    }

    @Test
    public void aWorkerAddedByABossSeesHimUnderMyBoss() throws Exception {
        signIn("13817000221");
        String boss = (String) LoginPaths.userByPhone(server, "13817000221").get("userid");
        String worker = certifiedWorker("13817000222", "王二");
        addByPhone(myWorkers(), "13817000222");
        Screens.waitFor(() -> server.group(WorkerWalletPaths.class).team(boss).contains(worker));

        // the worker signs in on his own phone
        RuntimeEnvironment.getApplication().getSharedPreferences("userID", 0).edit().clear().commit();
        // With the stored id cleared, the worker signs in and opens his my-boss screen.
        Activity myBoss = Screens.fromMine(Screens.mineTab("13817000222"), R.id.mine_boss_rl);
        // The contact shown is the boss's phone number.
        Screens.waitFor(() -> "13817000221".contentEquals(((TextView) myBoss.findViewById(R.id.tv_contact)).getText()));
    }

    @Test
    public void aWorkerInAnotherTeamIsNotTakenOver() throws Exception {
        String worker = certifiedWorker("13817000212", "李四");
        String first = (String) LoginPaths.userByPhone(server, "13817000213").get("userid");
        // The worker is put into another boss's team on the server before the new boss signs in.
        server.group(WorkerWalletPaths.class).team(first).add(worker);
        signIn("13817000211");
        String boss = (String) LoginPaths.userByPhone(server, "13817000211").get("userid");

        addByPhone(myWorkers(), "13817000212");
        // A refusal leaves nothing to wait for, so the test sleeps briefly and then idles, giving
        // the request and its callback time to finish.
        Thread.sleep(500);
        Screens.idle();

        // The first team still holds exactly this worker, and the new boss gets nobody.
        assertEquals(Collections.singletonList(worker), server.group(WorkerWalletPaths.class).team(first));
        assertTrue(server.group(WorkerWalletPaths.class).team(boss).isEmpty());
        Activity workers = myWorkers();
        assertEquals("0人", ((TextView) workers.findViewById(R.id.tv_worker_numb)).getText().toString());
    }
    @Test
    public void aNewWorkerIsAddedWithRealNameAndIdPhoto() throws Exception {
        signIn("13817000301");
        String boss = (String) LoginPaths.userByPhone(server, "13817000301").get("userid");
        // The phone number belongs to no one yet, so the add screen goes on to the real-name
        // screen.
        Activity phone = addByPhone(myWorkers(), "13817000302");
        Intent[] next = new Intent[1];
        // A lambda cannot assign a local variable, so the intent is captured in a one-element
        // array.
        Screens.waitFor(() -> (next[0] = Screens.next(phone)) != null);
        assertEquals("13817000302", next[0].getStringExtra("phonenumber"));
        Activity real = Screens.start(next[0]);
        ((EditText) real.findViewById(R.id.et_worker_realname)).setText("周七");
        ((EditText) real.findViewById(R.id.et_worker_identify)).setText("11010519491231002X");

        // the gallery gives a photo, the crop screen writes it where it was asked to
        real.findViewById(R.id.certification_upload_riv).performClick();
        // The upload picture opens a popup; photo_sel chooses the gallery.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.photo_sel).performClick();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "id.png");
        // A 60 by 40 blue PNG in the cache plays the picked photo.
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent gallery = Screens.next(real);
        // Answers the gallery request with the photo file's uri.
        shadowOf(real).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = Screens.next(real);
        Uri output = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // The app then starts the crop screen with an output uri. The test writes the photo there
        // itself, then returns that uri as the crop screen's result.
        Files.copy(photo.toPath(), new File(output.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(real).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));

        real.findViewById(R.id.bt_add_worker_infrom).performClick();
        // The screen finishes only after the server has answered.
        Screens.waitFor(real::isFinishing);
        assertEquals("添加工人成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> worker = LoginPaths.userByPhone(server, "13817000302");
        assertEquals("周七", worker.get("realname"));
        // The first six characters of idcardimage are dropped, and the rest must be a key of
        // server.uploads.
        assertTrue(server.uploads.containsKey(worker.get("idcardimage").toString().substring(6)));
        // The new worker is the only member of the boss's team.
        assertEquals(Collections.singletonList(worker.get("userid")), server.group(WorkerWalletPaths.class).team(boss));
    }
}
