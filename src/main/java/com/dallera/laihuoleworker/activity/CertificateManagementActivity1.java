/*
 * Collects a certificate description and a photo, then submits both through two server calls. The
 * photo comes from the gallery or the camera, chosen in a bottom popup. onActivityResult turns
 * either reply into a content URI and sends it through a 3:2 UCrop crop into resultUri. saveBitmap
 * then masks the crop against a drawable, writes it to IDcardFile and shows a preview. On submit
 * the file is uploaded first, and the server path from that reply is posted by saveCredentialsPath
 * together with the description; a code-0 reply closes the screen. onResume and onStop also log
 * page analytics and a timed visit record.
 */
package com.dallera.laihuoleworker.activity;

import android.Manifest;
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
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.yalantis.ucrop.UCrop;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.bean.ResponseJson;
import com.dallera.laihuoleworker.bean.UpdateIDcardPic;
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

public class CertificateManagementActivity1 extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_certificate_desc)
    EditText etCertificateDesc;
    @BindView(R.id.certification_upload_riv)
    ImageView certificationUploadRiv;
    @BindView(R.id.btn_submit)
    Button btnSubmit;


    private SPUtils sp;
    private String userID = null;
    private String cetificateDesc;
    private String path = null;

    /**
     * 服务器地址
     */
    private String urlUpload = Apn.SERVERURL + Apn.UPLOADFILE;
    /**
     * Save endpoint that receives the uploaded image path along with the user ID, type and
     * description.
     */
    private String urlSaveFile = Apn.SERVERURL + Apn.SAVEUSERCERTIFICATE;
    /*休息数据收集*/
    private String currentDetailTime;
    private long startTime;
    private long endTime;
    private Long id;
    JDBCUtils jdbcUtils;
    /*页面ID*/
    private int pageid = 41;

    /**
     * Request codes that let onActivityResult tell the gallery reply from the camera reply; they
     * must stay distinct from each other and from UCrop.REQUEST_CROP, which shares the same
     * switch.
     */
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    private static final int CODE_CAMERA_REQUEST = 0xa1;
    /**
     * Content URI handed to UCrop as the crop input.
     */
    private Uri sourceUri;  //裁剪之前的图片
    /**
     * Set in initData to a cache file named after userID; UCrop writes the cropped image there.
     */
    private Uri resultUri;  //裁剪之后的图片

    /**
     * takePhoto saves the camera image under this directory and file on external storage, and
     * onActivityResult rebuilds the same path to read it back, so both places depend on these two
     * names.
     */
    public static String localTempImgDir = "fh_lehour";
    public static String localTempImgFileName = "fh_lehour.jpg";
    /**
     * Masked JPEG that submit uploads; it stays null until a crop has been saved, and submit
     * refuses to run while it is null.
     */
    private File IDcardFile;//临时图片url
    /**
     * Written by roundPic and read by saveBitmap right after.
     */
    private Bitmap alterBitmap;//临时图片
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.certific_photo)
    ImageView certificPhoto;
    @BindView(R.id.certific_text)
    TextView certificText;
    private PopupWindow mpopw;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;

    @Override
    public int getLayoutId() {
        return R.layout.activity_certificate_management1;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarLightMode(getWindow());
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onStop() {
        super.onStop();
        MobclickAgent.onPageEnd("证书添加");  //保证 onPageEnd 在 onPause 之前调用
        MobclickAgent.onPause(this);
        endTime = System.currentTimeMillis();
        long l = endTime - startTime;
        // Stores the elapsed milliseconds under the id created in onResume.
        jdbcUtils.updatadata(id, userID, pageid, currentDetailTime, l);
    }

    @Override
    protected void onResume() {
        super.onResume();
        /*状态栏存在时更改状态栏颜色*/
        if (StatusBarUtils.isStatusBarExists(this)) {
            StatusBarUtils.setColor(this, Color.parseColor("#ffffff"), 0);
        }
        MobclickAgent.onPageStart("证书添加");  //统计页面
        MobclickAgent.onResume(this);
        /*页面*/
        jdbcUtils = JDBCUtils.getInstance();
        currentDetailTime = DateUtils.getCurrentDetailTime();
        startTime = System.currentTimeMillis();
        id = MyLong.getRand();
        KLog.i(currentDetailTime);
        // Starts the visit record with duration 0; onStop passes the same id with the real
        // duration.
        jdbcUtils.insertdata(id, userID, pageid, currentDetailTime, 0L);
    }

    @Override
    public void initData() {
        // The camera path writes to external storage, so the write permission is requested up
        // front with request code 1.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }

        // The popup has to exist before the upload image can be tapped, because that click shows
        // mpopw.
        initPopup();
        tvTitle.setText("证书添加");
        sp = new SPUtils(this, Apn.USERID);
        userID = sp.getString(Apn.USERID);
        // The crop target depends on userID, so it is built only after userID is read; user "42"
        // would crop to cacheDir/42.jpeg.
        resultUri = Uri.fromFile(new File(getCacheDir(), userID + ".jpeg"));
    }

    @Override
    public void processClick(View view) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.btn_submit, R.id.certification_upload_riv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Submit needs a non-empty trimmed description and a saved photo; a missing item
                // shows a toast and returns before any dialog or request.
                cetificateDesc = etCertificateDesc.getText().toString().trim();
                if (TextUtils.isEmpty(cetificateDesc)) {
                    UiUtils.showToast(this, "请输入证书描述");
                    return;
                }
                if (IDcardFile == null) {
                    UiUtils.showToast(this, "请选择证书照片");
                    return;
                }
                try {
                    // The dialog stays up across both requests and is closed by their callbacks.
                    UiUtils.showLoadingDialog(this, "正在提交证书信息", true);
                    sendCredentialsPic(IDcardFile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.certification_upload_riv:
                mpopw.showAtLocation(layout, Gravity.BOTTOM, 0, 0);
                mpopw.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.pop)));
                InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides any keyboard the description field opened so it does not cover the popup
                // at the bottom.
                imm.hideSoftInputFromWindow(layout.getWindowToken(), 0);
                break;
        }
    }

    /**
     * 初始化pop
     */
    private void initPopup() {
        View view = getLayoutInflater().inflate(R.layout.item_pop_view, null);
        // Full width and content height; setFocusable lets the popup take the back key and touches
        // while shown.
        mpopw = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mpopw.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.pop)));
        mpopw.setFocusable(true);
        TextView tvPhotoSel = (TextView) view.findViewById(R.id.photo_sel);
        TextView tvPhotoTake = (TextView) view.findViewById(R.id.photo_take);
        TextView tvPhotoBack = (TextView) view.findViewById(R.id.pohto_back);
        // An alpha of 200 out of 255 leaves each option's background partly transparent.
        tvPhotoSel.getBackground().setAlpha(200);
        tvPhotoTake.getBackground().setAlpha(200);
        tvPhotoBack.getBackground().setAlpha(200);
        tvPhotoSel.setOnClickListener(listener);
        tvPhotoTake.setOnClickListener(listener);
        tvPhotoBack.setOnClickListener(listener);
    }

    /**
     * Shared handler for the three popup options; each one closes the popup first, then starts the
     * gallery, the camera, or nothing.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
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
        // The camera output goes to external storage, so the camera is only started when storage
        // is mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                File dir = new File(Environment.getExternalStorageDirectory() + "/" + localTempImgDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File f = new File(dir, localTempImgFileName);
                Uri u = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    u = FileProvider.getUriForFile(MyApp.getContext(), "com.dallera.laihuoleworker.fileprovider", f);
                } else {
                    u = Uri.fromFile(f);
                }
                openCameraIntent.putExtra(MediaStore.Images.Media.ORIENTATION, 0);
                // EXTRA_OUTPUT makes the camera write the full image to f rather than return a
                // thumbnail, which is why the result handler reads that file instead of data.
                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, u);
                startActivityForResult(openCameraIntent, CODE_CAMERA_REQUEST);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "没有找到储存目录", Toast.LENGTH_LONG).show();
            }

        } else {
            Toast.makeText(this, "没有储存卡", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 选择照片
     */
    private void selectPhoto() {
        Intent IntentPhoto = new Intent();
        IntentPhoto.setType("image/*");
        IntentPhoto.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(IntentPhoto, CODE_GALLERY_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Crop options shared by both crop launches below.
        UCrop.Options options = new UCrop.Options();
        options.setMaxBitmapSize(1000);//设置最大位图大小
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);//设置图片的JPEG压缩格式
        options.setHideBottomControls(true);//隐藏下边控制栏
        options.setStatusBarColor(getResources().getColor(R.color.actionBarTitleColor));//设置状态栏颜色
        options.setToolbarColor(getResources().getColor(R.color.actionBarTitleColor));//设置标题栏颜色

        // A cancelled or failed reply from any of the three launches stops here and keeps the
        // previous photo.
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {

            case CODE_CAMERA_REQUEST:
                try {
                    File file = new File(Environment.getExternalStorageDirectory() + "/" + localTempImgDir + "/" + localTempImgFileName);
                    // Rebuilds the path takePhoto wrote to and reads it back within this app
                    // through a file URI.
                    Bitmap bitmap = ImageUtils.getBitmapFormUri(this, Uri.fromFile(file));
                    //按照片角度旋转
                    Bitmap newBitmap = ImageUtils.rotateBitmapByDegree(bitmap, ImageUtils.getBitmapDegree(file.getAbsolutePath()));
                    // Inserting into MediaStore yields a content URI that UCrop can read; null
                    // means the insert failed, so the flow stops with a toast.
                    String insertedUri = MediaStore.Images.Media.insertImage(getContentResolver(), newBitmap, null, null);
                    if (insertedUri == null) {
                        UiUtils.showToast(MyApp.getContext(), "获取照片失败");
                        break;
                    }
                    sourceUri = Uri.parse(insertedUri);

                    // Camera crops are not size-capped, unlike the gallery branch.
                    UCrop.of(sourceUri, resultUri)
                            .withOptions(options)
                            .withAspectRatio(3, 2)
                            .start(this);

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                break;
            case CODE_GALLERY_REQUEST:
                // A picker usually returns a URI in data; if it returns only a Bitmap under the
                // "data" extra, that bitmap is inserted into MediaStore to get a URI.
                if (data != null && data.getData() != null) {
                    sourceUri = data.getData();
                } else {
                    Bundle bundle = data != null ? data.getExtras() : null;
                    if (bundle != null) {
                        Bitmap bitmap = (Bitmap) bundle.get("data");
                        String imagePath = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null);
                        if (imagePath == null) {
                            UiUtils.showToast(MyApp.getContext(), "获取照片失败");
                            break;
                        }
                        sourceUri = Uri.parse(imagePath);
                    } else {
                        UiUtils.showToast(MyApp.getContext(), "获取照片失败");
                        break;
                    }

                }

                // Gallery crops are also capped at 720x1280 output.
                UCrop.of(sourceUri, resultUri)
                        .withOptions(options)
                        .withAspectRatio(3, 2)
                        .withMaxResultSize(720, 1280)
                        .start(this);
                break;

            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    // UCrop reports the URI it wrote to, which is resultUri.
                    final Uri selectedUri = UCrop.getOutput(data);
                    Bitmap bitmap = ImageUtils.getBitmapFromUri(selectedUri);
                    // saveBitmap masks the crop, writes IDcardFile and updates the preview.
                    saveBitmap(bitmap);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 图片变形
     *
     * @param bitmap
     */
    private void roundPic(Bitmap bitmap) {
        // Makes alterBitmap the size of auth_upload_bg: the drawable is drawn first, then the
        // photo is drawn with SRC_IN, which keeps photo pixels only where the drawable is opaque,
        // so the photo takes the drawable's outline.
        Bitmap mSourceBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.auth_upload_bg);
        alterBitmap = Bitmap.createBitmap(mSourceBitmap.getWidth(), mSourceBitmap.getHeight(), mSourceBitmap.getConfig());
        Canvas canvas = new Canvas(alterBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawBitmap(mSourceBitmap, new Matrix(), paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Scaling ignores the aspect ratio, so a 3:2 crop is stretched to the drawable's exact
        // width and height.
        Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, mSourceBitmap.getWidth(), mSourceBitmap.getHeight(), true);
        canvas.drawBitmap(newBitmap, new Matrix(), paint);
    }

    /**
     * 保存在应用目录下DIR文件夹下
     *
     * @param bitmap
     */
    private void saveBitmap(Bitmap bitmap) {
        // Must run first, since the rest of this method reads alterBitmap.
        roundPic(bitmap);

        File dir = new File(getFilesDir(), "fh_lehour");
        // mkdir creates only the last level, which is enough because getFilesDir already exists;
        // it returns false if the folder exists, which is ignored.
        dir.mkdir();
        // The name comes from userID, so each new crop overwrites the previous file.
        IDcardFile = new File(dir, userID + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(IDcardFile);
            // Writes at quality 100; the stored copy and the preview update only when compress
            // reports success.
            if (alterBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                // Stores the masked image as a string under "idcardImage", reads it back, and
                // shows the decoded image while hiding the placeholder icon and text.
                sp.putString("idcardImage", ImageUtils.convertIconToString(alterBitmap));
                String idcardImage1 = sp.getString("idcardImage", null);
                if (idcardImage1 != null) {
                    certificPhoto.setVisibility(View.GONE);
                    certificText.setVisibility(View.GONE);
                    certificationUploadRiv.setImageBitmap(ImageUtils.convertStringToIcon(sp.getString("idcardImage")));
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // Runs whether or not the write succeeded, so the stream is always released.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 提交证书照片  获取返回path
     *
     * @param file
     */
    private void sendCredentialsPic(File file) {
        // The query is built by hand with createuserid, an empty createusername and folder
        // WorkerCcieImage; the file goes out as the multipart part "file" named userID.jpg.
        String url = urlUpload + "?createuserid=" + userID + "&createusername=&foldername=WorkerCcieImage";
        OkHttpUtils.post().addFile("file", userID + ".jpg", file).url(url).build().execute(new GenericsCallback<UpdateIDcardPic>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                KLog.d("Exception*******************************************" + e);
                UiUtils.cancelDialog();
                UiUtils.showToast(MyApp.getContext(), "证书信息提交失败！");
            }

            @Override
            public void onResponse(UpdateIDcardPic response, int id) {
                KLog.d("上传证书照片code--------------" + response.getCode());
                KLog.d("上传证书照片data--------------" + response.getData());
                KLog.d("上传证书照片errmsg--------------" + response.getErrmsg());
                String data = response.getData();
                // The reply's data carries the stored path, which saveCredentialsPath sends as
                // imageurl.
                if (data != null) {
                    saveCredentialsPath(data);
                }
            }
        });

    }

    /**
     * 提交证书照片路径
     *
     * @param path
     */
    private void saveCredentialsPath(String path) {
        // Posts the path with the description captured at submit time, type "0" (the value the
        // list screen queries with) and uploadQuantity "0".
        OkHttpUtils.post().url(urlSaveFile).addParams("userid", userID).addParams("type", "0").addParams("imageurl", path).addParams("description", cetificateDesc).addParams("uploadQuantity", "0").build().execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                UiUtils.cancelDialog();
                UiUtils.showToast(MyApp.getContext(), "证书信息提交失败！");
            }

            @Override
            public void onResponse(ResponseJson response, int id) {
                UiUtils.cancelDialog();
                // Code 0 finishes this screen, and the list screen reloads in its onResume.
                if (response.getCode() == 0) {
                    UiUtils.showToast(MyApp.getContext(), "提交成功");
                    finish();
                } else {
                    UiUtils.showToast(MyApp.getContext(), "证书信息提交失败！");
                }
                KLog.d("提交证书照片路径code--------------" + response.getCode());
                KLog.d("提交证书照片路径data--------------" + response.getData());
                KLog.d("提交证书照片路径errmsg--------------" + response.getErrmsg());
            }
        });

    }
}
