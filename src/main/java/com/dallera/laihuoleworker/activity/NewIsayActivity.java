/*
 * Lets the user write a text post and attach either up to three cropped photos or one recorded
 * video, then publishes it. initData reads the user id and wires the click handlers, and onResume
 * refreshes the nickname and avatar shown at the top. onActivityResult turns each picker result
 * into a square crop stored in bitUrl, or stores a video's paths and sets flag. The publish button
 * uploads each file, collects the returned ids in fileIDs while counting finished uploads in
 * arrIndex, and then sendSecret posts the text with those ids. onResume and onStop write one
 * page-visit row with its duration through JDBCUtils.
 */
package com.dallera.laihuoleworker.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.yalantis.ucrop.UCrop;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.bean.BaseInfo;
import com.dallera.laihuoleworker.bean.FakeHead;
import com.dallera.laihuoleworker.bean.PersonalInfoEntity;
import com.dallera.laihuoleworker.bean.UpdateIconAndName;
import com.dallera.laihuoleworker.dbraletive.JDBCUtils;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.DateUtils;
import com.dallera.laihuoleworker.util.ImageUtils;
import com.dallera.laihuoleworker.util.MyLong;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.StatusBarUtils;
import com.dallera.laihuoleworker.util.UiUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;

/**
 * Description:   「我要说」界面
 */

public class NewIsayActivity extends BaseActivity {

    /**
     * Request codes that onActivityResult compares against to tell a gallery pick from a camera
     * shot.
     */
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    private static final int CODE_CAMERA_REQUEST = 0xa1;

    /**
     * 账户ID
     */
    private String userID = null;
    /**
     * 发贴接口
     */
    private String urlSendSecret = Apn.SERVERURL + Apn.PUBLISHNEWS;
    /**
     * Endpoint read by getSecretInform to fetch the nickname and head icon shown above the text
     * box and sent with every post.
     */
    private String urlGetNickInform = Apn.SERVERURL + Apn.GETBBSIDENTITL;
    /**
     * 个人信息接口
     */
    private String url3 = Apn.SERVERURL + Apn.GETUSERINFO;
    /**
     * 上传图片
     */
    private String url2 = Apn.SERVERURL + Apn.UPLOADFILE2;
    /**
     * 存放头像文件名
     */
    public static String localTempImgFileName = "fh_lehour.jpg";
    /**
     * 头像图片路径
     */
    public static String localTempImgDir = "fh_lehour";

    /**
     * Masked copy of the latest crop built by roundPic; saveBitmap reads it right after roundPic
     * assigns it.
     */
    private Bitmap alterBitmap;
    private File headIconFile;
    /**
     * Three picture slots that match ivSayImg1..3 by index; null means empty. Publishing counts
     * the non-null slots, and several click checks treat "all three null" as "no photos attached".
     */
    private Bitmap[] bitUrl;
    /**
     * Comma-terminated list of uploaded file ids sent as FileIds, e.g. two uploads give
     * "id1,id2,". It is reset before each photo publish and in onResume.
     */
    private String fileIDs = "";
    /**
     * Number of uploads that have succeeded so far; the upload callbacks compare it with
     * imageCount (photos) or with 1 (video plus cover) to decide when to post.
     */
    private int arrIndex = 0;
    /**
     * Number of non-null bitUrl slots, fixed before any upload starts so no callback can see a
     * partial count.
     */
    private int imageCount;
    /**
     * Bottom sheet with the gallery, camera, video and back items; created in initView, so it
     * exists before any click can show it.
     */
    private PopupWindow popupWindow;
    /**
     * sp holds the stored user id, while sp1 ("User") caches RealName, Account, NickName and
     * HeadIcon, which the upload URLs and every post request read back.
     */
    private SPUtils sp;
    private SPUtils sp1;
    private Uri sourceUri;
    private static final int CODE_VIDEO_REQUEST = 0xa2;
    /**
     * Fixed crop target in the cache directory named after the user id, reused for every crop; the
     * crop branch of onActivityResult reads the image back from here.
     */
    private Uri resultUri;

    //记录点击详情的时间
    private long startTime;
    /**
     * Paired with startTime to compute how long the page stayed visible between onResume and
     * onStop.
     */
    private long endTime;
    JDBCUtils jdbcUtils;
    /**
     * Random key of the visit row inserted in onResume; onStop updates the same row through this
     * key.
     */
    private Long id;
    private String currentDetailTime;
    /**
     * Page number stored in every visit row written by this screen.
     */
    private int pageid = 12;
    /**
     * True while a recorded video is attached. It is a boxed Boolean and is unboxed in the click
     * handlers, so initData must set it before the listeners are attached.
     */
    private Boolean flag;
    /**
     * videoPath, videoLength and coverPath come from the recorder result under request code 163
     * and are cleared when the first thumbnail is removed.
     */
    private String videoPath;
    private String videoLength;
    private String coverPath;
    /**
     * Cover frame decoded from coverPath; if that file is missing it keeps its previous value,
     * which is null on the first recording.
     */
    private Bitmap bitmap;

