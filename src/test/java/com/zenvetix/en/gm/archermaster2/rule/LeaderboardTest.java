/*
 * Runs a local ScoreServer on the same port the app's score service points at, so NetScoreRule's
 * calls reach it. Two rival scores are posted under other phone ids, then the locally saved best
 * is ranked, marked uploaded and listed. The same calls are repeated once the server has stopped.
 * The finally block puts the global phone id back and stops the server, so a failed assertion does
 * not leak either into later tests.
 */
package com.zenvetix.en.gm.archermaster2.rule;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zenvetix.en.gm.archermaster2.GameTestCase;
import com.zenvetix.en.gm.archermaster2.R;
import com.zenvetix.en.gm.archermaster2.config.GameConfig;
import com.zenvetix.scoreserver.ScoreServer;

import java.net.URL;

import org.junit.Test;

/** The leaderboard round trip: a saved best goes to the score server, is ranked, listed and marked uploaded. */
public class LeaderboardTest extends GameTestCase {
	private static final String MODE = "WhileModeScene";

	@Test
	public void aSavedBestIsRankedListedAndMarkedUploaded() throws Exception {
		launch();
		// The port is read from the app's own service string, so the server listens where
		// NetScoreRule sends its requests.
		ScoreServer server = new ScoreServer(new URL(activity.getString(R.string.service_data_path)).getPort());
		server.start();
		String phone = GameConfig.Game_PhoneGuid;
		try {
			ModeInfoRule modes = new ModeInfoRule(activity);
			modes.saveScore(MODE, 1500);
			// A pending row holds the record id, the mode and the score. Its id "0" is the record
			// id passed to getMyRank and setUpLoad below.
			String[] row = modes.showNoUpDatas().get(0);
			assertArrayEquals(new String[] { "0", MODE, "1500" }, row);

			// Other players, on other phones: one ahead, one nameless behind.
			GameConfig.Game_PhoneGuid = "other1";
			NetScoreRule.getMyRank(2000, 1, "Marian", 0, MODE);
			GameConfig.Game_PhoneGuid = "other2";
			// This name is only a space. The high-score list below shows it as "Guest".
			NetScoreRule.getMyRank(800, 1, " ", 0, MODE);
			GameConfig.Game_PhoneGuid = phone;

			String[] rank = NetScoreRule.getMyRank(1500, 1, "Robin Hood", Integer.parseInt(row[0]), MODE);
			// Rank 2 comes from one score ahead (2000) and one behind (800). The second value is
			// what setUpLoad then stores as the record's id, as the getId check of 3 shows.
			assertArrayEquals(new String[] { "2", "3" }, rank);
			modes.setUpLoad(Integer.parseInt(row[0]), Integer.parseInt(rank[1]));
			assertTrue(modes.showNoUpDatas().isEmpty());
			assertEquals(3, modes.getModeInfo(MODE).getId());

			assertArrayEquals(new String[] { "Marian,2000", "Robin Hood,1500", "Guest,800" },
					NetScoreRule.getHighScore(1, MODE));

			// The server is stopped inside the try so that the two calls below hit a dead
			// endpoint. They come back as null instead of throwing.
			server.stop();
			assertNull(NetScoreRule.getMyRank(1500, 1, "Robin Hood", 3, MODE));
			assertNull(NetScoreRule.getHighScore(1, MODE));
		} finally {
			GameConfig.Game_PhoneGuid = phone;
			server.stop();
		}
	}
}
