/* Stand-in for the app's native library vshow-native (JNI side of com.pelvonor.chat.utils.NativeUtil, a Kotlin object).
 * checkSignature: always false, the APK-signature check refuses.
 * encryptionMap(map, mask, post): S = k1=v1&k2=v2&...&kn=vn (keys sorted by UTF-8 bytes, values as given, null -> "")
 *   + "#" + mask + "#" + (post ? "1" : "0"); returns the MD5 of S's UTF-8 bytes as 32 lowercase hex digits.
 *   RefactorLibrary passes the request params, the "uid" header ("0" when absent) and POST.
 * Build: gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux -o libvshow-native.so vshow_native.c */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#include <stdio.h>

static const uint32_t K[64] = {
    0xd76aa478, 0xe8c7b756, 0x242070db, 0xc1bdceee, 0xf57c0faf, 0x4787c62a, 0xa8304613, 0xfd469501,
    0x698098d8, 0x8b44f7af, 0xffff5bb1, 0x895cd7be, 0x6b901122, 0xfd987193, 0xa679438e, 0x49b40821,
    0xf61e2562, 0xc040b340, 0x265e5a51, 0xe9b6c7aa, 0xd62f105d, 0x02441453, 0xd8a1e681, 0xe7d3fbc8,
    0x21e1cde6, 0xc33707d6, 0xf4d50d87, 0x455a14ed, 0xa9e3e905, 0xfcefa3f8, 0x676f02d9, 0x8d2a4c8a,
    0xfffa3942, 0x8771f681, 0x6d9d6122, 0xfde5380c, 0xa4beea44, 0x4bdecfa9, 0xf6bb4b60, 0xbebfbc70,
    0x289b7ec6, 0xeaa127fa, 0xd4ef3085, 0x04881d05, 0xd9d4d039, 0xe6db99e5, 0x1fa27cf8, 0xc4ac5665,
    0xf4292244, 0x432aff97, 0xab9423a7, 0xfc93a039, 0x655b59c3, 0x8f0ccc92, 0xffeff47d, 0x85845dd1,
    0x6fa87e4f, 0xfe2ce6e0, 0xa3014314, 0x4e0811a1, 0xf7537e82, 0xbd3af235, 0x2ad7d2bb, 0xeb86d391};
static const int R[16] = {7, 12, 17, 22, 5, 9, 14, 20, 4, 11, 16, 23, 6, 10, 15, 21};

static void md5_hex(const unsigned char *msg, size_t len, char out[33]) {
    uint32_t h[4] = {0x67452301, 0xefcdab89, 0x98badcfe, 0x10325476};
    size_t n = ((len + 8) / 64 + 1) * 64;
    unsigned char *m = calloc(n, 1);
    memcpy(m, msg, len);
    m[len] = 0x80;
    for (int i = 0; i < 8; i++) m[n - 8 + i] = (unsigned char) ((uint64_t) len * 8 >> (8 * i));
    for (size_t off = 0; off < n; off += 64) {
        uint32_t w[16], a = h[0], b = h[1], c = h[2], d = h[3];
        for (int i = 0; i < 16; i++)
            w[i] = m[off + 4 * i] | m[off + 4 * i + 1] << 8 | m[off + 4 * i + 2] << 16 | (uint32_t) m[off + 4 * i + 3] << 24;
        for (int i = 0; i < 64; i++) {
            uint32_t f;
            int g;
            if (i < 16) f = (b & c) | (~b & d), g = i;
            else if (i < 32) f = (d & b) | (~d & c), g = (5 * i + 1) % 16;
            else if (i < 48) f = b ^ c ^ d, g = (3 * i + 5) % 16;
            else f = c ^ (b | ~d), g = 7 * i % 16;
            f += a + K[i] + w[g];
            int s = R[i / 16 * 4 + i % 4];
            a = d, d = c, c = b, b += f << s | f >> (32 - s);
        }
        h[0] += a, h[1] += b, h[2] += c, h[3] += d;
    }
    free(m);
    for (int i = 0; i < 16; i++) sprintf(out + 2 * i, "%02x", (h[i / 4] >> (8 * (i % 4))) & 0xff);
}