    /**
     * Root view used as the anchor when the popup is shown at the bottom.
     */
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Title-bar text that acts as the publish button through listener1.
     */
    @BindView(R.id.tv_title_right)
    TextView tvSendSecret;
    @BindView(R.id.rl_say_head)
    RelativeLayout rlSayHead;
    /**
     * Large add button, visible only while no photo or video is attached; ivSayContent1 replaces
     * it once something is attached.
     */
    @BindView(R.id.iv_say_content)
    ImageView ivSayContent;
    @BindView(R.id.et_say_content)
    EditText etSayContent;
    @BindView(R.id.iv_say_headicon)
    ImageView ivSayHeadicon;
    @BindView(R.id.tv_say_name)
    TextView tvSayName;
    /**
     * First thumbnail; it also shows the video cover, because a video always occupies this
     * position.
     */
    @BindView(R.id.iv_say_img1)
    ImageView ivSayImg1;
    @BindView(R.id.iv_say_img2)
    ImageView ivSayImg2;
    @BindView(R.id.iv_say_img3)
    ImageView ivSayImg3;
    @BindView(R.id.iv_say_content1)
    ImageView ivSayContent1;

    @Override
    public int getLayoutId() {

        return R.layout.new_activity_i_say;
    }

    /**
     * Empty because the click handlers are attached in initData through listener1 and in initPopup
     * through listener.
     */
    @Override
    public void initListener() {

    }

    @Override
    public void processClick(View v) {

    }


