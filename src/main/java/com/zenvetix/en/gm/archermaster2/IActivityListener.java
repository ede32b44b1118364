package com.zenvetix.en.gm.archermaster2;

import com.zenvetix.en.gm.archermaster2.entity.INetWork;
import com.zenvetix.en.gm.archermaster2.scene.ISceneListener;

/**
 * Scene-facing calls into the host activity. In ArcherMasterActivity each register call replaces
 * the earlier listener, and sensor events reach a scene only while runSensorEventListener(true)
 * holds.
 */
public interface IActivityListener {
	/**
	 * 注册scene监听器
	 * 
	 * @param mISceneListener
	 */
	void registerISceneListener(ISceneListener mISceneListener);
	/**
	 * 注册Net监听器
	 * 
	 * @param mINetWork
	 */
	void registerINetWorkListener(INetWork mINetWork);

	/**
	 * 此监听器是否使用
	 * 
	 * @param isRun
	 */
	void runSensorEventListener(boolean isRun);

	/**
	 * 显示广告条
	 */
	void showAD();

	/**
	 * 隐藏广告条
	 */
	void hideAD();

	/**
	 * 跳转到更多游戏页面
	 */
	void showMoreGame();

	/**
	 * 分享游戏
	 */
	void shareGame();

	/**
	 * 返回到主页
	 */
	void playHome();

	/**
	 * 评论游戏
	 */
	void writeComment();

	/**
	 * 显示 ChartboostAD
	 */
	void showChartboostAD();

	/**
	 * 显示插入式广告
	 */
	void showInterstitialAds(String adpoint);


	/**
	 * 获取金币
	 */
	void getNewCoin();

	/**
	 * 打开广告墙
	 */
	void showSPOffWall();

	/**
	 * 打开免费金币获取平台dialog
	 */
	void openFreeGold();
}
