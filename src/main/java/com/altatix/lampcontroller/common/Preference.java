package com.altatix.lampcontroller.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Display;
import android.view.WindowManager;

/**
 * Process-wide holder for stored settings and in-memory play-button state. initPreference must run
 * first, because every getter and setter uses mPreferences or mDisplay with no null check.
 */
public enum Preference {
	INSTANCE;
	private SharedPreferences mPreferences;
	private String mPackageName = null;
	private Context mContext = null;

	private Display mDisplay;
	/**
	 * Play toggles live only in memory. They start false, are never written to SharedPreferences,
	 * and are lost when the process ends.
	 */
	private static boolean isPlaySTB;
	private static boolean isPlayDVD;
	private static boolean isPlayAddSTB[];
	private static boolean isPlayAddTV[];
	private static boolean isPlayAddDVD[];

	public void initPreference(Context context) {
		// Stores the application context, which lives as long as the process, rather than the
		// context passed in.
		mContext = context.getApplicationContext();
		mPackageName = mContext.getPackageName();

		// SharedPreference
		mPreferences = mContext.getSharedPreferences("ALTATIX_REMOTE_EN", Context.MODE_PRIVATE);

		// Rotation is read from this display when getRotation is called, so it reflects the
		// orientation at that moment, not at init.
		WindowManager wm = (WindowManager) context.getSystemService(android.content.Context.WINDOW_SERVICE);
		mDisplay = wm.getDefaultDisplay();

		// Each array has 5 slots. The index-based accessors accept 0 to 4 and throw
		// ArrayIndexOutOfBoundsException otherwise. Calling initPreference again recreates these
		// arrays, resetting them to false, but leaves isPlaySTB and isPlayDVD unchanged.
		isPlayAddSTB = new boolean[5];
		isPlayAddTV = new boolean[5];
		isPlayAddDVD = new boolean[5];

	}

	public Context getContext() {
		return mContext;
	}

	public String getPackageName() {
		return mPackageName;
	}

	public int getRotation() {
		return mDisplay.getRotation();
	}

	/**************************************************************************************************************
	 ** 무선 리모컨[IR-EXTENDER] 관련
	 **************************************************************************************************************/
	// 무선 리모컨 Mac Address 가져오기
	public String getMacAddress() {
		// Returns null until a MAC address has been stored.
		return getString("com.altatix.remocon_ch.ir.extender.mac", null);
	}

	public void setMacAddress(String mac) {
		setString("com.altatix.remocon_ch.ir.extender.mac", mac);
	}

	// 기타 디바이스 이름
	public String getEtcDeviceName() {
		return getString("com.altatix.remocon_ch.etc.device.name.key", null);
	}

	public void setEtcDeviceName(String name) {
		setString("com.altatix.remocon_ch.etc.device.name.key", name);
	}

	// 무선 리모컨 연결현황 가져오기
	public boolean getNetworkConnectionStatus() {
		// Defaults to false, so a fresh install reports no connection until this is set.
		return getBoolean("com.altatix.remocon_ch.network.connection.status.key", false);
	}

	public void setNetworkConnectionStatus(boolean status) {
		setBoolean("com.altatix.remocon_ch.network.connection.status.key", status);
	}

	// 플레이 버튼 용
	public boolean isPlaySTB() {
		return isPlaySTB;
	}

	public boolean isPlayDVD() {
		return isPlayDVD;
	}

	public void togglePlaySTB() {
		isPlaySTB = !isPlaySTB;
	}

	public void togglePlayDVD() {
		isPlayDVD = !isPlayDVD;
	}

	// 이하 커스터마이징 인터페이스 전용 - 플레이 버튼
	public boolean isPlayAddTV(int index) {
		return isPlayAddTV[index];
	}

	public boolean isPlayAddDVD(int index) {
		return isPlayAddDVD[index];
	}

	public void togglePlayAddSTB(int index) {
		isPlayAddSTB[index] = !isPlayAddSTB[index];
	}

	public void togglePlayAddTV(int index) {
		isPlayAddTV[index] = !isPlayAddTV[index];
	}

	public void togglePlayAddDVD(int index) {
		isPlayAddDVD[index] = !isPlayAddDVD[index];
	}