    //监听popwindow的点击item事件
    View.OnClickListener listener = new View.OnClickListener() {
        // Handles the popup items. Each branch dismisses the popup, and photo choices are refused
        // while a video is attached.
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pohto_back:
                    popupWindow.dismiss();
                    break;
                case R.id.photo_sel:
                    // 从相册选择
                    popupWindow.dismiss();
                    if (flag) {
                        UiUtils.showToast(NewIsayActivity.this, "不能选择照片");
                    } else {
                        selectPhoto();
                    }
                    break;
                case R.id.photo_take:
                    // 从相机拍照获取
                    popupWindow.dismiss();
                    if (flag) {
                        UiUtils.showToast(NewIsayActivity.this, "不能选择照片");
                    } else {
                        takePhoto();
                    }
                    break;
                // A video is allowed only when no photo slot is filled and no video exists yet;
                // request code 163 matches the recorder branch of onActivityResult.
                case R.id.video_take:
                    // 录制视频
                    if (bitUrl[0] == null && bitUrl[1] == null && bitUrl[2] == null && !flag) {
                        popupWindow.dismiss();
                        Intent intent = new Intent(context, TCVideoRecordActivity.class);
                        startActivityForResult(intent, 163);
                    } else {
                        // Gives a separate message for "already has a video" versus "photos
                        // already attached"; the popup stays open in both cases.
                        if (flag) {
                            UiUtils.showToast(NewIsayActivity.this, "只能录制一个视频");
                        } else {
                            UiUtils.showToast(NewIsayActivity.this, "不能录制视频");
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    View.OnClickListener listener1 = new View.OnClickListener() {
        // Handles taps on the main screen: header, add buttons, thumbnails (tapping removes that
        // item) and publish.
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_say_head:
                    // 设置昵称
                    Intent intent = new Intent(context, NewSetAvatorActivity.class);
                    // Request code 0 has no branch in onActivityResult; the changed nickname
                    // reaches the header because onResume calls getSecretInform again.
                    startActivityForResult(intent, 0);
                    break;
                case R.id.iv_say_content:
                    // 选择图片
                    popupWindow.showAtLocation(layout, Gravity.BOTTOM, 0, 0);
                    break;

                // The small add button is only visible after something is attached, so it refuses
                // to open the picker once all three slots hold photos.
                case R.id.iv_say_content1:
                    // 选择图片
                    if (bitUrl[0] != null && bitUrl[1] != null && bitUrl[2] != null) {
                        Toast.makeText(MyApp.getContext(), "只能上传三张图片", Toast.LENGTH_SHORT).show();
                    } else {
                        popupWindow.showAtLocation(layout, Gravity.BOTTOM, 0, 0);
                    }

                    break;
                // Slot 0's view also shows the video cover, so removing it while flag is set drops
                // all video fields and re-enables photo picking. bitUrl[0] is null for a video
                // anyway, so the null assignment below is harmless.
                case R.id.iv_say_img1:
                    // 设置图片显示隐藏
                    if (flag) {
                        videoPath = null;
                        videoLength = null;
                        coverPath = null;
                        flag = false;
                    }
                    bitUrl[0] = null;
                    ivSayImg1.setVisibility(View.GONE);
                    // Once every slot is empty, the large add button comes back in place of the
                    // small one.
                    if (bitUrl[0] == null && bitUrl[1] == null && bitUrl[2] == null) {
                        ivSayContent1.setVisibility(View.GONE);
                        ivSayContent.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.iv_say_img2:
                    bitUrl[1] = null;
                    ivSayImg2.setVisibility(View.GONE);
                    if (bitUrl[0] == null && bitUrl[1] == null && bitUrl[2] == null) {
                        ivSayContent1.setVisibility(View.GONE);
                        ivSayContent.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.iv_say_img3:
                    bitUrl[2] = null;
                    ivSayImg3.setVisibility(View.GONE);
                    if (bitUrl[0] == null && bitUrl[1] == null && bitUrl[2] == null) {
                        ivSayContent1.setVisibility(View.GONE);
                        ivSayContent.setVisibility(View.VISIBLE);
                    }
                    break;
                // Publishing needs non-empty trimmed text, then takes one of three paths: video
                // (type "2" after two uploads), no media (type "0" directly) or photos (type "1"
                // after all uploads).
                case R.id.tv_title_right:
                    // 发表
                    String trim = etSayContent.getText().toString().trim();
                    if (TextUtils.isEmpty(trim)) {
                        UiUtils.showToast(NewIsayActivity.this.context, "说点什么呗");
                    } else {
                        if (flag) {
                            UiUtils.showLoadingDialog(NewIsayActivity.this.context, "正在发布", true);
                            KLog.i("xinguxing");
                            uploadVideoAndName(videoPath, coverPath);
                        } else if (bitUrl[0] == null && bitUrl[1] == null && bitUrl[2] == null) {
                            // No uploads are needed, so the post goes out at once with whatever
                            // fileIDs holds, normally "" after onResume.
                            sendSecret("0");
                        } else {
                            UiUtils.showLoadingDialog(context, "正在发布", true);
                            // The counters are reset before the requests start because their
                            // callbacks increment them and compare against them.
                            imageCount = 0;
                            arrIndex = 0;
                            fileIDs = "";
                            // Counting first fixes imageCount before any callback runs. For
                            // example, slots [A, null, C] give imageCount 2, and the post is sent
                            // when arrIndex reaches 2.
                            for (int j = 0; j < 3; j++) {
                                if (bitUrl[j] != null) {
                                    imageCount++;
                                }
                            }
                            // Uploads start together without waiting on each other, so the order
                            // of ids in fileIDs follows the order in which responses arrive, not
                            // the slot order.
                            for (int j = 0; j < 3; j++) {
                                if (bitUrl[j] != null)
                                    uploadIconAndName(bitUrl[j]);
                            }
                        }

                    }
                    break;
            }
        }
    };

    @Override
    public void initView() {
        // initPopup must run here, before initData attaches listener1, whose add-button branches
        // call popupWindow.showAtLocation.
        StatusBarUtils.setStatusBarLightMode(this.getWindow());
        initPopup();

        tvTitle.setText("我要说");
        tvSendSecret.setText("发布");

    }

    private void initPopup() {
        View inflate = getLayoutInflater().inflate(R.layout.item_pop_view2, null);
        popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.pop)));
        popupWindow.setFocusable(true);
        //设置点击事件
        TextView takePhoto = (TextView) inflate.findViewById(R.id.photo_take);
        TextView selPhoto = (TextView) inflate.findViewById(R.id.photo_sel);
        TextView back = (TextView) inflate.findViewById(R.id.pohto_back);
        TextView video = (TextView) inflate.findViewById(R.id.video_take);

        // Alpha 200 out of 255 makes each item's background partly see-through over the popup's
        // colour.
        selPhoto.getBackground().setAlpha(200);
        takePhoto.getBackground().setAlpha(200);
        back.getBackground().setAlpha(200);
        video.getBackground().setAlpha(200);

        selPhoto.setOnClickListener(listener);
        takePhoto.setOnClickListener(listener);
        back.setOnClickListener(listener);
        video.setOnClickListener(listener);


    }


    /**
     * Order matters: sp must exist before userID is read, resultUri and getUserInform use userID,
     * and bitUrl and flag must be set before the listeners that read them are attached.
     */
    @Override
    public void initData() {
        sp = new SPUtils(context, Apn.USERID);
        sp1 = new SPUtils(context, "User");
        userID = sp.getString(Apn.USERID);
        bitUrl = new Bitmap[3];

        flag = false;
        // One crop file per user id in the cache directory, overwritten by each new crop.
        resultUri = Uri.fromFile(new File(getCacheDir(), userID + ".jpeg"));

        getUserInform(); // 获取用户信息


        rlSayHead.setOnClickListener(listener1);
        ivSayContent.setOnClickListener(listener1);
        ivSayContent1.setOnClickListener(listener1);
        ivSayImg1.setOnClickListener(listener1);
        ivSayImg2.setOnClickListener(listener1);
        ivSayImg3.setOnClickListener(listener1);
        tvSendSecret.setOnClickListener(listener1);

    }


