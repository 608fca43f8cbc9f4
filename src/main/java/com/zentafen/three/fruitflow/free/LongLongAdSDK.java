/*
 * Connects the game to the ad SDK and to Umeng analytics through static methods that all act on
 * one shared Activity, `_activity`. `LongMainActivity.onCreate` stores that Activity and then
 * constructs one instance, which registers itself as the SDK's ad listener. Show and hide calls
 * for banner, interstitial, icon, native, gift and "more" ads are posted to the UI thread. Exit,
 * rate and video calls run on a new background thread. A rewarded video goes back into native game
 * code through `videoOK`, and level starts and results become Umeng level events.
 */
package com.zentafen.three.fruitflow.free;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;

import com.m3.sdk.AdListener;
import com.m3.sdk.ExitListener;
import com.m3.sdk.SDKAgent;
import com.m3.sdk.data.AdBase;
import com.m3.sdk.plugin.AdType;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;

public class LongLongAdSDK extends AdListener {

    /**
     * Every show, hide, exit, rate and video method returns without doing anything while this is
     * null, so it must be set before the game calls them.
     */
    public static Activity _activity = null;

    /**
     * Registering here means callbacks reach whichever instance was built last; `LongMainActivity`
     * builds exactly one.
     */
    public LongLongAdSDK() {
        SDKAgent.setAdListener(this);
    }

    @Override
    public void onAdLoadSucceeded(AdBase adBase) {
        // 广告加载成功
    }

    @Override
    public void onAdNoFound(AdBase adBase) {
        // 广告加载失败
    }

    @Override
    public void onAdError(AdBase adBase, String message, Exception e) {
        // 广告错误
    }

    /**
     * Only video-type rewards are acted on. Any other ad type that grants a reward reaches the
     * superclass and nothing more.
     */
    @Override
    public void onRewarded(AdBase adBase) {
        super.onRewarded(adBase);
        // 广告激励成功
        if (AdType.TYPE_VIDEO.equals(adBase.type)) {
            // Hands the reward to native code first, then logs "playvideook" against the shared
            // Activity.
            videoOK();
            MobclickAgent.onEvent(_activity, "playvideook");
        }
    }


    public static void ShowBanner() {
        if(null != _activity) {
            _activity.runOnUiThread(new Runnable() {
                public void run() {
                    SDKAgent.showBanner(_activity);
                }
            });
        }
    }

    public static void HideBanner() {
        if(null != _activity) {
            _activity.runOnUiThread(new Runnable() {
                public void run() {
                    SDKAgent.hideBanner(_activity);
                }
            });
        }
    }


    public static void on_FullScreen() {
        if(null != _activity) {
            _activity.runOnUiThread(new Runnable() {
                public void run() {
                    SDKAgent.showInterstitial( "home");
                }
            });
        }
    }


    /**
     * Identical to `on_ShowPauseDlgAd1` except for the integer passed as the second argument.
     */
    public static void on_ShowPauseDlgAd0() {
        if(null != _activity) {
            _activity.runOnUiThread(new Runnable() {
                public void run() {
                    SDKAgent.showInterstitial(true,1,"pause");
                }
            });
        }
    }

    public static void on_ShowPauseDlgAd1() {
        if(null != _activity) {
            _activity.runOnUiThread(new Runnable() {
                public void run() {
                    SDKAgent.showInterstitial(true,2,"pause");
                }
            });
        }
    }

    /**
     * Shares the "success" placement with `on_ShowWinDlgAd2` and differs from it only in the
     * integer argument.
     */
    public static void on_ShowWinDlgAd0() {
        if(null != _activity) {
            _activity.runOnUiThread(new Runnable() {
                public void run() {
                    SDKAgent.showInterstitial(true,1,"success");
                }
            });
        }
    }

    public static void on_ShowWinDlgAd2() {
        if(null != _activity) {
            _activity.runOnUiThread(new Runnable() {
                public void run() {
                    SDKAgent.showInterstitial(true,2,"success");
                }
            });
        }
    }