	// 인터페이스를 커스터마이징 경우 항목과 위치 좌표를 저장하기 위한 set,get 메소드
	public String getAddButton(String key) {
		// Only the 21 listed keys (item, x and y for seven device types) are read. Any other key
		// returns null, and a null key throws NullPointerException. A value cleared by
		// removeAddButton comes back as an empty string, not null, so callers must treat both null
		// and "" as absent.
		String index = null;
		if (key.equals("com.altatix.remocon_ch.addbutton.stb.item.key")) {
			index = getString("com.altatix.remocon_ch.addbutton.stb.item.key", null);
		} else if (key.equals("com.altatix.remocon_ch.addbutton.stb.x.key")) {
			index = getString("com.altatix.remocon_ch.addbutton.stb.x.key", null);
		} else if (key.equals("com.altatix.remocon_ch.addbutton.stb.y.key")) {
			index = getString("com.altatix.remocon_ch.addbutton.stb.y.key", null);

		} else if (key.equals("com.altatix.remocon_ch.addbutton.tv.item.key")) {
			index = getString("com.altatix.remocon_ch.addbutton.tv.item.key", null);
		} else if (key.equals("com.altatix.remocon_ch.addbutton.tv.x.key")) {
			index = getString("com.altatix.remocon_ch.addbutton.tv.x.key", null);
		} else if (key.equals("com.altatix.remocon_ch.addbutton.tv.y.key")) {
			index = getString("com.altatix.remocon_ch.addbutton.tv.y.key", null);

		} else if (key.equals("com.altatix.remocon_ch.addbutton.dvd.item.key")) {
			index = getString("com.altatix.remocon_ch.addbutton.dvd.item.key", null);
		} else if (key.equals("com.altatix.remocon_ch.addbutton.dvd.x.key")) {
			index = getString("com.altatix.remocon_ch.addbutton.dvd.x.key", null);
		} else if (key.equals("com.altatix.remocon_ch.addbutton.dvd.y.key")) {
			index = getString("com.altatix.remocon_ch.addbutton.dvd.y.key", null);

		} else if (key.equals("com.altatix.remocon_ch.addbutton.light.item.key")) {
			index = getString("com.altatix.remocon_ch.addbutton.light.item.key", null);
		} else if (key.equals("com.altatix.remocon_ch.addbutton.light.x.key")) {
			index = getString("com.altatix.remocon_ch.addbutton.light.x.key", null);
		} else if (key.equals("com.altatix.remocon_ch.addbutton.light.y.key")) {
			index = getString("com.altatix.remocon_ch.addbutton.light.y.key", null);

		} else if (key.equals("com.altatix.remocon_ch.addbutton.audio.item.key")) {
			index = getString("com.altatix.remocon_ch.addbutton.audio.item.key", null);
		} else if (key.equals("com.altatix.remocon_ch.addbutton.audio.x.key")) {
			index = getString("com.altatix.remocon_ch.addbutton.audio.x.key", null);
		} else if (key.equals("com.altatix.remocon_ch.addbutton.audio.y.key")) {
			index = getString("com.altatix.remocon_ch.addbutton.audio.y.key", null);

		} else if (key.equals("com.altatix.remocon_ch.addbutton.aircon.item.key")) {
			index = getString("com.altatix.remocon_ch.addbutton.aircon.item.key", null);
		} else if (key.equals("com.altatix.remocon_ch.addbutton.aircon.x.key")) {
			index = getString("com.altatix.remocon_ch.addbutton.aircon.x.key", null);
		} else if (key.equals("com.altatix.remocon_ch.addbutton.aircon.y.key")) {
			index = getString("com.altatix.remocon_ch.addbutton.aircon.y.key", null);

		} else if (key.equals("com.altatix.remocon_ch.addbutton.etc.item.key")) {
			index = getString("com.altatix.remocon_ch.addbutton.etc.item.key", null);
		} else if (key.equals("com.altatix.remocon_ch.addbutton.etc.x.key")) {
			index = getString("com.altatix.remocon_ch.addbutton.etc.x.key", null);
		} else if (key.equals("com.altatix.remocon_ch.addbutton.etc.y.key")) {
			index = getString("com.altatix.remocon_ch.addbutton.etc.y.key", null);
		}

		return index;
	}

