/*
 * Hosts the archery game on an engine layout activity. It sets the engine's click sounds and
 * screen direction, registers the game's scenes, and on game creation loads the saved sound,
 * vibration and ad settings into GameConfig. Accelerometer readings go to one registered scene
 * listener, and only while that scene has turned forwarding on. Sensor delivery stops and starts
 * again with the game's pause and resume. Scenes call back through IActivityListener to show or
 * hide banner ads, open the offer wall, share, rate or leave the game. Gold earned on the offer
 * wall is credited on every resume and whenever an activity returns RESULT_OK, after which a
 * registered ICheckGold is told to refresh.
 */
package com.zenvetix.en.gm.archermaster2;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Display;

import com.google.ads.AdSize;
import com.zenvetix.ads.lib.AdPool;
import com.zenvetix.ads.lib.Admob;
import com.zenvetix.ads.lib.OfferWall;
import com.zenvetix.ads.lib.interfaces.IAdConfig;
import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.WSWAndEngineLayoutActivity;
import com.zenvetix.andengine.audio.AudioManager;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.entity.PushButton;
import com.zenvetix.andengine.hardware.VibratorManager;
import com.zenvetix.en.gm.archermaster2.common.WSWLog;
import com.zenvetix.en.gm.archermaster2.config.GameConfig;
import com.zenvetix.en.gm.archermaster2.config.GameConfigXMLRule;
import com.zenvetix.en.gm.archermaster2.entity.INetWork;
import com.zenvetix.en.gm.archermaster2.rule.AchievementInfoRule;
import com.zenvetix.en.gm.archermaster2.rule.AppConfigRule;
import com.zenvetix.en.gm.archermaster2.scene.AchievementScene;
import com.zenvetix.en.gm.archermaster2.scene.GameOverScene;
import com.zenvetix.en.gm.archermaster2.scene.ISceneListener;
import com.zenvetix.en.gm.archermaster2.scene.IndexScene;
import com.zenvetix.en.gm.archermaster2.scene.LogoScene;
import com.zenvetix.en.gm.archermaster2.whilescene.AliveScene;
import com.zenvetix.en.gm.archermaster2.whilescene.ExitScene;
import com.zenvetix.en.gm.archermaster2.whilescene.LevelUpScene;
import com.zenvetix.en.gm.archermaster2.whilescene.WhileModeScene;
import com.zenvetix.en.gm.archermaster2.whilescene.WhilePauseScene;
import com.zenvetix.plugins.share.ShareListener;
import com.zenvetix.plugins.share.ShareUtil;

