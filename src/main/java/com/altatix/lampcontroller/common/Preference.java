/*
 * Stores app settings in one private SharedPreferences file and keeps a few in-memory play flags,
 * all through a single enum instance. initPreference must run first, because it sets the
 * preferences handle, the display and the three per-slot flag arrays that the other methods use.
 * Typed getters and setters wrap the preferences. The slot-based methods turn ConfigData keys or
 * area codes into fixed storage keys. Each write is committed before the setter returns, and lamp
 * counts are copied into public fields only when getLampCountPreferences is called.
 */
package com.altatix.lampcontroller.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Display;
import android.view.WindowManager;

public enum Preference {
	INSTANCE;
	/**
	 * Null until initPreference runs, and every stored value is read or written through it.
	 */
	private SharedPreferences mPreferences;
	private String mPackageName = null;
	private Context mContext = null;

	/**
	 * Captured once at init, but getRotation queries it on each call, so the result follows the
	 * current screen rotation.
	 */
	private Display mDisplay;
	/**
	 * These play states are static and held only in memory, so they are never written to storage
	 * and start false in each new process.
	 */
	private static boolean isPlaySTB;
	private static boolean isPlayDVD;
	/**
	 * Per-slot play flags for the customised layout, five slots each (indices 0 to 4), allocated
	 * by initPreference.
	 */
	private static boolean isPlayAddSTB[];
	private static boolean isPlayAddTV[];
	private static boolean isPlayAddDVD[];

	public void initPreference(Context context) {
		// The application context is kept instead of the caller's, so the singleton does not hold
		// on to an Activity that was passed in.
		mContext = context.getApplicationContext();
		mPackageName = mContext.getPackageName();

		// SharedPreference
		mPreferences = mContext.getSharedPreferences(ConfigData.PREFERENCE_NAME, Context.MODE_PRIVATE);

		// The window service is looked up on the passed context, not on the stored application
		// context.
		WindowManager wm = (WindowManager) context.getSystemService(android.content.Context.WINDOW_SERVICE);
		mDisplay = wm.getDefaultDisplay();

		// Reallocating here resets every slot flag to false on each initPreference call, while
		// isPlaySTB and isPlayDVD keep their values.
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
		// Returns one of the Surface.ROTATION_ constants for the display captured at init.
		return mDisplay.getRotation();
	}

	/**************************************************************************************************************
	 ** 무선 리모컨[IR-EXTENDER] 관련
	 **************************************************************************************************************/
	// 무선 리모컨 Mac Address 가져오기
	public String getMacAddress() {
		// Null when no address has been stored.
		return getString(ConfigData.IR_EXTENDER_MAC_ADDR, null);
	}

	public void setMacAddress(String mac) {
		// Committed immediately; passing null removes the entry, so getMacAddress returns null
		// again afterwards.
		setString(ConfigData.IR_EXTENDER_MAC_ADDR, mac);
	}

	// 기타 디바이스 이름
	public String getEtcDeviceName() {
		// Null when no name has been stored.
		return getString(ConfigData.KEY_ETC_DEVICE_NAME, null);
	}

	public void setEtcDeviceName(String name) {
		setString(ConfigData.KEY_ETC_DEVICE_NAME, name);
	}

	// 무선 리모컨 연결현황 가져오기
	public boolean getNetworkConnectionStatus() {
		// False until a status has been saved.
		return getBoolean(ConfigData.KEY_CONNECTION_STATUS, false);
	}

	public void setNetworkConnectionStatus(boolean status) {
		setBoolean(ConfigData.KEY_CONNECTION_STATUS, status);
	}

	// 플레이 버튼 용
	public boolean isPlaySTB() {
		// Reads only static memory, so it works even before initPreference has run.
		return isPlaySTB;
	}

	public boolean isPlayDVD() {
		return isPlayDVD;
	}

	public void togglePlaySTB() {
		// There is no setter, so a caller that needs a known state must read isPlaySTB before
		// toggling.
		isPlaySTB = !isPlaySTB;
	}

