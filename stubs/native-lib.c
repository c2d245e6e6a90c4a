/*
 * Stand-in for the app's native-lib, which hides AdConstant's ad unit and publisher ids. The real
 * strings are not shipped here, so every call returns an empty string.
 */
#include <jni.h>

static jstring empty(JNIEnv *env) { return (*env)->NewStringUTF(env, ""); }

JNIEXPORT jstring JNICALL Java_com_ixneno_thumbnail_maker_utils_AdConstant_strADBANNER(JNIEnv *env, jclass cls) { return empty(env); }
JNIEXPORT jstring JNICALL Java_com_ixneno_thumbnail_maker_utils_AdConstant_strADFULL(JNIEnv *env, jclass cls) { return empty(env); }
JNIEXPORT jstring JNICALL Java_com_ixneno_thumbnail_maker_utils_AdConstant_strPUBLISHERID(JNIEnv *env, jclass cls) { return empty(env); }
