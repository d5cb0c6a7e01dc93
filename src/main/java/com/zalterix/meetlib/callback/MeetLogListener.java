package com.zalterix.meetlib.callback;

public interface MeetLogListener {
    /**
     *
     * @param level
     * 0 debug；1 info；2 warning；3 error
     * @param content
     * 日志内容
     */
    public void log(int level, final String content);
}
