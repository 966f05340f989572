/*
 * Wraps the Google Mobile Ads SDK behind static methods: four interstitial placements, one
 * rewarded video, and two native ad loaders whose ads are bound into inflated layouts and laid
 * over the activity. Initadmob must run first, because every other method reads the stored context
 * and activity. Each placement then needs its Init call before its load, has and show calls.
 * Results reach the caller through the ICallBack set with setCallBack, which receives "video" on
 * reward or close, and through the public flags intersLoaded and IsNativead_show. All state lives
 * in static fields, so the whole process shares one set of ads.
 */
package com.fennotor.admob_ads;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.fennotor.farmharvestpop.R;
import com.fennotor.purchase.PurchaseApi;

import java.util.List;

public class Admanager {
	/**
	 * Receives rewarded-video outcomes as onCompleteCallBack("video") or onCloseCallBack("video"),
	 * both from the video listener and from HasRewardVideo. It must be set before any of those
	 * paths run, since they call it without a null check.
	 */
	private static ICallBack _callBack;
	private static ICallBack _buyCallBack;
	public static Context mcontext;
	/**
	 * Same object as mcontext, cast in Initadmob. It is used to inflate native layouts, add them
	 * as content views and read display metrics.
	 */
	public static Activity mactivity;
	/**
	 * Slots are assigned per placement: WIN uses 0, FAIL 1, DAILY 2 and SPIN 3. A slot stays null
	 * until Initinters runs for its placement.
	 */
	private static InterstitialAd mInterstitialAd[] = new InterstitialAd[4];
	/**
	 * Set by onRewarded, then read and cleared in onRewardedVideoAdClosed, so a close that follows
	 * a reward does not also report a close.
	 */
	private static boolean IsVideoReward = false;// 是否获取到奖励
	private static RewardedVideoAd mVideoAd_1;

	/**
	 * Created once in InitNativeAd and kept, so later calls add listeners and options to the same
	 * builders.
	 */
	private static AdLoader.Builder mNativead_builder_1;
	private static AdLoader.Builder mNativead_builder_2;
	private static AdLoader mNative_Adloader_1;
	private static AdLoader mNative_Adloader_2;
	
	/**
	 * Filled asynchronously by the loader listeners, and a newer load replaces the earlier ad.
	 * Loader 1 fills the _1 fields and loader 2 fills the _2 fields.
	 */
	public static NativeAppInstallAd mNativeappinstallAd_1;
	public static NativeAppInstallAd mNativeappinstallAd_2;
	public static NativeContentAd mNativeContentAd_1;
	public static NativeContentAd mNativeContentAd_2;
	public static NativeAppInstallAdView mNativeInstalladView;
	public static NativeContentAdView mNativeContentadView;
	private static FrameLayout mNativelayout;

	/**
	 * Set true only when show_Nativead attaches a container. disshow_Nativead acts only while it
	 * is true.
	 */
	public static boolean IsNativead_show = false;

	/**
	 * Flags indexed by placement number, not by mInterstitialAd slot. The listeners for num 0 to 3
	 * write intersLoaded[0] to intersLoaded[3].
	 */
	public static boolean[] intersLoaded = new boolean[4];

	private static FrameLayout mbannerlayout;
	private static FrameLayout.LayoutParams nativead_layoutparams;
	private static FrameLayout.LayoutParams banner_layoutparams;

	/**
	 * Replaces any earlier callback. Only the rewarded-video paths call it.
	 */
	public static void setCallBack(ICallBack _callBack) {
		Admanager._callBack = _callBack;
	}

	public static void setBuyCallBack(ICallBack _buyCallBack) {
		Admanager._buyCallBack = _buyCallBack;
	}

	/**
	 * Must run before every other method. The context must be an Activity, or the cast throws
	 * ClassCastException.
	 */
	public static void Initadmob(Context context) {
		mcontext = context;
		mactivity = (Activity) context;
	}

