/*
 * Shows and edits a worker's profile. On start it fetches the personal info and certificate images
 * from the server, fills the form, and builds a certificate ViewPager with one indicator button
 * per page. Saving reads the name and radio buttons, locks the form, and posts every field
 * together with the province, city and county IDs chosen in an address picker backed by an asset
 * file. Tapping the avatar opens a popup to pick a gallery image or take a photo; the image is
 * cropped square by UCrop, masked to the default avatar's shape, written to app storage and
 * uploaded, and the returned server path is then posted as the new avatar. onResume inserts a
 * visit row and onStop updates that row with the time spent on the page.
 */
package com.dallera.laihuoleworker.activity;

import android.Manifest;
import android.app.ActionBar;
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
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.socks.library.KLog;
import com.yalantis.ucrop.UCrop;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.adapter.PapersPhotoVpAdapter;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.bean.PersonalInfoEntity;
import com.dallera.laihuoleworker.bean.ResponseJson;
import com.dallera.laihuoleworker.bean.UpdateIDcardPic;
import com.dallera.laihuoleworker.bean.UserCertificate;
import com.dallera.laihuoleworker.dbraletive.JDBCUtils;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.DateUtils;
import com.dallera.laihuoleworker.util.ImageUtils;
import com.dallera.laihuoleworker.util.MyLong;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.UiUtils;
import com.dallera.laihuoleworker.view.GlideCircleImage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;

/**
 * 修改个人信息，上传个人头像到服务器
 */

public class InformationActivity extends BaseActivity {
    @BindView(R.id.information_name_et)
    EditText etName;

    @BindView(R.id.information_phonenumber_et)
    TextView etPhoneNumber;

    @BindView(R.id.information_address_et)
    TextView etAddress;

    @BindView(R.id.information_headphoto_iv)
    ImageView headPhoto;

    @BindView(R.id.information_male_rb)
    RadioButton rbMale;

    @BindView(R.id.information_female_rb)
    RadioButton rbFemale;

    @BindView(R.id.information_married_rb)
    RadioButton rbMarried;

    @BindView(R.id.information_spinsterhood_rb)
    RadioButton rbSpinsterhood;

    @BindView(R.id.information_save_btn)
    Button btnSave;

    @BindView(R.id.layout)
    LinearLayout layout;

