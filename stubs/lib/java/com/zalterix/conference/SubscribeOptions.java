// Stand-in for the maker's RTC SDK (com.zalterix.conference), written for this project.
// Subscribe options (readable name of k): which tracks, the video constraints (codecs), the meeting key and SFU tags.
package com.zalterix.conference;

import com.zalterix.base.VideoCodecParameter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SubscribeOptions extends k {
    final VideoSubscriptionConstraints videoOption;
    final String meetingKey;
    final String sfuTags;

    private SubscribeOptions(Builder builder) {
        super(builder.audio, builder.video);
        this.videoOption = builder.videoOption;
        this.meetingKey = builder.meetingKey;
        this.sfuTags = builder.sfuTags;
    }

    public static Builder builder(boolean audio, boolean video) {
        return new Builder(audio, video);
    }

    public static class Builder {
        private final boolean audio;
        private final boolean video;
        private VideoSubscriptionConstraints videoOption;
        private String meetingKey;
        private String sfuTags;

        Builder(boolean audio, boolean video) {
            this.audio = audio;
            this.video = video;
        }

        public Builder setVideoOption(VideoSubscriptionConstraints videoOption) {
            this.videoOption = videoOption;
            return this;
        }

        public Builder setAudioOption(AudioSubscriptionConstraints audioOption) {
            return this;
        }

        public Builder setConstraints(Constraints constraints) {
            return this;
        }

        public Builder setMeetingKey(String meetingKey) {
            this.meetingKey = meetingKey;
            return this;
        }

        public Builder setSfuTags(String sfuTags) {
            this.sfuTags = sfuTags;
            return this;
        }

        public SubscribeOptions build() {
            return new SubscribeOptions(this);
        }
    }

    /** 视频订阅约束: 可接受的编码 */
    public static class VideoSubscriptionConstraints {
        private final List<VideoCodecParameter> codecs;

        private VideoSubscriptionConstraints(List<VideoCodecParameter> codecs) {
            this.codecs = codecs;
        }

        public static Builder builder() {
            return new Builder();
        }

        public List<VideoCodecParameter> getCodecs() {
            return codecs;
        }

        public static class Builder {
            private final List<VideoCodecParameter> codecs = new ArrayList<>();

            public Builder addCodec(VideoCodecParameter codec) {
                codecs.add(codec);
                return this;
            }

            public VideoSubscriptionConstraints build() {
                return new VideoSubscriptionConstraints(Collections.unmodifiableList(new ArrayList<>(codecs)));
            }
        }
    }

    /** 音频订阅约束 */
    public static class AudioSubscriptionConstraints {

        public static Builder builder() {
            return new Builder();
        }

        public static class Builder {
            public AudioSubscriptionConstraints build() {
                return new AudioSubscriptionConstraints();
            }
        }
    }

    /** 订阅约束 */
    public static class Constraints {

        public static Builder builder() {
            return new Builder();
        }

        public static class Builder {
            public Constraints build() {
                return new Constraints();
            }
        }
    }
}