	public void togglePlayDVD() {
		isPlayDVD = !isPlayDVD;
	}

	// 이하 커스터마이징 인터페이스 전용 - 플레이 버튼
	public boolean isPlayAddTV(int index) {
		// An index outside 0 to 4 throws ArrayIndexOutOfBoundsException, and so do the other slot
		// methods below.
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
		// Only the 21 listed keys are recognised: item, X and Y for each of seven device kinds.
		// Any other key leaves index null, so null means either an unknown key or nothing stored.
		// A null key throws NullPointerException at the first equals. After removeAddButton the
		// stored value is an empty string, so callers must treat both null and "" as absent.
		String index = null;
		if (key.equals(ConfigData.KEY_ADD_BUTTON_STB_ITEM)) {
			index = getString(ConfigData.KEY_ADD_BUTTON_STB_ITEM, null);
		} else if (key.equals(ConfigData.KEY_ADD_BUTTON_STB_X)) {
			index = getString(ConfigData.KEY_ADD_BUTTON_STB_X, null);
		} else if (key.equals(ConfigData.KEY_ADD_BUTTON_STB_Y)) {
			index = getString(ConfigData.KEY_ADD_BUTTON_STB_Y, null);

		} else if (key.equals(ConfigData.KEY_ADD_BUTTON_TV_ITEM)) {
			index = getString(ConfigData.KEY_ADD_BUTTON_TV_ITEM, null);
		} else if (key.equals(ConfigData.KEY_ADD_BUTTON_TV_X)) {
			index = getString(ConfigData.KEY_ADD_BUTTON_TV_X, null);
		} else if (key.equals(ConfigData.KEY_ADD_BUTTON_TV_Y)) {
			index = getString(ConfigData.KEY_ADD_BUTTON_TV_Y, null);

		} else if (key.equals(ConfigData.KEY_ADD_BUTTON_DVD_ITEM)) {
			index = getString(ConfigData.KEY_ADD_BUTTON_DVD_ITEM, null);
		} else if (key.equals(ConfigData.KEY_ADD_BUTTON_DVD_X)) {
			index = getString(ConfigData.KEY_ADD_BUTTON_DVD_X, null);
		} else if (key.equals(ConfigData.KEY_ADD_BUTTON_DVD_Y)) {
			index = getString(ConfigData.KEY_ADD_BUTTON_DVD_Y, null);

		} else if (key.equals(ConfigData.KEY_ADD_BUTTON_LIGHT_ITEM)) {
			index = getString(ConfigData.KEY_ADD_BUTTON_LIGHT_ITEM, null);
		} else if (key.equals(ConfigData.KEY_ADD_BUTTON_LIGHT_X)) {
			index = getString(ConfigData.KEY_ADD_BUTTON_LIGHT_X, null);
		} else if (key.equals(ConfigData.KEY_ADD_BUTTON_LIGHT_Y)) {
			index = getString(ConfigData.KEY_ADD_BUTTON_LIGHT_Y, null);

		} else if (key.equals(ConfigData.KEY_ADD_BUTTON_AUDIO_ITEM)) {
			index = getString(ConfigData.KEY_ADD_BUTTON_AUDIO_ITEM, null);
		} else if (key.equals(ConfigData.KEY_ADD_BUTTON_AUDIO_X)) {
			index = getString(ConfigData.KEY_ADD_BUTTON_AUDIO_X, null);
		} else if (key.equals(ConfigData.KEY_ADD_BUTTON_AUDIO_Y)) {
			index = getString(ConfigData.KEY_ADD_BUTTON_AUDIO_Y, null);

		} else if (key.equals(ConfigData.KEY_ADD_BUTTON_AIRCON_ITEM)) {
			index = getString(ConfigData.KEY_ADD_BUTTON_AIRCON_ITEM, null);
		} else if (key.equals(ConfigData.KEY_ADD_BUTTON_AIRCON_X)) {
			index = getString(ConfigData.KEY_ADD_BUTTON_AIRCON_X, null);
		} else if (key.equals(ConfigData.KEY_ADD_BUTTON_AIRCON_Y)) {
			index = getString(ConfigData.KEY_ADD_BUTTON_AIRCON_Y, null);

		} else if (key.equals(ConfigData.KEY_ADD_BUTTON_ETC_ITEM)) {
			index = getString(ConfigData.KEY_ADD_BUTTON_ETC_ITEM, null);
		} else if (key.equals(ConfigData.KEY_ADD_BUTTON_ETC_X)) {
			index = getString(ConfigData.KEY_ADD_BUTTON_ETC_X, null);
		} else if (key.equals(ConfigData.KEY_ADD_BUTTON_ETC_Y)) {
			index = getString(ConfigData.KEY_ADD_BUTTON_ETC_Y, null);
		}

		return index;
	}