    /**
     * Runs on a new thread rather than the UI thread. `SDKAgent.exit` is called only when the exit
     * listener's `onExit` fires, and `onNo` does nothing.
     */
    public static void on_Exit() {
        if(null != _activity) {
            new Thread(){
                @Override
                public void run() {
                    SDKAgent.showExit(_activity, new ExitListener() {
                        public void onExit() {
                            SDKAgent.exit(_activity);
                        }
                        public void onNo(){
                        }
                    });
                }
            }.start();
        }
    }


    public static void on_Rate() {
        if(null != _activity) {
            new Thread(){
                @Override
                public void run() {
                    Uri uri = Uri.parse("market://details?id="+ _activity.getPackageName());
                    Intent detailIntent = new Intent(Intent.ACTION_VIEW, uri);
                    LongMainActivity.getContext().startActivity(detailIntent);
                }
            }.start();
        }
    }


    /**
     * Both rank methods are empty, so callers get no effect from them.
     */
    public static void on_Rank() {
    }


    public static void Set_RankValue(int nLev) {
    }

    /**
     * Returns 1 or 0 instead of a boolean; the other `has*` methods follow the same convention.
     */
    public static int hasIcon() {
        return SDKAgent.hasIcon()?1:0;
    }

    /**
     * The four arguments are fractions of the screen. For example, (0.8, 0.1, 0.15, 0.08) on a
     * 1080x1920 screen gives width 162, height 153 (153.6 truncated), x 864 and y 192.
     */
    public static void on_ShowIcon(final float flXpos0, final float flYpos0, final float flWidth0, final float flHeight0) {
        if(null != _activity) {
            _activity.runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        // Availability is checked again on the UI thread, because it may have
                        // changed since the caller's `hasIcon` check.
                        if (SDKAgent.hasIcon()) {
                            float flScreenHeight = getScreenHeight(_activity);
                            float flScreenWidth = getScreenWidth(_activity);
                            float flWidth = flScreenWidth * flWidth0;
                            float flHeight = flScreenHeight * flHeight0;
                            float flXpos = flScreenWidth * flXpos0;
                            float flYpos = flScreenHeight * flYpos0;
                            SDKAgent.showIcon(_activity, (int)flWidth, (int)flHeight, (int)flXpos, (int)flYpos, null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    public static void on_HideIconAd() {
        if(null != _activity) {
            _activity.runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        SDKAgent.hideIcon(_activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    public static int hasNative() {
        return SDKAgent.hasNative()?1:0;
    }

    /**
     * Sizes the native ad from screen fractions while keeping a 320:250 ratio, and passes -1 as
     * its x position.
     */
    public static void on_ShowNativeAd(final float flWidth0, final float flHeight0, final float flYpos0) {
        if(null != _activity) {
            _activity.runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        if (SDKAgent.hasNative()) {
                            // Screen size comes from the Cocos2d-x context rather than
                            // `_activity`. Both are the same `LongMainActivity` once `onCreate`
                            // has run.
                            float flScreenHeight = getScreenHeight((Activity) LongMainActivity.getContext());
                            float flScreenWidth = getScreenWidth((Activity) LongMainActivity.getContext());
                            float flWidth = flScreenWidth * flWidth0;
                            float flHeight = flScreenHeight * flHeight0;
                            float flYpos = flScreenHeight * flYpos0;
                            // 保持 320:250 的宽高比
                            float flreWidth = flHeight/250.0f*320.0f;
                            float flreHeight = flHeight;
                            // When the fitted width is wider than the screen, width decides
                            // instead. With height fraction 0.5, `flHeight` is 960 and the width
                            // would be 1228.8, so the ad becomes 972 wide (width fraction 0.9) and
                            // 759.375 tall. `flYpos` then moves down by 200.625 so the bottom edge
                            // stays where it was.
                            if(flreWidth > flScreenWidth) {
                                flreWidth = flWidth;
                                flreHeight = flWidth/320.0f*250.0f;
                                flYpos += flHeight-flreHeight;
                            }
                            // Clips the ad at the bottom of the screen and shrinks the width to
                            // keep the ratio. Continuing the example with y fraction 0.6, `flYpos`
                            // of 1352.625 plus 759.375 gives 2112, so the height becomes 567.375
                            // and the width about 726.2.
                            if(flYpos + flreHeight > flScreenHeight) {
                                flreHeight = flScreenHeight-flYpos;
                                flreWidth = flreHeight/250.0f*320.0f;
                            }
                            SDKAgent.showNative(_activity, (int)flreWidth, (int)flreHeight, -1, (int)flYpos);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    public static void on_HideNativeAd() {
        if(null != _activity) {
            _activity.runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        SDKAgent.hideNative(_activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    public static int hasVideo() {
        return SDKAgent.hasVideo()?1:0;
    }

    /**
     * Logs "playvideo" before asking the SDK for a video, on a new thread. The reward arrives
     * later through `onRewarded`.
     */
    public static void play_Video() {
        if(null != _activity) {
            new Thread(){
                @Override
                public void run() {
                    MobclickAgent.onEvent(_activity, "playvideo");
                    SDKAgent.showVideo();
                }
            }.start();
        }
    }



    public static int hasGif() {
        return SDKAgent.hasInterstitialGift("gift")?1:0;
    }

    public static void ShowGiftAd() {
        if(null != _activity) {
            _activity.runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        SDKAgent.showInterstitialGift("gift");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    public static int hasMore() {
        return SDKAgent.hasMore()?1:0;
    }

    public static void ShowMoreAd() {
        if(null != _activity) {
            _activity.runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        SDKAgent.showMore(_activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    /**
     * Pads normal levels to three digits: 7 becomes "007", 42 becomes "042" and 123 stays "123".
     * Above 1000 the number is reduced by 1000 and not padded, so 1005 becomes "Level_5".
     */
    public static void RunGameStart(int nLev) {
        String nLevString = "00"+nLev;
        if(nLev > 9)
            nLevString = "0"+nLev;
        if(nLev > 99)
            nLevString = ""+nLev;
        if(nLev > 1000)
            nLevString = ""+(nLev-1000);


        UMGameAgent.startLevel("Level_"+nLevString);
    }



    /**
     * `bWin` of 0 records a failure, and any other value records a win. The method always returns
     * 0.
     */
    public static int SetUmengWin(int nLev, int bWin) {
        //  0/失败 其他/胜利
        String nLevString = "00"+nLev;
        if(nLev > 9)
            nLevString = "0"+nLev;
        if(nLev > 99)
            nLevString = ""+nLev;
        if(nLev > 1000)
            nLevString = ""+(nLev-1000);

        // The same map goes out with whichever event is chosen below. It holds a fixed name and
        // the padded level label.
        HashMap<String, String> xPlay = new HashMap<String, String>();
        xPlay.put("Name", "Cake Line");
        xPlay.put("Level", "Level_"+nLevString);


        nLevString = "Level_"+nLevString;
        // Levels above 1000 send only the "tiaozhan" event, whatever `bWin` is, and never call
        // `failLevel` or `finishLevel`.
        if(nLev > 1000) {
            UMGameAgent.onEvent(_activity,"tiaozhan", xPlay);
        }
        else {
            if (0 == bWin) {
                UMGameAgent.failLevel(nLevString);
                UMGameAgent.onEvent(_activity,"failure",xPlay);
            } else {
                UMGameAgent.finishLevel(nLevString);
                UMGameAgent.onEvent(_activity,"win",xPlay);
            }
        }
        return 0;
    }



    /**
     * Reads pixel width from the Activity's resources, which follows the current orientation.
     */
    private static  int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }


    private static  int getScreenHeight(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /**
     * Implemented in the game's native library. It is called from the ad callback thread rather
     * than posted to the UI thread.
     */
    public static native void videoOK();



    public static Activity GetActivity() {
        return _activity;
    }

    /**
     * Dereferences `_activity` directly, so unlike the ad methods it expects `onCreate` to have
     * run.
     */
    public static String GetPackageName() {
        return _activity.getPackageName();
    }
}
