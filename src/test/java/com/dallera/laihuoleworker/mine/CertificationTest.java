/*
 * Drives the worker's identity-certification screens end to end and checks both what the screens
 * show and what the server recorded. Screens.worker hands back the server's user map, so a test
 * seeds fields on it before opening a screen and reads the server's changes from it afterwards.
 * Two form variants are covered. The first is a one-page form that submits name, ID number and ID
 * photo together. The second is an older two-step form whose second screen uploads further
 * certificate photos through the multi-image selector. Refusals are checked both from local
 * validation toasts and from server replies.
 */
package com.dallera.laihuoleworker.mine;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.ScreenTest;
import com.dallera.laihuoleworker.Screens;
import com.dallera.laihuoleworker.activity.CertificationActivity;
import com.dallera.laihuoleworker.activity.CertificationActivity1;
import com.dallera.laihuoleworker.activity.CertificationLastActivity;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import me.nereo.multi_image_selector.MultiImageSelector;
import standin.MinePaths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CertificationTest extends ScreenTest {

    /**
     * Filters the server's certificate records down to one user and one type. As the assertions
     * show, type "1" holds the ID photo and type "0" holds the extra certificate photos. The match
     * calls equals on the map's userid, so the user map must already carry one.
     */
    static List<Map<String, Object>> certificates(Map<String, Object> user, String type) {
        return Screens.server().group(MinePaths.class).certificates.stream()
                .filter(c -> user.get("userid").equals(c.get("userid")) && type.equals(c.get("type"))).collect(Collectors.toList());
    }

    /**
     * Starts a certification screen, types the name and ID number into the two given field ids,
     * and returns the started activity. For CertificationActivity1 it first waits until the name
     * field shows the realname seeded on the user, because that form fills the name in from its
     * own load. Typing before that point could be replaced by the loaded value, and a caller that
     * seeds no realname would wait forever.
     */
    private static Activity typed(Intent screen, int name, int idcard, String number) throws Exception {
        Activity activity = Screens.start(screen);
        EditText nameField = (EditText) activity.findViewById(name);
        if (activity instanceof CertificationActivity1) {
            Screens.waitFor(() -> "李四".contentEquals(nameField.getText()));
        }
        nameField.setText("李四");
        ((EditText) activity.findViewById(idcard)).setText(number);
        return activity;
    }

    @Test
    public void theWorkerSendsNameIdNumberAndIdPhotoForReview() throws Exception {
        // Each test in these files signs in with a different phone number, so no test reads a user
        // record that another test changed.
        Map<String, Object> user = Screens.worker("13815000021");
        user.put("realname", "李四");
        Activity main = Screens.mineTab("13815000021");
        TextView status = (TextView) main.findViewById(R.id.mine_certification_status_tv);
        // The status is loaded asynchronously, and the row's click target depends on it, so the
        // test waits for the uncertified text before clicking.
        Screens.waitFor(() -> "未认证".contentEquals(status.getText()));
        status.performClick();
        Activity form = typed(Screens.next(main), R.id.et_real_name, R.id.et_idcard, "11010519491231002X");
        // The upload view opens a photo-source popup. Choosing the gallery entry and answering the
        // gallery and crop screens attaches the ID photo.
        form.findViewById(R.id.certification_upload_riv).performClick();
        MineSteps.choose(form, "相册");
        MineSteps.pickAndCrop(form);
        form.findViewById(R.id.btn_submit).performClick();
        // Submitting is asynchronous, and the form finishes itself only once the server has
        // accepted the request.
        Screens.waitFor(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // auditstatus 1 is the value the mine tab shows as under review, as the final wait of this
        // test confirms.
        assertEquals(1, user.get("auditstatus"));
        assertEquals("11010519491231002X", user.get("idcardno"));
        // The server keeps uploaded files under paths that begin with files/.
        assertTrue(String.valueOf(certificates(user, "1").get(0).get("imageUrl")).startsWith("files/"));
        // Switching to tab 1 and back to tab 4 makes the mine tab load again, so the new status
        // appears.
        MineSteps.clickTab(main, 1);
        MineSteps.clickTab(main, 4);
        TextView shown = (TextView) main.findViewById(R.id.mine_certification_status_tv);
        Screens.waitFor(() -> "认证中".contentEquals(shown.getText()));
    }

    @Test
    public void aWrongIdNumberOrAMissingPhotoIsRefusedBeforeSending() throws Exception {
        Map<String, Object> user = Screens.worker("13815000022");
        user.put("realname", "李四");
        Screens.login("13815000022");
        // This number differs from the valid one only in its last, check character, so the form's
        // own ID check rejects it without contacting the server.
        Activity form = typed(new Intent(RuntimeEnvironment.getApplication(), CertificationActivity1.class), R.id.et_real_name, R.id.et_idcard, "110105194912310021");
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals("身份证无效，不是合法的身份证号码", ShadowToast.getTextOfLatestToast());
        // Idling lets the first toast and click settle, so the next toast read is the one raised
        // by the second click.
        Screens.idle();
        ((EditText) form.findViewById(R.id.et_idcard)).setText("11010519491231002X");
        form.findViewById(R.id.btn_submit).performClick();
        // Once the number is valid, the missing photo is the next thing refused.
        assertEquals("请上传身份证照片", ShadowToast.getTextOfLatestToast());
        Screens.idle();
        assertFalse(form.isFinishing());
        // A still-missing auditstatus shows that no review request reached the server.
        assertNull(user.get("auditstatus"));
    }

    @Test
    public void theOlderFormTakesTheIdAndThenCertificatePhotosFromTheSelector() throws Exception {
        Map<String, Object> user = Screens.worker("13815000023");
        Screens.login("13815000023");
        // This form uses different field ids. typed waits only for CertificationActivity1, so the
        // name goes in at once, and the realname assertion below proves the server stored the
        // typed name.
        Activity form = typed(new Intent(RuntimeEnvironment.getApplication(), CertificationActivity.class), R.id.certification_name_et, R.id.certification_idcard_et, "11010519491231002X");
        form.findViewById(R.id.certification_upload_riv).performClick();
        MineSteps.choose(form, "相册");
        MineSteps.pickAndCrop(form);
        // The next button sends name, number and photo, then starts CertificationLastActivity. The
        // server side is checked with a wait because the upload finishes asynchronously.
        form.findViewById(R.id.certification_next_tv).performClick();
        Intent next = Screens.next(form);
        assertEquals(CertificationLastActivity.class.getName(), next.getComponent().getClassName());
        Screens.waitFor(() -> "11010519491231002X".equals(user.get("idcardno")) && certificates(user, "1").size() == 1);
        assertEquals("李四", user.get("realname"));

        Activity last = Screens.start(next);
        GridView grid = (GridView) last.findViewById(R.id.cer_last_photo_gv);
        // While the grid holds no photos, position 0 opens the photo-source choice.
        grid.performItemClick(null, 0, 0);
        MineSteps.choose(last, "相册");
        Intent selector = Screens.next(last);
        // The selector is answered directly with two file paths in EXTRA_RESULT, the way the
        // multi-image selector returns its picks.
        shadowOf(last).receiveResult(selector, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                MultiImageSelector.EXTRA_RESULT, MineSteps.paths(MineSteps.jpeg("c1"), MineSteps.jpeg("c2"))));
        Screens.idle();
        // Two picked photos plus one further cell give 3 items.
        assertEquals(3, grid.getAdapter().getCount());
        last.findViewById(R.id.certification_finish_tv).performClick();
        // Both photos are stored as type "0" certificates, and the screen finishes once they are.
        Screens.waitFor(() -> certificates(user, "0").size() == 2);
        assertTrue(last.isFinishing());
    }

    @Test
    public void aNameAndIdTheServerRefusesStopTheSubmissionBeforeThePhoto() throws Exception {
        // the stored user id is one the server does not know, so it refuses the review request
        new SPUtils(RuntimeEnvironment.getApplication(), Apn.USERID).putString(Apn.USERID, "1");
        // The fields are filled directly, with no wait for a loaded name.
        Activity form = Screens.start(new Intent(RuntimeEnvironment.getApplication(), CertificationActivity1.class));
        ((EditText) form.findViewById(R.id.et_real_name)).setText("李四");
        ((EditText) form.findViewById(R.id.et_idcard)).setText("11010519491231002X");
        form.findViewById(R.id.certification_upload_riv).performClick();
        MineSteps.choose(form, "相册");
        MineSteps.pickAndCrop(form);
        // Counting uploads before the click lets the last assertion prove the photo was never sent
        // once the review request failed.
        int uploads = server.uploads.size();
        form.findViewById(R.id.btn_submit).performClick();
        // The refusal arrives asynchronously, and ShadowToast returns null until some toast has
        // been shown.
        Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("提交失败", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertEquals(uploads, server.uploads.size());
    }

    @Test
    public void certificatePhotosTheServerRefusesAreReportedAsFailed() throws Exception {
        // the stored user id is one the server does not know, so it refuses to store the photo
        new SPUtils(RuntimeEnvironment.getApplication(), Apn.USERID).putString(Apn.USERID, "1");
        // The second certification screen is opened directly with a Name extra, without passing
        // through the first form.
        Activity last = Screens.start(new Intent(RuntimeEnvironment.getApplication(), CertificationLastActivity.class).putExtra("Name", "李四"));
        ((GridView) last.findViewById(R.id.cer_last_photo_gv)).performItemClick(null, 0, 0);
        MineSteps.choose(last, "相册");
        shadowOf(last).receiveResult(Screens.next(last), Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                MultiImageSelector.EXTRA_RESULT, MineSteps.paths(MineSteps.jpeg("c1"))));
        // The finish button tries to upload the picked photo, which the server refuses for this
        // stored user id.
        last.findViewById(R.id.certification_finish_tv).performClick();
        Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
    }
}