	public void setAddButton(String key, String position) {
		// Keys that are not listed are silently ignored, so nothing is stored for a misspelt key.
		// Coordinates are stored as strings.
		if (key.equals("com.altatix.remocon_ch.addbutton.stb.item.key")) {
			setString("com.altatix.remocon_ch.addbutton.stb.item.key", position);
		} else if (key.equals("com.altatix.remocon_ch.addbutton.stb.x.key")) {
			setString("com.altatix.remocon_ch.addbutton.stb.x.key", position);
		} else if (key.equals("com.altatix.remocon_ch.addbutton.stb.y.key")) {
			setString("com.altatix.remocon_ch.addbutton.stb.y.key", position);

		} else if (key.equals("com.altatix.remocon_ch.addbutton.tv.item.key")) {
			setString("com.altatix.remocon_ch.addbutton.tv.item.key", position);
		} else if (key.equals("com.altatix.remocon_ch.addbutton.tv.x.key")) {
			setString("com.altatix.remocon_ch.addbutton.tv.x.key", position);
		} else if (key.equals("com.altatix.remocon_ch.addbutton.tv.y.key")) {
			setString("com.altatix.remocon_ch.addbutton.tv.y.key", position);

		} else if (key.equals("com.altatix.remocon_ch.addbutton.dvd.item.key")) {
			setString("com.altatix.remocon_ch.addbutton.dvd.item.key", position);
		} else if (key.equals("com.altatix.remocon_ch.addbutton.dvd.x.key")) {
			setString("com.altatix.remocon_ch.addbutton.dvd.x.key", position);
		} else if (key.equals("com.altatix.remocon_ch.addbutton.dvd.y.key")) {
			setString("com.altatix.remocon_ch.addbutton.dvd.y.key", position);

		} else if (key.equals("com.altatix.remocon_ch.addbutton.light.item.key")) {
			setString("com.altatix.remocon_ch.addbutton.light.item.key", position);
		} else if (key.equals("com.altatix.remocon_ch.addbutton.light.x.key")) {
			setString("com.altatix.remocon_ch.addbutton.light.x.key", position);
		} else if (key.equals("com.altatix.remocon_ch.addbutton.light.y.key")) {
			setString("com.altatix.remocon_ch.addbutton.light.y.key", position);

		} else if (key.equals("com.altatix.remocon_ch.addbutton.audio.item.key")) {
			setString("com.altatix.remocon_ch.addbutton.audio.item.key", position);
		} else if (key.equals("com.altatix.remocon_ch.addbutton.audio.x.key")) {
			setString("com.altatix.remocon_ch.addbutton.audio.x.key", position);
		} else if (key.equals("com.altatix.remocon_ch.addbutton.audio.y.key")) {
			setString("com.altatix.remocon_ch.addbutton.audio.y.key", position);

		} else if (key.equals("com.altatix.remocon_ch.addbutton.aircon.item.key")) {
			setString("com.altatix.remocon_ch.addbutton.aircon.item.key", position);
		} else if (key.equals("com.altatix.remocon_ch.addbutton.aircon.x.key")) {
			setString("com.altatix.remocon_ch.addbutton.aircon.x.key", position);
		} else if (key.equals("com.altatix.remocon_ch.addbutton.aircon.y.key")) {
			setString("com.altatix.remocon_ch.addbutton.aircon.y.key", position);

		} else if (key.equals("com.altatix.remocon_ch.addbutton.etc.item.key")) {
			setString("com.altatix.remocon_ch.addbutton.etc.item.key", position);
		} else if (key.equals("com.altatix.remocon_ch.addbutton.etc.x.key")) {
			setString("com.altatix.remocon_ch.addbutton.etc.x.key", position);
		} else if (key.equals("com.altatix.remocon_ch.addbutton.etc.y.key")) {
			setString("com.altatix.remocon_ch.addbutton.etc.y.key", position);
		}
	}

