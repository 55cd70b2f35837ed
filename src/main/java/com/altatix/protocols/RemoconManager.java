/*
 * Builds command frames for a Bluetooth-connected remote-control device and turns its replies into
 * listener callbacks. The native methods from the EARProtocol library build each command payload.
 * send() puts the first seven bytes of that payload into a 17-byte frame with a checksum and
 * writes it through the inherited write(). Replies arrive in read(), which acknowledges each
 * non-empty chunk, cuts it into 7-byte records, classifies each record and posts callbacks on the
 * Handler. send(), read() and the static 5-second timer share the mTimeoutCheck gate. Learning
 * arguments saved by sendLearningDevice are handed back when the device reports an input.
 */
package com.altatix.protocols;

import static com.altatix.protocols.P.*;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.altatix.lampcontroller.common.I;

import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

public class RemoconManager extends BluetoothControl {
	
	private static final String TAG = "RemoconManager";
	private Context mContext = null;
	private Handler mHandler = null;
	static int seq = 0;
	
	private byte mGroup;
	/**
	 * mDevice, mKeyVal, mLearnCounter and mIsFirstInput hold the arguments of the last
	 * sendLearningDevice call; read() passes them back unchanged to onLearningReceived when a
	 * record reports a button input.
	 */
	private byte mDevice;
	private byte mKeyVal;
	private byte mLearnCounter;
	private boolean mIsFirstInput;
	
	/**
	 * This field is static, so all instances share it. Each EAR_RECV_SENDCODE_OK record overwrites
	 * it with the count read from bytes 2 and 3.
	 */
	public static int autoScanCount = 0;
	/**
	 * Only sendProtocoCode2, sendAutoScan and sendLearningDevice replace the listener, so replies
	 * are reported to whichever of these ran last.
	 */
	private OnApiResponseListener mListener;
	
	// 수신 결과 코드
	private static final byte EAR_RECV_UNKNOWN_MSG = -1;
	/**
	 * These are local result codes that read() gives to each received record and that showResponse
	 * logs; they are never written to the device.
	 */
	private static final byte EAR_RECV_ACK = 1;
	private static final byte EAR_RECV_NAK = 2;
	private static final byte EAR_RECV_SENDCODE_OK = 3;
	private static final byte EAR_RECV_INPUT_OK = 5;
	private static final byte EAR_RECV_TIME_OVER = 6;
	private static final byte EAR_RECV_VERSION = 7;
	private static final byte EAR_RECV_UNKNOWN_ERROR = 8;
	
	// 수신 결과 값
	private static final int EAR_RET_DEVICE_DISCONNECTED = -102;
	private static final int EAR_UPDATE_PROCESSING = 16;
	private static final int EAR_UPDATE_FINISH = 17;
	
	
	/**
	 * Callbacks are posted through mHandler, so they run on the handler's thread rather than the
	 * thread that called read().
	 */
	public interface OnApiResponseListener {
		void onResponseReceived(boolean isAck);
		void onLearningReceived(byte device, byte keyVal, byte learnCounter, boolean res);
	};

	

	static {  
		// Runs when the class is initialized, before any native method below can be called; if the
		// library is missing, the class fails to load.
		System.loadLibrary("EARProtocol");
	}  
	

