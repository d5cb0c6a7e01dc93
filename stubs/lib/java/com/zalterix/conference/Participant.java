// Stand-in for the maker's RTC SDK (com.zalterix.conference), written for this project.
// A participant of the conference as the server describes it: id is the conference (RTC) id, participantId the
// meeting's participant id, userId "<participantId>,<name>", streamId the participant's camera stream.
package com.zalterix.conference;

public class Participant {
    public String id;
    public String participantId;
    public String userId;
    public String user;
    public String photo;
    public String ssoUserId;
    public boolean host;
    public boolean coHost;
    public int handUp;
    public String audioStatus = "inactive";
    public String videoStatus = "inactive";
    public String joinType = "voip";
    public int joinMeetWait;
    public int localRecord;
    public boolean pstnCalling;
    public long startTime;
    public String streamId;
    public int type;
}