	public void removeAddButton(String key) {
		// Accepts only an item key; passing an x or y key does nothing. All three entries of the
		// group are overwritten with empty strings rather than removed, so contains() on them
		// stays true.
		if (key.equals("com.altatix.remocon_ch.addbutton.stb.item.key")) {
			setString("com.altatix.remocon_ch.addbutton.stb.item.key", "");
			setString("com.altatix.remocon_ch.addbutton.stb.x.key", "");
			setString("com.altatix.remocon_ch.addbutton.stb.y.key", "");

		} else if (key.equals("com.altatix.remocon_ch.addbutton.tv.item.key")) {
			setString("com.altatix.remocon_ch.addbutton.tv.item.key", "");
			setString("com.altatix.remocon_ch.addbutton.tv.x.key", "");
			setString("com.altatix.remocon_ch.addbutton.tv.y.key", "");

		} else if (key.equals("com.altatix.remocon_ch.addbutton.dvd.item.key")) {
			setString("com.altatix.remocon_ch.addbutton.dvd.item.key", "");
			setString("com.altatix.remocon_ch.addbutton.dvd.x.key", "");
			setString("com.altatix.remocon_ch.addbutton.dvd.y.key", "");

		} else if (key.equals("com.altatix.remocon_ch.addbutton.light.item.key")) {
			setString("com.altatix.remocon_ch.addbutton.light.item.key", "");
			setString("com.altatix.remocon_ch.addbutton.light.x.key", "");
			setString("com.altatix.remocon_ch.addbutton.light.y.key", "");

		} else if (key.equals("com.altatix.remocon_ch.addbutton.audio.item.key")) {
			setString("com.altatix.remocon_ch.addbutton.audio.item.key", "");
			setString("com.altatix.remocon_ch.addbutton.audio.x.key", "");
			setString("com.altatix.remocon_ch.addbutton.audio.y.key", "");

		} else if (key.equals("com.altatix.remocon_ch.addbutton.aircon.item.key")) {
			setString("com.altatix.remocon_ch.addbutton.aircon.item.key", "");
			setString("com.altatix.remocon_ch.addbutton.aircon.x.key", "");
			setString("com.altatix.remocon_ch.addbutton.aircon.y.key", "");

		} else if (key.equals("com.altatix.remocon_ch.addbutton.etc.item.key")) {
			setString("com.altatix.remocon_ch.addbutton.etc.item.key", "");
			setString("com.altatix.remocon_ch.addbutton.etc.x.key", "");
			setString("com.altatix.remocon_ch.addbutton.etc.y.key", "");
		}
	}

	/********************************************************************
     * Preference values getter setter part...
     *********************************************************************/
	/* get/set value */
	private int getInt(String key, int def) {
		// SharedPreferences throws ClassCastException here if the key already holds a value that
		// is not an int.
		return mPreferences.getInt(key, def);
	}

	public boolean getBoolean(String key, boolean def) {
		return mPreferences.getBoolean(key, def);
	}

	public String getString(String key, String def) {
		return mPreferences.getString(key, def);
	}

	public void setBoolean(String key, boolean value) {
		SharedPreferences.Editor ed = mPreferences.edit();
		ed.putBoolean(key, value);
		apply(ed);
	}

	public void setInt(String key, int value) {
		SharedPreferences.Editor ed = mPreferences.edit();
		ed.putInt(key, value);
		apply(ed);
	}


	/**************************************************************************************************************
	 ** 실제 SharedPreference에 값을 SET 하는 부분
	 **************************************************************************************************************/
	private void setString(String key, String value) {
		SharedPreferences.Editor ed = mPreferences.edit();
		ed.putString(key, value);
		apply(ed);
	}

	private void apply(SharedPreferences.Editor editor) {
		// commit writes to disk synchronously and blocks the calling thread until it finishes.
		// Every setter goes through here, so each single-value set costs one write.
		editor.commit();
	}


	/**************************************************************************************************************
	 ** 등기구 조명 관련
	 **************************************************************************************************************/
	/*************************
	 * 저장공간에 있는 갯수 값을 읽어옴
	 *************************/
	public int countLivingRoom, countBedroom, countInnerRoom, countStudy,
			/**
			 * Public fields filled only by getLampCountPreferences. They read 0 until it is called
			 * and do not follow later changes to the stored counts.
			 */
			countKitchen, countLobby, countBalcony, countCorridor;
	public int countLivingroomCurtain, countBedroomCurtain, countInnerRoomCurtain,
			countStudyCurtain, countKitchenCurtain, countBalconyCurtain;

