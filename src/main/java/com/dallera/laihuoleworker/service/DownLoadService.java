/*
 * Downloads the new version's APK in a started service, then opens the installer. onStartCommand
 * builds the file name from the saved version and queues an OkHttp call on the shared client. The
 * body is streamed to the cache directory on OkHttp's thread. Every outcome ends in finish, which
 * posts to the main thread to show a toast or launch the install intent, and then stops this start
 * id.
 */
package com.dallera.laihuoleworker.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.UiUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载新版本安装包：版本号取自更新对话框存下的 Apn.NEWVERSION，
 * 从 Apn.WEBURL + "laihuoleworker" + 版本号 + ".apk" 下载到缓存目录，下载完成后打开安装界面
 */
public class DownLoadService extends Service {

    /**
     * The OkHttp callbacks run on worker threads; this handler brings the toast and startActivity
     * in finish back to the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // The version is read from a preferences file named Apn.NEWVERSION, under the key of the
        // same name.
        String version = new SPUtils(this, Apn.NEWVERSION).getString(Apn.NEWVERSION);
        // For example, version 1.2 gives laihuoleworker1.2.apk. The URL reuses this name, so the
        // local and remote names match.
        final File apk = new File(getCacheDir(), "laihuoleworker" + version + ".apk");
        String url = Apn.WEBURL + apk.getName();
        KLog.i("下载新版本：" + url);
        UiUtils.showToast(this, "正在下载新版本...");
        // enqueue returns at once, so onStartCommand does not wait for the download.
        OkHttpUtils.getOkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(null, startId);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    // The response is closed before returning, as this early return bypasses the
                    // finally below.
                    response.close();
                    finish(null, startId);
                    return;
                }
                InputStream in = response.body().byteStream();
                OutputStream out = new FileOutputStream(apk);
                try {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } catch (IOException e) {
                    // The partial file is removed so the installer is never offered it.
                    apk.delete();
                    finish(null, startId);
                    return;
                } finally {
                    // Runs on both the normal and the failure path, closing the file and the
                    // response.
                    out.close();
                    response.close();
                }
                // Reached only when the copy loop stopped at the end of the stream.
                finish(apk, startId);
            }
        });
        // If the process is killed, the download is not restarted.
        return START_NOT_STICKY;
    }

    /** 下载结束：成功时打开安装界面，失败时提示 */
    private void finish(final File apk, final int startId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Null means the download failed.
                if (apk == null) {
                    UiUtils.showToast(DownLoadService.this, "新版本下载失败");
                } else {
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    // From Android N on, a file URI cannot be handed to another app. A
                    // FileProvider content URI with authority package name plus ".fileprovider" is
                    // used instead, and it must be declared to cover the cache directory.
                    Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                            ? FileProvider.getUriForFile(DownLoadService.this, getPackageName() + ".fileprovider", apk)
                            : Uri.fromFile(apk);
                    install.setDataAndType(uri, "application/vnd.android.package-archive");
                    // NEW_TASK is needed when starting from a service. The read grant lets the
                    // installer open the content URI.
                    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(install);
                }
                // stopSelf with a start id stops the service only if no newer start has arrived,
                // so a later download is not cut short.
                stopSelf(startId);
            }
        });
    }
}
