package com.zalterix.meetlib.constans;

public enum Quality {
    /** quality unknown */
    Quality_Unknown(5),
    /** quality excellent */
    Quality_Excellent(4),
    /** quality good */
    Quality_Good(3),
    /** quality poor */
    Quality_Poor(2),
    /** quality bad */
    Quality_Bad(1),
    /** quality down */
    Quality_Down(0);
    Quality(int val) {
        this.value = val;
    }

    private int value;

    public int getValue() {
        return value;
    }
}
