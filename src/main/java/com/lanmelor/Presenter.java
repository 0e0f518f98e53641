/*
 * Declares a single hook that links one Presenter to another.
 */
package com.lanmelor;

public interface Presenter
{
    void attachPresenter(Presenter presenter);
}