	/**
	 * Each send* wrapper passes the returned array to send(), which uses only its first seven
	 * bytes; an array shorter than seven bytes makes System.arraycopy throw.
	 */
	public static native byte[] _sendProtocoCode(byte byPmodeDevice, byte byPmodeCode1, byte byPmodeCode2);	//protocol code boardcasting
	public static native byte _getHexVal(byte ucVal);
	public static native byte[] _sendIndexedCode(byte byPmodeDevice, byte ucIndexedDeviceCode);				//Indexed code(DEF code)
	public static native byte[] _sendCodeSearch(byte ucCommand, byte byPmodeDevice, byte byPcode1, int byPcode2);	//Code Search
	public static native byte[] _sendAutoScan(byte byPmodeDevice, byte bytCodeSearchRes,  byte byCode);				//AutoScan Request
	public static native byte[] _sendLearningDevice(byte byPmodeDevice, byte bytDevide, byte bytKeyCode, byte bytLearningCount, boolean bUserBtn);	//Learning Request
	public static native byte[] _sendLearningAddBtn(byte byPmodeDevice,byte bytKeyCode, byte bytLearningCount, boolean bUserBtn);	//User Button Add
	public static native byte[] _sendIndexedCodeDelete(byte byPmodeDevice, byte ucIndexedDeviceCode, byte ucUserBtn);				//Indexed code Delete(DEF code)
	public static native byte[] _sendVersion(byte byPmodeDevice, byte byPcode1, byte byPcode2);				//Version Get/Set
	public static native byte[] _sendEnd();																		//Device END Command
	public static native byte[] _sendUpdate(String filePath);													//FW Update
	public static native byte[] _sendCancel();																	//Cancel Command
	public static native int _accessoryDataReceived(byte[] ucBuffer);
	public static native byte[] _sendProtocoCode2(byte byPmodeDevice, byte byPmodeDevice2, byte byPmodeCode1, byte byPmodeCode2,  byte byPmodeCode3, byte byPmodeCode4);	//protocol code boardcasting
	
	
	
	

	public RemoconManager(Context context, Handler handler) {
		super(context, handler);
		
		mContext = context;
		mHandler = handler;
		
		// Field initializers run after super() and before this body, so this assignment overrides
		// the initializer's 0 and lets the first echo send through.
		mTimeoutCheck = 1;
	
	}


	/**
	 * TimeOut
	 */
	private int mTimeoutCheck = 0;
	
	/**
	 * Arms a single 5-second reply timeout. Clearing mTimeoutCheck blocks further echo sends until
	 * read() stores a non-zero length. If nothing arrives in time, the task resets receiveCount and
	 * lets echo sends through again.
	 * mTimeout is static, so arming it on one instance cancels any other instance's pending
	 * timeout.
	 */
	private void timeoutCheck() {
		// Cancelling first keeps at most one timeout pending, so a new send restarts the full
		// 5-second window.
		if(mTimeout != null) {
			mTimeout.cancel();
		}
		
		
		mTimeoutCheck = 0;
		mTimeout = new TimerTask() {
			
			@Override
			public void run() {
				// read() stores a non-zero length here when a reply arrives, which turns this task
				// into a no-op.
				if(mTimeoutCheck == 0)
				{
					receiveCount = 0;
					mTimeoutCheck = 1;
					try {
						mHandler.post(new Runnable() {
							
							@Override
							public void run() {
							}
						});
						
					} catch(Exception e) {
					}
				
				}
			}
		};
		
		// The shared timer was created with daemon set to true, so its thread does not keep the
		// process alive; the task fires once.
		mTimer.schedule(mTimeout, 5000);
		
	}
	
	/**
	 * @return -100: no packet, 0: not sent, 1: sent
	 */
	public int sendProtocoCode2(byte ucDevice, byte ucDataDC1, byte ucDataDC2, byte ucDataCM1, byte ucDataCM2, OnApiResponseListener listener) {
		mListener = listener;
		// The first native argument is fixed at 3 here, while most other wrappers pass 1; echo is
		// true, so the call returns 0 while a reply is still awaited.
		byte[] re = _sendProtocoCode2((byte) 3, ucDevice, ucDataDC1, ucDataDC2, ucDataCM1, ucDataCM2);
		
		return re == null ? -100 : send(re, re.length, true);
	}

	
	
	/**
	 * @return -100: no packet, 0: not sent, 1: sent
	 */
	public int sendIndexedCode(byte ucLearnCounter) {
		// echo is true, so like sendProtocoCode2 this is blocked while the reply gate is closed.
		byte[] re = _sendIndexedCode((byte) 1, ucLearnCounter);
		return re == null ? -100 : send(re, re.length, true);
	}

	
	/**
	 * @return -100: no packet, 0: not sent, 1: sent
	 */
	
