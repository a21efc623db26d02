/*
 * Plain holder for per-slot values of two SIM slots: IMEI, IMSI, operator name, network type and
 * SIM id, plus a dual-SIM flag. It has no logic; each field is set independently and stays null, 0
 * or false until its setter runs. Slot 1 and slot 2 values sit in parallel fields, so callers must
 * keep the suffixes consistent.
 */
package com.fenvifen.avconsdk.util;

/**
 * 说明:
 * 高通芯片双卡信息
 * 
 */
public class QualcommDualSimInfo {

    //卡1和卡2的imei
    private String mImei_1, mImei_2;
    //卡1和卡2的imsi
    private String mImsi_1,mImsi_2;
    //卡1和卡2的移动网络运营商的简单名字
    private String mOperatorName_1,mOperatorName_2;
    /**
     * Stored as raw ints with no checking; these two use the _01/_02 suffix while the other fields
     * use _1/_2.
     */
    private int mNetworkType_01,mNetworkType_02;
	/**
	 * Kept as given, with 0 as the value before anything is set.
	 */
	private int mSimId_1,mSimId_2;

	//是否双卡
    private boolean mIsDualSim;
    
    public int getSimId_1() {
		return mSimId_1;
	}

	public void setSimId_1(int simId_1) {
		this.mSimId_1 = simId_1;
	}

	public int getSimId_2() {
		return mSimId_2;
	}

	public void setSimId_2(int simId_2) {
		this.mSimId_2 = simId_2;
	}
	
    public String getImei_1() {
        return mImei_1;
    }
    
    public void setImei_1(String imei_1) {
        this.mImei_1 = imei_1;
    }
    
    public String getImei_2() {
        return mImei_2;
    }
    
    public void setImei_2(String imei_2) {
        this.mImei_2 = imei_2;
    }
    
    public String getImsi_1() {
        return mImsi_1;
    }
    
    public void setImsi_1(String imsi_1) {
        this.mImsi_1 = imsi_1;
    }
    
    public String getImsi_2() {
        return mImsi_2;
    }
    
    public void setImsi_2(String imsi_2) {
        this.mImsi_2 = imsi_2;
    }
    
    /**
     * Only reflects what setDualSim was given; it is not derived from whether the second-slot
     * fields are filled.
     */
    public boolean isDualSim() {
        return mIsDualSim;
    }
    
    public void setDualSim(boolean isDualSim) {
        this.mIsDualSim = isDualSim;
    }
    
    public String getOperatorName_1() {
        return mOperatorName_1;
    }
    
    public void setOperatorName_1(String operatorName_1) {
        this.mOperatorName_1 = operatorName_1;
    }
    
    public String getOperatorName_2() {
        return mOperatorName_2;
    }
    
    public void setOperatorName_2(String operatorName_2) {
        this.mOperatorName_2 = operatorName_2;
    }
    
    public int getNetworkType_01() {
        return mNetworkType_01;
    }

    public void setNetworkType_01(int mNetworkType_01) {
        this.mNetworkType_01 = mNetworkType_01;
    }

    public int getNetworkType_02() {
        return mNetworkType_02;
    }

    public void setNetworkType_02(int mNetworkType_02) {
        this.mNetworkType_02 = mNetworkType_02;
    }

   
    
}
