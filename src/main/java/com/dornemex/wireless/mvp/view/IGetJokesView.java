/*
 * A success callback with a JokeList and a failure callback that carries nothing.
 */
package com.dornemex.wireless.mvp.view;

import wireless.libs.bean.resp.JokeList;

public interface IGetJokesView extends IBaseView {

    void getJokesSuccess(JokeList jokeList);


    void getJokesFaild();
}
