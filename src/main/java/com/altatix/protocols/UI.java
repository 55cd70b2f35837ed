/*
 * Holds only constants for a byte-oriented device protocol, with no methods or state. Integer
 * results come first: one is success, zero is a plain negative outcome, and -100 to -105 are
 * errors. Byte groups follow: received-message and update-progress codes, user-interface command
 * IDs, device kinds, user-group and add-button ranges, and per-device command codes. Most groups
 * restart their numbering at 0x01, so the same byte means different things in different groups. A
 * byte can only be read once its group, and often its device kind and variant (CM1, CM2, DC2), is
 * known.
 */
package com.altatix.protocols;

public class UI {

    /**
     * OK is 1 and NOK is 0, while every error code below is negative. A caller can therefore test
     * result < 0 to tell an error from an ordinary yes/no answer.
     */
    public static final int EAR_RET_OK = 0x01;
    public static final int EAR_RET_NOK = 0x00;
    public static final int EAR_RET_ERROR_INVALIE_PARAM = -100; //잘못된 파라미터 사용. 상황에 맞는 파라미터를 보내야함.
    public static final int EAR_RET_INVALID_DATA_LENGTH = -101; // 잘못된 배열 크기
    public static final int EAR_RET_DEVICE_DISCONNECTED = -102; // 장비 오작동(비연결 혹은 오조작)
    public static final int EAR_RET_FILE_OPEN_ERROR = -103; // 파일 오픈 오류
    public static final int EAR_RET_INVALID_UPDATE_STATUS = -104; // Update 상태 오류.
    public static final int EAR_RET_INTERNAL_ERROR = -105; // 내부 오류

    /**
     * Java bytes range from -128 to 127, so the cast stores 0xFF as -1. Comparing a received byte
     * against this constant works directly, but comparing it against the int literal 0xFF (255)
     * needs the byte masked with 0xFF first.
     */
    public static final byte EAR_RECV_UNKNOWN_MSG = (byte) 0xFF;
    public static final byte EAR_RECV_ACK = (byte) 0x01;
    public static final byte EAR_RECV_NAK = (byte) 0x02;
    public static final byte EAR_RECV_SENDCODE_OK = (byte) 0x03;
    public static final byte EAR_RECV_SENDCODE_NOK = (byte) 0x04;
    public static final byte EAR_RECV_INPUT_OK = (byte) 0x05;
    public static final byte EAR_RECV_TIME_OVER = (byte) 0x06;
    public static final byte EAR_RECV_VERSION = (byte) 0x07;
    public static final byte EAR_RECV_UNKNOWN_ERROR = (byte) 0x08;
    /**
     * The update-progress codes sit at 0x10 and 0x11, above the 0x01 to 0x08 receive codes, so
     * both kinds can share one byte space without clashing.
     */
    public static final byte EAR_UPDATE_PROCESSING = (byte) 0x10;
    public static final byte EAR_UPDATE_FINISH = (byte) 0x11;

    /* User Interface Command ID에 대한 Value */
    public static final byte EAR_UICMD_VERSION_GET = 0x01;
    /**
     * GET and SET use 0x01 and 0x02, the same values as AUTOSCAN_START and AUTOSCAN_STOP below.
     * The command byte alone cannot tell these apart; the command category must travel with it.
     */
    public static final byte EAR_UICMD_VERSION_SET = 0x02;

    /**
     * The auto-scan commands run without gaps from 0x01 to 0x09.
     */
    public static final byte EAR_UICMD_AUTOSCAN_START = 0x01;
    public static final byte EAR_UICMD_AUTOSCAN_STOP = 0x02;
    public static final byte EAR_UICMD_AUTOSCAN_POWER = 0x03;
    public static final byte EAR_UICMD_AUTOSCAN_KEY1 = 0x04;
    public static final byte EAR_UICMD_AUTOSCAN_KEY2 = 0x05;
    public static final byte EAR_UICMD_AUTOSCAN_SAVE = 0x06;
    public static final byte EAR_UICMD_AUTOSCAN_PREV = 0x07;
    public static final byte EAR_UICMD_AUTOSCAN_NEXT = 0x08;
    public static final byte EAR_UICMD_AUTOSCAN_GO = 0x09;