	public void setAddButton(String key, String position) {
		// Writes the value under the same key it was given, so position also carries the item
		// value when an _ITEM key is passed; unknown keys are ignored and nothing is stored.
		if (key.equals(ConfigData.KEY_ADD_BUTTON_STB_ITEM)) {
			setString(ConfigData.KEY_ADD_BUTTON_STB_ITEM, position);
		} else if (key.equals(ConfigData.KEY_ADD_BUTTON_STB_X)) {
			setString(ConfigData.KEY_ADD_BUTTON_STB_X, position);
		} else if (key.equals(ConfigData.KEY_ADD_BUTTON_STB_Y)) {
			setString(ConfigData.KEY_ADD_BUTTON_STB_Y, position);

		} else if (key.equals(ConfigData.KEY_ADD_BUTTON_TV_ITEM)) {
			setString(ConfigData.KEY_ADD_BUTTON_TV_ITEM, position);
		} else if (key.equals(ConfigData.KEY_ADD_BUTTON_TV_X)) {
			setString(ConfigData.KEY_ADD_BUTTON_TV_X, position);
		} else if (key.equals(ConfigData.KEY_ADD_BUTTON_TV_Y)) {
			setString(ConfigData.KEY_ADD_BUTTON_TV_Y, position);

		} else if (key.equals(ConfigData.KEY_ADD_BUTTON_DVD_ITEM)) {
			setString(ConfigData.KEY_ADD_BUTTON_DVD_ITEM, position);
		} else if (key.equals(ConfigData.KEY_ADD_BUTTON_DVD_X)) {
			setString(ConfigData.KEY_ADD_BUTTON_DVD_X, position);
		} else if (key.equals(ConfigData.KEY_ADD_BUTTON_DVD_Y)) {
			setString(ConfigData.KEY_ADD_BUTTON_DVD_Y, position);

		} else if (key.equals(ConfigData.KEY_ADD_BUTTON_LIGHT_ITEM)) {
			setString(ConfigData.KEY_ADD_BUTTON_LIGHT_ITEM, position);
		} else if (key.equals(ConfigData.KEY_ADD_BUTTON_LIGHT_X)) {
			setString(ConfigData.KEY_ADD_BUTTON_LIGHT_X, position);
		} else if (key.equals(ConfigData.KEY_ADD_BUTTON_LIGHT_Y)) {
			setString(ConfigData.KEY_ADD_BUTTON_LIGHT_Y, position);

		} else if (key.equals(ConfigData.KEY_ADD_BUTTON_AUDIO_ITEM)) {
			setString(ConfigData.KEY_ADD_BUTTON_AUDIO_ITEM, position);
		} else if (key.equals(ConfigData.KEY_ADD_BUTTON_AUDIO_X)) {
			setString(ConfigData.KEY_ADD_BUTTON_AUDIO_X, position);
		} else if (key.equals(ConfigData.KEY_ADD_BUTTON_AUDIO_Y)) {
			setString(ConfigData.KEY_ADD_BUTTON_AUDIO_Y, position);

		} else if (key.equals(ConfigData.KEY_ADD_BUTTON_AIRCON_ITEM)) {
			setString(ConfigData.KEY_ADD_BUTTON_AIRCON_ITEM, position);
		} else if (key.equals(ConfigData.KEY_ADD_BUTTON_AIRCON_X)) {
			setString(ConfigData.KEY_ADD_BUTTON_AIRCON_X, position);
		} else if (key.equals(ConfigData.KEY_ADD_BUTTON_AIRCON_Y)) {
			setString(ConfigData.KEY_ADD_BUTTON_AIRCON_Y, position);

		} else if (key.equals(ConfigData.KEY_ADD_BUTTON_ETC_ITEM)) {
			setString(ConfigData.KEY_ADD_BUTTON_ETC_ITEM, position);
		} else if (key.equals(ConfigData.KEY_ADD_BUTTON_ETC_X)) {
			setString(ConfigData.KEY_ADD_BUTTON_ETC_X, position);
		} else if (key.equals(ConfigData.KEY_ADD_BUTTON_ETC_Y)) {
			setString(ConfigData.KEY_ADD_BUTTON_ETC_Y, position);
		}
	}

