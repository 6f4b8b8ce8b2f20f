/*
 * Tests certificate management on the mine tab: an empty list, adding a certificate with a photo,
 * deleting it, and a submit the server refuses. The add form gets its photo through MineSteps,
 * which chooses the album and crops the image, before submit is pressed. Results are read back
 * from the server with CertificationTest.certificates for type "0", and the list screen is
 * reopened to show what was stored.
 */
package com.dallera.laihuoleworker.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.ScreenTest;
import com.dallera.laihuoleworker.Screens;
import com.dallera.laihuoleworker.activity.CertificateManagementActivity;
import com.dallera.laihuoleworker.activity.CertificateManagementActivity1;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CertificatesTest extends ScreenTest {

    @Test
    public void theWorkerAddsACertificateWithAPhotoSeesItListedAndDeletesIt() throws Exception {
        Map<String, Object> user = Screens.worker("13815000031");
        Activity main = Screens.mineTab("13815000031");
        main.findViewById(R.id.mine_certificate_management).performClick();
        Intent open = Screens.next(main);
        assertEquals(CertificateManagementActivity.class.getName(), open.getComponent().getClassName());
        Activity list = Screens.start(open);
        // An empty list shows rl_no_data.
        Screens.waitFor(() -> list.findViewById(R.id.rl_no_data).getVisibility() == View.VISIBLE);

        list.findViewById(R.id.tv_title_right).performClick();
        Intent add = Screens.next(list);
        assertEquals(CertificateManagementActivity1.class.getName(), add.getComponent().getClassName());
        Activity form = Screens.start(add);
        ((EditText) form.findViewById(R.id.et_certificate_desc)).setText("电工证");
        form.findViewById(R.id.certification_upload_riv).performClick();
        // The upload control offers choices. 相册 picks from the album, then pickAndCrop supplies
        // and crops the image.
        MineSteps.choose(form, "相册");
        MineSteps.pickAndCrop(form);
        form.findViewById(R.id.btn_submit).performClick();
        // A successful submit closes the form.
        Screens.waitFor(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, CertificationTest.certificates(user, "0").size());
        Map<String, Object> saved = CertificationTest.certificates(user, "0").get(0);
        assertEquals("电工证", saved.get("description"));
        // The uploaded photo is stored on the server under a path starting with files/.
        assertTrue(String.valueOf(saved.get("imageUrl")).startsWith("files/"));

        Activity again = Screens.start(open);
        RecyclerView shown = (RecyclerView) again.findViewById(R.id.recycleview);
        // Waits for the reopened list to lay out its single row.
        Screens.waitFor(() -> shown.getChildCount() == 1);
        assertEquals("电工证", ((TextView) shown.getChildAt(0).findViewById(R.id.tv_desc)).getText().toString());
        shown.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        // Deleting asks first. OK sends the delete, and the list returns to its empty state.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        Screens.waitFor(() -> again.findViewById(R.id.rl_no_data).getVisibility() == View.VISIBLE);
        assertTrue(CertificationTest.certificates(user, "0").isEmpty());
    }

    @Test
    public void aCertificateTheServerRefusesIsReportedAndTheFormStays() throws Exception {
        // the stored user id is one the server does not know, so it refuses the certificate
        new SPUtils(RuntimeEnvironment.getApplication(), Apn.USERID).putString(Apn.USERID, "1");
        Activity form = Screens.start(new Intent(RuntimeEnvironment.getApplication(), CertificateManagementActivity1.class));
        ((EditText) form.findViewById(R.id.et_certificate_desc)).setText("电工证");
        form.findViewById(R.id.certification_upload_riv).performClick();
        MineSteps.choose(form, "相册");
        MineSteps.pickAndCrop(form);
        form.findViewById(R.id.btn_submit).performClick();
        Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("证书信息提交失败！", ShadowToast.getTextOfLatestToast());
        // On failure the form stays open with its input, rather than closing as it does after a
        // successful submit.
        assertFalse(form.isFinishing());
    }
}