    /**
     * The code-search commands start at 0x11, clear of the 0x01 to 0x09 auto-scan values.
     */
    public static final byte EAR_UICMD_CODESEARCH_SAVE = 0x11;
    public static final byte EAR_UICMD_CODESEARCH_CONFIRM = 0x12;

    /**
     * The device kinds run from 0x01 to 0x08. The command tables further down each restart at
     * small values, so a command such as 0x01 means STB power, TV power, audio mute or DVD
     * power-on depending on the device kind sent with it.
     */
    public static final byte EAR_UI_DEVICE_STB = 0x01;
    public static final byte EAR_UI_DEVICE_TV = 0x02;
    public static final byte EAR_UI_DEVICE_AUDIO = 0x03;
    public static final byte EAR_UI_DEVICE_DVD = 0x04;
    public static final byte EAR_UI_DEVICE_LIGHT = 0x05;
    public static final byte EAR_UI_DEVICE_CURTAIN = 0x06;
    public static final byte EAR_UI_DEVICE_AIRCON = 0x07;
    public static final byte EAR_UI_DEVICE_ETC = 0x08;
    public static final byte EAR_UI_DEVICE_ADDBTN = 0x06;

    //UserGroup Interface 관련.
    public static final byte EAR_USER_GROUP_1 = 0x01;
    public static final byte EAR_USER_GROUP_2 = 0x02;
    public static final byte EAR_USER_GROUP_3 = 0x03;
    public static final byte EAR_USER_GROUP_4 = 0x04;
    public static final byte EAR_USER_GROUP_5 = 0x05;
    /**
     * MIN and MAX alias groups 1 and 5, so a check MIN <= g <= MAX accepts exactly the five groups
     * 1 through 5.
     */
    public static final byte EAR_USER_GROUP_MIN = EAR_USER_GROUP_1;
    public static final byte EAR_USER_GROUP_MAX = EAR_USER_GROUP_5;

    /**
     * 0x96 is 150, which is above the byte maximum of 127, so the cast stores -106. A range check
     * against these bounds has to mask both sides with 0xFF to cover 1 through 150; a signed
     * comparison would accept no value at all.
     */
    public static final byte EAR_CODE_ADD_BUTTON_MIN = (byte)0x01;
    public static final byte EAR_CODE_ADD_BUTTON_MAX = (byte)0x96;


