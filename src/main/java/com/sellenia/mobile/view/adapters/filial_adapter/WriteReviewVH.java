/*
 * Fills the header row of a filial's review list: a title with the review count, a link to the
 * user's own reviews, the average rating coloured by band, per-star count bars, a line chart of
 * rating history, and either the write-review button or a notice saying why writing is
 * unavailable. The constructor binds the views and keeps the filial model and router. All later
 * output is read from that model, because bind ignores its arguments. fill sets the texts and
 * calls setRatingTextColor, which also runs drawStats. handle sets up the button or notice and the
 * statistics expand toggle. Both need the bindings from the constructor.
 */
package com.sellenia.mobile.view.adapters.filial_adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellenia.mobile.R;
import com.sellenia.mobile.helper.AnalyticsHelper;
import com.sellenia.mobile.helper.AuthHelper;
import com.sellenia.mobile.helper.DateHelper;
import com.sellenia.mobile.model.AdditionalCounterModel;
import com.sellenia.mobile.model.BaseModel;
import com.sellenia.mobile.model.FilialModel;
import com.sellenia.mobile.router.IMainRouter;
import com.sellenia.mobile.util.Router;
import com.sellenia.mobile.view.activities.BaseActivity;
import com.sellenia.mobile.view.activities.OverviewActivity;
import com.sellenia.mobile.view.adapters.view_holders.IContentViewHolder;
import com.sellenia.mobile.view.components.SelleniaTextView;
import com.github.chuross.library.ExpandableLayout;
import com.github.chuross.library.OnExpandListener;

public class WriteReviewVH extends RecyclerView.ViewHolder implements IContentViewHolder, View.OnClickListener {

    private static final String TAG = "WriteReviewVH";
    private static final long PRESS_INTERVAL = 50;
    /**
     * The item view's context. It is used for resources and the window service, and it is cast to
     * Activity when the review screen starts, so the view must be inflated from an Activity
     * context.
     */
    private Context mContext;
    private FilialModel mFilial;
    private long lastPressTimeStatistic = 0;
    /**
     * Used only to send a signed-out user to authentication.
     */
    private IMainRouter mRouter;

    @BindView(R.id.review_title_ftv)
    SelleniaTextView titleReviewsFTV;
    @BindView(R.id.reviews_count_ftv)
    SelleniaTextView reviewsCountFTV;

    @BindView(R.id.rating_count_ftv)
    SelleniaTextView ratingCountFTV;

    @BindView(R.id.suggestion_divider_v)
    View suggestionDivider;
    @BindView(R.id.suggestion_text_ftv)
    SelleniaTextView suggestionText;

    @BindView(R.id.write_review_btn)
    Button writeReviewBtn;
    @BindView(R.id.notes_background)
    View notesBackground;
    @BindView(R.id.notes_text)
    SelleniaTextView notesText;

    @BindView(R.id.statistic_text_ftv)
    SelleniaTextView statisticTextFTV;

    @BindView(R.id.statistic_ell)
    ExpandableLayout statisticELL;

    /**
     * One bar per star level. Its LinearLayout weight is that level's share of all reviews.
     */
    @BindView(R.id.rating1)
    View rating1;
    @BindView(R.id.rating2)
    View rating2;
    @BindView(R.id.rating3)
    View rating3;
    @BindView(R.id.rating4)
    View rating4;
    @BindView(R.id.rating5)
    View rating5;

    /**
     * Spacer beside each bar, weighted to one minus the bar's share, so bar and spacer weights
     * always add up to 1.
     */
    @BindView(R.id.rating1_space)
    View rating1Space;
    @BindView(R.id.rating2_space)
    View rating2Space;
    @BindView(R.id.rating3_space)
    View rating3Space;
    @BindView(R.id.rating4_space)
    View rating4Space;
    @BindView(R.id.rating5_space)
    View rating5Space;


    /**
     * Show the raw review count for each star level.
     */
    @BindView(R.id.ratingText1)
    TextView ratingText1;
    @BindView(R.id.ratingText2)
    TextView ratingText2;
    @BindView(R.id.ratingText3)
    TextView ratingText3;
    @BindView(R.id.ratingText4)
    TextView ratingText4;
    @BindView(R.id.ratingText5)
    TextView ratingText5;