    /**
     * 拍照获取图片
     */
    private void takePhoto() {
        // The permission request only shows a dialog and returns at once, so execution continues
        // to the storage check and the camera launch in the same call.
        if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_DENIED) {
            //先判断有没有权限 ，没有就在这里进行权限的申请
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
        // 判断SD卡是否存在
        String SDState = Environment.getExternalStorageState();
        if (SDState.equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            try {
                // 创建用于保存照片的文件
                File dir = new File(Environment.getExternalStorageDirectory() + "/" + localTempImgDir);
                // mkdirs creates any missing parent folders; its return value is not checked, so a
                // creation failure only shows up later when the camera writes the file.
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // 文件
                File file = new File(dir, localTempImgFileName);
                //为了兼容7.0以上的版本，修改原先的Uri获取方式为
                //通过FileProvider类获取
                Uri pictureUri;
                // On API 24 and later, a file Uri passed to another app is rejected, so a content
                // Uri from FileProvider is used. getUriForFile requires a provider registered
                // under this authority.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //如果是7.0及以上版本则调用FileProvider获取Uri
                    pictureUri = FileProvider.getUriForFile(MyApp.getContext(),
                            getPackageName() + ".fileprovider", file);
                } else {
                    //如果是7.0以下版本则还像之前一样创建Uri
                    pictureUri = Uri.fromFile(file);
                }
                //照相机的方向
                intent.putExtra("orientation", 0);
                //将存放照片的文件夹的路径Uri传过去
                intent.putExtra(MediaStore.EXTRA_OUTPUT, pictureUri);
                // The camera writes the full-size picture to the fixed file, and the camera branch
                // of onActivityResult rebuilds the same path to read it.
                startActivityForResult(intent, CODE_CAMERA_REQUEST);
            } catch (ActivityNotFoundException e) {
                // ActivityNotFoundException means no app can handle the capture intent.
                Toast.makeText(this, "没有找到储存目录", Toast.LENGTH_LONG).show();
            }

        } else {
            Toast.makeText(this, "没有储存卡", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Description: 打开相册选择照片 <br>
     */
    private void selectPhoto() {
        // ACTION_GET_CONTENT with an image type lets any content provider return one image; the
        // result comes back under CODE_GALLERY_REQUEST.
        Intent intent = new Intent();
        /* 开启Pictures画面Type设定为image */
        intent.setType("image/*");
        /* 使用Intent.ACTION_GET_CONTENT这个Action */
        intent.setAction(Intent.ACTION_GET_CONTENT);
        /* 取得相片后返回本画面 */
        startActivityForResult(intent, CODE_GALLERY_REQUEST);
    }


    /**
     * Results flow in two steps: a camera or gallery result starts UCrop into resultUri, and the
     * crop result (UCrop.REQUEST_CROP) fills the next free slot. Code 163 brings back a recorded
     * video instead.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //设置UCrop配置

        UCrop.Options options = new UCrop.Options();
        // Caps the bitmap size UCrop decodes to 1000, which keeps large photos within memory while
        // cropping.
        options.setMaxBitmapSize(1000);
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setHideBottomControls(true);
        options.setStatusBarColor(getResources().getColor(R.color.actionBarTitleColor));
        options.setToolbarColor(getResources().getColor(R.color.actionBarTitleColor));
        // The circular dim only shapes the overlay drawn during cropping; the aspect ratio of 1:1
        // set below is what makes the crop square.
        options.setCircleDimmedLayer(true);

        // Any cancelled or failed result, including a cancelled crop, leaves the slots and the
        // video state unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        // The camera file's pixels may be stored sideways, so the bitmap is rotated by the file's
        // recorded degree and re-inserted into MediaStore to get a content Uri for UCrop.
        if (requestCode == CODE_CAMERA_REQUEST) {
            //将图片旋转至正确的方向
            try {
                File f = new File(Environment.getExternalStorageDirectory() + "/" + localTempImgDir +
                        "/" + localTempImgFileName);
                Uri uriPath = Uri.fromFile(f);
                Bitmap bm = ImageUtils.getBitmapFormUri(this, uriPath);
                //根据图片路径旋转图片到正确方向
                int i = ImageUtils.getBitmapDegree(f.getAbsolutePath());

                Bitmap bitmap = ImageUtils.rotateBitmapByDegree(bm, i);
                //将bitmap 转换成 uri
                String imagePath = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null);
                // insertImage returns null when the image cannot be stored, so the crop is not
                // started in that case.
                if (imagePath == null) {
                    UiUtils.showToast(MyApp.getContext(), "图片读取失败");
                    return;
                }
                sourceUri = Uri.parse(imagePath);
                //通过sourceUri 与resultUri开始图片裁剪
                UCrop.of(sourceUri, resultUri)
                        .withOptions(options)
                        .withAspectRatio(1, 1)
                        .start(this);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                UiUtils.showToast(context, "图片读取失败");
            } catch (IOException e) {
                e.printStackTrace();
                UiUtils.showToast(context, "图片读取失败");
            }
        } else if (requestCode == CODE_GALLERY_REQUEST) {
            // A gallery pick normally carries its Uri in getData(); some pickers return only a
            // small bitmap in the "data" extra, which is inserted into MediaStore to obtain a Uri.
            if (data == null) {
                return;
            }
            if (data != null && data.getData() != null) {
                //将获取到的数据data中的data赋给sourceUri
                sourceUri = data.getData();
            } else {
                //如果data为空的话就从data的exceas中获取
                Bundle exceas = data.getExtras();
                if (exceas != null) {
                    Bitmap bm = (Bitmap) exceas.get("data");
                    //将bitmap 转换成 uri
                    String imagePath = MediaStore.Images.Media.insertImage(getContentResolver(), bm, null, null);
                    if (imagePath == null) {
                        UiUtils.showToast(MyApp.getContext(), "图片读取失败");
                        return;
                    }
                    sourceUri = Uri.parse(imagePath);
                }
            }
            //通过sourceUri 与resultUri开始图片裁剪
            UCrop.of(sourceUri, resultUri)
                    .withOptions(options)
                    .withAspectRatio(1, 1)//注意,这个地方是裁剪成正方形
                    .withMaxResultSize(720, 1280)
                    .start(this);
        } else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            //将uri转换成bitmap
            Bitmap bitmapFromUri = ImageUtils.getBitmapFromUri(resultUri);
            // The first photo switches the add buttons and fills slot 0; later photos take the
            // lowest empty slot. For example, slots [A, null, C] put the new crop into slot 1, and
            // with all three full nothing changes.
            if (bitUrl[0] == null && bitUrl[1] == null && bitUrl[2] == null) {
                ivSayContent.setVisibility(View.GONE);
                ivSayContent1.setVisibility(View.VISIBLE);
                ivSayImg1.setVisibility(View.VISIBLE);
                ivSayImg1.setImageBitmap(bitmapFromUri);
                bitUrl[0] = bitmapFromUri;
                KLog.i(bitUrl[0]);
            } else if (bitUrl[0] == null) {
                ivSayImg1.setVisibility(View.VISIBLE);
                ivSayImg1.setImageBitmap(bitmapFromUri);
                bitUrl[0] = bitmapFromUri;
            } else if (bitUrl[1] == null) {
                ivSayImg2.setVisibility(View.VISIBLE);
                ivSayImg2.setImageBitmap(bitmapFromUri);
                bitUrl[1] = bitmapFromUri;
            } else if (bitUrl[2] == null) {
                ivSayImg3.setVisibility(View.VISIBLE);
                ivSayImg3.setImageBitmap(bitmapFromUri);
                bitUrl[2] = bitmapFromUri;
            }
            KLog.i(bitUrl[0]);
            // The crop output is decoded again and handed to saveBitmap, which writes a masked
            // copy to the internal files directory.
            Bitmap bitmap = ImageUtils.getBitmapFromUri(UCrop.getOutput(data));
            saveBitmap(bitmap);
        } else if (requestCode == CODE_VIDEO_REQUEST && data != null) {

        } else if (requestCode == 163 && data != null) {
            // The recorder returns its paths as extras. Only the first recording is taken (flag
            // false), its cover goes into ivSayImg1, and bitUrl stays all null so the photo
            // publish path is skipped.
            coverPath = data.getExtras().getString("coverPath");
            KLog.i(coverPath);
            videoPath = data.getExtras().getString("videoPath");
            videoLength = data.getExtras().getString("videoLength");
            if (!flag) {
                ivSayContent.setVisibility(View.GONE);
                ivSayContent1.setVisibility(View.VISIBLE);
                ivSayImg1.setVisibility(View.VISIBLE);
                // decodeFile is tried only when the cover file exists; otherwise the view gets the
                // previous bitmap value.
                if (new File(coverPath).exists()) {
                    bitmap = BitmapFactory.decodeFile(coverPath);
                }
                ivSayImg1.setImageBitmap(bitmap);
                flag = true;
            }
        }

    }

    /**
     * 保存并圆形图片
     */
    private void saveBitmap(Bitmap bitmap) {

        // roundPic must run first because it assigns alterBitmap, which is compressed below.
        roundPic(bitmap);
        File file = new File(getFilesDir(), localTempImgDir);
        file.mkdir();
        headIconFile = new File(file, userID + "common.jpg");

        try {
            FileOutputStream fos = new FileOutputStream(headIconFile);
            // Quality 100 for JPEG keeps the least compression; convertToFile runs only when
            // compress reports success.
            if (alterBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                ImageUtils.convertToFile(alterBitmap, "photo", ".jpeg"); // 将bitmap转换成文件
            }
            fos.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the default avatar's alpha as a mask: the avatar is drawn first, then with SRC_IN the
     * photo is drawn only where the avatar has pixels. The photo is scaled to the mask size first;
     * for example, a 720x720 crop over a 200x200 avatar becomes 200x200.
     */
    private void roundPic(Bitmap bitmap) {
        Bitmap outBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.me_default_avatar);
        alterBitmap = Bitmap.createBitmap(outBitmap.getWidth(), outBitmap.getHeight(),
                outBitmap.getConfig());
        Canvas canvas = new Canvas(alterBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawBitmap(outBitmap, new Matrix(), paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        bitmap = Bitmap.createScaledBitmap(bitmap, outBitmap.getWidth(),
                outBitmap.getHeight(), true);
        canvas.drawBitmap(bitmap, new Matrix(), paint);
    }

    @Override
    protected void onResume() {
        // Each resume opens a new visit row with a fresh random id and start time, which the
        // matching onStop closes with the elapsed time.
        super.onResume();

        if (StatusBarUtils.isStatusBarExists(this)) {
            StatusBarUtils.setColor(NewIsayActivity.this, Color.parseColor("#ffffff"), 0);
        }

        MobclickAgent.onPageStart("我要说");
        MobclickAgent.onResume(this);

        jdbcUtils = JDBCUtils.getInstance();
        currentDetailTime = DateUtils.getCurrentDetailTime();
        startTime = System.currentTimeMillis();
        id = MyLong.getRand();
        KLog.i(currentDetailTime);
        jdbcUtils.insertdata(id, userID, pageid, currentDetailTime, 0L);

        // Clears the upload bookkeeping so a publish from an earlier visit cannot carry over ids
        // or counts; getSecretInform refreshes the nickname and avatar, for example after
        // returning from NewSetAvatorActivity.
        fileIDs = "";
        arrIndex = 0;
        imageCount = 0;
        getSecretInform();

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A finger-down outside the focused EditText hides the keyboard. If hiding succeeded, the
        // touch is consumed and does not reach the view underneath.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                if (hideInputMethod(this, v)) {
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 隐藏软键盘
     */
    public static Boolean hideInputMethod(Context context, View v) {

        // hideSoftInputFromWindow returns true only when a keyboard was actually showing and got
        // hidden, so a tap with no keyboard open still passes through.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            return imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        return false;
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its
     * window-relative bounds. Edges count as outside because the comparisons are strict: with left
     * 0, top 300 and a 1080x200 field, y = 550 or y = 300 both return true.
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right) || !(event.getY() > top)
                    || !(event.getY() < bottom);
        }
        return false;
    }

    /**
     * 上传头像图片
     */
    public void uploadIconAndName(Bitmap bitmap) {
        String neturl = url2 + "?" +
                "createuserid=" + userID +
                "&createusername=" + sp1.getString("RealName") +
                "&foldername=" + Apn.HEADICONPATH;
        File PublishBBSNewsFile = ImageUtils.convertToFile(bitmap, "photo", "jpeg");
        KLog.i(PublishBBSNewsFile);
        OkHttpUtils.post()
                .addFile("file", userID + ".jpg", PublishBBSNewsFile)
                .url(neturl)
                .build()
                .execute(new GenericsCallback<UpdateIconAndName>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        KLog.d("上传失败Exception*******************************************" + e);
                        UiUtils.cancelDialog();
                        UiUtils.showToast(context, "上传失败");
                    }

                    @Override
                    public void onResponse(UpdateIconAndName response, int id) {
                        KLog.i("上传成功");
                        // Success needs resultCode 0 and a non-null data object; any other reply
                        // closes the loading dialog without posting.
                        if ((response.getResultCode() == 0 && response.getData() != null)) {
                            String fileId = response.getData().getFileId();
                            fileIDs += (fileId + ",");
                            arrIndex++;
                            KLog.d("arrIndex===============" + arrIndex);
                            KLog.d("fileIDs===============" + fileIDs);
                            // Only the upload that brings arrIndex up to imageCount sends the
                            // post. With three photos, the third success posts and the first two
                            // only record their ids. A failed upload stops arrIndex short, so no
                            // post is sent.
                            if (imageCount == arrIndex) {
                                sendSecret("1");
                            }
                        } else {
                            UiUtils.cancelDialog();
                            UiUtils.showToast(context, "上传失败");
                        }
                    }
                });
    }

    /**
     * Uploads the video to the short-video folder, and only after that succeeds uploads the cover
     * to the image folder. fileIDs therefore ends as "videoId,coverId,", and the second success
     * posts type "2".
     */
    public void uploadVideoAndName(String videoPath, final String coverPath) {
        String neturl = url2 + "?" +
                "createuserid=" + userID +
                "&createusername=" + sp1.getString("RealName") +
                "&foldername=" + Apn.SHORTVIDEOPATH;
        // Declared final so the nested callbacks can use the files and the cover URL after this
        // method has returned.
        final File PublishBBSNewsFile = new File(videoPath);
        //视频封面图片的上传地址
        final String neturl1 = url2 + "?" +
                "createuserid=" + userID +
                "&createusername=" + sp1.getString("RealName") +
                "&foldername=" + Apn.HEADICONPATH;
        final File PublishPrivacyCoverFile = new File(coverPath);
        KLog.i(videoPath);
        OkHttpUtils.post()
                .addFile("file", userID + ".mp4", PublishBBSNewsFile)
                .url(neturl)
                .build()
                .execute(new GenericsCallback<UpdateIconAndName>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        KLog.d("Exception*******************************************" + e);
                        UiUtils.cancelDialog();
                        UiUtils.showToast(context, "上传失败");
                    }

                    @Override
                    public void onResponse(UpdateIconAndName response, int id) {
                        if ((response.getResultCode() == 0 && response.getData() != null)) {
                            UiUtils.cancelDialog();
                            String fileId = response.getData().getFileId();
                            String virtualPath = response.getData().getVirtualPath();
                            fileIDs += (fileId + ",");
                            arrIndex++;
                            KLog.i("arrIndex" + arrIndex + "video+++++" + fileIDs + "path+++++" + virtualPath);
                            //上传图片
                            OkHttpUtils.post()
                                    .addFile("file", userID + ".jpg", PublishPrivacyCoverFile)
                                    .url(neturl1)
                                    .build()
                                    .execute(new GenericsCallback<UpdateIconAndName>(new JsonGenericsSerializator()) {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            KLog.d("Exception*******************************************" + e);
                                            UiUtils.cancelDialog();
                                            UiUtils.showToast(context, "上传失败");
                                        }

                                        @Override
                                        public void onResponse(UpdateIconAndName response, int id) {
                                            if ((response.getResultCode() == 0 && response.getData() != null)) {
                                                UiUtils.cancelDialog();
                                                String fileId = response.getData().getFileId();
                                                String virtualPath = response.getData().getVirtualPath();
                                                fileIDs += (fileId + ",");
                                                arrIndex++;
                                                KLog.i("arrIndex" + arrIndex + "video+++++" + fileIDs + "path+++++" + virtualPath);
                                                // Both the video and the cover have incremented
                                                // arrIndex by this point, so it is at least 2;
                                                // arrIndex was last reset in onResume.
                                                if (arrIndex > 1) {
                                                    sendSecret("2");
                                                }
                                            } else {
                                                UiUtils.cancelDialog();
                                                UiUtils.showToast(context, "上传失败");
                                            }
                                        }
                                    });
                        } else {
                            UiUtils.cancelDialog();
                            UiUtils.showToast(context, "上传失败");
                        }
                    }
                });
    }

    /**
     * 向后台发贴接口
     */
    private void sendSecret(String type) {
        KLog.i(TextUtils.equals(type, "1"));
        if (TextUtils.equals(type, "1")) {
            OkHttpUtils.post()
                    .url(urlSendSecret)
                    .addParams("UserId", userID)
                    .addParams("UserName", sp1.getString("RealName"))
                    .addParams("NickName", sp1.getString("NickName"))
                    .addParams("HeadIcon", sp1.getString("HeadIcon"))
                    .addParams("Content", etSayContent.getText().toString().trim())
                    .addParams("FileIds", fileIDs)
                    .addParams("Type", type)
                    .build()
                    .execute(new GenericsCallback<BaseInfo>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            UiUtils.showToast(NewIsayActivity.this.context, "发布失败");
                            UiUtils.cancelDialog();
                        }

                        @Override
                        public void onResponse(BaseInfo response, int id) {
                            UiUtils.showToast(NewIsayActivity.this.context, "发布成功");
                            UiUtils.cancelDialog();
                            finish();
                        }
                    });
        } else if (TextUtils.equals(type, "2")) {
            OkHttpUtils.post()
                    .url(urlSendSecret)
                    .addParams("UserId", userID)
                    .addParams("UserName", sp1.getString("RealName"))
                    .addParams("NickName", sp1.getString("NickName"))
                    .addParams("HeadIcon", sp1.getString("HeadIcon"))
                    .addParams("Content", etSayContent.getText().toString().trim())
                    .addParams("FileIds", fileIDs)
                    .addParams("Type", type)
                    .addParams("videoLength", videoLength)
                    .build()
                    .execute(new GenericsCallback<BaseInfo>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            UiUtils.showToast(NewIsayActivity.this.context, "发布失败");
                            UiUtils.cancelDialog();
                        }

                        @Override
                        public void onResponse(BaseInfo response, int id) {
                            UiUtils.showToast(NewIsayActivity.this.context, "发布成功");
                            UiUtils.cancelDialog();
                            finish();
                        }
                    });
        } else {
            OkHttpUtils.post()
                    .url(urlSendSecret)
                    .addParams("UserId", userID)
                    .addParams("UserName", sp1.getString("RealName"))
                    .addParams("NickName", sp1.getString("NickName"))
                    .addParams("HeadIcon", sp1.getString("HeadIcon"))
                    .addParams("Content", etSayContent.getText().toString().trim())
                    .addParams("FileIds", fileIDs)
                    .build()
                    .execute(new GenericsCallback<BaseInfo>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            UiUtils.showToast(NewIsayActivity.this.context, "发布失败");
                            UiUtils.cancelDialog();
                        }

                        @Override
                        public void onResponse(BaseInfo response, int id) {
                            UiUtils.showToast(NewIsayActivity.this.context, "发布成功");
                            UiUtils.cancelDialog();
                            finish();
                        }
                    });
        }


    }

    /**
     * 获取个人信息，主要拿name和phone
     */
    private void getUserInform() {
        // Fetches the worker profile and caches the real name (stored as "" when null) and account
        // in sp1 for later upload URLs. It then chains getSecretInform, so on first entry the
        // nickname is fetched both here and from onResume.
        OkHttpUtils.get().url(url3).addParams("userid", userID)
                .addParams("usertype", Apn.WORKER_USERTYPE)
                .build().execute(new GenericsCallback<PersonalInfoEntity>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                UiUtils.showToast(MyApp.getContext(), "加载个人信息失败");
            }

            @Override
            public void onResponse(PersonalInfoEntity response, int id) {
                KLog.d("加载个人信息code--------------" + response.getCode());
                KLog.d("加载个人信息Data--------------" + response.getData());
                KLog.d("加载个人信息Errmsg--------------" + response.getErrmsg());
                PersonalInfoEntity.PersonalInfoData data = response.getData();
                if (data != null) {
                    if (data.getRealName() == null) {
                        sp1.putString("RealName", "");
                    } else {
                        sp1.putString("RealName", data.getRealName());
                    }
                    sp1.putString("Account", data.getAccount());

                    KLog.d("name------" + data.getRealName());
                    KLog.d("tel------" + data.getAccount());

                    getSecretInform();
                }
            }
        });


    }

    /**
     * 找到匿名信息
     */
    private void getSecretInform() {
        // Queries the anonymous identity with UserType "2". On success it caches HeadIcon and
        // NickName in sp1, where sendSecret reads them, and shows them in the header. A null data
        // object leaves the cached values unchanged.
        OkHttpUtils.get().url(urlGetNickInform).addParams("UserId", userID)
                .addParams("UserType", "2")
                .build().execute(new GenericsCallback<FakeHead>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                UiUtils.showToast(MyApp.getContext(), "加载匿名信息失败");
            }

            @Override
            public void onResponse(FakeHead response, int id) {
                KLog.d("加载匿名信息Data--------------" + response.getData());
                FakeHead.Data data = response.getData();
                if (data != null) {
                    //将名字和头像存到sp中
                    sp1.putString("HeadIcon", data.getHeadIcon());
                    sp1.putString("NickName", data.getNickName());
                    // The head icon is a relative path joined to Apn.WEBURL; the placeholder shows
                    // until the image loads, or stays if the load fails.
                    Glide.with(context).load(Apn.WEBURL + data.getHeadIcon()).placeholder(R.drawable.fakehead_1).into(ivSayHeadicon);
                    tvSayName.setText(data.getNickName());
                }
            }
        });


    }

    /**
     * Closes the visit opened in onResume. For example, startTime 1000 and endTime 61000 store a
     * duration of 60000 ms in the row with the same id.
     */
    @Override
    protected void onStop() {
        super.onStop();
        MobclickAgent.onPageEnd("我要说");
        MobclickAgent.onPause(this);
        //记录点击详情的时间
        endTime = System.currentTimeMillis();
        long duringTime = endTime - startTime;
        jdbcUtils.updatadata(id, userID, pageid, currentDetailTime, duringTime);
    }
}
