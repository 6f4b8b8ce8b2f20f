/*
 * Lets a worker's face be photographed with the device camera and uploaded to the server for face
 * registration. initData picks the worker id, from stored preferences for type "mine" or from the
 * launching intent's "workerid" for type "other". Tapping the image opens the camera, and
 * onActivityResult reads back the saved JPEG, turns it upright and shows it. The button then posts
 * that photo. The flag field drives a two-step flow: onResume sets it to 1 until a registration
 * succeeds, a successful upload sets it to 2, and in state 2 the button closes the screen and the
 * image no longer opens the camera.
 */
package com.dallera.laihuoleworker.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.bean.NormalStringBean;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.ImageUtils;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.StatusBarUtils;
import com.dallera.laihuoleworker.util.UiUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import okhttp3.Call;

public class AddWorkerFaceActivity extends BaseActivity {

    /**
     * Request code passed to startActivityForResult and matched in onActivityResult to recognise
     * the camera's result.
     */
    private static final int CODE_CAMERA_REQUEST = 0xa1;    //相机

    //定义存储照片的文件路径（相机专用）
    public static String localTempImgDir = "fh_lehour" ;
    /**
     * takePhoto and onActivityResult build the same path from these two values under external
     * storage, so the camera writes to and the result is read from one fixed file name reused for
     * every shot.
     */
    public static String localTempImgFileName = "fh_lehour.jpg";

    //标题
    @BindView(R.id.tv_title)
    TextView tvTitle;
    //相机
    @BindView(R.id.iv_add_face)
    ImageView ivAddFace;
    //采集完成（下一步）
    @BindView(R.id.bt_add_worker_face)
    Button btAddFace;
    //说明
    @BindView(R.id.tv_worker_explain)
    TextView tvExplain;
    @BindView(R.id.tv_worker_success)
    TextView tvSuccess;
    @BindView(R.id.iv_worker_photo)
    ImageView ivWorkerPhoto;
    @BindView(R.id.tv_worker_photo)
    TextView tvWorkerPhoto;

    /**
     * 1 means a photo is still to be taken and uploaded, 2 means the face was registered; it is 0
     * only until the first onResume.
     */
    private int flag;//按钮切换标志
    /**
     * Sent as the upload's userid parameter and also used as the uploaded file name, e.g.
     * "123.jpg".
     */
    private String useridNoPoint;   //去掉最后一个逗号及其后部分的工人userid
    private String userId;  //工人userid
    private String type;  //进入类型（mine / other）
    /**
     * Last captured photo, already rotated upright; null until a capture succeeds, which the next
     * button checks before uploading.
     */
    private Bitmap alterBitmap;

