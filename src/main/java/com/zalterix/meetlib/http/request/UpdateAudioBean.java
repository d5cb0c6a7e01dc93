/*
 * Immutable single JSON Patch operation whose op, path and value are passed in just as in the
 * example format above.
 */
package com.zalterix.meetlib.http.request;

/**
 * 修改流的音频状态（JSON Patch 的一项）：{"op":"replace","path":"/media/audio/status","value":"active|inactive"}
 */
public class UpdateAudioBean {
    private String op;
    private String path;
    private String value;

    public UpdateAudioBean(String op, String path, String value) {
        this.op = op;
        this.path = path;
        this.value = value;
    }
}