	public void removeAddButton(String key) {
		// Only the _ITEM keys trigger a clear; an X or Y key does nothing. The three entries of
		// the matched device are overwritten with empty strings instead of being removed, so
		// getAddButton afterwards returns "" rather than null.
		if (key.equals(ConfigData.KEY_ADD_BUTTON_STB_ITEM)) {
			setString(ConfigData.KEY_ADD_BUTTON_STB_ITEM, "");
			setString(ConfigData.KEY_ADD_BUTTON_STB_X, "");
			setString(ConfigData.KEY_ADD_BUTTON_STB_Y, "");

		} else if (key.equals(ConfigData.KEY_ADD_BUTTON_TV_ITEM)) {
			setString(ConfigData.KEY_ADD_BUTTON_TV_ITEM, "");
			setString(ConfigData.KEY_ADD_BUTTON_TV_X, "");
			setString(ConfigData.KEY_ADD_BUTTON_TV_Y, "");

		} else if (key.equals(ConfigData.KEY_ADD_BUTTON_DVD_ITEM)) {
			setString(ConfigData.KEY_ADD_BUTTON_DVD_ITEM, "");
			setString(ConfigData.KEY_ADD_BUTTON_DVD_X, "");
			setString(ConfigData.KEY_ADD_BUTTON_DVD_Y, "");

		} else if (key.equals(ConfigData.KEY_ADD_BUTTON_LIGHT_ITEM)) {
			setString(ConfigData.KEY_ADD_BUTTON_LIGHT_ITEM, "");
			setString(ConfigData.KEY_ADD_BUTTON_LIGHT_X, "");
			setString(ConfigData.KEY_ADD_BUTTON_LIGHT_Y, "");

		} else if (key.equals(ConfigData.KEY_ADD_BUTTON_AUDIO_ITEM)) {
			setString(ConfigData.KEY_ADD_BUTTON_AUDIO_ITEM, "");
			setString(ConfigData.KEY_ADD_BUTTON_AUDIO_X, "");
			setString(ConfigData.KEY_ADD_BUTTON_AUDIO_Y, "");

		} else if (key.equals(ConfigData.KEY_ADD_BUTTON_AIRCON_ITEM)) {
			setString(ConfigData.KEY_ADD_BUTTON_AIRCON_ITEM, "");
			setString(ConfigData.KEY_ADD_BUTTON_AIRCON_X, "");
			setString(ConfigData.KEY_ADD_BUTTON_AIRCON_Y, "");

		} else if (key.equals(ConfigData.KEY_ADD_BUTTON_ETC_ITEM)) {
			setString(ConfigData.KEY_ADD_BUTTON_ETC_ITEM, "");
			setString(ConfigData.KEY_ADD_BUTTON_ETC_X, "");
			setString(ConfigData.KEY_ADD_BUTTON_ETC_Y, "");
		}
	}

