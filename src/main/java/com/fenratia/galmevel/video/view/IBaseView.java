package com.fenratia.galmevel.video.view;

/**
 * Base of the module's view interfaces.
 */
public interface IBaseView {
}
