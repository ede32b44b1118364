/*
 * Contract a game scene offers so that helpers can reach its pooled prop entities and PoolRule,
 * set up skills and receive forwarded sensor readings.
 */
package com.zenvetix.en.gm.archermaster2.scene;

import android.hardware.SensorEvent;

import com.zenvetix.en.gm.archermaster2.entity.IUpdatePropAction;
import com.zenvetix.en.gm.archermaster2.rule.PoolRule;

import java.util.ArrayList;

public interface ISceneListener {

	// 返回使用的对象池实体
	public ArrayList<IUpdatePropAction> getPoolList();

	// 返回对象池
	public PoolRule getPoolRule();

	public void initSkill();

	public void onSensorChanged(SensorEvent event);

}
