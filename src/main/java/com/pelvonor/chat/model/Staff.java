package com.pelvonor.chat.model;

/**
 * 私聊对象为客服时的客服信息。
 */
public class Staff {
    private String nickname;
    private Data data;

    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public Data getData() { return data; }
    public void setData(Data data) { this.data = data; }

    /**
     * status：0 在线可接单，1 在线接单中（reply 毫秒后显示 msg），2 离线；work_time 为工作时间说明。
     */
    public static class Data {
        private int status;
        private String work_time;
        private String msg;
        private int reply;

        public int getStatus() { return status; }
        public void setStatus(int status) { this.status = status; }
        public String getWork_time() { return work_time; }
        public void setWork_time(String work_time) { this.work_time = work_time; }
        public String getMsg() { return msg; }
        public void setMsg(String msg) { this.msg = msg; }
        public int getReply() { return reply; }
        public void setReply(int reply) { this.reply = reply; }
    }
}
