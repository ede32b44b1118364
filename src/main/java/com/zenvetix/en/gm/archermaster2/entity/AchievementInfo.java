/*
 * Plain holder of one achievement row: id, name, started flag, the counted type and count that
 * trigger it, its message, remark and mode names. Every field is package-visible, and only the
 * started flag has a setter.
 */
package com.zenvetix.en.gm.archermaster2.entity;

/**
 * One achievement row: it is started once the count of its start type reaches startCount.
 */
public class AchievementInfo {

	int id;

	String name;

	boolean start;

	String startType;

	int startCount;

	String startMessage;

	String remark;

	String modeNames;

	/**
	 * isStart is true only when mIsStart is 1.
	 */
	public AchievementInfo(int mId, String mName, int mIsStart, String mStartType, int mStartCount,
			String mStartMessage, String mRemark, String mModeNames) {
		this.id = mId;
		this.name = mName;
		this.start = mIsStart == 1;
		this.startType = mStartType;
		this.startCount = mStartCount;
		this.startMessage = mStartMessage;
		this.remark = mRemark;
		this.modeNames = mModeNames;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public boolean isStart() {
		return start;
	}

	/**
	 * Changes only this object; nothing here writes the flag back to where the row came from.
	 */
	public void setStart(boolean start) {
		this.start = start;
	}

	public String getStartType() {
		return startType;
	}

	public int getStartCount() {
		return startCount;
	}

	public String getStartMessage() {
		return startMessage;
	}

	public String getRemark() {
		return remark;
	}
}