    @BindView(R.id.tv_title_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvInformationTitle;

    @BindView(R.id.information_photo_vp)
    ViewPager vpPapersPhoto;

    @BindView(R.id.mnum_layout)
    LinearLayout mNumLayout;

    /**
     * Absolute URLs of certificate images, filled by getPerCertificatesPath and handed to the
     * pager adapter.
     */
    private ArrayList<String> papersPhoto;
    private PagerAdapter pAdapter;
    /**
     * Indicator button highlighted last; it is reset to the default background when another page
     * is selected.
     */
    private Button mPreSelectedBt;
    private Button currentBt;
    private Context context;

    private String userID = null;
    private String realName = null;
    /**
     * Both stay -1 until saveInfo reads the radio buttons, and they are sent as text in
     * changePersonalInfo.
     */
    private int gender = -1;
    private int isMarried = -1;

    /**
     * Request codes that let onActivityResult tell a gallery result from a camera result.
     */
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    private static final int CODE_CAMERA_REQUEST = 0xa1;

    /**
     * Folder and file name under external storage where the camera writes its full-size photo;
     * onActivityResult rebuilds the same path to read it back, so the two must match.
     */
    public static String localTempImgDir = "fh_lehour";
    public static String localTempImgFileName = "fh_lehour" + ".jpg";

    /**
     * Output of roundPic, which saveBitmap compresses and stores.
     */
    private Bitmap alterBitmap;
    private File headIconFile;

    //数据库存变量
    JDBCUtils jdbcUtils;
    //主键用于标记数据
    private Long id;
    private long endTime, startTime;
    private String currentDetailTime;
    /**
     * Page identifier stored with every visit row.
     */
    private int pageid = 25;

    private String url = Apn.SERVERURL + Apn.GETUSERINFO;
    private String url2 = Apn.SERVERURL + Apn.MODIFYUSERINFO;
    private String url3 = Apn.SERVERURL + Apn.UPLOADFILE;
    private String url4 = Apn.SERVERURL + Apn.GETUSERCERTIFICATEINFO;

    private SPUtils sp;
    private SPUtils sp2;

    /**
     * Display text of the picked address; if it is still empty at save time, the address view's
     * text is sent instead.
     */
    private String ssxAddress;
    private String provinceID;
    private String cityID;
    private String countryID;
    private PopupWindow popupWindow;

    private String headIconPath;

    /**
     * resultUri is fixed in initData to a cache file named after the user ID, so each crop
     * overwrites the previous output.
     */
    private Uri sourceUri = null;
    private Uri resultUri = null;

    public InformationActivity() {
        // Empty defaults, so a save made before any address is loaded or picked sends empty IDs
        // rather than null.
        provinceID = "";
        cityID = "";
        countryID = "";
        ssxAddress = "";
        headIconPath = "12345";
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_information;
    }

    @Override
    public void initView() {
        // The popup is built here so it already exists when the avatar is first tapped.
        initPopup();

        // Asks for external storage write access, which the camera photo under external storage
        // relies on; the grant result is not handled in this class.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }

    }

    @Override
    public void initData() {
        tvInformationTitle.setText("个人信息");
        btnSave.setVisibility(View.VISIBLE);
        rbMale.setEnabled(true);
        rbFemale.setEnabled(true);
        rbMarried.setEnabled(true);
        rbSpinsterhood.setEnabled(true);
        etAddress.setEnabled(true);
        context = this;
        papersPhoto = new ArrayList<String>();
        // sp holds the encoded avatar written by saveBitmap; sp2 holds the logged-in user ID.
        sp = new SPUtils(MyApp.getContext(), "userinfo");
        sp2 = new SPUtils(this, Apn.USERID);
        userID = sp2.getString(Apn.USERID);

        // Must follow reading userID, because the crop output file name is built from it.
        resultUri = Uri.fromFile(new File(getCacheDir(), userID + ".jpeg"));
        // Both requests run asynchronously; their callbacks fill the form and the pager
        // independently.
        setDataFromNet();
        getPerCertificatesPath();
    }


    @Override
    public void onStop() {
        super.onStop();
        // Retention is the time since the last onResume; for example a start of 10,000 ms and a
        // stop at 25,500 ms stores 15,500.
        endTime = System.currentTimeMillis();
        long retentionTime = endTime - startTime;
        jdbcUtils.updatadata(id, userID, pageid, currentDetailTime, retentionTime);
    }

    @Override
    protected void onResume() {
        super.onResume();
        jdbcUtils = JDBCUtils.getInstance();
        currentDetailTime = DateUtils.getCurrentDetailTime();
        startTime = System.currentTimeMillis();
        // A new key on every resume gives each visit its own row.
        id = MyLong.getRand();
        KLog.i(currentDetailTime);
        // The row starts with a retention of 0, which onStop overwrites.
        jdbcUtils.insertdata(id, userID, pageid, currentDetailTime, 0L);
    }

    @Override
    public void processClick(View v) {

    }

    @Override
    public void initListener() {

    }

    /**
     * 获取证书图片地址
     */
    private void getPerCertificatesPath(){
        OkHttpUtils.get().url(url4).addParams("userid",userID).addParams("type","0").build().execute(new GenericsCallback<UserCertificate>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                UiUtils.showToast(MyApp.getContext(),"获取证书路径失败");
                KLog.d("获取证书路径Exception-----------------------"+e);
            }

            @Override
            public void onResponse(UserCertificate response, int id) {
                KLog.d("获取证书路径code--------------"+response.getCode());
                KLog.d("获取证书路径Data--------------"+response.getData());
                KLog.d("获取证书路径Errmsg--------------"+response.getErrmsg());
                // Each server path gets the web base URL prefixed, in server order, so the list
                // index matches the pager page.
                for (int i=0;i< response.getData().size();i++){
                    String papersPhotoPath= Apn.WEBURL + response.getData().get(i).getImageUrl();
                    papersPhoto.add(i,papersPhotoPath);
                }
                pAdapter=new PapersPhotoVpAdapter(papersPhoto);
                vpPapersPhoto.setAdapter(pAdapter);
                // The default dot drawable is decoded only for its size, so every indicator button
                // matches its width and height.
                Bitmap bitmap=BitmapFactory.decodeResource(getResources(), R.drawable.vp_style_default);
                for(int i=0;i<papersPhoto.size();i++){
                    Button bt=new Button(context);
                    LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams((new ViewGroup.LayoutParams(bitmap.getWidth(),bitmap.getHeight())));
                    // A 10 px left margin separates neighbouring dots.
                    lp.setMargins(10,0,0,0);
                    bt.setLayoutParams(lp);
                    // The first dot starts selected because the pager opens on page 0.
                    if(i==0){
                        bt.setBackgroundResource(R.drawable.vp_style_selected);
                    }else {
                        bt.setBackgroundResource(R.drawable.vp_style_default);
                    }
                    mNumLayout.addView(bt);
                }
                vpPapersPhoto.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        if(mPreSelectedBt!=null){
                            mPreSelectedBt.setBackgroundResource(R.drawable.vp_style_default);
                        }
                        // On the first move from page 0 no previous button has been recorded yet,
                        // so the initially highlighted first dot is cleared here.
                        if(position==1){
                            Button first= (Button) mNumLayout.getChildAt(0);
                            first.setBackgroundResource(R.drawable.vp_style_default);
                            mPreSelectedBt=first;
                        }
                        // Child index equals page position because one button was added per image
                        // in list order.
                        currentBt= (Button) mNumLayout.getChildAt(position);
                        currentBt.setBackgroundResource(R.drawable.vp_style_selected);
                        mPreSelectedBt=currentBt;
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                // Redundant after setting a fresh adapter, but it forces the pager to re-query the
                // page count.
                pAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 从后台加载个人信息
     */
    private void setDataFromNet() {
        OkHttpUtils.get().url(url).addParams("userid", userID).addParams("usertype", Apn.WORKER_USERTYPE)
                .build().execute(new GenericsCallback<PersonalInfoEntity>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                UiUtils.showToast(MyApp.getContext(), "加载个人信息失败");
            }

            @Override
            public void onResponse(final PersonalInfoEntity response, int id) {
                KLog.d("加载个人信息code--------------"+response.getCode());
                KLog.d("加载个人信息Data--------------"+response.getData());
                KLog.d("加载个人信息Errmsg--------------"+response.getErrmsg());
                PersonalInfoEntity.PersonalInfoData personalInfoData=response.getData();
                // Null data means the user has no profile yet; the form stays empty and only a
                // prompt is shown.
                if (personalInfoData==null){
                    UiUtils.showToast(MyApp.getContext(),"您还未上传个人信息,请完善相关信息");
                }else {
                    // The avatar URL is the web base plus the stored path, drawn as a circle, with
                    // the default avatar shown until it loads.
                    Glide.with(getApplicationContext()).load(Apn.WEBURL+personalInfoData.getHeadIcon())
                            .transform(new GlideCircleImage(getApplicationContext()))
                            .placeholder(R.drawable.me_default_avatar)//图片加载出来前，显示的图片
                            .into(headPhoto);
                    KLog.d("Apn.WEBURL+data.getHeadIcon()"+Apn.WEBURL+personalInfoData.getHeadIcon());
                    etName.setText(personalInfoData.getRealName());
                    // Gender 1 checks male and any other value checks female; marital status 0
                    // checks single and any other value checks married.
                    if (personalInfoData.getGender() == 1){
                        rbMale.setChecked(true);
                        rbFemale.setChecked(false);
                    }else {
                        rbMale.setChecked(false);
                        rbFemale.setChecked(true);
                    }

                    etPhoneNumber.setText(personalInfoData.getMobile());

                    if (personalInfoData.getMaritalStatus()==0){
                        rbSpinsterhood.setChecked(true);
                        rbMarried.setChecked(false);
                    }else {
                        rbSpinsterhood.setChecked(false);
                        rbMarried.setChecked(true);
                    }

                    if (personalInfoData.getNowSSXAddress()!=null){
                        etAddress.setText(personalInfoData.getNowSSXAddress());
                        // The IDs are copied only when all three are present; otherwise they keep
                        // their empty defaults while the text is still shown.
                        if (personalInfoData.getNowProvinceID()!=null && personalInfoData.getNowCityID()!=null && personalInfoData.getNowCountyID()!=null){
                            provinceID = personalInfoData.getNowProvinceID();
                            cityID = personalInfoData.getNowCityID();
                            countryID = personalInfoData.getNowCountyID();
                        }
                    }
                }
            }
        });

    }

    /**
     * 弹出选择头像窗口初始化
     */
    private void initPopup() {
        View contentView = getLayoutInflater().inflate(R.layout.item_pop_view, null);
        popupWindow = new PopupWindow(contentView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        // A background drawable together with focusability lets touches outside the popup or the
        // back key dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);

        // Restores the window's full opacity that setCivHeadPhoto dimmed.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });

        TextView btnSelectPicture = (TextView) contentView.findViewById(R.id.photo_sel);
        TextView btnTakePhoto = (TextView) contentView.findViewById(R.id.photo_take);
        TextView btnCancel = (TextView) contentView.findViewById(R.id.pohto_back);

        // Alpha 200 of 255 makes the option backgrounds slightly translucent.
        btnSelectPicture.getBackground().setAlpha(200);
        btnTakePhoto.getBackground().setAlpha(200);
        btnCancel.getBackground().setAlpha(200);

        btnSelectPicture.setOnClickListener(listener);
        btnTakePhoto.setOnClickListener(listener);
        btnCancel.setOnClickListener(listener);
    }


    /**
     * 设置头像
     */
    @OnClick(R.id.information_headphoto_iv)
    void setCivHeadPhoto() {
        // Shown at the bottom of the root layout while the rest of the window is dimmed to 0.6.
        popupWindow.showAtLocation(layout, Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.6f);
    }

    /**
     * 完善信息
     */
    @OnClick(R.id.tv_title_right)
    void alterInfo(){
        // Unlocks the fields and shows the save button that saveInfo hides.
        btnSave.setVisibility(View.VISIBLE);
        etName.setEnabled(true);
        rbMale.setEnabled(true);
        rbFemale.setEnabled(true);
        rbMarried.setEnabled(true);
        rbSpinsterhood.setEnabled(true);
        etAddress.setEnabled(true);

    }

    /**
     * 保存信息
     */
    @OnClick(R.id.information_save_btn)
    void saveInfo() {
        btnSave.setVisibility(View.INVISIBLE);
        realName = etName.getText().toString().trim();
        // If neither gender button is checked, gender keeps its previous value, which is -1 on the
        // first save.
        if (rbMale.isChecked()) {
            gender = 1;
        } else if (rbFemale.isChecked()) {
            gender = 0;
        }
        if (rbMarried.isChecked()) {
            isMarried = 1;
        } else {
            isMarried = 0;
        }

        // The form stays locked until the title's right button calls alterInfo.
        etName.setEnabled(false);
        rbMale.setEnabled(false);
        rbFemale.setEnabled(false);
        rbMarried.setEnabled(false);
        rbSpinsterhood.setEnabled(false);
        etAddress.setEnabled(false);

        changePersonalInfo();
    }

    /**
     * 上传图片到后台
     */
    private void sendHeadIcon(File file) {
        // The name is URL-encoded because it is placed directly in the query string; the upload
        // folder comes from Apn.HEADICONPATH.
        String requestUrl=url3+"?createuserid=" + userID + "&createusername=" + Uri.encode(etName.getText().toString().trim()) + "&foldername=" + Apn.HEADICONPATH;

        // The multipart part is named "file" and the uploaded file is always named after the user
        // ID, whatever the local file name.
        OkHttpUtils.post().addFile("file", userID + ".jpg", file).url(requestUrl)
                .build().execute(new GenericsCallback<UpdateIDcardPic>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                UiUtils.showToast(MyApp.getContext(),"修改头像失败");
                KLog.d("Exception*******************************************"+e);
            }

            @Override
            public void onResponse(UpdateIDcardPic response, int id) {
                KLog.d("上传头像照片code--------------"+response.getCode());
                KLog.d("上传头像照片data--------------"+response.getData());
                KLog.d("上传头像照片errmsg--------------"+response.getErrmsg());
                String data = response.getData();
                // Only a non-null path starts the second step, which records the path as the
                // user's avatar through changeHeadIconPath.
                if (data != null){
                    headIconPath = data;
                    KLog.d(headIconFile);
                    changeHeadIconPath(headIconPath);

                }
            }
        });

    }

