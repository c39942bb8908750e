/*
 * Stand-in for the old Esptouch library's IEsptouchTask: one SmartConfig attempt.
 */
package com.espressif.iot.esptouch;

public interface IEsptouchTask {

    /** Blocks until the device answers, the attempt fails or interrupt is called. */
    IEsptouchResult executeForResult();

    void interrupt();
}
