package com.altatix.protocols;

/* application related definitions */
public class P {
	/**
	 * -1 has the same bit pattern as 0xFF, which EAR_CODE_PMODE_END and EAR_PMODE_RECV_UNKNOWN
	 * also use, so a raw 0xFF byte matches all three.
	 */
	public static final byte EAR_DEVICE_ERROR = -1;				//Device index error
	public static final byte EAR_DEVICE_TV = 0x54;				//기기종류 TV
	public static final byte EAR_DEVICE_AIRCON = 0x41;			//기기종류 에어컨
	public static final byte EAR_DEVICE_LIGHT = 0x4c;			//기기종류 조명
	public static final byte EAR_DEVICE_STB = 0x53;				//기기종류 STB
	public static final byte EAR_DEVICE_DVD = 0x44;				//기기종류 DVD
	public static final byte EAR_DEVICE_PMODE = 0x50;			//기기종류 스마트폰
	public static final byte EAR_DEVICE_INDEXED = 0x49;			//기기종류 INDEXED
	/**
	 * Shares the value 6 with EAR_PMODE_DEVICE_CODE_PREV and EAR_RSP_DEVICE_CODE_ACK; a bare 6
	 * cannot tell them apart.
	 */
	public static final byte EAR_PMODE_SEND_CODE = 6;			//PMODE 코드 송신
	
	public static final byte EAR_PMODE_DEVICE_CODE_STOP = 3;	//정지
	public static final byte EAR_PMODE_DEVICE_CODE_SAVE = 5;	//저장
	public static final byte EAR_PMODE_DEVICE_CODE_PREV = 6;	//이전
	public static final byte EAR_PMODE_DEVICE_CODE_NEXT = 7;	//다음
	public static final byte EAR_PMODE_DEVICE_CODE_GO = 8;		//실행
	
	public static final byte EAR_PMODE_DEVICE_CODE_1 = 0;		//1번째 DEF code
	public static final byte EAR_PMODE_DEVICE_CODE_2 = 1;		//2번째 DEF code
	public static final byte EAR_PMODE_DEVICE_CODE_CMD = 0; 	//동작 구분
		
	public static final byte EAR_INDEXED_DEVICE_CODE_1 = 0;		//Indexed DEF code(code0)
	public static final byte EAR_INDEXED_DEVICE_CODE_2 = 1;		//Indexed DEF code(code2)
	public static final byte EAR_PCODE_DEVICE_CODE_1 = 0;		//protocol code(code1)
	public static final byte EAR_PCODE_DEVICE_CODE_2 = 0;		//protocol code(code2)
	/**
	 * The receive parser compares byte 1 of an incoming block with ACK and NAK. 0xAE is compared
	 * with byte 2 when byte 1 holds the device error code.
	 */
	public static final byte EAR_RSP_DEVICE_CODE_ACK = 6;		//endpoint로부터 ACK rcv
	public static final byte EAR_RSP_DEVICE_CODE_NAK = 0x15;	//endpoint로부터 NAK rcv
	public static final byte EAR_RSP_DEVICE_CODE_DISCONNECTED = (byte)0xAE;	//device disconnected 에러코드
	
	public static final byte EAR_CODE_PMODE_CANCEL= 0x0;						//learning 취소 command
	public static final byte EAR_CODE_PMODE_END = (byte)0xFF;					//end command (PMODE_SEND_END)
	public static final byte EAR_CODE_PMODE_LEARNING_BASE = 0x20;				//learning Base
	public static final byte EAR_CODE_PMODE_LEARN_ADDBTN = 0x26;				//learning mode user button add command
	public static final byte EAR_CODE_PMODE_DELETE = 0x27;						//learning mode delete command
	public static final byte EAR_UICMD_LEARNNING = 0x20;                        //learning mode start command (apk에서)
	public static final byte EAR_CODE_PMODE_AUTOSCAN_BASE = 0x10;				//AutoScan mode : Autoscan base
	public static final byte EAR_CODE_PMODE_CODESEARCH_BASE = 0x30;				//Code Search mode : Code Search base
	public static final byte EAR_CODE_PMODE_CODESEARCH_SAVE = 0x00;				//Code Search mode : 수신기에 저장
	public static final byte EAR_CODE_PMODE_CODESEARCH_CONFIM = 0x01;			//Code Search mode : 수신기에 확인만
	public static final byte EAR_CODE_PMODE_UPDATE_START = (byte)0x51;			//FW update start command(Android to Product)
	public static final byte EAR_CODE_PMODE_UPDATE_DATA = (byte)0x52;			//FW update data command(Android to Product)
	public static final byte EAR_CODE_PMODE_UPDATE_FINISH= (byte)0x53;			//FW update finish command(Android to Product)
	public static final byte EAR_CODE_PMODE_VERSION_BASE = 0x40;				//FW version Base
	public static final byte EAR_CODE_PMODE_GET_VERSION = (byte)0x41;			//FW version Check(Product to Android)
	public static final byte EAR_CODE_PMODE_SET_VERSION = (byte)0x42;			//FW version Return(Android to Product)
	public static final byte EAR_CODE_PMODE_CM2 = 0;							//command code(code2)
	public static final byte EAR_CODE_PMODE_CM3 = 0;							//command code(code3)
	
