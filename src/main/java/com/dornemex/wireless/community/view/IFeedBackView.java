/*
 * Feedback screen contract: it supplies the entered contact and content, then receives failure or
 * success.
 */
package com.dornemex.wireless.community.view;

public interface IFeedBackView extends IBaseView {

    String getContact();

    String getContent();

    void feedBackFailed();

    void feedBackSuccesfull();

}
