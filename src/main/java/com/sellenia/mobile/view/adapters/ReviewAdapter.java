/*
 * Backs a review screen in which position 0 is a header showing the ReviewModel and every later
 * position is a comment. The constructor puts a blank CommentModel at index 0 to hold the header
 * slot, so list indexes match adapter positions. addItems appends comments, addAfter inserts one
 * after a given id, and removeItem drops comments by id, each with a targeted notify call.
 */
package com.sellenia.mobile.view.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellenia.mobile.R;
import com.sellenia.mobile.model.CommentModel;
import com.sellenia.mobile.model.ReviewModel;
import com.sellenia.mobile.presenter.ReviewPresenter;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.view.adapters.view_holders.CommentItemVH;
import com.sellenia.mobile.view.adapters.view_holders.HeaderReviewVH;
import com.sellenia.mobile.view.adapters.view_holders.IContentViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ReviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = ReviewAdapter.class.getSimpleName();

    private List<CommentModel> mObjects = new ArrayList<>();

    /**
     * View types handled by adapter.
     */
    private static final int HEADER_VIEW = 0;
    private static final int COMMENT_VIEW = 1;
    private static final int LOADER_VIEW = 2;

    private ReviewPresenter mPresenter;
    private ReviewModel mReviewModel;

    public ReviewAdapter(ReviewModel reviewModel, ReviewPresenter reviewPresenter) {
        mPresenter = reviewPresenter;
        mObjects.add(new CommentModel()); //first item is a placeholder for the header
        mReviewModel = reviewModel;
    }

    /**
     * The header rebinds with the new model, but each CommentItemVH gets mReviewModel only when it
     * is created, so holders built earlier keep the old reference.
     */
    public void updateReviewModel(ReviewModel reviewModel) {
        mReviewModel = reviewModel;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {
            case HEADER_VIEW:
                View viewHeader = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_review_fragment, parent, false);
                viewHolder = new HeaderReviewVH(viewHeader, mPresenter);
                break;
            case COMMENT_VIEW:
                View viewCommentItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_item, parent, false);
                viewHolder = new CommentItemVH(viewCommentItem, mReviewModel, mPresenter);
                break;
            case LOADER_VIEW:
                break;
            default:
                Logger.e(TAG, "it's never should happen");
                throw new RuntimeException();

        }
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header binds the ReviewModel, not its placeholder entry; comments bind the list item
        // at their position, and handle runs before fill.
        if (holder instanceof IContentViewHolder) {
            IContentViewHolder viewHolder = (IContentViewHolder) holder;
            if (holder instanceof HeaderReviewVH) {
                viewHolder.bind(mReviewModel, null);
            } else if (mObjects != null && mObjects.size() > 0){
                viewHolder.bind(mObjects.get(position), null);
            }

            viewHolder.handle();
            viewHolder.fill();
        }
    }

    public void removeItem(String id) {
        int i = mObjects.size();
        if (mObjects.size() != 0) {
            // i starts at size, one past the last index, and the size check skips it. Scanning
            // backwards means a removal shifts only items already visited, so every match goes: in
            // [header, A, B, A], removing A drops index 3 and then index 1.
            for (i = mObjects.size(); i > -1; i--) {
                if (mObjects.size() > i) {
                    if (mObjects.get(i) instanceof CommentModel){
                        if (mObjects.get(i).getId().equals(id)) {
                            mObjects.remove(i);
                            notifyItemRemoved(i);
                        }
                    }
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only HEADER_VIEW or COMMENT_VIEW is returned, so the header must stay at index 0.
        return position == 0 ? HEADER_VIEW : COMMENT_VIEW;
    }

    public void addItems(List<CommentModel> objects) {
        if (objects == null) {
            Logger.e(TAG, "addItems() objects is null!");
        } else {
            mObjects.addAll(objects);
            Logger.d(TAG, "addItems " + mObjects.size() );
            // The range starts at the old size: with 4 items and 5 added, the size becomes 9 and
            // rows 4 to 8 are reported.
            notifyItemRangeInserted(mObjects.size() - objects.size(), objects.size());

        }
    }




    @Override
    public int getItemCount() {
        return mObjects.size();
    }

    public void addAfter(CommentModel comment, String id) {
        int i = mObjects.size();
        if (mObjects.size() != 0) {
            // This is the same backward scan, but it returns after the first hit, so with
            // duplicate ids the comment goes after the last one; loader and header entries are
            // skipped. For example, [header, A, B] with id A gives [header, A, new, B].
            for (i = mObjects.size(); i > -1; i--) {
                if (mObjects.size() > i) {
                    if (!mObjects.get(i).isLoader) {
                        if(!mObjects.get(i).isHeader) {
                            if (mObjects.get(i) instanceof CommentModel) {
                                if (mObjects.get(i).getId().equals(id)) {
                                    mObjects.add(i+1, comment);
                                    notifyItemInserted(i+1);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