	/**
	 * Creates the interstitial for one placement and attaches its listener, but requests no ad;
	 * the first request comes from Loadinters. Calling it again for the same placement replaces
	 * the object and drops any ad it held. Values outside the four placements fall to default and
	 * do nothing.
	 */
	public static void Initinters(int num) {
		switch (num) {
		case FINAL_STRING.ADLOCATION_INTERS_SPIN:
			mInterstitialAd[3] = new InterstitialAd(mcontext);
			mInterstitialAd[3].setAdUnitId("ca-app-pub-9933853172638785/4998860290");
			mInterstitialAd[3].setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					MyLog.i("Admob_INTERS_SPIN  onAdLoaded");
					intersLoaded[0] = true;
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					// Failures are only logged. No retry happens here, so the next request comes
					// from Loadinters.
					MyLog.i("Admob_INTERS_SPIN  onAdFailedToLoad");
				}

				@Override
				public void onAdOpened() {
					MyLog.i("Admob_INTERS_SPIN  onAdOpened");
				}

				@Override
				public void onAdLeftApplication() {
					MyLog.i("Admob_INTERS_SPIN  onAdLeftApplication");
				}

				@Override
				public void onAdClosed() {
					MyLog.i("Admob_INTERS_SPIN  onAdClosed");
					intersLoaded[0] = false;
					// Closing a shown ad clears the flag and at once requests the next one, so the
					// placement refills without another Loadinters call.
					AdRequest interstitialRequest = new AdRequest.Builder().build();
					mInterstitialAd[3].loadAd(interstitialRequest);
				}
			});
			break;
		case FINAL_STRING.ADLOCATION_INTERS_DAILY:
			mInterstitialAd[2] = new InterstitialAd(mcontext);
			mInterstitialAd[2].setAdUnitId("ca-app-pub-9933853172638785/7844515480");
			mInterstitialAd[2].setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					MyLog.i("Admob_INTERS_DAILY onAdLoaded");
					intersLoaded[1] = true;
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					MyLog.i("Admob_INTERS_DAILY onAdFailedToLoad");
				}

				@Override
				public void onAdOpened() {
					MyLog.i("Admob_INTERS_DAILY onAdOpened");
				}

				@Override
				public void onAdLeftApplication() {
					MyLog.i("Admob_INTERS_DAILY onAdLeftApplication");
				}

				@Override
				public void onAdClosed() {
					MyLog.i("Admob_INTERS_FAIL onAdClosed");
					intersLoaded[1] = false;
					AdRequest interstitialRequest = new AdRequest.Builder().build();
					mInterstitialAd[2].loadAd(interstitialRequest);
				}
			});
			break;
		case FINAL_STRING.ADLOCATION_INTERS_WIN:
			mInterstitialAd[0] = new InterstitialAd(mcontext);
			mInterstitialAd[0].setAdUnitId("ca-app-pub-9933853172638785/6103934698");
			mInterstitialAd[0].setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					MyLog.i("Admob_INTERS_WIN onAdLoaded");
					intersLoaded[2] = true;
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					MyLog.i("Admob_INTERS_WIN onAdFailedToLoad");
				}

				@Override
				public void onAdOpened() {
					MyLog.i("Admob_INTERS_WIN onAdOpened");
				}

				@Override
				public void onAdLeftApplication() {
					MyLog.i("Admob_INTERS_WIN onAdLeftApplication");
				}

				@Override
				public void onAdClosed() {
					MyLog.i("Admob_INTERS_WIN onAdClosed");
					intersLoaded[2] = false;
					AdRequest interstitialRequest = new AdRequest.Builder().build();
					mInterstitialAd[0].loadAd(interstitialRequest);
				}
			});
			break;
		case FINAL_STRING.ADLOCATION_INTERS_FAIL:
			mInterstitialAd[1] = new InterstitialAd(mcontext);
			mInterstitialAd[1].setAdUnitId("ca-app-pub-9933853172638785/9468464632");
			mInterstitialAd[1].setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					MyLog.i("Admob_INTERS_FAIL onAdLoaded");
					intersLoaded[3] = true;
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					MyLog.i("Admob_INTERS_FAIL onAdFailedToLoad");
				}

				@Override
				public void onAdOpened() {
					MyLog.i("Admob_INTERS_FAIL onAdOpened");
				}

				@Override
				public void onAdLeftApplication() {
					MyLog.i("Admob_INTERS_FAIL onAdLeftApplication");
				}

				@Override
				public void onAdClosed() {
					MyLog.i("Admob_INTERS_FAIL onAdClosed");
					intersLoaded[3] = false;
					AdRequest interstitialRequest = new AdRequest.Builder().build();
					mInterstitialAd[1].loadAd(interstitialRequest);
				}
			});
			break;
		default:
			break;
		}
	}

	/**
	 * Requests an ad only when the slot has none ready, so an ad that is already loaded is never
	 * replaced. Initinters must have run for the location first, because the slot is used without
	 * a null check.
	 */
	public static void Loadinters(int location) {
		switch (location) {
		case FINAL_STRING.ADLOCATION_INTERS_SPIN:
			if (!mInterstitialAd[3].isLoaded()) {
				AdRequest interstitialRequest = new AdRequest.Builder().build();
				mInterstitialAd[3].loadAd(interstitialRequest);
			}
			break;
		case FINAL_STRING.ADLOCATION_INTERS_DAILY:
			if (!mInterstitialAd[2].isLoaded()) {
				AdRequest interstitialRequest = new AdRequest.Builder().build();
				mInterstitialAd[2].loadAd(interstitialRequest);
			}
			break;
		case FINAL_STRING.ADLOCATION_INTERS_WIN:
			if (!mInterstitialAd[0].isLoaded()) {
				AdRequest interstitialRequest = new AdRequest.Builder().build();
				mInterstitialAd[0].loadAd(interstitialRequest);
			}
			break;
		case FINAL_STRING.ADLOCATION_INTERS_FAIL:
			if (!mInterstitialAd[1].isLoaded()) {
				AdRequest interstitialRequest = new AdRequest.Builder().build();
				mInterstitialAd[1].loadAd(interstitialRequest);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Answers from the SDK's isLoaded on the slot, not from intersLoaded. Unknown locations and
	 * slots that are not ready both return false.
	 */
	public static boolean hasInters(int num) {
		switch (num) {
		case FINAL_STRING.ADLOCATION_INTERS_SPIN:
			if (mInterstitialAd[3].isLoaded()) {
				return true;
			}
			break;
		case FINAL_STRING.ADLOCATION_INTERS_DAILY:
			if (mInterstitialAd[2].isLoaded()) {
				return true;
			}
			break;
		case FINAL_STRING.ADLOCATION_INTERS_WIN:
			if (mInterstitialAd[0].isLoaded()) {
				return true;
			}
			break;
		case FINAL_STRING.ADLOCATION_INTERS_FAIL:
			if (mInterstitialAd[1].isLoaded()) {
				return true;
			}
			break;
		default:
			break;
		}
		return false;
	}

	/**
	 * Shows the ad only when it is ready. Otherwise it returns without requesting one, so a caller
	 * that wants a retry has to call Loadinters.
	 */
	public static void showInters(int num) {
		Log.e("-------showInters", "index:" + num);
		switch (num) {
		case FINAL_STRING.ADLOCATION_INTERS_SPIN:
			if (mInterstitialAd[3].isLoaded()) {
				mInterstitialAd[3].show();
			}
			break;
		case FINAL_STRING.ADLOCATION_INTERS_DAILY:
			if (mInterstitialAd[2].isLoaded()) {
				mInterstitialAd[2].show();
			}
			break;
		case FINAL_STRING.ADLOCATION_INTERS_WIN:
			if (mInterstitialAd[0].isLoaded()) {
				mInterstitialAd[0].show();
			}
			break;
		case FINAL_STRING.ADLOCATION_INTERS_FAIL:
			if (mInterstitialAd[1].isLoaded()) {
				mInterstitialAd[1].show();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Gets the shared rewarded-video instance, starts the first load, and installs the listener
	 * that turns reward and close events into callback calls.
	 */
	public static void InitRewardVideo() {
		mVideoAd_1 = MobileAds.getRewardedVideoAdInstance(mcontext);
		mVideoAd_1.loadAd("ca-app-pub-9933853172638785/6323426545", new AdRequest.Builder().build());
		mVideoAd_1.setRewardedVideoAdListener(new RewardedVideoAdListener() {
			@Override
			public void onRewardedVideoAdLoaded() {
				MyLog.i("--------mVideoAd_1_onRewardedVideoAdLoaded");
			}

			@Override
			public void onRewardedVideoAdOpened() {
				MyLog.i("--------mVideoAd_1_onRewardedVideoAdOpened");
			}

			@Override
			public void onRewardedVideoStarted() {
				MyLog.i("--------mVideoAd_1_onRewardedVideoStarted");
			}

			@Override
			public void onRewardedVideoAdClosed() {
				MyLog.i("--------mVideoAd_1_onRewardedVideoAdClosed");
				// Reports a close only when no reward came during this viewing. For example,
				// onRewarded followed by close gives one onCompleteCallBack and no
				// onCloseCallBack, while closing early gives only onCloseCallBack.
				if (!IsVideoReward) {
					_callBack.onCloseCallBack("video");
				}
				// Reset so the next viewing starts out unrewarded.
				IsVideoReward = false;
			}

			@Override
			public void onRewarded(RewardItem reward) {
				MyLog.i("--------mVideoAd_1_onRewarded");
				IsVideoReward = true;
				_callBack.onCompleteCallBack("video");
			}

			@Override
			public void onRewardedVideoAdLeftApplication() {
				MyLog.i("--------mVideoAd_1_onRewardedVideoAdLeftApplication");
			}

			@Override
			public void onRewardedVideoAdFailedToLoad(int errorCode) {
				MyLog.i("--------mVideoAd_1_onRewardedVideoAdFailedToLoad : " + errorCode);
			}

			@Override
			public void onRewardedVideoCompleted() {
				MyLog.i("--------onRewardedVideoCompleted  ");
			}
		});
	}

	/**
	 * Reports availability through the callback rather than a return value: complete when a video
	 * is ready, close otherwise. In the close case it also starts a new load, so a later call may
	 * succeed.
	 */
	public static void HasRewardVideo(int num) {

		if (mVideoAd_1.isLoaded()) {
			_callBack.onCompleteCallBack("video");
		} else {
			_callBack.onCloseCallBack("video");
			mVideoAd_1.loadAd("ca-app-pub-9933853172638785/6323426545", new AdRequest.Builder().build());
		}

	}

	/**
	 * Shows a ready video. Otherwise it only starts a load and makes no callback for this attempt.
	 */
	public static void showRewardVideo(int num) {

		if (mVideoAd_1.isLoaded()) {
			mVideoAd_1.show();
		} else {
			mVideoAd_1.loadAd("ca-app-pub-9933853172638785/6323426545", new AdRequest.Builder().build());
		}
			
	}

	/**
	 * Binds one install ad to an inflated layout for the given style. Each style registers the
	 * asset views its layout has, fills them from the ad, and then setNativeAd links the ad to the
	 * view. A null ad leaves the view untouched.
	 */
	private static void populateAppInstallAdView(NativeAppInstallAd nativeAppInstallAd, NativeAppInstallAdView adView,
			int adStyle) {
		if (nativeAppInstallAd != null) {
			VideoController vc;
			switch (adStyle) {
			case FINAL_STRING.NATIVESTYLE_BIG:
				// The lifecycle callback only forwards onVideoEnd to super. The controller itself
				// decides below between the media view and the still image.
				vc = nativeAppInstallAd.getVideoController();
				vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
					@Override
					public void onVideoEnd() {
						super.onVideoEnd();
					}
				});
				adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
				adView.setBodyView(adView.findViewById(R.id.appinstall_body));
				adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
				adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
				adView.setPriceView(adView.findViewById(R.id.appinstall_price));
				adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
				adView.setStoreView(adView.findViewById(R.id.appinstall_store));
				((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
				((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
				((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
				if (nativeAppInstallAd.getIcon() != null && nativeAppInstallAd.getIcon().getDrawable() != null) {
					((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());
				}
				MediaView mediaView = adView.findViewById(R.id.appinstall_media);
				ImageView mainImageView = adView.findViewById(R.id.appinstall_image);
				// When the ad has video, the MediaView is registered and the still image is
				// hidden. Otherwise the first image, if there is one, goes into the ImageView and
				// the MediaView is hidden.
				if (vc.hasVideoContent()) {
					adView.setMediaView(mediaView);
					mainImageView.setVisibility(View.GONE);
				} else {
					adView.setImageView(mainImageView);
					mediaView.setVisibility(View.GONE);
					List<NativeAd.Image> images = nativeAppInstallAd.getImages();
					if (!images.isEmpty()) {
						mainImageView.setImageDrawable(images.get(0).getDrawable());
					}
				}
				// INVISIBLE rather than GONE keeps the layout space of a missing price, store or
				// rating, so the other views do not shift.
				if (nativeAppInstallAd.getPrice() == null) {
					adView.getPriceView().setVisibility(View.INVISIBLE);
				} else {
					adView.getPriceView().setVisibility(View.VISIBLE);
					((TextView) adView.getPriceView()).setText(nativeAppInstallAd.getPrice());
				}
				if (nativeAppInstallAd.getStore() == null) {
					adView.getStoreView().setVisibility(View.INVISIBLE);
				} else {
					adView.getStoreView().setVisibility(View.VISIBLE);
					((TextView) adView.getStoreView()).setText(nativeAppInstallAd.getStore());
				}
				if (nativeAppInstallAd.getStarRating() == null) {
					adView.getStarRatingView().setVisibility(View.INVISIBLE);
				} else {
					((RatingBar) adView.getStarRatingView()).setRating(nativeAppInstallAd.getStarRating().floatValue());
				adView.getStarRatingView().setVisibility(View.VISIBLE);
				}
				break;
			case FINAL_STRING.NATIVESTYLE_SMALL:
				vc = nativeAppInstallAd.getVideoController();
				vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
					@Override
					public void onVideoEnd() {
						super.onVideoEnd();
					}
				});
				adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
				adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
				if (nativeAppInstallAd.getIcon() != null && nativeAppInstallAd.getIcon().getDrawable() != null) {
					((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());
				}
				MediaView mediaView1 = adView.findViewById(R.id.appinstall_media);
				ImageView mainImageView1 = adView.findViewById(R.id.appinstall_image);
				if (vc.hasVideoContent()) {
					adView.setMediaView(mediaView1);
					mainImageView1.setVisibility(View.GONE);
				} else {
					adView.setImageView(mainImageView1);
					mediaView1.setVisibility(View.GONE);
					List<NativeAd.Image> images = nativeAppInstallAd.getImages();
					if (!images.isEmpty()) {
						mainImageView1.setImageDrawable(images.get(0).getDrawable());
					}
				}
				break;
			// This style registers only headline, body, call to action and icon. It has no media
			// or video handling, and it never sets the call-to-action text.
			case FINAL_STRING.NATIVESTYLE_MIDDLE:
				adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
				adView.setBodyView(adView.findViewById(R.id.appinstall_body));
				adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
				adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
				if (nativeAppInstallAd.getIcon() != null && nativeAppInstallAd.getIcon().getDrawable() != null) {
					((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());
				}
				((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
				((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
				break;
			case FINAL_STRING.NATIVESTYLE_APP:
				vc = nativeAppInstallAd.getVideoController();
				vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
					@Override
					public void onVideoEnd() {
						super.onVideoEnd();
					}
				});
				adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
				adView.setBodyView(adView.findViewById(R.id.appinstall_body));
				adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
				adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));

				((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
				((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
				if (nativeAppInstallAd.getIcon() != null && nativeAppInstallAd.getIcon().getDrawable() != null) {
					((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());
				}
				MediaView mediaView2 = adView.findViewById(R.id.appinstall_media);
				ImageView mainImageView2 = adView.findViewById(R.id.appinstall_image);
				if (vc.hasVideoContent()) {
					adView.setMediaView(mediaView2);
					mainImageView2.setVisibility(View.GONE);
				} else {
					adView.setImageView(mainImageView2);
					mediaView2.setVisibility(View.GONE);
					List<NativeAd.Image> images = nativeAppInstallAd.getImages();
					if (!images.isEmpty()) {
						mainImageView2.setImageDrawable(images.get(0).getDrawable());
					}
				}
				break;
			default:
				break;
			}
			// Runs after the asset views are registered, so the SDK can tie each view to its asset
			// for clicks and impressions.
			adView.setNativeAd(nativeAppInstallAd);
		}
	}

	/**
	 * Does the same binding for content ads. Only BIG registers an image view; SMALL and MIDDLE
	 * fill headline, body and call to action. There is no null check on the ad, so callers pass
	 * only a loaded one.
	 */
	private static void populateContentAdView(NativeContentAd nativeContentAd, NativeContentAdView adView,
			int adStyle) {

		switch (adStyle) {
		case FINAL_STRING.NATIVESTYLE_BIG:
			adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
			adView.setImageView(adView.findViewById(R.id.contentad_image));
			adView.setBodyView(adView.findViewById(R.id.contentad_body));
			adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));

			((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
			((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
			((Button) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());

			// An ad with no images leaves the image view as the layout inflated it.
			List<NativeAd.Image> images = nativeContentAd.getImages();
			if (!images.isEmpty()) {
				((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
			}
			break;
		case FINAL_STRING.NATIVESTYLE_SMALL:
			adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
			adView.setBodyView(adView.findViewById(R.id.contentad_body));
			adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));

			((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
			((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
			((Button) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());

			break;
		case FINAL_STRING.NATIVESTYLE_MIDDLE:
			adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
			adView.setBodyView(adView.findViewById(R.id.contentad_body));
			adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));

			((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
			((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
			((Button) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());

			break;
		default:
			break;
		}
		adView.setNativeAd(nativeContentAd);
	}

	/**
	 * Builds both native loaders and starts one load on each. A listener is registered on a
	 * builder only while the matching ad field is still null, so repeat calls do not add listeners
	 * for ads already held.
	 */
	public static void InitNativeAd() {

		if (mNativead_builder_1 == null) {
			mNativead_builder_1 = new AdLoader.Builder(mcontext, "ca-app-pub-9933853172638785/6559353971");
		}
		if (mNativead_builder_2 == null) {
			mNativead_builder_2 = new AdLoader.Builder(mcontext, "ca-app-pub-9933853172638785/7710982647");
		}
		if (mNativeappinstallAd_1 == null) {
			mNativead_builder_1.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
				@Override
				public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
					mNativeappinstallAd_1 = appInstallAd;
					MyLog.i("--------mNativead_builder_1_on native_InstallAdLoaded");
				}
			});
		}
		if (mNativeappinstallAd_2 == null) {
			mNativead_builder_2.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {

				@Override
				public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
					MyLog.i("-----mNativead_builder_2_on native_InstallAdLoaded");
					mNativeappinstallAd_2 = appInstallAd;

				}
			});
		}
		if (mNativeContentAd_1 == null) {
			mNativead_builder_1.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
				@Override
				public void onContentAdLoaded(NativeContentAd contentAd) {
					mNativeContentAd_1 = contentAd;
					MyLog.i("----------mNativead_builder_1_on native_ContentAdLoaded");
				}
			});
		}
		if (mNativeContentAd_2 == null) {
			mNativead_builder_2.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
				@Override
				public void onContentAdLoaded(NativeContentAd contentAd) {
					mNativeContentAd_2 = contentAd;
					MyLog.i("-----------mNativead_builder_2-on native_ContentAdLoaded");
				}
			});
		}
		// Both loaders ask for video that starts muted and for landscape images.
		VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
		NativeAdOptions nativeAdOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions)
				.setImageOrientation(NativeAdOptions.ORIENTATION_LANDSCAPE).build();
		mNativead_builder_1.withNativeAdOptions(nativeAdOptions);
		mNativead_builder_2.withNativeAdOptions(nativeAdOptions);
		// build() turns each builder into a new loader, so each call replaces both loaders. Load
		// failures are only logged.
		mNative_Adloader_1 = mNativead_builder_1.withAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
				MyLog.i("------mNativead_builder_1Failed to load native_1 ad: " + errorCode);
			}
		}).build();
		mNative_Adloader_2 = mNativead_builder_2.withAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
				MyLog.i("-------mNativead_builder_2Failed to load native_2 ad: " + errorCode);
			}
		}).build();

		mNative_Adloader_1.loadAd(new AdRequest.Builder().build());
		mNative_Adloader_2.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * Attaches one native ad over the activity. Styles other than APP reload loader 1 when it
	 * holds nothing, while APP needs install ad 2 and returns after starting a reload if that ad
	 * is missing. Each case prefers the install ad over the content ad, inflates that style's
	 * layout, binds the ad and adds the container with scaled layout params.
	 */
	public static void show_Nativead(int style) {
		
		if (style != FINAL_STRING.NATIVESTYLE_APP) {
			// This reload does not end the method. BIG and SMALL then find no ad and attach
			// nothing, while MIDDLE goes on to use loader 2's ads.
			if (mNativeappinstallAd_1 == null && mNativeContentAd_1 == null) {
				IsNativead_show = false;
				mNative_Adloader_1.loadAd(new AdRequest.Builder().build());
			}
		}

		// Only install ad 2 is checked here; a content ad from loader 2 is never used for APP.
		if (style == FINAL_STRING.NATIVESTYLE_APP) {
			if (mNativeappinstallAd_2 == null) {
				IsNativead_show = false;
				// style 6 shows the install ad from the second loader
				mNative_Adloader_2.loadAd(new AdRequest.Builder().build());
				return;
			}
		}

		// Each call makes a new container. mNativelayout keeps only the latest one, and
		// disshow_Nativead empties and removes only that one.
		mNativelayout = new FrameLayout(mactivity);
		MyLog.d("show native ad");
		switch (style) {
		// BIG and SMALL draw from loader 1, and MIDDLE and APP from loader 2. When the chosen
		// loader has no ad, nothing is attached and IsNativead_show keeps its value.
		case FINAL_STRING.NATIVESTYLE_BIG:
			if (mNativeappinstallAd_1 != null) {
				mNativeInstalladView = (NativeAppInstallAdView) mactivity.getLayoutInflater()
						.inflate(R.layout.ad_app_install4, null);
				populateAppInstallAdView(mNativeappinstallAd_1, mNativeInstalladView, style);
				mNativelayout.addView(mNativeInstalladView);

				// The box is 600 by 700 on the 720 by 1280 design canvas, placed 450 up from the
				// bottom and 60 in from the left.
				mactivity.addContentView(mNativelayout, getNativeAd_layoutParams(600, 700, 450, 60));
				IsNativead_show = true;
			} else if (mNativeContentAd_1 != null) {
				mNativeContentadView = (NativeContentAdView) mactivity.getLayoutInflater()
						.inflate(R.layout.ad_content4, null);
				populateContentAdView(mNativeContentAd_1, mNativeContentadView, style);
				mNativelayout.addView(mNativeContentadView);

				mactivity.addContentView(mNativelayout, getNativeAd_layoutParams(600, 700, 450, 60));
				IsNativead_show = true;
			}
			break;
		case FINAL_STRING.NATIVESTYLE_SMALL:
			if (mNativeappinstallAd_1 != null) {
				mNativeInstalladView = (NativeAppInstallAdView) mactivity.getLayoutInflater()
						.inflate(R.layout.ad_app_install3, null);
				populateAppInstallAdView(mNativeappinstallAd_1, mNativeInstalladView, style);
				mNativelayout.addView(mNativeInstalladView);

				// A zero bottom margin places this 540 by 185 box flush with the bottom edge of
				// the screen.
				mactivity.addContentView(mNativelayout, getNativeAd_layoutParams(540, 185, 0, 90));
				IsNativead_show = true;
			} else if (mNativeContentAd_1 != null) {
				mNativeContentadView = (NativeContentAdView) mactivity.getLayoutInflater()
						.inflate(R.layout.ad_content5, null);
				populateContentAdView(mNativeContentAd_1, mNativeContentadView, style);
				mNativelayout.addView(mNativeContentadView);

				mactivity.addContentView(mNativelayout, getNativeAd_layoutParams(540, 185, 0, 90));
				IsNativead_show = true;
			}
			break;
		case FINAL_STRING.NATIVESTYLE_MIDDLE:
			if (mNativeappinstallAd_2 != null) {
				mNativeInstalladView = (NativeAppInstallAdView) mactivity.getLayoutInflater()
						.inflate(R.layout.ad_app_install, null);
				populateAppInstallAdView(mNativeappinstallAd_2, mNativeInstalladView, style);
				mNativelayout.addView(mNativeInstalladView);

				mactivity.addContentView(mNativelayout, getNativeAd_layoutParams(680, 210, 0, 12));
				IsNativead_show = true;
			} else if (mNativeContentAd_2 != null) {
				mNativeContentadView = (NativeContentAdView) mactivity.getLayoutInflater()
						.inflate(R.layout.ad_content, null);
				populateContentAdView(mNativeContentAd_2, mNativeContentadView, style);
				mNativelayout.addView(mNativeContentadView);

				mactivity.addContentView(mNativelayout, getNativeAd_layoutParams(680, 210, 0, 12));
				IsNativead_show = true;
			}
			break;
		case FINAL_STRING.NATIVESTYLE_APP:
			// APP binds only install ads. The early return above already handled the missing case.
			if (mNativeappinstallAd_2 != null) {
				MyLog.d("show native app installad");
				mNativeInstalladView = (NativeAppInstallAdView) mactivity.getLayoutInflater()
						.inflate(R.layout.ad_app_install_app, null);
				populateAppInstallAdView(mNativeappinstallAd_2, mNativeInstalladView, style);
				mNativelayout.addView(mNativeInstalladView);
				mactivity.addContentView(mNativelayout, getNativeAd_layoutParams(527, 590, 210, 95));
				IsNativead_show = true;

			}
			break;
		default:
			break;
		}

	}

	/**
	 * Does nothing unless an ad is marked as shown. It clears the current container, takes it off
	 * the screen and reloads both loaders so the next show gets fresh ads.
	 */
	public static void disshow_Nativead() {
		if (IsNativead_show) {
			MyLog.i("disshow native ad");
			// Only the latest container is tracked. Its child views are removed first, then the
			// container is detached when it still has a parent.
			if (mNativelayout != null) {
				mNativelayout.removeAllViews();
				if (mNativelayout.getParent() != null) {
					((ViewGroup) mNativelayout.getParent()).removeView(mNativelayout);
				}
			}
			mNative_Adloader_1.loadAd(new AdRequest.Builder().build());
			mNative_Adloader_2.loadAd(new AdRequest.Builder().build());
			IsNativead_show = false;
		}
	}

	/**
	 * Returns true when either loader holds an install or content ad; location is only logged. It
	 * does not check which loader the style later passed to show_Nativead will need.
	 */
	public static Boolean HasNativead(int location) {
		if ((mNativeappinstallAd_1 == null && mNativeContentAd_1 == null)) {
			if (mNativeappinstallAd_2 == null && mNativeContentAd_2 == null) {
				MyLog.i("native location = " + location + "  nativead not loaded");
				return false;
			} else {
				MyLog.i("native location = " + location + "  nativead loaded");
				return true;
			}
		} else {
			MyLog.i("native location = " + location + "  nativead loaded");
			return true;
		}
	}

	/**
	 * Maps a box given on a 720 by 1280 design canvas to screen pixels. The width is scaled by the
	 * screen width and the height by the screen height. The left margin is scaled by width, and
	 * the bottom margin is turned into a top margin measured from the full screen height.
	 */
	private static FrameLayout.LayoutParams getNativeAd_layoutParams(int width, int height, int bottommargin,
			int leftmargin) {
		DisplayMetrics displayMetrics = mactivity.getResources().getDisplayMetrics();
		int widthPixels = displayMetrics.widthPixels;
		// Adds the navigation bar height so the bottom margin counts from the physical bottom of
		// the screen.
		int heightPixels = displayMetrics.heightPixels + ScreenUtil.getNavigationBarHeight(mcontext);
		MyLog.i("width = " + widthPixels + " and height = " + heightPixels);
		// For example, on a 1080-wide screen whose height comes to 1920, both scales are 1.5. The
		// BIG box of 600 by 700 with margins 450 and 60 becomes 900 by 1050, with topMargin 1920 -
		// 1150 * 1.5 = 195 and leftMargin 90.
		float heightScale = heightPixels / 1280f;
		float widthScale = widthPixels / 720f;
		nativead_layoutparams = new FrameLayout.LayoutParams((int) (width * widthScale), (int) (height * heightScale));
		// Each call writes a new object into nativead_layoutparams, so the field holds only the
		// params from the last call.
		nativead_layoutparams.topMargin = heightPixels - (int) ((bottommargin + height) * heightScale);
		nativead_layoutparams.leftMargin = (int) (leftmargin * widthScale);
		return nativead_layoutparams;
	}

	/**
	 * Makes show_ExitView call ExitView.init only once per process.
	 */
	public static boolean isLoadExit = false;
	/**
	 * The first call initializes ExitView, then every call passes View.VISIBLE to ExitView.setVisible to show
	 * it.
	 */
	public static void show_ExitView() {
		if (isLoadExit) {
			ExitView.setVisible(View.VISIBLE);
		} else {
			isLoadExit = true;
			ExitView.init();
			ExitView.setVisible(View.VISIBLE);
		}
	}

	public static int getFireBaseValue(int type, String value) {
		return 0;
	}

	/**
	 * Both methods pass the stored activity to PurchaseApi, so Initadmob must have run first.
	 */
	public static void toRate() {
		PurchaseApi.toRating(mactivity);
	}
	public static void newGame() {
		PurchaseApi.newGame(mactivity);
	}
}
