/*
 * Click listener that runs the owning CropActivity's cropAndSaveImage, with NBSEventTraceEngine
 * enter and exit calls around the click.
 */
package com.dornemex.wireless.mvp.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CropClickListener implements View.OnClickListener {
	/**
	 * The activity whose crop is triggered; set once by the constructor.
	 */
	final CropActivity cropActivity;

	CropClickListener(CropActivity cropActivity) {
		this.cropActivity = cropActivity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		cropActivity.cropAndSaveImage();
		NBSEventTraceEngine.onClickEventExit();
	}
}
