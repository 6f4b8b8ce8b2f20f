/*
 * Serves as the bridge object a WebView page calls to open native screens, read and write shared
 * preferences, show toasts and loading dialogs, and share a check-in card to WeChat. Building it
 * starts three background jobs: two HTTP requests that fill in the user's mobile number, avatar
 * URL and nickname, and one task that renders a QR code bitmap. The share path later reads those
 * fields, so it only shows what has arrived by then. Sharing inflates a card layout, renders it to
 * a bitmap, writes it as a PNG on a worker thread, then opens the share UI on the main thread.
 */
package com.dallera.laihuoleworker.interactive;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.activity.CommentActivity;
import com.dallera.laihuoleworker.activity.GameActivity;
import com.dallera.laihuoleworker.activity.ISayActivity;
import com.dallera.laihuoleworker.activity.MallInfoDetailActivity;
import com.dallera.laihuoleworker.activity.SetAvatorActivity;
import com.dallera.laihuoleworker.activity.TCVideoRecordActivity;
import com.dallera.laihuoleworker.activity.selectPhotoActivity;
import com.dallera.laihuoleworker.bean.MyContent;
import com.dallera.laihuoleworker.bean.PersonalInfoEntity;
import com.dallera.laihuoleworker.bean.PhotoInfo;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.UiUtils;
import com.dallera.laihuoleworker.video.TCVideoPreviewActivity;
import com.dallera.laihuoleworker.view.GlideCircleImage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class JavaScriptInterface {

	/**
	 * Absolute path of the last PNG written by the share path; showShare reads it as the image to
	 * share.
	 */
	private String imagepath;
	private Dialog mCameraDialog;
	public SPUtils sp;
	private String userID;
	private String urlGetMyContent= Apn.SERVERURL+ Apn.GETMYCONTENT;
	private String headIcon;
	private String nickName;
	private Bitmap shareBitmap;
	private ImageView iv_share_logo;
	private TextView tvSignName;
	private TextView tv_sign_cash;
	private ImageView iv_share_qrcode;
	private String urlgGetUserInfo = Apn.SERVERURL +Apn.GETUSERINFO;
	private Platform plat;
	private String mobile;

	/**
	 * Host activity used for every Intent, toast, dialog and resource lookup.
	 */
	public Activity mActivity;
	public JavaScriptInterface(Activity activity) {
		mActivity = activity;
		getSignShareInfo();
	}

	/**
	 * Reads the stored user id first, because both requests and the QR URL send it as a parameter.
	 */
	private void getSignShareInfo() {
		sp = new SPUtils(mActivity, Apn.USERID);
		userID = sp.getString(Apn.USERID);
		getMyContent();
		getUserIdInfo();
		//生成带logo的英文二维码
		createEnglishQRCodeWithLogo("http://www.share-host.example:8082/Activity/CheckInDailyIndex?shareId=" + userID);
	}
	//生成带logo的英文二维码
	private void createEnglishQRCodeWithLogo(final String urlQrCode) {
		// The encoding runs off the main thread, and onPostExecute stores the result on the main
		// thread, so shareBitmap stays null until this finishes or if encoding fails.
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				//定义二维码中logo
				Bitmap logoBitmap = BitmapFactory.decodeResource(mActivity.getResources(), R.mipmap.logo);
				// Requests a square of 150dp converted to pixels, black on white, with the app
				// logo drawn in the centre.
				return QRCodeEncoder.syncEncodeQRCode(urlQrCode, BGAQRCodeUtil.dp2px(mActivity, 150), Color.BLACK, Color.WHITE, logoBitmap);
			}

			@Override
			protected void onPostExecute(Bitmap bitmap) {
				if (bitmap != null) {
					shareBitmap=bitmap;
				} else {
					UiUtils.showToast(mActivity,"生成带logo的英文二维码失败");
				}
			}
		}.execute();
	}

	public void getUserIdInfo() {
		OkHttpUtils
				.get()
				.url(urlgGetUserInfo)
				.addParams("userid",userID )
				.addParams("usertype", Apn.WORKER_USERTYPE)
				.build()
				.execute(new GenericsCallback<PersonalInfoEntity>(new JsonGenericsSerializator()) {

					@Override
					public void onError(Call call, Exception e, int id) {
						UiUtils.showToast(MyApp.getContext(),"加载个人信息失败");
					}

					@Override
					public void onResponse(PersonalInfoEntity response, int id) {
						PersonalInfoEntity.PersonalInfoData data=response.getData();
						// Only the mobile number is kept; the share card masks it and leaves the
						// name text unset while it is still null.
						if (data != null) {
							mobile=data.getMobile();
						}
					}
				});
	}
	private void getMyContent() {
		OkHttpUtils
				.get()
				.url(urlGetMyContent)
				.addParams("userid", userID)
				.build()
				.execute(new GenericsCallback<MyContent>(new JsonGenericsSerializator()) {

					@Override
					public void onError(Call call, Exception e, int id) {
						UiUtils.showToast(MyApp.getContext(),"获取信息失败");
					}

					@Override
					public void onResponse(MyContent response, int id) {
						KLog.d("获取我的信息code--------------" + response.getCode());

						// A code of 0 marks success; the avatar path comes back relative and is
						// prefixed with Apn.WEBURL to form a loadable URL.
						if (response.getCode() == 0) {
							headIcon= Apn.WEBURL+response.getData().getHeadIcon();
							nickName=response.getData().getNickName();
						}
					}
				});
	}
	/**
	 * The first argument names the preferences file and the second is the key, so the page can
	 * keep values in separate stores. Each call replaces the shared sp field.
	 */
	@JavascriptInterface
	public void setGlobalString(String name, String name1, String value) {
		sp = new SPUtils(mActivity, name);
		sp.putString(name1, value);
	}

	@JavascriptInterface
	public String getGlobalString(String name, String name1) {
		sp = new SPUtils(mActivity, name);
		return sp.getString(name1);
	}

	@JavascriptInterface
	public void toIsay(String type) {
		Intent intent = new Intent(mActivity, ISayActivity.class);
		intent.putExtra("type", type);
		mActivity.startActivity(intent);
	}

	@JavascriptInterface
	public void toVideoActivity() {
		Intent intent = new Intent(mActivity, TCVideoRecordActivity.class);
		// Request code 162 must match the host activity's onActivityResult check for the recorded
		// video to come back.
		mActivity.startActivityForResult(intent,162);
	}
	@JavascriptInterface
	public void showVideo(String path,String coverpath){
		KLog.a(path + "!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
		KLog.a(coverpath + "!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
		// Duration and resolution are fixed here, not taken from the page; only the two paths come
		// from JavaScript.
		String duraiton = "16645";
		long ls = Long.parseLong(duraiton);
		int resolution = 1;
		Intent intent = new Intent(mActivity, TCVideoPreviewActivity.class);
		intent.putExtra("type", 3);
		intent.putExtra("path", path);
		intent.putExtra("coverpath", coverpath);
		intent.putExtra("duration", ls);
		intent.putExtra("resolution", resolution);
		mActivity.startActivity(intent);

	}
	/**
	 * 跳转到图片评论页面
	 */
	@JavascriptInterface
	public void toDetail() {
		Intent intent = new Intent(mActivity, CommentActivity.class);
		mActivity.startActivity(intent);
	}

	/**
	 * 跳转到设置头像页面
	 */
	@JavascriptInterface
	public void toSetAvator() {
		Intent intent = new Intent(mActivity, SetAvatorActivity.class);
		mActivity.startActivity(intent);
	}

	/**
	 * 跳转到图片选择器Activity
	 */
	@JavascriptInterface
	public void selectPhoto() {
		// The stored "pathId" value is used both as the key into the "PhotoList" store and as the
		// entry to find in that list.
		JavaScriptInterface jsi = new JavaScriptInterface(mActivity);
		jsi.getGlobalString("Photo", "Photo");
		String pathId = jsi.getGlobalString("pathId", "pathId");
		String photoList = jsi.getGlobalString("PhotoList", pathId);

		// The list is one string joined by "@". For example "a@b@c" with pathId "b" gives three
		// entries and a start index of 1; when nothing matches, the index stays 0, and on repeats
		// the last match wins.
		String[] split = photoList.split("@");
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < split.length; i++) {
			list.add(split[i]);
		}
		int total = 0;
		for (int i = 0; i < list.size(); i++) {
			if (pathId.equals(list.get(i))) {
				total = i;
			}
		}

		Intent intent = new Intent(mActivity, selectPhotoActivity.class);
		// Passes the start index, the count and the full list so the picker opens on the chosen
		// photo.
		PhotoInfo info = new PhotoInfo(total, list.size(), list);
		intent.putExtra("info", info);
		mActivity.startActivity(intent);
	}

	/**
	 * 显示系统progressDialog
	 */
	@JavascriptInterface
	public void showLoading(String string) {
		UiUtils.showLoadingDialog(mActivity, string, true);
	}

	/**
	 * 取消系统progressDialog
	 */
	@JavascriptInterface
	public void hideLoading() {
		UiUtils.cancelDialog();
	}

	@JavascriptInterface
	public void tofinish() {
		mActivity.finish();
	}

	@JavascriptInterface
	public void prompt(String message) {
		UiUtils.showToast(mActivity, message);
	}

	@JavascriptInterface
	public String getWebUrl() {
		return Apn.WEBURL;
	}

	@JavascriptInterface
	public void toGame(String name, String value) {
		Intent intent = new Intent(mActivity, GameActivity.class);
		intent.putExtra("title", name);
		intent.putExtra("url", value);
		mActivity.startActivity(intent);
	}

	@JavascriptInterface
	public void toExchange(String id,String type) {

		Intent intent = new Intent(mActivity, MallInfoDetailActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("type",type);
		mActivity.startActivity(intent);
	}

	/**
	 * 开福利 分享
	 *
	 */
	@JavascriptInterface
	public void toWeChathare(String cash) {

		// Apn.IMAGEDOCUMENT is a path relative to /sdcard, and the cash text is printed on the
		// card.
		shareImage(Apn.IMAGEDOCUMENT, cash);
	}

	/**
	 * Records where the PNG was written. The worker thread calls this before posting showShare, so
	 * the path is set by the time the share UI reads it.
	 */
	private void shareImage(File filePath) {
		imagepath = filePath.getAbsolutePath().toString();
	}

	/**
	 * 对图片进行分享
	 */
	private void shareImage(String filePath, String cash) {
		/*** 截屏 */
		mCameraDialog = new Dialog(mActivity, R.style.my_share_dialog);
		LinearLayout root = (LinearLayout) LayoutInflater.from(mActivity)
				.inflate(R.layout.dialog_share_boon, null);
		// Must be on before getDrawingCache further down, or no rendered bitmap would exist to
		// copy.
		root.setDrawingCacheEnabled(true);
		iv_share_logo = (ImageView) root.findViewById(R.id.iv_share_logo);
		// Glide's get() blocks until the circular avatar loads, which is why this runs here and
		// not on the main thread; any failure falls back to a built-in image.
		try {
			// 截屏前先等头像加载完（本方法在 JS 线程上运行）
			iv_share_logo.setImageBitmap(Glide.with(MyApp.getContext()).load(headIcon).asBitmap().transform(new GlideCircleImage(MyApp.getContext()))
					.into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get());
		} catch (Exception e) {
			iv_share_logo.setImageResource(R.mipmap.gh);
			KLog.i(e);
			e.printStackTrace();
		}
		tvSignName= (TextView) root.findViewById(R.id.tv_sign_name);
		if (mobile != null) {
			// Keeps the first three digits and everything from index 7 on, so "12345678901"
			// becomes "123****8901". The number needs at least seven characters.
			String minsu = mobile.substring(0, 3)+"****" +mobile.substring(7,mobile.length());
			tvSignName.setText(minsu);
		}
		tv_sign_cash= (TextView) root.findViewById(R.id.tv_sign_cash);
		tv_sign_cash.setText("¥"+cash);
		iv_share_qrcode= (ImageView) root.findViewById(R.id.iv_share_qrcode);
		// The QR slot stays empty if the encoding task has not finished or failed.
		if (shareBitmap != null) {
			iv_share_qrcode.setImageBitmap(shareBitmap);
		}
		mCameraDialog.setContentView(root);
		Window dialogWindow = mCameraDialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);// 居中
		dialogWindow.setWindowAnimations(R.style.dialogstyle);
		WindowManager.LayoutParams p = dialogWindow.getAttributes();
		p.x = 0;// 设置x坐标
		p.y = -20;
		p.width = mActivity.getResources().getDisplayMetrics().widthPixels;// 设置窗口宽度为充满全屏
		// Measuring with 0 means an unspecified size, so the layout reports its natural height,
		// which then becomes the dialog height.
		root.measure(0,0);

		p.height= root.getMeasuredHeight();
		p.alpha =9.0f;// 设置窗口透明度
		dialogWindow.setAttributes(p);

		View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		// Laying out at the measured size gives the view real bounds, so the drawing cache holds
		// the rendered card even though the dialog is never shown.
		root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());

		// Copies the cache so the bitmap can be written from another thread.
		final Bitmap bmp = Bitmap.createBitmap(root
				.getDrawingCache());
		// mkdirs creates "/sdcard/" plus filePath as a directory, and the PNG is its sibling with
		// ".png" appended, e.g. "x" yields the directory /sdcard/x and the file /sdcard/x.png.
		File pictureFile = new File("/sdcard/" + filePath);
		if (!pictureFile.exists()) {
			pictureFile.mkdirs();
		}
		String filename = pictureFile.getPath() + ".png";
		final File file = new File(filename);
		// Compression and file output run on a new thread; UI work from here is posted back with
		// runOnUiThread.
		new Thread() {
			@Override
			public void run() {
				try {
					FileOutputStream fos = new FileOutputStream(file);
					boolean isPic;
					try {
						// Quality 100 is ignored for PNG since it is lossless; the boolean gates
						// sharing.
						isPic = bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
					} finally {
						try {
							fos.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					// When compression returns false, nothing is shared and no message is shown.
					if (isPic) {
						// 调用第三方分享。
						shareImage(file);

						plat = ShareSDK.getPlatform (Wechat.NAME);
						mActivity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								showShare(plat.getName());
							}
						});
						plat.setPlatformActionListener(new PlatformActionListener() {
							@Override
							public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

							}

							@Override
							public void onError(Platform platform, int i, Throwable throwable) {

							}

							@Override
							public void onCancel(Platform platform, int i) {

							}
						});
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					// A file that cannot be opened for writing is reported as a share failure on
					// the main thread.
					mActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							UiUtils.showToast(mActivity, "分享失败");
						}
					});
				}
			}
		}.start();
	}
	/**
	 * Builds the share UI for one platform; a null platform skips setPlatform, so no single target
	 * is set.
	 */
	private void showShare(String platform) {
		final OnekeyShare oks = new OnekeyShare();
		if (platform != null) {
			oks.setPlatform(platform);
		}
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		// Only the image is sent: title is empty and text and links are null, so imagepath must
		// point at the PNG written just before.
		oks.setTitle("");
		oks.setTitleUrl(null);// QQ空间和微信的连接地址
		oks.setText(null);
		// 确保SDcard下面存在此张图片
		oks.setImagePath(imagepath);
		oks.setUrl(null);// 微信连接地址
		// 启动分享GUI
		oks.show(mActivity);
	}

}
