/*
 * Hosts a cocos2d-x game activity: it lays a splash image over the view, schedules a daily
 * broadcast alarm, and turns integer codes from the native side into ad, store, share, purchase
 * and exit actions. onCreate starts a once-per-second tick on CheckJniHandler that re-posts itself
 * until onDestroy clears it, so count works as a clock of elapsed ticks. The tick initializes
 * Cocos2dxHelper on tick 3, loads ads on tick 5, and from then on reports rewarded-video and
 * offerwall readiness to native code. cppMsgSendToJava feeds other codes into the same handler, so
 * they run one at a time alongside the tick and share count, lastShowAd and showVideo.
 */
package org.cocos2dx.cpp;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ironsource.mediationsdk.IronSource;

import java.util.Calendar;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;

import ppp.panda.pyramid.solitaire.k.R;

public class Game extends primitive_dinosaur {
    /**
     * Created in onCreate, so cppMsgSendToJava and onDestroy depend on onCreate having run first;
     * it carries both the tick and every code sent from native code.
     */
    CheckJniHandler  jniHandler;
    private static final String TAG = "fff";
    private ImageView splashBackground = null;

    /**
     * Ticks handled since launch, about one per second; the ad throttling in cases 3 and 9
     * measures its gaps in these ticks.
     */
    int count = 0;
    /**
     * Tick at which the last interstitial or tap ad was requested; 0 means none yet, which lets
     * the first request through at once.
     */
    int lastShowAd = 0;


    /**
     * Set by code 8 and consumed on the next tick, so a rewarded video starts up to a second after
     * it is asked for.
     */
    boolean showVideo = false;



