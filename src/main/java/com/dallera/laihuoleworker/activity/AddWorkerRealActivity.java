/*
 * Collects a new worker's real name, ID-card number and a cropped ID-card photo, then registers
 * the worker through two chained requests. Tapping the photo view opens a bottom popup that starts
 * either the camera or a content picker. onActivityResult turns the captured or picked image into
 * a URI and sends it through UCrop. saveBitmap then masks the crop to the shape of a bundled
 * drawable, writes it to a private file and previews it. The submit button validates the inputs
 * and uploads that file, and only a returned path lets addWorker post the registration; userID and
 * resultUri, set in initData, feed both the crop and the upload.
 */
package com.dallera.laihuoleworker.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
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
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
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
import com.dallera.laihuoleworker.bean.UpdateIDcardPic;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.IDCardValidate;
import com.dallera.laihuoleworker.util.ImageUtils;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.StatusBarUtils;
import com.dallera.laihuoleworker.util.UiUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;

import okhttp3.Call;

/*添加工人（工人实名认证）*/
public class AddWorkerRealActivity extends BaseActivity {

    /**
     * Request codes passed to startActivityForResult so onActivityResult can tell a camera result
     * from a gallery result; they must differ from each other and from UCrop.REQUEST_CROP, which
     * shares the same callback.
     */
    private static final int CODE_CAMERA_REQUEST = 0xa1;
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    /**
     * Directory under the external storage root, and the file name inside it, that the camera
     * writes to; onActivityResult rebuilds the same path to read the photo back, so both must stay
     * in step.
     */
    public static String localTempImgDir = "fh_lehour";//存放图片的路径
    public static String localTempImgFileName ="fh_lehour.jpg";//拍照保存的文件名
    /**
     * Private JPEG written by saveBitmap and uploaded on submit; it stays null until a crop
     * finishes, and the submit handler refuses to upload while it is null.
     */
    private File IDcardFile;
    /**
     * Masked image produced by roundPic and read by saveBitmap straight after, so roundPic must
     * run first.
     */
    private Bitmap alterBitmap;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_worker_identify)
    EditText etIDcard;//身份证号
    @BindView(R.id.et_worker_realname)
    EditText etRealName;//姓名
    @BindView(R.id.bt_add_worker_infrom)
    Button btAddWorker;
    @BindView(R.id.certification_upload_riv)
    RoundedImageView certificationUploadRiv;//上传身份证文件
    @BindView(R.id.layout)
    RelativeLayout layout;


    /**
     * name and idNumb are captured at submit time and reused by both the upload and addWorker;
     * phoneNumb comes from the launching Intent.
     */
    private String name,idNumb,phoneNumb,wUserId;//姓名、身份证号
    private String userID = null;
    /**
     * Server-side image path returned by the upload; addWorker sends it as the image parameter.
     */
    private String path = null;

    /**
     * sp stores the encoded preview image; sp2 is read once in initData for the current user id.
     */
    private SPUtils sp;
    private SPUtils sp2;

    private PopupWindow mpopw;


    private String urlModifyUserInfo = Apn.SERVERURL + Apn.MODIFYUSERINFO;
    private String urlUpload = Apn.SERVERURL + Apn.UPLOADFILE;
    private String urlSaveFile = Apn.SERVERURL + Apn.SAVEUSERCERTIFICATE;
    private String urlGetUserInfo = Apn.SERVERURL + Apn.GETUSERINFO;
    private String urlAddWorker = Apn.SERVERURL + Apn.ADDWORKER;
    /**
     * resultUri is the crop destination in the cache directory; sourceUri is whichever image is
     * handed to UCrop.
     */
    private Uri resultUri;
    private Uri sourceUri;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_worker_real;
    }

    @Override
    public void initView() {
        tvTitle.setText("添加工人");
        StatusBarUtils.setStatusBarLightMode(getWindow());
    }


    @Override
    public void initListener() {
        // Checks run in order: name, ID number, the IDCardValidate result (an empty string means
        // accepted), then the photo; the first failure toasts and returns, so no request goes out
        // until all pass.
        btAddWorker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                name = etRealName.getText().toString().trim();
                idNumb = etIDcard.getText().toString().trim();
                if (TextUtils.isEmpty(name)){
                    UiUtils.showToast(context,"请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(idNumb)){
                    UiUtils.showToast(context,"请输入身份证");
                    return;
                }
                try {   //进行身份证号验证。
                    String errorMsg = IDCardValidate.IDCardValidate(idNumb);
                    if (!errorMsg.equals("")){
                        UiUtils.showToast(context,errorMsg);
                        return;
                    }
                    if (IDcardFile == null){
                        UiUtils.showToast(context,"请上传身份证照片");
                        return;
                    }
                    // Submission starts with the upload; addWorker runs only from its success
                    // callback.
                    sendIDcardPic(IDcardFile);
                } catch (ParseException e) {
                    // A ParseException from the validator is only logged, so the click ends with
                    // no message to the user.
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Posts the registration with the caller's phone number, the current user id as oldWorkerId,
     * the entered name and ID number and the uploaded image path. Any parsed reply, whatever its
     * error code, is toasted and closes the screen; only a request failure keeps the screen open
     * for another try.
     */
    private void addWorker() {
        OkHttpUtils.post()
                .url(urlAddWorker)
                .addParams("mobile",phoneNumb)
                .addParams("oldWorkerId",userID)
                .addParams("realname",name)
                .addParams("idcardno",idNumb)
                .addParams("idcardiamge",path)
                .build()
                .execute(new GenericsCallback<BaseInfo>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(context,"请求失败。");
                    }

                    @Override
                    public void onResponse(BaseInfo response, int id) {
                        UiUtils.showToast(context,response.getErrmsg());
                        finish();
                    }
                });
    }

    @Override
    public void initData() {
        // Phone number passed by the caller under the extra key phonenumber.
        phoneNumb = getIntent().getStringExtra("phonenumber");
        // Asks for external storage write access up front because takePhoto writes the camera
        // output under the external storage root; the answer is not awaited.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_DENIED)
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},1);

        initPopup();
        sp = new SPUtils(MyApp.getContext(),Apn.IDCARDPHOTO);
        sp2 = new SPUtils(MyApp.getContext(),Apn.USERID);
        userID = sp2.getString(Apn.USERID);
        // The crop output is named after the user id, so each new crop overwrites the previous
        // one; a missing id gives the name null.jpeg.
        resultUri = Uri.fromFile(new File(getCacheDir(), userID + ".jpeg"));
    }

    /**
     * 初始化窗口
     */
    private void initPopup() {
        View view = getLayoutInflater().inflate(R.layout.item_pop_view,null);
        mpopw = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mpopw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Focusable with a non-null background lets a touch outside or the back key dismiss the
        // popup.
        mpopw.setFocusable(true);
        // Runs on every dismissal, whatever the route, and reverses the 0.4 dimming applied when
        // the popup is shown.
        mpopw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        TextView photo_sel = (TextView) view.findViewById(R.id.photo_sel);
        TextView photo_take = (TextView) view.findViewById(R.id.photo_take);
        TextView pohto_back = (TextView) view.findViewById(R.id.pohto_back);

        // Alpha 200 of 255 makes the three option backgrounds slightly translucent.
        photo_sel.getBackground().setAlpha(200);
        photo_take.getBackground().setAlpha(200);
        pohto_back.getBackground().setAlpha(200);
        photo_sel.setOnClickListener(listener);
        photo_take.setOnClickListener(listener);
        pohto_back.setOnClickListener(listener);
    }

    /**
     * Shared handler for the three popup options; each branch dismisses first, so the window is
     * undimmed before another activity starts.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.photo_sel:
                    mpopw.dismiss();
                    selectPhoto();
                    break;
                case R.id.photo_take:
                    mpopw.dismiss();
                    takePhoto();
                    break;
                case R.id.pohto_back:
                    mpopw.dismiss();
                    break;
            }
        }
    };

    /**
     * 拍照
     */
    private void takePhoto() {
        // Captures only when external storage is mounted, since the output file lives there.
        if (Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            try {
                // 创建存放图片的文件夹
                File dirs = new File(Environment.getExternalStorageDirectory()
                        + "/" + localTempImgDir);
                if (!dirs.exists()) {
                    dirs.mkdirs();
                }
                // 调用相机拍照
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File file = new File(dirs, localTempImgFileName);
                Uri imageUri;
                // 如果在Android7.0以上,使用FileProvider获取Uri
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    imageUri = FileProvider.getUriForFile(MyApp.getContext(),
                            "com.dallera.laihuoleworker.fileprovider", file);
                } else {
                    imageUri = Uri.fromFile(file);
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                intent.putExtra("orientation", 0);
                // The camera writes its full-size image to EXTRA_OUTPUT, not into the result
                // Intent, which is why onActivityResult reads the file back.
                startActivityForResult(intent, CODE_CAMERA_REQUEST);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "没有找到储存目录", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, "没有储存卡", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 选择图库的照片
     */
    private void selectPhoto() {
        Intent intent = new Intent();
        intent.setType("image/*");//选择图片
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, CODE_GALLERY_REQUEST);
    }



    /**
     * Opens the source popup at the bottom, dims the window to 0.4 and hides the soft keyboard so
     * it does not cover the options.
     */
    @OnClick(R.id.certification_upload_riv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.certification_upload_riv:
                mpopw.showAtLocation(layout, Gravity.BOTTOM, 0, 0);
                backgroundAlpha(0.4f);
                ((InputMethodManager) getApplicationContext().getSystemService(
                        MyApp.getContext().INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(layout.getWindowToken(), 0);
                break;
            default:
                break;
        }
    }
    /**
     * Uploads the image as multipart field file named after the user id, with creator id, creator
     * name and target folder in the query string.
     */
    private void sendIDcardPic(File file) {
        String createuserid = userID;//新增人用户id
        String createusername = name;//新增人用户名
        // Uri.encode escapes the name for the query; for example a space becomes %20 and Chinese
        // characters become UTF-8 percent escapes.
        String url = urlUpload + "?createuserid=" + createuserid +
                "&createusername=" + Uri.encode(createusername) +
                "&foldername=IDCardImage";
        KLog.i(url);
        KLog.i(userID+".jpg");
        KLog.i(file);
        OkHttpUtils.post()
                .addFile("file", userID+".jpg", file)
                .url(url)
                .build()
                .execute(new GenericsCallback<UpdateIDcardPic>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        KLog.i("Exception*******************************************" + e);
                        UiUtils.showToast(context,"请求失败。");
                    }
                    @Override
                    public void onResponse(UpdateIDcardPic response, int id) {
                        response.getCode();
                        KLog.i("上传身份证照片code--------------" + response.getCode());
                        KLog.i("上传身份证照片data--------------" + response.getData());
                        KLog.i("上传身份证照片errmsg--------------" + response.getErrmsg());
                        path = response.getData();
                        KLog.i(userID);
                        KLog.i(path);
                        // A null data field means the server did not store the image; its message
                        // is shown and no registration is attempted.
                        if (path != null) {
                            addWorker();
                        } else {
                            UiUtils.showToast(context,response.getErrmsg());
                        }
                    }
                });
    }

    @Override
    public void processClick(View v) {

    }

    /**
     * 选择照片返回
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
            // Crop options shared by the camera and gallery branches: JPEG output, bitmap size
            // capped at 1000, bottom controls hidden, bars tinted with the app colour.
            UCrop.Options options = new UCrop.Options();
            options.setMaxBitmapSize(1000);
            options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
            options.setHideBottomControls(true);
            options.setStatusBarColor(getResources().getColor(R.color.actionBarTitleColor));
            options.setToolbarColor(getResources().getColor(R.color.actionBarTitleColor));
        // Only RESULT_OK is handled, so a cancelled camera, picker or crop leaves the previous
        // preview and IDcardFile as they were.
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == CODE_CAMERA_REQUEST) {
                    try {
                        // Same path takePhoto built for EXTRA_OUTPUT.
                        File picture = new File(Environment
                                .getExternalStorageDirectory()
                                + "/"
                                + localTempImgDir + "/"
                                + localTempImgFileName);
                        Bitmap bitmap = ImageUtils.getBitmapFormUri(AddWorkerRealActivity.this,Uri.fromFile(picture));
                        // Rotates by the degree ImageUtils reads from the file, so the crop screen
                        // shows the photo upright.
                        int degree = ImageUtils.getBitmapDegree(picture.getAbsolutePath());
                        bitmap = ImageUtils.rotateBitmapByDegree(bitmap, degree);
                        // Inserting into MediaStore yields a content URI string for UCrop; null
                        // means the insert failed, and the flow stops with a toast.
                        String imagePath = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null);
                        if (imagePath == null) {
                            UiUtils.showToast(MyApp.getContext(), "获取照片失败");
                            return;
                        }
                        sourceUri = Uri.parse(imagePath);
                        // Camera photos are cropped at a 3:2 ratio with no result size cap.
                        UCrop.of(sourceUri, resultUri)
                                .withOptions(options)
                                .withAspectRatio(3,2)
                                .start(AddWorkerRealActivity.this);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        UiUtils.showToast(MyApp.getContext(),"获取照片失败");
                    } catch (IOException e) {
                        e.printStackTrace();
                        UiUtils.showToast(MyApp.getContext(),"获取照片失败");
                    }

                } else if (requestCode == CODE_GALLERY_REQUEST) {
                    // A picker may return a URI, or else a bitmap under the data extra; the bitmap
                    // is inserted into MediaStore to obtain a URI, and with neither the flow
                    // stops.
                    if (data != null && data.getData() != null){
                        sourceUri = data.getData();
                    }else {
                        Bundle extras = data != null ? data.getExtras() : null;
                        if (extras != null) {
                            Bitmap bitmap = (Bitmap) extras.get("data");
                            String imagePath = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null);
                            if (imagePath == null) {
                                UiUtils.showToast(MyApp.getContext(), "获取照片失败");
                                return;
                            }
                            sourceUri = Uri.parse(imagePath);
                        }else {
                            UiUtils.showToast(MyApp.getContext(),"获取照片失败");
                            return;
                        }
                    }

                    // Gallery images are cropped at 3:2 and capped at 720x1280 pixels.
                    UCrop.of(sourceUri, resultUri)
                            .withOptions(options)
                            .withAspectRatio(3,2)
                            .withMaxResultSize(720, 1280)
                            .start(AddWorkerRealActivity.this);

                }else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP){
                    // UCrop reports back under its own REQUEST_CROP code; the cropped image at
                    // resultUri is decoded and passed to saveBitmap.
                    final Uri resultUris = UCrop.getOutput(data);
                    Bitmap bitmap = ImageUtils.getBitmapFromUri(resultUris);
                    saveBitmap(bitmap);
                }
                break;
        }
    }

    /**
     * Masks the crop, writes it as a quality-100 JPEG to fh_lehour under the private files
     * directory, and on a successful write stores it as a string in sp and previews the image
     * decoded back from that string.
     */
    private void saveBitmap(Bitmap bitmap) {
        roundPic(bitmap);
        File files = new File(getFilesDir(),"fh_lehour");
        // Only one level is created because getFilesDir already exists; the false return when the
        // folder is already there is ignored.
        files.mkdir();//创建文件夹
        IDcardFile = new File(files,userID+".jpg");
        try {
            FileOutputStream fos = new FileOutputStream(IDcardFile);
            if (alterBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                sp.putString("idcardImage", ImageUtils.convertIconToString(alterBitmap));
                if(sp.getString("idcardImage",null) != null){
                    certificationUploadRiv.setImageBitmap(ImageUtils.convertStringToIcon(sp.getString("idcardImage")));
                }
            }
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws the bundled drawable, then the crop scaled to exactly its size with SRC_IN, so the
     * crop keeps only pixels where the drawable is opaque; a 600x400 drawable, for example, gives
     * a 600x400 result in its shape.
     */
    private void roundPic(Bitmap bitmap) {
        Bitmap sourBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.auth_upload_bg);
        // Blank bitmap with the drawable's size and config, used as the drawing destination for
        // the mask.
        alterBitmap = Bitmap.createBitmap(sourBitmap.getWidth(),sourBitmap.getHeight(),sourBitmap.getConfig());
        Canvas canvas = new Canvas(alterBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawBitmap(sourBitmap,new Matrix(),paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(Bitmap.createScaledBitmap(bitmap, sourBitmap.getWidth(),
                sourBitmap.getHeight(), true), new Matrix(), paint);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paints the status bar white where one exists, matching the light mode set in initView.
        if (StatusBarUtils.isStatusBarExists(this) == true)
            StatusBarUtils.setColor(this, Color.parseColor("#ffffff"), 0);
        //友盟添加统计
        MobclickAgent.onPageStart("添加工人_信息");
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟添加统计
        MobclickAgent.onPageEnd("添加工人_信息");
        MobclickAgent.onPause(this);           //统计时长
    }
}
