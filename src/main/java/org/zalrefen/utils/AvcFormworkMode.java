/*
 * Names grid layouts by how many screens they hold; convert maps a screen count back to its layout
 * and falls back to Mode_2_1X1 for any count not listed, so convert(5) yields Mode_2_1X1.
 */
package org.zalrefen.utils;

public enum AvcFormworkMode {
	Mode_2_1X1		(2), 
	Mode_4_2X2		(4), 
	Mode_6_2X3		(6),
	Mode_9_3X3		(9), 
	Mode_12_3X4		(12), 
	Mode_16_4X4		(16),
	Mode_18_3X6		(18);

	private final int mScrnNum;

	private AvcFormworkMode(int scrnNum) {
		mScrnNum = scrnNum;
	}

	public int getScrnNum() {
		return mScrnNum;
	}

	public static AvcFormworkMode convert(int value) {
		AvcFormworkMode[] modes = AvcFormworkMode.class.getEnumConstants();
		
		for (int i = 0, count = modes.length; i < count; ++i) {
			if (modes[i].getScrnNum() == value) {
				return modes[i];
			}
		}

		return Mode_2_1X1;
	}
}
