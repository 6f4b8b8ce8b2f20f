/*
 * Checks face enrolment from the mine tab. A worker whose auditstatus is 2, shown as certified,
 * can open AddWorkerFaceActivity, take a photo and be enrolled on the server. A worker still under
 * review gets a toast and no screen. The camera is played by writing a JPEG to the fixed path the
 * screen reads and then returning RESULT_OK with an empty intent, so the screen takes the photo
 * from that file rather than from the result data.
 */
package com.dallera.laihuoleworker.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.TextView;

import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.ScreenTest;
import com.dallera.laihuoleworker.Screens;
import com.dallera.laihuoleworker.activity.AddWorkerFaceActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FaceTest extends ScreenTest {

    @Test
    public void aCertifiedWorkerTakesAFacePhotoAndIsEnrolled() throws Exception {
        Map<String, Object> user = Screens.worker("13815000041");
        // auditstatus 2 is shown as certified, which the face entry requires.
        user.put("auditstatus", 2);
        // The photo path lies on external storage, so the storage state is set to mounted before
        // the screen uses it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity main = Screens.mineTab("13815000041");
        TextView status = (TextView) main.findViewById(R.id.mine_certification_status_tv);
        Screens.waitFor(() -> "已认证".contentEquals(status.getText()));
        main.findViewById(R.id.mine_face_rl).performClick();
        Intent open = Screens.next(main);
        assertEquals(AddWorkerFaceActivity.class.getName(), open.getComponent().getClassName());
        Activity face = Screens.start(open);
        // Pressing add before any photo exists is refused with a prompt to take one.
        face.findViewById(R.id.bt_add_worker_face).performClick();
        assertEquals("请拍照。", ShadowToast.getTextOfLatestToast());
        Screens.idle();

        face.findViewById(R.id.iv_add_face).performClick();
        Intent camera = Screens.next(face);
        // The screen starts the system camera action, and the test answers it itself.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The photo is written where the screen expects the camera to save it. REPLACE_EXISTING
        // lets a file left in that place be overwritten.
        File shot = new File(Environment.getExternalStorageDirectory(), "fh_lehour/fh_lehour.jpg");
        Files.copy(MineSteps.jpeg("face").toPath(), shot.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        shadowOf(face).receiveResult(camera, Activity.RESULT_OK, new Intent());
        Screens.idle();
        // The second press, now with a photo, uploads it and enrols the face. The button's text
        // changes to the done label when this finishes.
        face.findViewById(R.id.bt_add_worker_face).performClick();
        Screens.waitFor(() -> "完成".contentEquals(((Button) face.findViewById(R.id.bt_add_worker_face)).getText()));
        assertEquals("注册人脸成功", ShadowToast.getTextOfLatestToast());
        assertEquals(true, user.get("enrolled"));
        assertTrue(String.valueOf(user.get("face")).startsWith("files/"));
    }

    @Test
    public void aWorkerNotYetCertifiedIsRefused() throws Exception {
        Map<String, Object> user = Screens.worker("13815000042");
        // auditstatus 1 means under review, which does not count as certified for the face entry.
        user.put("auditstatus", 1);
        Activity main = Screens.mineTab("13815000042");
        TextView status = (TextView) main.findViewById(R.id.mine_certification_status_tv);
        Screens.waitFor(() -> "认证中".contentEquals(status.getText()));
        main.findViewById(R.id.mine_face_rl).performClick();
        assertEquals("您的账号未认证，请先认证后再录入人脸。", ShadowToast.getTextOfLatestToast());
        // Screens.next returns null here, which shows that no activity was started.
        assertNull(Screens.next(main));
    }
}
