/*
 * Base activity for the SIP screens. It keeps a static stack of live instances, where the last
 * element is the top screen, and registers a network callback for each instance. When the top
 * screen sees a validated network, it checks the device IP address. While no address exists it
 * polls up to three times, one second apart. If the address differs from the last one seen, it
 * runs a location request and then retries SIP registration. If the address is unchanged, it marks
 * the Linphone core reachable again. The static isIpChecking flag and the loading indicator are
 * shared by all instances, and onPause cancels any pending check.
 */
package com.obmemex.mobile.sip;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.obmemex.mobile.server.CheckLocationApi;
import com.obmemex.mobile.server.api.ApiResponse;
import com.obmemex.mobile.server.api.ApiResponseListener;
import com.obmemex.mobile.sip.service.MobileSipService;
import com.obmemex.mobile.sip.util.NetworkUtils;
import com.obmemex.mobile.util.BroadcastUtils;
import com.obmemex.mobile.util.HandlerUtils;
import com.obmemex.mobile.util.StrUtils;
import com.obmemex.mobile.util.UserUtils;
import com.dortenor.common.utilities.KingKingApplication;
import com.dortenor.common.utilities.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.linphone.LinphoneService;
import org.linphone.SipCore;
import org.linphone.SipCoreUtils;
import org.linphone.core.Core;

public class BaseActivity extends AppCompatActivity {
    /**
     * Instances are added in onCreate, moved to the end in onResume and removed in onDestroy, so
     * the last element is the most recently created or resumed screen.
     */
    private static final ArrayList<BaseActivity> activeList = new ArrayList<>();
    /**
     * Starts true and is cleared in every onResume. It is set again 200 ms after onStop from
     * isBackground, so it reads true while the app's process is not at foreground importance.
     */
    public static boolean stopToBackground = true;
    /**
     * Stays true while a check waits for an address or a location request is running.
     * onCapabilitiesChanged reads it so a second check is not started on top of a running one.
     */
    public static boolean isIpChecking = false;
    private ConnectivityManager connectivityManager;