    /**
     * Label for the latest rating, moved down beside the chart's last point.
     */
    @BindView(R.id.rating)
    TextView rating;

    /**
     * Shown and hidden together with the chart.
     */
    @BindView(R.id.text_s_ftv)
    View ratingHistoryTile;
    @BindView(R.id.dynamic_stats_view)
    ImageView dynamicStatsView;

    /**
     * Binding happens here, so fill and handle can be called on any holder built through this
     * constructor.
     */
    public WriteReviewVH(View itemView,
                         FilialModel filialModel,
                         IMainRouter iMainActivityNavigation) {
        super(itemView);
        this.mContext = itemView.getContext();
        this.mFilial = filialModel;
        mRouter = iMainActivityNavigation;
        ButterKnife.bind(this, itemView);

    }

    /**
     * Does nothing. Click handling is set on individual views by lambdas in fill and handle.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Ignores both arguments, so the displayed data comes only from the filial passed to the
     * constructor.
     */
    @Override
    public void bind(BaseModel item, BaseModel headerEntity) {

    }

    @Override
    public void fill() {
        // With zero reviews the no-reviews title is used. The count becomes INVISIBLE rather than
        // GONE, so it still keeps its space in the layout.
        if (mFilial.getReviews_count() > 0) {
            titleReviewsFTV.setText(mContext.getResources().getString(R.string.write_review_item_title));
            reviewsCountFTV.setText(String.valueOf(mFilial.getReviews_count()));
            reviewsCountFTV.setVisibility(View.VISIBLE);
        } else {
            titleReviewsFTV.setText(mContext.getResources()
                    .getString(R.string.write_review_item_title_no_reviews));
            reviewsCountFTV.setVisibility(View.INVISIBLE);
        }

        if (mFilial.getMy_reviews_count() > 0) {
            suggestionDivider.setVisibility(View.VISIBLE);
            suggestionText.setVisibility(View.VISIBLE);
            int reviewsCount = mFilial.getMy_reviews_count();
            // The plural form is chosen by reviewsCount, and the same number fills the format
            // argument, for example "3".
            String reviewText = mContext.getResources()
                    .getQuantityString(R.plurals.write_review_item_suggestion_you,
                            reviewsCount,
                            reviewsCount);
            suggestionText.setText(reviewText);
            // Read once when fill runs and captured by the listener, so a later change of
            // signed-in user is only seen after fill runs again.
            String userId = AuthHelper.getUserID(mContext);
            suggestionText.setOnClickListener(view -> Router.getRouter(mContext)
                    .navigateToFilterUserReviewList(mContext,
                            mFilial.getId(),
                            userId));
        } else {
            suggestionDivider.setVisibility(View.GONE);
            suggestionText.setVisibility(View.GONE);
        }
        if (mFilial.is_blocked()) {
            titleReviewsFTV.setTextColor(mContext.getResources().getColor(R.color.cool_grey));
        } else {
            titleReviewsFTV.setTextColor(mContext.getResources().getColor(R.color.charcoal_grey));
        }

        // A rating of zero or less shows an empty string. A positive one is printed as a double,
        // for example 4.3 becomes "4.3".
        String ratingText = mFilial.getRating_decimal() > 0 ? String.valueOf(mFilial.getRating_decimal()) : "";
        ratingCountFTV.setText(ratingText);
        setRatingTextColor();
    }