	/**
	 * RECV_OK and RECV_NACK are both 0, so a comparison cannot tell them apart.
	 */
	public static final byte EAR_PMODE_RECV_OK = 0x0;							//PMODE_RECV_OK
	public static final byte EAR_PMODE_RECV_NACK = 0x0;						//Negative Ack Received from EP
	public static final byte EAR_PMODE_RECV_ACK = 0x01;						//Ack Received from EP
	public static final byte EAR_PMODE_RECV_UNKNOWN = (byte)0xFF;					//Unknown device received
	public static final byte EAR_PMODE_RECV_INPUT = 0x02;						//Endpoint input the button
	public static final byte EAR_PMODE_RECV_FAIL = 0x04;						//상대 기기가 해당코드를 갖고있지 않음.
	public static final byte EAR_PMODE_INPUT_TIME_OVER = (byte)0xFE;				//입력 없이 타임아웃 발생
	
	/**
	 * Status codes are a separate set from the command bases above. Code search uses 0x30 as both
	 * status and base, but auto scan is 0x40 as a status and 0x10 as a base.
	 */
	public static final byte EAR_STATUS_PMODE_NONE = 0x0;						//아무 상태가 아님. 아무 작업도 실행되지 않음.
	public static final byte EAR_STATUS_PMODE_CODE_SEARCH = 0x30;				//코드검색 상태
	public static final byte EAR_STATUS_PMODE_AUTO_SCAN = 0x40;					//자동검색 상태(Quick & Full scan mode)
	public static final byte EAR_STATUS_PMODE_LEARNING = 0x50;					//학습 상태
	public static final byte EAR_STATUS_PMODE_DELETE = 0x60;					//코드가 지워진상태: device index가 사라졌을 때
	public static final byte EAR_STATUS_PMODE_VERSION = 0x70;					//버전 정보 요청
	
	public static final byte EAR_DEF_DCODE_CM2 = 0;								//device code(code2)
	public static final byte EAR_DEF_DCODE_CM3 = 0;								//device code(code3)

	/**
	 * These three are negative as bytes (-128, -127, -126). The parser holds status in a long and
	 * casts it back to byte before switching on it.
	 */
	public static final byte EAR_STATUS_PMODE_UPDATE = (byte)0x80;				//FW update 시작			
	public static final byte EAR_STATUS_PMODE_UPDATE_FINISH = (byte)0x81;		//FW update 완료
	public static final byte EAR_STATUS_PMODE_UPDATE_VERSION = (byte)0x82;		//FW Version 전송

	/**
	 * The three line sizes step up by 4 bytes each: 128, 132, 136.
	 */
	public static final int DATA_UPDATE_0_NL_SIZE = 128;						//첫번째 Update 데이터 라인 사이즈 				
	public static final int DATA_UPDATE_1_NL_SIZE = 132;						//두번째 Update 데이터 라인 사이즈
	public static final int DATA_UPDATE_2_NL_SIZE = 136;						//세번째 Update 데이터 라인 사이즈
	public static final int DATA_UPDATE_READ_SIZE= 32;							//FW Update시 파일 읽어오는 사이즈 
	public static final int DATA_UPDATE_SIZE= 72;								//FW Update 데이터 사이즈	
	/**
	 * The receive loop walks incoming data in steps of this size, and send() copies exactly this
	 * many command bytes into each frame, so both depend on it.
	 */
	public static final int DATA_CMD_SIZE= 7;									//CMD 영역 사이즈	
}