	public int sendCodeSearch(byte ucCmd, byte ucDevice, int usDeviceCode) {
		// echo is false, so this bypasses the reply gate, but it still arms a new timeout and so
		// closes the gate for later echo sends.
		byte[] re = _sendCodeSearch(ucCmd, (byte) 1, ucDevice, usDeviceCode);
		return re == null ? -100 : send(re, re.length, false);
	}
	
	
	/**
	 * @return -100: no packet, 0: not sent, 1: sent
	 */
	public int sendAutoScan(byte ucDevice, byte ucCommand, OnApiResponseListener listener) {
		mListener = listener;
		byte[] re = _sendAutoScan((byte) 1, ucDevice, ucCommand);
		return re == null ? -100 : send(re, re.length, false);
	}
	
	
	
	/**
	 * @return -100: no packet, 0: not sent, 1: sent
	 */
	
	public int sendLearningDevice(byte ucDevice, byte ucKeyVal, byte ucLearnCounter, boolean isFirstInput, OnApiResponseListener listener) {
		
		mDevice = ucDevice;
		mKeyVal = ucKeyVal;
		mLearnCounter = ucLearnCounter;
		mIsFirstInput = isFirstInput;
		mListener = listener;
		byte[] re = _sendLearningDevice((byte) 1, ucDevice, ucKeyVal, ucLearnCounter, isFirstInput);
		return re == null ? -100 : send(re, re.length, false);
	}
	
	public int sendLearningAddBtn(byte ucBtnSeq, byte ucLearnCounter, boolean isFirstInput) {
		
		byte[] re = _sendLearningAddBtn((byte) 1, ucBtnSeq, ucLearnCounter, isFirstInput);
		return re == null ? -100 : send(re, re.length, false);
	}
	
	public int sendIndexedCodeDelete(byte ucBtnSeq, byte ucLearnCounter) {
		
		byte[] re = _sendIndexedCodeDelete((byte) 1, ucBtnSeq, ucLearnCounter);
		return re == null ? -100 : send(re, re.length, false);
	}
	
	public int sendVersion(byte ucCommand, byte ucYear, byte ucCounter) {
		// Unlike the other wrappers, this passes the caller's command as the first native argument
		// instead of a fixed device value.
		byte[] re = _sendVersion(ucCommand, ucYear, ucCounter);
		return re == null ? -100 : send(re, re.length, false);
		
	}

	
	public int sendEnd() {
		byte[] re = _sendEnd();
		return send(re, re.length, false);
	}

	public int sendCancel() {
		byte[] re = _sendCancel();
		return send(re, re.length, false);
	}
	
	public int sendUpdate(String filePath) {
		byte[] re = _sendUpdate(filePath);
		return re == null ? -100 : send(re, re.length, false);
	}
	
	/**
	 * The native byte is sign-extended to int, so 0xF0 comes back as -16.
	 */
	public int getHexVal(byte ucVal) {
		return _getHexVal(ucVal);
	}

	private static TimerTask mTimeout = null; // 5초 응답 타임아웃
	private static final Timer mTimer = new Timer(true);

