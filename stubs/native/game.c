/* Stand-in for the game's native library (the Cocos2d-x game itself is not rebuilt). */
#include <jni.h>

/* Where the game grants the video reward. */
JNIEXPORT void JNICALL
Java_com_zentafen_three_fruitflow_free_LongLongAdSDK_videoOK(JNIEnv *env, jclass cls) {
}
