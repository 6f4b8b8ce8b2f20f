/*
 * Tests publishing to the feed and editing the feed identity, both through the WebView pages
 * opened from CommentActivity and through the native NewIsayActivity and SetAvatorActivity
 * screens. The native flows are driven by clicks. Gallery, crop and video-record results are fed
 * back with receiveResult, using files the test copies into the cache directory. The shadow
 * WebView only records loaded URLs, so the WebView flows call the bridge objects directly and
 * replay the page's requests with xhr(). Each test ends by checking the server's stored posts,
 * identities or uploads through the feed path group.
 */
package com.dallera.laihuoleworker.feed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.ScreenTest;
import com.dallera.laihuoleworker.Screens;
import com.dallera.laihuoleworker.activity.CommentActivity;
import com.dallera.laihuoleworker.activity.ISayActivity;
import com.dallera.laihuoleworker.activity.NewIsayActivity;
import com.dallera.laihuoleworker.activity.NewShowSecretActivity;
import com.dallera.laihuoleworker.activity.SetAvatorActivity;
import com.dallera.laihuoleworker.activity.TCVideoRecordActivity;
import com.dallera.laihuoleworker.interactive.JavaScriptInterface;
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

import okhttp3.FormBody;
import okhttp3.Request;
import okio.BufferedSource;
import okio.Okio;
import standin.FeedPaths;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tall screen lets each form and list lay out in full.
 */
@Config(qualifiers = "h4000dp")
public class PublishTest extends ScreenTest {

    /**
     * The server state that the assertions read: posts, identities, fake heads and uploads.
     */
    private final FeedPaths feed = server.group(FeedPaths.class);

