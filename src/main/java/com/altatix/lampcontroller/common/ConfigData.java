/*
 * Holds the app's shared constants: an action string, a log tag, menu identifiers, preference key
 * names, and the numeric code and key names for each lamp area. Nothing here is computed. Every
 * member is a compile-time constant, so Java copies the values into the classes that read them.
 * The string values act as identifiers, so their exact text, spelling included, is what counts,
 * not the constant names.
 */
package com.altatix.lampcontroller.common;

public class ConfigData {
	/**
	 * Action string. Anything that filters or matches on it compares this exact text.
	 */
	public final static  String ACTION_BROAD_FILTER_ACTIVITY = "com.altatix.remocon_ch.device.broad.filter";
	/**
	 * TAG and PREFERENCE_NAME hold the same text but are separate constants, so either can change
	 * without affecting the other.
	 */
	public final static String TAG = "ALTATIX_REMOTE_EN";
	public final static String PREFERENCE_NAME = "ALTATIX_REMOTE_EN";
	
	/**
	 * The four menu identifiers are distinct lowercase strings, so comparing by value is enough to
	 * tell the menus apart.
	 */
	public final static String MENU_AUTO_SCAN = "auto_scan";
	public final static String MENU_LEARNING = "learning";
	public final static String MENU_CODE_SEARCH = "code_search";
	public final static String MENU_ADD_BUTTON = "add_button";
	
	/**
	 * Keys in this group use the com.altatix.remocon_ch prefix, which differs from the
	 * lampcontroller prefix used by the lamp area count keys, so the two groups cannot collide.
	 */
	public final static String IR_EXTENDER_MAC_ADDR = "com.altatix.remocon_ch.ir.extender.mac";
	public final static String KEY_CONNECTION_STATUS = "com.altatix.remocon_ch.network.connection.status.key";
	
	public final static String KEY_SOUND = "com.altatix.remocon_ch.sound.key";

	//ETC나 BUTTON-ADD시에 입력받는 장치 이름
	public final static String KEY_ETC_DEVICE_NAME = "com.altatix.remocon_ch.etc.device.name.key";
	
	//AddButton기능에 사용되는 Key들 시작
	public final static String KEY_ADD_BUTTON_TV_ITEM = "com.altatix.remocon_ch.addbutton.tv.item.key";
	/**
	 * Each device category (TV, STB, light, audio, DVD, aircon, etc) has three keys: one for its
	 * item, and one each for X and Y. Within a category the keys share a prefix and differ only in
	 * the next-to-last segment.
	 */
	public final static String KEY_ADD_BUTTON_TV_X = "com.altatix.remocon_ch.addbutton.tv.x.key";
	public final static String KEY_ADD_BUTTON_TV_Y = "com.altatix.remocon_ch.addbutton.tv.y.key";
	
	public final static String KEY_ADD_BUTTON_STB_ITEM = "com.altatix.remocon_ch.addbutton.stb.item.key";
	public final static String KEY_ADD_BUTTON_STB_X = "com.altatix.remocon_ch.addbutton.stb.x.key";
	public final static String KEY_ADD_BUTTON_STB_Y = "com.altatix.remocon_ch.addbutton.stb.y.key";
	
	public final static String KEY_ADD_BUTTON_LIGHT_ITEM = "com.altatix.remocon_ch.addbutton.light.item.key";
	public final static String KEY_ADD_BUTTON_LIGHT_X = "com.altatix.remocon_ch.addbutton.light.x.key";
	public final static String KEY_ADD_BUTTON_LIGHT_Y = "com.altatix.remocon_ch.addbutton.light.y.key";
	
	public final static String KEY_ADD_BUTTON_AUDIO_ITEM = "com.altatix.remocon_ch.addbutton.audio.item.key";
	public final static String KEY_ADD_BUTTON_AUDIO_X = "com.altatix.remocon_ch.addbutton.audio.x.key";
	public final static String KEY_ADD_BUTTON_AUDIO_Y = "com.altatix.remocon_ch.addbutton.audio.y.key";
	
	public final static String KEY_ADD_BUTTON_DVD_ITEM = "com.altatix.remocon_ch.addbutton.dvd.item.key";
	public final static String KEY_ADD_BUTTON_DVD_X = "com.altatix.remocon_ch.addbutton.dvd.x.key";
	public final static String KEY_ADD_BUTTON_DVD_Y = "com.altatix.remocon_ch.addbutton.dvd.y.key";
	
	public final static String KEY_ADD_BUTTON_AIRCON_ITEM = "com.altatix.remocon_ch.addbutton.aircon.item.key";
	public final static String KEY_ADD_BUTTON_AIRCON_X = "com.altatix.remocon_ch.addbutton.aircon.x.key";
	public final static String KEY_ADD_BUTTON_AIRCON_Y = "com.altatix.remocon_ch.addbutton.aircon.y.key";
	
