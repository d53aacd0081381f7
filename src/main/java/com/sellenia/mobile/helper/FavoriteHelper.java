/*
 * Sends add-to-favorites and remove-from-favorites requests for a filial through a caller-supplied
 * PostUseCase, logging each action to analytics first. Both methods build a RequestData with the
 * filial id as entity id and empty post params, differing only in the request and format codes.
 * Results go to the inner PostSubscriber. It ignores success, completion apart from a log line,
 * and throwable errors, and passes response errors to AuthHelper.checkAuthError.
 */
package com.sellenia.mobile.helper;

import android.content.Context;

import com.sellenia.mobile.data.net.RequestData;
import com.sellenia.mobile.domain.dto.ResponseDTO;
import com.sellenia.mobile.domain.interactor.PostUseCase;
import com.sellenia.mobile.domain.interactor.UseCase;
import com.sellenia.mobile.presenter.RequestSubscriber;
import com.sellenia.mobile.util.Logger;

/**
 * Помощник для добавление филиала в избранное
 *
 */
public class FavoriteHelper {
    private Context mContext;
    private static final String TAG = FavoriteHelper.class.getSimpleName();

    public FavoriteHelper(Context context) {
        this.mContext = context;
    }

    /**
     * Подписка на каюзкейс для добавления в избранное POST запросом
     * @param favoriteUseCase используй PostUseCase для запроса в избранное
     */
    public void addToFavorite(String idFilial, PostUseCase favoriteUseCase){
        AnalyticsHelper.sendFilialFavoritesAdd(mContext, idFilial);
        // Only the two numeric codes differ between this method and removeFromFavorite, which uses
        // 79 and format 5.
        RequestData data = new RequestData(78);
        data.setEntityId(idFilial);
        data.setPostParams("");
        data.setFormatRequest(2);
        favoriteUseCase.execute(new PostSubscriber(favoriteUseCase), data, "");

    }

    /**
     * Подписка на каюзкейс для удаления из избранного POST запросом
     * @param favoriteUseCase используй PostUseCase для запроса в избранное
     */
    public void removeFromFavorite(String idFilial, PostUseCase favoriteUseCase){
        AnalyticsHelper.sendFilialFavoritesRemove(mContext, idFilial);
        RequestData data = new RequestData(79);
        data.setEntityId(idFilial);
        data.setPostParams("");
        data.setFormatRequest(5);
        favoriteUseCase.execute(new PostSubscriber(favoriteUseCase), data, "");
    }

    /**
     * Non-static inner class, so it can reach mContext for the auth error check.
     */
    private final class PostSubscriber extends RequestSubscriber {
        UseCase useCase;

        public PostSubscriber(UseCase useCase) {
            super(useCase);
            this.useCase = useCase;
        }

        @Override
        public void onErrorRefresh(RequestData requestData, UseCase useCase) {

        }

        @Override
        public void handleRequest(ResponseDTO response) {
        }

        @Override
        public void onError(ResponseDTO errorResponse, final Object object, final String requestURL) {
            // Hands the use case, twice, to AuthHelper together with a fresh PostSubscriber, so
            // whatever it runs next reports back to a subscriber with this same handling.
            AuthHelper.checkAuthError(mContext, errorResponse, useCase, useCase, new PostSubscriber(useCase));
        }

        @Override
        public void onCompleted() {
            Logger.d(TAG, "RequestSubscriber:onCompleted() ");
        }

        @Override
        public void onError(Throwable e) {

        }
    }
}
