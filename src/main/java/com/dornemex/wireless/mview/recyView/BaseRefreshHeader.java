/*
 * Contract for a pull-to-refresh header: four integer state codes plus callbacks for drag
 * movement, release and refresh completion.
 */
package com.dornemex.wireless.mview.recyView;

interface BaseRefreshHeader {
    public final static int STATE_NORMAL = 0;
    public final static int STATE_RELEASE_TO_REFRESH = 1;
    public final static int STATE_REFRESHING = 2;
    public final static int STATE_DONE = 3;

    public void onMove(float delta);

    public boolean releaseAction();

    public void refreshComplete();


}
