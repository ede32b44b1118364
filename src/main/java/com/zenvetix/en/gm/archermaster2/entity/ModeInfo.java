package com.zenvetix.en.gm.archermaster2.entity;

/**
 * Mutable mode record. Its fields are package-private, so code in this package can bypass the
 * setters.
 */
public class ModeInfo {

	int id;
	
	String modeName;
	
	boolean start;
	
	int startScore;

	boolean showHelp;
	
	boolean upData;
	
	int maxScore;
	
	public String getStartMessage() {
		return startMessage;
	}

	public void setStartMessage(String startMessage) {
		this.startMessage = startMessage;
	}

	String startMessage;

	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * @return the modeName
	 */
	public String getModeName() {
		return modeName;
	}

	/**
	 * @param modeName the modeName to set
	 */
	public void setModeName(String modeName) {
		this.modeName = modeName;
	}

	/**
	 * @return the start
	 */
	public boolean isStart() {
		return start;
	}

	/**
	 * @param start the start to set
	 */
	public void setStart(boolean start) {
		this.start = start;
	}

	/**
	 * @return the startScore
	 */
	public int getStartScore() {
		return startScore;
	}

	/**
	 * @param startScore the startScore to set
	 */
	public void setStartScore(int startScore) {
		this.startScore = startScore;
	}

	/**
	 * @return the showHelp
	 */
	public boolean isShowHelp() {
		return showHelp;
	}

	/**
	 * @param showHelp the showHelp to set
	 */
	public void setShowHelp(boolean showHelp) {
		this.showHelp = showHelp;
	}

	/**
	 * @return the upData
	 */
	public boolean isUpData() {
		return upData;
	}

	/**
	 * @param upData the upData to set
	 */
	public void setUpData(boolean upData) {
		this.upData = upData;
	}

	/**
	 * @return the maxScore
	 */
	public int getMaxScore() {
		return maxScore;
	}

	/**
	 * @param maxScore the maxScore to set
	 */
	public void setMaxScore(int maxScore) {
		this.maxScore = maxScore;
	}

	/**
	 * The int flags become true only when exactly 1: 0, 2 or -1 all give false. The other values
	 * are stored as given.
	 */
	public ModeInfo(int mID,String mModeName, int mStart, int mStartScore,
			int mShowHelp, int mUpData,int mMaxScore, String mStartMessage) {
		super();
		this.id = mID;
		this.modeName = mModeName;
		this.start = mStart == 1;
		this.startScore = mStartScore;
		this.showHelp = mShowHelp == 1;
		this.upData = mUpData == 1;
		this.maxScore = mMaxScore;
		this.startMessage = mStartMessage;
	}
	
}
