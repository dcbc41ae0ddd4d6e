/*
 * Empty class that does not extend ApiResponse, so setResponse cannot take it.
 */
package com.obmemex.mobile.server.response;

public class GetSMSTypeResponse {
}