	/********************************************************************
     * Preference values getter setter part...
     *********************************************************************/
	/* get/set value */
	private int getInt(String key, int def) {
		// SharedPreferences throws ClassCastException here if the key holds a value of another
		// type.
		return mPreferences.getInt(key, def);
	}

	public boolean getBoolean(String key, boolean def) {
		return mPreferences.getBoolean(key, def);
	}

	/**
	 * Public so other classes can read any raw key with their own default.
	 */
	public String getString(String key, String def) {
		return mPreferences.getString(key, def);
	}

	public void setBoolean(String key, boolean value) {
		// Each setter opens its own editor, so saving several settings costs one commit per value.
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
		// Private, so outside classes write strings only through the named setters and slot
		// methods above.
		SharedPreferences.Editor ed = mPreferences.edit();
		ed.putString(key, value);
		apply(ed);
	}

	private void apply(SharedPreferences.Editor editor) {
		// commit writes synchronously on the calling thread, and its boolean result is discarded.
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
			 * Snapshots of the stored counts; they change only when getLampCountPreferences runs,
			 * not when a count is written through setInt.
			 */
			countKitchen, countLobby, countBalcony, countCorridor;
	public int countLivingroomCurtain, countBedroomCurtain, countInnerRoomCurtain,
			countStudyCurtain, countKitchenCurtain, countBalconyCurtain;

	public void getLampCountPreferences() {
		// Living room and living-room curtain default to 1 when nothing is stored and every other
		// area defaults to 0, so on first run only those two report a count.
		countLivingRoom = getInt(ConfigData.LAMP_COUNT_AREA_LIVING_ROOM, 1);
		countBedroom = getInt(ConfigData.LAMP_COUNT_AREA_BED_ROOM, 0);
		countInnerRoom = getInt(ConfigData.LAMP_COUNT_AREA_INNER_ROOM, 0);
		countStudy = getInt(ConfigData.LAMP_COUNT_AREA_STUDY, 0);
		countKitchen = getInt(ConfigData.LAMP_COUNT_AREA_KITCHEN, 0);
		countLobby = getInt(ConfigData.LAMP_COUNT_AREA_LOBBY, 0);
		countBalcony = getInt(ConfigData.LAMP_COUNT_AREA_BALCONY, 0);
		countCorridor = getInt(ConfigData.LAMP_COUNT_AREA_CORRIDOR, 0);
		countLivingroomCurtain = getInt(ConfigData.LAMP_COUNT_AREA_LIVINGROOM_CURTAIN, 1);
		countBedroomCurtain = getInt(ConfigData.LAMP_COUNT_AREA_BEDROOM_CURTAIN, 0);
		countInnerRoomCurtain = getInt(ConfigData.LAMP_COUNT_AREA_INNER_ROOM_CURTAIN, 0);
		countStudyCurtain = getInt(ConfigData.LAMP_COUNT_AREA_STUDY_CURTAIN, 0);
		countKitchenCurtain = getInt(ConfigData.LAMP_COUNT_AREA_KITCHEN_CURTAIN, 0);
		countBalconyCurtain = getInt(ConfigData.LAMP_COUNT_AREA_BALCONY_CURTAIN, 0);
	}


	/*************************
	 * 등기구 버튼 이름 배열 값 읽고 쓰기
	 *************************/
	public String[] getLampButtonNames(int area) {
		// Names are stored as one comma-joined string per area. With nothing stored, the default
		// holds fifteen "null" tokens (six plus nine), which split into fifteen literal "null"
		// strings, not Java nulls. An unknown area code returns null. Because split drops trailing
		// empty fields, a stored "A,B,," yields only two names, so the array can be shorter than
		// fifteen.
		String[] results = null;

		switch (area) {
			case ConfigData.LAMP_AREA_LIVING_ROOM:
				results = Utils.convertStringToArray(getString(
						ConfigData.LAMP_AREA_LIVING_ROOM_NAMES, "null,null,null,null,null,null,"
								+ "null,null,null,null,null,null,null,null,null"));
				break;

			case ConfigData.LAMP_AREA_BED_ROOM:
				results = Utils.convertStringToArray(getString(
						ConfigData.LAMP_AREA_BED_ROOM_NAMES, "null,null,null,null,null,null,"
								+ "null,null,null,null,null,null,null,null,null"));
				break;

			case ConfigData.LAMP_AREA_INNER_ROOM:
				results = Utils.convertStringToArray(getString(
						ConfigData.LAMP_AREA_INNER_ROOM_NAMES, "null,null,null,null,null,null,"
								+ "null,null,null,null,null,null,null,null,null"));
				break;

			case ConfigData.LAMP_AREA_STUDY:
				results = Utils.convertStringToArray(getString(
						ConfigData.LAMP_AREA_STUDY_NAMES, "null,null,null,null,null,null,"
								+ "null,null,null,null,null,null,null,null,null"));
				break;

			case ConfigData.LAMP_AREA_KITCHEN:
				results = Utils.convertStringToArray(getString(
						ConfigData.LAMP_AREA_KITCHEN_NAMES, "null,null,null,null,null,null,"
								+ "null,null,null,null,null,null,null,null,null"));
				break;

			case ConfigData.LAMP_AREA_LOBBY:
				results = Utils.convertStringToArray(getString(
						ConfigData.LAMP_AREA_LOBBY_NAMES, "null,null,null,null,null,null,"
								+ "null,null,null,null,null,null,null,null,null"));
				break;

			case ConfigData.LAMP_AREA_BALCONY:
				results = Utils.convertStringToArray(getString(
						ConfigData.LAMP_AREA_BALCONY_NAMES, "null,null,null,null,null,null,"
								+ "null,null,null,null,null,null,null,null,null"));
				break;

			case ConfigData.LAMP_AREA_CORRIDOR:
				results = Utils.convertStringToArray(getString(
						ConfigData.LAMP_AREA_CORRIDOR_NAMES, "null,null,null,null,null,null,"
								+ "null,null,null,null,null,null,null,null,null"));
				break;

			default:
				break;
		}
		return results;
	}

	public void setLampButtonNames(int area, String stringList) {
		// stringList is stored as given, so build it with Utils.convertArrayToString for
		// getLampButtonNames to split it back. An unknown area writes nothing, and a null
		// stringList removes the entry, so the read side falls back to its fifteen-token default.
		switch (area) {
			case ConfigData.LAMP_AREA_LIVING_ROOM:
				setString(ConfigData.LAMP_AREA_LIVING_ROOM_NAMES, stringList);
				break;

			case ConfigData.LAMP_AREA_BED_ROOM:
				setString(ConfigData.LAMP_AREA_BED_ROOM_NAMES, stringList);
				break;

			case ConfigData.LAMP_AREA_INNER_ROOM:
				setString(ConfigData.LAMP_AREA_INNER_ROOM_NAMES, stringList);
				break;

			case ConfigData.LAMP_AREA_STUDY:
				setString(ConfigData.LAMP_AREA_STUDY_NAMES, stringList);
				break;

			case ConfigData.LAMP_AREA_KITCHEN:
				setString(ConfigData.LAMP_AREA_KITCHEN_NAMES, stringList);
				break;

			case ConfigData.LAMP_AREA_LOBBY:
				setString(ConfigData.LAMP_AREA_LOBBY_NAMES, stringList);
				break;

			case ConfigData.LAMP_AREA_BALCONY:
				setString(ConfigData.LAMP_AREA_BALCONY_NAMES, stringList);
				break;

			case ConfigData.LAMP_AREA_CORRIDOR:
				setString(ConfigData.LAMP_AREA_CORRIDOR_NAMES, stringList);
				break;

			default:
				break;
		}
	}
}
