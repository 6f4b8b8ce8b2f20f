package com.dallera.laihuoleworker.receiver;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.bean.WorkerAccount;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.service.StartActivityService;
import com.dallera.laihuoleworker.util.DateUtils;
import com.dallera.laihuoleworker.util.SPUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import okhttp3.Call;

public class TimerWidgetProvider extends AppWidgetProvider{

	private static Set idsSet = new HashSet();
	//更新Widget数据
	private final String ACTION_UPDATE_ALL = "com.lanyu.widget.UPDATE_ALL";
	private static final int BUTTON_SHOW = 1;

	private StartActivityService service;

	private SPUtils sp;
	private String userID;

	private String url = Apn.SERVERURL + Apn.GETACCOUNTBOOKINFO;//获取账本信息接口
	String sum = "";//累计总收入
	String remaind = "";//待结算
	String income = "";//当月账单总收入

	@Override

	public void onUpdate(Context context, AppWidgetManager manager, int[] appWidgetIds) {

		for(int appWidgetId:appWidgetIds) {
			idsSet.add(Integer.valueOf(appWidgetId));
		}

		sp = new SPUtils(context, Apn.USERID);
		userID = sp.getString(Apn.USERID);
		String d = DateUtils.getCurrentDateStyle();
		String[] s = d.split("/");
		loadWorkerAccountData(context ,Integer.parseInt(s[0]),Integer.parseInt(s[1]),Integer.parseInt(s[2]));
	}

	@Override
	public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
		super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
	}

	@Override

	public void onDeleted(Context context, int[] appWidgetIds) {

		for(int appWidgetId:appWidgetIds) {
			idsSet.remove(Integer.valueOf(appWidgetId));
		}
		super.onDeleted(context, appWidgetIds);
	}

	@Override

	public void onEnabled(Context context) {
		super.onEnabled(context);
	}

	@Override

	public void onDisabled(Context context) {

		Intent intent = new Intent(context,StartActivityService.class);
		context.stopService(intent);
		super.onDisabled(context);
	}

	@Override

	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);

		if(ACTION_UPDATE_ALL.equals(intent.getAction())) {
			sum = intent.getStringExtra("sum_incom");
			remaind = intent.getStringExtra("remaind_incom");
			income = intent.getStringExtra("this_month_isincom");
			updateAllAppWidgets(context, AppWidgetManager.getInstance(context), idsSet);
		} else if(intent.hasCategory(Intent.CATEGORY_ALTERNATIVE)){

			Uri data = intent.getData();

			int buttonId = Integer.parseInt(data.getSchemeSpecificPart());

			if(buttonId==BUTTON_SHOW) {

				Intent newintent = new Intent(context,StartActivityService.class);
				context.startService(newintent);
			}
		}
	}

	private void updateAllAppWidgets(Context context, AppWidgetManager appWidgetManager, Set set) {

		Iterator it = set.iterator();

		while(it.hasNext()) {
			int appWidgetId = ((Integer)it.next()).intValue();
			RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.timer_widget);
			if(!sum.equals("")){
				views.setTextViewText(R.id.tv_income_sum,sum);
			}else{
				views.setTextViewText(R.id.tv_income_sum,"\u00a5" + " 0");
			}
			if(!remaind.equals("")){
				views.setTextViewText(R.id.tv_income_remaind,remaind);
			}else{
				views.setTextViewText(R.id.tv_income_remaind,"\u00a5" + " 0");
			}
			if(!income.equals("")){
				views.setTextViewText(R.id.tv_income_thismonth,income);
			}else{
				views.setTextViewText(R.id.tv_income_thismonth,"\u00a5" + " 0");
			}

			views.setOnClickPendingIntent(R.id.ll_widget, getPendingIntent(context, BUTTON_SHOW));
			appWidgetManager.updateAppWidget(appWidgetId, views);
		}
	}

	private PendingIntent getPendingIntent(Context context, int buttonId) {

		Intent intent = new Intent();

		intent.setClass(context, TimerWidgetProvider.class);
		intent.addCategory(Intent.CATEGORY_ALTERNATIVE );
		intent.setData(Uri.parse("custom:"+buttonId));

		PendingIntent pi = PendingIntent.getBroadcast(context, 0,
				intent, 0);

		return pi;
	}

	/**
	 * 获取工人的账单数据
	 * @param context
	 * @return
	 */
	private List<Integer> loadWorkerAccountData(final Context context, int year, int month, int day){
		//通过用户id获取返回数据
		//组合时间
		String time = year + "-" + month + "-" + day;
		List<Integer> list = new ArrayList<Integer>();
		OkHttpUtils.get().url(url)
				.addParams("userid",userID)
				.addParams("searchtime",time)
				.addParams("type","1")
				.build()
				.execute(new GenericsCallback<WorkerAccount>(new JsonGenericsSerializator()) {
					@Override
					public void onError(Call call, Exception e, int id) {
						KLog.d("Exception" + e);
					}

					@Override
					public void onResponse(WorkerAccount response, int id) {
						KLog.d("加载工人收入数据code--------------" + response.getCode());
						KLog.d("加载工人收入数据Data--------------" + response.getData());
						KLog.d("加载工人收入数据errmsg--------------" +response.getErrmsg());

						if (response.getData() == null) {
							return;
						}
						Intent intent = new Intent(ACTION_UPDATE_ALL);
						intent.setPackage(context.getPackageName());
						intent.putExtra("sum_incom",  "\uffe5" + response.getData().getSumCount());//累计总收入
						intent.putExtra("remaind_incom", "\uffe5" + response.getData().getUnSettlement());//待结算
						intent.putExtra("this_month_isincom", "\uffe5" + response.getData().getMonthAccount());//当月账单总收入
						context.sendBroadcast(intent);

					}
				});

		return list;
	}
}
