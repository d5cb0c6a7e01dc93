/*
 * Recording states keyed both by an int index and by a string value. Two lookups map either key
 * back to a constant and fall back to stop when nothing matches.
 */
package com.zalterix.meetlib.constans;

public enum  RecordStatus {
    start(1,"start"),//开始录制
    stop(0,"stop"),//结束并生成文件
    resume(3,"resume"),//恢复录制
    pause(2,"pause");//暂停录制，返回当前文件

    public int index;
    public String value;

    RecordStatus(int index, String value) {
        this.index = index;
        this.value = value;
    }

    /**
     * Linear scan by string; a null or unknown value such as "paused" returns stop.
     */
    public static RecordStatus getStatus(String value) {
        RecordStatus status = RecordStatus.stop;
        for (RecordStatus statusTemp : RecordStatus.values()) {
            if (statusTemp.value.equals(value)) {
                status = statusTemp;
                break;
            }
        }
        return status;
    }

    /**
     * Index order differs from declaration order, so getStatus(3) gives resume and getStatus(5)
     * gives stop.
     */
    public static RecordStatus getStatus(int index) {
        RecordStatus status = RecordStatus.stop;
        for (RecordStatus statusTemp : RecordStatus.values()) {
            if (statusTemp.index == index) {
                status = statusTemp;
                break;
            }
        }
        return status;
    }


}
