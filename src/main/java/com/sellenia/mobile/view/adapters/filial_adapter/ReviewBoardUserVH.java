/*
 * Draws a five-row bar chart of a user's reviews, one row per rating counter, with each bar scaled
 * by its share of the user's total reviews. Each row is a bar view and a space view in a
 * LinearLayout, plus a text view with the raw count. fill() first resets all rows through
 * resetRating(). It then walks the user's additional counters and sets the weights and text for
 * those named reviews_1 to reviews_5.
 */
package com.sellenia.mobile.view.adapters.filial_adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellenia.mobile.R;
import com.sellenia.mobile.model.AdditionalCounterModel;
import com.sellenia.mobile.model.UserModel;

public class ReviewBoardUserVH extends RecyclerView.ViewHolder {
    private static final String TAG = ReviewBoardUserVH.class.getSimpleName();

    /**
     * The bar and space of every row must sit in a LinearLayout, since fill() and resetRating()
     * cast their layout params to LinearLayout.LayoutParams.
     */
    @BindView(R.id.rating1)
    View rating1;
    @BindView(R.id.rating1_space)
    View rating1Space;
    @BindView(R.id.ratingText1)
    TextView ratingText1;
    @BindView(R.id.rating2)
    View rating2;
    @BindView(R.id.rating2_space)
    View rating2Space;
    @BindView(R.id.ratingText2)
    TextView ratingText2;
    @BindView(R.id.rating3)
    View rating3;
    @BindView(R.id.rating3_space)
    View rating3Space;
    @BindView(R.id.ratingText3)
    TextView ratingText3;
    @BindView(R.id.rating4)
    View rating4;
    @BindView(R.id.rating4_space)
    View rating4Space;
    @BindView(R.id.ratingText4)
    TextView ratingText4;
    @BindView(R.id.rating5)
    View rating5;
    @BindView(R.id.rating5_space)
    View rating5Space;
    @BindView(R.id.ratingText5)
    TextView ratingText5;

    private Context mContext;
    private UserModel mUser;

    public ReviewBoardUserVH(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        ButterKnife.bind(this, itemView);
    }

