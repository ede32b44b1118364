/*
 * Builds query strings for the leaderboard service at NetRule.GetServicePath and splits the reply
 * text into fields. getHighScore asks for one page of top scores, and getMyRank sends a score and
 * gets the player's rank back. Both give null on failure.
 */
package com.zenvetix.en.gm.archermaster2.rule;

import com.zenvetix.en.gm.archermaster2.common.NetRule;
import com.zenvetix.en.gm.archermaster2.config.GameConfig;

import java.net.URLEncoder;

public class NetScoreRule {

	public final static int PAGE_SIZE = 10;


	private static String getScorePageData(String u, int pageIndex, int pageSize,
			String mode) {
		String xml = null;
		try {

			// Parameters are added with no separator, so the service path must already end with
			// one. Here mode is not URL-encoded, while getMyRank encodes name.
			u += "method=getRankTop&game_id=" + GameConfig.GameID
					+ "&npage=" + pageIndex + "&pageSize=" + pageSize + "&mode=" + mode;

			xml = NetRule.GetServiceData(u);

		} catch (Exception e) {
			xml = null;
		}
		return xml;
	}

	
	public static String[] getHighScore(int npage,String mode) {
		String xml = getScorePageData(NetRule.GetServicePath(), npage,
				PAGE_SIZE, mode);
		// A failed request leaves xml null, and then there are no rows: null, as getMyRank gives.
		return xml == null ? null : xml.split(";");
	}

	public static String[] getMyRank(int score, int isInsert, String name,
			int rowId,String mode) {

		String[] rank = null;
		try {
			// A blank or all-space name becomes "Guest". A null name throws, which leaves rank
			// null.
			if (name.replace(" ", "").equals("")) {
				name = "Guest";
			}

			name = URLEncoder.encode(name, "utf-8");
			
			String u = NetRule.GetServicePath();
			u += "method=getRank&phone_id=" + GameConfig.Game_PhoneGuid
					+ "&game_id=" + GameConfig.GameID + "&score="
					+ score + "&is_insert=" + isInsert + "&name=" + name
					+ "&pageSize=" + PAGE_SIZE + "&id=" + rowId + "&mode="
					+ mode + "&unique=1";
			String rankStr = NetRule.GetServiceData(u);
			// A null reply throws here and is caught, so the method returns null rather than an
			// empty array.
			rank = rankStr.split(":");
		} catch (Exception e) {
		}
		return rank;
	}

}
