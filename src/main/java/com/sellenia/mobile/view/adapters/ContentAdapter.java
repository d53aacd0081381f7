/*
 * Shows a list of BaseModel items in a RecyclerView, with an optional header stub at index 0 and
 * loader stubs flagged isLoader. setHeaderEnabled inserts the header stub, and
 * getStartContentOffset then shifts content positions by one. The add, remove and insert methods
 * edit mObjects and send the matching notify call. getItemViewType picks header, loader or a
 * content type from mTypeVH, and onCreateViewHolder builds only VIEW_ITEM and VIEW_LOADER holders;
 * any other type throws. The header holder is captured on bind, so updateHeaderData works only
 * after the header has been bound once.
 */
package com.sellenia.mobile.view.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.sellenia.mobile.R;
import com.sellenia.mobile.domain.interactor.PostUseCase;
import com.sellenia.mobile.domain.interactor.UseCase;
import com.sellenia.mobile.model.BaseModel;
import com.sellenia.mobile.model.CommentModel;
import com.sellenia.mobile.model.DialogModel;
import com.sellenia.mobile.model.EventModel;
import com.sellenia.mobile.model.ReviewModel;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.util.Util;
import com.sellenia.mobile.view.adapters.notifications_adapter.NotificationsVH;
import com.sellenia.mobile.view.adapters.view_holders.IContentViewHolder;
import com.sellenia.mobile.view.adapters.view_holders.IHeaderViewHolder;
import com.sellenia.mobile.view.adapters.view_holders.SearchFlampersVH;
import com.sellenia.mobile.view.provides.DataProvider;

import java.util.ArrayList;
import java.util.List;