    /**
     * Counters with any other name are ignored. A rating with no counter is shown as a zero
     * count, so nothing carries over when a recycled holder is filled for another user.
     */
    public void fill(UserModel userModel) {
        // The loop below changes only the rows whose counter is present, so every row is reset
        // before it.
        resetRating(rating1, rating1Space, ratingText1);
        resetRating(rating2, rating2Space, ratingText2);
        resetRating(rating3, rating3Space, ratingText3);
        resetRating(rating4, rating4Space, ratingText4);
        resetRating(rating5, rating5Space, ratingText5);
        for (AdditionalCounterModel additionalCounterModel : userModel.getAdditional_counters()) {
            float amount;
            // Testing for a value of 0 first skips the division. A user with no reviews then gets
            // 0.01 rather than 0/0 = NaN, which the check below would not catch, because any
            // comparison with NaN is false.
            if (additionalCounterModel.getValue() == 0) {
                amount = 0.01f;
            } else {
                // This is the counter's share of all reviews. A value of 3 with a reviews_count of
                // 12 gives 0.25, so the bar gets weight 0.25 and its space 0.75.
                amount = (float) additionalCounterModel.getValue() / (float) userModel.getReviews_count();
            }

            // A floor of 0.01 keeps a sliver of bar visible for tiny shares: 1 review out of 500
            // gives 0.002, which is raised to 0.01.
            if (amount < 0.01)
                amount = 0.01f;

            // Names are matched exactly. If the list holds a name twice, the later entry's weight
            // and text win.
            if ("reviews_1".equals(additionalCounterModel.getName())) {
                LinearLayout.LayoutParams ratingParams = (LinearLayout.LayoutParams) rating1.getLayoutParams();
                ratingParams.weight = amount;
                // Writing the params back with setLayoutParams makes the view request a new
                // layout; changing the weight on the params object alone would not.
                rating1.setLayoutParams(ratingParams);

                LinearLayout.LayoutParams ratingParamsSpace = (LinearLayout.LayoutParams) rating1Space.getLayoutParams();
                // The bar and space weights add up to 1, so together they split their part of the
                // row as amount to 1 − amount.
                ratingParamsSpace.weight = 1 - amount;
                rating1Space.setLayoutParams(ratingParamsSpace);

                // The label shows the raw counter value, not the computed share.
                ratingText1.setText(String.valueOf(additionalCounterModel.getValue()));
            } else if ("reviews_2".equals(additionalCounterModel.getName())) {
                LinearLayout.LayoutParams ratingParams = (LinearLayout.LayoutParams) rating2.getLayoutParams();
                ratingParams.weight = amount;
                rating2.setLayoutParams(ratingParams);

                LinearLayout.LayoutParams ratingParamsSpace = (LinearLayout.LayoutParams) rating2Space.getLayoutParams();
                ratingParamsSpace.weight = 1 - amount;
                rating2Space.setLayoutParams(ratingParamsSpace);

                ratingText2.setText(String.valueOf(additionalCounterModel.getValue()));
            } else if ("reviews_3".equals(additionalCounterModel.getName())) {
                LinearLayout.LayoutParams ratingParams = (LinearLayout.LayoutParams) rating3.getLayoutParams();
                ratingParams.weight = amount;
                rating3.setLayoutParams(ratingParams);

                LinearLayout.LayoutParams ratingParamsSpace = (LinearLayout.LayoutParams) rating3Space.getLayoutParams();
                ratingParamsSpace.weight = 1 - amount;
                rating3Space.setLayoutParams(ratingParamsSpace);

                ratingText3.setText(String.valueOf(additionalCounterModel.getValue()));
            } else if ("reviews_4".equals(additionalCounterModel.getName())) {
                LinearLayout.LayoutParams ratingParams = (LinearLayout.LayoutParams) rating4.getLayoutParams();
                ratingParams.weight = amount;
                rating4.setLayoutParams(ratingParams);

                LinearLayout.LayoutParams ratingParamsSpace = (LinearLayout.LayoutParams) rating4Space.getLayoutParams();
                ratingParamsSpace.weight = 1 - amount;
                rating4Space.setLayoutParams(ratingParamsSpace);

                ratingText4.setText(String.valueOf(additionalCounterModel.getValue()));
            } else if ("reviews_5".equals(additionalCounterModel.getName())) {
                LinearLayout.LayoutParams ratingParams = (LinearLayout.LayoutParams) rating5.getLayoutParams();
                ratingParams.weight = amount;
                rating5.setLayoutParams(ratingParams);

                LinearLayout.LayoutParams ratingParamsSpace = (LinearLayout.LayoutParams) rating5Space.getLayoutParams();
                ratingParamsSpace.weight = 1 - amount;
                rating5Space.setLayoutParams(ratingParamsSpace);

                ratingText5.setText(String.valueOf(additionalCounterModel.getValue()));
            }
        }

    }

    /**
     * Puts one row into its empty state: the minimum bar weight of 0.01, the remainder to the
     * space, and a count of 0. fill() relies on this for every rating missing from the counters.
     */
    private void resetRating(View rating, View ratingSpace, TextView ratingText) {
        LinearLayout.LayoutParams ratingParams = (LinearLayout.LayoutParams) rating.getLayoutParams();
        ratingParams.weight = 0.01f;
        rating.setLayoutParams(ratingParams);

        LinearLayout.LayoutParams ratingParamsSpace = (LinearLayout.LayoutParams) ratingSpace.getLayoutParams();
        ratingParamsSpace.weight = 1 - 0.01f;
        ratingSpace.setLayoutParams(ratingParamsSpace);

        ratingText.setText(String.valueOf(0));
    }
}
