/*
 * Integer codes for the gateway types used when adding a gateway, with 0 as unknown.
 */
package com.alvalix.smart.util;

public class KAddGatewayType {

    public final static int Unknown = 0;
    public final static int GW03 = 1;
    public final static int GW04 = 2;
    public final static int GW06 = 3;
    public final static int GW07 = 4;

}
