/*
 * Holds a vote with its options and counts. Neither the vote nor Option declares accessors or
 * constructors, so code reaches their fields by reflection, such as Gson. Option must be
 * Serializable for a vote holding options to serialize.
 */
package com.zalterix.meet.mvp.model.request;

import java.io.Serializable;
import java.util.List;

/**
 * 会议的投票（随预约会议保存，由投票网页展示）：Gson 读进来、再原样交给投票网页
 */
public class VoteBean implements Serializable {
    private String id;
    private String title;
    private boolean multiple;       //多选
    private boolean anonymous;      //匿名
    private int status;             //0 未开始，1 进行中，2 已结束
    private boolean publicResult;   //结果已公开
    private List<Option> options;

    public static class Option implements Serializable {
        private String id;
        private String content;
        private int count;          //票数
    }
}