    /**
     * 选择地址
     */
    @OnClick(R.id.information_address_et)
    void chooseAddress() {
        try {
            ArrayList<Province> data = new ArrayList<>();

            // city.json from the app assets is parsed into provinces; any read or parse error
            // falls into the catch below and is shown as a toast.
            data.addAll(JSON.parseArray(ConvertUtils.toString(getAssets().open("city.json")), Province.class));

            AddressPicker picker = new AddressPicker(this, data);
            picker.setCycleDisable(true);
            picker.setLineVisible(true);
            picker.setShadowVisible(false);
            picker.setHideProvince(false);
            // The wheels open on this province, city and district.
            picker.setSelectedItem("北京市","北京市","海淀区");
            picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
                @Override
                public void onAddressPicked(Province province, City city, County county) {
                    String province1 = province.getAreaName();
                    String city1 = city.getAreaName();
                    String country = county.getAreaName();
                    // The picked IDs overwrite any loaded from the server and are sent on the next
                    // save.
                    provinceID= province.getAreaId();
                    cityID=city.getAreaId();
                    countryID = county.getAreaId();
                    // When the province and city names match, the province is dropped to avoid
                    // repeating it; for example 北京市, 北京市, 海淀区 becomes 北京市海淀区.
                    if (province1.equals(city1)) {
                        etAddress.setText(city1+country);
                        ssxAddress = city1 + country;
                    }else {
                        etAddress.setText(province1+city1+country);
                        ssxAddress = province1+city1 + country;
                    }

                }
            });
            picker.show();
        } catch (Exception e) {
            UiUtils.showToast(MyApp.getContext(), e.toString());
        }

    }

    /**
     * 修改个人信息
     */
    private void changePersonalInfo() {
        // Covers the case where nothing was picked in this session, so the address text loaded
        // from the server is sent.
        if (ssxAddress==null || ssxAddress.length()==0){
            ssxAddress=""+etAddress.getText();
        }
        // All profile fields go to the modify endpoint in one request; changeHeadIconPath uses the
        // same endpoint with only the avatar field.
        OkHttpUtils.post().url(url2).addParams("userid", userID).addParams("usertype", Apn.WORKER_USERTYPE)
                .addParams("realname", realName).addParams("gender", "" + gender)
                .addParams("maritalstatus", "" + isMarried).addParams("nowProvinceID", provinceID).addParams("nowCityID", cityID)
                .addParams("nowCountyID", countryID).addParams("nowSSXAddress", ssxAddress)
                .build().execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
            UiUtils.showToast(MyApp.getContext(),"上传个人信息失败");
                KLog.d("上传个人信息Exception-----------------------"+e);
            }

            @Override
            public void onResponse(ResponseJson response, int id) {
                KLog.d("上传个人信息code--------------"+response.getCode());
                KLog.d("上传个人信息Data--------------"+response.getData());
                KLog.d("上传个人信息Errmsg--------------"+response.getErrmsg());
                // Code 0 is treated as success; any other code shows the failure toast.
                if (response.getCode() == 0) {
                    UiUtils.showToast(MyApp.getContext(),"修改成功");
                } else {
                    UiUtils.showToast(MyApp.getContext(),"上传个人信息失败");
                }
            }
        });
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        // Without mounted external storage there is nowhere for the camera to write, so only a
        // toast is shown.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                File dir = new File(Environment.getExternalStorageDirectory() + "/" + localTempImgDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                //启动相机程序
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File file = new File(dir, localTempImgFileName);

                Uri imageUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    imageUri = FileProvider.getUriForFile(MyApp.getContext(), "com.dallera.laihuoleworker.fileprovider", file);
                } else {
                    imageUri = Uri.fromFile(file);
                }
                intent.putExtra("orientation", 0);
                // The camera writes the full-size image to this URI instead of returning a
                // thumbnail.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent, CODE_CAMERA_REQUEST);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "没有找到储存目录", Toast.LENGTH_LONG).show();
            }

        } else {
            Toast.makeText(this, "没有储存卡", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 选择图片
     */
    private void selectPhoto() {
        // ACTION_GET_CONTENT with an image type lets the user choose from any image source.
        Intent openAlbumIntent = new Intent();
        openAlbumIntent.setType("image/*");
        openAlbumIntent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(openAlbumIntent, CODE_GALLERY_REQUEST);
    }

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Each option first dismisses the popup, whose dismiss listener restores the window
            // opacity.
            switch (v.getId()) {
                case R.id.photo_sel:
                    popupWindow.dismiss();
                    selectPhoto();
                    break;
                case R.id.photo_take:
                    popupWindow.dismiss();
                    takePhoto();
                    break;
                case R.id.pohto_back:
                    popupWindow.dismiss();
                    break;

            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The options are shared by both crop calls: a 1000 px max decoded size, JPEG output,
        // hidden bottom controls and a circular overlay that only dims the view while the output
        // stays square.
        UCrop.Options options = new UCrop.Options();
        options.setMaxBitmapSize(1000);
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setHideBottomControls(true);
        options.setStatusBarColor(getResources().getColor(R.color.actionBarTitleColor));
        options.setToolbarColor(getResources().getColor(R.color.actionBarTitleColor));
        options.setCircleDimmedLayer(true);

        Bitmap bitmap;
        // Cancelled results stop here, so every branch below runs only with RESULT_OK.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == CODE_CAMERA_REQUEST) {
            try {
                // Same path that takePhoto gave the camera.
                File temp = new File(Environment.getExternalStorageDirectory() + "/" + localTempImgDir + "/" + localTempImgFileName);

                bitmap = ImageUtils.getBitmapFormUri(InformationActivity.this, Uri.fromFile(temp));
                // The photo is rotated by its EXIF angle so the crop screen shows it upright.
                int degree = ImageUtils.getBitmapDegree(temp.getAbsolutePath());
                //按拍摄角度旋转图片
                bitmap = ImageUtils.rotateBitmapByDegree(bitmap, degree);
                //图片存入系统相册
                String imagePath = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap,null,null);
                if (imagePath == null) {
                    UiUtils.showToast(MyApp.getContext(), "读取图片失败");
                    return;
                }
                sourceUri= Uri.parse(imagePath);
                //调用裁剪
                UCrop.of(sourceUri, resultUri)
                        .withOptions(options)
                        .withAspectRatio(1, 1)
                        .start(this);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                UiUtils.showToast(MyApp.getContext(),"读取图片失败");
            } catch (IOException e) {
                e.printStackTrace();
                UiUtils.showToast(MyApp.getContext(),"读取图片失败");
            }
        } else if (requestCode == CODE_GALLERY_REQUEST) {
            // A gallery result normally carries a content URI; otherwise a bitmap in the "data"
            // extra is stored to the media store to get one.
            if (data != null && data.getData() != null) {
                sourceUri = data.getData();
            } else {
                sourceUri = null;
                Bundle bundleExtra = data != null ? data.getExtras() : null;
                if (bundleExtra != null) {
                    bitmap = (Bitmap) bundleExtra.get("data");
                    String imagePath = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap,null,null);
                    if (imagePath == null) {
                        UiUtils.showToast(MyApp.getContext(), "读取图片失败");
                        return;
                    }
                    sourceUri = Uri.parse(imagePath);
                }
            }
            // Neither a URI nor a bitmap was returned, so there is nothing to crop.
            if (sourceUri == null) {
                return;
            }
            // Gallery crops are also capped at 720 by 1280, which with a 1:1 ratio limits the
            // output to at most 720 px square.
            UCrop.of(sourceUri, resultUri)
                    .withOptions(options)
                    .withAspectRatio(1, 1)
                    .withMaxResultSize(720, 1280)
                    .start(this);
        } else if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // UCrop's output URI is the resultUri cache file set in initData.
            Bitmap bit = ImageUtils.getBitmapFromUri(UCrop.getOutput(data));
            saveBitmap(bit);
        }
    }

    /**
     * Masks b to the default avatar's shape: the avatar is copied into a new bitmap of the same
     * size, then b, scaled to that size, is drawn with SRC_IN so b's pixels survive only where the
     * avatar is opaque. For example a 720 px crop over a 200 px avatar is first scaled to 200 by
     * 200. The result is left in alterBitmap.
     */
    private void roundPic(Bitmap b) {
        Bitmap bitmap=BitmapFactory.decodeResource(getResources(), R.drawable.me_default_avatar);
        alterBitmap= Bitmap.createBitmap(bitmap.getWidth(),bitmap.getHeight(),bitmap.getConfig());
        Canvas canvas=new Canvas(alterBitmap);
        Paint paint=new Paint();
        paint.setAntiAlias(true);
        canvas.drawBitmap(bitmap,new Matrix(),paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        Bitmap temp = Bitmap.createScaledBitmap(b, bitmap.getWidth(), bitmap.getHeight(), true);
        canvas.drawBitmap(temp,new Matrix(),paint);
    }

    /**
     * 保存图片到指定文件夹
     */
    private void saveBitmap(Bitmap bitmap) {
        // Must run first, because the file and preferences below are written from alterBitmap.
        roundPic(bitmap);
        // The folder is in internal app storage; mkdir does nothing if it already exists.
        File dir = new File(getFilesDir(), "fh_lehour");
        dir.mkdir();
        // One file per user, so a new avatar overwrites the previous one.
        headIconFile = new File(dir, userID + "headIcon" + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(headIconFile);

            // Quality 100 is used. Only on a successful compress is the avatar stored as an
            // encoded string and shown by decoding that string back from preferences.
            if (alterBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                sp.putString("headImage", ImageUtils.convertIconToString(alterBitmap));

                if (sp.getString("headImage", null) != null) {
                    headPhoto.setImageBitmap(ImageUtils.convertStringToIcon(sp.getString("headImage")));
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The upload starts after the stream is closed, so the file is fully written before it is
        // read.
        sendHeadIcon(headIconFile);
    }

    /**
     * 将头像地址发送到后台
     */
    private void changeHeadIconPath(String iconPath) {
        // Posts only the avatar path to the same modify endpoint used by changePersonalInfo; the
        // other profile fields are not sent.
        OkHttpUtils.post().url(url2).addParams("userid", userID).addParams("usertype", Apn.WORKER_USERTYPE)
                .addParams("headicon", iconPath).build().execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
            UiUtils.showToast(MyApp.getContext(),"修改头像失败");
                KLog.d("上传头像路径Exception-----------------------"+e);
            }

            @Override
            public void onResponse(ResponseJson response, int id) {
                KLog.d("上传头像路径code--------------"+response.getCode());
                KLog.d("上传头像路径Data--------------"+response.getData());
                KLog.d("上传头像路径Errmsg--------------"+response.getErrmsg());
                // Code 0 means the server accepted the new avatar path.
                if (response.getCode() == 0) {
                    UiUtils.showToast(MyApp.getContext(),"修改头像成功");
                } else {
                    UiUtils.showToast(MyApp.getContext(),"修改头像失败");
                }
            }
        });

    }

}