public class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_ITEM = 0;
    private static final int VIEW_LOADER = 1;
    private static final int VIEW_HEADER = 2;
    private static final int VIEW_REVIEW = 3;
    private static final int VIEW_DISCUSSION = 4;
    private static final String TAG = ContentAdapter.class.getSimpleName();
    /**
     * Holds content, header stub and loader stubs in the same order as adapter positions, so list
     * index equals adapter position.
     */
    private List<BaseModel> mObjects;

    private boolean isLoaderHidden = false;
    private int mTypeVH;
    private BaseModel mHeaderEntity;

    private RecyclerView.ViewHolder mHeaderHolder;
    private IHeaderViewHolder iHeaderHolder;
    private UseCase mUseCase;
    /**
     * Shared by every loader row: the last addLoaderToStart or addLoaderToEnd call decides the
     * padding applied when any loader is next bound.
     */
    private boolean loaderPadding;
    private int mTypeHeader;


    public ContentAdapter(int typeVH) {
        mTypeVH = typeVH;
        this.mObjects = new ArrayList<>();
    }

    public void changeContentType(int typeVH) {
        mTypeVH = typeVH;
    }

    /**
     * When the item at the content start is not a loader, it is overwritten, not shifted. Example:
     * with a header, [header, a, b] becomes [header, loader, b]. On a list no longer than the
     * offset, the loader is appended instead.
     */
    public void addLoaderToStart() {
        final int startOffset = getStartContentOffset();
        loaderPadding = true;
        if (!isLoaderView(startOffset)) {
            if (mObjects.size() > startOffset) {
                mObjects.set(startOffset, getLoaderStub());
                notifyItemChanged(startOffset);
            } else {
                mObjects.add(getLoaderStub());
                notifyItemInserted(startOffset);
            }
        }
    }


    /**
     * Appends without checking for an existing loader, so repeated calls stack several loaders at
     * the end.
     */
    public void addLoaderToEnd() {
        Logger.d(TAG, "addLoaderToEnd() " + mObjects.size());
        loaderPadding = false;
        mObjects.add(getLoaderStub());
        notifyItemInserted(mObjects.size() - 1);
    }

    private BaseModel getLoaderStub() {
        BaseModel stubObj = new BaseModel();
        stubObj.isLoader = true;
        return stubObj;
    }

    public void addItems(List<? extends BaseModel> objects, boolean isMore) {
        // The trailing loader is dropped before the null check, so it goes even when objects is
        // null. After the removal, mObjects.size() equals the loader's old index.
        if (isMore && isLoaderView(mObjects.size() - 1)) {
            mObjects.remove(mObjects.size() - 1);
            notifyItemRemoved(mObjects.size());
        }
        if (objects == null) {
            Logger.e(TAG, "addItems() objects is null!");
            return;
        }
        mObjects.addAll(objects);
        // The inserted range starts where the old end was. Example: 5 items plus 3 new gives size
        // 8 and range (5, 3).
        notifyItemRangeInserted(mObjects.size() - objects.size(), objects.size());
    }

    public void setHeaderEntity(BaseModel apiModel) {
        mHeaderEntity = apiModel;
    }

    /**
     * Loader and header stubs survive; every other item is removed.
     */
    public void removeItems() {
        if (mObjects.size() != 0) {
            int result = mObjects.size();
            // For header type 1 the walk starts at size minus the offset, not at size. Indices at
            // or past the current size are skipped by the check inside the loop.
            if (mTypeHeader == 1)
                result = result - getStartContentOffset() + (mTypeHeader != 3 ? 0 : 1);
            // loader and header stubs are kept
            for (int i = result; i > -1; i--) {
                if (mObjects.size() > i) {
                    if (!mObjects.get(i).isLoader && !mObjects.get(i).isHeader) {
                        mObjects.remove(i);
                        notifyItemRemoved(i);
                    }
                }
            }
        }
    }

    /**
     * Removes every item whose id matches, not just the first. Each model type keeps its id in a
     * different place: comments and reviews directly, events through their review, and dialogs
     * through the last message id.
     */
    public void removeItem(String IdRow) {
        if (mObjects.size() != 0) {
            int result = mObjects.size();
            for (int i = result; i > -1; i--) {
                if (mObjects.size() > i) {

                    if (mObjects.get(i) instanceof CommentModel) {
                        CommentModel mCommentModel = (CommentModel) mObjects.get(i);
                        if (mCommentModel.getId().equals(IdRow)) {
                            mObjects.remove(i);
                            notifyItemRemoved(i);
                        }
                    } else if (mObjects.get(i) instanceof ReviewModel) {
                        ReviewModel mReviewModel = (ReviewModel) mObjects.get(i);
                        if (mReviewModel.getId().equals(IdRow)) {
                            mObjects.remove(i);
                            notifyItemRemoved(i);
                        }
                    } else if (mObjects.get(i) instanceof EventModel) {
                        EventModel mEventModel = (EventModel) mObjects.get(i);
                        if (mEventModel.getReview().getId().equals(IdRow)) {
                            mObjects.remove(i);
                            notifyItemRemoved(i);
                        }

                    } else if (mObjects.get(i) instanceof DialogModel) {
                        DialogModel mDialogModel = (DialogModel) mObjects.get(i);
                        // IdRow is parsed as an integer only for DialogModel items; a non-numeric
                        // id throws NumberFormatException at this point.
                        if (mDialogModel.getLast_message_id() == Integer.valueOf(IdRow)) {
                            mObjects.remove(i);
                            notifyItemRemoved(i);
                        }
                    }
                }
            }
        }
    }

    /**
     * Searches backward from size minus the content offset and inserts the comment right after the
     * last matching CommentModel, then stops. When no id matches, nothing is inserted.
     */
    public void addAfter(CommentModel mCommentModel, String idAfter) {
        if (mObjects.size() != 0) {
            int result = mObjects.size() - getStartContentOffset();
            for (int i = result; i > -1; i--) {
                if (mObjects.size() > i) {
                    if (!mObjects.get(i).isLoader && !mObjects.get(i).isHeader) {
                        if (mObjects.get(i) instanceof CommentModel) {
                            if (((CommentModel) mObjects.get(i)).getId().equals(idAfter)) {
                                mObjects.add(i + 1,mCommentModel);
                                notifyItemInserted(i + 1);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Out-of-range positions report false. A negative position falls back to item 0, while 0 and
     * above read the item at pos.
     */
    private boolean isLoaderView(int pos) {
        boolean isView = false;
        if (mObjects.size() > pos && mObjects.size() != 0)
            isView = (pos - 1) >= 0 ? mObjects.get(pos).isLoader : mObjects.get(0).isLoader;
        return isView;
    }

    public void hideLoader(boolean hideLoader) {
        isLoaderHidden = hideLoader;
    }

    /**
     * pos is content-relative and shifted past the header. When the shifted index is past the end,
     * the item is appended instead, and the insert is notified at the end.
     */
    public void insertContentItem(BaseModel gallery, int pos) {
        // Example: offset 1, size 3, pos 5 gives mPosition 6; the item is appended at index 3, and
        // min(6, 3) notifies index 3.
        int mPosition = pos + getStartContentOffset();
        if (mObjects.size() > mPosition)
            mObjects.add(mPosition, gallery);
        else
            mObjects.add(gallery);

        notifyItemInserted(Math.min(mPosition, mObjects.size() - 1));
    }

    /**
     * pos is an index into the adapter's own list, header stub included, as DataProvider passes it.
     */
    public void removeContentItem(int pos) {
        mObjects.remove(pos);
        notifyItemRemoved(pos);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Logger.d(TAG, "onCreateViewHolder " + viewType + " parent " + parent);
        RecyclerView.ViewHolder vh = null;
        switch (viewType) {

            case VIEW_ITEM:
                vh = getItemVH(parent);
                break;
            case VIEW_LOADER:
                final View loaderView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_progress, parent, false);
                vh = new ProgressViewHolder(loaderView);
                break;
            default:
                Logger.e(TAG, "it's never should happen");
                throw new RuntimeException();
        }
        return vh;
    }

    public void updateHeaderData(BaseModel entityModel, int eventID) {
        if (iHeaderHolder != null && !entityModel.equals(mHeaderEntity)) {
            mHeaderEntity = entityModel;
            iHeaderHolder.update(mHeaderEntity, eventID);
        }
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Loader positions are excluded here, so a loader shown as content while isLoaderHidden is
        // set is never bound to data.
        if (holder instanceof IContentViewHolder && mObjects != null && mObjects.size() > position && !isLoaderView(position)) {
            final IContentViewHolder iHolder = (IContentViewHolder) holder;
            if (mObjects != null && mObjects.size() > position)
                iHolder.bind(mObjects.get(position), mHeaderEntity);
            iHolder.fill();
            iHolder.handle();
        } else if (holder instanceof IHeaderViewHolder) {
            // Kept so that updateHeaderData can later push a new entity into the live header
            // without a rebind.
            iHeaderHolder = (IHeaderViewHolder) holder;
            final boolean enabled = iHeaderHolder.bind(mHeaderEntity);
            // fill and handle run only when the header's bind reports it is enabled.
            if (enabled) {
                iHeaderHolder.fill();
                iHeaderHolder.handle();
            }
        } else if (holder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) holder).updatePaddingLoader(loaderPadding);
        }
    }


    public void pullToRefreshEnable(DataProvider.IChangeRefreshPos iChangeRefreshPos) {
    }

    /**
     * mTypeVH 1 builds a search holder and casts mUseCase to PostUseCase, so setUseCase must be
     * given a PostUseCase, or nothing, before the first view is created. 7 builds a notifications
     * holder; other values return null.
     */
    private RecyclerView.ViewHolder getItemVH(ViewGroup parent) {
        Logger.d(TAG, "getItemVH " + mTypeVH);
        RecyclerView.ViewHolder mViewHolder = null;
        View view;
        switch (mTypeVH) {
            case 1:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_list_flampers_layout, parent, false);
                mViewHolder = new SearchFlampersVH(view, (PostUseCase) mUseCase);
                break;
            case 7:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_notifications, parent, false);
                mViewHolder = new NotificationsVH(view);
                break;
        }
        return mViewHolder;
    }

    public int getStartContentOffset() {
        int offset = 0;
        if (mTypeHeader != 0)
            offset++;
        return offset;
    }

    public List<BaseModel> getContentItems() {
        return mObjects;
    }

    /**
     * Sets the header only once and inserts its stub at index 0 without a notify call. Called
     * after items are shown, it shifts every position without the RecyclerView being told.
     */
    public void setHeaderEnabled(int typeHeader) {
        if (mTypeHeader == 0) {
            mTypeHeader = typeHeader;
            BaseModel mBaseModel = new BaseModel();
            mBaseModel.isHeader = true;
            mObjects.add(0, mBaseModel);
        } else
            Logger.w(TAG, "item-header is already exist");
    }

    @Override
    public int getItemCount() {
        return mObjects.size();
    }

    @Override
    public int getItemViewType(int position) {
        int typeVH;
        // The header check comes first, so index 0 is never a loader while a header is enabled.
        if (mTypeHeader != 0 && position == 0) {
            typeVH = VIEW_HEADER;
        } else if (isLoaderView(position) && !isLoaderHidden) {
            typeVH = VIEW_LOADER;
        } else {
            switch (mTypeVH) {
                case 4:
                    typeVH = VIEW_REVIEW;
                    break;
                case 5:
                    typeVH = VIEW_DISCUSSION;
                    break;
                default:
                    typeVH = VIEW_ITEM;
                    break;
            }
        }
        return typeVH;
    }

    /**
     * Only typeMessage 1 searches, and only CommentModel ids. The fallback 0 cannot be told apart
     * from a match at index 0.
     */
    public int getPositionByID(String mScrollID, int typeMessage) {
        for (int i = 0; i < mObjects.size(); i++) {
            Logger.d(TAG, mObjects.size() + " " + (mObjects.get(i) instanceof CommentModel));
            if (typeMessage == 1 && mObjects.get(i) instanceof CommentModel) {
                final CommentModel mCommentModel = (CommentModel) mObjects.get(i);
                if (mCommentModel.getId().equals(mScrollID)) {
                    return i;
                }
            }
        }
        return 0;
    }

    public boolean hasLoader() {
        boolean hasLoader = false;
        for (int i = 0; i < mObjects.size(); i++) {
            if (isLoaderView(i))
                return true;
        }
        return hasLoader;
    }

    private static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        private View mView;

        private ProgressViewHolder(View v) {
            super(v);
            mView = v;
            progressBar = (ProgressBar) v.findViewById(R.id.progress_bar);
        }

        void updatePaddingLoader(boolean isPadding) {
            if (mView != null) {
                // Padding on gives a bottom padding of ten action-bar heights; off gives zero.
                final int paddingBottomPX = isPadding ? Util.getActionBarHeight(mView.getContext()) * 10 : 0;
                final FrameLayout loaderLayout = (FrameLayout) mView.findViewById(R.id.loader_container_fl);
                loaderLayout.setPadding(0, 0, 0, paddingBottomPX);
            }
        }
    }


    public void setUseCase(UseCase useCase) {
        mUseCase = useCase;
    }

}
