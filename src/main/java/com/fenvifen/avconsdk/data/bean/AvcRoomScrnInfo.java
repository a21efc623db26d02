/*
 * Tracks a current screen index, four template screen slots and one floating broadcast item.
 * setTempScrn fills a slot's layout values and sizes its window array once, and setFullScreen
 * marks one window as full screen. clear empties the windows and the full-screen flags but keeps
 * the layout values and array sizes.
 */
package com.fenvifen.avconsdk.data.bean;

public class AvcRoomScrnInfo {
	
	/**
	 * One slot's template layout, plus the broadcast item shown in each of its windows.
	 */
	public class TempScreen {
		public int temtype = 0;// 模板类型
		public int temid = 0;// 模板id
		public int temshow = 0;// 模板分屏方式
		public int temwinnum = 0;// 模板窗口数量
		public boolean isFullScreen = false;// 全屏模板
		public int fullScreenIndex = 0;//全屏模板上全屏窗口的索引
		public String temfloatwin = null;// 模板浮动窗口
		public AvcBroadCastItem[] cardItemArray;//模板信息
	}
	
	public static final int SCREEN_COUNT = 4;
	private int mCurScrn;
	private TempScreen[] mTempScrn;
	private AvcBroadCastItem mFloatItem;
	
	public AvcRoomScrnInfo(int curScrn) {

		// curScrn is stored as given, with no range check against SCREEN_COUNT.
		setCurrentScrn(curScrn);
		mTempScrn = new TempScreen[SCREEN_COUNT];
		for (int i = 0; i < mTempScrn.length; i++) {
			mTempScrn[i] = new TempScreen();
		}
		setFloatItem(null);
	}

	public void setCurrentScrn(int mCurScrn) {
		this.mCurScrn = mCurScrn;
	}

	public int getCurrentScrn() {
		return mCurScrn;
	}

	public void setTempScrn(int pos, int temtype, int temid, int temshow, int temwinnum, String temfloatwin) {

		// Positions outside 0..3 are silently ignored.
		if (pos < SCREEN_COUNT && pos >= 0) {
			mTempScrn[pos].temtype = temtype;
			mTempScrn[pos].temid = temid;
			mTempScrn[pos].temshow = temshow;
			mTempScrn[pos].temwinnum = temwinnum;
			mTempScrn[pos].temfloatwin = temfloatwin;
			// The window array is created only on the first call for a slot. Later calls with
			// another temwinnum change the recorded count but keep the old array, e.g. a slot
			// first set to 4 windows and then to 9 still holds 4 entries.
			if (mTempScrn[pos].cardItemArray == null) {
				mTempScrn[pos].cardItemArray = new AvcBroadCastItem[temwinnum];
				for (int i = 0; i < temwinnum; i++) {
					mTempScrn[pos].cardItemArray[i] = null;
				}
			}
		}
	}
	
	public void setFullScreen(boolean isFullScreen,int tempID,int winIndex){
		// tempID is used as a slot index in 0..3; winIndex is not checked against the window
		// array.
		if (tempID < SCREEN_COUNT && tempID >= 0) {
			mTempScrn[tempID].isFullScreen = isFullScreen;
			mTempScrn[tempID].fullScreenIndex = winIndex;
		}
	}

	public TempScreen[] getTempScrn() {
		return mTempScrn;
	}

	public void setFloatItem(AvcBroadCastItem mFloatItem) {
		this.mFloatItem = mFloatItem;
	}

	public AvcBroadCastItem getFloatItem() {
		return mFloatItem;
	}
	
	/**
	 * The layout fields and the float item are kept.
	 */
	public void clear() {
		for (TempScreen screen : mTempScrn) {
			if (screen != null) {
				screen.isFullScreen = false;
				screen.fullScreenIndex = 0;
				if (screen.cardItemArray != null) {
					int winCount = screen.cardItemArray.length;
					for (int win = 0; win < winCount; win++) {
						screen.cardItemArray[win] = null;
					}
				}
			}
		}
	}
}
