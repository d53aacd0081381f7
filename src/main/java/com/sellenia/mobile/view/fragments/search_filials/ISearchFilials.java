/*
 * Shared search state that child screens read. MapFragment takes the parent SearchFragment's
 * searchPresenter as this type in onAttach and reads its FilterHelper to set its checkboxes. It
 * exposes the query, filial results, markers, use cases, router, sort, and filter data and panel
 * state. It also has calls that send a search or a request and apply the current filter.
 */
package com.sellenia.mobile.view.fragments.search_filials;

import com.sellenia.mobile.data.cache.FilterData;
import com.sellenia.mobile.domain.interactor.GetFilialList;
import com.sellenia.mobile.domain.interactor.GetUserList;
import com.sellenia.mobile.domain.interactor.PostUseCase;
import com.sellenia.mobile.helper.FilterHelper;
import com.sellenia.mobile.model.FilialModel;
import com.sellenia.mobile.router.IMainRouter;

import java.util.Collection;
import java.util.List;

public interface ISearchFilials {


    String getQuery();

    String getLink();

    void sendSearchRequest();

    void sendRequest(String what);


    Collection<FilialModel>getFilials();

    GetFilialList getFilialList();

    boolean isFilialList();

    PostUseCase getPostUseCase();

    GetUserList getUserCase();

    List<FilialModel.MarkerModel> getMarkers();

    IMainRouter getRouter();

    void setFilterData(FilterData filterData);

    void applyFilter();

    boolean isShowFilterPanel();

    String getCurrentSort();

    void setCurrentSort(String currentSort);

    FilterHelper getFilterHelper();
}