    /* STB Command */
    public static final byte EAR_DCODE_STB_POWER = (byte)0x01;	// STB Device 고유번호 1
    public static final byte EAR_DCODE_STB_CHUP = (byte)0x02;
    public static final byte EAR_DCODE_STB_CHDOWN = (byte)0x03;
    public static final byte EAR_DCODE_STB_VOLUP = (byte)0x04;
    public static final byte EAR_DCODE_STB_MUTE = (byte)0x0A;
    public static final byte EAR_DCODE_STB_VOLDOWN = (byte)0x07;
    public static final byte EAR_DCODE_STB_MENU = (byte)0x0B;
    public static final byte EAR_DCODE_STB_PAGE1 = (byte)0x14;
    public static final byte EAR_DCODE_STB_PAGE2 = (byte)0x15;
    public static final byte EAR_DCODE_STB_DAY1 = (byte)0x16;
    public static final byte EAR_DCODE_STB_DAY2 = (byte)0x17;
    public static final byte EAR_DCODE_STB_INFO = (byte)0x0C;
    public static final byte EAR_DCODE_STB_EXIT = (byte)0x0E;
    public static final byte EAR_DCODE_STB_GUIDE = (byte)0x0D;
    public static final byte EAR_DCODE_STB_OK = (byte)0x0F;
    public static final byte EAR_DCODE_STB_LEFT = (byte)0x10;
    public static final byte EAR_DCODE_STB_UP = (byte)0x12;
    public static final byte EAR_DCODE_STB_RIGHT = (byte)0x11;
    public static final byte EAR_DCODE_STB_DOWN = (byte)0x13;
    public static final byte EAR_DCODE_STB_KEY9 = (byte)0x24;
    public static final byte EAR_DCODE_STB_KEY0 = (byte)0x25;
    public static final byte EAR_DCODE_STB_A = (byte)0x18;
    public static final byte EAR_DCODE_STB_B = (byte)0x19;
    public static final byte EAR_DCODE_STB_C = (byte)0x1A;
    public static final byte EAR_DCODE_STB_D = (byte)0x1B;
    public static final byte EAR_DCODE_STB_KEY1 = (byte)0x1C;
    public static final byte EAR_DCODE_STB_KEY2 = (byte)0x1D;
    public static final byte EAR_DCODE_STB_KEY3 = (byte)0x1E;
    public static final byte EAR_DCODE_STB_KEY4 = (byte)0x1F;
    public static final byte EAR_DCODE_STB_KEY5 = (byte)0x20;
    public static final byte EAR_DCODE_STB_KEY6 = (byte)0x21;
    public static final byte EAR_DCODE_STB_KEY7 = (byte)0x22;
    public static final byte EAR_DCODE_STB_KEY8 = (byte)0x23;
    public static final byte EAR_DCODE_STB_KEY100 = (byte)0x26;
    public static final byte EAR_DCODE_STB_LASTCH = (byte)0x27;
    public static final byte EAR_DCODE_STB_REPLAY = (byte)0x28;
    public static final byte EAR_DCODE_STB_LIST = (byte)0x29;
    public static final byte EAR_DCODE_STB_LIVE = (byte)0x2A;
    public static final byte EAR_DCODE_STB_REWIND = (byte)0x2B;
    public static final byte EAR_DCODE_STB_FWD = (byte)0x2D;
    public static final byte EAR_DCODE_STB_PLAY = (byte)0x2C;
    public static final byte EAR_DCODE_STB_STOP = (byte)0x2E;
    public static final byte EAR_DCODE_STB_PAUSE = (byte)0x2F;
    public static final byte EAR_DCODE_STB_REC = (byte)0x30;	// STB Device 고유번호 48

    /* TV Command */
    public static final byte EAR_DCODE_TV_POWER = (byte)0x01;	// TV Device 고유번호 1
    public static final byte EAR_DCODE_TV_CHUP = (byte)0x03;
    public static final byte EAR_DCODE_TV_CHDOWN = (byte)0x04;
    public static final byte EAR_DCODE_TV_MUTE = (byte)0x05;
    public static final byte EAR_DCODE_TV_VOLUP = (byte)0x06;
    public static final byte EAR_DCODE_TV_VODDOWN = (byte)0x09;
    public static final byte EAR_DCODE_TV_AVINPUT = (byte)0x19;
    public static final byte EAR_DCODE_TV_LASTCH = (byte)0x1A;
    public static final byte EAR_DCODE_TV_KEY1 = (byte)0x2C;
    public static final byte EAR_DCODE_TV_KEY2 = (byte)0x2D;
    public static final byte EAR_DCODE_TV_KEY3 = (byte)0x2E;
    public static final byte EAR_DCODE_TV_KEY4 = (byte)0x2F;
    public static final byte EAR_DCODE_TV_KEY5 = (byte)0x30;
    public static final byte EAR_DCODE_TV_KEY6 = (byte)0x31;
    public static final byte EAR_DCODE_TV_KEY7 = (byte)0x32;
    public static final byte EAR_DCODE_TV_KEY8 = (byte)0x33;
    public static final byte EAR_DCODE_TV_KEY9 = (byte)0x34;
    public static final byte EAR_DCODE_TV_KEY0 = (byte)0x35;
    public static final byte EAR_DCODE_TV_KEY100 = (byte)0x36;
    public static final byte EAR_DCODE_TV_MENU = (byte)0x37;
    public static final byte EAR_DCODE_TV_INFO = (byte)0x38;
    public static final byte EAR_DCODE_TV_EXIT = (byte)0x39;
    public static final byte EAR_DCODE_TV_SLEEP = (byte)0x3A;
    public static final byte EAR_DCODE_TV_FAV = (byte)0x3B;
    public static final byte EAR_DCODE_TV_PIP = (byte)0x3C;	// TV Device 고유번호 60

