/*
 * Declares an empty public class with no fields or methods.
 */
package com.fenvifen.avconsdk.api.webapi.soap;

public class Soap {

}
