package com.fenratia.drouter.core.template;

/**
 * load extra in this activity.
 */
public interface IExtra{
    /**
     * The target is typed Object, so each implementation must cast it to the class it fills.
     */
    void loadExtra(Object target);
}
