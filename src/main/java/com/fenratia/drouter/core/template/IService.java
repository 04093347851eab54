package com.fenratia.drouter.core.template;

import android.content.Context;

/**
 * Service
 */
public interface IService {
    /**
     * Initialize the service.
     * @param context
     */
    void init(Context context);
}