	private int send(byte[] buf, int length, boolean echo) {
		
		int playOn = 0;
		
		// The gate only stops echo sends; any other send goes on and re-arms the timeout.
		if (mTimeoutCheck == 0 && echo)
			return playOn;

		// When the link is not connected, the method returns 0 without arming the timeout.
		if (getState() != STATE_CONNECTED) {		// 연결 상태가 아님
			return playOn;
		}
		
		//송신 부분 배열 초기화 
		byte[] sendBuf= new byte[17];
		
		// Frame layout: [0] 0xFF, [1] 0x55, [2] the count of bytes from index 4 to the end (4..16
		// gives 13), [4] the protocol version, [9..15] the payload and [16] the checksum; bytes 3
		// and 5..8 stay zero.
		sendBuf[0] = -1;				//for dummy Charactor
		
		sendBuf[1] = (byte)0x55;
		sendBuf[2] = (byte)0x0d;		//byte length
		
		sendBuf[4] = (byte)0x43;		//protocol version
  
		int checksum = 0;
		
		// An empty payload sends nothing and arms no timeout; the result is then 0.
		if (buf.length > 0) {
			// timer
			timeoutCheck();
			
			//CMD byte size만큼 badketCMD(7byte)에 Copy
			System.arraycopy(buf, 0, sendBuf, 9, 7);
			
			// checksum
			for(int i=2; i<=15; i++) { 
				// The checksum adds bytes 2 through 15 into byte 16 with byte overflow, so only
				// the low eight bits of the sum are kept.
				checksum =sendBuf[i];
				sendBuf[16] = (byte)(sendBuf[16] + checksum);
			}
			// This negates the sum so that bytes 2..16 add to zero mod 256; for an all-zero
			// payload the sum is 0x0d + 0x43 = 0x50 and the checksum is 0xB0.
			sendBuf[16] = (byte)(256 - sendBuf[16]); // 2's complement
			write(sendBuf, 17);
			
			for(int i=0; i< 17; i++) {
				Log.i(TAG, "send[" + i + "]=" + String.format("%02X", sendBuf[i]));
			}
			
			playOn = 1;
		}

		return playOn;
	}
	
	/**
	 * Writes a fixed 10-byte acknowledgement with the same framing: the length 6 counts bytes
	 * 4..9, and 0xB5 = 0x100 - (0x06 + 0x02 + 0x43).
	 */
	private int sendAutoAckSignal() {
		
		
		int playOn = 0;
		if (getState() != STATE_CONNECTED) {		// 연결 상태가 아님
			return playOn;
		}
		// Returns 1 once the link is connected, before write is called.
		playOn = 1;


		//송신 부분 배열 초기화 
		byte[] sendBuf= new byte[10];
		
		sendBuf[0] = -1;				//for dummy Charactor
		
		sendBuf[1] = (byte)0x55;
		sendBuf[2] = (byte)0x06;		//byte length
		
		sendBuf[4] = (byte)0x02;		//acc ack value
		sendBuf[8] = (byte)0x43;		//protocol version
		sendBuf[9] = (byte)0xB5;		//checksum

		write(sendBuf, 10);
		


		return playOn;
	}
	