	public void getLampCountPreferences() {
		// The living room and its curtain default to 1 and every other area defaults to 0. A fresh
		// install therefore counts one of each there and none elsewhere. Key strings such as the
		// balconny ones are already persisted, so renaming them orphans stored values.
		countLivingRoom = getInt("com.altatix.lampcontroller.area.living_room", 1);
		countBedroom = getInt("com.altatix.lampcontroller.area.bed_room", 0);
		countInnerRoom = getInt("com.altatix.lampcontroller.area.inner_room", 0);
		countStudy = getInt("com.altatix.lampcontroller.area.study", 0);
		countKitchen = getInt("com.altatix.lampcontroller.area.kitchen", 0);
		countLobby = getInt("com.altatix.lampcontroller.area.lobby", 0);
		countBalcony = getInt("com.altatix.lampcontroller.area.balconny", 0);
		countCorridor = getInt("com.altatix.lampcontroller.area.corridor", 0);
		countLivingroomCurtain = getInt("com.altatix.lampcontroller.area.livingroom_curtain", 1);
		countBedroomCurtain = getInt("com.altatix.lampcontroller.area.bedroom_curtain", 0);
		countInnerRoomCurtain = getInt("com.altatix.lampcontroller.area.inner_room_curtain", 0);
		countStudyCurtain = getInt("com.altatix.lampcontroller.area.study_curtain", 0);
		countKitchenCurtain = getInt("com.altatix.lampcontroller.area.kitchen_curtain", 0);
		countBalconyCurtain = getInt("com.altatix.lampcontroller.area.balconny_curtain", 0);
	}


	/*************************
	 * 등기구 버튼 이름 배열 값 읽고 쓰기
	 *************************/
	public String[] getLampButtonNames(int area) {
		// Area runs from 1 to 8; any other value returns null. The default holds 15
		// comma-separated entries of the word null (6 + 9). An unsaved area therefore yields a
		// 15-element array of the text "null", not Java nulls. split drops trailing empty entries,
		// so a stored "a,b,," comes back as two elements.
		String[] results = null;

		switch (area) {
			case 1:
				results = Utils.convertStringToArray(getString(
						"com.altatix.living_room_names", "null,null,null,null,null,null,"
								+ "null,null,null,null,null,null,null,null,null"));
				break;

			case 2:
				results = Utils.convertStringToArray(getString(
						"com.altatix.area.bed_room_names", "null,null,null,null,null,null,"
								+ "null,null,null,null,null,null,null,null,null"));
				break;

			case 3:
				results = Utils.convertStringToArray(getString(
						"com.altatix.inner_room_names", "null,null,null,null,null,null,"
								+ "null,null,null,null,null,null,null,null,null"));
				break;

			case 4:
				results = Utils.convertStringToArray(getString(
						"com.altatix.study_names", "null,null,null,null,null,null,"
								+ "null,null,null,null,null,null,null,null,null"));
				break;

			case 5:
				results = Utils.convertStringToArray(getString(
						"com.altatix.kitchen_names", "null,null,null,null,null,null,"
								+ "null,null,null,null,null,null,null,null,null"));
				break;

			case 6:
				results = Utils.convertStringToArray(getString(
						"com.altatix.lobby_names", "null,null,null,null,null,null,"
								+ "null,null,null,null,null,null,null,null,null"));
				break;

			case 7:
				results = Utils.convertStringToArray(getString(
						"com.altatix.balconny_names", "null,null,null,null,null,null,"
								+ "null,null,null,null,null,null,null,null,null"));
				break;

			case 8:
				results = Utils.convertStringToArray(getString(
						"com.altatix..corridor_names", "null,null,null,null,null,null,"
								+ "null,null,null,null,null,null,null,null,null"));
				break;

			default:
				break;
		}
		return results;
	}

	public void setLampButtonNames(int area, String stringList) {
		// Uses the same area numbering and key strings as getLampButtonNames, and a key changed in
		// only one of the two makes saved names unreadable. stringList should be comma-joined, as
		// convertArrayToString produces. A name that contains a comma splits into two entries when
		// read back. Areas outside 1 to 8 are ignored.
		switch (area) {
			case 1:
				setString("com.altatix.living_room_names", stringList);
				break;

			case 2:
				setString("com.altatix.area.bed_room_names", stringList);
				break;

			case 3:
				setString("com.altatix.inner_room_names", stringList);
				break;

			case 4:
				setString("com.altatix.study_names", stringList);
				break;

			case 5:
				setString("com.altatix.kitchen_names", stringList);
				break;

			case 6:
				setString("com.altatix.lobby_names", stringList);
				break;

			case 7:
				setString("com.altatix.balconny_names", stringList);
				break;

			case 8:
				setString("com.altatix..corridor_names", stringList);
				break;

			default:
				break;
		}
	}
}