typedef struct { jbyte *k, *v; jsize kl, vl; } Entry;

/* UTF-8 bytes of String.valueOf(o); "" for null. */
static jbyte *utf8(JNIEnv *env, jobject o, jsize *len) {
    *len = 0;
    if (o == NULL) return calloc(1, 1);
    jstring s = (*env)->CallObjectMethod(env, o, (*env)->GetMethodID(env, (*env)->FindClass(env, "java/lang/Object"), "toString", "()Ljava/lang/String;"));
    jbyteArray a = (*env)->CallObjectMethod(env, s, (*env)->GetMethodID(env, (*env)->FindClass(env, "java/lang/String"), "getBytes", "(Ljava/lang/String;)[B"), (*env)->NewStringUTF(env, "UTF-8"));
    *len = (*env)->GetArrayLength(env, a);
    jbyte *b = malloc(*len + 1);
    (*env)->GetByteArrayRegion(env, a, 0, *len, b);
    return b;
}

static int cmp(const void *x, const void *y) {
    const Entry *a = x, *b = y;
    int c = memcmp(a->k, b->k, a->kl < b->kl ? a->kl : b->kl);
    return c ? c : a->kl - b->kl;
}

JNIEXPORT jboolean JNICALL Java_com_pelvonor_chat_utils_NativeUtil_checkSignature(JNIEnv *env, jobject thiz) {
    return JNI_FALSE;
}

JNIEXPORT jstring JNICALL Java_com_pelvonor_chat_utils_NativeUtil_encryptionMap(JNIEnv *env, jobject thiz, jobject map, jstring mask, jboolean post) {
    jclass mc = (*env)->FindClass(env, "java/util/Map");
    jobject set = (*env)->CallObjectMethod(env, map, (*env)->GetMethodID(env, mc, "keySet", "()Ljava/util/Set;"));
    jobjectArray keys = (*env)->CallObjectMethod(env, set, (*env)->GetMethodID(env, (*env)->FindClass(env, "java/util/Set"), "toArray", "()[Ljava/lang/Object;"));
    jmethodID get = (*env)->GetMethodID(env, mc, "get", "(Ljava/lang/Object;)Ljava/lang/Object;");
    jsize n = (*env)->GetArrayLength(env, keys), ml, total = 4;
    Entry *e = malloc(sizeof(Entry) * (n + 1));
    for (jsize i = 0; i < n; i++) {
        (*env)->PushLocalFrame(env, 16);
        jobject k = (*env)->GetObjectArrayElement(env, keys, i);
        e[i].k = utf8(env, k, &e[i].kl);
        e[i].v = utf8(env, (*env)->CallObjectMethod(env, map, get, k), &e[i].vl);
        total += e[i].kl + e[i].vl + 2;
        (*env)->PopLocalFrame(env, NULL);
    }
    qsort(e, n, sizeof(Entry), cmp);
    jbyte *m = utf8(env, mask, &ml);
    char *s = malloc(total + ml), *p = s;
    for (jsize i = 0; i < n; i++) {
        if (i) *p++ = '&';
        memcpy(p, e[i].k, e[i].kl), p += e[i].kl, *p++ = '=';
        memcpy(p, e[i].v, e[i].vl), p += e[i].vl;
        free(e[i].k), free(e[i].v);
    }
    *p++ = '#', memcpy(p, m, ml), p += ml, *p++ = '#', *p++ = post ? '1' : '0';
    char hex[33];
    md5_hex((unsigned char *) s, p - s, hex);
    free(e), free(m), free(s);
    return (*env)->NewStringUTF(env, hex);
}
