/*
 * Backs up and restores the current user's saved game data through game_data.func. Every call goes
 * through request, which takes the user from CSHubInternal and adds gameindex and deviceid. The
 * backup and restore calls each have a _complete counterpart that adds only the data id to those
 * shared fields.
 */
package com.daldavel.hub.rosemary;

import com.daldavel.hub.internal.CSHubInternal;

import java.util.HashMap;

/** 현재 유저의 이 게임 저장 데이터. gameid 는 허브 디바이스 아이디 */
public class RosemaryWSGameData {

	/**
	 * Shared prefix, so gameindex and deviceid precede each call's own elements.
	 */
	private RosemaryWSRequest request(String type, String gameid) {
		return new RosemaryWSRequest("game_data.func", type, CSHubInternal.getInstance().getCurrentUser())
				.add("gameindex", RosemarySharedData.getRosemarySharedData().gameIndex).add("deviceid", gameid);
	}

	public HashMap<String, Object> checkGameData(String gameid) {
		// Each data element in the reply adds its id and date attributes to idList and dateList at
		// the same index, so position i in both lists describes one entry.
		return request("game_data_check_exist", gameid).post("count", "idList", "dateList");
	}

	/** result 100, 200 = 데이터 없음, 210 = 해시 불일치 */
	public HashMap<String, String> downloadGameData(String gameid, String dataid) {
		return request("game_data_restore", gameid).add("dataid", dataid).post("dataid", "data", "datahash");
	}

	public HashMap<String, String> downloadGameDataComplete(String gameid, String dataid) {
		return request("game_data_restore_complete", gameid).add("dataid", dataid).post();
	}

	/** overwrite: YES / NO. result 100, 200 = 실패, 210 = 이미 있음(덮어쓰기 아님), 220 = 해시 불일치 */
	public HashMap<String, String> uploadGameData(String gameid, String overwrite, String dataid, String data, String dataHash) {
		return request("game_data_backup", gameid).add("overwrite", overwrite).add("dataid", dataid)
				.add("data", data).add("datahash", dataHash).post();
	}

	public HashMap<String, String> uploadGameDataComplete(String gameid, String dataid) {
		return request("game_data_backup_complete", gameid).add("dataid", dataid).post();
	}
}
