/* Stand-in of the Mono (Xamarin.Android) runtime's native side: binds a peer's native methods with
 * RegisterNatives to mono.android.Runtime.dispatch, one function per parameter shape. */
#include <jni.h>

static jclass runtime;
static jmethodID dispatch;

static jobject call(JNIEnv *env, jobject self, jsize count, const jobject *values) {
    jobjectArray args = (*env)->NewObjectArray(env, count, (*env)->FindClass(env, "java/lang/Object"), NULL);
    for (jsize i = 0; i < count; i++) {
        (*env)->SetObjectArrayElement(env, args, i, values[i]);
    }
    return (*env)->CallStaticObjectMethod(env, runtime, dispatch, self, args);
}

static jobject box(JNIEnv *env, jint value) {
    jclass integer = (*env)->FindClass(env, "java/lang/Integer");
    return (*env)->CallStaticObjectMethod(env, integer,
            (*env)->GetStaticMethodID(env, integer, "valueOf", "(I)Ljava/lang/Integer;"), value);
}

static void v(JNIEnv *env, jobject self) {
    call(env, self, 0, NULL);
}

static void lv(JNIEnv *env, jobject self, jobject a) {
    call(env, self, 1, &a);
}

static void llv(JNIEnv *env, jobject self, jobject a, jobject b) {
    call(env, self, 2, (jobject[]) {a, b});
}

static void iilv(JNIEnv *env, jobject self, jint a, jint b, jobject c) {
    call(env, self, 3, (jobject[]) {box(env, a), box(env, b), c});
}

static jboolean llz(JNIEnv *env, jobject self, jobject a, jobject b) {
    jobject result = call(env, self, 2, (jobject[]) {a, b});
    if (result == NULL) {
        return JNI_FALSE;
    }
    jclass boolean = (*env)->FindClass(env, "java/lang/Boolean");
    return (*env)->CallBooleanMethod(env, result, (*env)->GetMethodID(env, boolean, "booleanValue", "()Z"));
}

/* The shapes in the order of Runtime.SHAPES */
static void *const functions[] = {v, lv, llv, iilv, llz};

JNIEXPORT void JNICALL Java_mono_android_Runtime_bind(JNIEnv *env, jclass cls, jclass type, jstring name,
        jstring signature, jint shape) {
    if (dispatch == NULL) {
        runtime = (*env)->NewGlobalRef(env, cls);
        dispatch = (*env)->GetStaticMethodID(env, cls, "dispatch",
                "(Ljava/lang/Object;[Ljava/lang/Object;)Ljava/lang/Object;");
    }
    const char *n = (*env)->GetStringUTFChars(env, name, NULL);
    const char *s = (*env)->GetStringUTFChars(env, signature, NULL);
    JNINativeMethod method = {(char *) n, (char *) s, functions[shape]};
    (*env)->RegisterNatives(env, type, &method, 1);
    (*env)->ReleaseStringUTFChars(env, name, n);
    (*env)->ReleaseStringUTFChars(env, signature, s);
}