    /**
     * Only logs the parameter; nothing is sent anywhere.
     */
    public static void sendStatistics(String param){
        Log.e("fff","sendStatistics"+ param);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Adds the full-screen splash image. It stays until the tick handler calls hideSplash on
        // ticks 4 and 5.
        showSplash();
        super.onCreate(savedInstanceState);
        jniHandler =  new CheckJniHandler() ;
        // First tick fires after 1000 ms; each tick then posts the next one.
        Message msg = new Message();
        msg.what = 20000;
        jniHandler.sendMessageDelayed(msg, 1000);
        // Stores this activity in CJni.si_Datagram, which tick 3 hands to Cocos2dxHelper.init.
        CJni.si_Datagram = this;
        init();


        createNotificationChannel();
        Calendar calendar = Calendar.getInstance();
        long time =calendar.getTimeInMillis();
        // Records the launch time under "start_time"; commit writes it synchronously before
        // scheduling continues.
        SharedPreferences sharedPreferences = getSharedPreferences("config", Context.MODE_PRIVATE); //私有数据
        SharedPreferences.Editor editor = sharedPreferences.edit();//获取编辑器
        editor.putLong("start_time",time);
        editor.commit();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Launches before 08:00 target 10:00:00 and later ones target 20:00:00. A time already
        // past, as 20:00 for a 21:15 launch, moves to the next day.
        if(hour<8){
            calendar.set(Calendar.HOUR_OF_DAY, 10);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
        }else{
            calendar.set(Calendar.HOUR_OF_DAY, 20);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);

        }
        if (calendar.getTimeInMillis() <= time) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }



        // Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent on every launch,
        // so setRepeating replaces the earlier alarm instead of adding another.
        Intent alarmintent = new Intent(getApplicationContext(), party_keyboard.class);
        alarmintent.setAction(AppConfig.primitive + "_NOTIFICATION_MESSAGE");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, alarmintent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP fires at the wall-clock time even if the device sleeps, then repeats every 24
        // hours from there.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, pendingIntent);

    }
    /**
     * addContentView puts the image on top of the existing content; FIT_XY stretches it to fill
     * the screen whatever its aspect ratio.
     */
    private void showSplash(){
        splashBackground = new ImageView(this);
        splashBackground.setImageResource(R.drawable.bg);
        splashBackground.setScaleType(ImageView.ScaleType.FIT_XY);
        this.addContentView(splashBackground, new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
    }
    /**
     * The null check covers a call before showSplash ran; hiding an already hidden view is
     * harmless, so the second call on tick 5 changes nothing.
     */
    public void hideSplash() {
        if(splashBackground!=null){
            splashBackground.setVisibility(View.GONE);
        }
    }
    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(com.ironsource.sdk.mediation.R.string.app_name);
            String description = getString(com.ironsource.sdk.mediation.R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // Channel id, name and description all use the same app_name string.
            NotificationChannel channel = new NotificationChannel(getString(com.ironsource.sdk.mediation.R.string.app_name), name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Lets the base class finish its handling first, then tells native code the video was watched,
     * passing an empty string.
     */
    @Override
    public void videoCatalogComplete() {

        super.videoCatalogComplete();
        Log.e("videoCatalogComplete","videoCatalogComplete");
        sendVideoWatched("");
    }
    public static native void sendVideoWatched(String str);

    public static native void  sendVideoStatus(int status);
    public static native void sendOfferwallStatus(int status);
    /**
     * Opens the store page for the given package id; startActivity throws if no app handles
     * market: links.
     */
    public void CouldPlayApp(String nameApp) {
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + nameApp));
        startActivity(marketIntent);
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Requests RGB 5-6-5 color with no alpha, a 16-bit depth buffer and an 8-bit stencil
        // buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }
    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void onPause() {
        super.onPause();



    }
    /**
     * Called on tick 5 and again for code 201.
     */
    public void loadTTAds()
    {
        Log.e("fff","#############################loadTTAds#######################");

        loadTTFullScreenVideoAd();
        loadTTRewardVideoAd();
        loadTTExpressAd();
    }

    @Override
    public void onDestroy() {
        // Ends the tick loop, which would otherwise go on re-posting itself for the destroyed activity.
        jniHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }



    public void winLevel(int currentLevel){

    }
    /**
     * Posts the code instead of acting on it, so the work runs on the looper the handler was built
     * on in onCreate, in arrival order.
     */
    public void cppMsgSendToJava(int what){
        Message msg = new Message();
        msg.what = what;
        jniHandler.sendMessage(msg);
    }

    class CheckJniHandler extends Handler {

        public CheckJniHandler() {

        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (msg.what == 20000) {
                    // Counted before any checks, so tick n sees count == n.
                    count++;
                    if (count > 3 && count <= 5) {
                        hideSplash();
                    }
                    if (count == 3) {
                        try{
                            Cocos2dxHelper.init(CJni.si_Datagram);
                        }catch (Exception e){

                        }

                    }

                    if (count == 5) {
                        loadTTAds();
                    }



                    // True on ticks 5, 8, 11 and so on (5 % 3 == 2), so readiness is pushed to
                    // native code every three seconds once ads have started loading.
                    if(count%3==2&&count>=5){
                        if(isRewardedVideoReady()){
                            sendVideoStatus(1);
                        }else{
                            sendVideoStatus(0);
                        }
                        if(isOfferwallReady()) {
                            sendOfferwallStatus(1);
                        }else{
                            sendOfferwallStatus(0);
                        }
                    }


                    if(showVideo){
                        showVideo = false;
                        showRewardedVideoAd();
                    }


                    // Re-posting is the last step, so an exception thrown earlier in the tick
                    // skips it.
                    Message msg1 = new Message();
                    msg1.what = 20000;
                    jniHandler.sendMessageDelayed(msg1,1000);


                } else {
                    switch (msg.what) {
                        case 7:
                            Log.e("fff", "##### show more");

                            showMore();


                            break;
                        case 8:
                            Log.e("fff","##### show video ad");
                            showVideo = true;
                            break;
                        // Opens this app's own store page; code 30 does the same without logging.
                        case 0:
                        {
                            Log.e("fff", "##### show good");
                            String packageName = Game.this.getPackageName();
                            Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                            startActivity(marketIntent);
                        }
                            break;
                        case 10:
                            Log.e("fff", "#####  ANDROID_MSG_SHOW_OFFWALL");

                            break;
                        case 2:
                            // Ends the activity, which leads to onDestroy stopping the tick.
                            finish();
                            break;
                        case 9:

                            // Shares lastShowAd with code 3, so a tap ad and an interstitial
                            // throttle each other; with lastShowAd at 30, the next one is allowed
                            // from tick 51.
                            if(count - lastShowAd > 20|| lastShowAd==0)
                            {
                                showTapUnchecked();
                                lastShowAd = count;
                            }

                            break;
                        case 1:
                            // Body joins the content string, the app name and a store link built
                            // from this package name; the chooser title comes from R.string.title.
                            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                            sharingIntent.setType("text/plain");
                            String shareSubject = Game.this.getResources().getString(R.string.subject);
                            String shareBody = Game.this.getResources().getString(R.string.content)+" "+Game.this.getResources().getString(com.ironsource.sdk.mediation.R.string.app_name)+" \n https://play.google.com/store/apps/details?id=" + getPackageName();
                            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
                            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                            startActivity(Intent.createChooser(sharingIntent, Game.this.getResources().getString(R.string.title)));

                            break;
                        case 6:
                            Log.e("fff", "##### show rate");

                            break;

                        case 35:

                            Log.e("fff", "##### ANDROID_MSG_SHOW_START_AD");
                            // Nothing happens until AppOpenManager has published itself on its
                            // first start.
                            if (CJni.si_TeapotDifference != null) {
                                CJni.si_TeapotDifference.showAdIfAvailable();
                            }

                            break;
                        case 3:
                            Log.e("fff", "##### show ad");
                            if(count - lastShowAd > 20|| lastShowAd==0) {
                                showInterstitialAd();
                                lastShowAd = count;
                            }
                            break;
                        case 201:
                            loadTTAds();
                            Log.e("fff", "#####  ANDROID_MSG_LOAD_ADS?????????????");
                            // Skips the IronSource load when an interstitial is already ready.
                            if(!IronSource.isInterstitialReady()){
                                IronSource.loadInterstitial();
                            }
                            loadAdmobAds();


                            break;
                        case 30:
                        {
                            String packageName = Game.this.getPackageName();
                            Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                            startActivity(marketIntent);
                        }
                        break;

                        default:
                            // messages 51..109 buy items 1..59
                            if (msg.what >= 51 && msg.what <= 109) {
                                buyItem(msg.what - 50);
                            }
                            break;

                    }

                }

            } catch (Exception e) {

            }

        }
    }


    /**
     * Divides by screen density and rounds half up, giving density-independent units from pixels:
     * 75 px at density 2.0 gives 37.5 + 0.5, truncated to 38.
     */
    public static int Component(Context context, float pxValues) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (pxValues / density + 0.5F);
    }


    public void showNativeSidebyside() {
    }

    public void SolvingNativeMid() {
        Log.e(TAG, "############# hideNative ");
    }

    /**
     * Native bridge into the game engine; notifyRedItem and ToSealOfferwallCoins route through
     * these two.
     */
    public static native void notifyItemBought(int itemId);

    public static native void notifyOfferwallCoinsGot(int coins);

    public static native void notifyShowOurBigAd(int itemId);

    /**
     * Logs the id, then passes it unchanged to native notifyItemBought.
     */
    public static void notifyRedItem(int tid) {
        Log.e(TAG, "#####notifyRedItem = " + tid);
        notifyItemBought(tid);
    }

    /**
     * Logs the amount, then passes it unchanged to native notifyOfferwallCoinsGot.
     */
    public static void ToSealOfferwallCoins(int coins) {
        Log.e(TAG, "#####ToSealOfferwallCoins = " + coins);
        notifyOfferwallCoinsGot(coins);
    }

    public void ImmutableEnergyAdMid() {
    }

}
