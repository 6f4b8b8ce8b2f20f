/*
 * Collects certificate photos for the signed-in user and sends them to the server. Photos come
 * from the gallery, up to nine per pick, or from the camera; a camera shot is first turned upright
 * and cropped to 3:2 by uCrop. roundPic cuts each photo to the shape of the auth_uploads drawable
 * and saveBitmap writes it as a JPEG, adding the file to listFile, while the caller adds the
 * bitmap to photoList for the grid. Finishing queues a delete of existing type 0 certificates and
 * one upload per saved file, and each upload is followed by a request that stores the returned
 * image path.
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
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.socks.library.KLog;
import com.yalantis.ucrop.UCrop;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.adapter.CerificationLastGvAdapter;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.bean.ResponseJson;
import com.dallera.laihuoleworker.bean.UpdateIDcardPic;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.ImageUtils;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.UiUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.Call;

public class CertificationLastActivity extends BaseActivity {
    @BindView(R.id.cer_last_photo_gv)
    GridView gvUpLoadCer;

    @BindView(R.id.tv_title)
    TextView tvMineTitle;

    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;

    @BindView(R.id.certification_finish_tv)
    TextView tvFinish;

    /**
     * onActivityResult uses these request codes to tell a gallery pick from a camera shot, so they
     * must differ from each other and from UCrop.REQUEST_CROP, which selects the third branch
     * there.
     */
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    private static final int CODE_CAMERA_REQUEST = 0xa1;
    private CerificationLastGvAdapter gvAdapter;
    private List<String> paths;//路径
    /**
     * Holds the masked bitmaps shown in the grid. The adapter receives this same list, so the grid
     * is refreshed by changing the list and then notifying or rebuilding the adapter.
     */
    private ArrayList<Bitmap> photoList;
    private PopupWindow pop;
    private Uri sourceUri;
    /**
     * Crop output is a file in the cache directory named after userID, so every crop overwrites
     * the same file.
     */
    private Uri resultUri;
    /**
     * takePhoto writes the camera output under these two names and onActivityResult reads it back
     * from them, so both methods must use the same values.
     */
    public static String localTempImgDir = "fh_lehour";//临时文件夹
    public static String localTempImgFileName = "fh_lehour.jpg";//临时文件名称
    private SPUtils sp;
    private String userID = null;
    private String name = null;

    @BindView(R.id.layout)
    LinearLayout layout;
    /**
     * Holds the result of the latest roundPic call. saveBitmap sets it and its callers add it to
     * photoList right after, so it is valid only until the next photo is processed.
     */
    private Bitmap alterBitmap;
    private String url2 = Apn.SERVERURL + Apn.UPLOADFILE;//图片文件上传
    private String url3 = Apn.SERVERURL + Apn.SAVEUSERCERTIFICATE;//保存图片地址
    private String url = Apn.SERVERURL + Apn.DELETECERTIFICATE;//删除证书
    /**
     * Holds the masked JPEG files from saveBitmap, one per successful compress; upload sends these
     * files and not the bitmaps in photoList.
     */
    private List<File> listFile;

    @Override
    public int getLayoutId() {
        return R.layout.activiti_certification_last;
    }

    @Override
    public void initView() {
        initPopup();
    }

    @Override
    public void initListener() {
        // Asks for permission to write to external storage when it is denied, using request code
        // 1; takePhoto puts its temporary file on external storage.
        if (ContextCompat.checkSelfPermission(CertificationLastActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        tvMineTitle.setText("个人认证");
        tvTitleRight.setText("跳过");
        listFile = new ArrayList<>();
        sp = new SPUtils(CertificationLastActivity.this, Apn.USERID);
        userID = sp.getString(Apn.USERID);
        // The starting Intent must carry extras with a Name entry; getExtras() returns null when
        // there are none, and this line would then throw.
        name = getIntent().getExtras().getString("Name");
        resultUri = Uri.fromFile(new File(getCacheDir(), userID + ".jpeg"));

        photoList = new ArrayList<>();
        gvAdapter = new CerificationLastGvAdapter(MyApp.getContext(), photoList);
        gvUpLoadCer.setAdapter(gvAdapter);
        gvUpLoadCer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cell after the last photo opens the picker popup and any earlier cell
                // deletes its photo. For example, with two photos, positions 0 and 1 remove a
                // photo, position 2 shows the popup, and higher positions do nothing.
                if (position == photoList.size()) {
                    pop.showAtLocation(layout, Gravity.BOTTOM, 0, 0);
                    backgroundAlpha(0.6f);
                } else if (position < photoList.size()) {
                    photoList.remove(position);
                    if (position < listFile.size()) {
                        listFile.remove(position);
                    }
                    gvAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @OnClick(R.id.tv_title_right)
    void setTvSkip() {
        finish();
    }

    @OnClick(R.id.certification_finish_tv)
    void upload() {
        if (photoList.size() == 0) {
            UiUtils.showToast(MyApp.getContext(), "请上传照片");
        } else {
            // The delete and finish() start here without waiting for any response; the uploads
            // start once the delete has been answered. The callbacks report through the
            // application context, which is still valid after the activity is gone.
            deleteCertificate();
            KLog.d(listFile);
            finish();
        }
    }

    private void deleteCertificate() {// 上传证书之前先删除已有的证书
        // Sends userid and type "0" as query parameters; saveCredentialsPath stores the new images
        // under the same type value.
        OkHttpUtils.get().url(url)
                .addParams("userid", userID)
                .addParams("type", "0")
                .build()
                .execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(MyApp.getContext(), "网络错误");
                    }

                    @Override
                    public void onResponse(ResponseJson response, int id) {
                        KLog.d("根据id删除证件信息code--------------" + response.getCode());
                        KLog.d("根据id删除证件信息data--------------" + response.getData());
                        KLog.d("根据id删除证件信息errmsg--------------" + response.getErrmsg());
                        // Sends one upload per file in listFile, and an entry exists only where
                        // saveBitmap compressed successfully.
                        for (File file : listFile) {
                            sendCredentialsPic(file);
                        }
                    }
                });
    }

    private void initPopup() {
        View popView = this.getLayoutInflater().inflate(R.layout.activity_certification_last_pop, null);//获取PopupWindow的布局
        pop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);//实例化popupWindow
        // With a transparent background drawable and focus enabled, a tap outside the popup or the
        // back key dismisses it.
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop.setFocusable(true);//可以响应事件
        // Every way of closing the popup passes through here, so the window always returns to full
        // brightness after the grid click dimmed it.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });//加载popupWindow的界面的控件
        TextView photoSel = (TextView) popView.findViewById(R.id.photo_sel);
        TextView photoTake = (TextView) popView.findViewById(R.id.photo_take);
        TextView back = (TextView) popView.findViewById(R.id.pohto_back);
        photoSel.getBackground().setAlpha(200);
        photoTake.getBackground().setAlpha(200);
        back.getBackground().setAlpha(200);

        photoSel.setOnClickListener(listener);
        photoTake.setOnClickListener(listener);
        back.setOnClickListener(listener);
    }

    //拍照
    private void takePhoto() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //判断sd是否存在
            try {
                File imgDir = new File(Environment
                        .getExternalStorageDirectory()
                        + "/"
                        + localTempImgDir);//建立临时图片目录
                if (!imgDir.exists()) {
                    imgDir.mkdirs();
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File out = new File(imgDir, localTempImgFileName);
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //如果是7.0以上
                    uri = FileProvider.getUriForFile(this, "com.dallera.laihuoleworker.fileProvider", out);
                } else {
                    uri = Uri.fromFile(out);
                }

                intent.putExtra("orientation", 0);
                // The camera app writes the full-size image to this URI instead of returning a
                // thumbnail, which is why onActivityResult reads the file back from disk.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent, CODE_CAMERA_REQUEST);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "没有找到储存目录",
                        Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, "没有储存卡", Toast.LENGTH_LONG).show();
        }
    }

    //从相册选取
    private void selectPhoto() {
        // Allows at most nine images in a single pick; the chosen paths come back in
        // onActivityResult under MultiImageSelector.EXTRA_RESULT.
        MultiImageSelector.create(this)
                .multi()   //多选
                .count(9)  //可选图片数9张
                .showCamera(false)  //不显示相机
                .start(this, CODE_GALLERY_REQUEST); //请求码
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        UCrop.Options options = new UCrop.Options();
        options.setMaxBitmapSize(1000);
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setHideBottomControls(true);
        options.setStatusBarColor(getResources().getColor(R.color.actionBarTitleColor));
        options.setToolbarColor(getResources().getColor(R.color.actionBarTitleColor));

        if (resultCode == RESULT_OK) {
            if (requestCode == CODE_CAMERA_REQUEST) {
                try {
                    File temp = new File(Environment
                            .getExternalStorageDirectory()
                            + "/"
                            + localTempImgDir
                            + "/"
                            + localTempImgFileName);
                    Bitmap bmp = ImageUtils.getBitmapFormUri(this,
                            Uri.fromFile(temp));
                    // Rotates by the angle that ImageUtils.getBitmapDegree returns for the file,
                    // so the crop screen shows the photo upright.
                    Bitmap fitmap = ImageUtils.rotateBitmapByDegree(bmp,
                            ImageUtils.getBitmapDegree(temp.getAbsolutePath()));
                    // insertImage stores the rotated bitmap in the device gallery and returns its
                    // content URI as a string, and that URI becomes the crop source.
                    String imagePath = MediaStore.Images.Media.insertImage(getContentResolver(), fitmap, null, null);
                    if (imagePath == null) {
                        UiUtils.showToast(MyApp.getContext(), "获取照片失败");
                        return;
                    }
                    sourceUri = Uri.parse(imagePath);
                    // Opens the crop screen at a fixed 3:2 ratio, writing to resultUri; its result
                    // comes back with UCrop.REQUEST_CROP and is handled by the last branch below.
                    UCrop
                            .of(sourceUri, resultUri)
                            .withOptions(options)
                            .withAspectRatio(3, 2)
                            .start(this);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (requestCode == CODE_GALLERY_REQUEST) {
                //选择相册时的回调
                paths = data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT);
                // Each picked path is decoded, masked and saved, and the masked bitmap is then
                // added to the grid list.
                for (String path : paths) {
                    Bitmap bmp = BitmapFactory.decodeFile(path);
                    if (bmp == null) {
                        continue;
                    }
                    // Bitmap does not override toString, so the name is the class name plus an
                    // identity hash, which in practice differs from bitmap to bitmap.
                    saveBitmap(bmp,bmp.toString());
                    photoList.add(alterBitmap);
                }
            }else if(resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP){
                final Uri resultUri = UCrop.getOutput(data);
                Bitmap bitmap = ImageUtils.getBitmapFromUri(resultUri);
                saveBitmap(bitmap,bitmap.toString());
                photoList.add(alterBitmap);
            }
        }
    }

    // 将图片按模板图形状裁出，结果存入alterBitmap
    private void roundPic(Bitmap bitmap){
        // The auth_uploads drawable sets both the size of the output and the shape the photo is
        // cut to.
        Bitmap src = BitmapFactory.decodeResource(getResources(),R.drawable.auth_uploads);
        alterBitmap = Bitmap.createBitmap(src.getWidth(),src.getHeight(),src.getConfig());
        Canvas canvas = new Canvas(alterBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Matrix matrix = new Matrix();
        canvas.drawBitmap(src,matrix, paint);

        // SRC_IN keeps the photo's pixels only where the template is opaque and scales them by the
        // template's alpha, so the photo takes the template's outline.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Scales to the template's exact size without keeping the aspect ratio. For example, with
        // a 300×200 template, a 4000×3000 photo is squeezed from 4:3 to 3:2.
        Bitmap dst = Bitmap.createScaledBitmap(bitmap,src.getWidth(),src.getHeight(),true);
        canvas.drawBitmap(dst,matrix,paint);
    }

    //执行保存操作
    private void saveBitmap(Bitmap bitmap, String filename) {
        if (bitmap == null) return;
        roundPic(bitmap);
        // Saved copies go to the app's private files directory, apart from the camera's external
        // temp directory; mkdir does nothing when the directory already exists.
        File dir = new File(getFilesDir(), "fh_lehour");
        dir.mkdir();

        File file = new File(dir, filename+ ".jpg");
        FileOutputStream out;
        try {
            out = new FileOutputStream(file);
            // The file is added to listFile only when compress reports success; quality 100 is the
            // highest JPEG setting.
            if (alterBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                listFile.add(file);
            }
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onActivityResult runs before onResume on return from the camera, gallery or crop screen,
        // so building a new adapter over photoList here shows the photos added there.
        gvAdapter = new CerificationLastGvAdapter(MyApp.getContext(), photoList);
        gvUpLoadCer.setAdapter(gvAdapter);
        gvAdapter.notifyDataSetChanged();
    }

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.photo_sel:
                    pop.dismiss();
                    selectPhoto();
                    break;
                case R.id.photo_take:
                    pop.dismiss();
                    takePhoto();
                    break;
                case R.id.pohto_back:
                    pop.dismiss();
                    break;

            }
        }
    };

    //上传证书照片
    private void sendCredentialsPic(File mFilePath) {
        // Only the name is URL-encoded; userID is appended as stored, and foldername is fixed.
        String url = url2 + "?createuserid=" + userID + "&createusername=" + Uri.encode(name) + "&foldername=WorkerCcieImage";
        OkHttpUtils.post()
                .addFile("file", userID + ".jpg", mFilePath)
                .url(url)
                .build()
                .execute(new GenericsCallback<UpdateIDcardPic>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        KLog.d("Exception*******************************************" + e);
                    }

                    @Override
                    public void onResponse(UpdateIDcardPic response, int id) {
                        KLog.d("上传证书照片code--------------" + response.getCode());
                        KLog.d("上传证书照片data--------------" + response.getData());
                        KLog.d("上传证书照片errmsg--------------" + response.getErrmsg());
                        String data = response.getData();
                        // A non-null data value is passed on as imageurl, so each upload that
                        // returns one starts its own save request.
                        if (data != null) {
                            saveCredentialsPath(data);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    //根据id存储图片地址
    private void saveCredentialsPath(String data) {
        // Posts userid, type 0, the uploaded image path as imageurl, and uploadQuantity 0 for a
        // single file.
        OkHttpUtils.post()
                .url(url3)
                .addParams("userid", userID)
                .addParams("type", "0")
                .addParams("imageurl", data)
                .addParams("uploadQuantity", "0")
                .build()
                .execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(MyApp.getContext(), "网络错误");
                    }

                    @Override
                    public void onResponse(ResponseJson response, int id) {
                        // One toast per uploaded file, success for code 0 and failure otherwise,
                        // appearing after upload() has already called finish().
                        UiUtils.showToast(MyApp.getContext(), response.getCode() == 0 ? "上传成功" : "上传失败");
                        KLog.d("提交证书照片路径code--------------" + response.getCode());
                        KLog.d("提交证书照片路径data--------------" + response.getData());
                        KLog.d("提交证书照片路径errmsg--------------" + response.getErrmsg());
                    }
                });
    }

    @Override
    public void processClick(View view) {
    }

}
