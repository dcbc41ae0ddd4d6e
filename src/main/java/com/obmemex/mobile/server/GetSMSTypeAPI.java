/*
 * Public class that declares no fields, methods or constructors.
 */
package com.obmemex.mobile.server;

public class GetSMSTypeAPI {

}
