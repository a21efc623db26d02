/*
 * Declares an empty Serializable class with no fields or methods.
 */
package com.dornemex.wireless.model;

import java.io.Serializable;

public class Doctor implements Serializable {
}