	public final static String KEY_ADD_BUTTON_ETC_ITEM = "com.altatix.remocon_ch.addbutton.etc.item.key";
	public final static String KEY_ADD_BUTTON_ETC_X = "com.altatix.remocon_ch.addbutton.etc.x.key";
	public final static String KEY_ADD_BUTTON_ETC_Y = "com.altatix.remocon_ch.addbutton.etc.y.key";
	//AddButton기능에 사용되는 Key들 종료
	
	
	public final static int LAMP_AREA_LIVING_ROOM 		= 1;
	/**
	 *  Living Room 에서 제공되는 장치 이름. 
	 */
	public final static String LAMP_AREA_LIVING_ROOM_NAMES 		 = "com.altatix.living_room_names";
	/**
	 * Each area has an int area code, a NAMES key under the com.altatix prefix, a COUNT key under
	 * com.altatix.lampcontroller.area, and for some areas a CURTAIN count key.
	 */
	public final static String LAMP_COUNT_AREA_LIVING_ROOM 		 = "com.altatix.lampcontroller.area.living_room";
	public final static String LAMP_COUNT_AREA_BED_ROOM 		 = "com.altatix.lampcontroller.area.bed_room";
	/**
	 *  Bedroom 에서 제공되는 장치 이름
	 */
	public final static int LAMP_AREA_BED_ROOM		= 2;
	public final static String LAMP_AREA_BED_ROOM_NAMES 		 = "com.altatix.area.bed_room_names";
	
	/**
	 * Six areas have a curtain count key: bedroom, inner room, study, kitchen, balcony and living
	 * room. Lobby and corridor have none.
	 */
	public final static String LAMP_COUNT_AREA_BEDROOM_CURTAIN = "com.altatix.lampcontroller.area.bedroom_curtain";
	
	/**
	 *  Inner Room 에서 제공되는 장치 이름
	 */
	public final static int LAMP_AREA_INNER_ROOM 		 = 3;
	public final static String LAMP_AREA_INNER_ROOM_NAMES 		 = "com.altatix.inner_room_names";
	public final static String LAMP_COUNT_AREA_INNER_ROOM 		 = "com.altatix.lampcontroller.area.inner_room";
	public final static String LAMP_COUNT_AREA_INNER_ROOM_CURTAIN 		 = "com.altatix.lampcontroller.area.inner_room_curtain";
	
	
	/**
	 *  KITCHEN 에서 제공되는 장치 이름
	 */
	public final static int LAMP_AREA_KITCHEN 		 = 5;
	public final static String LAMP_AREA_KITCHEN_NAMES 		 = "com.altatix.kitchen_names";
	public final static String LAMP_COUNT_AREA_KITCHEN		 = "com.altatix.lampcontroller.area.kitchen";
	public final static String LAMP_COUNT_AREA_KITCHEN_CURTAIN		 = "com.altatix.lampcontroller.area.kitchen_curtain";
	
	
	/**
	 *  LOBBY 에서 제공되는 장치 이름
	 */
	public final static int LAMP_AREA_LOBBY 		 = 6;
	public final static String LAMP_AREA_LOBBY_NAMES 		 = "com.altatix.lobby_names";
	
	public final static String LAMP_COUNT_AREA_LOBBY = "com.altatix.lampcontroller.area.lobby";

	/**
	 *  BALCONY 에서 제공되는 장치 이름
	 */
	public final static String LAMP_AREA_BALCONY_NAMES 		 = "com.altatix.balconny_names";
	public final static int LAMP_AREA_BALCONY 		 = 7;
	public final static String LAMP_COUNT_AREA_BALCONY= "com.altatix.lampcontroller.area.balconny";	
	public final static String LAMP_COUNT_AREA_BALCONY_CURTAIN= "com.altatix.lampcontroller.area.balconny_curtain";

	/**
	 *  CORRIDOR 에서 제공되는 장치 이름
	 */
	public final static String LAMP_AREA_CORRIDOR_NAMES 		 = "com.altatix..corridor_names";
	public final static int LAMP_AREA_CORRIDOR 		 = 8;
	public final static String LAMP_COUNT_AREA_CORRIDOR= "com.altatix.lampcontroller.area.corridor";
	
	/**
	 *  STUDY 에서 제공되는 장치 이름
	 */
	public final static int LAMP_AREA_STUDY 		 = 4;
	/**
	 * Study takes code 4, between inner room 3 and kitchen 5. With it the area codes run 1 to 8
	 * with no repeats, so a new area needs 9 or above to stay unique.
	 */
	public final static String LAMP_AREA_STUDY_NAMES 		 = "com.altatix.study_names";
	public final static String LAMP_COUNT_AREA_STUDY		 = "com.altatix.lampcontroller.area.study";
	public final static String LAMP_COUNT_AREA_STUDY_CURTAIN		 = "com.altatix.lampcontroller.area.study_curtain";
	
	/**
	 * The living room curtain key is declared apart from the other living room entries, but it
	 * uses the same com.altatix.lampcontroller.area prefix as the other curtain keys.
	 */
	public final static String LAMP_COUNT_AREA_LIVINGROOM_CURTAIN		 = "com.altatix.lampcontroller.area.livingroom_curtain";

}
