// Stand-in for the Tencent TRTC SDK's TRTCStatistics.
package com.tencent.trtc;

public class TRTCStatistics {
    public int appCpu, systemCpu, rtt, upLoss, downLoss;
    public long sendBytes, receiveBytes;
}
