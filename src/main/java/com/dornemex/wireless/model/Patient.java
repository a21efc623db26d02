package com.dornemex.wireless.model;

import java.io.Serializable;

public class Patient implements Serializable {
}
