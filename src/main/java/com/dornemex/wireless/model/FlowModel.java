package com.dornemex.wireless.model;

/**
 * Declares no fields or methods.
 */
public class FlowModel{
}
