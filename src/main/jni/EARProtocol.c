/*
 * EARProtocol: builds the command blocks that RemoconManager frames and sends to the extender.
 * A block is DATA_CMD_SIZE bytes; RemoconManager.send copies it into bytes 9 to 15 of its frame.
 */
#include <jni.h>

#define DATA_CMD_SIZE    7     /* P.DATA_CMD_SIZE */
#define EAR_DEVICE_PMODE 0x50  /* P.EAR_DEVICE_PMODE: the block comes from the smartphone */

/*
 * Protocol code broadcast: the P-mode tag, then the six arguments in order, so the device
 * reads the mode, the device kind (light or curtain), its two device codes (lamp key for a
 * light) and its two command codes (room, then toggle or curtain command).
 */
JNIEXPORT jbyteArray JNICALL
Java_com_altatix_protocols_RemoconManager__1sendProtocoCode2(JNIEnv *env, jclass clazz,
        jbyte byPmodeDevice, jbyte byPmodeDevice2, jbyte byPmodeCode1, jbyte byPmodeCode2,
        jbyte byPmodeCode3, jbyte byPmodeCode4)
{
    jbyte block[DATA_CMD_SIZE] = {
        EAR_DEVICE_PMODE, byPmodeDevice, byPmodeDevice2,
        byPmodeCode1, byPmodeCode2, byPmodeCode3, byPmodeCode4
    };
    jbyteArray result = (*env)->NewByteArray(env, DATA_CMD_SIZE);

    if (result != NULL) {
        (*env)->SetByteArrayRegion(env, result, 0, DATA_CMD_SIZE, block);
    }
    return result;
}
