package com.sellenia.mobile.router;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sellenia.mobile.domain.dto.RouterData;

/**
 * A component for the favorites router of the application
 */

public interface IFavoritesRouter extends IBaseRouter {

    /**
     * Both take a non-null Context plus the data for the destination.
     */
    void navigateToFilial(@NonNull Context context, RouterData data);
    void navigateToReview(@NonNull Context context, RouterData data);

}