    /* Audio Command */
    public static final byte EAR_CODE_AUDIO_MUTE = (byte)0x01;	// Audio Device 고유번호 1
    public static final byte EAR_CODE_AUDIO_CHUP = (byte)0x02;
    public static final byte EAR_CODE_AUDIO_CHDOWN = (byte)0x03;
    public static final byte EAR_CODE_AUDIO_VOLUP = (byte)0x04;
    public static final byte EAR_CODE_AUDIO_VOLDOWN = (byte)0x05;
    public static final byte EAR_CODE_AUDIO_REC = (byte)0x06;
    public static final byte EAR_CODE_AUDIO_PAUSE = (byte)0x08;
    public static final byte EAR_CODE_AUDIO_REW = (byte)0x09;
    public static final byte EAR_CODE_AUDIO_PLAY = (byte)0x0A;
    public static final byte EAR_CODE_AUDIO_STOP = (byte)0x0B;
    public static final byte EAR_CODE_AUDIO_FWD = (byte)0x0C;
    public static final byte EAR_CODE_AUDIO_POWER = (byte)0x0D;	// Audio Device 고유번호 13

    /* DVD Command */
    public static final byte EAR_CODE_DVD_POWER_ON = (byte)0x01;	// DVD Device 고유번호 1
    public static final byte EAR_CODE_DVD_POWER_OFF = (byte)0x02;
    public static final byte EAR_CODE_DVD_PLAY = (byte)0x03;
    public static final byte EAR_CODE_DVD_PAUSE = (byte)0x04;
    public static final byte EAR_CODE_DVD_STOP = (byte)0x05;
    public static final byte EAR_CODE_DVD_FWD = (byte)0x06;
    public static final byte EAR_CODE_DVD_REV = (byte)0x07;
    public static final byte EAR_CODE_DVD_OPEN = (byte)0x08;
    public static final byte EAR_CODE_DVD_REC = (byte)0x09;
    public static final byte EAR_CODE_DVD_PREV = (byte)0x0A;
    public static final byte EAR_CODE_DVD_NEXT = (byte)0x0B;
    public static final byte EAR_CODE_DVD_LANG = (byte)0x0C;
    public static final byte EAR_CODE_DVD_SUBTITLE = (byte)0x0D;
    public static final byte EAR_CODE_DVD_MENU = (byte)0x0E;
    public static final byte EAR_CODE_DVD_SETUP = (byte)0x0F;
    public static final byte EAR_CODE_DVD_OK = (byte)0x10;
    public static final byte EAR_CODE_DVD_LEFT = (byte)0x11;
    public static final byte EAR_CODE_DVD_RIGHT = (byte)0x12;
    public static final byte EAR_CODE_DVD_UP = (byte)0x13;
    public static final byte EAR_CODE_DVD_DOWN = (byte)0x14;	// DVD Device 고유번호 20

    /* Light Command */
    public static final byte EAR_CODE_CM1_LIGHT_BEDROOM = (byte)0x01;
    public static final byte EAR_CODE_CM1_LIGHT_INNER_ROOM = (byte)0x02;
    public static final byte EAR_CODE_CM1_LIGHT_KITCHEN = (byte)0x03;
    public static final byte EAR_CODE_CM1_LIGHT_LIVING_ROOM = (byte)0x04;
    public static final byte EAR_CODE_CM1_LIGHT_STUDY = (byte)0x05;
    public static final byte EAR_CODE_CM1_LIGHT_LOBBY = (byte)0x06;
    public static final byte EAR_CODE_CM1_LIGHT_BALCONY = (byte)0x07;
    public static final byte EAR_CODE_CM1_LIGHT_CORRIDOR = (byte)0x08;

