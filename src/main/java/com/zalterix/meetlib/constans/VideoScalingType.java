package com.zalterix.meetlib.constans;

public enum VideoScalingType {
    FIT,  //适应,长边撑满
    FULL, //拉伸
}