	@Override
	public void read(byte[] bufChunk, int length) {
		
		Log.e(TAG, "receive data length= " + length);

		// Only non-empty chunks are acknowledged, and the acknowledgement goes out before any
		// record is parsed.
		if(length > 0 ) {
			sendAutoAckSignal();
		}
		
		// A non-zero length reopens the echo gate and turns the pending timeout into a no-op; a
		// zero length leaves echo sends blocked until that timeout fires.
		mTimeoutCheck = length;
		
		long nIndex =0;
		byte ucRet;
		// nPmodeStatus lives only for one read() call: it starts at NONE on every call and is
		// passed to showResponse for logging.
		long nPmodeStatus = EAR_STATUS_PMODE_NONE;
		
		while(true) {
			int nValue = 0;
			//length가 CMD 사이즈 보다 작으면 종료
			if( length - nIndex < DATA_CMD_SIZE ) {
				break;
			}
			
			// Records are taken in 7-byte steps; with a length of 16, bytes 0..6 and 7..13 are
			// parsed and the last two bytes are dropped.
			nIndex += DATA_CMD_SIZE;
			byte[] bufRecv = Arrays.copyOfRange(bufChunk, (int) (nIndex - DATA_CMD_SIZE), (int) nIndex);
			
			// Byte 1 of each record selects its kind: ACK, NAK, device error, phone mode, or
			// unknown.
			if(bufRecv[1] == EAR_RSP_DEVICE_CODE_ACK) {
				ucRet = EAR_RECV_ACK;
				mHandler.post(new Runnable() {
					
					@Override
					public void run() {
						try {
							// The try/catch means a null listener simply gets no callback instead
							// of failing on the handler thread.
							mListener.onResponseReceived(true);
						} catch(Exception e) {
							
						}
						
					}
				});
			} else if(bufRecv[1] == EAR_RSP_DEVICE_CODE_NAK) {
				ucRet = EAR_RECV_NAK;
				mHandler.post(new Runnable() {
					
					@Override
					public void run() {
						try {
							mListener.onResponseReceived(false);
						} catch(Exception e) {
							
						}
						
					}
				});
			}

			
			else if(bufRecv[1] == EAR_DEVICE_ERROR) {								//Device Index Error
				ucRet = EAR_RECV_UNKNOWN_ERROR;
				
			} else if(bufRecv[1] == EAR_DEVICE_PMODE) {				//Smart Phone Pmode	( case1: Protocol code )

				// Bytes 5 and 6 both equal to 0xFF mark this case; the listener gets zeros and
				// false in place of the saved learning arguments.
				if(bufRecv[5] == (byte)0xff && bufRecv[6] == (byte)0xff) {		//case1-1 : learning 취소, EAR_STATUS_PMODE_NONE
					
					ucRet = EAR_RECV_SENDCODE_OK;
					I.S.play(0);
					mHandler.post(new Runnable() {
						
						@Override
						public void run() {
							if (mListener != null)
								mListener.onLearningReceived((byte)0, (byte)0, (byte)0, false);
						}
					});
					
				} else if( bufRecv[3]==EAR_PMODE_RECV_INPUT &&			//case1-3 : 버전 정보 수신
							bufRecv[4]==EAR_CODE_PMODE_GET_VERSION
							) {
					ucRet = EAR_RECV_VERSION;
				} else if(bufRecv[3]==EAR_PMODE_RECV_INPUT) {				//case1-4 : 버튼 입력 받음, EAR_STATUS_PMODE_NONE
					ucRet = 	EAR_RECV_INPUT_OK;
					I.S.play(0);
					mHandler.post(new Runnable() {
						
						@Override
						public void run() {
							// The saved arguments are read when the runnable runs, so a
							// sendLearningDevice call made in between changes what the listener
							// receives.
							if (mListener != null)
								mListener.onLearningReceived(mDevice, mKeyVal, mLearnCounter, mIsFirstInput);
						}
					});
					
				} else if( bufRecv[3]==(byte)0 && 
						   bufRecv[4]==EAR_PMODE_INPUT_TIME_OVER) {							//case1-5 : Time Over 발생
					ucRet = EAR_RECV_TIME_OVER;
				} else {														//case1-6 : 알 수 없는 메시지
					ucRet = 	EAR_RECV_UNKNOWN_MSG;
				}
			
				
			} else {											//UNKNOWN case... 
				ucRet = EAR_RECV_UNKNOWN_MSG;
			}
			
			
			
			/////////////////////////////////////////////////////////////////////////////
			if(ucRet == EAR_RECV_SENDCODE_OK) {
				// Big-endian count from bytes 2 and 3; for example, 0x01 0x02 gives 258, and 0x01 0x90
				// gives 400.
				nValue = (bufRecv[2])<<8;
				nValue |= bufRecv[3] & 0xFF;
				autoScanCount = nValue;
			}
			
			else if(ucRet == EAR_RECV_VERSION) {
				// Byte 5 is read as two decimal digits packed four bits each and byte 6 is placed
				// below it; 0x23 and 0x05 give 23, then 23 << 8 | 5 = 5893.
				nValue = (byte)((((byte)((bufRecv[5]&~0x0F)>>4)*10)+(byte)((bufRecv[5]&0x0F))));
				nValue = (nValue << 8);
				nValue |= bufRecv[6];
			}  else if(ucRet == EAR_RECV_ACK || ucRet == EAR_RECV_NAK) {
				if(nPmodeStatus == EAR_STATUS_PMODE_UPDATE) {
					nValue = EAR_UPDATE_PROCESSING;
				} else if(nPmodeStatus == EAR_STATUS_PMODE_UPDATE_FINISH) {
					nValue = EAR_UPDATE_FINISH;
				}
				
			} else if(ucRet == EAR_RECV_UNKNOWN_ERROR) {
				// The 0xAE code maps to -102; any other code is passed on as the signed byte
				// value.
				if(bufRecv[2] == EAR_RSP_DEVICE_CODE_DISCONNECTED)		// device disconnect status 수신
					nValue = EAR_RET_DEVICE_DISCONNECTED;
				else
					nValue = bufRecv[2];
			}
			
			

			if(ucRet ==  EAR_RECV_ACK || ucRet ==  EAR_RECV_NAK) {
				if( nPmodeStatus ==  EAR_STATUS_PMODE_CODE_SEARCH ||
					nPmodeStatus ==  EAR_STATUS_PMODE_AUTO_SCAN ||
					nPmodeStatus ==  EAR_STATUS_PMODE_LEARNING ||
					nPmodeStatus ==  EAR_STATUS_PMODE_DELETE||
					nPmodeStatus ==  EAR_STATUS_PMODE_UPDATE_VERSION) {
					nPmodeStatus = EAR_STATUS_PMODE_NONE;
				} 
				else if(nPmodeStatus == EAR_STATUS_PMODE_UPDATE) {

					if(ucRet ==  EAR_RECV_NAK) {
						nPmodeStatus = EAR_STATUS_PMODE_NONE;			//NAK 
					}
				} else if(nPmodeStatus == EAR_STATUS_PMODE_UPDATE_FINISH) {	//UPDATE 완료
					nPmodeStatus = EAR_STATUS_PMODE_NONE;		
				}
			} else if(ucRet ==  EAR_RECV_UNKNOWN_ERROR) {
				nPmodeStatus = EAR_STATUS_PMODE_NONE;
			}
			
			
			// This runs once for every record, unknown ones included.
			showResponse(ucRet, nValue, nPmodeStatus);
		
		}
		
	}
	
