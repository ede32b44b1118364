/*
 * Drives one skill row: initInfo wires the level, cost, name and button, and levelUp raises the
 * level and refreshes them. Each text is paired with a white copy attached as its child at (-2,-2)
 * over a black original. Level 9 is the cap, where the cost, its background and the button are
 * hidden.
 */
package com.zenvetix.en.gm.archermaster2.whilescene;

import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.util.EntityUtil;
import com.zenvetix.en.gm.archermaster2.entity.IGameEnum;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.color.Color;

public class SkillInfo {
	
	IGameEnum.EnumSkill mEnum ;
	Text txtLv ;
	Text txtCost ;
	int currentLV ;
	Button btnLevelUp ;
	Sprite costBg ;
	int nextLVcost ;
	Text currentMessage ;
	Text nextMessage ;
	Text currentMessage1 ;
	Text nextMessage1 ;
	/**
	 * currentLV must be at least 1, because showLevelUpMessage reads message[currentLV-1]. Below 9
	 * the next cost is getLvCost()[currentLV]; for example, level 3 shows getLvCost()[3].
	 */
	public void initInfo(SceneBase mScene,IGameEnum.EnumSkill mEnum,Text txtLV,
			Text txtCost,Text txtName,
			Button btnLevelUp ,Sprite costBg,final int currentLV){
		
		this.mEnum = mEnum ;
		this.txtLv = txtLV ;
		this.txtCost = txtCost ;
		this.currentLV = currentLV ;
		this.btnLevelUp = btnLevelUp ;
		this.costBg = costBg ;
		this.currentMessage = EntityUtil.createText(mScene, 0, 30, "skillFont", "", 100);
		this.nextMessage    = EntityUtil.createText(mScene, 0, 50, "skillFont", "", 100);
		this.currentMessage1 = EntityUtil.createText(mScene, -2,-2, "skillFont", "", 100);
		this.nextMessage1    = EntityUtil.createText(mScene, -2,-2, "skillFont", "", 100);
		currentMessage.setColor(Color.BLACK);
		nextMessage.setColor(Color.BLACK);
		currentMessage1.setColor(Color.WHITE);
		nextMessage1.setColor(Color.WHITE);
		currentMessage.attachChild(currentMessage1);
		nextMessage.attachChild(nextMessage1);
		txtName.attachChild(currentMessage);
		txtName.attachChild(nextMessage);
		// Must come after the four message texts above are created, since it writes into them.
		showLevelUpMessage();
		txtName.setColor(Color.BLACK);
		txtName.setText(mEnum.getName());
		Text txtName1 = EntityUtil.createText(mScene, -2, -2, "lvFont", mEnum.getName());
		txtName1.setColor(Color.WHITE);
		txtName.attachChild(txtName1);
		// In initInfo, txtLv is changed only when the level is at the cap.
		if(this.currentLV>=9){
			max(); 
		}else{
		    nextLVcost = mEnum.getLvCost()[this.currentLV] ;
			txtCost.setText(nextLVcost+"");
		}
	}
	
	public void showLevelUpMessage(){
		String[] message = mEnum.getMessage();
		// The message array needs at least currentLV entries, plus one more below level 9 for the
		// next text. At 9 or above, both next texts are cleared.
		currentMessage.setText("Current:"+message[currentLV-1]);
		currentMessage1.setText("Current:"+message[currentLV-1]);
		if(currentLV<9){
			nextMessage.setText("Next:"+message[currentLV]);
			nextMessage1.setText("Next:"+message[currentLV]);
		}else{
			nextMessage.setText("");
			nextMessage1.setText("");
		}
	}
	
	
	public void max(){
		txtLv.setText("Max");
		txtCost.setVisible(false);
		btnLevelUp.setDisable(true);
		btnLevelUp.hide();
		costBg.setVisible(false);
	}
	
	public void levelUp() {
		// The level is raised before refreshing, so the old next message becomes the current one.
		// Reaching 9 switches to the max state instead of reading another cost, for example going
		// from 2 to 3 reads getLvCost()[3].
		currentLV++ ;
		showLevelUpMessage();
		if(currentLV>=9){
			max();
		}else{
			txtLv.setText("LV"+currentLV);
			nextLVcost = mEnum.getLvCost()[currentLV] ;
			txtCost.setText(nextLVcost+"");
		}
	}
	
}
