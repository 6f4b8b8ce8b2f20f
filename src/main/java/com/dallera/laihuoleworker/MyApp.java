/*
 * Application subclass that sets up libraries once per process, before any screen runs. A static
 * initializer registers the default header and footer factories for the pull-to-refresh layout, so
 * later refresh layouts pick them up. attachBaseContext installs MultiDex before onCreate, so
 * classes in secondary dex files can load. onCreate stores the application instance in a static
 * field. It then starts the MagicWindow, JPush, Umeng and KLog libraries, the shared OkHttp client
 * and the placeholder-screen defaults. getContext returns that static field, which stays null
 * until onCreate has run.
 */
package com.dallera.laihuoleworker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;
import cn.magicwindow.MWConfiguration;
import cn.magicwindow.MagicWindowSDK;
import cn.magicwindow.Session;

import com.mob.MobApplication;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.http.NetworkInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class MyApp extends MobApplication {

    /**
     * Set in onCreate to the application instance, so it lives as long as the process; it is null
     * before that.
     */
    private static Context context;


    //设置全局下拉刷新
    static {
        //设置底部 页面加载完成字样
        ClassicsFooter.REFRESH_FOOTER_ALLLOADED = "没有更多数据啦";
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // The colors are set on the layout passed in, so each layout that gets this
                // default header also gets these primary colors.
                layout.setPrimaryColorsId(R.color.appBackGroundColor,R.color.mesage);//全局设置主题颜色
                return new ClassicsHeader(context).setDrawableArrowSize(15).setSpinnerStyle(SpinnerStyle.Translate);//指定为经典Header
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @Override
            @SuppressLint("ResourceAsColor")
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                ClassicsFooter classicsFooter = new ClassicsFooter(context);
                // getColor turns the resource ID into an actual color value, because
                // setAccentColor takes a color and would misread a raw resource ID as one.
                classicsFooter.setAccentColor(context.getResources().getColor(R.color.colorAccent));
                classicsFooter.setDrawableArrowSize(15);
                classicsFooter.setSpinnerStyle(SpinnerStyle.Translate);
                return classicsFooter;
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Comes after super.attachBaseContext, because the install needs the base context to be
        // attached first.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the library setup below, so any of it that calls getContext gets a
        // non-null value.
        context = this;

        MWConfiguration config = new MWConfiguration(this);
        config.setLogEnable(true);
        MagicWindowSDK.initSDK(config);
        //自动统计
        Session.setAutoSession(this);

        //关闭调试模式
        JPushInterface.setDebugMode(false);
        //初始化
        JPushInterface.init(this);

        /**友盟**/
        MobclickAgent.UMAnalyticsConfig info = new MobclickAgent.UMAnalyticsConfig(this,
                "YOUR_UMENG_APP_KEY","UMENG_CHANNEL");
        MobclickAgent.startWithConfigure(info);

        /**log日志初始化**/
        KLog.init(false,"lhl");

        /**OkHttp封装**/
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new NetworkInterceptor())
                .connectTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                .build();
        // Makes this client the shared one for OkHttpUtils, so requests made through it use the
        // interceptor and the 60 000 ms connect and read timeouts.
        OkHttpUtils.initClient(okHttpClient);

        /**占位图设置**/
        LoadingLayout.getConfig()
                .setErrorText("")//错误状态提示文字
                .setEmptyText("抱歉，暂无数据")//空数据状态提示文字
                .setNoNetworkText("无网络连接，请检查您的网络！")//无网络状态提示文字
                .setErrorImage(R.drawable.load_fail)//错误状态图片
                .setEmptyImage(R.drawable.no_data)//空数据状态图片
                .setNoNetworkImage(R.drawable.load_net_work)//无网络状态图片
                .setAllTipTextColor(R.color.colorPrimary)//全部提示文本的颜色
                .setAllTipTextSize(14)//全部提示文本的大小
                .setReloadButtonText("点我重试")//重新加载按钮的文本
                .setReloadButtonTextSize(14)//重新加载按钮文本大小
                .setReloadButtonTextColor(R.color.colorPrimary)//重新加载按钮文本颜色
                .setReloadButtonWidthAndHeight(100, 40);//重新加载按钮宽高
    }

    /**
     * Returns null if called before onCreate, for example from a static initializer that runs
     * while classes load.
     */
    public static Context getContext() {
        return context;
    }
}