    /** A picture the test supplies, standing for the one the camera or the gallery gives. */
    private static File picture(Activity activity, String name) throws Exception {
        // The file goes in the activity's cache directory under the given name. REPLACE_EXISTING
        // lets the same name, such as gallery.png, be reused on every loop pass.
        File file = new File(activity.getCacheDir(), name);
        // The source path is relative to the working directory, so the tests must run from the
        // module directory.
        Files.copy(Paths.get("src/main/res/drawable/secret_sample.png"), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return file;
    }

    private static void choose(Activity say, int item) {
        // iv_say_content is the add-picture view while no picture has been chosen, and
        // iv_say_content1 takes its place after that. Whichever one is shown is clicked to open
        // the picture sheet.
        say.findViewById(say.findViewById(R.id.iv_say_content).isShown() ? R.id.iv_say_content : R.id.iv_say_content1).performClick();
        // item is an entry of that sheet, such as photo_sel or video_take. Without a popup this
        // line fails, because getLatestPopupWindow gives nothing to click.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
    }

    /**
     * Returns the first stored post whose content equals the text exactly, or null if there is
     * none.
     */
    private Map<String, Object> postWith(String content) {
        for (Map<String, Object> post : feed.posts) {
            if (content.equals(post.get("content"))) {
                return post;
            }
        }
        return null;
    }

    /** The screen's WebView once it has loaded the app's page (file:///android_asset/interactive/PAGE); the page holds the functions the screen calls. */
    private static WebView page(Activity screen, int id, String page, String... functions) throws Exception {
        WebView web = (WebView) screen.findViewById(id);
        // Waits until the shadow WebView records that the asset page was loaded.
        Screens.waitFor(() -> ("file:///android_asset/interactive/" + page).equals(shadowOf(web).getLastLoadedUrl()));
        // The asset HTML is read and each expected function is checked as the text "function
        // NAME(". The bridge calls below stand in for these functions, so their names must exist
        // on the page.
        try (BufferedSource in = Okio.buffer(Okio.source(screen.getAssets().open("interactive/" + page)))) {
            String html = in.readUtf8();
            for (String function : functions) {
                assertTrue(function, html.contains("function " + function + "("));
            }
        }
        return web;
    }

    /** What the page's XMLHttpRequest reads from the server (a POST when a form is given). */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> xhr(String path, FormBody form) throws Exception {
        // The URL is the server's base URL followed by "api/" and the path. With a null form the
        // request is a GET, and otherwise the form is POSTed.
        Request.Builder request = new Request.Builder().url(Screens.server().url() + "api/" + path);
        // Gson reads JSON numbers into a Map as Double, which is why the later code check compares
        // against 0.0.
        return StandInServer.GSON.fromJson(Screens.answer(form == null ? request.build() : request.post(form).build()), Map.class);
    }

    @Test
    public void theSayPageOfTheCommentPagePublishesTextAndAPictureUnderTheFeedIdentity() throws Exception {
        Screens.login("13812000041");
        String me = FeedTest.userId("13812000041");
        Activity comment = Screens.start(new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class));
        ((JavaScriptInterface) shadowOf((WebView) comment.findViewById(R.id.wb_answer)).getJavascriptInterface("JSInterface")).toIsay("0");
        Activity say = Screens.start(shadowOf(comment).getNextStartedActivity());
        WebView web = page(say, R.id.wb_i_say, "I_Say.html",
                "uploadFile", "publicBBS", "setIconAndName", "showPhoto", "showVideo", "getVideoPath", "getVideoLength");
        JavaScriptInterface js = (JavaScriptInterface) shadowOf(web).getJavascriptInterface("JSInterface");
        // The page talks to two bridges: JSInterface, which holds the stored global strings, and
        // the activity's own JavaScriptInterfaceT.
        ISayActivity.JavaScriptInterfaceT jst = (ISayActivity.JavaScriptInterfaceT) shadowOf(web).getJavascriptInterface("JSInterfaceT");
        // setIconAndName(): the feed identity the page shows and posts under
        Map<?, ?> identity = (Map<?, ?>) xhr("BBS/GetIdentity?UserType=2&UserId=" + js.getGlobalString("userID", "userID"), null).get("data");

        // 添加图片: the page opens the activity's picture sheet; the cropped picture comes back through showPhoto(file)
        jst.openPopWindow();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.photo_sel).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(say).getNextStartedActivityForResult();
        shadowOf(say).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(say, "gallery.png"))));
        ShadowActivity.IntentForResult crop = shadowOf(say).getNextStartedActivityForResult();
        // The crop result is given the picture that it would write. The PNG is copied to UCrop's
        // output path before the result is returned.
        Uri cropped = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        Files.copy(Paths.get("src/main/res/drawable/secret_sample.png"), Paths.get(cropped.getPath()), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(say).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        // The activity passes the cropped file back as loadUrl("javascript:showPhoto('PATH')").
        // The prefix and the final two characters, the quote and the bracket, are stripped to
        // leave PATH.
        String shown = shadowOf(web).getLastLoadedUrl();
        assertTrue(shown, shown.startsWith("javascript:showPhoto('"));
        String photo = shown.substring("javascript:showPhoto('".length(), shown.length() - 2);

        // 发布: the activity calls uploadFile(); the page stores the number of pictures and uploads each
        say.findViewById(R.id.tv_title_right).performClick();
        // The publish button only asks the page to run uploadFile(). The page's part is then
        // played by the test.
        assertEquals("javascript:uploadFile()", shadowOf(web).getLastLoadedUrl());
        // The test stores the picture count under arrLength, here 1 for one photo, as the page
        // does before it uploads each picture through uploadIconAndName.
        js.setGlobalString("User", "arrLength", "1");
        jst.uploadIconAndName(photo);
        // After the uploads, the activity calls publicBBS('IDS') on the page. The same slicing as
        // for showPhoto yields the file ids.
        Screens.waitFor(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:publicBBS('"));
        String loaded = shadowOf(web).getLastLoadedUrl();
        String fileIds = loaded.substring("javascript:publicBBS('".length(), loaded.length() - 2);
        // publicBBS(fileIDs): the page posts through the native publish screen's path
        Map<String, Object> answer = xhr("BBS/PublishNews", new FormBody.Builder()
                .add("UserId", js.getGlobalString("userID", "userID")).add("UserName", js.getGlobalString("User", "RealName"))
                .add("NickName", (String) identity.get("nickName")).add("HeadIcon", (String) identity.get("headIcon"))
                .add("Content", "今天浇筑完工").add("FileIds", fileIds).add("Type", "1").build());
        assertEquals(0.0, answer.get("code"));
        // Plays the page's success steps. tofinish finishes the say screen, which is checked right
        // after.
        js.prompt("发布成功");
        js.tofinish();
        assertTrue(say.isFinishing());

        Map<String, Object> post = postWith("今天浇筑完工");
        assertNotNull(post);
        assertEquals(me, post.get("userId"));
        assertEquals(feed.identity(me).get("NickName"), post.get("nickName"));
        List<?> imgs = (List<?>) post.get("imgs");
        assertEquals(1, imgs.size());
        // Each stored image path loses its first six characters to give the key of the upload,
        // which must hold bytes.
        assertTrue(Screens.server().uploads.get(imgs.get(0).toString().substring(6)).bytes.length > 0);
    }

    @Test
    public void theIdentityPageOfTheCommentPageSavesAHeadAndANickname() throws Exception {
        Screens.login("13812000042");
        String me = FeedTest.userId("13812000042");
        Activity comment = Screens.start(new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class));
        ((JavaScriptInterface) shadowOf((WebView) comment.findViewById(R.id.wb_answer)).getJavascriptInterface("JSInterface")).toSetAvator();
        Activity avatar = Screens.start(shadowOf(comment).getNextStartedActivity());
        assertEquals(SetAvatorActivity.class, avatar.getClass());
        WebView web = page(avatar, R.id.wb_show_secret, "Set_Avatar.html", "getInfo");

        // 保存: the activity calls getInfo(); the page hands over the head chosen from the fake heads and the nickname
        avatar.findViewById(R.id.tv_title_right).performClick();
        // Saving only asks the page for its data through getInfo().
        assertEquals("javascript:getInfo()", shadowOf(web).getLastLoadedUrl());
        String head = feed.fakeHeads.get(2).get("HeadIcon");
        ((SetAvatorActivity.JavaScriptInterfaceT) shadowOf(web).getJavascriptInterface("JSInterfaceT")).getSetAvaData(head, "钢筋小王");
        Screens.waitFor(avatar::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("钢筋小王", feed.identities.get(me).get("NickName"));
        assertEquals(head, feed.identities.get(me).get("HeadIcon"));
    }

    @Test
    public void aPostWithThreeGalleryPhotosIsPublishedAndShownInTheFeed() throws Exception {
        Screens.login("13812000021");
        String me = FeedTest.userId("13812000021");
        Activity list = Screens.start(new Intent(RuntimeEnvironment.getApplication(), NewShowSecretActivity.class));
        // The release button on the feed list starts the native say screen.
        list.findViewById(R.id.release_button).performClick();
        Activity say = Screens.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        String nickName = feed.identity(me).get("NickName");
        // The identity nickname arrives asynchronously, so the test waits for it before checking
        // the layout.
        Screens.waitFor(() -> nickName.equals(((TextView) say.findViewById(R.id.tv_say_name)).getText().toString()));
        assertTrue(say.findViewById(R.id.iv_say_content).isShown()); // one 添加图片, no picture slots yet
        for (int slot : new int[]{R.id.iv_say_content1, R.id.iv_say_img1, R.id.iv_say_img2, R.id.iv_say_img3}) {
            // Before any picture is chosen, only the single add-picture view is shown, and no
            // picture slot is shown.
            assertFalse(say.findViewById(slot).isShown());
        }
        ((EditText) say.findViewById(R.id.et_say_content)).setText("新工地开工啦");

        String[] photos = {"secret_sample.png", "mytmh_sample.png", "beboss_sample.png"};
        // Each pass selects gallery.png but overwrites the crop output with a different drawable.
        // The three uploads therefore carry three different files.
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
        // After three pictures the third slot is visible.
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
            // ISO-8859-1 maps each byte to one char, so two strings are equal only when their byte
            // arrays are. The set then counts distinct uploaded contents.
            served.add(new String(Screens.server().uploads.get(img.toString().substring(6)).bytes, StandardCharsets.ISO_8859_1));
        }
        // Three distinct non-empty contents show that each chosen picture was uploaded once as its
        // own file.
        assertEquals(photos.length, served.size());
        assertFalse(served.contains(""));

        // A freshly started feed list must show the new post.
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
        // The video file's content is fixed bytes written by the test. The record result also
        // carries the cover picture and a length of "5000".
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        shadowOf(say).receiveResult(record.intent, Activity.RESULT_OK, new Intent()
                .putExtra("coverPath", picture(say, "cover.png").getAbsolutePath())
                .putExtra("videoPath", video.getAbsolutePath()).putExtra("videoLength", "5000"));
        // The recorded video takes the first picture slot.
        assertEquals(View.VISIBLE, say.findViewById(R.id.iv_say_img1).getVisibility());
        choose(say, R.id.photo_sel);
        // Once a video is attached, choosing a photo is refused with a toast.
        assertEquals("不能选择照片", ShadowToast.getTextOfLatestToast());

        say.findViewById(R.id.tv_title_right).performClick();
        // Publishing with no text shows a toast and keeps the screen open.
        assertEquals("说点什么呗", ShadowToast.getTextOfLatestToast());
        assertFalse(say.isFinishing());
        ((EditText) say.findViewById(R.id.et_say_content)).setText("砌墙的视频");
        say.findViewById(R.id.tv_title_right).performClick();
        Screens.waitFor(say::isFinishing);
        Map<String, Object> post = postWith("砌墙的视频");
        // The stored post has type 2, one video and one image, which is the cover.
        assertEquals(2, post.get("type"));
        assertEquals(1, ((List<?>) post.get("video")).size());
        assertEquals(1, ((List<?>) post.get("imgs")).size());
    }

    @Test
    public void theFeedIdentityIsChosenFromTheListRenamedAndSaved() throws Exception {
        Screens.login("13812000031");
        String me = FeedTest.userId("13812000031");
        // Built through a controller so that pause().resume() at the end can make the screen
        // reload the identity.
        ActivityController<NewIsayActivity> sayController = Robolectric.buildActivity(NewIsayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewIsayActivity.class)).setup();
        Activity say = sayController.get();
        say.findViewById(R.id.rl_say_head).performClick();
        // The head area starts the identity screen for a result. The test starts it from that
        // recorded intent.
        Activity avatar = Screens.start(shadowOf(say).getNextStartedActivityForResult().intent);
        EditText name = (EditText) avatar.findViewById(R.id.et_say_fakename);
        // The nickname field is filled asynchronously with the current identity's nickname.
        Screens.waitFor(() -> feed.identity(me).get("NickName").equals(name.getText().toString()));

        avatar.findViewById(R.id.bt_say_headicon).performClick();
        ShadowActivity.IntentForResult toHeads = shadowOf(avatar).getNextStartedActivityForResult();
        Activity heads = Screens.start(toHeads.intent);
        heads.findViewById(R.id.tv_title_right).performClick();
        // Confirming with no head chosen shows a toast and keeps the list open.
        assertEquals("请选择匿名项", ShadowToast.getTextOfLatestToast());
        RecyclerView rv = (RecyclerView) heads.findViewById(R.id.rv_head);
        // The list is full once it has one row for each fake head.
        Screens.waitFor(() -> rv.getChildCount() == feed.fakeHeads.size());
        rv.getChildAt(1).performClick();
        heads.findViewById(R.id.tv_title_right).performClick();
        assertTrue(heads.isFinishing());
        // Hands the head list's result back to the identity screen by hand. This fills the name
        // field with the nickname of the chosen head.
        shadowOf(avatar).receiveResult(toHeads.intent, shadowOf(heads).getResultCode(), shadowOf(heads).getResultIntent());
        assertEquals("钢筋老李", name.getText().toString());

        // The fakename button is clicked before and after the name is typed.
        avatar.findViewById(R.id.ib_say_fakename).performClick();
        name.setText("钢筋小张");
        avatar.findViewById(R.id.ib_say_fakename).performClick();
        avatar.findViewById(R.id.tv_title_right).performClick();
        Screens.waitFor(avatar::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("钢筋小张", feed.identities.get(me).get("NickName"));
        // The saved identity keeps the head of the second fake head, the row clicked above, and
        // the typed nickname.
        assertEquals(feed.fakeHeads.get(1).get("HeadIcon"), feed.identities.get(me).get("HeadIcon"));

        // Pausing and resuming the say screen makes it show the new nickname.
        sayController.pause().resume();
        Screens.waitFor(() -> "钢筋小张".equals(((TextView) say.findViewById(R.id.tv_say_name)).getText().toString()));
    }
}
