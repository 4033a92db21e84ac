/*
 * Decodes the resources of every sticker item in time-limited slices, then sends native code the
 * sticker count, each sticker's layout and each frame's rectangle through NativeBridge under codes
 * 1201, 1202 and 1203. A TaskQueue drives it by calling processFrames until isDone is true. The
 * loader's current key is checked on entry and again under the loader lock, so a task whose key
 * was replaced stops without sending. Callers construct it and then call start to enqueue it.
 */
package com.brivivo.wutasdk.sticker;

import com.brivivo.wutasdk.ResourceCache;
import com.brivivo.wutasdk.ResourceInfo;
import com.brivivo.wutasdk.jni.NativeBridge;
import com.brivivo.wutasdk.task.TaskQueue;
import com.brivivo.wutasdk.task.TaskRunner;

import java.util.ArrayDeque;
import java.util.Deque;

final class StickerTask extends TaskRunner.Task {

    /**
     * Holds one decoder per sticker item, in item order; processFrames drains it and cancel
     * releases what remains.
     */
    private final Deque<FrameDecoder> pendingFrames = new ArrayDeque<>();
    private boolean done = false;
    private TaskQueue owner;
    String argKey;
    StickerInfo info;

    StickerTask(TaskQueue queue, String key, StickerInfo stickerInfo) {
        this.owner = queue;
        this.argKey = key;
        // This runs before start adds the task. Because equals matches any StickerTask, a queue
        // that removes by equals drops an older sticker task here.
        owner.remove(this);

        info = stickerInfo;
        done = false;
        int stickerSize = stickerInfo.items.size();
        for (int index = 0; index < stickerSize; index++) {
            StickerItem sticker = stickerInfo.items.get(index);
            pendingFrames.addLast(new FrameDecoder(sticker.resKey));
        }
    }

    @Override
    public final void processFrames(int timeBudgetMs) {
        synchronized (this) {
            // Marking done here lets isDone report a stale or cancelled task as finished, so the
            // queue can drop it.
            if (cancelled || !StickerLoader.instance.matchesKey(argKey)) {
                done = true;
                return;
            }
            final long start = System.currentTimeMillis();
            if (!this.pendingFrames.isEmpty()) {
                do {
                    FrameDecoder decoder = pendingFrames.poll();
                    if (decoder == null) {
                        break;
                    }
                    decoder.decode(timeBudgetMs);

                    // When over budget, the method returns without setting done, and the next call
                    // resumes with the decoders still queued. With a 16 ms budget and decoders
                    // taking 10 ms each, the second one ends at 20 ms, so the third waits for the
                    // next call.
                    if ((System.currentTimeMillis() - start) > timeBudgetMs) {
                        return;
                    }
                } while (true);
            }

            // Holding the loader lock stops apply from switching the key halfway through the
            // messages.
            synchronized (StickerLoader.instance) {
                if (StickerLoader.instance.matchesKey(argKey)) {
                    //图片已解析完成，下发指令
                    final int stickerSize = info.items.size();
                    //首先发送个数
                    NativeBridge.send(12, 1201, String.valueOf(stickerSize));
                    //其次发送贴纸信息
                    for (int index = 0; index < stickerSize; index++) {
                        StickerItem sticker = info.items.get(index);
                        ResourceInfo res = ResourceCache.instance.get(sticker.resKey);
                        //图片帧个数
                        int frameCount = sticker.frames.size();
                        // The fields go in this order: item index, texture id, width, height,
                        // frame count, true or false for mode 1, interval, loop count, position,
                        // anchor.
                        NativeBridge.send(12, 1202, index + ","
                                + res.textureId + ","
                                + res.size.width + "," + res.size.height + ","
                                + frameCount + ","
                                + (sticker.mode == 1) + ","
                                + sticker.interval + "," + sticker.loopCount + ","
                                + StickerModule.formatPosition(sticker.position) + ","
                                + StickerModule.formatAnchor(sticker.anchor)
                        );
                        //循环发送帧信息
                        for (int frameIndex = 0; frameIndex < frameCount; frameIndex++) {
                            StickerFrame frame = sticker.frames.get(frameIndex);
                            // The fields are sticker index, frame slot, the frame's own index, x,
                            // y, width, height, offsetX and offsetY.
                            NativeBridge.send(12, 1203, index + "," + frameIndex + "," +
                                    frame.index + "," +
                                    frame.x + "," +
                                    frame.y + "," +
                                    frame.width + "," +
                                    frame.height + "," +
                                    frame.offsetX + "," +
                                    frame.offsetY);
                        }
                    }
                    //贴纸可以显示了
                    StickerLoader.instance.setReady(true);
                }
            }
            // This is set even when the key no longer matches, so a superseded task finishes
            // without sending anything.
            done = true;
        }
    }

    @Override
    public final boolean isDone() {
        synchronized (this) {
            return cancelled || (pendingFrames.isEmpty() && done);
        }
    }

    @Override
    public final void cancel() {
        synchronized (this) {
            // After marking the task cancelled, it polls each remaining decoder and releases its
            // buffer; the loop ends when the deque is empty.
            super.cancel();
            FrameDecoder decoder;
            do {
                decoder = pendingFrames.poll();
                if (decoder == null) return;
                decoder.buffer.release();
            } while (true);
        }
    }

    final void start() {
        owner.add(this);
    }

    // 所有贴纸任务视为相等，便于队列替换旧任务
    @Override
    public final boolean equals(Object o) {
        return (o instanceof StickerTask);
    }
}
