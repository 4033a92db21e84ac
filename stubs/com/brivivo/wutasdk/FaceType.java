// Stand-in for the WT beauty SDK's FaceType (face-shape adjustment kinds); no engine in this build.
package com.brivivo.wutasdk;

public enum FaceType {
    DA_YAN, MO_PI, SHOU_BI, SHOU_LIAN, XIAO_LIAN, XIA_BA, ZUI_XING
}
