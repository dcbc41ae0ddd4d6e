/*
 * Empty base type shared by the typed server reply classes; it carries no fields.
 */
package com.obmemex.mobile.server.api;

public abstract class ApiResponse {
}