    /**
     * Registered for every network in onCreate and unregistered in onDestroy. Both handlers act
     * only when needHandleNetworkChange passes.
     */
    protected ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onLost(Network network) {
            super.onLost(network);
            if (needHandleNetworkChange()) {
                if (!LinphoneService.isDestroying) {
                    Log.d("PCCW_MOBILE_SIP", getCName() + ".onLost");

                    try {
                        Core core = SipCore.Companion.getCoreN();
                        if (core != null) {
                            // Marks the core unreachable. ipChecking sets it reachable again once
                            // it finds an address equal to the previous one. Exceptions from the
                            // core lookup are swallowed so that a dropped network cannot crash the
                            // screen.
                            core.setNetworkReachable(false);
                        }
                    } catch (Exception ignored) {

                    }
                }
            }
        }

        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities);
            // Only validated networks over Wi-Fi, cellular, Wi-Fi Aware or Ethernet start a check.
            // Capability changes on any other network are ignored.
            if (needHandleNetworkChange() &&
                    networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                if(
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                ){
                    Log.d("PCCW_MOBILE_SIP", getCName() + ".onCapabilitiesChanged-dns:" +
                            Arrays.toString(NetworkUtils.getDnsFromConnectionManager(getApplicationContext())));

                    if(!isIpChecking){
                        //restart the ip check from the first attempt
                        HandlerUtils.Companion.getMain().removeCallbacks(checkR);
                        checkTime = 1;
                        ipChecking();
                    }
                }
            }
        }
    };


    /**
     * Does nothing when the list is empty. The top screen is taken out of the list first, so
     * destroyAll leaves it alive long enough to launch clz; it then finishes itself.
     */
    public static void startAndDestroyElse(Class<? extends Activity> clz) {
        BaseActivity curActivity = getCurActivity();
        if (curActivity == null) return;

        activeList.remove(curActivity);
        BaseActivity.destroyAll();
        curActivity.startActivity(new Intent(KingKingApplication.Companion.getContext(), clz));
        HandlerUtils.Companion.runOnMain(curActivity::finish);
    }

    /**
     * Each finish is posted to the main thread, so entries leave the list in their later onDestroy
     * calls rather than during this loop.
     */
    public static void destroyAll() {
        for (Activity activity : activeList) {
            HandlerUtils.Companion.runOnMain(activity::finish);
        }
    }

    /**
     * Returns null when no instance is live.
     */
    public static BaseActivity getCurActivity() {
        return activeList.isEmpty() ? null : activeList.get(activeList.size() - 1);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Log.d("PCCW_MOBILE_SIP",  getCName() + ".onCreate");
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        activeList.add(this);

        connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        if(connectivityManager != null){
            if(networkCallback != null){
                connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().build(), networkCallback);
            }
        }
    }



    private String lastIp = "";
    /**
     * Counts attempts, and checkR increments it before each retry. Trace with no address: attempt
     * 1 posts checkR, which raises the count to 2 and runs again; the next run raises it to 3 and
     * runs again; the last raises it to 4 and stops. That is three attempts, ending about three
     * seconds after the first.
     */
    private int checkTime = 1;
    private final Runnable checkR = ()->{
        if(++checkTime<=3){
            ipChecking();
        }else{
            //time is up.
            stopIpChecking();
        }
    };
    /**
     * The literal text "null" means no address yet. lastIp is updated only when an address was
     * found, because the absent case returns early.
     */
    private void ipChecking(){
        String curIp = NetworkUtils.getIpAddress(getApplicationContext());
        Log.d("PCCW_MOBILE_SIP", "isNetworkAvailable:" + NetworkUtils.isNetworkAvailable(getApplicationContext()) +
                        "|lastIp:" + lastIp + "|curIp:" + curIp + "|time:" + checkTime);
        if("null".equalsIgnoreCase(curIp)){//no ip available yet
            //when switching network, curIp may be null for a moment, so wait and check again
            isIpChecking = true;
            BroadcastUtils.Companion.showLoading(true);
            HandlerUtils.Companion.getMain().postDelayed(checkR, 1000L);
            return;
        }else{
            // An empty lastIp means no address has been seen since creation or the last onPause.
            // The first address found is therefore treated as unchanged.
            if(StrUtils.Companion.isEmpty(lastIp) || lastIp.equals(curIp)){
                stopIpChecking();

                if (!LinphoneService.isDestroying) {
                    try {
                        Core core = SipCore.Companion.getCoreN();
                        //make the core reachable again if it was marked unreachable
                        if(core!=null && !core.isNetworkReachable()){
                            Log.d("PCCW_MOBILE_SIP", "setNetworkReachable after ipChecking");
                            core.setNetworkReachable(true);
                        }
                    } catch (Exception ignored) {

                    }
                }

            }else{
                //ip changed
                isIpChecking = true;
                BroadcastUtils.Companion.showLoading(true);

                // The loading indicator stays up here. It is hidden by stopIpChecking only on
                // request failure or a missing core; after a successful retrySipReg the check is
                // not ended in this code.
                networkChange();
            }
        }
        lastIp = curIp;
    }

    /**
     * Static and idempotent: it hides the loading indicator only if a check was running. Calls
     * from onPause and the callbacks can overlap without sending a second hide.
     */
    public static void stopIpChecking(){
        if(isIpChecking){
            isIpChecking = false;
            BroadcastUtils.Companion.showLoading(false);
        }
    }

    private void networkChange(){
        CheckLocationApi.reset();
        new CheckLocationApi(new ApiResponseListener() {
            @Override
            public void onResponseSuccess(ApiResponse response) {
                Log.d("PCCW_MOBILE_SIP", "dns-networkChange:" +
                        Arrays.toString(NetworkUtils.getDnsFromConnectionManager(getApplicationContext())));
                //only retry sip reg, the core is not recreated
                Core core = SipCore.Companion.getCoreN();
                if(core==null){
                    stopIpChecking();
                    return;
                }
                //reg
                SipCoreUtils.Companion.retrySipReg(core);
            }

            @Override
            public void onResponseFailed() {
                Log.d("PCCW_MOBILE_SIP", "onResponseFailed");

                stopIpChecking();
            }
        }).request();
    }

    /**
     * Network events count only after UserUtils reports a successful turn-on and while this
     * screen's class is the top one. Lower screens of other classes ignore events their own
     * callbacks receive.
     */
    private boolean needHandleNetworkChange(){
        return UserUtils.Companion.isTurnOnSuccess() && (isOnTop());
    }


    protected String getCName(){
        return getClass().getName();
    }

    public boolean isOnTop() {
        BaseActivity curActivity = getCurActivity();
        // Compares class names, not instances, so any instance of the top screen's class counts as
        // on top.
        return curActivity!=null && curActivity.getClass().getName().equals(getCName());
    }

    /**
     * Held in a field so onPause can cancel a pending retry through removeCallbacks.
     */
    private final Runnable restartEngineR = this::restartEngine;
    /**
     * While LinphoneService.isready() returns true, it posts itself again after 1000 ms. It calls
     * LinphoneService.start(true) only once that returns false.
     */
    public void restartEngine(){
        if(LinphoneService.isready()){
            Log.d("PCCW_MOBILE_SIP", "restartEngine retry");
            HandlerUtils.Companion.getMain().postDelayed(restartEngineR, 1000);
            return;
        }
        Log.d("PCCW_MOBILE_SIP", "restartEngine");


        LinphoneService.start(true);
    }


    @Override
    protected void onDestroy() {
        activeList.remove(this);
        if (connectivityManager != null && networkCallback!=null) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to a screen below the top moves it to the end of the list, so getCurActivity
        // stays correct after back navigation.
        if(this != getCurActivity()) {
            Log.d("PCCW_MOBILE_SIP", "Last activity is not the same activity, update!");
            activeList.remove(this);
            activeList.add(this);
        }

        // The shared message controller is created lazily by the first screen resumed while it is
        // null.
        if (MobileSipService.getInstance().messageController == null) {
            MobileSipService.getInstance().messageController = new ServerMessageController(this);
        }
        // Paired with unRegister in onPause, so registration lasts only while a screen is resumed.
        FolderHelper.Companion.register();
        stopToBackground = false;
    }


    @Override
    protected void onPause() {
        FolderHelper.Companion.unRegister();
        super.onPause();
        HandlerUtils.Companion.getMain().removeCallbacks(checkR);//remove if change network and come to background immediately
        HandlerUtils.Companion.getMain().removeCallbacks(restartEngineR);
        stopIpChecking();
        // Clearing lastIp means the first address found after resuming counts as unchanged and
        // does not trigger networkChange.
        lastIp = "";
    }

    @Override
    protected void onStop() {
        super.onStop();

        // The check runs 200 ms after stopping, on the main thread, and the result overwrites
        // stopToBackground.
        HandlerUtils.Companion.runOnMain(() -> stopToBackground = isBackground(getApplicationContext()), 200);
    }

    /**
     * Finds this app's process in the running list. It returns true only when that process is
     * found with an importance other than foreground, and false when the list is null or the
     * process is absent.
     */
    public static boolean isBackground(Context context) {
        boolean isBackground = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
        if (runningProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
                if (processInfo.processName.equals(context.getPackageName())) {
                    Log.d("PCCW_MOBILE_SIP", "appImportance =" + processInfo.importance +
                            ", Name =" + context.getClass().getName());
                    //anything other than foreground importance counts as background
                    if (processInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        isBackground = true;
                        Log.d("PCCW_MOBILE_SIP", "BaseActivity.background," + processInfo.processName);

                    } else {
                        Log.d("PCCW_MOBILE_SIP", "BaseActivity.foreground," + processInfo.processName);

                    }
                    break;
                }
            }
        }


        return isBackground;
    }

}
