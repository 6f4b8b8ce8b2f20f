package com.dallera.laihuoleworker.feed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.ScreenTest;
import com.dallera.laihuoleworker.Screens;
import com.dallera.laihuoleworker.activity.NewIsayActivity;
import com.dallera.laihuoleworker.activity.NewShowSecretActivity;
import com.dallera.laihuoleworker.activity.TCVideoRecordActivity;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.FeedPaths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "h4000dp")
public class PublishTest extends ScreenTest {

    private final FeedPaths feed = server.group(FeedPaths.class);

    /** A picture the test supplies, standing for the one the camera or the gallery gives. */
    private static File picture(Activity activity, String name) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        Files.copy(Paths.get("src/main/res/drawable/secret_sample.png"), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return file;
    }

    private static void choose(Activity say, int item) {
        say.findViewById(say.findViewById(R.id.iv_say_content).isShown() ? R.id.iv_say_content : R.id.iv_say_content1).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
    }

    private Map<String, Object> postWith(String content) {
        for (Map<String, Object> post : feed.posts) {
            if (content.equals(post.get("content"))) {
                return post;
            }
        }
        return null;
    }

    @Test
    public void aPostWithThreeGalleryPhotosIsPublishedAndShownInTheFeed() throws Exception {
        Screens.login("13812000021");
        String me = FeedTest.userId("13812000021");
        Activity list = Screens.start(new Intent(RuntimeEnvironment.getApplication(), NewShowSecretActivity.class));
        list.findViewById(R.id.release_button).performClick();
        Activity say = Screens.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        String nickName = feed.identity(me).get("NickName");
        Screens.waitFor(() -> nickName.equals(((TextView) say.findViewById(R.id.tv_say_name)).getText().toString()));
        assertTrue(say.findViewById(R.id.iv_say_content).isShown()); // one 添加图片, no picture slots yet
        for (int slot : new int[]{R.id.iv_say_content1, R.id.iv_say_img1, R.id.iv_say_img2, R.id.iv_say_img3}) {
            assertFalse(say.findViewById(slot).isShown());
        }
        ((EditText) say.findViewById(R.id.et_say_content)).setText("新工地开工啦");

        String[] photos = {"secret_sample.png", "mytmh_sample.png", "beboss_sample.png"};
        for (String photo : photos) {
            choose(say, R.id.photo_sel);
            ShadowActivity.IntentForResult gallery = shadowOf(say).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
            shadowOf(say).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(say, "gallery.png"))));
            ShadowActivity.IntentForResult crop = shadowOf(say).getNextStartedActivityForResult();
            Uri cropped = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
            Files.copy(Paths.get("src/main/res/drawable/" + photo), Paths.get(cropped.getPath()), StandardCopyOption.REPLACE_EXISTING);
            shadowOf(say).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        }
        assertEquals(View.VISIBLE, say.findViewById(R.id.iv_say_img3).getVisibility());

        say.findViewById(R.id.tv_title_right).performClick();
        Screens.waitFor(say::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> post = postWith("新工地开工啦");
        assertEquals(me, post.get("userId"));
        assertEquals(nickName, post.get("nickName"));
        List<?> imgs = (List<?>) post.get("imgs");
        Set<String> served = new HashSet<>();
        for (Object img : imgs) {
            served.add(new String(Screens.server().uploads.get(img.toString().substring(6)).bytes, StandardCharsets.ISO_8859_1));
        }
        assertEquals(photos.length, served.size());
        assertFalse(served.contains(""));

        Activity again = Screens.start(new Intent(RuntimeEnvironment.getApplication(), NewShowSecretActivity.class));
        Screens.waitFor(() -> FeedTest.item(again, R.id.rv_secret, "新工地开工啦") != null);
    }

    @Test
    public void aPostNeedsTextAndTakesOneRecordedVideo() throws Exception {
        Screens.login("13812000022");
        Activity say = Screens.start(new Intent(RuntimeEnvironment.getApplication(), NewIsayActivity.class));
        choose(say, R.id.video_take);
        ShadowActivity.IntentForResult record = shadowOf(say).getNextStartedActivityForResult();
        assertEquals(TCVideoRecordActivity.class.getName(), record.intent.getComponent().getClassName());
        File video = new File(say.getCacheDir(), "wall.mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        shadowOf(say).receiveResult(record.intent, Activity.RESULT_OK, new Intent()
                .putExtra("coverPath", picture(say, "cover.png").getAbsolutePath())
                .putExtra("videoPath", video.getAbsolutePath()).putExtra("videoLength", "5000"));
        assertEquals(View.VISIBLE, say.findViewById(R.id.iv_say_img1).getVisibility());
        choose(say, R.id.photo_sel);
        assertEquals("不能选择照片", ShadowToast.getTextOfLatestToast());

        say.findViewById(R.id.tv_title_right).performClick();
        assertEquals("说点什么呗", ShadowToast.getTextOfLatestToast());
        assertFalse(say.isFinishing());
        ((EditText) say.findViewById(R.id.et_say_content)).setText("砌墙的视频");
        say.findViewById(R.id.tv_title_right).performClick();
        Screens.waitFor(say::isFinishing);
        Map<String, Object> post = postWith("砌墙的视频");
        assertEquals(2, post.get("type"));
        assertEquals(1, ((List<?>) post.get("video")).size());
        assertEquals(1, ((List<?>) post.get("imgs")).size());
    }

    @Test
    public void theFeedIdentityIsChosenFromTheListRenamedAndSaved() throws Exception {
        Screens.login("13812000031");
        String me = FeedTest.userId("13812000031");
        ActivityController<NewIsayActivity> sayController = Robolectric.buildActivity(NewIsayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewIsayActivity.class)).setup();
        Activity say = sayController.get();
        say.findViewById(R.id.rl_say_head).performClick();
        Activity avatar = Screens.start(shadowOf(say).getNextStartedActivityForResult().intent);
        EditText name = (EditText) avatar.findViewById(R.id.et_say_fakename);
        Screens.waitFor(() -> feed.identity(me).get("NickName").equals(name.getText().toString()));

        avatar.findViewById(R.id.bt_say_headicon).performClick();
        ShadowActivity.IntentForResult toHeads = shadowOf(avatar).getNextStartedActivityForResult();
        Activity heads = Screens.start(toHeads.intent);
        heads.findViewById(R.id.tv_title_right).performClick();
        assertEquals("请选择匿名项", ShadowToast.getTextOfLatestToast());
        RecyclerView rv = (RecyclerView) heads.findViewById(R.id.rv_head);
        Screens.waitFor(() -> rv.getChildCount() == feed.fakeHeads.size());
        rv.getChildAt(1).performClick();
        heads.findViewById(R.id.tv_title_right).performClick();
        assertTrue(heads.isFinishing());
        shadowOf(avatar).receiveResult(toHeads.intent, shadowOf(heads).getResultCode(), shadowOf(heads).getResultIntent());
        assertEquals("钢筋老李", name.getText().toString());

        avatar.findViewById(R.id.ib_say_fakename).performClick();
        name.setText("钢筋小张");
        avatar.findViewById(R.id.ib_say_fakename).performClick();
        avatar.findViewById(R.id.tv_title_right).performClick();
        Screens.waitFor(avatar::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("钢筋小张", feed.identities.get(me).get("NickName"));
        assertEquals(feed.fakeHeads.get(1).get("HeadIcon"), feed.identities.get(me).get("HeadIcon"));

        sayController.pause().resume();
        Screens.waitFor(() -> "钢筋小张".equals(((TextView) say.findViewById(R.id.tv_say_name)).getText().toString()));
    }
}