    /**
     * Colours the average rating, draws the history chart, then sizes the five star bars from the
     * additional counters. For example, with 40 reviews a counter of 10 gives a bar weight of 0.25
     * and a spacer weight of 0.75. Counters with other names are skipped, and bars with no
     * matching counter keep their current weights.
     */
    private void setRatingTextColor() {

        int textColorID = getColorByRating(mFilial.getRating_decimal());
        drawStats();
        ratingCountFTV.setTextColor(mContext.getResources().getColor(textColorID));
        // Returns before the loop so the share never divides by a zero review count. The chart and
        // colour are already applied by this point.
        if (mFilial.getReviews_count() == 0) return;
        for (AdditionalCounterModel additionalCounterModel : mFilial.getAdditional_counters()) {
            float ratingView;
            // A zero counter is set straight to the 1% floor, so an empty level still shows a
            // sliver of bar.
            if (additionalCounterModel.getValue() == 0) {
                ratingView = 0.01f;
            } else {
                // Cast to float before dividing so 3 of 40 gives 0.075 and not integer 0.
                ratingView = (float) additionalCounterModel.getValue() / mFilial.getReviews_count();
            }
            // Small shares such as 1 of 200, which is 0.005, are raised to 0.01 as well.
            if(ratingView < 0.01) {
                ratingView = 0.01f;
            }
            // The name must equal reviews_1 to reviews_5 exactly. The casts need each bar and
            // spacer to sit in a LinearLayout.
            if ("reviews_1".equals(additionalCounterModel.getName())) {
                LinearLayout.LayoutParams ratingParams = (LinearLayout.LayoutParams) rating1.getLayoutParams();
                ratingParams.weight = ratingView;
                rating1.setLayoutParams(ratingParams);
                LinearLayout.LayoutParams ratingParamsSpace = (LinearLayout.LayoutParams) rating1Space.getLayoutParams();
                ratingParamsSpace.weight = 1f - ratingView;
                rating1Space.setLayoutParams(ratingParamsSpace);
                ratingText1.setText(String.valueOf(additionalCounterModel.getValue()));
            } else if ("reviews_2".equals(additionalCounterModel.getName())) {
                LinearLayout.LayoutParams ratingParams = (LinearLayout.LayoutParams) rating2.getLayoutParams();
                ratingParams.weight = ratingView;
                rating2.setLayoutParams(ratingParams);
                LinearLayout.LayoutParams ratingParamsSpace = (LinearLayout.LayoutParams) rating2Space.getLayoutParams();
                ratingParamsSpace.weight = 1f - ratingView;
                rating2Space.setLayoutParams(ratingParamsSpace);
                ratingText2.setText(String.valueOf(additionalCounterModel.getValue()));
            } else if ("reviews_3".equals(additionalCounterModel.getName())) {
                LinearLayout.LayoutParams ratingParams = (LinearLayout.LayoutParams) rating3.getLayoutParams();
                ratingParams.weight = ratingView;
                rating3.setLayoutParams(ratingParams);
                LinearLayout.LayoutParams ratingParamsSpace = (LinearLayout.LayoutParams) rating3Space.getLayoutParams();
                ratingParamsSpace.weight = 1f - ratingView;
                rating3Space.setLayoutParams(ratingParamsSpace);
                ratingText3.setText(String.valueOf(additionalCounterModel.getValue()));
            } else if ("reviews_4".equals(additionalCounterModel.getName())) {
                LinearLayout.LayoutParams ratingParams = (LinearLayout.LayoutParams) rating4.getLayoutParams();
                ratingParams.weight = ratingView;
                rating4.setLayoutParams(ratingParams);
                LinearLayout.LayoutParams ratingParamsSpace = (LinearLayout.LayoutParams) rating4Space.getLayoutParams();
                ratingParamsSpace.weight = 1f - ratingView;
                rating4Space.setLayoutParams(ratingParamsSpace);
                ratingText4.setText(String.valueOf(additionalCounterModel.getValue()));
            } else if ("reviews_5".equals(additionalCounterModel.getName())) {
                LinearLayout.LayoutParams ratingParams = (LinearLayout.LayoutParams) rating5.getLayoutParams();
                ratingParams.weight = ratingView;
                rating5.setLayoutParams(ratingParams);
                LinearLayout.LayoutParams ratingParamsSpace = (LinearLayout.LayoutParams) rating5Space.getLayoutParams();
                ratingParamsSpace.weight = 1f - ratingView;
                rating5Space.setLayoutParams(ratingParamsSpace);
                ratingText5.setText(String.valueOf(additionalCounterModel.getValue()));
            }

        }

    }


