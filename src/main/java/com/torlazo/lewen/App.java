/*
 * Application subclass that, on process start, sets up push messaging, opens the local greenDAO
 * database session, registers the WeChat API handle, sets the WeChat sharing credentials, and
 * creates the shared download, config and web-server objects. Results are kept in static fields so
 * any screen can reach them without a Context. The order of steps in onCreate matters: the static
 * context is assigned before initGreenDao, which passes that static context to the database
 * helper. The foreground download service is started and stopped on demand through the two service
 * methods.
 */
package com.torlazo.lewen;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.torlazo.lewen.download.DownloadForegroundService;
import com.torlazo.lewen.download.DownloadManager;
import com.torlazo.lewen.download.WebServerManager;
import com.torlazo.lewen.download.entity.AppConfig;
import com.torlazo.lewen.utils.SpUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.MsgConstant;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.PlatformConfig;

import ym.greendao.gen.DaoMaster;
import ym.greendao.gen.DaoSession;

public class App extends MultiDexApplication {

    /**
     * Holds this Application once onCreate begins and is null before that, so getContext and
     * initGreenDao depend on onCreate having run.
     */
    public static Context context;
    /**
     * Session bound to the writable database opened in initGreenDao and handed out by
     * getDaoSession.
     */
    private DaoSession daoSession;

    private static final String TAG = "App";

    /**
     * The same instance as context but typed as App, so callers can reach getDaoSession and the
     * download service methods.
     */
    public static App mainApplication;

    /**
     * These three shared objects are created only at the end of onCreate, after push, database and
     * WeChat setup, and stay null until then.
     */
    public static AppConfig appConfig;
    public static DownloadManager downloadManager;
    public static WebServerManager webServerManager;

    /**
     * WeChat API handle that is created and registered with the same app id in onCreate.
     */
    public static IWXAPI iwxapi;


    @Override
    public void onCreate() {

        super.onCreate();
        // Must come before initGreenDao, which reads this static field rather than using this.
        context = this;
        mainApplication = this;
        initUpush();
        initGreenDao();


        iwxapi = WXAPIFactory.createWXAPI(this,"YOUR_WECHAT_APP_ID",false);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");

        setId();

        appConfig = new AppConfig();
        downloadManager = new DownloadManager();
        webServerManager = new WebServerManager();

    }

    /**
     * Uses the application, not an activity, as the Intent context so the service is not tied to
     * any screen; stopDownloadForegroundService stops the same service class.
     */
    public void startDownloadForegroundService() {
        Intent intent = new Intent(mainApplication, DownloadForegroundService.class);
        startService(intent);
    }

    public void stopDownloadForegroundService() {
        Intent intent = new Intent(mainApplication, DownloadForegroundService.class);
        stopService(intent);
    }



    /**
     * 配置 greenDao
     */
    private void initGreenDao() {
        // Opens or creates the database file xiaoheibao.db; getWritableDatabase runs here on the
        // main thread during application start.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "xiaoheibao.db");
        SQLiteDatabase db = helper.getWritableDatabase();
        daoSession = new DaoMaster(db).newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public static Context getContext() {
        return context;
    }
    
    
    //友盟Upush推送
   private Handler handler;
   private void initUpush() {
       //关闭log日志
       UMConfigure.setLogEnabled(false);
       // The SDK is initialised before PushAgent.getInstance and register are called below.
       UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng",UMConfigure.DEVICE_TYPE_PHONE,"YOUR_UMENG_MESSAGE_SECRET");

        PushAgent mPushAgent = PushAgent.getInstance(this);
       //注册推送服务，每次调用register方法都会回调该接口

       mPushAgent.register(new IUmengRegisterCallback() {
           @Override
           public void onSuccess(String deviceToken) {
               //注册成功会返回device token
               Log.e(TAG, "onSuccess:deviceToken " + deviceToken);
               // Saves the token under device_token via SpUtils so other code can read it later; a
               // failed registration only logs and stores nothing.
               SpUtils.put(getApplicationContext(),"device_token",deviceToken);
           }

           @Override
           public void onFailure(String errCode, String errDesc) {
               Log.e(TAG, "onFailure: errCode"+errCode );
               Log.e(TAG, "onFailure: errDesc"+errDesc );
           }
       });

        handler = new Handler(getMainLooper());
        mPushAgent.setNotificationPlaySound(MsgConstant.NOTIFICATION_PLAY_SDK_ENABLE);




          // 重写此方法接收自定义消息，或者使用(UmengMessageService增加自定义处理
          mPushAgent.setMessageHandler(new UmengMessageHandler() {
              @Override
              public void dealWithNotificationMessage(Context context, UMessage msg) {
                  super.dealWithNotificationMessage(context, msg);

              }

              /**
               * 自定义消息的回调方法
               *
               */
              @Override
              public void dealWithCustomMessage(final Context context, final UMessage msg) {
                  // Custom messages are reported as clicked through UTrack on the main thread;
                  // nothing else is done with their content.
                  handler.post(new Runnable() {
                      @Override
                      public void run() {
                          // 对自定义消息的处理方式，点击或者忽略
                          UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);
                      }
                  });
              }

              /**
               * 自定义通知栏样式的回调方法
               *
               */
              @Override

              public Notification getNotification(Context context, UMessage msg) {

                  // No builder_id cases are handled, so every message gets the SDK's default
                  // notification.
                  switch (msg.builder_id) {
                      //扩展自定义推送

                      default:
                          //默认为0，若填写的builder_id并不存在，也使用默认。
                          return super.getNotification(context, msg);
                  }
              }
          });

          // 设置通知点击的处理方式。
          mPushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
              // Launch, URL and activity clicks all defer to the SDK's default behaviour.
              @Override
              public void launchApp(Context context, UMessage uMessage) {
                  super.launchApp(context, uMessage);
              }

              @Override
              public void openUrl(Context context, UMessage uMessage) {
                  super.openUrl(context, uMessage);
              }

              @Override
              public void openActivity(Context context, UMessage uMessage) {
                      super.openActivity(context, uMessage);
              }

              // Custom-action clicks are ignored because this override does nothing.
              @Override
              public void dealWithCustomAction(Context context, UMessage uMessage) {

              }
          });

    }


    //友盟 微信平台配置

    private void setId(){

        // Registers the WeChat app id and secret with the sharing platform config, separately from
        // the iwxapi registration in onCreate.
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");

    }
}
