/*
 * Holds one target ring's score and the start and end of its range.
 */
package com.zenvetix.en.gm.archermaster2.entity;

/**
 * One ring of a target: the score for a hit from start to end.
 */
public class TargetRingsInfo {
	int score;
	int start;
	int end;

	public TargetRingsInfo(int mScore, int mStart, int mEnd) {
		this.score = mScore;
		this.start = mStart;
		this.end = mEnd;
	}
}