	/**
	 * Logs the three values of one record; of all the cases, only ACK has a side effect, the call
	 * I.S.play(0).
	 */
	private void showResponse(byte ucRet, int nValue, long nPmodeStatus) {
		

		switch(ucRet) {
			case EAR_RECV_UNKNOWN_MSG : Log.d(TAG, "ucRet= EAR_RECV_UNKNOWN_MSG"); break;
			case EAR_RECV_ACK	 : 
				Log.d(TAG, "ucRet= EAR_RECV_ACK");
				I.S.play(0);
				break;
			case EAR_RECV_NAK : Log.d(TAG, "ucRet= EAR_RECV_NAK"); break;
			case EAR_RECV_SENDCODE_OK : Log.d(TAG, "ucRet= EAR_RECV_SENDCODE_OK"); break;
			case EAR_RECV_INPUT_OK : Log.d(TAG, "ucRet= EAR_RECV_INPUT_OK"); break;
			case EAR_RECV_TIME_OVER : Log.d(TAG, "ucRet= EAR_RECV_TIME_OVER"); break;
			case EAR_RECV_VERSION : Log.d(TAG, "ucRet= EAR_RECV_VERSION"); break;
			case EAR_RECV_UNKNOWN_ERROR : Log.d(TAG, "ucRet= EAR_RECV_UNKNOWN_ERROR"); break;
			
			default:  Log.d(TAG, "ucRet= " + ucRet);  break;
		}
			
		switch(nValue) {
			case EAR_RET_DEVICE_DISCONNECTED : Log.d(TAG, "nValue= EAR_RET_DEVICE_DISCONNECTED"); break;
			case EAR_UPDATE_PROCESSING 			: Log.d(TAG, "nValue= EAR_UPDATE_PROCESSING"); break;
			case EAR_UPDATE_FINISH 				: Log.d(TAG, "nValue= EAR_UPDATE_FINISH"); break;
			
			default:  Log.d(TAG, "nValue= " + nValue);  break;
		}
		
	
		// Java cannot switch on a long, so the status is cast back to byte to match the byte
		// constants; for example, 0x80 widened to -128 casts back to -128.
		switch((byte)nPmodeStatus) {
			case EAR_STATUS_PMODE_NONE							: Log.d(TAG, "nPmodeStatus= EAR_STATUS_PMODE_NONE"); break;
			default: Log.d(TAG, "nPmodeStatus= " + nPmodeStatus); break;
		}
	}
	

	


}