    //添加人脸
    private String addFaceUrl = Apn.SERVER_IWP + Apn.ADDWORKERFACE;
    /**
     * Preferences file "userID", opened in initData, from which the worker's own id is read.
     */
    private SPUtils sp;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_worker_face;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarLightMode(getWindow());     //状态栏亮色模式
        tvTitle.setText("采集人脸");
    }

    @Override
    public void processClick(View view) {

    }

    @Override
    public void initListener() {
        // Without a photo it only prompts. With flag 1 it shows a loading dialog that
        // uploadIconAndName closes on each outcome, and with flag 2 it leaves the screen.
        btAddFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alterBitmap == null) {
                    UiUtils.showToast(MyApp.getContext(), "请拍照。");
                } else {
                    if (flag == 1) {
                        UiUtils.showLoadingDialog(AddWorkerFaceActivity.this, "注册人脸中", false);

                        uploadIconAndName(alterBitmap);
                    } else if (flag == 2) {
                        finish();
                    }
                }

            }
        });
        // Opens the camera only while flag is 1; after a successful registration it just reports
        // that collection is done.
        ivAddFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag == 1) {
                    takePhoto();
                } else {
                    UiUtils.showToast(MyApp.getContext(), "您已完成人脸数据采集。");
                }
            }
        });
    }

    /**
     * Writes the bitmap to a JPEG file through ImageUtils and posts it as multipart form data
     * along with the worker id. The caller's loading dialog is closed on conversion failure, on
     * network error and on any server reply, and only code 0 in the reply switches the screen to
     * its finished state.
     */
    public void uploadIconAndName(Bitmap bitmap) {

        File file = ImageUtils.convertToFile(bitmap, "photo", "jpeg");
        KLog.i(file);
        // A null file means the conversion failed, so it returns before any request is made.
        if (file == null) {
            UiUtils.cancelDialog();
            UiUtils.showToast(MyApp.getContext(), "注册失败，请重试");
            return;
        }
        OkHttpUtils.post().addFile("file", useridNoPoint+".jpg", file)
                .addParams("userid", useridNoPoint)
                .url(addFaceUrl)
                .build()
                .execute(new GenericsCallback<NormalStringBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        KLog.d("上传失败" + e);
                        UiUtils.cancelDialog();
                        UiUtils.showToast(MyApp.getContext(), "注册失败，请检查网络后重试");
                    }

                    @Override
                    public void onResponse(NormalStringBean response, int id) {
                        // Code 0 is success: the button text changes, the success text replaces
                        // the explanation and flag 2 makes the next tap finish the activity. Other
                        // codes show the server's errmsg and keep flag 1, so the user can try
                        // again.
                        if (response.getCode() == 0) {
                            UiUtils.showToast(MyApp.getContext(), "注册人脸成功");
                            btAddFace.setText("完成");
                            tvExplain.setVisibility(View.INVISIBLE);
                            tvSuccess.setVisibility(View.VISIBLE);
                            flag = 2;
                        } else {
                            UiUtils.showToast(MyApp.getContext(), "注册失败(" + response.getErrmsg() + ")");

                        }
                        // Runs after both success and failure replies.
                        UiUtils.cancelDialog();

                    }
                });

    }

    @Override
    public void initData() {
        sp = new SPUtils(context, "userID");
        Intent intent = getIntent();
         type = intent.getStringExtra("type");

        // For "mine" the stored USERID is cut at its last comma, so "123,abc" gives "123"; for
        // "other" the id comes straight from the "workerid" extra. Any other type leaves
        // useridNoPoint null.
        if (TextUtils.equals(type,"mine")){
            userId = sp.getString(Apn.USERID);
            useridNoPoint = userId.substring(0, userId.lastIndexOf(","));
        }else if(TextUtils.equals(type,"other")){
            useridNoPoint = intent.getStringExtra("workerid");
        }
        KLog.i(useridNoPoint);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paints the status bar white only when one is present.
        if (StatusBarUtils.isStatusBarExists(this)) {
            StatusBarUtils.setColor(this, Color.parseColor("#ffffff"), 0);
        }
        // Resets the screen to the collecting state on every resume until a registration has
        // succeeded, so coming back from the camera keeps flag 1 and a finished screen stays
        // finished.
        if (flag != 2) {
            btAddFace.setText("下一步");
            tvExplain.setVisibility(View.VISIBLE);
            tvSuccess.setVisibility(View.INVISIBLE);
            flag = 1;
        }
        // 友盟页面监测
        MobclickAgent.onPageStart("采集人脸");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 友盟页面监测
        MobclickAgent.onPageEnd("采集人脸");
        // Closes the page timing and session opened in onResume.
        MobclickAgent.onPause(this);
    }

    /**
     * Starts the camera app with an output URI, so the full-size photo is written to the fixed
     * file; the result arrives in onActivityResult.
     */
    private void takePhoto() {
        //若未获得存储权限则申请
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            // Asks for storage permission with request code 1 and returns without opening the
            // camera, so another tap is needed once permission is granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            return;
        }
        Intent intent1;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                // Implicit intents with startActivityForResult

                File imgFileDir = new File(Environment.getExternalStorageDirectory() + "/" + localTempImgDir);
                //mkdirs创建多级目录  mkdir创建单级目录
                if (!imgFileDir.exists()) {
                    imgFileDir.mkdirs();
                }

                //创建启动相机的intent
                intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                //图片位置
                File file = new File(imgFileDir, localTempImgFileName);
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(MyApp.getContext(), getPackageName() + ".fileprovider", file);
                } else {
                    uri = Uri.fromFile(file);
                }
                intent1.putExtra("orientation", 0);
                intent1.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                //启动
                startActivityForResult(intent1, CODE_CAMERA_REQUEST);

            } catch (ActivityNotFoundException e) {
                //没有找到储存目录
                Toast.makeText(AddWorkerFaceActivity.this, "没有找到储存目录", Toast.LENGTH_LONG).show();
            }
        } else {
            //没有储存卡
            Toast.makeText(AddWorkerFaceActivity.this, "没有储存卡", Toast.LENGTH_LONG).show();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled capture returns here without touching alterBitmap, so any earlier photo
        // stays in place.
        if (resultCode != RESULT_OK) {
            return;
        }
        File file;
        switch (requestCode) {
            case CODE_CAMERA_REQUEST:

                try {
                    file = new File(Environment.getExternalStorageDirectory() + "/" + localTempImgDir + "/" + localTempImgFileName);
                    // Reads the photo from the same fixed path the camera was told to write to,
                    // then rotates it by the angle ImageUtils reads from that file so it displays
                    // upright.
                    alterBitmap = ImageUtils.getBitmapFormUri(this, Uri.fromFile(file));
                    int bitmapDegree = ImageUtils.getBitmapDegree(file.getAbsolutePath());
                    KLog.i(bitmapDegree);
                    alterBitmap = ImageUtils.rotateBitmapByDegree(alterBitmap, bitmapDegree);
                    ivAddFace.setImageBitmap(alterBitmap);
                    // Hides the placeholder icon and its caption once a real photo is shown.
                    ivWorkerPhoto.setVisibility(View.INVISIBLE);
                    tvWorkerPhoto.setVisibility(View.INVISIBLE);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    UiUtils.showToast(MyApp.getContext(), "照片读取失败，请重新拍照");
                } catch (IOException e) {
                    e.printStackTrace();
                    UiUtils.showToast(MyApp.getContext(), "照片读取失败，请重新拍照");
                }
                break;
            default:
        }
    }

}
