/*
 * Turns a gift-animation folder on disk into an in-memory playlist. analyzeResourceFile scans the
 * folder's direct entries: each entry whose name contains "actor" becomes an Actor, filled from
 * that entry's config.json with frame image paths, per-frame alpha and sound paths. An entry whose
 * name contains "mp3" becomes the shared sound path. Frame and Actor are inner classes, so they
 * are created through the analyzer instance. Actor also carries playback counters that init resets
 * to zero, and nothing here advances them.
 */
package com.pelvonor.chat.modules.chatroom.model;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class GiftEffectAnalyzer {
    /**
     * One image step of an actor. balpha marks that alpha was computed from a config alpha range;
     * otherwise alpha stays fully opaque at 255.
     */
    public class Frame {
        public String img_path;
        public boolean balpha = false;// 是否包含透明度设置
        public int alpha = 255;

    }

    /**
     * One animation sequence built from one actor directory. frameBmps holds the frames in
     * playback order, and the constructor creates that list before calling init so the counters
     * start at zero.
     */
    public class Actor {
        public int frameRate;
        public long duration;
        public int repeat;
        public int times;//重复播放次数
        public long playedTime;// 该Actor已经播放的时间
        public int indexFrame;// 播放到第几帧
        public long stateTimeFrame;// 播放帧的时间
        public ArrayList<String> sound = new ArrayList<String>();
        public ArrayList<Frame> frameBmps = null;
        public int width = 0;

        public Actor() {
            frameBmps = new ArrayList<Frame>();

            init();
        }

        public void init() {
            indexFrame = 0;
            stateTimeFrame = 0;

            times = 0;
            playedTime = 0;
        }
    }

    public static class GiftAni {
        public String from_who;
        public int gid;
        public ArrayList<Actor> actors;// 每一个Actor表示一组动作（一组动画）
        public String sound_path;
        public boolean looping = false;
    }

    /**
     * Builds a GiftAni from the directory at path. Any exception abandons the scan, including
     * listFiles() returning null when path is not a readable directory or a required key missing
     * from a config.json. In that case actors and sound_path are never assigned and stay null.
     */
    public GiftAni analyzeResourceFile(String path) {
        GiftAni ani = new GiftAni();
        ArrayList<Actor> actors = new ArrayList<Actor>();// 一组组动作
        String sound_path = "";
        File resourcePath = new File(path);
        try {
            // listFiles() gives no sorted order, so actors are appended in whatever order the file
            // system returns.
            for (int i = 0; i < resourcePath.listFiles().length; i++) {
                File item = resourcePath.listFiles()[i];
                if (item.getName().contains("actor")) {
                    String actor_path = item.getAbsolutePath();
                    Actor actor = new Actor();
                    String config_path = item.getAbsolutePath() + File.separator + "config.json";
                    File f = new File(config_path);
                    // Without config.json the actor is still added, with no frames, no sounds and
                    // zero framerate, duration and repeat.
                    if (f.exists()) {
                        // The whole of config.json is read before parsing.
                        byte[] buffer = new byte[(int) f.length()];
                        try (DataInputStream fin = new DataInputStream(new FileInputStream(f))) {
                            fin.readFully(buffer);
                        }
                        String res = EncodingUtils.getString(buffer, "UTF-8");
                        JSONObject config_json = new JSONObject(res);
                        // framerate, duration, repeat and frames are required: getInt or
                        // getJSONArray throws on a missing key, which ends the whole scan.
                        actor.frameRate = config_json.getInt("framerate");
                        actor.duration = config_json.getInt("duration");
                        actor.repeat = config_json.getInt("repeat");
                        JSONArray frames = config_json.getJSONArray("frames");
                        for (int j = 0; j < frames.length(); j++) {
                            int min = frames.getJSONObject(j).getInt("min");
                            int max = frames.getJSONObject(j).getInt("max");
                            boolean alpha = frames.getJSONObject(j).has("alpha");
                            int alphaFrom = 255;
                            int alphaTo = 255;
                            if (alpha) {
                                JSONObject alpha_obj = frames.getJSONObject(j).getJSONObject("alpha");
                                alphaFrom = alpha_obj.getInt("from");
                                alphaTo = alpha_obj.getInt("to");
                            }
                            // Single-frame entry using image "frame"+min. With a repeat key the
                            // frame is added repeat_count times; without one it is added once.
                            if (min == max) {
                                String frame_file_path = actor_path + File.separator + "frame" + min;
                                Frame frame = new Frame();
                                frame.img_path = frame_file_path;
                                if (frames.getJSONObject(j).has("repeat")) {
                                    int repeat_count = frames.getJSONObject(j).getInt("repeat");
                                    for (int t = 0; t < repeat_count; t++) {
                                        Frame temp = new Frame();
                                        temp.img_path = frame_file_path;
                                        if (alpha) {
                                            temp.balpha = true;
                                            // Alpha steps from alphaFrom toward alphaTo without
                                            // reaching it: from 0, to 255 with repeat 4 gives 0,
                                            // 63, 127, 191.
                                            temp.alpha = alphaFrom + (alphaTo-alphaFrom)*t/repeat_count;
                                        }
                                        actor.frameBmps.add(temp);
                                    }
                                } else {
                                    actor.frameBmps.add(frame);
                                }
                            } else {
                                for (int s = min; s <= max; s++) {
                                    String frame_file_path = actor_path + File.separator + "frame" + s;
                                    Frame frame = new Frame();
                                    frame.img_path = frame_file_path;
                                    if (alpha) {
                                        frame.balpha = true;
                                        // Linear alpha across the range that reaches alphaTo at
                                        // max. With min 1, max 5, from 255 and to 0, frame3 gets
                                        // 255 + (-255*2)/4 = 255 - 127 = 128, because integer
                                        // division truncates.
                                        frame.alpha = alphaFrom + (alphaTo-alphaFrom)*(s-min)/(max-min);
                                    }
                                    actor.frameBmps.add(frame);
                                }
                            }

                        }
                        if (config_json.has("sound")) {
                            JSONArray sound = config_json.getJSONArray("sound");// 该动作的音频
                            for (int k = 0; k < sound.length(); k++) {
                                String sound_name = sound.getJSONObject(k).getString("src");
                                String sound_file_path = actor_path + File.separator + sound_name;
                                sound.getJSONObject(k).getInt("start");
                                actor.sound.add(sound_file_path);
                            }
                        }
                    }

                    actors.add(actor);
                } else if (item.getName().contains("mp3")) {
                    // Several mp3 entries overwrite each other, so the last one listed wins.
                    sound_path = item.getAbsolutePath();
                }
            }
            ani.actors = actors;
            ani.sound_path = sound_path;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Returning from finally means the method always returns ani rather than throwing.
            return ani;
        }
    }
}