    // Draws the most recent rating history (up to 30 points) as a gradient line chart.
    public void drawStats() {
        // At least two points are needed for a line. With fewer, or with no history, the chart,
        // its label and its title are hidden.
        if (mFilial.getRating_history() != null && mFilial.getRating_history().size() > 1) {
            Resources resources = mContext.getResources();
            // dp values are turned into pixels: 64 for height, 39 for horizontal margin and 4 for
            // stroke. At density 2 these are 128, 78 and 8 px.
            float height = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 64, resources.getDisplayMetrics());
            float wigthMargin = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 39, resources.getDisplayMetrics());
            float border = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 4, resources.getDisplayMetrics());
            // The width comes from the full display width, not from the view's measured size, so
            // it is known before layout.
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(dm);

            int width = dm.widthPixels - ((int) wigthMargin);

            // A new bitmap is created on every call and replaces the previous image.
            Bitmap bitmap = Bitmap.createBitmap(width, (int) height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            int daySize = 30;
            int ratingSize = 5;

            int size = mFilial.getRating_history().size();
            // Only the last 30 entries are drawn. For example, with 45 entries countRating is 30
            // and lastDay is 15, so indexes 15 to 44 are plotted.
            int countRating = size > daySize ? daySize : mFilial.getRating_history().size();
            int lastDay = size - countRating;
            int index = 0;
            // Pixels per rating unit. With height 128 and border 8 this is (128 - 24) / 5 = 20.8.
            double heightLine = (height - 3f * border) / ratingSize;
            // width is widened to double before the division. For example, width 321 with 30
            // points gives a step of 10.7, not 10.
            double widthLine = (double) width / countRating;
            int lastX = 0;
            int lastY = 0;
            double lastRating = 0;
            int lastColor = Color.BLACK;

            for (FilialModel.RatingHistoryModel ratingHistoryModel : mFilial.getRating_history()) {

                if (index >= lastDay) {
                    // The first plotted index maps to x 0 and the last to (countRating - 1) *
                    // widthLine. With 30 points and a step of 10.7, the last x is 310, one step in
                    // from the right edge.
                    int currentX = (int) ((countRating - (size - index)) * widthLine);
                    // Higher ratings sit higher on the chart. With heightLine 20.8 and border 8,
                    // rating 5 gives y 16 and rating 1 gives 4 * 20.8 + 16 = 99.
                    int currentY = (int) ((ratingSize - ratingHistoryModel.getRating()) * heightLine + 2f * border);
                    int currentColor = mContext.getResources()
                            .getColor(getColorByRating(ratingHistoryModel.getRating()));
                    // The first plotted point draws nothing and only sets the previous coordinates
                    // and colour. Each later point draws a segment from the previous point, with a
                    // gradient from the previous colour to its own.
                    if(index != lastDay) {
                        Paint paint = new Paint();
                        paint.setStrokeWidth(border);
                        paint.setDither(true);
                        paint.setStrokeJoin(Paint.Join.ROUND);
                        paint.setStrokeCap(Paint.Cap.ROUND);
                        paint.setPathEffect(new CornerPathEffect(border));
                        paint.setShader(new LinearGradient(lastX,
                                lastY,
                                currentX,
                                currentY,
                                lastColor,
                                currentColor,
                                Shader.TileMode.CLAMP));

                        canvas.drawLine(lastX, lastY, currentX, currentY, paint);

                        // A dot of stroke radius marks the newest value, painted with the same
                        // gradient paint.
                        if (index == mFilial.getRating_history().size() - 1) {
                            canvas.drawCircle(currentX,
                                    currentY,
                                    border,
                                    paint);

                        }
                    }
                    lastX = currentX;
                    lastY = currentY;
                    lastColor = currentColor;
                    lastRating = ratingHistoryModel.getRating();
                }
                index++;

            }
            dynamicStatsView.setImageBitmap(bitmap);
            RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) rating.getLayoutParams();
            // The label's top margin is (5 - lastRating) * 2.5 * border. For example, rating 4
            // with border 8 gives 20 px. lastRating holds the final history entry.
            layout.setMargins(0, (int) ((ratingSize - lastRating) * ((double) 2.5f * border)), 0, 0);

            rating.setLayoutParams(layout);
            // Printed as a double, so 4 appears as "4.0".
            rating.setText(String.valueOf(lastRating));
            dynamicStatsView.setVisibility(View.VISIBLE);
            rating.setVisibility(View.VISIBLE);
            ratingHistoryTile.setVisibility(View.VISIBLE);
        } else {
            dynamicStatsView.setVisibility(View.GONE);
            rating.setVisibility(View.GONE);
            ratingHistoryTile.setVisibility(View.GONE);
        }
    }

    /**
     * Maps a rating to a colour resource by band: below 2, 2 up to 3, 3 up to 4, 4 up to 4.5, and
     * 4.5 or more. For example, 4.4 gives color_rating_4. The final else is reached only by NaN,
     * since NaN fails every comparison, and it falls back to color_rating_1.
     */
    private int getColorByRating(double mark) {
        int colorRes;
        if (mark < 2) {
            colorRes = R.color.color_rating_1;
        } else if (mark < 3) {
            colorRes = R.color.color_rating_2;
        } else if (mark < 4) {
            colorRes = R.color.color_rating_3;
        } else if (mark < 4.5) {
            colorRes = R.color.color_rating_4;
        } else if (mark >= 4.5) {
            colorRes = R.color.color_rating_5;
        } else {
            colorRes = R.color.color_rating_1;
        }

        return colorRes;
    }

    /**
     * Starts with a grey button and a visible notice. The first matching condition picks the
     * notice text, in this order: bac, business account with prospective bac, prospective bac
     * alone, then blocked. Only when none match is the button shown in blue, the notice hidden and
     * a click handler attached.
     */
    @Override
    public void handle() {
        writeReviewBtn.setBackgroundResource(R.color.cool_grey);
        notesBackground.setVisibility(View.VISIBLE);
        notesText.setVisibility(View.VISIBLE);
        if (mFilial.isBac()) {
            notesText.setText(R.string.write_review_bac);
        } else if (mFilial.getBusiness_account() != null && !TextUtils.isEmpty(mFilial.getProspective_bac_by())) {
            notesText.setText(R.string.write_review_bac_reg);
        } else if (!TextUtils.isEmpty(mFilial.getProspective_bac_by())) {
            notesText.setText(R.string.write_review_bac_not);
        } else if (mFilial.is_blocked()) {
            // The block expiry date is formatted and added after the notice text with one space
            // between them.
            String date = DateHelper.getReadableString(mFilial.getBlock_expires(),
                    DateHelper.initializeBirthdayDateFormat());
            String notes = mContext.getString(R.string.write_review_block);
            notesText.setText(notes + " " + date);
        } else {
            writeReviewBtn.setVisibility(View.VISIBLE);
            writeReviewBtn.setBackgroundResource(R.color.color_blue);
            notesBackground.setVisibility(View.GONE);
            notesText.setVisibility(View.GONE);
            writeReviewBtn.setOnClickListener(view -> {
                // Reads is_blocked again at tap time, so a filial blocked after handle ran ignores
                // the tap.
                if (!mFilial.is_blocked()) {
                    // A signed-in user opens the review screen for a result, with the filial name
                    // and id as extras and BaseActivity.REQUEST_CODE_NEW_REVIEW as the request
                    // code. A signed-out user is sent to authentication instead. Each path first
                    // records its own analytics event.
                    if (AuthHelper.isUserToken(mContext)) {
                        AnalyticsHelper.sendAddReview(mContext, mFilial.getId());
                        Intent intent = new Intent(mContext, OverviewActivity.class);
                        intent.putExtra("filial_name", mFilial.getName_primary());
                        intent.putExtra("filial_id", mFilial.getId());
                        ((Activity) mContext).startActivityForResult(intent, BaseActivity.REQUEST_CODE_NEW_REVIEW);
                    } else {
                        AnalyticsHelper.sendAddReviewNotAuth(mContext, mFilial.getId());
                        mRouter.navigateToAuth(mContext, "Filial", "add-review", true);
                    }
                }
            });
        }
        // Keeps the toggle's text and arrow icon matched to the expanded state. Each call to
        // handle sets this listener again.
        statisticELL.setOnExpandListener(new OnExpandListener() {
            @Override
            public void onExpanded(ExpandableLayout expandableLayout) {
                statisticTextFTV.setText(R.string.write_review_item_hide_statistic);
                statisticTextFTV.setCompoundDrawablesWithIntrinsicBounds(0,
                        0,
                        R.drawable.ic_less_dark,
                        0);

            }

            @Override
            public void onCollapsed(ExpandableLayout expandableLayout) {
                statisticTextFTV.setText(R.string.write_review_item_show_statistic);
                statisticTextFTV.setCompoundDrawablesWithIntrinsicBounds(0,
                        0,
                        R.drawable.ic_more_dark,
                        0);

            }
        });
        // A tap collapses the section if it is expanded and expands it otherwise, and the listener
        // above then updates the toggle.
        statisticTextFTV.setOnClickListener(view -> {
            if (statisticELL.isExpanded()) {
                statisticELL.collapse();
            } else {
                statisticELL.expand();
            }
        });

    }
}
