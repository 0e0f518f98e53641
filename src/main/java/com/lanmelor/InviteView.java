package com.lanmelor;

/**
 * The invite pages' name for the fission view: the same callbacks (FissionPresenter serves both).
 */
public interface InviteView extends FissionView {
}
