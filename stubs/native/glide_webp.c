/* Stand-in for the Glide WebP decoder's native library (libglide-webp), whose Android build can't load on the
 * JVM: WebpImage/WebpFrame's native methods, written from their Java callers, decoding with the system's libwebp. */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <webp/decode.h>
#include <webp/demux.h>

typedef struct { uint8_t *bytes; size_t size; WebPDemuxer *demux; int refs; } Image;
typedef struct { Image *image; const uint8_t *bytes; size_t size; int width, height; } Frame;

static void release(Image *image) {
    if (--image->refs > 0) return;
    WebPDemuxDelete(image->demux);
    free(image->bytes);
    free(image);
}

static jlong take(JNIEnv *env, jobject self) {
    jfieldID field = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, self), "mNativePtr", "J");
    jlong ptr = (*env)->GetLongField(env, self, field);
    (*env)->SetLongField(env, self, field, 0);
    return ptr;
}

JNIEXPORT jobject JNICALL Java_com_bumptech_glide_integration_webp_WebpImage_nativeCreateFromDirectByteBuffer(
        JNIEnv *env, jclass cls, jobject buffer) {
    Image *image = calloc(1, sizeof(Image));
    image->size = (size_t) (*env)->GetDirectBufferCapacity(env, buffer);
    image->bytes = malloc(image->size);
    memcpy(image->bytes, (*env)->GetDirectBufferAddress(env, buffer), image->size);
    WebPData data = {image->bytes, image->size};
    image->demux = WebPDemux(&data);
    image->refs = 1;
    if (image->demux == NULL) {
        release(image);
        (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/IllegalArgumentException"), "not a WebP image");
        return NULL;
    }
    int count = (int) WebPDemuxGetI(image->demux, WEBP_FF_FRAME_COUNT), total = 0;
    jintArray durations = (*env)->NewIntArray(env, count);
    WebPIterator iter;
    for (int i = 0; i < count && WebPDemuxGetFrame(image->demux, i + 1, &iter); i++) {
        (*env)->SetIntArrayRegion(env, durations, i, 1, &iter.duration);
        total += iter.duration;
        WebPDemuxReleaseIterator(&iter);
    }
    jmethodID init = (*env)->GetMethodID(env, cls, "<init>", "(JIIII[III)V");
    return (*env)->NewObject(env, cls, init, (jlong) (intptr_t) image,
            (jint) WebPDemuxGetI(image->demux, WEBP_FF_CANVAS_WIDTH), (jint) WebPDemuxGetI(image->demux, WEBP_FF_CANVAS_HEIGHT),
            count, total, durations, (jint) WebPDemuxGetI(image->demux, WEBP_FF_LOOP_COUNT),
            (jint) WebPDemuxGetI(image->demux, WEBP_FF_BACKGROUND_COLOR));
}

JNIEXPORT jobject JNICALL Java_com_bumptech_glide_integration_webp_WebpImage_nativeGetFrame(JNIEnv *env, jobject self, jint index) {
    jclass cls = (*env)->GetObjectClass(env, self);
    Image *image = (Image *) (intptr_t) (*env)->GetLongField(env, self, (*env)->GetFieldID(env, cls, "mNativePtr", "J"));
    WebPIterator iter;
    if (!WebPDemuxGetFrame(image->demux, index + 1, &iter)) {
        (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/IndexOutOfBoundsException"), "no such frame");
        return NULL;
    }
    Frame *frame = malloc(sizeof(Frame));
    *frame = (Frame) {image, iter.fragment.bytes, iter.fragment.size, iter.width, iter.height};
    image->refs++;
    jclass frameClass = (*env)->FindClass(env, "com/bumptech/glide/integration/webp/WebpFrame");
    jobject result = (*env)->NewObject(env, frameClass, (*env)->GetMethodID(env, frameClass, "<init>", "(JIIIIIZZ)V"),
            (jlong) (intptr_t) frame, iter.x_offset, iter.y_offset, iter.width, iter.height, iter.duration,
            (jboolean) (iter.blend_method == WEBP_MUX_BLEND), (jboolean) (iter.dispose_method == WEBP_MUX_DISPOSE_BACKGROUND));
    WebPDemuxReleaseIterator(&iter);
    return result;
}

JNIEXPORT jint JNICALL Java_com_bumptech_glide_integration_webp_WebpImage_nativeGetSizeInBytes(JNIEnv *env, jobject self) {
    jfieldID field = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, self), "mNativePtr", "J");
    Image *image = (Image *) (intptr_t) (*env)->GetLongField(env, self, field);
    return image == NULL ? 0 : (jint) image->size;
}

JNIEXPORT void JNICALL Java_com_bumptech_glide_integration_webp_WebpImage_nativeDispose(JNIEnv *env, jobject self) {
    Image *image = (Image *) (intptr_t) take(env, self);
    if (image != NULL) release(image);
}

JNIEXPORT void JNICALL Java_com_bumptech_glide_integration_webp_WebpImage_nativeFinalize(JNIEnv *env, jobject self) {
    Java_com_bumptech_glide_integration_webp_WebpImage_nativeDispose(env, self);
}

/* Decodes the frame, scaled to width x height, into the bitmap with Bitmap.setPixels (ARGB ints). */
JNIEXPORT void JNICALL Java_com_bumptech_glide_integration_webp_WebpFrame_nativeRenderFrame(
        JNIEnv *env, jobject self, jint width, jint height, jobject bitmap) {
    Frame *frame = (Frame *) (intptr_t) (*env)->GetLongField(env, self,
            (*env)->GetFieldID(env, (*env)->GetObjectClass(env, self), "mNativePtr", "J"));
    WebPDecoderConfig config;
    WebPInitDecoderConfig(&config);
    config.output.colorspace = MODE_BGRA;
    config.options.use_scaling = width != frame->width || height != frame->height;
    config.options.scaled_width = width;
    config.options.scaled_height = height;
    if (WebPDecode(frame->bytes, frame->size, &config) != VP8_STATUS_OK) {
        (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/IllegalStateException"), "frame doesn't decode");
        return;
    }
    jintArray pixels = (*env)->NewIntArray(env, width * height);
    (*env)->SetIntArrayRegion(env, pixels, 0, width * height, (const jint *) config.output.u.RGBA.rgba);
    WebPFreeDecBuffer(&config.output);
    jmethodID setPixels = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, bitmap), "setPixels", "([IIIIIII)V");
    (*env)->CallVoidMethod(env, bitmap, setPixels, pixels, 0, width, 0, 0, width, height);
}

JNIEXPORT void JNICALL Java_com_bumptech_glide_integration_webp_WebpFrame_nativeDispose(JNIEnv *env, jobject self) {
    Frame *frame = (Frame *) (intptr_t) take(env, self);
    if (frame == NULL) return;
    release(frame->image);
    free(frame);
}

JNIEXPORT void JNICALL Java_com_bumptech_glide_integration_webp_WebpFrame_nativeFinalize(JNIEnv *env, jobject self) {
    Java_com_bumptech_glide_integration_webp_WebpFrame_nativeDispose(env, self);
}