    /* dc2 devitce Light Command */
    public static final byte EAR_CODE_DC2_LIGHT_LAMP_1 = (byte)0x01;
    public static final byte EAR_CODE_DC2_LIGHT_LAMP_2 = (byte)0x02;
    public static final byte EAR_CODE_DC2_LIGHT_LAMP_3 = (byte)0x03;
    public static final byte EAR_CODE_DC2_LIGHT_LAMP_4 = (byte)0x04;
    public static final byte EAR_CODE_DC2_LIGHT_LAMP_5 = (byte)0x05;
    public static final byte EAR_CODE_DC2_LIGHT_LAMP_6 = (byte)0x06;
    public static final byte EAR_CODE_DC2_LIGHT_LAMP_7 = (byte)0x07;
    public static final byte EAR_CODE_DC2_LIGHT_LAMP_8 = (byte)0x08;
    public static final byte EAR_CODE_DC2_LIGHT_LAMP_9 = (byte)0x09;
    public static final byte EAR_CODE_DC2_LIGHT_LAMP_10 = (byte)0x0A;
    public static final byte EAR_CODE_DC2_LIGHT_LAMP_11 = (byte)0x0B;
    public static final byte EAR_CODE_DC2_LIGHT_LAMP_12 = (byte)0x0C;
    public static final byte EAR_CODE_DC2_LIGHT_LAMP_13 = (byte)0x0D;
    public static final byte EAR_CODE_DC2_LIGHT_LAMP_14 = (byte)0x0E;
    public static final byte EAR_CODE_DC2_LIGHT_LAMP_15 = (byte)0x0F;
    public static final byte EAR_CODE_DC2_LIGHT_LAMP_ALL = (byte)0xA0;

    /* CM2 Device Light Command */
    public static final byte EAR_CODE_CM2_LIGHT_LAMP_TOGGLE = (byte)0x01;

    /* Curtain Command */
    public static final byte EAR_CODE_CM1_CURTAIN_BEDROOM = (byte)0x01;
    public static final byte EAR_CODE_CM1_CURTAIN_INNER_ROOM = (byte)0x02;
    public static final byte EAR_CODE_CM1_CURTAIN_KITCHEN = (byte)0x03;
    public static final byte EAR_CODE_CM1_CURTAIN_LIVING_ROOM = (byte)0x04;
    public static final byte EAR_CODE_CM1_CURTAIN_STUDY_ROOM = (byte)0x05;
    /**
     * The CM2 curtain actions 0x01 to 0x03 collide with the CM1 curtain room codes, so the device
     * variant decides whether 0x01 means "open" or "bedroom".
     */
    public static final byte EAR_CODE_CM2_CURTAIN_OPEN = (byte)0x01;
    public static final byte EAR_CODE_CM2_CURTAIN_CLOSE = (byte)0x02;
    public static final byte EAR_CODE_CM2_CURTAIN_STOP = (byte)0x03;

    /* Air-Conditional Command */
    public static final byte EAR_CODE_AIR_POWER_ON = (byte)0x01;
    public static final byte EAR_CODE_AIR_POWER_OFF = (byte)0x02;
    public static final byte EAR_CODE_AIR_TEMP_UP = (byte)0x03;
    public static final byte EAR_CODE_AIR_TEMP_DOWN = (byte)0x04;
    public static final byte EAR_CODE_AIR_WIND_UP = (byte)0x05;
    public static final byte EAR_CODE_AIR_WIND_DOWN = (byte)0x06;
    public static final byte EAR_CODE_AIR_DRIVE_MODE = (byte)0x08;
    public static final byte EAR_CODE_AIR_POWER_SAVE = (byte)0x09;
    public static final byte EAR_CODE_AIR_POWER_MODE = (byte)0x0A;
    public static final byte EAR_CODE_AIR_WIND_VERTICAL = (byte)0x0B;
    public static final byte EAR_CODE_AIR_WIND_HORIZONTAL = (byte)0x0C;
    public static final byte EAR_CODE_AIR_OFF_RESERVE = (byte)0x0D;
    public static final byte EAR_CODE_AIR_SET_CANCEL = (byte)0x0E;
}
