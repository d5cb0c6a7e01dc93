/*
 * Call direction for a peer-to-peer session; value equals the ordinal, so calling=0 and called=1.
 */
package com.zalterix.meetlib.constans;

public enum P2pJoinType{
    calling(0),  //主动呼叫
    called(1);   //被动接受

    public int value;

    P2pJoinType(int value) {
        this.value = value;
    }
}