public class ArcherMasterActivity extends WSWAndEngineLayoutActivity implements SensorEventListener,
		IActivityListener {
	public static final String TAG = "EASY APP";
	
	// 安装量
	public static int sumTapJoys = 0;
	/**
	 * The one scene that receives sensor events; each registration replaces the previous one, and
	 * null stops forwarding.
	 */
	private ISceneListener mISceneListener;
	/**
	 * When set, validateNetWork is called on it at every game resume.
	 */
	private INetWork mINetWork;

	/**
	 * Starts false, so no sensor event is forwarded until runSensorEventListener(true) is called.
	 */
	private boolean isRunSensorEventListener;

	/**
	 * 获取屏幕方向
	 */
	public int getScreenOrientation() {
		Display display = getWindowManager().getDefaultDisplay();
		// getOrientation() returns a rotation, not a Configuration value: a display turned by 90 or
		// 270 degrees is landscape, and an unrotated or upside-down one falls back to the
		// configuration.
		int orientation = display.getOrientation() % 2 == 1 ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_UNDEFINED;
		// 在某些平板下，横竖屏状态，此值都是0也就是默认值，所以还不能用。
		// Sometimes you may get undefined orientation Value is 0
		// which corresponds to what is normally portrait orientation
		if (orientation == Configuration.ORIENTATION_UNDEFINED) {
			// The rotation gave no answer, so the resource configuration is tried next and the raw
			// screen size last.
			Configuration config = getResources().getConfiguration();
			orientation = config.orientation;
			if (orientation == Configuration.ORIENTATION_UNDEFINED) {
				// if height and widht of screen are equal then
				// it is square orientation
				if (display.getWidth() == display.getHeight()) {
					orientation = Configuration.ORIENTATION_SQUARE;
				} else { // if widht is less than height than it is portrait
					// For example, width 480 and height 800 give PORTRAIT; 800 by 480 reaches the
					// else branch and gives LANDSCAPE.
					if (display.getWidth() < display.getHeight()) {
						orientation = Configuration.ORIENTATION_PORTRAIT;
					} else { // if it is not any of the above it will defineitly
								// be landscape
						orientation = Configuration.ORIENTATION_LANDSCAPE;
					}
				}
			}
		}
		return orientation;
	}

	// 屏幕方向传感器
	private SensorManager mSensorManager;
	/**
	 * Both are set only in onGameCreated; the accelerometer chosen there is reused for every later
	 * registration.
	 */
	private Sensor mSensor;

	// Game开始
	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		// Set on every creation of the activity, so a recreated activity marks the login as first
		// again.
		LogoScene.isFirstLogin = true;
		initTapJoy();
		// showAD, hideAD, getNewCoin and the offer wall methods use the static sAdPool and
		// sOfferWall created here.
		initAD();
		cacheChartboostAD();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
	@Override
	protected void onStop() {
		super.onStop();
		
	}
	// 验证网络连接
	public static boolean ValidateConnectInternetState() {
		// Uses the engine's shared activity instance rather than this object, so it can be called
		// statically. Returns true only when an active network exists, is connected and is
		// available; no active network gives false.
		ConnectivityManager connectivityManager = (ConnectivityManager) WSWAndEngineActivity
				.getInstance().getSystemService(
						WSWAndEngineActivity.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		if (activeNetInfo != null && activeNetInfo.isConnected()) {
			return activeNetInfo.isAvailable();
		}
		return false;
	}
	// 调用系统提供的网络设置页
	public void settingNet() {
		Intent intent = null;
		// Above API level 10 the public wireless-settings action is used; older levels open the
		// settings app's wireless screen by explicit component.
		if (Build.VERSION.SDK_INT > 10) {
			intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
		} else {
			intent = new Intent();
			ComponentName component = new ComponentName(
					"com.android.settings",
					"com.android.settings.WirelessSettings");
			intent.setComponent(component);
			intent.setAction("android.intent.action.VIEW");
		}
		// Request code 10 is sent, but onActivityResult does not check it: any RESULT_OK coming
		// back credits offer-wall gold.
		WSWAndEngineActivity.getInstance().startActivityForResult(intent, 10);
	}

	public static AdPool sAdPool;
	public static OfferWall sOfferWall;

	private void initAD() {
		// The anonymous IAdConfig only runs configure() at once, which sets the static Admob
		// fields before the AdPool below is built.
		new IAdConfig() {

			@Override
			public void configure() {
				Admob.PRIORITY = 0;
				Admob.UNITID = "YOUR_ADMOB_UNIT_ID";
				Admob.TYPE = AdSize.BANNER;
				Admob.ISDEBUGMODE = true;
				Admob.FETCHTIMES = 8;
			}
		}.configure();
		sAdPool = new AdPool(R.id.gameads, this, true);
		sOfferWall = new OfferWall(this);
	}

	@Override
	public void showInterstitialAds(String adpoint) {
		
	}

	private void initTapJoy() {
	
	}

	@Override
	public void playHome() {
		// 回到mainHome
		Intent i = new Intent(Intent.ACTION_MAIN);
		// An intent with NEW_TASK and the HOME category brings up the launcher and moves the game
		// to the background without finishing it.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.addCategory(Intent.CATEGORY_HOME);
		startActivity(i);
	}

	// 游戏开始前初始化系统变量
	@Override
	protected void loadEngineConfig() {
		// The engine's own config loads first; the click sound named next becomes the default for
		// Button and PushButton.
		super.loadEngineConfig();
		Button.setDefaultClickedSound("button_click");
		PushButton.setDefaultClickedSound("button_click");
		// Runs only on the first config load. A landscape start sets sensor_Direction to -1, and
		// the flag set below keeps later loads from changing it again.
		if (GameConfig.isValidateScreen==false&&getScreenOrientation() == Configuration.ORIENTATION_LANDSCAPE) {// 初始化是横屏的
			GameConfig.sensor_Direction = -1;
		}
		GameConfig.isValidateScreen=true;
		WSWLog.i("屏幕方向：" + GameConfig.sensor_Direction);
	}


	// 游戏开始及系统初始化
	@Override
	protected void registerScenes() {
		registerScene(LogoScene.class);
		registerScene(IndexScene.class);
		registerScene(AchievementScene.class);
		registerScene(GameOverScene.class);
		registerScene(WhileModeScene.class);
		registerScene(WhilePauseScene.class);
		registerScene(AliveScene.class);
		registerScene(LevelUpScene.class);
		registerScene(ExitScene.class);
	}

	@Override
	public void onGameCreated() {
		// Accelerometer events arrive while the game runs (onPauseGame stops them and
		// onResumeGame starts them again); onSensorChanged decides whether a scene gets them.
		mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		mSensorManager.registerListener(this, mSensor,
				SensorManager.SENSOR_DELAY_GAME);
		
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		GameConfig.Game_PhoneGuid = tm.getDeviceId();
		GameConfig.mPlayModeScene = WhileModeScene.class;
		
		// The XML rule is loaded only once per process; a recreated activity reuses the static
		// instance.
		if(GameConfig.gameConfigXMLRule==null){
			GameConfig.gameConfigXMLRule=new GameConfigXMLRule();
			GameConfig.gameConfigXMLRule.load("GameConfig.xml");
		}
	
		// getAppConfig's flags are read by position: sound, vibration, then isRuned.
		boolean[] bols=new AppConfigRule(WSWAndEngineActivity.getInstance()).getAppConfig();
		GameConfig.isPlaySound=bols[0];
		GameConfig.isVibrate=bols[1];
		GameConfig.isRuned=bols[2];
		// Audio and vibration are switched to match the saved settings before the engine's
		// onGameCreated runs.
		AudioManager.enable(GameConfig.isPlaySound);
		VibratorManager.enable(GameConfig.isVibrate);
		// showAD shows banners only while this flag is true.
		GameConfig.isShowAD=new AchievementInfoRule(this).isShowAD();
		super.onGameCreated();
	}
	@Override
	public synchronized void onPauseGame() {
		super.onPauseGame();
		// A pause always follows a resume, so onGameCreated has set mSensorManager.
		mSensorManager.unregisterListener(this);
	}
	@Override
	public synchronized void onResumeGame() {
		// At the first resume onGameCreated registers it.
		if (mSensorManager != null) {
			mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_GAME);
		}
		super.onResumeGame();
		// Runs after super.onResumeGame(), on every resume while an INetWork is registered.
		if(mINetWork!=null){
			mINetWork.validateNetWork();
		}
		// 每次恢复游戏时获取一次金币
		getNewCoin();
	}
	// 获取金币
	@Override
	public void getNewCoin() {
		// The earned gold from takeEarnedGold is added to the saved gold through AppConfigRule,
		// and then the ICheckGold set by setGoldChange updates its gold count.
		new AppConfigRule(this).addGold(sOfferWall.takeEarnedGold());
		if (iCheckGold != null) {
			iCheckGold.checkGold();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Events are dropped unless a listener is registered and forwarding is on, so a scene can
		// stay registered while ignoring tilt.
		if (mISceneListener != null && isRunSensorEventListener == true) {
			mISceneListener.onSensorChanged(event);
		}
	}

	@Override
	public void registerISceneListener(ISceneListener mISceneListener) {
		this.mISceneListener = mISceneListener;
	}
	@Override
	public void registerINetWorkListener(INetWork mINetWork) {
		this.mINetWork = mINetWork;
	}

	@Override
	public void runSensorEventListener(boolean isRun) {
		isRunSensorEventListener = isRun;

	}

	public void cacheChartboostAD() {
		
	}

	public void showFull_CB_AD() {
		
	}

	@Override
	public void showChartboostAD() {
		
	}

	@Override
	public void showAD() {
		// All ads are hidden before showPercentAds(4, 30000) starts. Nothing happens when isShowAD
		// is false or the pool was never built.
		if (GameConfig.isShowAD == true && sAdPool != null) {
			sAdPool.hideAllAds();
			sAdPool.showPercentAds((short) 4, 30000);
		}
	}

	@Override
	public void hideAD() {
		// Unlike showAD, this does not check isShowAD, so ads can be hidden even when showing them
		// is turned off.
		if (sAdPool != null) {
			sAdPool.hideAllAds();
		}
	}

	@Override
	public void showMoreGame() {
		WSWAndEngineActivity
				.getInstance()
				.startActivity(
						new Intent(
								"android.intent.action.VIEW",
								Uri.parse("http://list.games.example/android?language=en&tag=STUDIO")));
	}
	/**
	 * 按钮--分享游戏
	 */
	@Override
	public void shareGame() {
		
		// ShareUtil gets the activity, text and image through this listener. The activity it
		// receives is the engine's shared instance, which is not necessarily this object.
		ShareUtil.share(new ShareListener() {

			@Override
			public Activity getActivity() {
				return WSWAndEngineActivity.getInstance();
			}

			@Override
			public int getTextId() {
				return R.string.share_description;
			}

			@Override
			public int getImageId() {
				return R.drawable.shareimg;
			}
		});
		
	}

	@Override
	protected int getLayoutID() {
		return R.layout.main;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.game_view;
	}
	/**
	 * 按钮--评论游戏
	 */
	@Override
	public void writeComment() {
		// The store page is keyed by this class's package name, so the link follows the package
		// the activity is built in.
		WSWAndEngineActivity
				.getInstance()
				.startActivity(
						new Intent("android.intent.action.VIEW", Uri
								.parse("https://play.google.com/store/apps/details?id="
										+ getClass().getPackage().getName())));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	
	/**
	 * Null until setGoldChange is called; getNewCoin skips the refresh while it is null.
	 */
	private ICheckGold iCheckGold=null;

	public void setGoldChange(ICheckGold iCheckGold) {
		this.iCheckGold = iCheckGold;
	}

	@Override
	public void showSPOffWall() {
		// showSPOffWall leads through showFullAD to showOffWall, which opens the offer wall;
		// openFreeGold takes the same path.
		showFullAD();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK triggers crediting, so any child activity that returns OK makes
		// getNewCoin collect offer-wall gold.
		if(resultCode==ArcherMasterActivity.RESULT_OK){
			// 刷新方法 金币问题
			WSWLog.i("onActivityResult 接收到数据 执行免费金币获取方法");
			getNewCoin();
		}
	}

	private void showOffWall() {
		sOfferWall.show();
	}

	private void showFullAD() {
		showOffWall();
	}

	@Override
	public void openFreeGold() {
		showSPOffWall();
	}

}
